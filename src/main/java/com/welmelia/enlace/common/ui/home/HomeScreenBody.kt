/*
 * Builds the home screen: a hero carousel behind a lazy list of catalogs, a toolbar stacked on top
 * that slides away on scroll, plus error and wizard overlays. HomeScreenBody owns the shared UI
 * state (toolbar offset, bottom padding, hero position, first-item flag) and passes it into
 * ContentHome and ToolbarHome. ContentHome reports scrolling back through callbacks and a
 * NestedScrollConnection. On first entry the view model loads data once. Each time the back-stack
 * entry resumes, pending purchases, deeplinks and the missionary clip are checked.
 */
package com.welmelia.enlace.common.ui.home

import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.profile.ProfileMenuScreen
import com.welmelia.enlace.common.navigation.DeeplinkApp
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.lifecycleIsResumed
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.ScreenListState
import com.welmelia.enlace.common.ui.common.HeroView
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.LoadIconEPlus
import com.welmelia.enlace.common.ui.common.SearchApp
import com.welmelia.enlace.common.ui.common.ShimmerCatalogPodcast
import com.welmelia.enlace.common.ui.common.ShimmerCatalogVideo
import com.welmelia.enlace.common.ui.common.ShimmerCatalogsBooks
import com.welmelia.enlace.common.ui.common.ShimmerHero
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.catalog.HorizontalCatalog
import com.welmelia.enlace.common.ui.common.catalog.SetContentCatalogsEvents
import com.welmelia.enlace.common.ui.donate.DonateScreen
import com.welmelia.enlace.common.ui.missionaryClip.MissionaryClipScreen
import com.welmelia.enlace.common.ui.search.SearchOldScreen
import com.welmelia.enlace.common.ui.search.SearchScreen
import com.welmelia.enlace.common.ui.wizard.WizardScreen
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateHomeViewAndUser
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import kotlinx.coroutines.delay
import kotlin.math.roundToInt
import unnamed.isTablet

@OptIn(ExperimentalMaterialApi::class, com.google.accompanist.pager.ExperimentalPagerApi::class)
@Composable
fun HomeScreenBody(
    appState: EnlaceAppState,
    fromStack: NavBackStackEntry,
    currentMessage: IndicatorSuccessEnum,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // Index of the hero currently shown, set by HeroView through setPositionHero; onClickHero uses
    // it to index heroListResponse.
    var positionHero by remember { mutableStateOf(0) }

    TrackedScreen(
        screen = HomeScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = viewModel.firebaseService
    )

    val info: WindowInfo = rememberWindowInfo()

    // HeroView and ContentHome both receive this state, so swipes on either act on the same
    // carousel.
    val swipeState = rememberSwipeableState(SwipeDirection.Initial)

    // Vertical toolbar offset in dp: 0 when the toolbar is visible, -100 when hidden. It is
    // saveable, so it survives configuration changes, and animShow eases toward it over 500 ms.
    var show by rememberSaveable {
        mutableStateOf(0f)
    }
    val animShow by animateFloatAsState(targetValue = show, tween(500))

    // Bottom padding in dp of the toolbar's top box: 5 while the toolbar shows and 65 while it is
    // hidden, animated like show.
    var showScopeScroll by rememberSaveable {
        mutableStateOf(5f)
    }

    val animScopeScroll by animateFloatAsState(targetValue = showScopeScroll, tween(500))

    // Set by ContentHome whenever the list's first visible index moves to or away from 0; it
    // controls toolbar transparency and the search bar.
    var isFirstItemShowing by remember { mutableStateOf(true) }

    var showPrayerButton by remember {
        mutableStateOf(true)
    }
    // Read as state so the missionary effect below is relaunched when the screen reaches RESUMED.
    val currentState = LocalLifecycleOwner.current.lifecycle.currentStateAsState().value

    // The key is a constant, so this runs each time the composable enters composition. The
    // isFirstLoad flag lives on the view model, which outlives the composable, so data is loaded
    // only once. clearProperties runs before loadData so the load starts from empty state.
    LaunchedEffect("10.15.1") {
        if (viewModel.isFirstLoad) {
            viewModel.isFirstLoad = false
            viewModel.heightScreen = info.screenHeight.value
            viewModel.checkVersionApp("10.15.1")
            viewModel.clearProperties()
            viewModel.loadData()
        }
    }

    // Re-runs whenever the item list changes, the missionary check ends or the screen resumes,
    // whichever comes last. A pending deeplink takes priority over the missionary clip.
    LaunchedEffect(viewModel.screenListState.items, viewModel.showClipDigitalMissionary, currentState) {
        // All four conditions must hold: screen resumed, API 28 or later, no deeplink pending and
        // the view model allowing the clip.
        if (currentState == Lifecycle.State.RESUMED &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            !DeeplinkApp.isInit() && viewModel.checkShowMissionaryClip()
        ) {
            // If any key changes during this 100 ms wait, the coroutine is cancelled and no
            // navigation happens.
            delay(100)
            appState.navController.navigate(MissionaryClipScreen.instance.route)
            // Set only after navigate returns, so a cancelled effect never marks the clip as
            // shown.
            viewModel.missionaryClipWasShowed = true
        }
    }

    // These effects exist only while the entry is RESUMED. Leaving that state removes them and
    // cancels them, and resuming adds them again, so with the Unit key they run once per resume.
    if (fromStack.lifecycle.currentStateAsState().value == Lifecycle.State.RESUMED) {

        LaunchedEffect(Unit) {
            // A Play purchase left unreported is reported here; its content id opens the success sheet.
            viewModel.purchaseContentService.checkOldPurchase(PurchaseSuccessNavigation(viewModel, appState))
        }

        // A pending deeplink is handled on each resume until DeeplinkApp no longer reports one.
        if (DeeplinkApp.isInit()) {
            LaunchedEffect(Unit) {
                DeeplinkApp.checkDeeplink(
                    appState.navController,
                    { appState.navigateToBottomBarRoute(it) },
                    isTablet()
                )
            }
        }
    }

    // Hides the toolbar while scrolling down and brings it back when scrolling up.
    val nestedScrollConnection = remember {
        // available.y < 0 means the content is scrolling toward later items. The checks on show
        // make each switch fire once per direction instead of on every scroll event.
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (available.y != 0f) {
                    if (available.y < 0) {
                        if (show == 0f) {
                            showPrayerButton = false
                            show = -100f
                            showScopeScroll = 65f
                        }
                    } else {
                        if (show == -100f) {
                            showPrayerButton = true
                            show = 0f
                            showScopeScroll = 5f
                        }
                    }
                }
                // The default implementation consumes nothing, so the list still receives the
                // whole scroll.
                return super.onPreScroll(available, source)
            }
        }
    }

    // Box children draw in declaration order: hero at the back, then the list, then the toolbar,
    // with the wizard on top.
    Box(modifier = Modifier.padding(bottom = 60.dp)) {
        // While shimmer placeholders show, the hero is left out.
        if (viewModel.showShimmer.not()) {
            HeroView(
                viewModel.heroListResponse,
                swipeState,
                setPositionHero = {
                    positionHero = it
                },
                viewModel.configHelper
            )
        }

        /*
         * Content of catalogs in home.
         */
        ContentHome(
            model = viewModel,
            isFirstItemShow = {
                isFirstItemShowing = it
            },
            swipeState = swipeState,
            connection = nestedScrollConnection,
            onClickHero = {
                if (fromStack.lifecycleIsResumed() && viewModel.heroListResponse.isNotEmpty()) {
                    // For example, with three heroes and positionHero 2, the third hero is opened.
                    val hero = viewModel.heroListResponse[positionHero]

                    // With a contentType the link is built from webURl: contentType "video" and
                    // contentId "42" give webURl followed by "video/42". Otherwise the hero's own
                    // url is used.
                    val url = when {
                        hero.contentType.isNullOrEmpty().not() -> {
                            "${viewModel.configHelper.webURl}${hero.contentType}/${hero.contentId}"
                        }

                        else -> {
                            hero.url
                        }
                    }

                    // If url is null nothing is saved, and the checkDeeplink call below runs with
                    // whatever link DeeplinkApp already holds.
                    url?.let {
                        val uri = it.toUri()
                        DeeplinkApp.saveLink(uri)
                    }

                    DeeplinkApp.checkDeeplink(
                        appState.navController,
                        appState::navigateToBottomBarRoute,
                        isTablet()
                    )
                }
            },
            service = viewModel.firebaseService,
            positionHero = positionHero,
            appState = appState,
            manager = viewModel.fileManager,
        ) {
            // ContentHome's search callback logs the query, then opens the old search screen with
            // the query and an empty second parameter.
            viewModel.firebaseService.logEvent(Events.SearchContentEvent, listOf(LogData("content", it)))
            appState.navController.navigate(SearchOldScreen.instance.getRuteWithParameters(it, ""))
        }

        /*
         * Toolbar of home.
         */
        ToolbarHome(
            animShow,
            isFirstItemShowing,
            animScopeScroll,
            viewModel.sessionManager,
            viewModel.firebaseService,
            appState.navController,
            viewModel.showNewSearch
        ) {
            // Same handling as ContentHome's search callback.
            viewModel.firebaseService.logEvent(Events.SearchContentEvent, listOf(LogData("content", it)))
            appState.navController.navigate(SearchOldScreen.instance.getRuteWithParameters(it, ""))
        }

        WizardScreen(
            null, currentMessage
        )
    }

    // The callback clears loaded data and resets enumResultRepo to Ok and errorId to empty, which
    // takes ShowError's inputs back to the no-error state.
    ShowError(viewModel.enumResultRepo, viewModel.errorId, appState.navController) {
        viewModel.clearProperties()
        viewModel.enumResultRepo = EnumResultRepo.Ok
        viewModel.errorId = ""
    }
}

/**
 * Draws the toolbar: logo, donate and profile buttons, and a search bar once the list has scrolled
 * past its first item. position is the animated offset from HomeScreenBody (0 shown, -100 hidden),
 * and paddingSearch is the animated bottom padding of the top box.
 */
@Composable
private fun ToolbarHome(
    position: Float,
    isFirstItemShowing: Boolean,
    paddingSearch: Float,
    repository: SessionManagerRepository,
    service: FirebaseService,
    controller: NavController,
    showNewSearch: Boolean,
    onclickSearch: (String) -> Unit,
) {
    // Keyed on isFirstItemShowing, so it is recalculated when that flag changes; position is a
    // plain parameter read at that time.
    val showSearchApp by remember(isFirstItemShowing) {
        derivedStateOf {
            isFirstItemShowing.not() && position != 100f
        }
    }

    // Transparent over the first item so the hero shows through, 90% opaque after it.
    val backgroundColor = EnlaceTheme.colors.neutralOne.copy(alpha = if (isFirstItemShowing) 0f else 0.9f)

    Column(
        modifier = Modifier
            .offset(y = position.dp)
            .background(backgroundColor)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 24.dp, end = 7.dp, paddingSearch.dp)
                .height(55.dp)
        ) {
            LoadIconEPlus(
                Modifier
                    .align(Alignment.CenterStart)
                    .size(40.dp)
            )

            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ButtonDonate(Modifier.align(Alignment.Bottom), repository, controller, service)
                ProfileIcon(repository, {
                    controller.navigate(ProfileMenuScreen.instance.route)
                }, Modifier.padding(start = 15.dp, top = 10.dp))
            }
        }

        if (showSearchApp) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                SearchApp(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .weight(1f)
                        .padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 10.dp
                        )
                        .clickable {
                            // Only with new search on does a tap open SearchScreen. Otherwise
                            // SearchApp stays enabled and passes typed queries to onclickSearch.
                            if (showNewSearch) controller.navigate(SearchScreen.instance.route)
                        },
                    enabled = showNewSearch.not(),
                    onClickSearchView = onclickSearch
                )
            }
        }
    }
}

@Composable
private fun ButtonDonate(
    modifier: Modifier,
    repository: SessionManagerRepository,
    controller: NavController,
    service: FirebaseService,
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.donateanimation)
    )

    // The same click action serves both the touch handler and the accessibility action, so both
    // log the event before navigating.
    fun clickButton() {
        service.logEvent(Events.DonateTabBar, listOf())
        controller.navigate(DonateScreen.instance.route)
    }

    Column(
        modifier = modifier
            .size(38.dp)
            .clickable(onClick = ::clickButton),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(38.dp)
                .clearAndSetSemantics {
                    contentDescription = controller.context.getString(R.string.home_button_donate)
                    onClick {
                        clickButton()
                        true
                    }
                },
            enableMergePaths = true,
            contentScale = ContentScale.FillBounds,
        )
    }
}

@Composable
private fun ProfileIcon(
    repository: SessionManagerRepository,
    onClickProfile: () -> Unit,
    modifier: Modifier,
) {

    // Starts true, so the generic avatar icon shows until the effect has checked the user.
    var showAvatarUser by remember {
        mutableStateOf(true)
    }

    LaunchedEffect(Unit) {
        // false only when user info exists and its avatar url is non-empty; no user gives true.
        showAvatarUser = if (repository.fetchUserInfo() != null) {
            repository.fetchUserInfo()?.imageAvatar?.url.isNullOrEmpty()
        } else {
            true
        }
    }

    if (showAvatarUser) {
        Column(
            modifier = modifier
                .height(42.dp)
                .width(42.dp)
                .clickable {
                    onClickProfile()
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            IconEnlace(IconsApp.AvatarIcon, 32.sp)
        }
    } else {
        Column(
            modifier = modifier
                .height(42.dp)
                .width(42.dp)
                .clickable {
                    onClickProfile()
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            val painter = rememberAsyncImagePainter(
                repository
                    .fetchUserInfo()!!
                    .imageAvatar?.url,
            )
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(32.dp)),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@OptIn(
    ExperimentalFoundationApi::class, ExperimentalMaterialApi::class,
    ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class
)
/**
 * Hosts the scrolling list. It derives first-item and scroll flags from the LazyListState, sends
 * the first-item flag up through isFirstItemShow, and works out the hero offset and gradient
 * values plus the shimmer row count, passing them to ContentHomeList. It also subscribes to home
 * refresh events that clear and reload the view model.
 */
@Composable
private fun ContentHome(
    model: HomeViewModel,
    onClickHero: () -> Unit,
    isFirstItemShow: (Boolean) -> Unit,
    swipeState: SwipeableState<SwipeDirection>,
    connection: NestedScrollConnection,
    service: FirebaseService,
    positionHero: Int,
    appState: EnlaceAppState,
    manager: FileManager,
    onclickSearch: (String) -> Unit,
) {
    val screenListState = model.screenListState
    val lazyState = rememberLazyListState()
    val owner = LocalLifecycleOwner.current
    val info: WindowInfo = rememberWindowInfo()

    // Both values are written by the scroll effect below and read by the list content.
    val heroOffset = remember { mutableStateOf(0) }

    val heroGradientValue = remember {
        mutableStateOf(0f)
    }

    // derivedStateOf only notifies when the index crosses 0, not on every scroll frame.
    val isFirstItemShowing by remember {
        derivedStateOf {
            lazyState.firstVisibleItemIndex == 0
        }
    }

    // True only while a scroll is running with the first item still at the top.
    val isFirstItemShowingScroll by remember(lazyState.isScrollInProgress) {
        derivedStateOf {
            lazyState.firstVisibleItemIndex == 0 && lazyState.isScrollInProgress
        }
    }

    LaunchedEffect(isFirstItemShowing) {
        isFirstItemShow(isFirstItemShowing)
    }

    // Runs only when that flag flips, reading the offset once. An offset of 300 px gives
    // heroOffset -10 and gradient 300f; 45 px gives -1 because integer division truncates toward
    // zero.
    LaunchedEffect(isFirstItemShowingScroll) {
        val offset = lazyState.firstVisibleItemScrollOffset

        heroOffset.value = -offset / 30
        heroGradientValue.value = offset.toFloat()
    }

    SetContentCatalogsEvents(owner, model)

    // When a refresh event arrives through the lifecycle owner, properties are cleared before
    // reloading, in the same order as the first load.
    LaunchedEffect(Unit) {
        UpdateHomeViewAndUser().subscribeUpdateHomeViewAndUserEvent(owner) {
            model.clearProperties()
            model.loadData()
        }
    }

    // Dp divided by 75 gives a Dp; its value is rounded and one added. A 411 dp width gives 5.48,
    // rounded to 5, plus 1 is 6. It is recalculated when the width changes.
    val quantityRows = remember(info.screenWidth) {
        mutableStateOf((info.screenWidth / 75).value.roundToInt() + 1)
    }

    // Providing null turns off the overscroll effect for the list.
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null
    )
    {
        LazyColumn(
            modifier = Modifier.nestedScroll(connection),
            state = lazyState,
            content = ContentHomeList(
                screenListState, appState, service, manager, model, onClickHero, swipeState, positionHero,
                heroGradientValue, heroOffset, onclickSearch, quantityRows
            )
        )
    }
}

/**
 * Adds one row per catalog in screenListState and asks for the next page once the last row is
 * composed.
 */
fun LazyListScope.catalogs(
    screenListState: ScreenListState<CatalogBase>,
    navController: NavController,
    firebaseService: FirebaseService,
    fileManager: FileManager,
    loadNextCatalogs: () -> Unit,
    loadMoreContentCatalog: (catalog: CatalogBase) -> Unit,
    idContentToReload: String,
) {
    // The key combines the item's id with its index.
    items(
        screenListState.items.size,
        key = { index ->
            screenListState.items[index].id + index
        }
    ) { index ->
        val item = screenListState.items[index]

        // With 8 items, composing index 7 triggers the request. It needs isLoading to be true
        // while a load runs; otherwise a recomposition of the last row would request again.
        if (index >= screenListState.items.size - 1 &&
            !screenListState.endReached &&
            !screenListState.isLoading
        ) {
            loadNextCatalogs()
        }

        HorizontalCatalog(
            item,
            navController,
            firebaseService,
            fileManager,
            { loadMoreContentCatalog(item) },
            true,
            idContentToReload
        )
    }
}

/**
 * Adds placeholder rows only while state.isLoading. Each index picks a shape: 1 podcast, 3 hero, 4
 * books, all others video. With quantityCatalogs 6, indices 0, 2 and 5 show video shimmers.
 */
fun LazyListScope.shimmerCatalogs(
    state: ScreenListState<CatalogBase>,
    quantityCatalogs: Int,
    quantityRows: Int,
) {
    if (state.isLoading) {
        items(quantityCatalogs) {
            Box(modifier = Modifier.background(EnlaceTheme.colors.neutralOne)) {
                when (it) {
                    1 -> {
                        ShimmerCatalogPodcast(quantityRows)
                    }
                    3 -> {
                        ShimmerHero()
                    }
                    4 -> {
                        ShimmerCatalogsBooks(quantityRows)
                    }
                    else -> {
                        ShimmerCatalogVideo(quantityRows)
                    }
                }
            }
        }
    }
}
