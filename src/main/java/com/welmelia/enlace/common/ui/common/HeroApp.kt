/*
 * Shows a horizontally paged, bottom-rounded hero banner. Each page picks its image URL by device
 * type, and the visible page is reported through a callback. Pages change both on a four-second
 * timer and when an external swipe state settles. HeroView sizes the pager with getHeightHero and
 * each image with getLocationImageHero. Both of those read the window width class inside composed,
 * so they run during composition. Page moves wrap around at both ends of the list.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.welmelia.enlace.common.ui.common

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.welmelia.enlace.common.ui.MainActivity
import com.welmelia.enlace.common.ui.findActivityApp
import com.welmelia.enlace.common.ui.home.SwipeDirection
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.model.response.HeroResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ExperimentalPagerApi
@Composable
fun HeroView(
    heroList: List<HeroResponse>,
    swipeState: SwipeableState<SwipeDirection>,
    setPositionHero: (Int) -> Unit,
    configHelper: ConfigHelper,
) {
    // Returning early keeps the pager from getting a zero count and keeps the wrap checks below
    // from comparing against a last index of -1.
    if (heroList.isEmpty()) return

    val state = rememberPagerState()
    val context = LocalContext.current
    // Keyed on Unit, so the page is reported once each time HeroView enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        //Report the initial page through setPositionHero
        setPositionHero(state.currentPage)
    }
    HorizontalPager(
        count = heroList.size,
        modifier = Modifier
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(bottomStart = 40.dp, bottomEnd = 40.dp),
                spotColor = Color.Black
            )
            .clip(shape = RoundedCornerShape(bottomStart = 40.dp, bottomEnd = 40.dp))
            .getHeightHero()
            .fillMaxWidth(),
        state = state
    ) { position ->
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        bottomStart = 40.dp,
                        bottomEnd = 40.dp
                    )
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            //This shows banner
            val imageWebUrl = remember(heroList[position].contentId) {
                // Tablets use the web image, falling back to configHelper's tablet default when it
                // is null or empty. Other devices use the mobile image and the phone default. The
                // result is remembered per contentId, so it is recomputed only when the item at
                // this position changes.
                if ((context.findActivityApp() as MainActivity).isTablet()) {
                    if (heroList[position].imageWebUrl.isNullOrEmpty())
                        configHelper.imageDefaultTabletUrl
                    else
                        heroList[position].imageWebUrl!!
                } else {
                    if (heroList[position].imageMobileUrl.isNullOrEmpty())
                        configHelper.imageDefaultUrl
                    else
                        heroList[position].imageMobileUrl!!
                }
            }

            LoadImageWithoutCache(
                modifier = Modifier.getLocationImageHero(),
                url = imageWebUrl,
                contentScale = ContentScale.Crop
            )

        }
    }

    val coroutineScope = rememberCoroutineScope()
    // A plain local rather than Compose state, so it restarts at 0 on every recomposition. It only
    // carries the computed target into the launched scroll.
    var newPosition = 0
    // The effect is in composition only while the swipe animation runs. When the animation ends,
    // onDispose fires and reads the settled direction. For example, with 3 items, Right on page 0
    // gives -1, which wraps to 2. Left on page 2 gives 3, which wraps to 0. Any other value does
    // nothing.
    if (swipeState.isAnimationRunning) {
        DisposableEffect(Unit) {
            onDispose {
                when (swipeState.currentValue) {
                    SwipeDirection.Right -> {
                        newPosition = state.currentPage - 1
                        if (newPosition < 0) newPosition = heroList.size - 1
                    }

                    SwipeDirection.Left -> {
                        newPosition = state.currentPage + 1
                        if (newPosition > heroList.size - 1) newPosition = 0
                    }

                    else -> return@onDispose
                }

                // onDispose cannot suspend, so the scroll runs in the composition's scope. The
                // callback is told the new page before the animation starts.
                coroutineScope.launch {
                    setPositionHero(newPosition)
                    state.animateScrollToPage(newPosition)
                }

            }
        }
    }

    //Advance to the next hero after 4 seconds, wrapping to the first one
    LaunchedEffect(state.currentPage) {
        // Keying on currentPage restarts this delay whenever the page changes, whether from a
        // swipe or from this block's own scroll, so the banner keeps cycling. With 3 items, page 2
        // advances to 0.
        delay(4000)
        newPosition = state.currentPage + 1
        if (newPosition > heroList.size - 1) newPosition = 0
        setPositionHero(newPosition)
        state.animateScrollToPage(newPosition)
    }

}

fun Modifier.getLocationImageHero(): Modifier = composed {

    // The image height follows the width class: Compact 380dp, Medium 432dp, Expanded 576dp,
    // always at full width.
    val heightImageTablet = when (rememberWindowInfo().screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> {
            height(380.dp)
                .fillMaxWidth()
        }

        is WindowInfo.WindowType.Medium -> {
            height(432.dp)
                .fillMaxWidth()
        }

        is WindowInfo.WindowType.Expanded -> {
            height(576.dp)
                .fillMaxWidth()
        }
    }
    heightImageTablet
}

fun Modifier.getHeightHero(): Modifier = composed {

    // The pager height is 385dp for Compact and 405dp for Medium. Any other class, including
    // Expanded, gets 600dp.
    val result = when (rememberWindowInfo().screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> {
            height(385.dp)
        }

        is WindowInfo.WindowType.Medium -> {
            height(405.dp)
        }

        else -> {
            height(600.dp)
        }
    }
    result
}
