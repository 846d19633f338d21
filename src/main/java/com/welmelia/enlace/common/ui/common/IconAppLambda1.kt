/*
 * Renders IconsApp.CircleChek through IconEnlace, passing 22.sp as the second argument.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun IconAppLambda1() {
    IconEnlace(
        IconsApp.CircleChek,
        22.sp
    )
}
