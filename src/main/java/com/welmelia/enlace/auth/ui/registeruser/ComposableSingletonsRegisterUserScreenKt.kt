/*
 * Keeps three composable lambdas as shared object fields; the first and third draw nothing, and
 * the second draws the app's plus icon.
 */
package com.welmelia.enlace.auth.ui.registeruser

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

object ComposableSingletonsRegisterUserScreenKt {
    internal val lambda_1: @Composable (() -> Unit) = {
    }

    internal val lambda_2: @Composable (() -> Unit) = {
        IconEnlace(
            IconsApp.Plus,
            8.72.sp
        )
    }

    internal val lambda_3: @Composable (() -> Unit) = {
    }
}
