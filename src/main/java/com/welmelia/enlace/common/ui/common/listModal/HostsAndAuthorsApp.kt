/*
 * Composables for a modal that lists the people linked to a piece of content: hosts or authors
 * first, then guests, each shown as an avatar-and-name row built by CardIconAndName.
 * LoadHostAndAuthors takes separate host and guest lists of Host, while the deprecated
 * LoadHostAndAuthorsOld takes one HostData list and splits it by the role strings "Host", "Author"
 * and "Guest". Each entry point wraps a LazyColumn in ListModalBase and hands row building to a
 * private LazyListScope extension. A row tap may navigate to the person's detail route through
 * PersonDetailScreen, and a guest tap is also logged through FirebaseService when one is given.
 * All rows share one remembered MutableInteractionSource and draw no click indication.
 */
package com.welmelia.enlace.common.ui.common.listModal

import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen
import com.welmelia.enlace.R
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.clickable
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextH3
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

@Composable
fun LoadHostAndAuthors(
    expanded: Boolean,
    hosts: List<Host>,
    guests: List<Host>,
    onClose: () -> Unit,
    firebaseService: FirebaseService,
    lineGradients: Brush = EnlaceTheme.gradients.watch,
    hostLabel: Int,
    navController: NavController,
) {
    // Remembered so the same source survives recomposition; it is passed to every row's clickable.
    val interactionSource = remember { MutableInteractionSource() }

    // The modal only appears when one list has two or more entries: hosts=[A], guests=[B] shows
    // nothing, while hosts=[A], guests=[B,C] shows it.
    if (hosts.size > 1 || guests.size > 1) {
        ListModalBase(expanded, onClose) {
            // Width is capped at 544dp and 100dp of bottom padding keeps the last row clear of the
            // modal's lower edge.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .widthIn(max = 544.dp),
                contentPadding = PaddingValues(bottom = 100.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This path never calls onClose, so navigating from a row leaves the expanded
                // state to the caller.
                loadHostAndAuthorsItems(
                    hosts,
                    guests,
                    hostLabel,
                    lineGradients,
                    interactionSource,
                    navController,
                    firebaseService
                )
            }
        }
    }
}

@Deprecated(
    message = "This view will be removed",
    replaceWith = ReplaceWith("LoadHostAndAuthors")
)
@Composable
fun LoadHostAndAuthorsOld(
    expanded: Boolean,
    person: List<HostData>,
    onClose: () -> Unit,
    type: TypeContent,
    firebaseService: FirebaseService?,
    context: Context,
    lineGradients: Brush = EnlaceTheme.gradients.watch,
    navController: NavController
) {
    val interactionSource = remember { MutableInteractionSource() }

    // Unlike the newer entry point, this counts all roles together, so one host plus one guest
    // (size 2) opens the modal.
    if (person.size > 1) {
        ListModalBase(expanded, onClose) {
            // First host/author and first guest in the list, if any
            val firstHost = person.firstOrNull { it.role == "Host" || it.role == "Author" }
            // firstHost and firstGuest only act as presence checks that decide whether each
            // section is emitted.
            val firstGuest = person.firstOrNull { it.role == "Guest" }
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .widthIn(max = 544.dp),
                contentPadding = PaddingValues(bottom = 100.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // onClose is passed down so a tap on a published person closes the modal before
                // navigating.
                loadHostAndAuthorsOldItems(
                    firstHost,
                    person,
                    type,
                    firstGuest,
                    lineGradients,
                    interactionSource,
                    onClose,
                    navController,
                    firebaseService
                )
            }
        }
    }
}

@Composable
internal fun CardIconAndName(modifier: Modifier, fullName: String?, image: String?) {
    // All size choices below depend on the width class, so the row restyles when the window class
    // changes.
    val windowInfo: WindowInfo = rememberWindowInfo()

    // Font size used for the avatar glyph drawn when there is no image.
    val sizeSquare: TextUnit = when (windowInfo.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 33.sp
        WindowInfo.WindowType.Medium -> 42.sp
        WindowInfo.WindowType.Expanded -> 42.sp
    }

    // Fraction of the bordered 35–45dp box that the photo fills, leaving a gap between picture and
    // white border.
    val sizeIcon: Float = when (windowInfo.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 0.8f
        WindowInfo.WindowType.Medium, WindowInfo.WindowType.Expanded -> 0.9f
    }

    // The caller's modifier, usually the clickable, comes first, so the padding and semantics
    // apply inside the click area.
    Row(
        modifier = modifier
            .padding(bottom = 12.dp)
            .clearAndSetSemantics {
                // Child semantics are cleared and replaced by this single description, so
                // accessibility services read the row as one item built from the name.
                contentDescription = "$fullName"
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Both null and "" fall back to the avatar icon.
        if (!image.isNullOrEmpty()) {
            // The white 1dp border uses the same 22dp corner radius as the clipped photo so the
            // two outlines match.
            Column(
                modifier = Modifier
                    .heightIn(35.dp, 45.dp)
                    .widthIn(35.dp, 45.dp)
                    .border(
                        border = BorderStroke(1.dp, EnlaceTheme.colors.white),
                        shape = RoundedCornerShape(22.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Coil loads the URL asynchronously; the image gets no description of its own
                // because the row's semantics already carry the name.
                Image(
                    painter = rememberAsyncImagePainter(image),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(sizeIcon)
                        .clip(RoundedCornerShape(22.dp)),
                    contentScale = ContentScale.Crop,
                )
            }
        } else {
            // Slightly smaller bounds than the photo box (43dp max) plus padding keep the icon
            // aligned with photo rows.
            Column(
                modifier = Modifier
                    .padding(start = 3.dp, top = 0.dp, end = 3.dp, bottom = 2.dp)
                    .heightIn(35.dp, 43.dp)
                    .widthIn(35.dp, 43.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                IconEnlace(
                    IconsApp.AvatarIcon,
                    sizeSquare,
                    EnlaceTheme.colors.white,
                    fontWeight = FontWeight.Thin
                )
            }
        }
        // With no name only the picture or icon is drawn.
        if (fullName != null) {
            // Compact windows use the body text style with 8dp side padding, and Medium or
            // Expanded windows use H3 at normal weight with 16dp.
            when (windowInfo.screenWidthInfo) {
                is WindowInfo.WindowType.Compact -> {
                    LoadTextB1(
                        text = fullName,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 8.dp, end = 8.dp)
                    )

                }

                else -> {
                    LoadTextH3(
                        text = fullName,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 16.dp, end = 16.dp),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}

@Composable
private fun PreviewHostsAndAuthor() {
    EnlaceTheme {
        TitleWithDivider(text = "Presentador", gradient = EnlaceTheme.gradients.watch)
    }
}

/**
 * Rows of the hosts modal: the hosts, under their title when there is more than one, then the
 * guests under theirs. A published person opens its detail; a guest tap is logged.
 */
private fun LazyListScope.loadHostAndAuthorsItems(
    hosts: List<Host>,
    guests: List<Host>,
    hostLabel: Int,
    lineGradients: Brush,
    interactionSource: MutableInteractionSource,
    navController: NavController,
    firebaseService: FirebaseService?
) {
    // A lone host gets no section title; the hosts title appears only for two or more.
    if (hosts.size > 1) {
        item { TitleWithDivider(text = stringResource(hostLabel), gradient = lineGradients) }
    }
    // Each person becomes its own lazy item, so rows are composed only when scrolled into view.
    hosts.forEach { host ->
        item {
            CardIconAndName(
                modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                    // Only an explicit false blocks navigation; a host whose publish is null still
                    // opens the detail screen.
                    if (host.publish == false) return@clickable
                    // A null id becomes an empty string in the route parameter.
                    navController.navigate(PersonDetailScreen.instance.getRuteWithParameters(host.id.orEmpty()))
                },
                fullName = host.fullName,
                image = host.avatarUrl
            )
        }
    }
    // Unlike hosts, a single guest still gets the guest title.
    if (guests.size > 0) {
        item { TitleWithDivider(text = stringResource(R.string.guest_label), gradient = lineGradients) }
        guests.forEach { guest ->
            item {
                CardIconAndName(
                    modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                        // The log is sent on every guest tap, published or not, using empty
                        // strings for missing name or id.
                        firebaseService?.logEvent(
                            Events.ClickGuestVideoEvent,
                            listOf(LogData("guest_name", guest.fullName.orEmpty()), LogData("guest_id", guest.id.orEmpty()))
                        )
                        // Guests need publish to be exactly true, so a null value does not
                        // navigate, which is the reverse of the host rule.
                        if (guest.publish == true) {
                            navController.navigate(PersonDetailScreen.instance.getRuteWithParameters(guest.id.orEmpty()))
                        }
                    },
                    fullName = guest.fullName,
                    image = guest.avatarUrl
                )
            }
        }
    }
}

/**
 * Rows of the older hosts modal: hosts or authors (title by content type) and guests.
 */
private fun LazyListScope.loadHostAndAuthorsOldItems(
    firstHost: HostData?,
    person: List<HostData>,
    type: TypeContent,
    firstGuest: HostData?,
    lineGradients: Brush,
    interactionSource: MutableInteractionSource,
    onClose: () -> Unit,
    navController: NavController,
    firebaseService: FirebaseService?
) {
    // Shared by host and guest rows: unpublished people do nothing, and published ones close the
    // modal and then navigate.
    val openPerson: (HostData) -> Unit = { data ->
        if (data.isPublished) {
            onClose()
            navController.navigate(PersonDetailScreen.instance.getRuteWithParameters(data.id))
        }
    }
    if (firstHost != null) {
        item {
            // Video, Podcast and Program content titles the section as hosts; every other type
            // uses the authors label, though both roles are listed beneath it.
            val title = when (type) {
                TypeContent.Video, TypeContent.Podcast, TypeContent.Program -> stringResource(R.string.host_label)
                else -> stringResource(R.string.author_label)
            }
            TitleWithDivider(text = title, gradient = lineGradients)
        }
        // Entries with any role other than these three strings appear in neither section.
        person.filter { it.role == "Host" || it.role == "Author" }.forEach { data ->
            item {
                CardIconAndName(
                    modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) { openPerson(data) },
                    fullName = data.fullName,
                    image = data.image
                )
            }
        }
    }
    if (firstGuest != null) {
        item { TitleWithDivider(text = stringResource(R.string.guest_label), gradient = lineGradients) }
        // Role matching is exact and case-sensitive, so "guest" would be left out.
        person.filter { it.role == "Guest" }.forEach { data ->
            item {
                CardIconAndName(
                    modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                        // The logging happens before openPerson, so it still runs when the guest
                        // is unpublished and no navigation follows.
                        firebaseService?.logEvent(
                            Events.ClickGuestVideoEvent,
                            listOf(LogData("guest_name", data.fullName), LogData("guest_id", data.id))
                        )
                        openPerson(data)
                    },
                    fullName = data.fullName,
                    image = data.image
                )
            }
        }
    }
}
