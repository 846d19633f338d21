/*
 * Builds the program detail screen in Compose: a header image drawn behind a scrolling list that
 * holds a hero block, a details block, one row per episode, loading placeholders and a bottom
 * spacer, plus a season picker dialog. ProgramDetailLayout owns the screen-local state (dialog
 * visibility, expanded info, gradient start) and passes it, with remembered callbacks, down to the
 * sections, which read program and episode data from ProgramDetailViewModel. Episode rows send a
 * tap to the player and a long press to a mini detail, and each logs an event through
 * FirebaseService first. The season chip opens the dialog by calling a setter supplied by its
 * caller, and openPpv turns its arguments into a navigation route to the pay-per-view screen.
 */
package com.welmelia.enlace.common.ui.common.program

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.welmelia.enlace.common.navigation.AppScreens
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.common.ui.common.TextH8
import com.welmelia.enlace.common.ui.common.catalog.content.ProgressBar
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.Episode
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl
import com.welmelia.enlace.R
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

/**
 * The outer Box stacks its children, so the header image sits underneath the LazyColumn that is
 * drawn over it. The first-positioned items scroll across that image while it stays in place.
 */
@Composable
fun ProgramDetailLayout(
    navController: NavController,
    viewModel: ProgramDetailViewModel,
    isTablet: Boolean,
    modifier: Modifier = Modifier,
    viewModelGenericAction: GenericActionOldViewModel?,
) {
    val state = viewModel.state
    val showSelectSeason = remember { mutableStateOf(false) }
    val heightHeader = remember { 220.dp }
    // The label is built only when called, so it reads the current viewModel values at that time.
    // With more than one season it shows the season count. Otherwise the seasons part is empty and
    // it falls back to the episode count. For example, a total of 3 gives "3 <seasons>", and a
    // total of 1 or null with totalRowsEpisodes 12 gives "12 <episodes>".
    val getSeasons: () -> String = remember {
        {
            val returnSeasons =
                if ((viewModel.programData?.seasons?.total ?: 0) > 1) "${viewModel.programData?.seasons?.total} ${navController.context
                    .getString(R.string.seasons)}"
                else ""
            returnSeasons.ifEmpty { "${viewModel.totalRowsEpisodes} ${navController.context.getString(R.string.episodes)}" }
        }
    }

    // This is remembered with no keys, so children get the same lambda instance on every
    // recomposition. Each call to playVideo goes through ControlClickImpl.instance.clickOnce.
    val goToVideoPlayer: (String) -> Unit = remember {
        { videoId: String ->
            ControlClickImpl.instance.clickOnce {
                playVideo(videoId, viewModel, navController)
            }
        }
    }

    // Long-press counterpart of goToVideoPlayer. It is also wrapped in clickOnce and also
    // remembered once.
    val goToMiniDetail: (String) -> Unit = remember {
        { videoId: String ->
            ControlClickImpl.instance.clickOnce {
                openMiniDetail(videoId, viewModel, navController)
            }
        }
    }

    val expandedInfo = remember { mutableStateOf(false) }
    // This is a single toggle shared with DetailSection, which receives both the state and this
    // flipper.
    val changeExpandedState: () -> Unit = remember {
        {
            expandedInfo.value = !expandedInfo.value
        }
    }
    val configuration = LocalConfiguration.current
    // Remembered with no keys, so the width is read from the configuration in the first
    // composition only.
    val screenWidth = remember { configuration.screenWidthDp.dp }
    val lazyState = rememberLazyListState()
    // Holds the last scroll offset seen while scrolling. It is also handed to HeroSection as a
    // MutableState, so that section can read or write the same value.
    val startYGradientHero = remember { mutableStateOf(0f) }
    val scrollOffset by remember {
        derivedStateOf { lazyState.firstVisibleItemScrollOffset }
    }
    // logica para determinar un inicio visible del gradiente LinearGradient
    if (lazyState.isScrollInProgress) {
        // This writes state during composition, and it only happens while a scroll is running.
        // When scrolling stops, the last offset stays in place instead of resetting.
        startYGradientHero.value = scrollOffset.toFloat()
    }
    // startY is the stored offset divided by 100 and capped at 0. A positive offset such as 250
    // gives 2.5, which is clamped to 0. Only a negative stored value moves the start, for example
    // -300 gives -3. endY at infinity stretches the fade over the whole height of whatever uses
    // the brush.
    val gradient =
        Brush.verticalGradient(
            colors = listOf(Color.Transparent, EnlaceTheme.colors.neutralOne),
            startY = startYGradientHero.value.div(100f).coerceAtMost(0f),
            endY = Float.POSITIVE_INFINITY,
        )

    Box(
        modifier
            .fillMaxSize(),
    ) {
        // The header is 220dp on phones and 340dp on tablets. The same expression is repeated on
        // LazyComponent so the image fills exactly this box.
        Box(
            modifier =
                Modifier
                    .height(if (isTablet) heightHeader.plus(120.dp) else heightHeader),
        ) {
            // The second argument is true while programData is still null. A null imageUrl falls
            // back to an empty string rather than skipping the image call.
            LazyComponent(
                modifier =
                    Modifier
                        .height(
                            if (isTablet) heightHeader.plus(120.dp) else heightHeader,
                        ).fillMaxWidth(),
                viewModel.programData == null,
                content = {
                    LoadImageWithoutCache(
                        viewModel.programData?.imageUrl ?: "",
                        Modifier
                            .fillMaxWidth()
                            .clip(
                                RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 20.dp,
                                    bottomStart = 20.dp,
                                ),
                            ),
                        ContentScale.Crop,
                    )
                },
            )
        }

        LazyColumn(
            state = lazyState,
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            item {
                HeroSection(
                    startYGradientHero = startYGradientHero,
                    isTablet = isTablet,
                    heightHeader = heightHeader,
                    gradient = gradient,
                    goToVideoPlayer = goToVideoPlayer,
                    viewModel = viewModel,
                    navController = navController,
                )
            }
            item {
                DetailSection(
                    viewModel = viewModel,
                    state = state,
                    getSeasons = getSeasons,
                    expandedInfo = expandedInfo,
                    changeExpandedState = changeExpandedState,
                    navController = navController,
                    model = viewModelGenericAction,
                    screenWidth = screenWidth,
                    goToVideoPlayer = goToVideoPlayer,
                    showSelectSeason = showSelectSeason,
                )
            }
            // Keys come from episode ids, and LazyColumn requires keys to be unique, so two
            // episodes with the same id cannot both be listed. An index with no item yields the
            // key "null".
            items(
                count = state.items.size,
                key = { index ->
                    state.items.getOrNull(index)?.id.toString()
                },
            ) { index ->
                ItemContent(state, index, viewModel, goToVideoPlayer, goToMiniDetail)
            }
            // Ten shimmer rows are appended after any real episodes while either the page or a
            // season switch is loading. Already loaded rows therefore stay visible above the
            // placeholders.
            if (state.isLoading || viewModel.loadingSeasonData) {
                items(count = 10) {
                    ShimmerEpisodeItem()
                }
            }
            item {
                Spacer(modifier = Modifier.height(50.dp))
            }
        }
    }
    if (showSelectSeason.value) {
        // Setting usePlatformDefaultWidth to false lets the picker use the full window width. Both
        // the outside dismiss and the control's own close callback only reset showSelectSeason.
        Dialog(
            onDismissRequest = remember(showSelectSeason) { { showSelectSeason.value = false } },
            properties =
                DialogProperties(
                    securePolicy = SecureFlagPolicy.SecureOff,
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = true,
                ),
        ) {
            // selectSeason is invoked during composition, and its return value is passed in as the
            // selection handler.
            SeasonSelectControl(
                viewModel.programData?.seasons,
                viewModel.seasonSelected,
                remember(showSelectSeason) { { showSelectSeason.value = false } },
                navController.context,
                selectSeason(viewModel, showSelectSeason),
            )
        }
    }
}

/**
 * Every value becomes a string route parameter. contentType is always "program" and reloadHome is
 * always "true", and days defaults to 0, which is sent as "0".
 */
private fun openPpv(
    id: String,
    action: String,
    price: String,
    days: Long = 0,
    navController: NavController,
) {
    navController.navigate(
        AppScreens.PpvScreen.getRuteWithParameters(
            mapOf(
                "contentType" to "program",
                "contentId" to id,
                "action" to action,
                "price" to price,
                "days" to days.toString(),
                "reloadHome" to "true",
            ),
        ),
    )
}

/**
 * A click only logs OrganizationProgramEvent with the organization name. No navigation happens.
 */
@Composable
private fun OrganizationItem(
    organization: String,
    firebaseService: FirebaseService,
) {
    Column(
        modifier =
            Modifier.clickable {
                firebaseService.logEvent(
                    Events.OrganizationProgramEvent,
                    listOf(LogData("organization_name", organization)),
                )
            },
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TextH4(
            text = stringResource(R.string.ministry),
        )
        TextB2(
            text = organization,
        )
    }
}

@Preview(showSystemUi = true, showBackground = false)
@Composable
private fun PreviewMinistryItem() {
    EnlaceTheme {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            OrganizationItem("Organization", firebaseServiceImpl)
        }
    }
}

@Composable
private fun HostsItem(
    hosts: List<Host>,
    firebaseService: FirebaseService,
) {
    // Each host is formatted with formatHost and the results are joined with ", ". The same joined
    // string is both displayed and logged as host_name. Two hosts give "A, B".
    val hostStr =
        hosts.joinToString(", ") {
            it.formatHost()
        }
    Column(
        modifier =
            Modifier.clickable {
                firebaseService.logEvent(
                    Events.HostProgramEvent,
                    listOf(LogData("host_name", hostStr)),
                )
            },
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TextH4(
            text = stringResource(R.string.hosts),
        )
        TextB2(
            text = hostStr,
        )
    }
}

@Preview(showSystemUi = true, showBackground = false)
@Composable
private fun PreviewHostsItem() {
    EnlaceTheme {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            // Two hosts are passed so the preview shows the comma-joined form.
            HostsItem(
                listOf(Host(1, "Carla Rivas", "Lider de Adoración"), Host(2, "Carla Rivas", "Lider de Adoración")),
                firebaseServiceImpl,
            )
        }
    }
}

@Composable
private fun MoreLessInfo(
    expanded: Boolean,
    changeExpandedState: () -> Unit,
) {
    val context = LocalContext.current

    // clearAndSetSemantics replaces the child texts with a single description. That description
    // follows the current state, announcing "less info" when expanded and "more info" otherwise.
    Row(
        modifier =
            Modifier.clickable {
                changeExpandedState()
            }.clearAndSetSemantics {
                contentDescription =
                    if (expanded) {
                        context.getString(R.string.click_to_less_info)
                    } else {
                        context.getString(R.string.click_to_more_info)
                    }
            },
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextH8(
            text = if (expanded) stringResource(R.string.less_info) else stringResource(R.string.more_info),
            color = EnlaceTheme.colors.neutralFour,
        )
        // The arrow points up when expanded and down when collapsed, matching the label above.
        IconEnlace(
            itemIconApp = if (expanded) IconsApp.ArrowUp else IconsApp.ArrowDown,
            fontSize = 10.sp,
            color = EnlaceTheme.colors.neutralFour,
        )
    }
}

@Composable
private fun EpisodeItem(
    episode: Episode,
    goToPlayer: () -> Unit,
    goToMiniDetail: () -> Unit,
    firebaseService: FirebaseService,
) {
    // pointerInput is keyed on Unit, so the tap detector is set up once. It keeps the episode and
    // callbacks it captured until the row leaves composition.
    Row(
        modifier =
            Modifier
                .background(EnlaceTheme.colors.neutralOne)
                .padding(horizontal = 15.dp, vertical = 12.dp)
                .pointerInput(Unit) {
                    // A long press logs MiniDetailEpisodeProgramEvent and then opens the mini
                    // detail. A tap logs PlayEpisodeProgramEvent and then opens the player. Both
                    // run inside clickOnce, and the log comes before the navigation.
                    detectTapGestures(
                        onLongPress = {
                            ControlClickImpl.instance.clickOnce {
                                firebaseService.logEvent(
                                    Events.MiniDetailEpisodeProgramEvent,
                                    listOf(
                                        LogData("episode_name", episode.fullTitle),
                                    ),
                                )
                                goToMiniDetail()
                            }
                        },
                        onTap = {
                            ControlClickImpl.instance.clickOnce {
                                firebaseService.logEvent(
                                    Events.PlayEpisodeProgramEvent,
                                    listOf(
                                        LogData("episode_name", episode.fullTitle),
                                    ),
                                )
                                goToPlayer()
                            }
                        },
                    )
                },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .width(159.dp)
                    .height(89.dp)
                    .clip(RoundedCornerShape(12.dp)),
        ) {
            LoadImageWithoutCache(
                episode.thumbnailUrl ?: "",
                Modifier
                    .width(159.dp)
                    .height(89.dp),
            )
            // consumption is a string. A null or unparsable value counts as 0, and then no bar is
            // drawn.
            val progressIndicator =
                episode.consumption?.toFloatOrNull() ?: 0f
            if (progressIndicator > 0) {
                ProgressBar(
                    modifier =
                        Modifier
                            .align(alignment = Alignment.BottomCenter)
                            .matchParentSize(),
                    true,
                    progress = progressIndicator.div(if (progressIndicator > 1) 100f else 1f),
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
            // The description is capped at four lines with an ellipsis so rows keep a bounded
            // height beside the fixed 159x89dp thumbnail.
            TextB3(
                text = episode.description ?: "",
                maxLines = 4,
                ellipsis = true,
            )
        }
    }
}

@Preview(showSystemUi = true, showBackground = false)
@Composable
private fun EpisodeItemPreview() {
    EnlaceTheme {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A consumption of "0.5" is at most 1, so it is used as a fraction and the preview
            // shows a half-filled progress bar.
            EpisodeItem(
                Episode(
                    1,
                    "Episode 1",
                    "https://example.com/thumbnail1.jpg",
                    "0.5",
                    description = "Episode 1 description",
                ),
                {},
                {},
                firebaseServiceImpl,
            )
        }
    }
}

/**
 * firebaseService is nullable so the chip can be shown without analytics. In that case a click
 * only calls setShowDialog(true).
 */
@Composable
private fun SeasonSelect(
    firebaseService: FirebaseService?,
    programTitle: String,
    seasonSelected: Int,
    setShowDialog: (state: Boolean) -> Unit,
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
                }.padding(horizontal = 12.dp, vertical = 3.dp)
                .clearAndSetSemantics {
                    // This replaces the visible "SEASON n" text with a fixed label, so the
                    // announcement does not include the selected season number.
                    contentDescription = context.getString(R.string.programDetailLayout_seasonSelect_label)
                },
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The season word is upper-cased and followed by the number, so season 2 reads "SEASON
            // 2" in that locale's uppercase.
            TextH8(
                text = "${stringResource(R.string.season).uppercase()} $seasonSelected",
            )
            IconEnlace(itemIconApp = IconsApp.ArrowDown, fontSize = 14.sp)
        }
    }
}

@Preview(showSystemUi = true, showBackground = false)
@Composable
private fun SelectSeasonPreview() {
    EnlaceTheme {
        // A null service means clicking in the preview runs only the empty dialog setter.
        SeasonSelect(null, "Title program", 1) {
        }
    }
}
