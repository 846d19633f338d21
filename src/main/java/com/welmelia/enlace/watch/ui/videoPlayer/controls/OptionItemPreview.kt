/*
 * Previews a single OptionItem in the Compose design tool with the IconsApp.ResourceIcon icon and
 * a no-op click handler.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.IconsApp

@Preview
@Composable
fun OptionItemPreview() {
    // The title is read through stringResource, so the preview needs the app's R.string.resources
    // entry to render.
    OptionItem(
        icon = IconsApp.ResourceIcon,
        title = stringResource(R.string.resources),
        showOnlyIcon = true,
        onClick = {}
    )
}
