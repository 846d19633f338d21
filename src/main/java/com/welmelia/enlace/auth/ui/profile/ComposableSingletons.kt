/*
 * Holds one stored composable that renders ProfileMenuScreenBody with a freshly remembered nav
 * controller and null as the second argument.
 */
package com.welmelia.enlace.auth.ui.profile

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal object ComposableSingletons {
  val lambda1: @Composable () -> Unit = {
    ProfileMenuScreenBody(
      controller = rememberNavController(),
      null
    )
  }

}
