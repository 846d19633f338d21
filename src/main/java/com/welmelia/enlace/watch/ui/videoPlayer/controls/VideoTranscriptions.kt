/*
 * Composable side panel that lists video captions, filters them by a search query and scrolls to
 * follow playback. VideoTranscriptions owns the query as a MutableState and passes it to
 * SearchTranscriptions, so each edit there recomputes the filtered list shown by the LazyColumn.
 * Each new currentTime starts scrollTo, which finds the caption covering that moment in the
 * unfiltered data and animates the list to that caption's index. Pressing Done on the keyboard or
 * tapping the search icon logs the query through the optional FirebaseService.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.transcriptions.ContentTranscriptionItem
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.watch.domain.model.response.Caption
import com.welmelia.enlace.util.ControlClickImpl
import com.welmelia.enlace.util.textPlane

/**
 * An edit is accepted only while its text stays shorter than this, so at most 49 characters fit.
 * The search icon checks the same limit before it clears focus.
 */
private const val MAX_CHARACTERS = 50
/**
 * The number of milliseconds scrollTo adds to its probe time on each step while it looks for the
 * next caption across a gap.
 */
private const val CAPTION_SEARCH_STEP_MS = 100

@Composable
fun VideoTranscriptions(
    data: List<Caption>,
    currentTime: Double,
    title: String,
    icon: IconsApp,
    actionSelect: (Int) -> Unit,
    actionClose: () -> Unit,
    firebaseService: FirebaseService?,
    idCloseDescription: Int,
    idTitleContent: Int,
    isBible: Boolean
) {

    val context = LocalContext.current
    val listState: LazyListState = rememberLazyListState()

    val textState: MutableState<TextFieldValue> = remember {
        mutableStateOf(TextFieldValue(""))
    }
    // Recomputed only when the query text changes. An empty query shows data unchanged.
    val transcriptionsFiltered = remember(textState.value.text) {
        var newDataList: List<Caption>

        newDataList = if (textState.value.text.isEmpty()) {
            data
        } else {
            // Only the first and last line of each caption are compared, with both those lines and
            // the query passed through textPlane. Middle lines of captions with three or more
            // lines are not searched.
            data.filter { it ->
                val firstLine = it.lines.first().textPlane()
                val lastLine = it.lines.last().textPlane()
                firstLine.contains(textState.value.text.textPlane())
                        || lastLine.contains(textState.value.text.textPlane())
            }.ifEmpty {
                // When nothing matches, a single placeholder Caption carries the not-found message
                // so the list is not blank. Bible mode puts the message in the first line;
                // otherwise it goes in the second line.
                mutableListOf(
                    Caption(
                        lines = if (isBible) {
                            listOf(
                                context.getString(R.string.videoPlayer_Label_EmptyBible, textState.value.text),
                                ""
                            )
                        } else {
                            listOf(
                                "",
                                context.getString(R.string.videoPlayer_Label_Transcriptions, textState.value.text)
                            )
                        }
                    )
                )
            }
        }
        newDataList
    }
    var currentCaption: Int by remember { mutableStateOf(0) }

    // Finds the caption at the current time, stepping forward to bridge gaps between captions,
    // and scrolls to it when it changes.
    suspend fun scrollTo() {
        // Playback seconds are truncated before conversion so they compare with caption times in
        // milliseconds, e.g. 12.8 becomes 12000.
        var number = currentTime.toInt() * 1000
        // Both caption bounds are inclusive.
        var caption = data.firstOrNull { number >= (it.startTime ?: 0) && number <= (it.endTime ?: 0) }
        // Uses the first and last captions of data; an empty caption list gives no range. A null
        // startTime or endTime counts as 0.
        val isInRange = number > (data.firstOrNull()?.startTime ?: 0) && number < (data.lastOrNull()?.endTime ?: 0)
        // Example: at 5000 ms, between a caption ending at 4800 and one starting at 5250, the
        // probes are 5100, 5200 and 5300, and the loop settles on the second caption at 5300.
        while (caption == null && isInRange) {
            number += CAPTION_SEARCH_STEP_MS
            caption = data.firstOrNull { number >= (it.startTime ?: 0) && number <= (it.endTime ?: 0) }
        }
        // Scrolls only when the found caption differs from the last one scrolled to, so repeated
        // time ticks inside one caption don't restart the animation. If no caption is found, the
        // list stays where it is.
        if ((caption != null) && (currentCaption != caption.index)) {
            currentCaption = caption.index
            // animateScrollToItem suspends, which is why scrollTo is a suspend function launched
            // from LaunchedEffect.
            listState.animateScrollToItem(currentCaption)
        }
    }

    // System back calls actionClose, the same callback that is passed to BaseSelectOptions.
    BackHandler { actionClose() }

    BaseSelectOptions(
        title,
        icon,
        actionClose,
        idCloseDescription,
        idTitleContent
    ) {
        Box(
            modifier = it
                .fillMaxWidth(fraction = .75f)
                .fillMaxHeight()
                .padding(top = 16.dp, bottom = 60.dp)
        ) {
            // The field and the list share this Box. The list's 56 dp top padding keeps its first
            // item below the 40 dp search field.
            SearchTranscriptions(state = textState, firebaseService = firebaseService)
            LazyColumn(state = listState, modifier = Modifier.padding(top = 56.dp)) {
                // With key = null, items are identified by their position in
                // transcriptionsFiltered.
                items(
                    key = null,
                    items = transcriptionsFiltered,
                    itemContent = { item ->
                        ContentTranscriptionItem(
                            item = item,
                            actionSelect = actionSelect,
                            context = context,
                            filteredData = transcriptionsFiltered,
                            isBible = isBible
                        )
                    }
                )
            }
        }
    }

    // Keyed on currentTime, so each new time cancels any scroll still running for the previous
    // time and starts a new search.
    LaunchedEffect(key1 = currentTime) {
        scrollTo()
    }
}


@Composable
private fun SearchTranscriptions(
    modifier: Modifier = Modifier,
    state: MutableState<TextFieldValue>,
    firebaseService: FirebaseService?
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(color = EnlaceTheme.colors.neutralOne, shape = MaterialTheme.shapes.small)
            .height(40.dp)
            .border(
                BorderStroke(1.dp, EnlaceTheme.gradients.watch),
                shape = RoundedCornerShape(24.dp)
            )
            .clearAndSetSemantics {
                contentDescription =
                    context.getString(R.string.NarratedBible_Accessibility_TextField_Search)
            }
    ) {
        BasicTextField(
            value = state.value,
            onValueChange = {
                if (it.text.length < MAX_CHARACTERS) {
                    // A rejected edit keeps the previous value, so typing beyond the limit has no
                    // visible effect.
                    state.value = it
                }
            },
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp)
                .fillMaxWidth(.9f),
            readOnly = false,
            textStyle = MaterialTheme.typography.body2.copy(color = EnlaceTheme.colors.white),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            keyboardActions = KeyboardActions(onDone = {
                firebaseService?.logEvent(
                    event = Events.SearchTranscriptionsEvent,
                    listData = listOf(LogData(key = "text", value = state.value.text))
                )
                focusManager.clearFocus()
            }),
            singleLine = true,
            decorationBox = { innerTextField ->
                if (state.value.text.isEmpty()) {
                    // The placeholder is drawn behind the inner field only while the query is
                    // empty.
                    TextB2(
                        text = stringResource(
                            id = R.string.NarratedBible_Placeholder_Search
                        ),
                        color = EnlaceTheme.colors.grayTwo
                    )
                }
                innerTextField()
            }
        )
        IconEnlace(
            itemIconApp = IconsApp.Search,
            fontSize = 17.sp,
            color = EnlaceTheme.colors.white,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(40.dp)
                .clickable {
                    ControlClickImpl.instance.clickOnce {
                        // The event is logged on every accepted tap, even when the query is empty
                        // or over the limit.
                        firebaseService?.logEvent(
                            event = Events.SearchTranscriptionsEvent,
                            listData = listOf(
                                LogData(key = "text", value = state.value.text)
                            )
                        )
                        // Focus, and with it the keyboard, is dropped only for a non-empty query
                        // within the limit.
                        if (state.value.text.isNotEmpty() && state.value.text.length < MAX_CHARACTERS) {
                            focusManager.clearFocus()
                        }
                    }
                }
                .clearAndSetSemantics {
                    contentDescription =
                        context.getString(R.string.search_bar_Button)
                }
        )
    }
}
