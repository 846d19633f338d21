/*
 * Draws the home screen's hero banner as one swipeable, clickable box. While loading it shows a
 * shimmer; otherwise it shows a gradient layer whose opacity follows a caller-supplied scroll
 * value. When a hero is available, its title image is drawn on top. The caller owns the swipe
 * state, the selected index and the offsets; this code only reads them and reports clicks through
 * one callback. The title image's size and placement depend on the window width class.
 */
package com.welmelia.enlace.common.ui.home.controls

import androidx.compose.material.ripple
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.getHeightHero
import com.welmelia.enlace.common.ui.home.SwipeDirection
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.shared.common.domain.model.response.HeroResponse
import kotlin.math.max
import kotlin.math.min

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HeroColumn(
    showShimmer: Boolean,
    startYGradientHero: Float,
    onClickHero: () -> Unit,
    swipeState: SwipeableState<SwipeDirection>,
    positionHero: Int,
    heroListResponse: List<HeroResponse>,
    heroOffset: Int,
    context: Context
) {

    // startY is min(0, startYGradientHero / 100), so it never goes above zero. For example, -250
    // gives -2.5, and any positive input gives 0. With endY infinite, the fade to neutralOne
    // stretches past the bottom of the drawn area.
    val gradBackHero = Brush.verticalGradient(
        colors = listOf(
            Color.Transparent,
            EnlaceTheme.colors.neutralOne
        ),
        startY = min(
            0f,
            startYGradientHero / 100f
        ),
        endY = Float.POSITIVE_INFINITY
    )

    val windowSize = rememberWindowInfo()

    // Every modifier here applies to the whole banner, including the title image. Swipes settle on
    // the anchor state nearest the drag once 30% of the gap between two anchors is crossed.
    Box(
        modifier = Modifier
            .clearAndSetSemantics {
                // clearAndSetSemantics drops all child semantics, so screen readers hear only this
                // description and the click action below. A null title becomes an empty string,
                // and an empty list announces the loading text.
                contentDescription = if (heroListResponse.isNotEmpty())
                    // positionHero must be a valid index into heroListResponse whenever the list
                    // is not empty, or this lookup throws.
                    heroListResponse[positionHero].title ?: ""
                else
                    context.getString(R.string.home_loading_hero)
                // The accessibility click runs the same callback as a touch click. It returns true
                // to report the action as handled.
                onClick(
                    label = context.getString(R.string.home_click_hero),
                    action = {
                        onClickHero()
                        true
                    })
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true,
                    color = EnlaceTheme.colors.neutralSix
                ),
                onClick = {
                    onClickHero()
                },
            )
            .swipeable(
                state = swipeState,
                anchors = mapOf(
                    0f to SwipeDirection.Left,
                    0.5f to SwipeDirection.Initial,
                    1f to SwipeDirection.Right
                ),
                orientation = Orientation.Horizontal,
                thresholds = { _, _ ->
                    FractionalThreshold(0.3f)
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // The shimmer replaces the gradient layer while loading and uses the same height, with
        // 40dp rounded bottom corners.
        if (showShimmer) {
            ComponentShimmer(
                modifier = Modifier
                    .getHeightHero()
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(0.dp, 0.dp, 40.dp, 40.dp))
            )
        } else {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .getHeightHero()
            ) {
                Box(
                    modifier = Modifier
                        .graphicsLayer {
                            // Opacity is startYGradientHero / 340 + 0.7, floored at 0. An input of
                            // 0 gives 0.7, -170 gives 0.2, and anything at or below -238 hides the
                            // layer.
                            alpha = max(
                                0f,
                                startYGradientHero / 340f + 0.7f
                            )
                        }
                        .getHeightHero()
                        .fillMaxWidth()
                        .background(brush = gradBackHero)
                )
                Spacer(Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(0.dp, 0.dp, 40.dp, 40.dp))
                )
            }
        }

        // The title image does not depend on showShimmer. It appears whenever the list has an
        // entry and that entry has imageTitleUrl. Compact windows place it at the bottom centre
        // and wider ones at the vertical centre of the start edge, and either way heroOffset moves
        // it down in dp.
        if (heroListResponse.isNotEmpty()) {
            heroListResponse[positionHero].imageTitleUrl?.let {
                LoadImageWithoutCache(
                    url = it,
                    modifier = Modifier
                        .getSizeHeroTitle()
                        .align(
                            if (windowSize.screenWidthInfo == WindowInfo.WindowType.Compact)
                                Alignment.BottomCenter
                            else
                                Alignment.CenterStart
                        )
                        .offset(y = heroOffset.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * composed lets rememberWindowInfo run inside a modifier. The result is: Compact gets 225dp wide
 * with 20dp bottom padding, Medium gets 285dp with 60dp start padding, and Expanded gets 300dp
 * with 70dp start padding.
 */
private fun Modifier.getSizeHeroTitle(): Modifier = composed {
    val windowSize = rememberWindowInfo()
    when (windowSize.screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> {
            this
                .width(225.dp)
                .padding(bottom = 20.dp)
        }

        is WindowInfo.WindowType.Medium -> {
            this
                .width(285.dp)
                .padding(start = 60.dp)
        }

        is WindowInfo.WindowType.Expanded -> {
            this
                .width(300.dp)
                .padding(start = 70.dp)
        }
    }
}
