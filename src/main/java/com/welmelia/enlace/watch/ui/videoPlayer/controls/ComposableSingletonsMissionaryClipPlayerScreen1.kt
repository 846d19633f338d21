/*
 * Draws the IconsApp.Close icon at size 24.sp inside a Modifier.width(40.dp), and skips the group
 * when Compose reports that nothing changed.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

internal object ComposableSingletonsMissionaryClipPlayerScreen1 {

    @JvmField
    val lambda: (Composer, Int) -> Unit = { composer, changed ->
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // At a font scale of 1, 24.sp matches 24.dp, so the 40.dp width leaves 16.dp beyond
            // the requested size.
            IconEnlace(
                icon = IconsApp.Close,
                size = 24.sp,
                modifier = Modifier.width(40.dp),
            )
        }
    }
}
