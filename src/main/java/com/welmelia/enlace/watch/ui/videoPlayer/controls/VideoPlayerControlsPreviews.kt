/*
 * Sets up design-time previews for the video player's pieces: the header, the footer over a
 * rounded panel, the option picker filled once with qualities and once with languages, the cast
 * menu in the CASTING, SEARCHING, NO_DEVICES and SELECT states, and the transcriptions panel. Each
 * function wraps its subject in EnlaceTheme and passes empty lambdas, so taps render but change
 * nothing. Fixed sample values take the place of view-model state, so each screen state can be
 * checked on its own. The cast previews pass a mockk() service with nothing stubbed and not
 * relaxed, so any call on it while composing would throw.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.smarttoolfactory.slider.ColorfulSlider
import com.smarttoolfactory.slider.MaterialSliderDefaults
import com.smarttoolfactory.slider.SliderBrushColor
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextTabBar
import com.welmelia.enlace.shared.common.domain.model.NextVideoInfo
import kotlinx.coroutines.delay
import unnamed.formatHourMinSec
import unnamed.formatHourMinSecDescription
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.common.ui.common.TextH5
import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.ui.text.TextStyle
import com.connectsdk.device.ConnectableDevice
import com.welmelia.enlace.common.theme.latoFontFamily
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastOptionsState
import io.mockk.mockk
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.transcriptions.ContentTranscriptionItem
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.watch.domain.model.response.Caption
import com.welmelia.enlace.util.ControlClickImpl
import com.welmelia.enlace.util.textPlane

// Preview of the video player header inside the app theme.
@Preview
@Composable
private fun PreviewHeader() {
    EnlaceTheme {
        // Both optional parts are switched on, showDecoder and showSettings true with a decoder
        // name and a speed text, so a single render shows the fullest header; the bare Modifier
        // adds no size or padding.
        VideoPlayerHeader(
            title = "The Last of Us - S01E03",
            showDecoder = true,
            currentDecoder = "MediaCodec",
            networkSpeed = "1.2 Mbps",
            showSettings = true,
            onDecoderToggle = {},
            onSettingsClick = {},
            onClose = {},
            modifier = Modifier,
        )
    }
}

/**
 * The automotive device profile is paired with an explicit 720 by 360 dp frame, a wide, short
 * landscape shape like the one the player screen forces.
 */
@Preview(device = Devices.AUTOMOTIVE_1024p, widthDp = 720, heightDp = 360)
@Composable
private fun PreviewFooter() {
    EnlaceTheme {
        // The footer is drawn over a Box clipped to 6 dp rounded corners and filled with an ARGB
        // colour whose top byte 0xCC gives 204 of 255, about 80% opacity, so it is seen against a
        // translucent panel.
        Box(
            Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(Color(0xCC555151))
                .fillMaxWidth()
        ) {
            // The tracks dialog and debug mode are both off, so the footer is shown with neither
            // active; the selected embed nests an embed object and a subtitle whose callback is
            // empty.
            VideoPlayerFooter(
                modifier = Modifier,
                isTracksListDialogVisible = false,
                selectedEmbed = EmbedEntity(
                    title = "StreamHost",
                    embed = MediaFire("https://www.mediafire.com/file/..."),
                    subtitle = Subtitle(
                        url = "https://www.subtitle-edit.net/docs/formats/srt-subripfileformat.html",
                        language = "Spanish",
                        onSubtitle = {}
                    )
                ),
                selectTracks = { },
                changeDebugVisibility = { },
                isDebugActive = false
            )
        }
    }
}

@Preview
@Composable
private fun PreviewSelectOptionsPlayerLanguage() {
    EnlaceTheme {
        // The first values run 0, 1, 2; only the first entry carries the optional fourth value
        // true, and current = 0 names that same entry, so the flag and the selection agree on the
        // first row. All three share "und" as their third value and differ only in the second.
        SelectOptionsPlayer(
            data = listOf(
                OptionsPlayer(
                    0,
                    "720",
                    "und",
                    true,
                ),
                OptionsPlayer(
                    1,
                    "480",
                    "und",
                    false,
                ),
                OptionsPlayer(
                    2,
                    "360",
                    "und",
                    false,
                ),
            ),
            current = 0,
            title = "Calidades",
            actionSelect = {},
            actionClose = {},
            icon = IconsApp.Language,
            idDefaultItemDescription = R.string.player_appbar_setLanguage_select,
            idDefaultItemSelectedDescription = R.string.video_cc_current_default_selected,
            idItemSelectedDescription = R.string.video_cc_current_selected_description,
            idItemDescription = R.string.video_cc_select_description,
            idCloseDescription = R.string.video_cc_close_description,
            idTitleContent = R.string.video_cc_title
        )
    }
}

@Preview
@Composable
private fun PreviewSelectOptionsPlayerLanguage2() {
    EnlaceTheme {
        // Here the fourth value is left to its default on two entries and set true only on index
        // 1, matching current = 1, which shows the picker when the flagged row is not the first.
        // The six id arguments supply the accessibility strings for the default row, the selected
        // default row, a plain item, a selected item, the close button and the title.
        SelectOptionsPlayer(
            data = listOf(
                OptionsPlayer(
                    0,
                    "Spanish",
                    "es",
                ),
                OptionsPlayer(
                    1,
                    "English",
                    "en",
                    true,
                ),
                OptionsPlayer(
                    2,
                    "French",
                    "fr",
                ),
            ),
            current = 1,
            title = "Calidades",
            actionSelect = {},
            actionClose = {},
            icon = IconsApp.Language,
            idDefaultItemDescription = R.string.player_appbar_setLanguage_select,
            idDefaultItemSelectedDescription = R.string.video_cc_current_default_selected,
            idItemSelectedDescription = R.string.video_cc_current_selected_description,
            idItemDescription = R.string.video_cc_select_description,
            idCloseDescription = R.string.video_cc_close_description,
            idTitleContent = R.string.video_cc_title
        )
    }
}

/**
 * The name labels each cast preview in the tool's list, one per menu state.
 */
@Preview(name = "CastOptions Casting State")
@Composable
private fun PreviewCastOptionsCastingState() {
    EnlaceTheme {
        // No devices and a currentDevice name: the player screen chooses CASTING when a session is
        // connected, and there it passes the connected device's friendly name as currentDevice.
        CastOptionsBody(
            devices = emptyList(),
            state = CastOptionsState.CASTING,
            onSelectDevice = {},
            onClose = {},
            currentDevice = "LG Tv Sala",
            stopCast = {},
            firebaseService = mockk(),
            retrySearch = {}
        )
    }
}

@Preview(name = "CastOptions SearchingState")
@Composable
private fun PreviewCastOptionsSearchingState() {
    EnlaceTheme {
        // One device already found while searching: the player screen shows SEARCHING even when
        // routes exist, because its searching check comes before the empty-list check. Each sample
        // device is a bare ConnectableDevice with only a friendly name set.
        CastOptionsBody(
            devices = listOf(
                ConnectableDevice().apply { setFriendlyName("Apple TV") }
            ),
            state = CastOptionsState.SEARCHING,
            onSelectDevice = {},
            onClose = {},
            currentDevice = null,
            stopCast = {},
            firebaseService = mockk(),
            retrySearch = {}
        )
    }
}

@Preview(name = "CastOptions NoDevices State")
@Composable
private fun PreviewCastOptionsNoDevicesState() {
    EnlaceTheme {
        // Empty list and no current device, the state the player screen picks when it is not
        // casting, not searching and no route was found.
        CastOptionsBody(
            devices = emptyList(),
            state = CastOptionsState.NO_DEVICES,
            onSelectDevice = {},
            onClose = {},
            currentDevice = null,
            stopCast = {},
            firebaseService = mockk(),
            retrySearch = {}
        )
    }
}

@Preview(name = "CastOptions Select State")
@Composable
private fun PreviewCastOptionsSelectState() {
    EnlaceTheme {
        // Two named devices and no current device, the state the player screen falls back to when
        // routes exist and nothing is connected or searching.
        CastOptionsBody(
            devices = listOf(
                ConnectableDevice().apply { setFriendlyName("LG Tv Sala") },
                ConnectableDevice().apply { setFriendlyName("LG Tv Recamara") },
            ),
            state = CastOptionsState.SELECT,
            onSelectDevice = {},
            onClose = {},
            currentDevice = null,
            stopCast = {},
            firebaseService = mockk(),
            retrySearch = {}
        )
    }
}

@Composable
private fun PreviewVideoTranscriptions() {
    EnlaceTheme() {
        // Arguments go by position, in the same order the player screen passes them by name: an
        // empty caption list, a current time of 0.0, a title, an icon, select and close callbacks,
        // a null service, the close and title resource ids, and isBible false.
        VideoTranscriptions(
            listOf(), 0.0, "Open the light of your face",
            IconsApp.TraductionSwap, {}, {}, null, R.string.NarratedBible_Accessibility_ButtonClose_Search,
            R.string.videoPlayer_Label_SelectTranslations, false
        )
    }
}
