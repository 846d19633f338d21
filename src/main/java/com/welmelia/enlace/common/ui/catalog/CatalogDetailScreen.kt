/*
 * Defines the catalog "see all" destination and draws it. The screen object holds the route, its
 * query template and typed arguments with defaults, and getRuteWithParameters builds the matching
 * concrete route. Content reads catalogId and isHorizontal back from the back stack entry and
 * passes them on. The body picks a column count from the window width class, lets BaseScreen run
 * the view model's loadData, and lays the view model's contents out in a fixed-column lazy grid.
 * Each grid item triggers loadMore with its index when it is composed, which is how further pages
 * are fetched.
 */
package com.welmelia.enlace.common.ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.BaseScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.LoadTextH4
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.ui.common.catalog.content.CoverContent
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

/**
 * "See all" of a catalog: its title and its contents in a grid.
 */
class CatalogDetailScreen private constructor() : AnimationScreen() {

    override val route: String = "Catalog_Detail_Screen"
    override val title: String = "Catalog Detail Screen"
    /**
     * The placeholder names must match the navArgument names below and the keys that Content
     * reads.
     */
    override val parameters: String = "?contentType={contentType}&isHorizontal={isHorizontal}&catalogId={catalogId}"
    override val routeWithParameters: String = "$route$parameters"
    override val needSessionActive: Boolean = true
    /**
     * The defaults let a route with no query still resolve, with catalogId "" and isHorizontal
     * false.
     */
    override val argumentsNavGraph = listOf(
        navArgument("contentType") { type = NavType.StringType; defaultValue = "" },
        navArgument("isHorizontal") { type = NavType.BoolType; defaultValue = false },
        navArgument("catalogId") { type = NavType.StringType; defaultValue = "" }
    )

    /**
     * For example, ("Video", true, "42") gives
     * "Catalog_Detail_Screen?contentType=Video&isHorizontal=true&catalogId=42". The values are
     * inserted exactly as given.
     */
    fun getRuteWithParameters(contentType: String, isHorizontal: Boolean, catalogId: String) =
        "$route?contentType=$contentType&isHorizontal=$isHorizontal&catalogId=$catalogId"

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        val catalogId = backstackEntry.arguments?.getString("catalogId") ?: ""
        // If there are no arguments at all, the screen falls back to vertical covers and an empty
        // catalogId.
        val isHorizontal = backstackEntry.arguments?.getBoolean("isHorizontal") ?: false
        CatalogDetailScreenBody(appState.navController, catalogId, isHorizontal)
    }

    /**
     * Only the enter and pop-exit transitions are overridden here, both as horizontal slides.
     */
    override fun getEnterTransition(route: String) = getSlideInHorizontally()

    override fun getPopExitTransition(route: String) = getSlideOutHorizontally()

    companion object {
        // The constructor is private, so callers use this single instance for the route and for
        // building links.
        val instance = CatalogDetailScreen()
    }
}

@Composable
private fun CatalogDetailScreenBody(
    navController: NavController,
    catalogId: String,
    isHorizontal: Boolean,
    model: CatalogDetailViewModel = hiltViewModel()
) {
    // Example: a Compact window showing horizontal covers gets 2 columns, and an Expanded one
    // showing vertical covers gets 6.
    val windowInfo = rememberWindowInfo()
    // Horizontal covers are wider, so fewer fit in a row.
    val columns = when (windowInfo.screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> if (isHorizontal) 2 else 3
        is WindowInfo.WindowType.Medium -> if (isHorizontal) 3 else 5
        is WindowInfo.WindowType.Expanded -> if (isHorizontal) 4 else 6
    }
    BaseScreen(
        viewModel = model,
        navController = navController,
        appScreen = CatalogDetailScreen.instance,
        load = { model.loadData(catalogId) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(EnlaceTheme.colors.neutralOne)
        ) {
            TopAppBarAppOnlyButton(navController = navController)
            LoadTextH4(
                text = model.catalog?.name ?: "",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Content ids serve as item keys and keep items stable as pages are appended. The
                // ids must be unique within the list, because lazy layouts reject repeated keys.
                itemsIndexed(model.contents, key = { _, content -> content.id }) { index, content ->
                    LaunchedEffect(index) { model.loadMore(index) }
                    CoverContent(
                        content = content,
                        navController = navController,
                        firebaseService = model.firebaseService,
                        fileManager = model.fileManager,
                        idContentToReload = "",
                        showLock = false
                    )
                }
            }
        }
    }
}
