/*
 * Draws one guest row of a lazy list by rendering CardIconAndName with the guest's fullName and
 * avatarUrl. A click runs GuestClickNavigation, which may log the tap and may navigate. The
 * clickable modifier uses the shared interactionSource with indication = null, so it draws no
 * press feedback of its own. A trace section is opened only while tracing is on, and is closed
 * again at the end.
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

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.response.Host

internal class GuestCardItem(
    private val interactionSource: MutableInteractionSource,
    private val guest: Host,
    private val firebaseService: FirebaseService?,
    private val navController: NavController
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when the masked bits of changed equal 0b10000 and the composer
        // allows skipping. For example, changed = 0b10000 may skip, but 0b10001 masks to 0b10001
        // and always runs.
        if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                134913497,
                changed,
                -1,
                "com.welmelia.enlace.common.ui.common.listModal.LoadHostAndAuthors.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HostsAndAuthorsApp.kt:116)"
            )
        }
        CardIconAndName(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = null,
                onClickLabel = null,
                onClick = GuestClickNavigation(
                    firebaseService = firebaseService,
                    guest = guest,
                    navController = navController
                )
            ),
            name = guest.fullName,
            image = guest.avatarUrl,
            composer = composer,
            changed = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
