/*
 * Turns a tab route into its analytics event and sends it through FirebaseService, together with
 * one userId entry.
 */
package com.welmelia.enlace.common.ui.bottomBar

import com.welmelia.enlace.common.navigation.AppScreens
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Logs which bottom bar tab the user opens, with the user's id (empty when signed out, as
 * DeeplinkApp logs it).
 */
@HiltViewModel
class BottomBarViewModel @Inject constructor(
    val sessionManager: SessionManagerRepository,
    override val firebaseService: FirebaseService
) : ViewModelBase(firebaseService) {

    fun logTabBarEvent(route: String) {
        // The route is matched against the five tab screens. Any other route hits the else branch
        // and returns before anything is logged.
        val event = when (route) {
            AppScreens.HomeScreen.route -> Events.HomeTabBar
            AppScreens.BibleScreen.route -> Events.BibleTabBar
            AppScreens.LiveScreen.route -> Events.LiveTabBar
            AppScreens.CommunityScreen.route -> Events.CommunityTabBar
            AppScreens.ProfileScreen.route -> Events.ProfileTabBar
            else -> return
        }
        // The session check comes first, so fetchIdUser is called only while a session is open.
        val userId = if (sessionManager.isInitSession()) sessionManager.fetchIdUser() else ""
        // The event carries a single LogData pair, keyed "userId".
        firebaseService.logEvent(event, listOf(LogData("userId", userId)))
    }
}
