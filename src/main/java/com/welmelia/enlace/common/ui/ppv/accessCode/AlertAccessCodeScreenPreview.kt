/*
 * Renders AlertAccessCodeApp inside the app theme for the IDE preview, using sample ebook data.
 */
package com.welmelia.enlace.common.ui.ppv.accessCode

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

@Suppress("FunctionName")
@CompletePreview
@Composable
private fun AlertAccessCodeScreenPreview() {
    EnlaceTheme {
        // A fresh NavController is built from the preview's LocalContext so the alert has a
        // context for resources; days is 0 and onClose does nothing.
        AlertAccessCodeApp(
            colors = EnlaceTheme.gradients.read,
            contentName = "El final de los tiempos",
            days = 0,
            typeContent = TypeContent.Ebook,
            navController = NavController(LocalContext.current),
            onClose = {},
        )
    }
}
