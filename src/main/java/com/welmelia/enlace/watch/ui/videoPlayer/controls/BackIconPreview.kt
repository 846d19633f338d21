/*
 * Shows the IconsApp.ArrowBack icon alone in the Compose design preview, outside any player
 * screen.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

@Preview
@Composable
fun BackIconPreview() {
    // The 27 sp size is also used by the Miracast icon preview.
    IconEnlace(
        model = IconsApp.ArrowBack,
        fontSize = 27.sp,
    )
}
