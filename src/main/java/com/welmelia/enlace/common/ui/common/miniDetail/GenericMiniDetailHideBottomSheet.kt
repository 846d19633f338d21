/*
 * Hides the app state's bottom sheet; being suspend, callers need a coroutine.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import com.welmelia.enlace.common.navigation.EnlaceAppState

internal suspend fun hideBottomSheet(appState: EnlaceAppState) = appState.bottomSheetState.hide()
