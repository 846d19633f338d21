/*
 * Renders the close icon through IconEnlace, passing a 24 sp icon size and a modifier that fixes
 * its width at 40 dp.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

internal val CloseIconLambda= @Composable {
    IconEnlace(
        IconsApp.Close,
        iconSize = 24.sp,
        modifier = Modifier.width(40.dp)
    )
}
