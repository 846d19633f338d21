/*
 * Draws the guests section heading of a lazy list by handing the guest_label string and the shared
 * lineGradients brush to TitleWithDivider.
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

internal class GuestLabelTitleItem(
    private val lineGradients: Brush,
    private val dirty: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when changed masked with 0b1010001 is exactly 0b10000 and the
        // composer reports it can skip.
        if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1078150484,
                changed,
                -1,
                "com.welmelia.enlace.common.ui.common.listModal.LoadHostAndAuthors.<anonymous>.<anonymous>.<anonymous> (HostsAndAuthorsApp.kt:108)"
            )
        }
        // The flags for TitleWithDivider come from dirty: shifting right by 12 and masking with
        // 0b1110000 moves bits 16–18 into bits 4–6. For example, dirty = 0b11 shl 16 gives
        // 0b0110000.
        TitleWithDivider(
            text = stringResource(R.string.guest_label, composer, 0),
            lineGradients = lineGradients,
            composer = composer,
            changed = dirty shr 12 and 0b1110000
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
