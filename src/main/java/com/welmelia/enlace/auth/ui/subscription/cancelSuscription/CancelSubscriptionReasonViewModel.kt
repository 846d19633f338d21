/*
 * Drives a screen where the user picks why they are cancelling a subscription, then runs the
 * cancellation. The Compose state fields hold the reason list, the selected reason, the free text,
 * the continue flag and the cancellation outcome for the UI to read. Only validateForm sets
 * isEnableContinue, so it has to run after reason or reasonText changes. Cancelling moves the plan
 * to beta, saves the reason in a child coroutine, enables beta on the user, then refreshes the
 * stored user and sets Success. If either the plan change or the beta enabling fails, it sets
 * Error and stops.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.common.utilities.ui.eventBus.events.HomeViewAndUser
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateHomeViewAndUser
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.ChargebeeRepository
import com.welmelia.enlace.shared.auth.domain.model.request.CancelReasonRequest
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CancelSubscriptionReasonViewModel @Inject constructor(
    private val stringUtil: StringUtil,
    private val chargebeeRepository: ChargebeeRepository,
    private val userRepository: UserRepository,
    private val sessionManagerRepository: SessionManagerRepository,
    firebaseService: FirebaseService,
) : ViewModelBase(firebaseService) {

    var reasons by mutableStateOf<List<ReasonOption>>(listOf())
    var reason by mutableStateOf<ReasonOption?>(null)
    var reasonText by mutableStateOf("")
    var isEnableContinue by mutableStateOf(false)
    /**
     * Starts Idle; only cancelSubscription changes it, to Error or Success.
     */
    var stateCancel by mutableStateOf(SubscriptionViewState.Idle)

    fun loadData() {
        // Marks the screen loaded before building the reason list; loadReasons is only reached
        // through here.
        setScreenState(ScreenState.Loaded)
        loadReasons()
    }

    /**
     * For example, no reason gives false, reason 3 gives true, reason 5 with "" gives false, and
     * reason 5 with "x" gives true.
     */
    fun validateForm() {
        // Option 5 ("other") needs a written reason before continuing
        isEnableContinue = reason?.let {
            !(it.id == 5 && reasonText.isEmpty())
        } ?: false
    }

    /**
     * The returned Job completes only after the reason-saving child finishes, because it is
     * launched inside this coroutine. The plan must change to beta before enableBeta runs, and
     * failing there skips everything after it.
     */
    fun cancelSubscription(): Job = viewModelScope.launch {
        val idUser = sessionManagerRepository.fetchIdUser()
        val changePlanResponse = chargebeeRepository.changePlanToBeta(idUser)
        if (changePlanResponse.enumResult != EnumResultRepo.Ok) {
            stateCancel = SubscriptionViewState.Error
            return@launch
        }

        // Runs alongside enableBeta so saving the reason does not hold it up. Its result is
        // ignored, so a failed save does not change stateCancel.
        launch {
            // Reason 5 sends the typed text, any other reason sends its label, and no selection
            // sends "".
            val cancelReason = reason?.let {
                if (it.id == 5) {
                    reasonText
                } else {
                    it.name
                }
            } ?: ""
            val cancelReasonRequest = CancelReasonRequest(
                reason = cancelReason,
                userId = idUser
            )
            chargebeeRepository.saveCancelReason(cancelReasonRequest)
        }

        val response = userRepository.enableBeta(idUser)
        if (response.enumResult != EnumResultRepo.Ok) {
            stateCancel = SubscriptionViewState.Error
            return@launch
        }
        // getUser starts its own coroutine, so Success is set before the user refresh finishes.
        getUser()
        stateCancel = SubscriptionViewState.Success
    }

    /**
     * Both tracking methods log the current user id under the key "userId".
     */
    fun trackCancel() {
        firebaseService.logEvent(
            Events.CancelSubscriptionCancellationReasonEvent,
            listOf(LogData(key = "userId", value = sessionManagerRepository.fetchIdUser()))
        )
    }

    fun trackContinue() {
        firebaseService.logEvent(
            Events.CancelSubscriptionContinueReasonEvent,
            listOf(LogData(key = "userId", value = sessionManagerRepository.fetchIdUser()))
        )
    }

    /**
     * Does nothing without a session. Otherwise it hands the fetched user to checkResponseRepo,
     * whose block stores the user and posts a home-view update on the IO dispatcher.
     */
    private fun getUser() = viewModelScope.launch {
        if (!sessionManagerRepository.isInitSession()) return@launch

        val idUser = sessionManagerRepository.fetchIdUser()
        val response = userRepository.getUserById(idUser)

        checkResponseRepo(response, IdError.GetUserDigitalMissionaryViewModel) {
            sessionManagerRepository.saveUserInfo(response.data)
            viewModelScope.launch(Dispatchers.IO) {
                UpdateHomeViewAndUser().updateHomeViewAndUserEvent(HomeViewAndUser(true))
            }
        }
    }

    /**
     * Ids run from 1 to 5 in display order. Id 5 is the free-text option that validateForm and
     * cancelSubscription check for.
     */
    private fun loadReasons() {
        reasons = listOf(
            ReasonOption(
                id = 1,
                name = stringUtil.getString(R.string.CancelSubscriptionReason_Label_ReasonOne)
            ),
            ReasonOption(
                id = 2,
                name = stringUtil.getString(R.string.CancelSubscriptionReason_Label_ReasonTwo)
            ),
            ReasonOption(
                id = 3,
                name = stringUtil.getString(R.string.CancelSubscriptionReason_Label_ReasonThree)
            ),
            ReasonOption(
                id = 4,
                name = stringUtil.getString(R.string.CancelSubscriptionReason_Label_ReasonFour)
            ),
            ReasonOption(
                id = 5,
                name = stringUtil.getString(R.string.CancelSubscriptionReason_Label_OtherReason)
            ),
        )
    }
}
