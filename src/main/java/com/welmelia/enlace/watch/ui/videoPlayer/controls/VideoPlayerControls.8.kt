package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.IconsApp

// Footer row of playback options: narrated Bible or transcriptions, subtitles, resources and share.
@Composable
private fun FooterOptions(
    transcriptionAction: () -> Unit,
    subtitlesAction: () -> Unit,
    resourcesAction: () -> Unit,
    narratedBibleAction: () -> Unit,
    showNarratedBible: Boolean,
    showSubtitles: Boolean,
    showResources: Boolean,
    shareAction: () -> Unit,
    isCasting: Boolean
) {
    // Semantics blocks are not composable, so stringResource cannot be called inside them; the
    // context resolves the accessibility strings there instead.
    val context = LocalContext.current

    Row(
        Modifier
            .fillMaxWidth(),
        Arrangement.SpaceEvenly,
        Alignment.Top
    ) {
        // The subtitles item appears whenever either flag is set, so subtitles show even when only
        // the narrated Bible option is enabled.
        if (showSubtitles || showNarratedBible) {
            // The narrated Bible item takes precedence; when both flags are true, the
            // transcriptions item is not shown.
            if (showNarratedBible) {
                // clearAndSetSemantics replaces the children's semantics, so a screen reader
                // announces one description and one click action per item; returning true reports
                // the click as handled.
                OptionItem(Modifier.clearAndSetSemantics {
                    contentDescription = context.getString(R.string.VideoPlayer_Accessibility_Button_Transcriptions)
                    onClick { narratedBibleAction(); true }
                }, IconsApp.NarratedBible, stringResource(R.string.VideoPlayer_Button_NarratedBible), isCasting, { narratedBibleAction() })
            } else {
                OptionItem(Modifier.clearAndSetSemantics {
                    contentDescription =
                        context.getString(R.string.VideoPlayer_Accessibility_Button_Transcriptions)
                    onClick { narratedBibleAction(); true }
                }, IconsApp.Transcription, stringResource(R.string.VideoPlayer_Button_Transcriptions), isCasting, { narratedBibleAction() })
            }
            OptionItem(Modifier.clearAndSetSemantics {
                contentDescription = context.getString(R.string.VideoPlayer_Accessibility_Button_OpenSubtitles)
                onClick { subtitlesAction(); true }
            }, IconsApp.Subtitles, stringResource(R.string.subtitles), isCasting, { subtitlesAction() })
        }

        // This item keeps its default semantics and gets no casting flag.
        if (showResources) OptionItem(app = IconsApp.ResourceIcon, s = stringResource(R.string.resources), function = { resourcesAction() })

        // Share is shown in every state, regardless of the flags.
        OptionItem(Modifier.clearAndSetSemantics {
            contentDescription = context.getString(R.string.VideoPlayer_Accessibility_Button_Share)
            onClick { shareAction(); true }
        }, IconsApp.ShareIcon, stringResource(R.string.VideoPlayer_Label_Share), function = { shareAction() })
    }

}
