/*
 * Reacts to a failed rating by showing a tooltip. It sets the caller-owned visibility state, logs
 * a FailRating event with the content id through the rating view model's firebase service, and
 * then sets the tooltip text from a string resource.
 */
package com.welmelia.enlace.read.ui.ebook

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.miniDetail.MiniDetailModel
import com.welmelia.enlace.shared.common.domain.utilities.Events

class FailRatingTooltipAction(
    private val showToolTip: MutableState<Boolean>,
    private val viewModelRating: RatingStarViewModel,
    private val model: MiniDetailModel,
    private val context: Context,
    private val textToolTipState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        showToolTip.value = true
        viewModelRating.firebaseService.logEvent(
            Events.FailRating,
            listOf(LogData("content_id", model.contentId ?: "")),
        )
        textToolTipState.value = context.getString(R.string.Ranking_Book_ToolTip)
    }
}
