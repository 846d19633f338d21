/*
 * Builds the top block of a mini detail view in Compose: a cover, then a title, an organization
 * line, a program or host line, and an optional host row. TopContentDetail reads content, model,
 * isLoading, accessibility data and the services from GenericMiniDetailViewModel and passes them
 * to CoverContentDetail and TextsContent, so the view model holds all the state. Taps either
 * navigate through the NavController to an organization, program or person detail route, or call
 * back into the view model to show the host view. Each visible block goes to LazyComponent
 * together with the loading flag and a fixed-size modifier.
 */
package com.welmelia.enlace.common.ui.common.miniDetail.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.common.ui.common.TextH8
import com.welmelia.enlace.common.ui.common.catalog.content.CoverCallbacks
import com.welmelia.enlace.common.ui.common.catalog.content.CoverContent
import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetailViewModel
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.ui.organization.OrganizationDetailScreen
import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import com.welmelia.enlace.shared.common.domain.model.miniDetail.MiniDetailModel
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.util.isNotNullOrEmpty
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailScreen

/**
 * Stacks the cover column, then aboveCoverContent, then the texts, so aboveCoverContent sits below
 * the cover here. The cover is skipped entirely when viewModel.content is null, but TextsContent
 * is always composed.
 */
@Composable
fun TopContentDetail(
    viewModel: GenericMiniDetailViewModel,
    navController: NavController,
    aboveCoverContent: @Composable () -> Unit = {},
    onClickCover: (() -> Unit)?,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // lock is true only when model.ppv is non-null and parentPpv is exactly true. A null
            // model or a null parentPpv gives false, so the cover shows no lock.
            viewModel.content?.let { coverContent ->
            CoverContentDetail(
                content = coverContent,
                isLoading = viewModel.isLoading,
                navController = navController,
                firebaseService = viewModel.firebaseService,
                fileManager = viewModel.fileManager,
                lock = viewModel.model?.ppv != null && viewModel.model?.parentPpv == true,
                onClick = onClickCover,
            )
            }
        }
        aboveCoverContent.invoke()
        // showHost is wrapped in a lambda, so viewModel.showHostView runs only when a host label
        // or host row is tapped, not during composition.
        TextsContent(
            isLoading = viewModel.isLoading,
            model = viewModel.model,
            data = viewModel.accessibility,
            controller = navController,
            showHost = {
                viewModel.showHostView()
            },
        )
    }
}

/**
 * Lays out three parts in an 8dp-spaced column: the title, a row with the organization, a divider
 * and either the program or the host, and a separate host row that appears only when a program
 * exists.
 */
@Composable
internal fun TextsContent(
    isLoading: Boolean,
    model: MiniDetailModel?,
    data: MiniDetailAccessibilityData,
    controller: NavController,
    showHost: () -> Unit,
) {
    // Used only to resolve string resources for the accessibility labels and content descriptions
    // below.
    val contexto = LocalContext.current
    // Only the divider height depends on this; Expanded width gets a taller divider.
    val windowInfo = rememberWindowInfo()

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title slot is fixed at 20dp high, while TextH3 allows up to two lines inside it.
        val modifierTitle =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .height(20.dp)
        LazyComponent(modifier = modifierTitle, loading = isLoading) {
            model?.title?.let { title ->
                TextH3(
                    text = title,
                    modifier =
                        Modifier
                            .padding(vertical = 4.dp)
                            .semantics(mergeDescendants = false) {
                                // mergeDescendants is false, so the title keeps its own node. A
                                // screen reader reads the accessibility prefix and then the title,
                                // separated by one space.
                                contentDescription = "${data.titlePrefix} ${title}"
                            },
                    maxLines = 2,
                )
            }
        }

        LazyComponent(
            modifier = Modifier.fillMaxWidth().height(10.dp),
            loading = isLoading,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Whenever LazyComponent composes this lambda, model must be non-null, because
                // model!! throws otherwise. After this check the compiler smart-casts model, so
                // later lines use it without !!.
                if (model!!.organization?.name.isNotNullOrEmpty()) {
                    TextH8(
                        text = model.organization?.name ?: "",
                        modifier =
                            Modifier
                                .padding(0.dp)
                                .semantics(mergeDescendants = false) {
                                    // The organization name is read first, followed by the
                                    // resolved ministery_mini_detail string.
                                    contentDescription =
                                        "${model.organization?.name} ${contexto.getString(R.string.ministery_mini_detail)}"
                                }
                                .align(Alignment.CenterVertically)
                                .clickable {
                                    // A missing organization id is passed to the route as an empty
                                    // string rather than blocking navigation.
                                    controller.navigate(
                                        OrganizationDetailScreen.instance.getRuteWithParameters(id = model.organization?.id ?: ""),
                                    )
                                },
                    )
                }
                // The divider depends only on program or host. It still appears when no
                // organization label was drawn, and it is 18dp tall on Expanded width or 14dp
                // otherwise.
                if (model.program != null || model.host != null) {
                    Box(
                        modifier =
                            Modifier
                                .padding(horizontal = 8.dp)
                                .width(1.dp)
                                .height(if (windowInfo.screenWidthInfo == WindowInfo.WindowType.Expanded) 18.dp else 14.dp)
                                .background(color = EnlaceTheme.colors.neutralFour)
                                .align(Alignment.CenterVertically),
                    )
                }
                // The program takes precedence. When both program and host are set, the program
                // goes here and the host moves to the separate row added at the end of this
                // column.
                if (model.program != null) {
                    TextH8(
                        text = model.program ?: "",
                        modifier =
                            Modifier
                                .align(Alignment.CenterVertically)
                                .clickable {
                                    controller.navigate(
                                        ProgramDetailScreen.instance.getRuteWithParameters(id = model.programId ?: ""),
                                    )
                                },
                    )
                } else if (model.host != null) {
                    TextH8(
                        text = model.host!!,
                        modifier =
                            Modifier
                                .clearAndSetSemantics {
                                    // clearAndSetSemantics replaces the semantics of the text with
                                    // one label. With more than one host it reads a generic
                                    // host-and-guest list string; otherwise the label is built
                                    // from the first host's fullName, the click hint and the host
                                    // prefix.
                                    contentDescription =
                                        if (model.hosts.count() > 1) {
                                            contexto.getString(R.string.GenericMiniDetail_open_list_host_and_guest)
                                        } else {
                                            val host: Host? = model.hosts.firstOrNull()
                                            "${host?.fullName}, ${contexto.getString(R.string.click_to_open_host)} ${data.hostPrefix}"
                                        }
                                }.clickable {
                                    // showHost runs on every tap. Navigation to the person detail
                                    // screen follows only when there is exactly one host, at most
                                    // one guest, and that host's publish is true. For example, one
                                    // published host with two guests only opens the host view.
                                    showHost()
                                    val host: Host? = model.hosts.firstOrNull()
                                    if (model.hosts.count() == 1 && model.guests.count() <= 1 && host?.publish == true) {
                                        controller.navigate(
                                            PersonDetailScreen.instance.getRuteWithParameters(id = host.id ?: ""),
                                        )
                                    }
                                }.align(Alignment.CenterVertically),
                    )
                }
            }
        }

        // This row exists only when a program took the slot above. Its label and tap rules copy
        // those of the inline host text, so changes to one should be made to both.
        if (model?.program != null) {
            Row(
                modifier =
                    Modifier
                        .clearAndSetSemantics {
                            contentDescription =
                                if (model.hosts.count() > 1) {
                                    contexto.getString(R.string.GenericMiniDetail_open_list_host_and_guest)
                                } else {
                                    val host: Host? = model.hosts.firstOrNull()
                                    "${host?.fullName}, ${contexto.getString(R.string.click_to_open_host)} ${data.hostPrefix}"
                                }
                        }.clickable {
                            showHost()
                            val host: Host? = model.hosts.firstOrNull()
                            if (model.hosts.count() == 1 && model.guests.count() <= 1 && host?.publish == true) {
                                controller.navigate(
                                    PersonDetailScreen.instance.getRuteWithParameters(id = host.id ?: ""),
                                )
                            }
                        },
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LazyComponent(
                    Modifier.width(150.dp).height(10.dp),
                    loading = isLoading,
                ) {
                    // With no hosts or a null fullName, nothing is drawn inside the 150dp slot.
                    // The name is capped at 120dp and one line, leaving room for the avatar icon
                    // and the 5dp spacing.
                    model.hosts.firstOrNull()?.fullName?.let { hostName ->
                        IconEnlace(IconsApp.AvatarIcon, 18.sp, EnlaceTheme.colors.white)
                        TextB3(hostName, modifier = Modifier.sizeIn(maxWidth = 120.dp), maxLines = 1)
                    }
                }
            }
        }
    }
}

/**
 * Draws the cover clipped to 8dp rounded corners at content.width by content.height, read as dp,
 * inside a Box. aboveCoverContent is layered over it at the top start.
 */
@Composable
fun CoverContentDetail(
    content: ContentBase,
    isLoading: Boolean,
    navController: NavController,
    firebaseService: FirebaseService?,
    fileManager: FileManager?,
    aboveCoverContent: @Composable () -> Unit = {},
    lock: Boolean,
    onClick: (() -> Unit)? = null,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        LazyComponent(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(content.height.dp)
                    .width(content.width.dp),
            loading = isLoading,
        ) {
            // The tap on the cover forwards onClick, which may be null. A long press is given an
            // empty lambda, so it does nothing here.
            CoverContent(
                content = content,
                navController = navController,
                firebaseService = firebaseService,
                fileManager = fileManager,
                idContentToReload = "",
                showLock = lock,
                callbacks =
                    object : CoverCallbacks() {
                        override val openContent: (() -> Unit)? = onClick
                        override val longPressOpenContent: () -> Unit = {}
                    },
            )
        }
        // Box draws later children on top of earlier ones, so this overlay must come after
        // LazyComponent to appear above the cover. TopContentDetail never passes it, so there it
        // uses the empty default.
        aboveCoverContent.invoke()
    }
}

@PreviewLightDark
@Composable
private fun CoverContentDetailPreview() {
    EnlaceTheme {
    }
}
