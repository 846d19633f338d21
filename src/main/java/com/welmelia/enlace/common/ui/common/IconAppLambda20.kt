/*
 * Renders IconsApp.SearchSelectedIcon through IconEnlace, passing 22.sp as the second argument.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun IconAppLambda20() {
    IconEnlace(
        IconsApp.SearchSelectedIcon,
        22.sp
    )
}
