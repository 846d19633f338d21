/*
 * Draws the hosts section heading. The caller picks the string resource hostLabel, and
 * TitleWithDivider renders it with the shared lineGradients brush.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource

internal class HostLabelTitleItem(
    private val hostLabel: Int,
    private val dirty: Int,
    private val lineGradients: Brush
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed since the last composition: reuse the previous output
        if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1972170531,
                changed,
                -1,
                "com.welmelia.enlace.common.ui.common.listModal.LoadHostAndAuthors.<anonymous>.<anonymous>.<anonymous> (HostsAndAuthorsApp.kt:75)"
            )
        }
        // Two bit fields are taken from dirty. Shifting right by 18 and masking with 0b1110 moves
        // bits 19–21 into bits 1–3 for stringResource. Shifting right by 12 and masking with
        // 0b1110000 moves bits 16–18 into bits 4–6 for TitleWithDivider. For example, bit 19 set
        // gives 0b0010 for stringResource.
        TitleWithDivider(
            text = stringResource(hostLabel, composer, dirty shr 18 and 0b1110),
            lineGradients = lineGradients,
            composer = composer,
            changed = dirty shr 12 and 0b1110000
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
