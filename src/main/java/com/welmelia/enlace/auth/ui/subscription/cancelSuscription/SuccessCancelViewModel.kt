/*
 * Backs the cancellation success screen: it marks the screen loaded and sends analytics events
 * tagged with the user's id. Both tracking methods read the id from the session repository at call
 * time. Each wraps it in a one-item list under the "userId" key and logs it through the inherited
 * firebaseService.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events

import javax.inject.Inject

class SuccessCancelViewModel @Inject constructor(firebaseService : FirebaseService, private val sessionManagerRepository: SessionManagerRepository) : ViewModelBase(firebaseService) {

    fun loadData() {
        // No data is fetched here; the state moves straight to Loaded.
        setScreenState(ScreenState.Loaded)
    }

    fun trackAccept() {
        val logData = listOf(LogData("userId",sessionManagerRepository.fetchIdUser()))
        firebaseService.logEvent(Events.CancelSubscriptionSuccessAcceptEvent,logData)
    }

    fun trackConfiguration() {
        val logData = listOf(LogData("userId",sessionManagerRepository.fetchIdUser()))
        firebaseService.logEvent(Events.CancelSubscriptionSuccessAcceptEvent,logData)
    }
}
