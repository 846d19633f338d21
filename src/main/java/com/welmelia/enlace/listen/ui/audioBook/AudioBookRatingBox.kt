/*
 * Draws a full-width row that pairs the audiobook's info label with its star rating, and overlays
 * a tooltip on the same box. Both children of the row appear only when response is non-null. The
 * caller owns the tooltip's visibility and text as MutableState. The rating callback writes that
 * state here, and ToolTipApp reads it on recomposition. When a FirebaseService is supplied, the
 * callback also logs a failure event.
 */
package com.welmelia.enlace.listen.ui.audioBook

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB3
import com.welmelia.enlace.common.ui.common.ToolTipApp
import com.welmelia.enlace.common.ui.common.ratingStar.RatingBar
import com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.listen.domain.model.response.AudioBookViewResponse
import com.welmelia.enlace.shared.listen.domain.model.response.geLabelInfoAudiobook

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AudioBookRatingBox(
    showToolTip: MutableState<Boolean>,
    textTooltip: MutableState<String>,
    response: AudioBookViewResponse?,
    navController: NavController,
    viewModelRating: RatingStarViewModel,
    availableRanking: Boolean,
    firebaseService: FirebaseService? = null
) {
    // The Box stacks ToolTipApp on top of the row, anchored at the top-start corner, so the
    // tooltip does not push the row's children aside.
    Box(contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            response?.let {
                LoadTextB3(
                    text = it.geLabelInfoAudiobook(),
                    modifier = Modifier.semantics {
                        // Builds the accessibility description from the topic and category labels,
                        // each followed by a comma. When topicName is null the topic part is
                        // empty, so the description starts with ",\n" followed by the category
                        // label.
                        @Suppress("AndroidUnresolvedStringResource")
                        contentDescription =
                            (response.topicName?.let { topic ->
                                navController.context.getString(
                                    R.string.theme_label, topic
                                )
                            }
                                ?: "") + ",\n" + navController.context.getString(
                                R.string.category_label,
                                response.categoryName
                            ) + ","
                    }
                )
            }
            response?.let {
                // A null rating is shown as 0.0, and a null contentId is passed as an empty
                // string.
                RatingBar(
                    navController.context.getString(R.string.audiobook_text),
                    color = EnlaceTheme.colors.primaryBlue,
                    rating = it.rating ?: 0.0,
                    contentId = it.contentId ?: "",
                    viewModel = viewModelRating,
                    isRankingAvailable = availableRanking
                ) {
                    // This trailing callback is given to RatingBar. It shows the tooltip, logs
                    // Events.FailRating with the content id only when firebaseService is non-null,
                    // and then sets the ranking tooltip text.
                    showToolTip.value = true
                    firebaseService?.logEvent(Events.FailRating, listOf(
                        LogData("content_id", response.contentId ?: "")
                    ))
                    textTooltip.value =
                        navController.context.getString(R.string.Ranking_AudioBook_ToolTip)
                }
            }

        }
        // textTooltip.value is read during composition, so text written by the callback appears on
        // the recomposition that the state change triggers.
        ToolTipApp(
            showToolTip, textTooltip.value, IconsApp.InfoIcon
        )
    }
}
