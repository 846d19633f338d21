/*
 * Builds the parts of the podcast detail: a header, a player and the episode rows. PlayerPodcast
 * creates a media player tied to the view model, binds it to the playback service, and fills the
 * view model's playPause, getCurrentPosition and changeSelectedItem hooks. Other code that calls
 * those hooks therefore drives this player. The row composables read only their arguments and
 * leave the playing itself to the onClick they are given.
 */
package com.welmelia.enlace.listen.ui.podcast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.common.media.NotificationWrapper
import com.welmelia.enlace.common.media.bindMediaPlayback
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.common.ui.common.genericAction.GenericActions
import com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel
import com.welmelia.enlace.listen.media.MediaSessionManagerRepositoryMediaPlayer
import com.welmelia.enlace.listen.media.StatusMediaPlayer
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.PodcastItem
import com.welmelia.enlace.shared.listen.domain.model.response.PodcastGetViewResponse

/** Title, ministry and the podcast's actions (follow, like, share). */
@Composable
fun TopContent(
    modifier: Modifier,
    navController: NavController,
    sessionManager: SessionManagerRepository,
    firebaseService: FirebaseService,
    dataPodcast: PodcastGetViewResponse?,
    podcastViewModel: PodcastViewModel,
    ratingStarViewModel: RatingStarViewModel
) {
    // Null podcast data renders empty texts instead of skipping the header.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextH3(dataPodcast?.title ?: "")
        LoadTextB2(dataPodcast?.organization ?: "")
        // The actions are run by the view model's genericActionManager, which is given the nav
        // controller.
        GenericActions(navController = navController, manager = podcastViewModel.genericActionManager)
    }
}

/** The selected episode with play/pause, previous/next and its progress. */
@Composable
fun PlayerPodcast(modifier: Modifier, podcastViewModel: PodcastViewModel, isTablet: Boolean) {
    // The episode plays in the media session's MediaPlayer; the view model's player callbacks reach it.
    // MediaPlaybackService, bound while the player is shown, keeps its session alive in the background.
    val context = LocalContext.current
    // remember has no keys, so one player lives for as long as PlayerPodcast stays in composition,
    // even if context or podcastViewModel change. The player is handed the view model, which is
    // how player events reach it.
    val player = remember { MediaSessionManagerRepositoryMediaPlayer(context, NotificationWrapper(), podcastViewModel) }
    // Keyed on the player, so the binding and the hook assignments happen once per player.
    DisposableEffect(player) {
        val unbind = context.bindMediaPlayback(player)
        // The toggle reads isPlaying when it is called: playing leads to IsPaused, and anything
        // else leads to IsPlaying.
        podcastViewModel.playPause = {
            player.changeStatusPlayer(if (podcastViewModel.isPlaying) StatusMediaPlayer.IsPaused else StatusMediaPlayer.IsPlaying)
        }
        podcastViewModel.getCurrentPosition = player::getCurrentPosition
        // Selecting a different episode through the view model ends in ChangeEpisode on this
        // player.
        podcastViewModel.changeSelectedItem = { player.changeStatusPlayer(StatusMediaPlayer.ChangeEpisode) }
        // Only the service binding is released here; the view model keeps the hook lambdas
        // assigned above.
        onDispose { unbind() }
    }
    Column(modifier) {
        LoadTextB2(podcastViewModel.selectedPodcastItem?.title ?: "")
        // The slider works in fractions from 0 to 1, and a drag is multiplied by durationSeconds
        // and truncated, e.g. 0.25 of 600 gives 150. The thumb itself moves only when the view
        // model updates percentageSlider.
        Slider(value = podcastViewModel.percentageSlider, onValueChange = { player.seekTo((it * podcastViewModel.durationSeconds).toInt()) })
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // The enabled flags come from the view model, so at either end of the list the
            // matching button ignores taps.
            IconButton(onClick = { player.changeStatusPlayer(StatusMediaPlayer.PreviousEpisode) }, enabled = podcastViewModel.enablePreviousEpisodeButton) {
                IconEnlace(IconsApp.BackIcon, 24.sp, EnlaceTheme.colors.white)
            }
            // This goes through the hook set in the effect, so the button and any other caller of
            // playPause share the same toggle.
            IconButton(onClick = { podcastViewModel.playPause() }) {
                IconEnlace(if (podcastViewModel.isPlaying) IconsApp.Pause else IconsApp.Play, 32.sp, EnlaceTheme.colors.white)
            }
            IconButton(onClick = { player.changeStatusPlayer(StatusMediaPlayer.NextEpisode) }, enabled = podcastViewModel.enabledNextEpisodeButton) {
                IconEnlace(IconsApp.NextIcon, 24.sp, EnlaceTheme.colors.white)
            }
        }
    }
}

/** The episode now playing: its title, progress and a play/pause toggle. */
@Composable
fun IsPlayingPodcastItem(item: PodcastItem, isPlay: Boolean, percentage: Float, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is tappable too.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconEnlace(if (isPlay) IconsApp.Pause else IconsApp.Play, 24.sp, EnlaceTheme.colors.white)
        Column(Modifier.padding(start = 8.dp)) {
            LoadTextB2(item.title ?: "")
            // Disabled, with a no-op change handler, this slider only displays progress;
            // percentage is read on the slider's default 0 to 1 range.
            Slider(value = percentage, onValueChange = {}, enabled = false)
        }
    }
}

/** One episode of the list; tapping it plays it. */
@Composable
fun PodcastItem(item: PodcastItem, onClick: () -> Unit) {
    // The icon is always Play here, whatever the playback state.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconEnlace(IconsApp.Play, 24.sp, EnlaceTheme.colors.white)
        Column(Modifier.padding(start = 8.dp)) {
            LoadTextB2(item.title ?: "")
            // Integer division truncates, e.g. 119 seconds shows "1 min", and a missing duration
            // shows "0 min".
            LoadTextB2("${(item.durationSeconds ?: 0) / 60} min", color = EnlaceTheme.colors.neutralFour)
        }
    }
}
