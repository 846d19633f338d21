/*
 * Holds one shared composable lambda that calls PpvActions with fixed numbers, the EnlaceTheme
 * watch gradient and two do-nothing callbacks.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import com.welmelia.enlace.common.theme.EnlaceTheme

internal object `ComposableSingletons$PpvActionsKt` {
    internal val lambda_1: @Composable () -> Unit = {
        PpvActions(4.22, 2.99, 31, EnlaceTheme.gradients.watch, { }, { })
    }
}
