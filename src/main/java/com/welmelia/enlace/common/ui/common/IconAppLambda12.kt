/*
 * Renders IconsApp.ArrowBack through IconEnlace, passing 22.sp as the second argument.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun IconAppLambda12() {
    IconEnlace(
        IconsApp.ArrowBack,
        22.sp
    )
}
