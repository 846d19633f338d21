/*
 * Shows the IconsApp.Backward10 icon alone in the Compose design preview.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

@Preview
@Composable
fun Backward10IconPreview() {
    // At 40 sp this is larger than the 27 sp back and Miracast previews, matching the Forward10
    // preview.
    IconEnlace(
        model = IconsApp.Backward10,
        fontSize = 40.sp,
    )
}
