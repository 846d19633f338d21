/*
 * Draws the section heading of a person list. When type is Video, Podcast or Program, the heading
 * is the host_label string; for any other type it is the author_label string. TitleWithDivider
 * renders the chosen text with the shared lineGradients brush. The flags passed to it come from
 * bits of dirty.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource

import com.welmelia.enlace.R
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

internal class OldHostLabelTitleItem(
    private val type: TypeContent,
    private val lineGradients: Brush,
    private val dirty: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1030306254,
                changed,
                -1,
                "com.welmelia.enlace.common.ui.common.listModal.LoadHostAndAuthorsOld.<anonymous>.<anonymous>.<anonymous> (HostsAndAuthorsApp.kt:193)"
            )
        }
        // Video, podcast and program content has hosts; everything else has authors
        val title = when (type) {
            TypeContent.Video, TypeContent.Podcast, TypeContent.Program -> {
                // Each branch reads its string inside its own replaceable group with a distinct
                // key. This keeps the two stringResource calls apart in the composer when type
                // switches between branches.
                composer.startReplaceableGroup(-274572048)
                val resourceId = R.string.host_label
                val stringResource = stringResource(resourceId, composer, 0)
                composer.endReplaceableGroup()
                stringResource
            }
            else -> {
                composer.startReplaceableGroup(-274571943)
                val resourceId = R.string.author_label
                val stringResource = stringResource(resourceId, composer, 0)
                composer.endReplaceableGroup()
                stringResource
            }
        }
        // Shifting dirty right by 15 and masking with 0b1110000 moves bits 19–21 into bits 4–6.
        // For example, dirty = 1 shl 20 gives 0b0100000.
        TitleWithDivider(
            text = title,
            lineGradients = lineGradients,
            composer = composer,
            changed = dirty shr 15 and 0b1110000
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
