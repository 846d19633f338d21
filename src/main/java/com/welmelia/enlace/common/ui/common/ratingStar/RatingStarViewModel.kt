/*
 * Sends a user's star rating for one content item through the content repository, then refreshes
 * the shown average rating and logs a rating event. Both follow-up steps run inside the block
 * passed to checkResponseRepo, which receives an error id specific to each call. The refresh
 * starts its own coroutine on viewModelScope, so contentRating can change after sendRating's job
 * has finished. contentRating is Compose state, so composables that read it recompose when it
 * changes.
 */
package com.welmelia.enlace.common.ui.common.ratingStar

import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RatingStarViewModel @Inject constructor(
    override val firebaseService: FirebaseService,
    private val contentRepository: ContentRepository,
) : ViewModelBase(firebaseService) {

    /**
     * Starts at 0.0 and is set only by updateRating; a missing ratingAverage also sets it back to
     * 0.0.
     */
    var contentRating by mutableStateOf(0.0)

    /**
     * The rating is sent as its decimal string, so 4 becomes "4"; the returned Job lets the caller
     * wait for or cancel the send.
     */
    fun sendRating(rating: Int, contentId: String): Job = viewModelScope.launch {
        val response = contentRepository.rating(contentId, rating.toString())
        checkResponseRepo(response, IdError.RatingStarViewModelSendRating) {
            // Launches a separate coroutine, so the event below is logged without waiting for the
            // new average.
            updateRating(contentId)
            val data = listOf(
                LogData("content_id", contentId),
                LogData("rating", rating.toString())
            )
            firebaseService.logEvent(Events.Rating, data)
        }
    }

    private fun updateRating(contentId: String): Job = viewModelScope.launch {
        val response = contentRepository.contentRating(contentId)
        checkResponseRepo(response, IdError.RatingStarViewModelUpdateRating) {
            contentRating = response.data?.ratingAverage ?: 0.0
        }
    }
}
