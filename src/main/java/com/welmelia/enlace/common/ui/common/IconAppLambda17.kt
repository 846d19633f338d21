/*
 * Renders IconsApp.LocationIcon through IconEnlace, passing 22.sp as the second argument.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun IconAppLambda17() {
    IconEnlace(
        IconsApp.LocationIcon,
        22.sp
    )
}
