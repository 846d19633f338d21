/*
 * Shows a video's mini detail sheet. VideoMiniDetailScreenBody sets up screen tracking, back
 * handling, error display and data loading around one view model, then hands rendering to
 * ContentDetail. ContentDetail passes that view model to GenericMiniDetail with watch styling and
 * a play action that navigates to the player route for the content id the view model's action
 * manager holds. EmittedDate is a separate row that shows an emission date with an info icon and a
 * tooltip opened by clicking.
 */
package com.welmelia.enlace.watch.ui.video

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welmelia.enlace.R
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB4
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.ToolTipApp
import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetail
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.util.ControlClickImpl
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen
import kotlinx.coroutines.launch

/**
 * The view model defaults to a Hilt-provided instance, so callers usually pass only videoId, state
 * and the sheet-hiding callback.
 */
@Composable
internal fun VideoMiniDetailScreenBody(
    videoId: String,
    state: EnlaceAppState,
    model: VideoMiniDetailViewModel = hiltViewModel(),
    hideBottomSheet: suspend () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    TrackedScreen(
        screen = VideoMiniDetailScreen.instance,
        firebaseService = model.firebaseService,
        prefix ="video_",
        contentId =videoId,
        lifecycleOwner = LocalLifecycleOwner.current
    )

    // Back presses are always intercepted while this is composed; instead of popping navigation
    // they launch the suspend hideBottomSheet in the remembered scope.
    BackHandler(true) {
        coroutineScope.launch { hideBottomSheet() }
    }

    // onDismiss sets the view model's error fields back to Ok and an empty id, the same fields
    // passed in as the first two arguments.
    ShowError(model.enumResultRepo, model.errorId, state.navController,
        onDismiss = {
            model.enumResultRepo = EnumResultRepo.Ok
            model.errorId = ""
        })

    // Keyed on videoId, so loading runs again only when the id changes; an empty id skips loading.
    LaunchedEffect(videoId) { if (videoId.isNotEmpty()) model.loadData(videoId) }

    ContentDetail(model, state)
}

@Composable
private fun ContentDetail(
    model: VideoMiniDetailViewModel,
    state: EnlaceAppState) {

    // Builds the route from genericActionManager.contentId rather than the videoId parameter, so
    // it opens whatever id the view model currently holds.
    fun openPlayer() {
        state.apply {
            navController.navigate(VideoPlayerScreen.instance.getRuteWithParameters(model.genericActionManager.contentId))
        }
    }

    GenericMiniDetail(
        model,
        state,
        gradient = EnlaceTheme.gradients.watch,
        iconsApp = IconsApp.Video,
        openContent = ::openPlayer,
        buttonAction = {
            val configuration = LocalConfiguration.current
            GradientButton(
                text = state.navController.context.getString(R.string.button_miniDetail_Play),
                onClick = ::openPlayer,
                modifier = it,
                gradient = EnlaceTheme.gradients.watch,
                contentDescription = state.navController.context.getString(R.string.click_to_play)
            )
        },
        onClickCover = {
            // Content with pay-per-view does not open the player from the thumbnail
            if (model.model?.ppv == null) openPlayer()
        },
    )}

@Composable
fun EmittedDate(
    date: String,
    context: Context
) {
    // remember keeps the flag across recompositions; this row only ever sets it to true, and
    // ToolTipApp receives the same state object.
    val showToolTip = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .clickable {
                ControlClickImpl.instance.clickOnce {
                    showToolTip.value = true
                }
            }
            .clearAndSetSemantics {
                contentDescription =
                    context.getString(R.string.emitted_date) + " " + date
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LoadTextB4("${stringResource(R.string.emited)}: $date")
        IconEnlace(IconsApp.InfoIcon, 12.sp, EnlaceTheme.colors.neutralFour)

        ToolTipApp(
            showToolTip,
            stringResource(R.string.EmittedDate_field_toolTip),
            icon = IconsApp.InfoIcon
        )
    }
}

