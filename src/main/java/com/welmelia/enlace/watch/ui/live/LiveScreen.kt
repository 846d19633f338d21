/*
 * Plays live TV channels. LiveScreen declares the tab route, deep link and bar icons.
 * LiveScreenBody loads channels through LiveViewModel, shows the on-air channel in LivePlayer
 * above a list of ChannelItem rows, and reports watch time every ten seconds while a channel is
 * current. Tapping a row calls selectChannel, which changes currentChannel. That change reloads
 * the player's playlist and restarts the watch-time counter.
 */
package com.welmelia.enlace.watch.ui.live

import androidx.compose.animation.EnterTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.configuration.UiConfig
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.view.JWPlayerView
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.LoadImage
import com.welmelia.enlace.common.ui.common.LoaderIndicatorVideo
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.watch.domain.model.ChannelListItem
import kotlinx.coroutines.delay

/**
 * The live tab: the channel on air in the player and the list of channels to switch to.
 */
class LiveScreen private constructor() : AnimationScreen() {
    override val route = "Live_Page"
    override val title = "Live Screen"
    /**
     * Deep links to /live open this route, which takes no parameters, so routeWithParameters
     * equals route.
     */
    override val routesDeeplink = listOf("/live")
    override val routeWithParameters: String = route
    override val isTabBar = true
    override val showBottomBar = true
    override val iconEnlaceBar: IconsApp = IconsApp.Live
    override val iconEnlaceSelectedBar: IconsApp = IconsApp.LiveSelected
    override val descriptionBottomBar: String = "EN VIVO"

    companion object {
        val instance = LiveScreen()
    }

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        LiveScreenBody(appState.navController)
    }

    /**
     * Fades in on entry; no exit transition is overridden here.
     */
    override fun getEnterTransition(route: String): EnterTransition = fadeInScreen
}

@Composable
fun LiveScreenBody(navController: NavController, viewModel: LiveViewModel = hiltViewModel()) {
    TrackedScreen(screen = LiveScreen.instance, lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = viewModel.firebaseService)

    // Clearing enumResultRepo and errorId means ShowError receives Ok and an empty id on the next
    // recomposition.
    ShowError(enumResultRepo = viewModel.enumResultRepo, errorId = viewModel.errorId, navController = navController) {
        viewModel.enumResultRepo = EnumResultRepo.Ok
        viewModel.errorId = ""
    }

    LaunchedEffect(Unit) {
        viewModel.loadData()
    }

    // The seconds watched are sent every ten seconds, counted from the moment a channel goes on air.
    LaunchedEffect(viewModel.currentChannel) {
        // With no channel there is nothing to report; the effect starts again once currentChannel
        // is set.
        if (viewModel.currentChannel == null) return@LaunchedEffect
        // The counter starts at zero for each new key. After 25 seconds on channel A, 10 and 20
        // have been sent; picking B cancels that loop, and B's first report, 10, comes ten seconds
        // later. The loop ends only by cancellation.
        var second = 0
        while (true) {
            delay(10_000)
            second += 10
            // sendViewChannel reads currentChannel when it runs, not a value captured here.
            viewModel.sendViewChannel(second)
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(EnlaceTheme.colors.neutralOne)) {
        // The player sits outside the loading branch, so it keeps playing while a reload shows the
        // loader. It stays at the same call site across channel changes, so LivePlayer keeps its
        // remembered view and player.
        viewModel.currentChannel?.let { LivePlayer(it) }
        if (viewModel.loading) {
            LoaderIndicatorVideo()
        } else {
            LazyColumn {
                // Keys are channel ids, which LazyColumn requires to be unique in the list; the
                // on-air check compares ids, not whole objects.
                items(viewModel.channels, key = { it.id }) { channel ->
                    ChannelItem(channel, channel.id == viewModel.currentChannel?.id) {
                        viewModel.selectChannel(channel)
                    }
                }
            }
        }
    }
}

@Composable
private fun LivePlayer(channel: ChannelListItem) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one JWPlayerView and one player while LivePlayer stays in composition, so a
    // channel change reuses them.
    val playerView = remember { JWPlayerView(context) }
    val player = remember { playerView.getPlayer(lifecycleOwner) }

    // A new channel replaces the playlist; built-in controls stay hidden as in the video player.
    LaunchedEffect(channel.id) {
        // Keyed on channel.id only, so a channel with the same id but a new url gets no new setup.
        // Null fields become empty strings.
        val item = PlaylistItem.Builder()
            .file(channel.url ?: "")
            .title(channel.name ?: "")
            .image(channel.imageUrl ?: "")
            .build()
        player.setup(
            PlayerConfig.Builder()
                .playlist(listOf(item))
                .uiConfig(UiConfig.Builder().hideAllControls().build())
                .autostart(true)
                .build()
        )
    }

    // factory returns the remembered view. The 16:9 ratio sets height from width, so 360 dp wide
    // gives 202.5 dp high.
    AndroidView(factory = { playerView }, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
    TextH3(text = channel.name ?: "", modifier = Modifier.padding(16.dp))

    // Keyed on Unit, so the player stops only when LivePlayer leaves composition, on screen exit
    // or when currentChannel becomes null, not on a channel switch.
    DisposableEffect(Unit) {
        onDispose { player.stop() }
    }
}

@Composable
private fun ChannelItem(channel: ChannelListItem, onAir: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target. The on-air row
    // gets neutralTwo and the rest get neutralOne.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (onAir) EnlaceTheme.colors.neutralTwo else EnlaceTheme.colors.neutralOne)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LoadImage(url = channel.imageUrl ?: "", context = LocalContext.current, modifier = Modifier.size(64.dp))
        TextH4(text = channel.name ?: "", modifier = Modifier.padding(start = 12.dp))
    }
}
