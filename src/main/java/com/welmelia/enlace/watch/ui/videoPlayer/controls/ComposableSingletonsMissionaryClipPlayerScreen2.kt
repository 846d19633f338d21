/*
 * Draws MissionaryClipPlayerScreen with two singleton callback objects and a NavController that
 * rememberNavController creates inside this lambda.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import androidx.navigation.compose.rememberNavController

internal object ComposableSingletonsMissionaryClipPlayerScreen2 {

    @JvmField
    val lambda: (Composer, Int) -> Unit = { composer, changed ->
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // rememberNavController keeps the same controller across recompositions of this group
            // instead of building a new one on each run.
            MissionaryClipPlayerScreen(
                navigateToMissionaryHome = ComposableSingletonsMissionaryClipPlayerScreen2Action1,
                onBackPressed = ComposableSingletonsMissionaryClipPlayerScreen2Action2,
                navController = rememberNavController(),
            )
        }
    }
}
