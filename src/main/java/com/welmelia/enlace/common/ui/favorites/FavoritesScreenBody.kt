/*
 * Renders the favorites screen in Compose: a top bar with a back label, followed by either a
 * looping empty-state animation or the shared catalog list fed by FavoritesViewModel. When a view
 * model is present, the body registers the screen with TrackedScreen and shows errors through
 * ShowError, whose retry resets the model's load fields. It also starts a single load that is
 * seeded with the window height. Because the model parameter is nullable, a null model draws only
 * the top bar.
 */
package com.welmelia.enlace.common.ui.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.TopAppBarIconWithText
import com.welmelia.enlace.common.ui.common.catalog.CatalogListBase
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo

/**
 * The model defaults to a Hilt-provided instance. Passing null skips screen tracking, error
 * handling, loading and the favorites content.
 */
@Composable
fun FavoritesScreenBody(
    controller: NavController,
    model: FavoritesViewModel? = hiltViewModel<FavoritesViewModel>()
) {
    val infoWindow = rememberWindowInfo()
    if (model != null) {
        TrackedScreen(
            screen = FavoritesScreen.instance,
            lifecycleOwner = LocalLifecycleOwner.current,
            firebaseService = model.firebaseService
        )
        // Clears the error state so the list is loaded again
        ShowError(model.enumResultRepo, model.errorId, controller) {
            // The retry sets firsLoad back to true before the result is reset to Ok and errorId is
            // emptied. It does not call loadData itself.
            model.firsLoad = true
            model.enumResultRepo = EnumResultRepo.Ok
            model.errorId = ""
        }
        // With a Unit key, this block runs once each time the body enters composition, not on
        // every recomposition. This keeps loadData from repeating as the model's state changes.
        LaunchedEffect(Unit) {
            // The screen height is stored as a raw value before loadData runs, so loadData can
            // already read it.
            model.heightScreen = infoWindow.screenHeight.value
            model.loadData()
        }
    }
    Column(
        modifier = Modifier.background(color = EnlaceTheme.colors.neutralOne),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBarIconWithText(
            controller,
            stringResource(id = R.string.favorites),
            controller.context.getString(
                R.string.Favorite_Accessibility_Back_Label
            )
        )
        if (model != null) {
            // isEmpty alone chooses between the empty animation and the list. Either one sits
            // below the top bar in the same Column.
            if (model.isEmpty) {
                EmptyFavoritesScreen()
            } else {
                ContentFavorites(model, model.firebaseService, controller)
            }
        }
    }
}

@Composable
private fun ContentFavorites(
    model: FavoritesViewModel,
    service: FirebaseService,
    controller: NavController
) {
    val state = model.state
    val listState = rememberLazyListState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = if (state.items.isNotEmpty()) {
                    0.dp
                } else {
                    7.dp
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The list receives the listState remembered above, so its scroll position survives
        // recomposition of ContentFavorites. showSeeAll is passed as false.
        CatalogListBase(
            state = state,
            viewModel = model,
            lazyState = listState,
            navController = controller,
            firebaseService = service,
            showSeeAll = false
        )
    }
}

@Composable
fun EmptyFavoritesScreen() {
    // composition stays null until the raw resource has loaded, and LottieAnimation draws nothing
    // until then.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.favorites)
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The animation loops indefinitely and is fitted inside a 150 by 100 dp box.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .height(100.dp)
                .width(150.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Fit
        )
        LoadTextB2(stringResource(id = R.string.without_favorites))
    }
}

@Composable
@Preview(showBackground = true)
private fun DefaultPreviewFavoritesScreen() {
    EnlaceTheme(content = {
        FavoritesScreenBody(
            controller = rememberNavController()
        )
    })
}

/**
 * This preview shows only the empty state inside the theme, with no view model involved.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewEmptyFavoritesScreen() {
    EnlaceTheme(content = {
        EmptyFavoritesScreen()
    })
}
