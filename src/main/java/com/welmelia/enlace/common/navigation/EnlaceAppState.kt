package com.welmelia.enlace.common.navigation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.welmelia.enlace.common.navigation.screen.ModuleScreenFactory
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * Screens shown as tabs of the bottom bar, in module order.
 */
val navigationTabItems = ModuleScreenFactory().fetchTabBarScreens()

/**
 * Remembers and creates an instance of [EnlaceAppState]
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberEnlaceAppState(
    bottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    ),
    bottomSheetNavigator: BottomSheetNavigator = rememberBottomSheetNavigator(bottomSheetState),
    navController: NavHostController = rememberNavController(bottomSheetNavigator),
) = remember(navController, bottomSheetState) {
    // The state is rebuilt only when navController or bottomSheetState changes.
    EnlaceAppState(navController, bottomSheetState, bottomSheetNavigator)
}

/**
 * Responsible for holding state related to [EnlaceApp] and containing UI-related logic.
 */
@OptIn(ExperimentalMaterialApi::class)
@Stable
class EnlaceAppState(
    val navController: NavHostController,
    val bottomSheetState: ModalBottomSheetState,
    val bottomSheetNavigator: BottomSheetNavigator,
) {
    /**
     * The setter is private, so shoMessage is the only way to change the message. As Compose
     * state, every reader recomposes when it changes.
     */
    var currentMessage by mutableStateOf(IndicatorSuccessEnum.NoMessage)
        private set

    fun shoMessage(message: IndicatorSuccessEnum) {
        currentMessage = message
    }

    /**
     * This suspends until the sheet has finished hiding, so it must be called from a coroutine.
     */
    suspend fun hideBottomSheet() {
        bottomSheetState.hide()
    }

    fun navigateToBottomBarRoute(route: String) {
        // A tap on the tab already shown does nothing, so the same screen is never pushed again.
        if (route != navController.currentDestination?.route) {
            // popUpTo targets the first back stack entry that is not a graph; first throws if
            // there is none.
            navController.navigate(route) {
                // launchSingleTop prevents a second copy on top, and restoreState brings back the
                // stack that saveState kept for this tab.
                launchSingleTop = true
                restoreState = true
                // Pop up backstack to the first destination and save state. This makes going back
                // to it when pressing back in any other bottom tab.
                popUpTo(navController.currentBackStack.value.first { it.destination !is NavGraph }.destination.id) {
                    saveState = true
                }
            }
        }
    }
}

/**
 * If the lifecycle is not resumed it means this NavBackStackEntry already processed a nav event.
 *
 * This is used to de-duplicate navigation events.
 */
fun NavBackStackEntry.lifecycleIsResumed() =
    this.lifecycle.currentState == Lifecycle.State.RESUMED
