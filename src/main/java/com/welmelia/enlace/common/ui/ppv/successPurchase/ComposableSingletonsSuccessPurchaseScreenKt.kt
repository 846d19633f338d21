/*
 * Holds two fixed composable lambdas that each render SuccessPurchaseContent with constant
 * arguments and empty callbacks: one for "video" with false and 0, one for "ebook" with true and
 * 10.
 */
package com.welmelia.enlace.common.ui.ppv.successPurchase

import androidx.compose.runtime.Composable
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconsApp

internal object ComposableSingletonsSuccessPurchaseScreenKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        SuccessPurchaseContent("video", false, 0, EnlaceTheme.gradients.watch, IconsApp.Video, true, {}, {}, {})
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = {
        SuccessPurchaseContent("ebook", true, 10, EnlaceTheme.gradients.read, IconsApp.Ebook, true, {}, {}, {})
    }
}
