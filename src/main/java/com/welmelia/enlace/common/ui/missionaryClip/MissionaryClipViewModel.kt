/*
 * View model that logs a missionary clip subscribe event through the Firebase service held by its
 * base class.
 */
package com.welmelia.enlace.common.ui.missionaryClip

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.Events

import javax.inject.Inject

class MissionaryClipViewModel @Inject constructor(
    firebaseService: FirebaseService,
) : ViewModelBase(
    firebaseService
) {

    fun trackSubscribe() {
        // The event is sent with an empty parameter list.
        firebaseService.logEvent(Events.MissionaryClipSubscribeEvent, listOf())
    }
}
