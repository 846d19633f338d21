/*
 * Shows a full-screen error page for a code given as an IdError constant name, and lets the user
 * leave only through its button. ErrorScreenBody resets the system bars and orientation once,
 * reports the screen through TrackedScreen, blocks system back, and converts the name to its
 * idError text before handing off to ErrorScreenBodyContent. The content column stacks an icon, a
 * title, a subtitle carrying the code, body text and a back button whose target depends on how
 * many entries the NavController back stack holds.
 */
package com.welmelia.enlace.common.ui.error

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.LoadTextPlaceholderB2
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.launch.LaunchScreen
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import unnamed.setPortrait

@Composable
internal fun ErrorScreenBody(
    navController: NavController,
    errorCode: String,
    viewModel: ErrorViewModel = hiltViewModel()
) {
    val systemUiController = rememberSystemUiController()
    val context = LocalContext.current
    // Keyed on Unit, so the bar and orientation changes run once when the screen enters
    // composition, not on each recomposition.
    LaunchedEffect(key1 = Unit) {
        systemUiController.isStatusBarVisible = true
        systemUiController.isNavigationBarVisible = true
        systemUiController.isSystemBarsVisible = true
        context.setPortrait()
    }
    if (viewModel != null) {
        // Tracking receives the raw constant name, whereas the visible text shows the mapped
        // idError value.
        TrackedScreen(
            screen = ErrorScreen.instance,
            errorCode = errorCode,
            lifecycleOwner = LocalLifecycleOwner.current,
            firebaseService = viewModel.firebaseService
        )
    }
    // Enabled with an empty callback, this consumes system back presses, so the button below is
    // the only way off the screen.
    BackHandler(true) {}
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // valueOf needs errorCode to match an IdError constant name exactly; any other string
        // makes it throw IllegalArgumentException.
        ErrorScreenBodyContent(navController, IdError.valueOf(errorCode).idError, viewModel)
    }
}

@Composable
private fun ErrorScreenBodyContent(
    navController: NavController,
    errorCode: String,
    viewModel: ErrorViewModel
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IconEnlace(
                itemIconApp = IconsApp.Error,
                fontSize = 85.sp,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp)
            )
            LoadTextH2(stringResource(R.string.generic_error_title))
            // The subtitle is the localized prefix, one space, then the idError text passed in
            // from ErrorScreenBody.
            LoadTextPlaceholderB2(
                text = stringResource(R.string.generic_error_subtitle) + " " + errorCode,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp)
            )
            LoadTextB2(
                text = stringResource(R.string.generic_error_body),
                modifier = Modifier.padding(horizontal = 52.dp, vertical = 0.dp),
                textAlign = TextAlign.Center
            )
            OneColorButton(
                text = stringResource(R.string.back),
                onClick = {
                    // With a shallow back stack go to the launch screen, otherwise pop one or two entries
                    when (navController.currentBackStack.value.size < 4) {
                        // With three entries, for example, this branch runs: the popBackStack
                        // inside the builder executes while the navigation options are built, so
                        // the existing launch entry and everything above it are removed before a
                        // fresh launch entry is pushed.
                        true -> {
                            navController.navigate(LaunchScreen.instance.route) {
                                navController.popBackStack(LaunchScreen.instance.route, true)
                            }
                        }
                        false -> {
                            // Trace: with five entries the first pop leaves four, which exceeds
                            // three, so a second pop leaves three; with exactly four entries only
                            // one pop happens.
                            navController.popBackStack()
                            if (navController.currentBackStack.value.size > 3) {
                                navController.popBackStack()
                            }
                        }
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 50.dp, vertical = 32.dp)
                    .width(206.dp),
                contentDescription = stringResource(R.string.ErrorScreen_Button)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreviewErrorScreen() {
    // Wrapping in EnlaceTheme lets the preview render with the app theme rather than default
    // styling.
    EnlaceTheme {
        ErrorScreenBody(rememberNavController(), "")
    }
}
