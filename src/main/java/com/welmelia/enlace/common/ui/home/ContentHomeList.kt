/*
 * Builds the home screen's lazy list as a function over LazyListScope, adding entries in a fixed
 * order: the hero column, a search row, the loaded catalogs, and then shimmer placeholders for
 * catalogs. Most of the data comes from HomeViewModel, whose showShimmer flag is passed to the
 * hero and decides whether the search row shows a placeholder or the real field. The caller owns
 * the hero gradient, the hero offset and the row-count states, and their values are read while the
 * entries are built. Catalog paging and per-catalog loading go back to the view model through
 * lambdas given to catalogs.
 */
package com.welmelia.enlace.common.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ExperimentalTvMaterial3Api

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.ScreenListState
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.SearchApp
import com.welmelia.enlace.common.ui.home.controls.HeroColumn
import com.welmelia.enlace.common.ui.search.SearchScreen
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase

/**
 * Keeps every input as a constructor field, so one object can be used wherever a LazyListScope
 * content lambda is expected; the opt-in annotations cover the experimental APIs called inside.
 */
@ExperimentalMaterialApi
@ExperimentalMaterial3Api
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@ExperimentalTvMaterial3Api
internal class ContentHomeList(
    private val state: ScreenListState<CatalogBase>,
    private val appState: EnlaceAppState,
    private val firebaseService: FirebaseService,
    private val fileManager: FileManager,
    private val viewModel: HomeViewModel,
    private val onClickHero: () -> Unit,
    private val swipeState: SwipeableState<SwipeDirection>,
    private val positionHero: Int,
    private val heroGradientValue: MutableState<Float>,
    private val heroOffset: MutableState<Int>,
    private val onclickSearch: (text: String) -> Unit,
    private val quantityRows: MutableState<Int>,

    ) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The hero also gets the nav controller's context, along with the current gradient and
        // offset values from the caller's states.
        lazyColumn.item {
            HeroColumn(
                viewModel.showShimmer,
                heroGradientValue.value,
                onClickHero,
                swipeState,
                positionHero,
                viewModel.heroListResponse,
                heroOffset.value,
                appState.navController.context
            )
        }
        lazyColumn.item {
            // While showShimmer is true, a rounded placeholder bar takes the place of the whole
            // search row.
            if (viewModel.showShimmer) {
                // The width is the screen width minus 20 dp, so a 360 dp screen gives a 340 dp
                // bar; the 20 dp horizontal padding comes before it in the chain.
                ComponentShimmer(modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 19.dp)
                    .clip(
                        RoundedCornerShape(20.dp)
                    )
                    .height(33.dp)
                    .width(
                        LocalConfiguration.current.screenWidthDp.dp.minus(
                            20.dp
                        )
                    ))
            } else {
                Row(
                    modifier = Modifier
                        .background(EnlaceTheme.colors.neutralOne)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) lets the search field take all the width left in the row.
                    SearchApp(modifier = Modifier
                        .background(Color.Transparent)
                        .weight(1f)
                        .padding(20.dp)
                        .clickable {
                            // When showNewSearch is true, the field gets enabled = false and a
                            // click on it navigates to SearchScreen's route; when it is false, the
                            // click does nothing and onclickSearch handles the search view.
                            if (viewModel.showNewSearch) {
                                appState.navController.navigate(SearchScreen.instance.route)
                            }
                        },
                        enabled = !viewModel.showNewSearch,
                        onClickSearchView = onclickSearch
                    )
                }
            }
        }
        // One lambda asks the view model for the next catalogs and the other for more content in
        // the catalog with the given id; reLoadIdContent is passed through unchanged.
        lazyColumn.catalogs(
            screenListState = state,
            navController = appState.navController,
            firebaseService = firebaseService,
            fileManager = fileManager,
            { viewModel.loadNextCatalogs() },
            { idCatalog -> viewModel.loadMoreContentCatalog(idCatalog) },
            viewModel.reLoadIdContent
        )
        // The placeholders use the same screen state, the view model's catalog count and the
        // current row count.
        lazyColumn.shimmerCatalogs(
            state = state,
            quantityCatalogs = viewModel.quantityCatalogs,
            quantityRows = quantityRows.value
        )

    }

}
