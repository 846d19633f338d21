/*
 * The launch screen plays a splash animation while a one-time effect starts the purchase service,
 * stores the Android ID if none is saved, loads data and drops an expired cached background image.
 * Navigation depends on two inputs: a local flag set when the animation ends, and the view model's
 * state. A second effect, keyed on both, navigates only once the animation has finished. View
 * model errors are shown through ShowError, and dismissing one resets both error fields.
 */
package com.welmelia.enlace.common.ui.launch

import android.annotation.SuppressLint
import android.provider.Settings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.Coil
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.home.HomeScreen
import com.welmelia.enlace.common.ui.outService.OutServiceScreen
import com.welmelia.enlace.common.ui.updateApp.UpdateAppScreen
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("HardwareIds")
@Composable
internal fun LaunchScreenBody(
    navController: NavController, viewModel: LaunchViewModel = hiltViewModel()
) {

    // Set only by the content's end-of-animation callback, so the splash always plays through even
    // when the state is ready earlier.
    var isAnimationFinished by remember { mutableStateOf(false) }

    TrackedScreen(
        screen = LaunchScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = viewModel.firebaseService
    )

    // Keyed on Unit, so this runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.purchaseContentService.startService()
        // The system ID is read only when nothing is stored, so an existing value is never
        // overwritten.
        if (viewModel.sessionManager.fetchAndroidId().isNullOrEmpty()) {
            viewModel.sessionManager.saveAndroidId(
                Settings.Secure.getString(
                    navController.context.contentResolver, Settings.Secure.ANDROID_ID
                )
            )
        }

        viewModel.loadData("10.15.1")
        // Runs as a child coroutine on the IO dispatcher, so the steps below don't wait for it,
        // and it is cancelled if the screen leaves composition.
        launch(Dispatchers.IO) {
            viewModel.checkExpiredEbooks()
        }
        viewModel.sessionManager.saveShowAnimationMissionary(true)

        // Once the stored date has passed, drop the cached pre-login background image
        viewModel.sessionManager.fetchDateImagePreLogin()?.let { date ->
            val d = Date(date.toLong())
            // The stored string is read as epoch milliseconds, and the image is removed only when
            // now is strictly later; toLong throws on non-numeric text.
            if (Date().compareTo(d) > 0) {
                val diskCache = Coil.imageLoader(navController.context).diskCache
                if (diskCache != null) {
                    diskCache.remove(ConfigHelperImpl.imageBackgroundUrl)
                }
            }
        }
    }

    ShowError(
        enumResultRepo = viewModel.enumResultRepo,
        errorId = viewModel.errorId,
        navController = navController,
        onDismiss = {
            viewModel.enumResultRepo = EnumResultRepo.Ok
            viewModel.errorId = ""
        },
    )

    // Restarts whenever either key changes, so whichever comes last, the animation end or a new
    // state, triggers navigation.
    LaunchedEffect(key1 = isAnimationFinished, key2 = viewModel.state) {

        if (!isAnimationFinished) return@LaunchedEffect

        when (viewModel.state) {
            LaunchViewState.GoToUpdateApp -> {
                // The pop runs while the options are being built, removing the launch entry so
                // going back from the new screen doesn't return to the splash.
                navController.navigate(UpdateAppScreen.instance.route) {
                    navController.popBackStack(
                        route = LaunchScreen.instance.route, inclusive = true
                    )
                }
            }

            LaunchViewState.GoToPreLogin -> {
                navController.navigate(PreLoginScreen.instance.route) {
                    navController.popBackStack(
                        route = LaunchScreen.instance.route, inclusive = true
                    )
                }
            }

            LaunchViewState.GoToHome -> {
                // Unlike the branches above, home uses popUpTo(0) instead of popping only the
                // launch route.
                navController.navigate(HomeScreen.instance.route) { popUpTo(0) }
            }

            LaunchViewState.GoToOutService -> {
                // No pop here, so the launch screen stays on the back stack beneath this screen.
                navController.navigate(OutServiceScreen.instance.route)
            }

            else -> {}
        }
    }
    LaunchScreenBodyContent(
        actionFinishedAnimation = { isAnimationFinished = true }
    )
}

@Composable
fun LaunchScreenBodyContent(
    actionFinishedAnimation: () -> Unit
) {
    val context = LocalContext.current
    // The composition is null until the raw resource loads, and progress stays at 0 until then.
    val animation by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.enlaceanimation),
    )

    // This progress covers the whole composition at the same speed. The visible animation below
    // keeps its own progress over frames 0 to 120, so the callback timing follows the full
    // composition.
    val progress by animateLottieCompositionAsState(
        composition = animation, speed = 2.5f
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp)
            .semantics(true) {
                contentDescription = context.getString(R.string.launch_load_app_text)
            },
        contentAlignment = Alignment.Center,
    ) {
        LottieAnimation(
            composition = animation,
            modifier = Modifier.fillMaxWidth(),
            clipSpec = LottieClipSpec.Frame(min = 0, max = 120, maxInclusive = true),
            speed = 2.5f,
            contentScale = ContentScale.FillWidth
        )
    }

    // While progress stays at 1f, recompositions keep the same effect, so the callback fires once.
    if (progress == 1f) {
        LaunchedEffect(Unit) { actionFinishedAnimation() }
    }
}

@Preview
@Composable
fun DefaultPreviewLaunchScreen() {
    // The preview renders only the theme with empty content.
    EnlaceTheme { }
}
