/*
 * Builds the pre-login landing screen with Compose: on Android 13 and later it asks for the
 * notification permission, then draws a background image, a welcome block, a login button, a
 * register row and a build label. PreLoginScreenBody is the entry point. It hosts
 * ContentBodyPreLoginScreen, which passes the physical screen size in inches and a tablet flag to
 * viewModel.loadData. The background image appears only once viewModel.urlImageState holds a
 * non-empty URL. While the back stack entry is RESUMED and DeeplinkApp reports it is initialised,
 * a pending deeplink is checked. Both entry points log an event through viewModel.firebaseService
 * before navigating.
 */
package com.welmelia.enlace.auth.ui.prelogin

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.welmelia.enlace.BuildConfig
import com.welmelia.enlace.R
import com.welmelia.enlace.common.navigation.DeeplinkApp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.common.LoadIconImageEnlace
import com.welmelia.enlace.common.ui.common.LoadImage
import com.welmelia.enlace.common.ui.common.LabelTextHL2
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.LoadTextH8
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.auth.ui.login.LoginScreen
import com.welmelia.enlace.auth.ui.registeruser.RegisterUserScreen
import com.welmelia.enlace.shared.common.domain.utilities.EnvironmentEnum
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl

@Composable
fun PreLoginScreenBody(
    navController: NavController, fromStack: NavBackStackEntry, navigateToRoute: (String) -> Unit,
    viewModel: PreLoginViewModel = hiltViewModel()
) {

    //Solicitud de permiso de notificacion a partir de android 13
    val hasPermission = remember {
        // Below API 33 notifications need no runtime permission, so the state starts as true. From
        // API 33 it starts with the current grant result.
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                ContextCompat.checkSelfPermission(
                    navController.context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                        PackageManager.PERMISSION_GRANTED
            else true
        )
    }

    // The callback writes the user's answer into hasPermission, replacing the value from the
    // initial check.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        hasPermission.value = granted
    }

    // Keyed on Unit, so the request runs once each time this composable enters composition, not on
    // every recomposition. It runs even when the initial check already found the permission
    // granted.
    LaunchedEffect(key1 = Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }


    TrackedScreen(
        PreLoginScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = viewModel.firebaseService
    )

    Box(modifier = Modifier.fillMaxSize()) {
        ContentBodyPreLoginScreen(navController, viewModel)
    }

    // Reading currentStateAsState recomposes this block on every lifecycle change of the entry.
    // When the entry leaves RESUMED the effect leaves composition and is cancelled. On the next
    // resume it is launched again, so returning to this screen checks for a deeplink again.
    if (fromStack.lifecycle.currentStateAsState().value == Lifecycle.State.RESUMED) {
        if (DeeplinkApp.isInit()) {
            LaunchedEffect(key1 = Unit) {
                // The tablet flag is computed at the moment of the check and passed to the
                // deeplink logic.
                DeeplinkApp.checkDeeplink(navController, navigateToRoute, isTablet())
            }
        }
    }
}

// Tamaño de pantalla "large" o mayor
private fun isTablet(): Boolean {
    // Masks the size bits of the system-wide configuration, not the activity's. The size constants
    // rise from small to xlarge, so both large and xlarge pass the >= test.
    return (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}

@SuppressLint("StringFormatInvalid")
@Composable
private fun ContentBodyPreLoginScreen(
    navController: NavController,
    viewModel: PreLoginViewModel,
) {
    val displayMetrics =
        Resources.getSystem().displayMetrics
    // Pixels divided by dots per inch gives physical inches; for example, 2400 px at 400 dpi is
    // 6.0. Each axis uses its own dpi.
    val heightInInchPx = displayMetrics.heightPixels / displayMetrics.ydpi
    val widthInInchPx = displayMetrics.widthPixels / displayMetrics.xdpi

    // Runs once per entry into composition, so the view model gets the screen size and tablet flag
    // before it emits an image URL.
    LaunchedEffect(key1 = Unit) {
        viewModel.loadData(
            yInch = heightInInchPx,
            xInch = widthInInchPx,
            isTablet = isTablet()
        )
    }
    // BUILD_TYPE is upper-cased and compared with the enum names. "qa" gives "QA-", "release"
    // gives an empty prefix, and any other type gives "DEV-".
    val environment =
        if (BuildConfig.BUILD_TYPE.uppercase() == EnvironmentEnum.QA.name) {
            EnvironmentEnum.QA.name.plus("-")
        } else if (BuildConfig.BUILD_TYPE.uppercase() == EnvironmentEnum.RELEASE.name) {
            ""
        } else {
            EnvironmentEnum.DEV.name.plus("-")
        }

    Box(modifier = Modifier.fillMaxSize()) {
        // collectAsState recomposes when the view model emits a new URL. The image is composed
        // first in the Box, so it sits behind the Column.
        val urlImage = viewModel.urlImageState.collectAsState().value
        if (urlImage.isNotEmpty()) {
            LoadImage(
                sessionManager = viewModel.sessionManager,
                url = urlImage,
                context = navController.context,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                7
            )
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadIconImageEnlace(
                modifier = Modifier.padding(horizontal = 44.dp)
            )
            LoadTextH2(
                text = stringResource(id = R.string.welcome_label),
                modifier = Modifier.padding(top = 58.dp)
            )
            LoadTextB1(
                text = stringResource(id = R.string.info_pre_login_label),
                modifier = Modifier.padding(horizontal = 61.dp, vertical = 24.dp)
            )

            // The visible tap goes through ControlClickImpl.clickOnce. The accessibility click
            // below calls logEvent and navigate directly, without that wrapper.
            OneColorButton(
                stringResource(id = R.string.log_in_button),
                {
                    ControlClickImpl.instance.clickOnce {
                        viewModel.firebaseService.logEvent(Events.LoginEvent, emptyList())
                        navController.navigate(LoginScreen.instance.route) {}
                    }
                },
                Modifier
                    .padding(start = 67.dp, end = 67.dp, bottom = 24.dp)
                    .width(206.dp)
                    .clearAndSetSemantics {
                        contentDescription =
                            navController.context.getString(R.string.prelogin_button_access)
                        onClick(label = null) {
                            viewModel.firebaseService.logEvent(Events.LoginEvent, emptyList())
                            navController.navigate(LoginScreen.instance.route)
                            // Returning true reports the accessibility action as handled.
                            true
                        }
                    }
            )

            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            ControlClickImpl.instance.clickOnce {
                                viewModel.firebaseService.logEvent(Events.RegisterUserButtonEvent, emptyList())
                                navController.navigate(RegisterUserScreen.instance.route)
                            }
                        }
                    )
                    .clearAndSetSemantics {
                        contentDescription =
                            navController.context.getString(R.string.prelogin_button_register)
                        onClick(label = null) {
                            viewModel.firebaseService.logEvent(Events.RegisterUserButtonEvent, emptyList())
                            navController.navigate(RegisterUserScreen.instance.route)
                            true
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                LoadTextB2(
                    text = stringResource(id = R.string.no_account_label),
                    modifier = Modifier.padding(end = 8.dp)
                )
                LabelTextHL2(text = stringResource(id = R.string.register_button))
            }
        }

        // Aligned to the bottom of the outer Box, outside the centred Column, so it stays pinned
        // at the bottom. A release build shows " v" plus VERSION_NAME with a leading space,
        // because its prefix is empty.
        LoadTextH8(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp),
            text = "$environment v${BuildConfig.VERSION_NAME}",
            color = EnlaceTheme.colors.neutralFour
        )
    }
}
