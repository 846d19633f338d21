/*
 * Draws a bottom-sheet style card on a full-width layer that takes taps without visual feedback.
 * The card has rounded top corners and a shadow, and sits at the bottom of that layer. Its side
 * insets and the gap above the title come from the window width class, so Medium and Expanded
 * windows get narrower, more inset content. Inside, it shows either the caller's header or a
 * centered title with a gradient underline, followed by the middle content.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

@Composable
fun BaseClipModalApp(
    title: String,
    gradient: Brush,
    showTitle: Boolean = true,
    addPaddingClip: Boolean = true,
    customHeaderContent: @Composable (() -> Unit)? = null,
    middleContent: @Composable (() -> Unit) = {}
) {
    // The screen width in dp is the base for the fractional paddings below.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val screenWidthInfo = rememberWindowInfo().screenWidthInfo

    // An 800dp Medium or Expanded window with addPaddingClip gives 100dp on each side of the card.
    // Compact windows, or addPaddingClip set to false, give 0dp.
    val paddingClip = if (addPaddingClip) {
        if (screenWidthInfo is WindowInfo.WindowType.Medium || screenWidthInfo is WindowInfo.WindowType.Expanded) {
            screenWidth / 8
        } else {
            0.dp
        }
    } else {
        0.dp
    }
    // This value is only used divided by 3 plus 24dp. An 800dp wide window gives about 266.7dp
    // here, so about 112.9dp of column padding; compact windows get 24dp.
    val startPadding =
        if (screenWidthInfo is WindowInfo.WindowType.Medium || screenWidthInfo is WindowInfo.WindowType.Expanded) {
            screenWidth / 3
        } else {
            0.dp
        }

    // This is the top padding above the title: 50dp on wider windows and 24dp on compact ones.
    val spacerTitle =
        if (screenWidthInfo is WindowInfo.WindowType.Medium || screenWidthInfo is WindowInfo.WindowType.Expanded) {
            50.dp
        } else {
            24.dp
        }

    // The empty onClick with a null indication makes this layer handle taps without showing a
    // ripple.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
    ) {
        val cornerRadius = 20.dp

        // Clip is applied before background, so the neutral fill follows the rounded top corners.
        // Padding comes first, so the card is inset by paddingClip on both sides.
        Box(
            modifier = Modifier
                .padding(horizontal = paddingClip)
                .shadow(
                    color = Color.Black.copy(alpha = 0.5f),
                    blurRadius = 22.dp
                )
                .clip(
                    RoundedCornerShape(
                        topStart = cornerRadius,
                        topEnd = cornerRadius
                    )
                )
                .align(Alignment.BottomCenter)
                .background(EnlaceTheme.colors.neutralTwo)
        ) {
            // CONTENT
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = startPadding / 3 + 24.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A custom header takes precedence and showTitle is then ignored. invoke() returns
                // Unit, which is non-null, so the elvis branch runs only when no header is given.
                customHeaderContent?.let {
                    customHeaderContent.invoke()
                } ?: if (showTitle) {
                    TextH3(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                top = spacerTitle,
                                bottom = 8.dp
                            ),
                        text = title,
                        textAlign = TextAlign.Center
                    )

                    // The 2dp underline spans the column width and is filled with the caller's
                    // gradient.
                    Spacer(
                        modifier = Modifier
                            .clip(RoundedCornerShape(cornerRadius))
                            .height(2.dp)
                            .fillMaxWidth()
                            .background(gradient)
                            .align((Alignment.CenterHorizontally))
                    )
                } else {
                    // Unit keeps the if/else usable as the elvis operand when there is neither a
                    // header nor a title.
                    Unit
                }

                // The middle content always renders, with 16dp above it and 40dp of bottom margin
                // inside the card.
                Box(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 40.dp)
                ) {
                    middleContent()
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun UserAvatarPreview() {
    EnlaceTheme {

    }
}
