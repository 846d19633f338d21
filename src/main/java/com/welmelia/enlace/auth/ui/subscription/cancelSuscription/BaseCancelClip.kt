/*
 * Draws a card with rounded top corners that slides up from below when first composed, holding a
 * centred icon, a title and caller-supplied content in one vertically scrolling column. The
 * top-level values pick tablet or phone corner radii and padding through isTablet(). The caller
 * passes in the ScrollState, so it can read or drive the scroll position from outside.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.TextH3
import unnamed.isTablet

/**
 * Only the top corners are rounded: 40dp on tablets and 24dp otherwise. The bottom corners stay
 * square. isTablet() is read once, when this top-level value is first initialised.
 */
private val roundedCorners = RoundedCornerShape(
    topStart = if (isTablet()) { 40.dp }
    else { 24.dp },
    topEnd = if (isTablet()) { 40.dp }
    else { 24.dp },
    bottomStart = 0.dp,
    bottomEnd = 0.dp
)

private val logoSize = if (isTablet()) {
    120.dp
} else {
    80.dp
}

private val heightClip = if (isTablet()) {
        538.dp
    } else {
        382.dp
    }
/**
 * Tablets get a uniform 60dp inset. Phones get 24dp on each side, 40dp on top and 35dp on the
 * bottom.
 */
private val internalPadding = if (isTablet()) {
    PaddingValues(all = 60.dp)
} else {
    PaddingValues(
        start = 24.dp,
        top = 40.dp,
        end = 24.dp,
        bottom = 35.dp
    )
}
/**
 * This inset is applied to both sides, outside the card's width.
 */
private val externalPadding = if (isTablet()) {
        80.dp
    } else {
       0.dp
    }


@Composable
fun BaseCancelClip(
    icon: IconsApp,
    iconColor: Color,
    title: String,
    scrollState: ScrollState,
    content:  @Composable () -> Unit
) {
    // Because padding comes before width in the modifier chain, the card is always exactly
    // screen-wide. On a tablet with an 800dp-wide screen, it occupies 960dp including the two 80dp
    // insets.
    val phoneWidth = LocalConfiguration.current.screenWidthDp.dp
    // showClip starts false so the first frame composes hidden. Setting it to true afterwards
    // makes AnimatedVisibility play the enter slide instead of showing the card at once.
    var showClip by remember { mutableStateOf(false) }
    // Slide the clip in once it is first composed
    LaunchedEffect(Unit) {
        showClip = true
    }
    // Both slides last 300ms. The offset lambdas return pixels, not dp: entry starts 600px below
    // and exit ends 1000px below.
    AnimatedVisibility(
        visible = showClip,
        enter = slideInVertically(
            animationSpec = tween(300),
            initialOffsetY = { 600 }
        ),
        exit = slideOutVertically(
            animationSpec = tween(300),
            targetOffsetY = { 1000 }
        )
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = externalPadding)
                .width(phoneWidth)
                .clip(roundedCorners)
                .background(
                    EnlaceTheme.colors.neutralTwo
                ),
            contentAlignment = Alignment.TopStart

        ) {
            // Padding sits outside verticalScroll, so the inset stays fixed while the icon, title
            // and content scroll inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(internalPadding)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IconEnlace(icon, 56.sp, iconColor,
                    Modifier.align(Alignment.CenterHorizontally))
                TextH3(title,
                    Modifier
                        .padding(
                            top = 16.dp,
                            bottom = 24.dp
                        ))
                // content shares the column with the icon and title, so it scrolls together with
                // them.
                content()
            }
        }
    }
}
