package com.welmelia.enlace.auth.ui.accountMigration

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen
import com.welmelia.enlace.common.ui.webview.WebViewApp
import com.welmelia.enlace.common.utilities.ui.TrackedScreen

@Composable
private fun AccountMigrationScreenBody(
  controller: NavController,
  model: AccountMigrationViewModel = hiltViewModel(),
  url: String) {

  // Screen tracking uses the same url that the WebView opens.
  TrackedScreen(
    screen = AccountMigrationScreen.instance,
    webUrl = url,
    firebaseService = model.firebaseService)

  WebViewApp(
    url = url,
    controller = controller,
    onUrlChanged = {},
    firebaseService = model.firebaseService,
    showToolbar = false,
    onNavigateBack = { controller.popBackStack() },
    onPageLoaded = { url_ ->
      // Once the web flow reports a finished migration, continue to the pre-login screen
      when {
        // These are plain substring checks against every loaded URL. A redirect or reload that
        // matches again navigates again, and any URL containing "/success" anywhere counts as a
        // finished migration.
        url_.contains("track=userMigrationSuccess") || url_.contains("/success") -> {
          controller.navigate(PreLoginScreen.instance.route)
        }
      }
    })
}
