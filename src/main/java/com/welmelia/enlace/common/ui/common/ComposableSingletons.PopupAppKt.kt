/*
 * Holds two shared composable lambdas: one draws nothing, and the other draws IconsApp.Close
 * through IconEnlace at 14.sp.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object `ComposableSingletons$PopupAppKt` {
    internal val lambda_1: @Composable () -> Unit = { }
    internal val lambda_2: @Composable () -> Unit = {
        IconEnlace(IconsApp.Close, 14.sp)
    }
}
