/*
 * Renders VideoTranscriptions with a fixed list of four captions, a title from string resources,
 * the NarratedBible icon and callbacks that do nothing. It runs only when the composer cannot skip
 * the group.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.shared.watch.domain.model.response.Caption

internal object ComposableSingletonsVideoTranscriptionsKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                // The trace key matches the one registered for lambda_1 in
                // ComposableSingletonsVideoTranscriptionsKt.
                traceEventStart(-1322776461, changed, -1, "com.welmelia.enlace.watch.ui.videoPlayer.controls.ComposableSingletons\$VideoTranscriptionsKt.lambda-1.<anonymous> (VideoTranscriptions.kt:171)")
            }
            // The captions carry ids 0 to 3, and the last two repeat the same numbers and text, so
            // one entry appears twice. stringResource is given the composer because it is
            // composable, and it runs before VideoTranscriptions is called. The Int callback
            // ignores its value.
            VideoTranscriptions(listOf(Caption(0, 35467, 37467, listOf("Lucas 1:1", "Excelentísimo Teófilo: Muchos han tratado ya de relatar en")), Caption(1, 37467, 50166, listOf("Lucas 1:2", "tal y como nos los enseñaron quienes desde el principio fueron testigos presenciales y ministros de la palabra")), Caption(2, 51934, 59600, listOf("Lucas 1:6", "Ambos eran íntegros delante de Dios y obedecían de manera irreprensible todos los mandamientos y ordenanzas del Señor.")), Caption(3, 51934, 59600, listOf("Lucas 1:6", "Ambos eran íntegros delante de Dios y obedecían de manera irreprensible todos los mandamientos y ordenanzas del Señor."))), 0.0, stringResource(R.string.NarratedBible_Label_Title, composer, 0), IconsApp.NarratedBible, ComposableSingletonsVideoTranscriptionsKt1_1, ComposableSingletonsVideoTranscriptionsKt1_2, null, R.string.NarratedBible_Accessibility_Button_Close, R.string.NarratedBible_Label_Title, true, composer, 0b00110000000110110110110000111000)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
