/*
 * Preview content that draws the launch body with a newly remembered navigation controller.
 */
package com.welmelia.enlace.common.ui.launch

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

val launchScreenPreviewContent: @Composable () -> Unit = {
    LaunchScreenBody(rememberNavController())
}
