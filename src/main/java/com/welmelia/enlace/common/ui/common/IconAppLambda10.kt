/*
 * Renders IconsApp.InstagramIcon through IconEnlace, passing 22.sp as the second argument.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun IconAppLambda10() {
    IconEnlace(
        IconsApp.InstagramIcon,
        22.sp
    )
}
