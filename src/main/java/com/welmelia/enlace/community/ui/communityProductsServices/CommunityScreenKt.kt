/*
 * Shows the community page in an embedded web view. It registers screen tracking and asks the view
 * model to build the URL once. It then displays that URL without a top bar and pops the back stack
 * when the user leaves.
 */
package com.welmelia.enlace.community.ui.communityProductsServices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.common.ui.webview.WebViewApp
import com.welmelia.enlace.common.utilities.ui.TrackedScreen

@Composable
fun CommunityScreenBody( controller: NavController,
                         model: CommunityViewModel = hiltViewModel() ) {
    TrackedScreen(screen = CommunityScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService)

    // The Unit key means loadData runs once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        model.loadData()
    })

    // On the first frame url is still empty. Because it is Compose state, setting it recomposes
    // this call with the built address.
    WebViewApp(url = model.url,
        navController = controller,
        onPageLoaded = {},
        firebaseService = model.firebaseService,
        showTopBar = false,
        onBack = { controller.popBackStack() },
        fullScreen = false)
}
