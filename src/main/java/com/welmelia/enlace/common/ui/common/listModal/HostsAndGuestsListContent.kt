/*
 * Fills a lazy list with a host section followed by a guest section. Each row is added as its own
 * item holding one of the row classes, wrapped by composableLambdaInstance. Each key passed there
 * is the same number that the wrapped class uses for its trace event. The interactionSource,
 * navController and lineGradients are shared by all rows, and dirty is passed through so the title
 * rows can take their flags from it.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Brush
import androidx.navigation.NavController

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.response.Host

internal class HostsAndGuestsListContent(
    private val hosts: List<Host>,
    private val guests: List<Host>,
    private val hostLabel: Int,
    private val dirty: Int,
    private val lineGradients: Brush,
    private val interactionSource: MutableInteractionSource,
    private val navController: NavController,
    private val firebaseService: FirebaseService?
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The host heading is added only for two or more hosts, so a single host, or none, is
        // listed without a title.
        if (hosts.size > 1) {
            lazyListScope.item(
                content = composableLambdaInstance(
                    -1972170531,
                    true,
                    HostLabelTitleItem(
                        hostLabel = hostLabel,
                        dirty = dirty,
                        lineGradients = lineGradients
                    )
                )
            )
        }
        // One item is added per host, in list order, after the optional heading. An empty host
        // list adds nothing here.
        hosts.forEach { host ->
            lazyListScope.item(
                content = composableLambdaInstance(
                    -613740665,
                    true,
                    HostCardItem(
                        interactionSource = interactionSource,
                        host = host,
                        navController = navController
                    )
                )
            )
        }
        // Guests are listed, with their title, whenever there is at least one
        if (guests.size > 0) {
            // The guests title and cards sit inside the size check, so an empty guest list adds
            // no rows.
            lazyListScope.item(
                content = composableLambdaInstance(
                    1078150484,
                    true,
                    GuestLabelTitleItem(
                        lineGradients = lineGradients,
                        dirty = dirty
                    )
                )
            )
            // Guest cards follow the guest heading in list order. Only guest rows receive
            // firebaseService, so only guest taps can be logged.
            guests.forEach { guest ->
                lazyListScope.item(
                    content = composableLambdaInstance(
                        134913497,
                        true,
                        GuestCardItem(
                            interactionSource = interactionSource,
                            guest = guest,
                            firebaseService = firebaseService,
                            navController = navController
                        )
                    )
                )
            }
        }
    }
}
