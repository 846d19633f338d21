/*
 * Renders AccessCodeApp inside the app theme with the read gradient, phone layout and
 * non-Indonesian text for the IDE preview.
 */
package com.welmelia.enlace.common.ui.ppv.accessCode

import androidx.compose.runtime.Composable
import com.welmelia.enlace.common.theme.EnlaceTheme

@Suppress("FunctionName")
@CompletePreview
@Composable
private fun AccessCodeScreenPreview() {
    EnlaceTheme {
        // Every callback is a no-op.
        AccessCodeApp(
            colors = EnlaceTheme.gradients.read,
            isTablet = false,
            isIndonesian = false,
            onBack = {},
            onClose = {},
            onEmailSupport = {}
        )
    }
}
