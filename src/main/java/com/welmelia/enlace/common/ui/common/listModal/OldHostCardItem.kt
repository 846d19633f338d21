/*
 * Draws one person row of a lazy list from a HostData, using its fullName and image. A click runs
 * OldHostDetailNavigation, which calls onClose and then navigates, both only for a published
 * person. The clickable modifier reuses the shared interactionSource with indication = null. A
 * trace section wraps the drawing only while tracing is active.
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

import com.welmelia.enlace.shared.common.domain.model.HostData

internal class OldHostCardItem(
    private val interactionSource: MutableInteractionSource,
    private val person: HostData,
    private val onClose: () -> Unit,
    private val navController: NavController
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The previous output is reused only when the masked value of changed is 0b10000 and the
        // composer is skipping. With bit 0 set, as in 0b10001, the card always redraws.
        if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1373210924,
                changed,
                -1,
                "com.welmelia.enlace.common.ui.common.listModal.LoadHostAndAuthorsOld.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HostsAndAuthorsApp.kt:212)"
            )
        }
        // The card is composed with changed = 0, so it receives no parameter stability flags from
        // here.
        CardIconAndName(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = null,
                onClickLabel = null,
                onClick = OldHostDetailNavigation(
                    person = person,
                    onClose = onClose,
                    navController = navController
                )
            ),
            name = person.fullName,
            image = person.image,
            composer = composer,
            changed = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
