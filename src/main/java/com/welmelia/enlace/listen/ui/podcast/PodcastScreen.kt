package com.welmelia.enlace.listen.ui.podcast

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.welmelia.enlace.R
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ExpandingText
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.TopAppBarAppActionsWhitBackground
import com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel
import com.welmelia.enlace.common.ui.common.shimmerBackground
import com.welmelia.enlace.common.ui.search.SearchOldScreen
import com.welmelia.enlace.common.ui.search.SearchScreen
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl

class PodcastScreen private constructor() : AnimationScreen() {
    override val route = "Detail_Podcast"
    override val title = "Podcast Screen"
    override val parameters = "?id={id}"
    override val routeWithParameters = "$route$parameters"
    override val routesDeeplink = listOf("/podcast/{id}", "/home/podcast/{id}")
    override val needSessionActive = true

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        val id = backstackEntry.arguments?.getString("id") ?: ""
        PodcastScreenBody(appState.navController, id)
    }

    override fun getEnterTransition(route: String): EnterTransition? = slideInHorizontally
    override fun getPopExitTransition(route: String): ExitTransition? = slideOutHorizontally

    companion object {
        val instance = PodcastScreen()
    }
}

@Composable
fun PodcastScreenBody(
    navController: NavController,
    contentId: String,
    podcastViewModel: PodcastViewModel = hiltViewModel(),
    ratingViewModel: RatingStarViewModel = hiltViewModel()
) {

    // Keyed on isPlaying, so this reruns on every play/pause change. On pause the accumulated
    // screen time is sent first and the timer paused after, so the sent value still holds the
    // running period; on play the timer starts again.
    LaunchedEffect(podcastViewModel.isPlaying) {
        //Envio y limpio el timer para el analytics
        if (!podcastViewModel.isPlaying) {
            podcastViewModel.sendTimeScreen()
            podcastViewModel.pauseTimeScreen()
        } else
            podcastViewModel.startTimeScreen()
    }

    // Phone variant: screen tracking uses the "podcast_" prefix and the content id as screen id.
    TrackedScreen(
        PodcastScreen.instance,
        prefix = "podcast_",
        contentId = contentId,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = podcastViewModel.firebaseService
    )

    PodcastLayout(
        navController,
        contentId,
        podcastViewModel,
        ratingViewModel,
        false
    )
}

@Composable
fun PodcastScreenTabletBody(
    navController: NavController,
    contentId: String,
    podcastViewModel: PodcastViewModel = hiltViewModel(),
    ratingViewModel: RatingStarViewModel = hiltViewModel()
) {

    // Tablet variant: tracked with no prefix and without the play-state timer effect the phone
    // body uses.
    TrackedScreen(
        PodcastScreenTablet.instance,
        contentId = contentId,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = podcastViewModel.firebaseService
    )

    // Tablet content sits in a sheet with rounded top corners on the neutral background.
    Box(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp
                )
            )
            .background(EnlaceTheme.colors.neutralOne)
    ) {
    PodcastLayout(
        navController,
        contentId,
        podcastViewModel,
        ratingViewModel,
        true
    )
    }
}

@Composable
private fun PodcastLayout(
    navController: NavController,
    contentId: String,
    podcastViewModel: PodcastViewModel,
    ratingViewModel: RatingStarViewModel,
    isTablet: Boolean
) {

    // Logs the search event on every tap, while the navigation itself runs inside clickOnce.
    fun onclickSearch() {
        podcastViewModel.firebaseService.logEvent(Events.SearchEvent, listOf())
        ControlClickImpl.instance.clickOnce {
            // The flag picks between the new search route and the old one; the old route gets two
            // empty parameters.
            if (podcastViewModel.showNewSearch) {
                navController.navigate(SearchScreen.instance.route)
            } else {
                navController.navigate(SearchOldScreen.instance.getRuteWithParameters("", ""))
            }
        }
    }

    val state = podcastViewModel.state
    val windowInfo = rememberWindowInfo()

    ShowError(
        enumResultRepo = podcastViewModel.enumResultRepo,
        errorId = podcastViewModel.errorId,
        navController = navController
    ) {
        // Runs when the error is dismissed: the result goes back to Ok and the error id is cleared
        // so the same error is not shown again on the next recomposition.
        podcastViewModel.enumResultRepo = EnumResultRepo.Ok
        podcastViewModel.errorId = ""
    }

    // Always intercepts back. closePlayer is set before popping so the player is told to close
    // before this screen leaves the back stack.
    BackHandler(true) {
        podcastViewModel.closePlayer = true
        navController.popBackStack()
    }

    //Cuando la ventana aparece cargo los datos del podcast
    LaunchedEffect(Unit) {
        podcastViewModel.loadData(contentId, heightScreen = windowInfo.screenHeight)
    }

    Box(Modifier.fillMaxSize().safeDrawingPadding().background(EnlaceTheme.colors.neutralOne)
    ) {
        GlideImage(
            imageModel = { podcastViewModel.dataPodcast?.urlImage },
            modifier = Modifier.fillMaxHeight(0.7f).fillMaxWidth(),
            component = rememberImageComponent {
            })

        // Gradient over the cover image: top at 20% alpha, reaching full background colour at 20%
        // of the height on tablet and 45% on phone, so the text below stays readable.
        Box(
            Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        0f to EnlaceTheme.colors.neutralOne.copy(alpha = 0.2f),
                        (if (isTablet) 0.20f else 0.45f) to EnlaceTheme.colors.neutralOne
                    )
                ))


        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The phone layout carries its own top bar with search and close; on tablet it is left
            // out here.
            if (!isTablet) {
                TopAppBarAppActionsWhitBackground(
                    navController = navController,
                    actions = listOf {
                        IconButton(
                            onClick = {
                                onclickSearch()
                            },
                            modifier = Modifier.clearAndSetSemantics {
                                contentDescription =
                                    navController.context.getString(R.string.topbar_search_button)
                                onClick {
                                    onclickSearch()
                                    true
                                }
                            }
                        ) {
                            IconEnlace(IconsApp.Search, 18.sp, EnlaceTheme.colors.neutralThree)
                        }
                    },
                    actionClose = {
                        podcastViewModel.closePlayer = true
                    })
            }
            TopContent(
                modifier = Modifier
                    .padding(horizontal = if (isTablet) 60.dp else 10.dp)
                    .padding(top = if (isTablet) 44.dp else 26.dp),
                navController = navController,
                sessionManager = podcastViewModel.sessionManager,
                firebaseService = podcastViewModel.firebaseService,
                dataPodcast = podcastViewModel.dataPodcast,
                podcastViewModel = podcastViewModel,
                ratingStarViewModel = ratingViewModel
            )


            // Shows a placeholder until dataPodcast is set; a null description falls back to an
            // empty text.
            LazyComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (isTablet) 60.dp else 10.dp, vertical = 19.dp)
                    .height(30.dp),
                loading = podcastViewModel.dataPodcast == null
            ) {
                ExpandingText(
                    modifier = Modifier
                        .padding(horizontal = if (isTablet) 60.dp else 10.dp, vertical = 19.dp),
                    text = podcastViewModel.dataPodcast?.description ?: "",
                    styleDependsOnDevice = true
                )
            }

            // Until an episode is selected, a 110dp shimmer block stands where the player will be.
            if (podcastViewModel.selectedPodcastItem != null) {
                PlayerPodcast(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = if (isTablet) 60.dp else 10.dp
                        )
                        .align(Alignment.CenterHorizontally),
                    podcastViewModel = podcastViewModel,
                    isTablet = isTablet
                )

            } else
                Box(
                    Modifier.padding(horizontal = if (isTablet) 60.dp else 10.dp).padding(bottom = 10.dp)
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .width(460.dp)
                            .height(110.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .shimmerBackground()
                    )
                }

            LazyColumn(
                Modifier
                    .padding(horizontal = if (isTablet) 60.dp else 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keys come from item ids and are forced with !!, so every episode in state.items
                // must carry a non-null, unique id or the list throws while composing.
                items(state.items.size, key = { index ->
                    state.items[index].id!!
                }) { index ->

                    val item = state.items[index]

                    // Paging trigger: composing the last row asks for the next page, unless the
                    // end is reached or a load is running. With 20 items, index 19 fires it once;
                    // the isLoading check keeps recompositions of that row from firing it again.
                    if (index >= state.items.size - 1 && !state.endReached && !state.isLoading) {
                        podcastViewModel.loadNextEpisodes()
                    }

                    // String equals on a nullable receiver: with no selection this compares null
                    // to item.id and is false, so no row shows the playing layout.
                    if (podcastViewModel.selectedPodcastItem?.id.equals(item.id)) {
                        IsPlayingPodcastItem(
                            item = item,
                            isPlay = podcastViewModel.isPlaying,
                            podcastViewModel.percentageSlider
                        ) {
                            podcastViewModel.playPause()
                        }
                    } else {
                        // Tapping another episode plays it by its index in the list; tapping the
                        // current one toggles play/pause.
                        PodcastItem(item) {
                            podcastViewModel.playFromList(index)
                        }
                    }
                }
            }

            // The shimmer shows while either the list state or the view model reports loading: a
            // 200dp header block and quantityItemsShimmer pairs of title/subtitle bars.
            if (state.isLoading || podcastViewModel.isLoading) {
                Column(
                    Modifier.padding(horizontal = if (isTablet) 60.dp else 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        Modifier
                            .background(EnlaceTheme.colors.neutralOne)
                            .width(400.dp)
                            .height(200.dp)
                            .clip(RoundedCornerShape(10.dp))
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .width(400.dp)
                                .height(200.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .shimmerBackground()
                        )
                    }
                    LazyColumn(
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        items(
                            podcastViewModel.quantityItemsShimmer
                        ) {
                            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .width(260.dp)
                                        .height(20.dp)
                                        .clip(RoundedCornerShape(10.dp))
                                        .shimmerBackground()
                                )

                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .width(260.dp)
                                        .height(14.dp)
                                        .clip(RoundedCornerShape(10.dp))
                                        .shimmerBackground()
                                )
                            }

                        }
                    }
                }
            }
        }
    }
}
