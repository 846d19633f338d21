/*
 * Holds twelve composable lambdas, each rendering one piece of the video player UI with fixed
 * sample values: the full controls, the header, single icons, playback actions, time info, footer
 * options, one option row and three option selection lists. Because they are vals on an object,
 * each lambda is built once, when the object is first touched, and the same instance is returned
 * on later reads. Every callback handed to a component is empty, so the rendered pieces react to
 * no input. The lambdas share no state and can be invoked in any order from a composable context.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

/**
 * Members are internal, so only code in the same module can reach these lambdas.
 */
object `ComposableSingletons$VideoPlayerControlsKt` {
  /**
   * The trailing null is positional after named arguments, which Kotlin accepts only if every
   * named argument before it sits in its declared position; reordering those named arguments
   * breaks compilation.
   */
  internal val lambda_1: @Composable () -> Unit = {
        VideoPlayerControls(
            visible = true,
            timeVideo = 5500.0,
            timeCurrentVideo = 1436.0,
            title = "T# - E# Nombre del episodio",
            hasPlayVideo = true,
            isLoading = false,
            qualityPercentage = 50,
            progressByPage = 0.5f,
            videoPlayerControls = object : ListenerPlayerControls {
                // All eleven listener methods are no-ops, so taps, seeks and menu actions change
                // nothing, and seekTo discards the slider value it receives.
                override fun changeIsVisible() {}
                override fun playPause() {}
                override fun seekTo(currentValue: Float) {}
                override fun backward() {}
                override fun forward() {}
                override fun closeAction() {}
                override fun resourcesAction() {}
                override fun castAction() {}
                override fun subtitlesAction() {}
                override fun qualityAction() {}
                override fun openTranscription() {}
            },
            null
        )
    }

  internal val lambda_2: @Composable () -> Unit = {
        IconEnlace(IconsApp.ArrowBack, 27.sp)
    }

  /**
   * The title and both handler lambdas are positional, so they bind to VideoPlayerHeader's first
   * three parameters in declared order.
   */
  internal val lambda_3: @Composable () -> Unit = {
        VideoPlayerHeader(
            "T# - E# Nombre del episodio",
            {},
            {}
        )
    }

  /**
   * The backward and forward icons use the same 27.sp size as the back arrow in lambda_2.
   */
  internal val lambda_4: @Composable () -> Unit = {
        IconEnlace(IconsApp.Backward10, 27.sp)
    }

  internal val lambda_5: @Composable () -> Unit = {
        IconEnlace(IconsApp.Forward10, 27.sp)
    }

  /**
   * With isPlaying false, PlayerActions renders in its not-playing state.
   */
  internal val lambda_6: @Composable () -> Unit = {
        PlayerActions(
            backward = {},
            playPause = {},
            forward = {},
            isPlaying = false
        )
    }

  /**
   * The current time exceeds the total by 8.0 (4223.4 against 4215.4), so TimeInfo is rendered
   * with a position past the end.
   */
  internal val lambda_7: @Composable () -> Unit = {
        TimeInfo(
            timeCurrentVideo = 4223.4,
            timeVideo = 4215.4,
        )
    }

  internal val lambda_8: @Composable () -> Unit = {
        FooterOptions(
            onResources = {},
            onSubtitles = {},
            onQuality = {},
            onCast = {}
        )
    }

  /**
   * stringResource only works inside composition, so the label is resolved from R.string.resources
   * at render time using the active locale.
   */
  internal val lambda_9: @Composable () -> Unit = {
        OptionItem(
            icon = IconsApp.ResourceIcon,
            label = stringResource(R.string.resources),
            onClick = {}
        )
    }

  /**
   * Ids skip 1 (0, 2, 3, 4), so from "360p" onward id and list index differ; optionSelected 0
   * picks "Auto" whether it is read as an id or as an index.
   */
  internal val lambda_10: @Composable () -> Unit = {
        SelectOptionsPlayer(
            items = listOf(
                OptionsPlayer(
                    id = 0,
                    name = "Auto"
                ),
                OptionsPlayer(
                    id = 2,
                    name = "360p"
                ),
                OptionsPlayer(
                    id = 3,
                    name = "720p"
                ),
                OptionsPlayer(
                    id = 4,
                    name = "1080p"
                )
            ),
            optionSelected = 0,
            optionSelectedSelectable = "CALIDAD",
            iconStringRes = IconsApp.Quality,
            clickOption = {},
            closeModal = {},
            titleSelection = R.string.player_default_item_quality,
            titleSelectionSelected = R.string.player_default_item_selected_quality,
            choiceSelection = R.string.player_item_quality,
            choiceSelectionSelected = R.string.player_item_selected_quality,
            closeTextItem = R.string.player_close_quality,
            textTitle = R.string.player_title_description_quality
        )
    }

  /**
   * Ids here run 0 to 13 with no gaps, so id equals index and optionSelected 9 points at
   * "Portugués" under either reading.
   */
  internal val lambda_11: @Composable () -> Unit = {
        SelectOptionsPlayer(
            items = listOf(
                OptionsPlayer(
                    id = 0,
                    name = "Desactivar"
                ),
                OptionsPlayer(
                    id = 1,
                    name = "Español"
                ),
                OptionsPlayer(
                    id = 2,
                    name = "Ingles"
                ),
                OptionsPlayer(
                    id = 3,
                    name = "Alemán"
                ),
                OptionsPlayer(
                    id = 4,
                    name = "Francés"
                ),
                OptionsPlayer(
                    id = 5,
                    name = "Hebreo"
                ),
                OptionsPlayer(
                    id = 6,
                    name = "Hindú"
                ),
                OptionsPlayer(
                    id = 7,
                    name = "Italiano"
                ),
                OptionsPlayer(
                    id = 8,
                    name = "Japonés"
                ),
                OptionsPlayer(
                    id = 9,
                    name = "Portugués"
                ),
                OptionsPlayer(
                    id = 10,
                    name = "Ruso"
                ),
                OptionsPlayer(
                    id = 11,
                    name = "Griego"
                ),
                OptionsPlayer(
                    id = 12,
                    name = "Irlandés"
                ),
                OptionsPlayer(
                    id = 13,
                    name = "Persa"
                )
            ),
            optionSelected = 9,
            optionSelectedSelectable = "SUBTÍTULOS",
            iconStringRes = IconsApp.Subtitles,
            clickOption = {},
            closeModal = {},
            titleSelection = R.string.player_default_item_subtitle,
            titleSelectionSelected = R.string.player_default_item_selected_subtitle,
            choiceSelection = R.string.player_item_subtitle,
            choiceSelectionSelected = R.string.player_item_selected_subtitle,
            closeTextItem = R.string.player_close_subtitle,
            textTitle = R.string.player_title_description_subtitles
        )
    }

  /**
   * Same subtitle setup as lambda_11 but with only two items, and optionSelected 0 resolves to
   * "Desactivar" under either reading.
   */
  internal val lambda_12: @Composable () -> Unit = {
        SelectOptionsPlayer(
            items = listOf(
                OptionsPlayer(
                    id = 0,
                    name = "Desactivar"
                ),
                OptionsPlayer(
                    id = 1,
                    name = "Español"
                )
            ),
            optionSelected = 0,
            optionSelectedSelectable = "SUBTÍTULOS",
            iconStringRes = IconsApp.Subtitles,
            clickOption = {},
            closeModal = {},
            titleSelection = R.string.player_default_item_subtitle,
            titleSelectionSelected = R.string.player_default_item_selected_subtitle,
            choiceSelection = R.string.player_item_subtitle,
            choiceSelectionSelected = R.string.player_item_selected_subtitle,
            closeTextItem = R.string.player_close_subtitle,
            textTitle = R.string.player_title_description_subtitles
        )
    }
}
