/*
 * Renders a vertical, paged list of horizontal content catalogs and sends taps on their items to
 * the player, reader or detail screens. Both public overloads forward to one private body, and the
 * shorter one passes no nested scroll connection, hero or search slot. The body subscribes once to
 * event-bus events that push purchase, progress, download and refresh updates into the view model.
 * It then builds a LazyColumn with optional hero and search rows, one HorizontalCatalog row per
 * catalog, and shimmer placeholders while loading. Showing the last catalog row asks the view
 * model for the next page, and failed navigation becomes error state on the view model.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.welmelia.enlace.common.ui.common.catalog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.CatalogViewModelBase
import com.welmelia.enlace.common.ui.base.ScreenListState
import com.welmelia.enlace.common.ui.catalog.CatalogDetailScreen
import com.welmelia.enlace.common.ui.common.ShimmerCatalogPodcast
import com.welmelia.enlace.common.ui.common.ShimmerCatalogVideo
import com.welmelia.enlace.common.ui.common.ShimmerCatalogsBooks
import com.welmelia.enlace.common.ui.common.ShimmerHero
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPVHandler
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateHomeViewAndUser
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdatePercentageBookContent
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdatePercentageViewContent
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateTagDownloadHandler
import com.welmelia.enlace.read.ui.articleReader.ArticleReaderScreen
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.CatalogInfo
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.util.ControlClickImpl
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen

import kotlin.math.roundToInt

import unnamed.isTablet

/**
 * Short form for screens that need no nested scrolling and no hero or search header.
 */
@Deprecated("This view will be removed")
@Composable
fun CatalogListBase (
    state: ScreenListState<CatalogInfo>,
    viewModel: CatalogViewModelBase,
    lazyState: LazyListState,
    navController: NavController,
    firebaseService: FirebaseService?,
    showSeeAll: Boolean
) {
    CatalogListBaseBody(
        state = state,
        viewModel = viewModel,
        lazyState = lazyState,
        nestedScrollConnection = null,
        navController = navController,
        firebaseService = firebaseService,
        heroComponent = null,
        searchComponent = null,
        showSeeAll = showSeeAll
    )
}

/**
 * Full form. A null heroComponent or searchComponent leaves that header row out, and a null
 * nestedScrollConnection leaves the list's own scrolling unchanged.
 */
@Deprecated("This view will be removed")
@Composable
fun CatalogListBase (
    state: ScreenListState<CatalogInfo>,
    viewModel: CatalogViewModelBase,
    lazyState: LazyListState,
    nestedScrollConnection: NestedScrollConnection?,
    navController: NavController,
    firebaseService: FirebaseService?,
    heroComponent: (@Composable() () -> Unit)?,
    searchComponent: (@Composable() () -> Unit)?,
    showSeeAll: Boolean
) {
    CatalogListBaseBody(
        state = state,
        viewModel = viewModel,
        lazyState = lazyState,
        nestedScrollConnection = nestedScrollConnection,
        navController = navController,
        firebaseService = firebaseService,
        heroComponent = heroComponent,
        searchComponent = searchComponent,
        showSeeAll = showSeeAll
    )
}

@Deprecated("This view will be removed")
@Composable
private fun CatalogListBaseBody(
    state: ScreenListState<CatalogInfo>,
    viewModel: CatalogViewModelBase,
    lazyState: LazyListState,
    nestedScrollConnection: NestedScrollConnection?,
    navController: NavController,
    firebaseService: FirebaseService?,
    heroComponent: (@Composable() () -> Unit)?,
    searchComponent: (@Composable() () -> Unit)?,
    showSeeAll: Boolean
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val windowInfo = rememberWindowInfo()

    // Keyed on Unit, so the subscriptions are registered once per entry into composition, using
    // the lifecycleOwner and windowInfo captured at that moment rather than later values.
    LaunchedEffect(Unit) {
        UpdateContentPPVHandler().subscribeUpdateContentPPVEvent(lifecycleOwner) { catalogLocal ->
            viewModel.updateContentPPV(data = catalogLocal)
        }

        UpdatePercentageViewContent().subscribeUpdatePercentageViewContentEvent(lifecycleOwner) { item ->
            viewModel.updateContentWithTime(infoVideo = item)
        }

        UpdateTagDownloadHandler().subscribeUpdateTagDownload(lifecycleOwner) { event ->
            viewModel.updateTagDownload(data = event)
        }

        UpdatePercentageBookContent().subscribeUpdatePercentageViewContentEvent(lifecycleOwner) { item ->
            viewModel.updateContentBook(infoBook = item, heightScreen = windowInfo.screenHeight.value)
        }

        UpdateHomeViewAndUser().subscribeUpdateHomeViewAndUserEvent(lifecycleOwner) {
            // The flag is set before loadData, so the full reload already runs with firsLoad true.
            viewModel.firsLoad = true
            viewModel.loadData()
        }
    }

    // Placeholder cards per shimmer row: one per 75 dp of width, rounded, plus one. For example,
    // 360 dp gives 4.8, which rounds to 5, plus 1 makes 6. It is recomputed only when screenWidth
    // changes.
    val quantityRows by remember(windowInfo.screenWidth) {
        mutableStateOf((windowInfo.screenWidth / 75).value.roundToInt() + 1)
    }

    // Shared tap handler for every catalog row. The whole body runs inside
    // ControlClickImpl.instance.clickOnce, and any exception from logging or navigation is caught
    // and stored on the view model instead of propagating.
    val onClickContent: (content: InfoContentCatalog, allowHorizontal: Boolean) -> Unit = { content: InfoContentCatalog, allowHorizontal: Boolean ->
        ControlClickImpl.instance.clickOnce {
            try {
                firebaseService?.logEvent(
                    event = Events.ContentHomeEvent,
                    listData = listOf(
                        LogData(key = "content_title", value = content.title),
                        LogData(key = "content_id", value = content.contentId.toString()),
                    )
                )

                // The default route is built from the string form of content.type and the id, for
                // example "Detail_Podcast?id=12". The branches below replace or prefix it.
                var ruta = "Detail_${content.type}?id=${content.contentId}"
                when (content.type) {
                    TypeContent.Video -> {
                        // A video opens the player directly only when allowHorizontal is true.
                        // Otherwise it keeps the detail route.
                        if (allowHorizontal)
                            ruta = VideoPlayerScreen.instance.getRuteWithParameters(id = content.contentId)
                    }
                    TypeContent.Article -> {
                        ruta = ArticleReaderScreen.instance.getRuteWithParameters(articleId = content.contentId)
                    }
                    TypeContent.Program,TypeContent.Podcast -> {
                        // On tablets, programs and podcasts get a "Tablet_" prefix, for example
                        // "Tablet_Detail_Podcast?id=12". Types not listed keep the default route.
                        if (isTablet()) {
                            ruta = "Tablet_$ruta"
                        }
                    }
                    else -> {
                    }
                }
                navController.navigate(ruta)
            } catch (e: Exception) {
                // Both error fields are set together so the view model reports a generic failure
                // to open the detail screen.
                viewModel.enumResultRepo = EnumResultRepo.Other
                viewModel.errorId = IdError.OpenDetail.toString()
            }
        }
    }

    // Long press skips clickOnce and analytics and ignores allowHorizontal. Articles still open in
    // the reader, and every other type, videos included, opens its detail route.
    val onLongClick: (content: InfoContentCatalog, allowHorizontal: Boolean) -> Unit =  { content: InfoContentCatalog, allowHorizontal: Boolean ->
        try {
            when (content.type) {
                TypeContent.Article -> {
                    val ruta = ArticleReaderScreen.instance.getRuteWithParameters(articleId = content.contentId)
                    navController.navigate(ruta)
                }
                else -> {
                    navController.navigate("Detail_${content.type}?id=${content.contentId}")
                }
            }
        } catch (e: Exception) {
            viewModel.enumResultRepo = EnumResultRepo.Other
            viewModel.errorId = IdError.OpenDetail.toString()
        }

    }

    // Providing null for the overscroll configuration turns off the overscroll effect for this
    // list.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyColumn(
            modifier = if (nestedScrollConnection == null) Modifier else Modifier.nestedScroll(connection = nestedScrollConnection),
            state = lazyState
        ) {
            // Hero and search are separate items ahead of the catalogs. The index inside the
            // catalog items block below therefore starts at 0 regardless of them.
            heroComponent?.let { component ->
                item {
                    component()
                }
            }

            searchComponent?.let { component ->
                item {
                    component()
                }
            }

            // Each key combines the catalog's id with its position, so a catalog that moves to
            // another position gets a new key.
            items(
                count = state.items.size,
                key = {
                    state.items[it].id + it
                }
            ) { index ->
                val catalog = state.items[index]
                // Request the next page once the last catalog is being shown
                if (index >= state.items.size - 1 && state.endReached.not() && state.isLoading.not()) {
                    // Runs during composition of the last catalog row, and only when neither
                    // endReached nor isLoading is set. This keeps that row from requesting another
                    // page while one is loading or after the last page.
                    viewModel.loadNextCatalogs()
                }

                // With showSeeAll, the title comes from a formatted string resource that wraps the
                // catalog name. Without it, the plain name is shown.
                val text =
                    if (showSeeAll) stringResource(R.string.HorizontalCatalog_label_name, catalog.name)
                    else catalog.name


                // Opening a catalog's detail screen logs an analytics event and navigates outside
                // any try block. The horizontal flag is true only when type equals "horizontal",
                // ignoring case.
                HorizontalCatalog(
                    catalog = catalog,
                    description = text,
                    showSeeAll = showSeeAll,
                    sessionManager = viewModel.sessionManager,
                    onClickContent = onClickContent,
                    onLongClickContent = onLongClick,
                    openCatalogDetail = { contentType, type, id ->
                        firebaseService?.logEvent(
                            event = Events.ContentDetailEvent,
                            listData = listOf(
                                LogData(key = "Title_Catalog_Event", value = type),
                                LogData(key = "Id_Catalog", value = id.toString())
                            )
                        )
                        navController.navigate(
                            CatalogDetailScreen.instance.getRuteWithParameters(
                                contentType,
                                type.lowercase() == "horizontal",
                                id
                            )
                        )
                    },
                    onLoadMore = {
                        if (it.totalItems > it.contentCatalogViewModels.count()) {
                            // A catalog loads more items only while fewer are loaded than its
                            // total. For example, with totalItems 20 and 10 loaded it pages again,
                            // and with 20 of 20 loaded it does nothing.
                            viewModel.loadItemsCatalogPaging(catalog = it)
                        }
                    }
                )
            }

            // Placeholders are added after any catalogs already shown, so a next-page load shows
            // shimmer below the existing rows. The count comes from viewModel.quantityCatalogs.
            if (state.isLoading) {
                // Placeholder rows while catalogs are loading
                items (viewModel.quantityCatalogs) { index ->
                    Box(
                        modifier = Modifier
                            .background(color = EnlaceTheme.colors.neutralOne)
                    ) {
                        // The placeholder type depends on position. If quantityCatalogs were 5,
                        // the rows would be video, podcast, video, hero, books.
                        when(index) {
                            3 -> {
                                ShimmerHero()
                            }
                            1 -> {
                                ShimmerCatalogPodcast(quantityRows)
                            }
                            4 -> {
                                ShimmerCatalogsBooks(quantityRows)
                            }
                            else ->{
                                ShimmerCatalogVideo(quantityRows)
                            }
                        }
                    }
                }

            }
        }
    }
}
