/*
 * Renders ErrorScreenBody in light and dark previews, with a fresh nav controller and the fallback
 * code "0".
 */
package com.welmelia.enlace.common.ui.error

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

@PreviewLightDark
@Composable
private fun ErrorScreenPreview() {
    val navController = rememberNavController()
    ErrorScreenBody(navController, "0")
}
