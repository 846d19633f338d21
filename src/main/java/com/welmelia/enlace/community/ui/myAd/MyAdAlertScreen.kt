/*
 * Renders a fixed-height alert card with a stretched background image and, above it, a centred
 * title, subtitle, body text and gradient button whose click calls the navigate callback passed
 * in. The window width class from rememberWindowInfo picks the outer margin, the card padding, the
 * text padding and the background drawable. Medium and Expanded share the same drawable and the
 * same one-eighth-of-width margin. The outer box swallows taps so they don't reach whatever lies
 * behind the card.
 */
package com.welmelia.enlace.community.ui.myAd

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextSubtitleAd
import com.welmelia.enlace.common.ui.common.LoadTextTitleAd
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

@Composable
fun MyAdAlert(navigate: () -> Unit) {

    // screenWidthDp is used only to size the Medium and Expanded margins below.
    val configuration = LocalConfiguration.current

    val screenWidth = configuration.screenWidthDp.dp
    val windowInfo = rememberWindowInfo()



    // Compact has no margin, so the card spans the full width. Wider classes lose an eighth of the
    // screen on each side; for example, an 840dp width gives 105dp per side and leaves 630dp.
    val standardHorizontalMargin = when(windowInfo.screenWidthInfo){
        WindowInfo.WindowType.Compact -> 0.dp
        WindowInfo.WindowType.Medium -> screenWidth / 8
        WindowInfo.WindowType.Expanded -> screenWidth / 8
    }

    // This padding stacks inside the margin, so the visible card narrows twice on wide screens.
    val standardHorizontalPadding = when(windowInfo.screenWidthInfo){
        WindowInfo.WindowType.Compact -> 0.dp
        WindowInfo.WindowType.Medium -> 25.dp
        WindowInfo.WindowType.Expanded -> 50.dp
    }

    // Text padding is measured from the card's padded edge. In Expanded the text is inset by
    // width/8 + 50dp + 100dp per side, which is 355dp on a 1640dp screen.
    val standardHorizontalPaddingText = when(windowInfo.screenWidthInfo){
        WindowInfo.WindowType.Compact -> 24.dp
        WindowInfo.WindowType.Medium -> 50.dp
        WindowInfo.WindowType.Expanded -> 100.dp
    }

    // Medium and Expanded resolve to the same drawable; only Compact uses the other one.
    val background = when(windowInfo.screenWidthInfo){
        WindowInfo.WindowType.Compact -> R.drawable.background_community
        WindowInfo.WindowType.Medium -> R.drawable.background_community_t
        WindowInfo.WindowType.Expanded -> R.drawable.background_community_t
    }

    // The 380dp height matches the image height, so the background covers the whole card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(380.dp)
            .padding(horizontal = standardHorizontalMargin)
            // Consumes clicks so they don't reach content behind the alert
            .clickable(
                enabled = true, indication = null, interactionSource = remember {
                    // remember keeps one interaction source across recompositions. With indication
                    // null, no ripple appears on the swallowed taps.
                    MutableInteractionSource()
                }, onClick = {}),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before clip and background, so the rounded top corners and the neutralTwo
        // fill apply only inside the padded area.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = standardHorizontalPadding)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(EnlaceTheme.colors.neutralTwo),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the drawable to the full width and 380dp, ignoring its aspect
            // ratio. It is declared before the Column, so the text draws over it.
            Image(
                painter = painterResource(background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(380.dp)
                    .align(Alignment.TopStart),
                contentScale = ContentScale.FillBounds
            )
            // spacedBy(0.dp) puts no gap between title and subtitle. The only vertical separation
            // comes from the body text's own 24dp padding, which sits between the subtitle and the
            // button.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = standardHorizontalPaddingText, vertical = 40.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The Column aligns to Start, but each child overrides this with
                // CenterHorizontally, so every item is centred.
                LoadTextTitleAd(
                    text = stringResource(id = R.string.myAd_title_alert),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.White,
                    fontWeight = FontWeight(800)
                )
                LoadTextSubtitleAd(
                    text = stringResource(id = R.string.myAd_subTitle_alert),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.White,
                    fontWeight = FontWeight(800)
                )

                LoadTextB1(
                    text = stringResource(id = R.string.myAd_body_alert),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 24.dp)

                )
                // The button is the card's only action and forwards clicks straight to navigate.
                GradientButton(
                    text = stringResource(id = R.string.myAd_button_alert),
                    onClick = navigate,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    gradient = EnlaceTheme.gradients.communityYellow
                )
            }
        }
    }


}

/**
 * The preview wraps the alert in EnlaceTheme, whose colors and gradients the card reads, and
 * passes a no-op navigate.
 */
@Preview
@Composable
private fun PreviewMyAdAlert() {
    EnlaceTheme {
        MyAdAlert(navigate = {})
    }
}
