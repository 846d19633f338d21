/*
 * Navigation options for opening the player: entries above the program detail route are popped
 * with their state saved, a player already on top is reused, and saved state is restored.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.navigation.NavOptionsBuilder

import com.welmelia.enlace.common.navigation.AppScreens

internal fun VideoPlayerNavOptions(): NavOptionsBuilder.() -> Unit =
    {
        popUpTo(
            AppScreens.ProgramDetailScreen.route + AppScreens.ProgramDetailScreen.parameters,
            PopUpToSaveState()
        )
        launchSingleTop = true
        restoreState = true
    }
