/*
 * Defines the navigation destination that runs account migration inside an in-app web view. The
 * route carries the target URL as its one argument. Content reads that argument and passes it to
 * the composable body, which hosts WebViewApp without a top bar. When a loaded page signals
 * success, the body navigates on to the pre-login screen.
 */
package com.welmelia.enlace.auth.ui.accountMigration

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.webview.WebViewApp
import com.welmelia.enlace.common.utilities.ui.TrackedScreen

/**
 * The private constructor means the only instance is the one held in the companion object, which
 * AuthModuleScreen registers and the body passes to TrackedScreen.
 */
class AccountMigrationScreen private constructor() : AnimationScreen() {
  override val route = "Migration_WebView"
  override val title = "Migration_WebView"
  override val parameters = "/{urlWebview}"
  /**
   * The combined value is "Migration_WebView/{urlWebview}". The placeholder name must match the
   * key read in Content.
   */
  override val routeWithParameters = route + parameters

  @Composable
  override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
    // If the argument is absent, the code falls back to an empty string so the body is still
    // composed.
    val url = backstackEntry.arguments?.getString("urlWebview") ?: ""
    AccountMigrationScreenBody(controller = appState.navController, url = url)
  }

  /**
   * This builds the concrete route for navigate. For a value of "abc" it gives
   * "Migration_WebView/abc".
   */
  fun getRuteWithParameters(urlWebview: String): String = "$route/$urlWebview"

  override fun getEnterTransition(route: String): EnterTransition? = slideInHorizontally
  override fun getPopExitTransition(route: String): ExitTransition? = slideOutHorizontally

  companion object {
    val instance = AccountMigrationScreen()
  }
}

@Composable
private fun AccountMigrationScreenBody(
  controller: NavController,
  model: AccountMigrationViewModel = hiltViewModel(),
  url: String) {

  TrackedScreen(
    screen = AccountMigrationScreen.instance,
    webUrl = url,
    firebaseService = model.firebaseService)

  WebViewApp(
    url = url,
    navController = controller,
    onUrlChange = {},
    firebaseService = model.firebaseService,
    showTopBar = false,
    onBack = { controller.popBackStack() },
    onPageLoaded = { url_ ->
      // Once the web flow reports a finished migration, continue to the pre-login screen
      when {
        // Either marker is enough. For example, a loaded page ending in "/success" matches the
        // second check even when it has no track parameter. Any other URL leaves navigation alone.
        url_.contains("track=userMigrationSuccess") || url_.contains("/success") -> {
          controller.navigate(PreLoginScreen.instance.route)
        }
      }
    })
}
