/*
 * Shows a bottom sheet of caption lines for the item selected in SearchViewModel, sliding in and
 * out as showTranscriptionsModal changes. A nearly transparent full-screen layer behind the sheet
 * closes it when tapped and then empties listCaptions. The sheet swallows its own taps and is
 * capped at half the screen height. Its header and empty message switch wording and icon on the
 * selected item's index flag. Its body follows transcriptionState: shimmer rows while loading, the
 * caption list once loaded, and a message formatted with the search term when empty; choosing a
 * caption opens the video player at that caption's time.
 */
package com.welmelia.enlace.common.ui.search.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BaseClipModalApp
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextH5
import com.welmelia.enlace.common.ui.search.SearchViewModel
import com.welmelia.enlace.common.ui.search.TranscriptionState
import com.welmelia.enlace.common.ui.transcriptions.ContentTranscriptionItem
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reads the modal flag, selected item, state, captions and search term straight from the view
 * model, so the view model alone decides what is shown.
 */
@Composable
fun TranscriptionsModal(
    viewModel: SearchViewModel,
    navController: NavController,
) {
    val context = LocalContext.current
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val coroutineScope = rememberCoroutineScope()

    // True only when an item is selected and its index is true; with no selection the safe call
    // yields null, which is not equal to true, so the transcription styling is used.
    val isBible by remember {
        derivedStateOf { viewModel.selectedTranscriptionItem?.index == true }
    }

    // Both slides last 300 ms and start or end 1500 pixels below their resting place, so the sheet
    // enters from below the screen and leaves downward.
    AnimatedVisibility(
        visible = viewModel.showTranscriptionsModal,
        enter = slideInVertically(animationSpec = tween(300)) { 1500 },
        exit = slideOutVertically(animationSpec = tween(300)) { 1500 }
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The alpha of 0.01 keeps this layer invisible while still letting it take taps
            // anywhere outside the sheet, with no ripple shown.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.01f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            viewModel.showTranscriptionsModal = false
                            // Clear the captions once the exit animation has run
                            coroutineScope.launch {
                                // This 300 ms wait has to match the exit tween; if it were
                                // shorter, the list would empty while the sheet is still sliding
                                // out.
                                delay(300)
                                viewModel.listCaptions = emptyList()
                            }
                        }
                    )
            )
            // The no-op click handler consumes taps on the sheet so they do not reach the closing
            // layer beneath it; for example, an 800 dp tall screen caps the sheet at 400 dp.
            Box(
                modifier = Modifier
                    .clickable(
                        enabled = viewModel.showTranscriptionsModal,
                        onClick = {}
                    )
                    .align(Alignment.BottomCenter)
                    .heightIn(min = 0.dp, max = (screenHeightDp * .5).dp)
            ) {
                // The built-in title is hidden and given an empty string because
                // customHeaderContent draws the header instead.
                BaseClipModalApp(
                    title = "",
                    gradient = EnlaceTheme.gradients.read,
                    showTitle = false,
                    addPaddingClip = false,
                    customHeaderContent = {
                        Column {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Picks the narrated Bible icon or the transcription icon at 24
                                // sp, using the same flag as the title beside it.
                                IconEnlace(
                                    if (isBible)
                                        IconsApp.NarratedBible
                                    else
                                        IconsApp.Transcription,
                                    24.sp
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                TextH5(if (isBible) stringResource(R.string.NarratedBible_Label_Title) else stringResource(R.string.Transcriptions_Label_Title))
                            }
                            // A 2 dp rounded bar under the title that uses the read gradient for
                            // Bible items and the watch gradient otherwise.
                            Spacer(
                                Modifier
                                    .clip(RoundedCornerShape(20.dp))
                                    .height(2.dp)
                                    .fillMaxWidth()
                                    .background(if (isBible) EnlaceTheme.gradients.read else EnlaceTheme.gradients.watch)
                                    .align(Alignment.CenterHorizontally)
                            )
                        }
                    },
                    middleContent = {
                        when (viewModel.transcriptionState) {
                            // Passes the full screen height, and the loading view halves it
                            // itself.
                            TranscriptionState.Loading -> TranscriptionsModalLoading(height = screenHeightDp)
                            TranscriptionState.Loaded -> TranscriptionsModalBody(
                                viewModel = viewModel,
                                isBible = isBible,
                                navController = navController
                            )

                            TranscriptionState.Empty -> {
                                val textId = if (isBible)
                                    R.string.NarratedBible_Label_Empty
                                else
                                    R.string.Transcriptions_Label_Empty
                                // getString inserts the search term into the chosen resource's
                                // format arguments.
                                TextB3(context.getString(textId, viewModel.searchTerm))
                            }

                            else -> {}
                        }
                    }
                )
            }
        }
    }
}

/**
 * Lists every caption in listCaptions, and each row also gets the whole list as filteredData.
 */
@Composable
private fun TranscriptionsModalBody(
    viewModel: SearchViewModel,
    isBible: Boolean,
    navController: NavController
) {
    val context = LocalContext.current

    Box {
        LazyColumn {
            // Selecting a row converts its time from milliseconds to whole seconds, which
            // truncates, so 65500 ms opens the player at 65 s for the selected item's id.
            items(viewModel.listCaptions) { caption ->
                ContentTranscriptionItem(
                    filteredData = viewModel.listCaptions,
                    actionSelect = { navigationTimeMillis ->
                        navController.navigate(
                            VideoPlayerScreen.instance.getRuteWithParameters(
                                id = viewModel.selectedTranscriptionItem?.id ?: "",
                                seconds = (navigationTimeMillis / 1000).toInt()
                            )
                        )
                    },
                    context = context,
                    item = caption,
                    isBible = isBible
                )
            }
        }
    }
}

/**
 * height is in dp, and only half of it is used to size the placeholder.
 */
@Composable
private fun TranscriptionsModalLoading(
    height: Int
) {
    // Each row uses 71 dp, made of 55 dp of shimmer, 8 dp of space, a 1 dp line and another 8 dp
    // of space. For an 800 dp screen, (400 − 100) / 71 = 4.2, which gives 4 rows; a height below
    // 200 dp gives a count of zero or less, and repeat then draws nothing.
    Column {
        // Enough shimmer rows to fill the modal's half-screen height
        repeat(((height * .5 - 100) / 71).toInt()) {
            // The padding comes before the clip, so the rounded shape follows the inset area.
            ComponentShimmer(
                Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(horizontal = 12.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
            Spacer(Modifier.height(8.dp))
            // A thin neutral divider that matches the separators between caption rows, so the
            // placeholder looks like the loaded list.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(EnlaceTheme.colors.neutralFour)
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
