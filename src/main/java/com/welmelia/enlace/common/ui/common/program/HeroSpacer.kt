package com.welmelia.enlace.common.ui.common.program

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

/**
 * Clickable gradient spacer used as a lazy-list item over the hero; tapping it starts playback,
 * and it exposes one accessibility label.
 */
internal class HeroSpacer(
    private val startYGradientHero: MutableState<Float>,
    private val isTablet: Boolean,
    private val baseHeight: Float,
    private val gradient: Brush,
    private val goToVideoPlayer: (String) -> Unit,
    private val viewModel: ProgramDetailViewModel,
    private val navController: NavController,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        Spacer(
            modifier = Modifier
                .graphicsLayer(remember(startYGradientHero) { HeroGraphicsLayer(startYGradientHero) })
                .height(
                    if (isTablet) {
                        (baseHeight + 140).dp
                    } else {
                        (baseHeight + 20).dp
                    },
                )
                .fillMaxWidth()
                .background(gradient)
                .clickable(onClick = HeroPlayClick(goToVideoPlayer, viewModel))
                .clearAndSetSemantics(HeroContentDescription(navController)),
        )
    }
}
