/*
 * Renders IconsApp.PhoneIcon through IconEnlace, passing 22.sp as the second argument.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun IconAppLambda15() {
    IconEnlace(
        IconsApp.PhoneIcon,
        22.sp
    )
}
