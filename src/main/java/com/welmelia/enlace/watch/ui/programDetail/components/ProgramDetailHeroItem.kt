/*
 * Draws a tappable gradient spacer over the program hero area that fades as startYGradientHero
 * changes and starts playback when tapped. Its height is baseHeight plus 140dp on tablets or 20dp
 * elsewhere. A tap passes goToVideoPlayer the last-seen episode's videoId, falling back to the
 * first season episode's videoId. Screen readers receive only a localized play hint.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel
import kotlin.math.max

@Composable
internal fun ProgramDetailHeroItem(
    startYGradientHero: MutableState<Float>,
    isTablet: Boolean,
    baseHeight: Float,
    gradient: Brush,
    goToVideoPlayer: (String) -> Unit,
    viewModel: ProgramDetailViewModel,
    navController: NavController
) {
    val modifier = Modifier
        .graphicsLayer {
            // Reading the state inside the graphicsLayer block updates alpha at draw time. A value
            // of -170 gives 0.7 - 0.5 = 0.2, and any value at or below -238 clamps to 0.
            alpha = max(
                0.0f,
                0.7f + (startYGradientHero.value / 340)
            )
        }
        .height(baseHeight.dp + (if (isTablet) 140.dp else 20.dp))
        .fillMaxWidth()
        .background(gradient)
        .clickable(
            onClick = {
                // Resume the last seen episode, otherwise start with the first one
                goToVideoPlayer(
                    viewModel.programData?.lastSeenEpisode?.videoId
                        ?: viewModel.programData?.seasonEpisodes?.items?.firstOrNull()?.videoId
                        ?: ""
                )
            }
        )
        .clearAndSetSemantics {
            // The hint string is looked up through the NavController's context, so it follows that
            // context's resources and locale.
            contentDescription = navController.context.getString(R.string.clic_to_play)
        }

    Spacer(modifier = modifier)
}
