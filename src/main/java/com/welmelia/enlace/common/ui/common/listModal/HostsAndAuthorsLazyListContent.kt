/*
 * Fills a Compose lazy list with the people tied to one piece of content: an optional heading, a
 * card for each host or author, and, for video, podcast and program content, a guest section. Each
 * guest row logs an analytics event, closes the surrounding view and may open that person's detail
 * screen. The class is a function on LazyListScope, so an instance can be passed wherever
 * LazyListScope content is taken. Each invoke adds items in the order of the person list. The one
 * interactionSource is shared by every host, author and guest row.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.welmelia.enlace.R
import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

@Suppress("ParameterNaming", "ParameterCount")
private class HostsAndAuthorsLazyListContent(
    private val role: HostData?,
    private val person: List<HostData>,
    private val type: TypeContent,
    private val guest: HostData?,
    private val lineGradients: Brush,
    private val interactionSource: MutableInteractionSource,
    private val onClose: () -> Unit,
    private val navController: NavController,
    private val firebaseService: FirebaseService?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The heading shows when role is Host, or when role is Author and the list holds more than
        // one person; a null role or a single-entry author list gets no heading.
        if (role != null && (role.role == "Host" || (role.role == "Author" && person.size > 1))) {
            scope.item {
                HostAndAuthorsTitle(type, lineGradients)
            }
        }
        // Entries with any other role, such as Guest, get no card in this pass.
        person.forEach { hostData ->
            if (hostData.role == "Host" || hostData.role == "Author") {
                scope.item {
                    HostAndAuthorCard(interactionSource, hostData, onClose, navController)
                }
            }
        }

        // For any other content type, guests are never listed, even if they are present.
        if (type == TypeContent.Video || type == TypeContent.Podcast || type == TypeContent.Program) {
            guest?.let {
                // A list with only one entry yields no guest heading or rows.
                if (it.role == "Guest" && person.size > 1) {
                    scope.item {
                        TitleWithDivider(stringResource(R.string.guest_label), lineGradients)
                    }
                    // The rows come from the person list filtered on Guest; guest itself only
                    // decides whether the section appears.
                    person.forEach { data ->
                        if (data.role == "Guest") {
                            scope.item {
                                CardIconAndName(
                                    modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                                        // When firebaseService is null, logging is skipped, but
                                        // closing and navigation still run.
                                        firebaseService?.logEvent(
                                            Events.ClickGuestVideoEvent,
                                            listOf(
                                                LogData(
                                                    key = "guest_name",
                                                    value = data.fullName
                                                ),
                                                LogData(
                                                    key = "guest_id",
                                                    value = data.id
                                                )
                                            )
                                        )

                                        // The view is closed on every tap, including for
                                        // unpublished people, for whom no navigation follows.
                                        onClose()
                                        if (data.isPublished) {
                                            navController.navigate(PersonDetailScreen.instance.getRuteWithParameters(data.id))
                                        }
                                    },
                                    name = data.fullName,
                                    image = data.image
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
