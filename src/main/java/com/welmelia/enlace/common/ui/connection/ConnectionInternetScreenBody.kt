/*
 * Shows an offline notice with an icon, a title, a message and a button that opens the system
 * internet settings. While the view model reports no network, this screen stays put, because back
 * presses are swallowed. Once isNetworkAvailable reads true, a one-time effect moves the user on
 * by reshaping the navigation back stack. The button logs an analytics event and sets the model's
 * timeToCheck to 100 before it opens the settings screen, and screen tracking uses the same
 * analytics service from the model.
 */
package com.welmelia.enlace.common.ui.connection

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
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
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.launch.LaunchScreen
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.watch.ui.live.LiveScreen

@Composable
internal fun ConnectionInternetScreenBody(controller: NavController, model: ConnectionViewModel = hiltViewModel()) {
    val context = LocalContext.current

    TrackedScreen(
        ConnectionInternetScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService,
    )

    // An empty handler that is always enabled consumes every system back press, so the user cannot
    // leave this screen while offline.
    BackHandler(enabled = true) {
    }

    // The flag is read during composition, so this check runs whenever the screen composes, and
    // the effect below starts only on a composition where the flag is true.
    model.isNetworkAvailable.let {
        if (it) {
            // Keying on Unit means the effect starts once while it stays in composition, so later
            // recompositions with the network still up do not pop the stack again.
            LaunchedEffect(key1 = Unit) {
                // Go back to the live screen if it is already in the back stack
                var hasReverte = false
                // If the live route is anywhere in the stack, a single pop removes the current top
                // entry, and the flag skips the size-based fallback.
                if (controller.currentBackStack.value.any { backStackEntry ->
                        backStackEntry.destination.route == LiveScreen.instance.route
                    }) {
                    controller.popBackStack()
                    hasReverte = true
                }

                if (!hasReverte) {
                    // A short stack, for example 3 entries, is replaced by the launch screen. The
                    // options lambda runs while the navigate call builds its options, so a launch
                    // entry already on the stack, and everything above it, is popped before the
                    // new one is pushed.
                    if (controller.currentBackStack.value.size < 4) {
                        controller.navigate(LaunchScreen.instance.route) {
                            controller.popBackStack(LaunchScreen.instance.route, true)
                        }
                        // Returning here stops the pops below from removing the launch screen that
                        // was just pushed.
                        return@LaunchedEffect
                    }
                    // For a longer stack, one pop is made, and a second follows if the reread
                    // stack still has more than 2 entries. For example, a stack of 5 that reads 4
                    // after the first pop gets popped once more.
                    controller.popBackStack()
                    if (controller.currentBackStack.value.size > 2) {
                        controller.popBackStack()
                    }
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconEnlace(
            itemIconApp = IconsApp.ConnectionInternet,
            fontSize = 130.sp,
            color = EnlaceTheme.colors.purpleThree,
            modifier = Modifier
                .padding(start = 115.dp, end = 115.dp)
                .widthIn(min = 90.dp, max = 135.dp),
        )

        LoadTextH2(
            text = stringResource(com.welmelia.enlace.R.string.label_connection_error),
            modifier = Modifier
                .padding(start = 96.dp, top = 21.dp, end = 96.dp)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
        )

        LoadTextB2(
            text = stringResource(com.welmelia.enlace.R.string.offline_device),
            modifier = Modifier
                .padding(start = 52.dp, top = 16.dp, end = 52.dp)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
        )

        OneColorButton(
            text = stringResource(com.welmelia.enlace.R.string.button_configuration_internet),
            onClick = {
                model.firebaseService.logEvent(Events.ConnectionInternetEvent, emptyList())
                model.timeToCheck = 100L

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From API 29 on, the internet connectivity panel is used. Older versions get
                    // the full wireless settings screen instead, since Settings.Panel does not
                    // exist there.
                    val panelIntent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                    context.startActivity(panelIntent)
                } else {
                    context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
            },
            modifier = Modifier
                .padding(start = 79.dp, top = 32.dp, end = 79.dp)
                .width(250.dp),
            contentDescription = "Boton " + stringResource(com.welmelia.enlace.R.string.button_configuration_internet),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewConnection() {
    // A fresh nav controller is built for the preview, and the view model comes from the default
    // parameter.
    ConnectionInternetScreenBody(rememberNavController())
}
