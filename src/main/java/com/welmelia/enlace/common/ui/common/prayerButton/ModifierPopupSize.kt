/*
 * Composable Modifier extension that picks a fixed popup width and height from the screen width
 * class reported by rememberWindowInfo. Each branch applies a widthIn minimum before an exact
 * width; for example, Compact sets a minimum of 500dp, then a width of 300dp and a height of
 * 550dp. The when is used as an expression with no else branch, so the three WindowType cases must
 * cover every value it can receive.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

private object ModifierPopupSize {
    @SuppressLint("ComposableNaming")
    @Composable
    fun Modifier.popupSize() = when (rememberWindowInfo().screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> {
            this
                .widthIn(min = 500.dp)
                .width(300.dp)
                .height(550.dp)
        }
        is WindowInfo.WindowType.Medium -> {
            this
                .widthIn(min = 700.dp)
                .width(655.dp)
                .height(415.dp)
        }
        is WindowInfo.WindowType.Expanded -> {
            this
                .widthIn(min = 800.dp)
                .width(745.dp)
                .height(422.dp)
        }
    }
}
