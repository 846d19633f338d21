/*
 * Holds two stored composable lambdas; the first is the column of image variants defined
 * alongside.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable

object ComposableSingletonsImageAppKt {
    internal val lambda_1: @Composable () -> Unit = ComposableSingletonsImageAppKt1

    // Renders nothing
    internal val lambda_2: @Composable () -> Unit = {}
}
