/*
 * Registers the single composable lambda that wraps the VideoTranscriptions block under its key.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsVideoTranscriptionsKt {
    internal val lambda_1 = composableLambdaInstance(-1322776461, false, ComposableSingletonsVideoTranscriptionsKt1) as Function2<Composer, Int, Unit>
}
