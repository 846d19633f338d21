/*
 * Draws the same subtitle picker as the fourteen-option variant, but with only Desactivar and
 * Español. It reuses the same title, icon and accessibility resource ids, and it has its own
 * callback singletons.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.IconsApp

internal object ComposableSingletonsSelectOptions2 {

    @JvmField
    val lambda: (Composer, Int) -> Unit = { composer, changed ->
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // defaultOptionIndex 0 matches Desactivar, whose id is also 0, so the picker points at
            // the first entry. The list holds only positions 0 and 1.
            SelectOptionsPlayer(
                optionsList = listOf(
                    OptionsPlayer(id = 0, name = "Desactivar"),
                    OptionsPlayer(id = 1, name = "Español")
                ),
                defaultOptionIndex = 0,
                nameScreen = "SUBTÍTULOS",
                icon = IconsApp.Subtitles,
                setSubtitle = ComposableSingletonsSelectOptions2Action1,
                closeSelectOptions = ComposableSingletonsSelectOptions2Action2,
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
