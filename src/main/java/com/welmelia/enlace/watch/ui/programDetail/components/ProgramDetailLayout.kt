/*
 * Builds the program detail screen in Compose: a fixed hero image sits behind a LazyColumn that
 * scrolls a hero overlay, the program info block, one row per episode, shimmer placeholders while
 * loading, and a trailing spacer. A season picker dialog is drawn over it when its flag is set.
 * ProgramDetailLayout reads the view model's state and programData, wraps navigation and toggles
 * in remembered lambdas, and passes them down to the item composables, which share the
 * MutableState objects it owns. The smaller composables render the organization, hosts, more/less
 * toggle, episode rows and season chip, and most of them log a FirebaseService event before
 * navigating or opening UI. openPpv writes the pay-per-view fields on the view model and sets
 * showModalPPV last.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.ShimmerProgramEpisode
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.common.ui.common.TextH8
import com.welmelia.enlace.common.ui.common.catalog.content.ProgressBar
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel
import com.welmelia.enlace.common.ui.organization.OrganizationDetailScreen
import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen
import com.welmelia.enlace.shared.common.data.service.AndroidFirebaseService
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.Episode
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

@Composable
fun ProgramDetailLayout(
    navController: NavController,
    viewModel: ProgramDetailViewModel,
    isTablet: Boolean,
    modifier: Modifier = Modifier,
    viewModelGenericAction: GenericActionOldViewModel?
) {
    val state = viewModel.state
    // Single flag shared by ProgramDetailItems, which can raise it, and by the dialog at the
    // bottom, which renders only while it is true and gets it back through DismissSeasonSelect and
    // SeasonChosen.
    val showSelectSeason = remember { mutableStateOf(false) }
    // Hero height: phones use 220dp and tablets add 120dp, giving 340dp. The raw value 220 is also
    // handed to the hero item.
    val baseHeight = remember { 220.dp }

    // Remembered without keys, so it keeps the viewModel and navController of the first
    // composition but reads their values on each call. A total of 3 seasons gives "3 " plus the
    // seasons string. A total of 1, 0 or null leaves the string empty, and ifEmpty falls back to
    // totalRowsEpisodes, e.g. "12 " plus the episodes string.
    val getSeasons: () -> String = remember {
        {
            val seasons =
                if ((viewModel.programData?.seasons?.total ?: 0) > 1) {
                    "${viewModel.programData?.seasons?.total} ${navController.context.getString(R.string.seasons)}"
                } else ""
            seasons.ifEmpty { "${viewModel.totalRowsEpisodes} ${navController.context.getString(R.string.episodes)}" }
        }
    }

    // Builds a VideoPlayerNavigation for the given id and invokes it inside
    // ControlClickImpl.instance.clickOnce. The same lambda is shared by the hero, the info block
    // and every episode row.
    val goToVideoPlayer = remember {
        { videoId: String ->
            ControlClickImpl.instance.clickOnce {
                VideoPlayerNavigation(videoId, viewModel, navController)()
            }
        }
    }
    val goToMiniDetail = remember {
        { videoId: String ->
            ControlClickImpl.instance.clickOnce {
                MiniDetailNavigation(videoId, viewModel, navController)()
            }
        }
    }

    val expandedInfo = remember { mutableStateOf(false) }
    // Inverts expandedInfo. Both the state and this toggle go to ProgramDetailItems, so
    // MoreLessInfo there reads and flips the same value.
    val changeExpandedState = remember { { expandedInfo.value = !expandedInfo.value } }

    val lazyState = rememberLazyListState()
    val startYGradientHero = remember { mutableStateOf(0f) }
    // derivedStateOf means readers of scrollOffset are invalidated only when the first visible
    // item's pixel offset actually changes.
    val scrollOffset = remember { derivedStateOf { lazyState.firstVisibleItemScrollOffset } }
    // Calculate the gradient initial position
    if (lazyState.isScrollInProgress) {
        // The gradient start is written only while a scroll is running, so after the list settles
        // it keeps the last offset seen. The same MutableState is also handed to the hero item.
        startYGradientHero.value = scrollOffset.value.toFloat()
    }

    // The start y is minOf(0, offset / 100). An offset of 250 gives 2.5, and minOf turns it into
    // 0, so any non-negative stored offset starts the fade at the top. The end at positive
    // infinity stretches the transparent-to-neutralOne fade over the whole height.
    val gradient =
        Brush.verticalGradient(
            listOf(Color.Transparent, EnlaceTheme.colors.neutralOne),
            minOf(0f, (startYGradientHero.value / 100f)),
            Float.POSITIVE_INFINITY,
        )

    // Children of a Box stack in order, so the LazyColumn draws over the fixed hero image and its
    // first item can overlay it while scrolling.
    Box(modifier = modifier.fillMaxSize()) {
        // Hero image Fixed
        Box(
            modifier =
                Modifier.height(
                    if (isTablet) baseHeight + 120.dp else baseHeight,
                ),
        ) {
            // Shows LazyComponent's loading state until programData is non-null, then the cropped,
            // rounded program image.
            LazyComponent(
                modifier =
                    Modifier
                        .height(
                            if (isTablet) baseHeight + 120.dp else baseHeight,
                        ).fillMaxWidth(),
                loading = viewModel.programData == null,
            ) {
                LoadImageWithoutCache(
                    url = viewModel.programData?.imageUrl ?: "",
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // Scroll for data
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(0.dp),
            state = lazyState,
        ) {
            // Hero
            item {
                ProgramDetailHeroItem(
                    startYGradientHero,
                    isTablet,
                    baseHeight.value,
                    gradient,
                    goToVideoPlayer,
                    viewModel,
                    navController,
                )
            }

            // Program Info
            item {
                // viewModelGenericAction is asserted non-null here, so passing null throws a
                // NullPointerException as soon as this item is composed.
                ProgramDetailItems(
                    viewModel,
                    state,
                    getSeasons,
                    expandedInfo,
                    navController,
                    changeExpandedState,
                    viewModelGenericAction!!,
                    goToVideoPlayer,
                    showSelectSeason,
                )
            }

            // Episodes
            items(state.items.size, key = { it -> VideoIdAt(state)(it) }) { index ->
                EpisodeItemContent(state, viewModel, goToVideoPlayer, goToMiniDetail)(this, index)
            }

            // Spacer with loading
            if (state.isLoading || viewModel.loadingSeasonData) {
                // Ten shimmer rows follow the real episodes while either the paged state or a
                // season switch is loading. Episode rows above are keyed by VideoIdAt, and
                // LazyColumn requires those keys to be unique.
                items(10) { ShimmerProgramEpisode() }
            }

            // Spacer empty
            item { Spacer(modifier = Modifier.height(1.dp)) }
        }
    }

    // Modal Select Season
    if (showSelectSeason.value) {
        // Dismissing by back or outside tap only clears the flag. usePlatformDefaultWidth = false
        // lets SeasonSelectControl size itself instead of taking the platform dialog width.
        Dialog(
            onDismissRequest = remember(showSelectSeason) { { showSelectSeason.value = false } },
            properties =
                DialogProperties(
                    securePolicy = SecureFlagPolicy.SecureOff,
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = true,
                ),
        ) {
            // A chosen season id goes to SeasonChosen together with the flag. The dismiss lambda
            // is re-created only if the flag object changes.
            SeasonSelectControl(
                viewModel.programData?.seasons,
                viewModel.seasonSelected,
                remember(showSelectSeason) { { DismissSeasonSelect(showSelectSeason)() } },
                navController.context,
            ) { seasonId -> SeasonChosen(viewModel, showSelectSeason)(seasonId) }
        }
    }
}

/**
 * Only mutates view model fields. days is narrowed with toInt, so values outside the Int range
 * wrap. showModalPPV is set after the other fields, which gives them their values before the flag
 * changes.
 */
internal fun openPpv(
    model: ProgramDetailViewModel,
    action: String,
    price: String,
    days: Long = 0,
) {
    model.actionPPV = action
    model.pricePPV = price
    model.daysPPV = days.toInt()
    model.backRoutePPV = "true"
    model.showModalPPV = true
}

@Composable
internal fun OrganizationItem(
    organization: String,
    organizationId: String,
    firebaseService: FirebaseService,
    navController: NavController,
) {
    // The column's click only logs the organization event. The inner TextB2 has its own clickable
    // that consumes taps on the name, so tapping the name navigates without this log, and tapping
    // the heading logs without navigating.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
        modifier =
            Modifier.clickable {
                firebaseService.logEvent(
                    Events.OrganizationProgramEvent,
                    listOf(LogData("organization_name", organization)),
                )
            },
    ) {
        TextH4(text = stringResource(R.string.ministry))
        TextB2(
            text = organization,
            modifier =
                Modifier.clickable {
                    // Navigates to the organization detail route built from organizationId.
                    navController.navigate(
                        OrganizationDetailScreen.instance.getRuteWithParameters(organizationId),
                    )
                },
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewMinistryItem() {
    EnlaceTheme {
        OrganizationItem(
            organization = "Sample Organization",
            organizationId = "id",
            firebaseService = AndroidFirebaseService(LocalContext.current),
            navController = rememberNavController(),
        )
    }
}

@Composable
internal fun HostsItem(
    hosts: List<Host>,
    firebaseService: FirebaseService,
    navController: NavController,
) {
    // Wraps each host name in a "HOST" annotation whose value is the host id, joining names with
    // ", ". Three hosts A, B and C give "A, B, C" with three annotated ranges. host.id!! throws if
    // any host lacks an id, and a null fullName yields an empty range that cannot be tapped.
    val annotatedHosts =
        buildAnnotatedString {
            hosts.forEachIndexed { index, host ->
                val fullName = host.fullName ?: ""
                val id = host.id!!
                pushStringAnnotation(tag = "HOST", annotation = id)
                append(fullName)
                pop()
                if (index < hosts.size - 1) {
                    append(", ")
                }
            }
        }

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TextH4(text = stringResource(R.string.hosts))
        ClickableText(
            text = annotatedHosts,
            style =
                EnlaceTheme.typography.body2.copy(
                    color = EnlaceTheme.colors.white,
                ),
            onClick = { offset ->
                annotatedHosts
                    .getStringAnnotations(tag = "HOST", start = offset, end = offset)
                    .firstOrNull()
                    ?.let { annotation ->
                        val host =
                            hosts.find {
                                // Maps the tapped annotation back to its host by id. With
                                // duplicate ids, find returns the first match. Taps on the ", "
                                // separators hit no annotation and do nothing.
                                it.id == annotation.item
                            }
                        val datas =
                            arrayOf(
                                LogData("host_id", annotation.item),
                                LogData("host_name", host?.fullName ?: ""),
                            )
                        // The host event is logged for every annotated tap. Navigation to the
                        // person detail route happens only when publish is true.
                        firebaseService.logEvent(Events.HostProgramEvent, datas.toList())
                        if (host?.publish ==
                            true
                        ) {
                            navController.navigate(
                                PersonDetailScreen.instance.getRuteWithParameters(host.id ?: ""),
                            )
                        }
                    }
            },
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewHostsItem() {
    EnlaceTheme {
        // Three hosts with ids "1" to "3" and publish = false, so taps in the preview only log.
        HostsItem(
            hosts = (1..3).toList().map { Host(it.toString(), "Host Test", publish = false) },
            firebaseService = AndroidFirebaseService(LocalContext.current),
            navController = rememberNavController(),
        )
    }
}

@Composable
internal fun MoreLessInfo(
    expanded: Boolean,
    changeExpandedState: () -> Unit,
) {
    // The context is captured because the semantics block is not composable and cannot call
    // stringResource.
    val context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .clickable(onClick = remember(changeExpandedState) { { changeExpandedState() } })
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the child text and icon semantics, so
                    // accessibility services announce one action description that flips with the
                    // expanded state.
                    contentDescription =
                        if (expanded) {
                            context.getString(R.string.click_to_less_info)
                        } else {
                            context.getString(R.string.click_to_more_info)
                        }
                },
    ) {
        TextH8(
            text = if (expanded) stringResource(R.string.less_info) else stringResource(R.string.more_info),
            color = EnlaceTheme.colors.neutralFour,
        )
        IconEnlace(
            itemIconApp = if (expanded) IconsApp.ArrowUp else IconsApp.ArrowDown,
            fontSize = 10.sp,
            color = EnlaceTheme.colors.neutralFour,
        )
    }
}

@Composable
internal fun EpisodeItem(
    episode: Episode,
    goToPlayer: () -> Unit,
    goToMiniDetail: () -> Unit,
    firebaseService: FirebaseService,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .background(EnlaceTheme.colors.neutralOne)
                .padding(horizontal = 15.dp, vertical = 12.dp)
                .pointerInput(Unit) {
                    // A tap goes to the player and a long press to the mini detail, each through a
                    // helper that also receives firebaseService and the episode. The detector is
                    // keyed on Unit, so it is not restarted when these parameters change.
                    detectTapGestures(
                        onTap = { EpisodeItemPlayClick(firebaseService, episode, goToPlayer)(it) },
                        onLongPress = { EpisodeItemMiniDetailClick(firebaseService, episode, goToMiniDetail)(it) },
                    )
                },
    ) {
        // consumption is parsed as a float. A missing or unparsable value gives null, and no
        // progress bar is drawn.
        val isConsumable = episode.consumption?.toFloatOrNull()
        Box(
            modifier =
                Modifier
                    .width(159.dp)
                    .height(89.dp)
                    .clip(RoundedCornerShape(12.dp)),
        ) {
            LoadImageWithoutCache(
                url = episode.thumbnailUrl ?: "",
                modifier = Modifier.width(159.dp).height(89.dp),
            )
            isConsumable
                ?.takeIf { it > 0 }
                ?.let {
                    // Values above 1 are read as percentages and scaled, so "45" becomes 0.45,
                    // while "0.3" or "1" are used as given. Zero and negative values were already
                    // filtered out by takeIf.
                    ProgressBar(
                        showProgressBar = true,
                        progress = if (it > 1) it / 100 else it,
                        modifier =
                            Modifier
                                .align(Alignment.BottomCenter)
                                .matchParentSize(),
                    )
                }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TextB1(
                text = episode.fullTitle ?: "",
                textAlign = TextAlign.Start,
            )
            // The description is capped at four lines so the row height stays bounded next to the
            // 89dp thumbnail.
            TextB3(
                text = episode.description ?: "",
                maxLines = 4,
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun EpisodeItemPreview() {
    EnlaceTheme {
        EpisodeItem(
            episode =
                Episode(
                    id = "1",
                    title = "Temporada 1 • Martes 23 de julio",
                    fullTitle = "Programa de ejemplo",
                    description =
                        "Programa de ejemplo es un programa de televisión. Habla de las noticias que suceden en la región desde el deporte, la gastronomía, nuestras zonas turisticas.",
                    thumbnailUrl = "",
                ),
            goToPlayer = { },
            goToMiniDetail = { },
            firebaseService = AndroidFirebaseService(LocalContext.current),
        )
    }
}

/**
 * The log call is skipped when firebaseService is null, but setShowDialog(true) still runs.
 * clickable comes before padding, so the padded area also responds to taps.
 */
@Composable
internal fun SeasonSelect(
    firebaseService: FirebaseService?,
    programTitle: String,
    seasonSelected: Int,
    setShowDialog: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(EnlaceTheme.colors.neutralSix)
                .clickable {
                    firebaseService?.logEvent(
                        Events.SeasonProgramEvent,
                        listOf(LogData("program_name", programTitle)),
                    )
                    setShowDialog(true)
                }
                .padding(horizontal = 12.dp, vertical = 3.dp)
                .clearAndSetSemantics {
                    // One content description replaces the visible "SEASON n" text and arrow for
                    // accessibility.
                    contentDescription = context.getString(R.string.programDetailLayout_seasonSelect_label)
                },
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The season resource string is uppercased and followed by the selected number, e.g.
            // season 2 shows the uppercase label and 2.
            TextH8(text = "${stringResource(R.string.season).uppercase()} $seasonSelected")
            IconEnlace(IconsApp.ArrowDown, fontSize = 14.sp)
        }
    }
}

@PreviewLightDark
@Composable
private fun SelectSeasonPreview() {
    EnlaceTheme {
        SeasonSelect(
            AndroidFirebaseService(LocalContext.current),
            "AAAA",
            1,
        ) { }
    }
}
