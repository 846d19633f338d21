/*
 * Holds one stored composable lambda that renders ContentBodyUpdateAppScreen with a newly
 * remembered navigation controller and a null model.
 */
package com.welmelia.enlace.common.ui.updateApp

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object ComposableSingletonsUpdateAppScreenKt {
  @JvmField
  val lambda1: @Composable () -> Unit = {
    val navController = rememberNavController()
    ContentBodyUpdateAppScreen(navController = navController, model = null)
  }
}
