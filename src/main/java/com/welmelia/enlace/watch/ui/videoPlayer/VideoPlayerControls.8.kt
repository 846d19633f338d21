/*
 * Builds the player footer as a full-width row of option entries, each showing an icon and label
 * and calling a caller-supplied action when tapped. Each entry replaces its semantics with one
 * spoken description and a click action that calls the same callback, so screen readers treat it
 * as a single button.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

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
import androidx.compose.ui.tooling.preview.Preview
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconsApp

@Composable
fun FooterOptions(
    transcriptionAction: () -> Unit,
    subtitlesAction: () -> Unit,
    qualityAction: () -> Unit,
    resourcesAction: () -> Unit
) {
    // The semantics block is not composable and cannot call stringResource, so the descriptions
    // are read through this context with getString.
    val context = LocalContext.current
    // SpaceEvenly gives equal gaps between the entries and at both edges.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        OptionItem(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = context.getString(R.string.player_open_subtitles)
                // Returning true reports the accessibility click as handled, and it runs the same
                // action as a visual tap.
                onClick {
                    subtitlesAction()
                    true
                }
            },
            icon = IconsApp.Subtitles,
            text = stringResource(R.string.subtitles),
            onClick = { subtitlesAction() }
        )
        OptionItem(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = context.getString(R.string.player_open_quality)
                onClick {
                    qualityAction()
                    true
                }
            },
            icon = IconsApp.Quality,
            text = stringResource(R.string.quality),
            onClick = { qualityAction() }
        )
    }
}

@Composable
@Preview
private fun PreviewFooter() {
    EnlaceTheme {

    }
}
