/*
 * Shows the IconsApp.Miracast icon alone in the Compose design preview.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

@Preview
@Composable
fun MiracastIconPreview() {
    // The 27 sp size is the same one the back icon preview uses.
    IconEnlace(
        model = IconsApp.Miracast,
        fontSize = 27.sp,
    )
}
