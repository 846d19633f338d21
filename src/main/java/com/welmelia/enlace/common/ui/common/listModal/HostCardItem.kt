/*
 * Draws one host row of a lazy list with CardIconAndName, using the host's fullName and avatarUrl.
 * A click runs HostDetailNavigation, and no analytics event is logged here. The clickable modifier
 * shares the caller's interactionSource and sets indication = null, so it adds no press feedback.
 * Tracing brackets the work only while a trace is in progress.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.welmelia.enlace.shared.common.domain.model.response.Host

internal class HostCardItem(
    private val interactionSource: MutableInteractionSource,
    private val host: Host,
    private val navController: NavController
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // With changed = 0b10000 and a skipping composer, the previous output is kept. Any other
        // masked value, such as 0b10001 or 0b1010000, redraws the card.
        if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -613740665,
                changed,
                -1,
                "com.welmelia.enlace.common.ui.common.listModal.LoadHostAndAuthors.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HostsAndAuthorsApp.kt:86)"
            )
        }
        // The card receives changed = 0, so it gets no stability hints from this caller.
        CardIconAndName(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = null,
                onClickLabel = null,
                onClick = HostDetailNavigation(
                    host = host,
                    navController = navController
                )
            ),
            name = host.fullName,
            image = host.avatarUrl,
            composer = composer,
            changed = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
