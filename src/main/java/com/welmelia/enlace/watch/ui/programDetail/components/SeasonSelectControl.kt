/*
 * Shows a full-screen, nearly opaque overlay listing seasons 1 to total in a 300.dp scrolling
 * column, with a close button near the bottom. Tapping a row updates the local selection and
 * reports that 1-based season number through onSeasonClicked. The selected row is drawn with
 * LoadTextH3 plus an underline sized from the measured text, and every other row uses TextB1. All
 * rows share one interaction source, so pressing any row sets a single tapping flag that dims the
 * selected label.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadTextH3
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.shared.common.domain.model.response.Seasons
import kotlinx.coroutines.launch
import unnamed.pixelsToDp

@Composable
fun SeasonSelectControl(
    seasons: Seasons?,
    seasonSelected: Int,
    onClose: () -> Unit,
    context: Context,
    onSeasonClicked: (Int) -> Unit
) {
    // One interaction source is shared by every row's clickable, so the press state describes the
    // whole list rather than one row.
    val source = remember { MutableInteractionSource() }
    var tapping by remember { mutableStateOf(false) }
    // Holds the selected label's width in dp. LoadTextH3's layout callback writes it and the
    // underline Spacer reads it, so until the first layout the underline is only 5.dp wide.
    var width by remember { mutableStateOf(0.dp) }

    // Tracks whether a season item is currently pressed to tint the selected label
    LaunchedEffect(source) {
        // Release and Cancel both clear the flag, so a press that turns into a scroll still
        // returns the label to its normal colour.
        source.interactions.collect {
            when (it) {
                is PressInteraction.Press -> tapping = true
                is PressInteraction.Release -> tapping = false
                is PressInteraction.Cancel -> tapping = false
            }
        }
    }

    // Seeded once from seasonSelected. Because remember has no key, later changes to that
    // parameter are ignored and only taps change the selection.
    var selected by remember { mutableStateOf(seasonSelected) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Runs on first composition and again whenever selected changes. The target index is selected
    // - 3, clamped at 0: season 7 (index 6) scrolls to index 4, leaving seasons 5 and 6 above it,
    // while seasons 1 to 3 scroll to the top.
    LaunchedEffect(selected) {
        scope.launch {
            listState.animateScrollToItem(index = if (selected - 3 < 0) 0 else selected - 3)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(EnlaceTheme.colors.neutralOne.copy(alpha = .95f))
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .align(Alignment.Center),
            contentPadding = PaddingValues(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When seasons is null, a single row for season 1 is still shown.
            items(seasons?.total ?: 1) {
                // Item indices start at 0 but seasons start at 1, matching both selected and the
                // value passed to onSeasonClicked.
                val seasonNumber = it + 1
                Box(
                    modifier = Modifier
                        .height(60.dp)
                        .padding(10.dp)
                        .clickable(interactionSource = source,
                            indication = null,
                            onClick = {
                                selected = seasonNumber
                                onSeasonClicked(seasonNumber)
                            })
                        .clearAndSetSemantics {
                           contentDescription = context.getString(R.string.click_to_open_season, seasonNumber.toString())
                        }
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if(seasonNumber == selected) {
                            // Each layout of the selected label stores its pixel width, converted
                            // with context.pixelsToDp, into width for the underline below.
                            LoadTextH3(
                                text = "${stringResource(R.string.season)} $seasonNumber".uppercase(),
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(bottom = 4.dp),
                                color = if (tapping) EnlaceTheme.colors.neutralFour else EnlaceTheme.colors.white,
                            ) { textLayoutResult: TextLayoutResult ->
                                width = context.pixelsToDp(textLayoutResult.size.width.toFloat())
                            }
                        }else{
                            TextB1(
                                text = "${stringResource(R.string.season)} $seasonNumber".uppercase(),
                                            modifier = Modifier
                                                .align(Alignment.CenterHorizontally)
                                                .padding(bottom = 4.dp)
                                            )
                        }
                        if(seasonNumber == selected) {
                            // Draws the underline under the selected label only, 5.dp wider than
                            // the text; for example, a 90.dp label gets a 95.dp gradient line.
                            Spacer(
                                modifier = Modifier
                                    .height(2.dp)
                                    .width(width + 5.dp)
                                    .background(EnlaceTheme.gradients.watch)
                                    .clip(RoundedCornerShape(10))
                            )
                        }
                    }
                }
            }
        }

        // Only invokes onClose. The overlay does not hide itself, so the caller must stop
        // composing it.
        IconButton(
            onClick = { onClose() }, modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 70.dp)
                .semantics(mergeDescendants = false) {
                    contentDescription = context.getString(R.string.popup_close_button)
                }
        ) {
            // Carries the same description as the button's semantics.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = context.getString(R.string.popup_close_button),
                tint = EnlaceTheme.colors.neutralFour
            )
        }
    }
}

@Preview()
@Composable
fun SeasonSelectControlPreview() {
    EnlaceTheme {
    }
}
