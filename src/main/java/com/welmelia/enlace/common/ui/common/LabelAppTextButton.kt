/*
 * Maps the window's width class from rememberWindowInfo to a typography style from EnlaceTheme,
 * and renders a tooling preview of TextButton with a label from string resources.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import timber.log.Timber

// Picks the text button style for the current screen width.
@Composable
internal fun getStyleTextButton(): TextStyle = when (val screenWidthInfo = rememberWindowInfo().screenWidthInfo) {
    is WindowInfo.WindowType.Compact -> {
        // Compact width uses the theme's button style.
        EnlaceTheme.typography.button
    }
    is WindowInfo.WindowType.Medium -> {
        // Medium and Expanded both resolve to bodyVerseBibleTablet, so only compact screens get a
        // different style.
        EnlaceTheme.typography.bodyVerseBibleTablet
    }
    is WindowInfo.WindowType.Expanded -> {
        EnlaceTheme.typography.bodyVerseBibleTablet
    }
}

@Preview(name = "Button Text")
@Composable
private fun PreviewButtonText() {
    // Wrapping in EnlaceTheme renders the preview under the app theme.
    EnlaceTheme {
        // Only the text argument is passed.
        TextButton(text = stringResource(id = R.string.next_button_label_text))
    }
}
