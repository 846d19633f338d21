/*
 * Renders IconsApp.MailIcon through IconEnlace, passing 22.sp as the second argument.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun IconAppLambda14() {
    IconEnlace(
        IconsApp.MailIcon,
        22.sp
    )
}
