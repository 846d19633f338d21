/*
 * Renders one tappable option row that shows an icon and then a text label, plus a themed preview
 * of it. The whole row forwards taps to the caller's action, and its children are centered
 * vertically.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH5

@Composable
internal fun OptionItem(
    modifier: Modifier = Modifier,
    icon: IconsApp,
    text: String,
    action: () -> Unit
) {
    // The clickable modifier comes after the caller's modifier, so any padding the caller passes
    // sits outside the tappable area.
    Row(
        modifier = modifier
            .clickable { action() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconEnlace(icon = icon, size = 27.sp)
        // A fixed 6dp gap keeps the label apart from the icon.
        Spacer(modifier = Modifier.width(6.dp))
        LoadTextH5(text = text)
    }
}

@Preview
@Composable
private fun PreviewOptionItem() {
    EnlaceTheme {
        // An empty trailing lambda is passed as the action, so taps in the preview do nothing.
        OptionItem(icon = IconsApp.SETTINGS, text = "Settings") {}
    }
}
