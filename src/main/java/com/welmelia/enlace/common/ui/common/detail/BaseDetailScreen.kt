/*
 * Builds a shared detail screen: a back-only top bar, a banner image fixed behind a scrolling
 * list, a screen-specific header, paged catalog rows from the view model, and loading
 * placeholders. The list's scroll offset is copied into a state value that sets the opacity of a
 * gradient spacer laid over the image. Catalog rows ask the view model for the next page when the
 * last row is composed. Placeholder rows are appended after the real rows only while the view
 * model reports loading. A contact modal slides over everything while the view model flag is set.
 */
package com.welmelia.enlace.common.ui.common.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.ScreenListState
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.ShimmerCatalogPodcast
import com.welmelia.enlace.common.ui.common.ShimmerCatalogVideo
import com.welmelia.enlace.common.ui.common.ShimmerCatalogsBooks
import com.welmelia.enlace.common.ui.common.ShimmerHero
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.ui.common.catalog.HorizontalCatalog
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase
import kotlin.math.roundToInt
import unnamed.isTablet

@Composable
fun BaseDetailScreen(
    navController: NavController,
    image: String,
    viewModel: BaseDetailViewModel,
    header: @Composable () -> Unit
) {
    val windowSize = rememberWindowInfo()
    val screenHeigth = LocalConfiguration.current.screenHeightDp
    // One shimmer card per 75 dp of width, rounded, plus one; for example 411 dp gives 5.48, which
    // rounds to 5, so 6 cards. Recomputed only when the screen width changes.
    val quantityRows by remember(windowSize.screenWidth) {
        mutableStateOf((windowSize.screenWidth / 75).value.roundToInt() + 1)
    }
    // Holds the last scroll offset seen during an active scroll; it keeps that value after
    // scrolling stops, so the spacer's opacity does not jump back.
    val curScrollState = remember {
        mutableStateOf(0f)
    }
    val lazyListState = rememberLazyListState()
    // Offset in pixels inside the first visible item, so it restarts from zero whenever a new item
    // becomes first.
    val firstVisibleItemScrollOffset = remember {
        derivedStateOf { lazyListState.firstVisibleItemScrollOffset }
    }

    // Runs during composition and only while a scroll is in progress.
    if (lazyListState.isScrollInProgress) {
        curScrollState.value = firstVisibleItemScrollOffset.value.toFloat()
    }

    val gradient = Brush.verticalGradient(
        colors = listOf(
            Color.Transparent,
            EnlaceTheme.colors.neutralOne
        ),
        startY = kotlin.math.min(0f, curScrollState.value / 100f),
        endY = Float.POSITIVE_INFINITY
    )

    Box {
        Column(
            Modifier.fillMaxSize()
        ) {
            TopAppBarAppOnlyButton(navController)

            // The image and the list share this Box, so the list draws on top of the image and
            // scrolls over it.
            Box {
                LoadImageWithoutCache(
                    url = image,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((screenHeigth.times(0.27)).dp)
                        .clip(RoundedCornerShape(16.dp))
                )

                // The list fills the whole Box, including the area behind the image, which is why
                // its first item is a spacer of the same height.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = lazyListState
                ) {
                    // This spacer reserves the image's height, 27% of the screen height, so the
                    // header starts below the image.
                    item {
                        Spacer(
                            modifier = Modifier.graphicsLayer {
                                // Opacity is offset / 340 + 0.7 and is never below zero; offset 0
                                // gives 0.7, and offset 102 gives 1.0.
                                alpha = kotlin.math.max(
                                    0f,
                                    (curScrollState.value / 340f).plus(0.7f)
                                )
                            }
                                .height((screenHeigth.times(0.27)).dp)
                                .fillMaxWidth()
                                .background(gradient)
                        )
                    }

                    // Header custom in each screen
                    item { header() }

                    // Real catalog rows come before the shimmer rows, so placeholders for the next
                    // page appear under the loaded content.
                    catalogs(
                        screenListState = viewModel.screenListState,
                        navController = navController,
                        firebaseService = viewModel.firebaseService,
                        fileManager = viewModel.fileManager,
                        loadNextCatalogs = { viewModel.loadNextCatalogs() },
                        loadMoreContentCatalog = { viewModel.loadMoreContentCatalog(it) },
                        idContentToReload = viewModel.reLoadIdContent
                    )
                    shimmerCatalogs(
                        state = viewModel.screenListState,
                        quantityCatalogs = viewModel.quantityCatalogs,
                        quantityRows = quantityRows
                    )
                }
            }
        }

        // Slides in from 1500 px below and back out over 300 ms; the modal writes its own close
        // result back to the view model flag.
        AnimatedVisibility(
            viewModel.showContactModal,
            enter = slideInVertically(tween(300), initialOffsetY = { 1500 }),
            exit = slideOutVertically(tween(300), targetOffsetY = { 1500 })
        ) {
            ContactModal(
                viewModel,
                viewModel.showContactModal,
                changeShowContactModal = { viewModel.showContactModal = it }
            )
        }
    }
}

/**
 * Adds one lazy item per loaded catalog and triggers paging from inside item composition.
 */
private fun LazyListScope.catalogs(
    screenListState: ScreenListState<CatalogBase>,
    navController: NavController,
    firebaseService: FirebaseService,
    fileManager: FileManager,
    loadNextCatalogs: () -> Unit,
    loadMoreContentCatalog: (itemCatalog: CatalogBase) -> Unit,
    idContentToReload: String
) {
    // The key joins the item's id with its index.
    items(
        count = screenListState.items.size,
        key = { screenListState.items[it].id + it }
    ) { index ->
        val itemSection = screenListState.items[index]

        // Asks for the next page only when the last loaded row is composed, more pages remain and
        // no load is running, so repeated recompositions of that row do not start parallel loads.
        if (index >= screenListState.items.size - 1 && !screenListState.endReached && !screenListState.isLoading) {
            loadNextCatalogs()
        }
        Box(
            modifier = Modifier
                .background(EnlaceTheme.colors.neutralOne)
                .padding(horizontal = if (isTablet()) 24.dp else 0.dp)
        ) {
            // On tablets the row is inset 24 dp on each side; the background stays full width
            // because it is applied before the padding.
            HorizontalCatalog(
                catalog = itemSection,
                navController = navController,
                service = firebaseService,
                manager = fileManager,
                onLoadMore = {
                    if (itemSection.totalContents > itemSection.contents.size) {
                        // Requests more items for this catalog only while the server total exceeds
                        // what is already loaded.
                        loadMoreContentCatalog(itemSection)
                    }
                },
                showSeeAllContentButton = false,
                idContentToReload = idContentToReload
            )
        }
    }
}

/**
 * Adds quantityCatalogs placeholder rows and adds nothing when not loading.
 */
private fun LazyListScope.shimmerCatalogs(
    state: ScreenListState<CatalogBase>,
    quantityCatalogs: Int,
    quantityRows: Int
) {
    if (state.isLoading) {
        items(quantityCatalogs) { position ->
            Box(modifier = Modifier.background(EnlaceTheme.colors.neutralOne)) {
                // Position 1 shows a podcast shimmer, 3 a hero, 4 a books shimmer, and all other
                // positions show a video shimmer.
                when (position) {
                    1 -> ShimmerCatalogPodcast(quantityRecordsRow = quantityRows)
                    3 -> ShimmerHero()
                    4 -> ShimmerCatalogsBooks(quantityRecordsRow = quantityRows)
                    else -> ShimmerCatalogVideo(quantityRecordsRow = quantityRows)
                }
            }
        }
    }
}
