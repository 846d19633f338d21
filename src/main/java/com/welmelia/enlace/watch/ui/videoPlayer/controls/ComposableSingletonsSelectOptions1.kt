/*
 * Draws SelectOptionsPlayer as a subtitle picker titled SUBTÍTULOS. It passes fourteen language
 * options, the Subtitles icon, two singleton callbacks and six string resource ids for the
 * accessibility labels. The call runs only when Compose does not skip the group.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.IconsApp

internal object ComposableSingletonsSelectOptions1 {

    /**
     * The object creates this lambda once, and selectOptionsLambda1 reads it through this
     * JvmField.
     */
    @JvmField
    val lambda: (Composer, Int) -> Unit = { composer, changed ->
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each id equals the entry's position in the list, from 0 for Desactivar to 13 for
            // Persa. So defaultOptionIndex 9 names Portugués whether SelectOptionsPlayer reads it
            // as a position or as an id. If entries are added or reordered without keeping the ids
            // in step, that match is lost.
            SelectOptionsPlayer(
                optionsList = listOf(
                    OptionsPlayer(id = 0, name = "Desactivar"),
                    OptionsPlayer(id = 1, name = "Español"),
                    OptionsPlayer(id = 2, name = "Ingles"),
                    OptionsPlayer(id = 3, name = "Alemán"),
                    OptionsPlayer(id = 4, name = "Francés"),
                    OptionsPlayer(id = 5, name = "Hebreo"),
                    OptionsPlayer(id = 6, name = "Hindú"),
                    OptionsPlayer(id = 7, name = "Italiano"),
                    OptionsPlayer(id = 8, name = "Japonés"),
                    OptionsPlayer(id = 9, name = "Portugués"),
                    OptionsPlayer(id = 10, name = "Ruso"),
                    OptionsPlayer(id = 11, name = "Griego"),
                    OptionsPlayer(id = 12, name = "Irlandés"),
                    OptionsPlayer(id = 13, name = "Persa"),
                ),
                defaultOptionIndex = 9,
                nameScreen = "SUBTÍTULOS",
                icon = IconsApp.Subtitles,
                setSubtitle = ComposableSingletonsSelectOptions1Action1,
                closeSelectOptions = ComposableSingletonsSelectOptions1Action2,
                accessibilityDefaultOption = R.string.VideoPlayer_Accessibility_Item_DefaultSubtitle,
                accessibilityDefaultOptionSelected = R.string.VideoPlayer_Accessibility_Item_SelectedSubtitleDefault,
                accessibilityItem = R.string.VideoPlayer_Accessibility_Item_Subtitle,
                accessibilityItemSelected = R.string.VideoPlayer_Accessibility_Item_SelectedSubtitle,
                accessibilityBtnClose = R.string.VideoPlayer_Accessibility_Button_CloseSubtitle,
                accessibilityTitle = R.string.VideoPlayer_Accessibility_Title_DescriptionSubtitles,
            )
        }
    }
}
