/*
 * Backs the cancel-subscription screen. loadData marks the screen loaded at once, with no fetch.
 * trackCancel and trackContinue each log one analytics event through the firebaseService inherited
 * from ViewModelBase, tagged with the current user id.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events

import javax.inject.Inject

class CancelSubscriptionViewModel @Inject constructor(
   firebaseService: FirebaseService,
   private val sessionManagerRepository: SessionManagerRepository
) : ViewModelBase(firebaseService) {

    fun loadData() {
        setScreenState(ScreenState.Loaded)
    }

    /**
     * The user id is read from the session repository on every call rather than cached, so the
     * event carries whichever user is signed in when it is logged.
     */
    fun trackCancel() {
        firebaseService.logEvent(
            Events.CancelSubscriptionCancellationEvent,
            listData = listOf(LogData(key = "userId", value = sessionManagerRepository.fetchIdUser()))
        )
    }

    /**
     * Sends the same userId payload as trackCancel under a different event.
     */
    fun trackContinue() {
        firebaseService.logEvent(
            Events.CancelSubscriptionContinueEvent,
            listData = listOf(LogData(key = "userId", value = sessionManagerRepository.fetchIdUser()))
        )
    }
}
