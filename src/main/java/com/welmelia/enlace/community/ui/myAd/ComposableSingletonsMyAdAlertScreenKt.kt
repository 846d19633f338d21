/*
 * Holds a shared composable lambda that shows MyAdAlert with an empty callback.
 */
package com.welmelia.enlace.community.ui.myAd

import androidx.compose.runtime.Composable

object ComposableSingletonsMyAdAlertScreenKt {
    @JvmField
    var lambda1: @Composable (() -> Unit) =
        {
            MyAdAlert {}
        }
}
