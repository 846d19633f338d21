/*
 * Shows the IconsApp.Forward10 icon alone in the Compose design preview.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

@Preview
@Composable
fun Forward10IconPreview() {
    // At 40 sp this matches the Backward10 preview and is larger than the 27 sp icons.
    IconEnlace(
        model = IconsApp.Forward10,
        fontSize = 40.sp,
    )
}
