/*
 * Draws loading placeholders for Compose screens: blocks shaped like the real content, each
 * painted by shimmerBackground, an animated diagonal gradient. The catalog placeholders share one
 * layout, a short title bar from ShimmerTitleCatalogs above a horizontal LazyRow of identical
 * blocks. Only the size of those blocks and the order of their modifiers differ between them.
 * LazyComponent chooses between real content and a shimmer Spacer from a loading flag. The
 * previews wrap each placeholder in EnlaceTheme, from which shimmerBackground takes its colors.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welmelia.enlace.common.theme.EnlaceTheme

// Placeholder background: a gradient whose end point keeps sliding diagonally.
@JvmOverloads
fun Modifier.shimmerBackground(shape: Shape = RectangleShape): Modifier = composed {
    // Three gradient stops: translucent neutralThree at both ends and almost transparent white in
    // the middle, so a pale band runs between darker edges.
    val color = listOf(
        EnlaceTheme.colors.neutralThree.copy(alpha = .6f),
        EnlaceTheme.colors.white.copy(alpha = 0.1f),
        EnlaceTheme.colors.neutralThree.copy(alpha = 0.6f)

    )

    // Because this runs inside composed, each element that uses the modifier gets its own
    // remembered transition, kept across recompositions.
    val transition = rememberInfiniteTransition()
    // translateAnim climbs from 0 to 1000 over 2500 ms and then jumps back to 0, since
    // infiniteRepeatable restarts by default. FastOutLinearInEasing starts slowly, so halfway
    // through the time the value is still below 500.
    val translateAnim by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 2500, easing = FastOutLinearInEasing),

        )
    )

    // The start stays at the origin and the end moves along the diagonal in pixels. At t = 400 the
    // colors spread from (0,0) to (400,400), and pixels past the end take the last color. Blocks
    // larger than 1000 px are never fully swept.
    val brush = Brush.linearGradient(
        color,
        start = Offset.Zero,
        end = Offset(translateAnim, translateAnim)
    )

    // The background is added after any earlier modifiers in the caller's chain, so a preceding
    // clip rounds the painted gradient.
    then(background(brush, shape))
}

@Composable
fun ShimmerHero() {
    // A full-width block 140dp tall with no clip, so it keeps the default rectangle, and a 24dp
    // gap below it.
    Spacer(
        Modifier
            .padding(bottom = 24.dp)
            .fillMaxWidth()
            .height(140.dp)
            .shimmerBackground()
    )
}

@Preview
@Composable
private fun ShimmerHeroPreview() {
    EnlaceTheme {
        ShimmerHero()
    }
}

@Composable
fun ShimmerCatalogsBooks(quantityRecordsRow: Int) {
    Column(
        modifier = Modifier
            .padding(start = 9.dp, bottom = 24.dp)
            .fillMaxWidth()
    ) {
        ShimmerTitleCatalogs()
        LazyRow(
            modifier = Modifier.padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            // Each iteration adds one lazy item. A count of zero or less adds none and leaves only
            // the title bar.
            repeat(quantityRecordsRow) {
                item {
                    // The 6dp end padding adds to the row's 7dp spacing, so visible gaps are 13dp.
                    // Clip follows size, so the 60 by 75dp block has rounded corners.
                    Spacer(
                        Modifier
                            .padding(end = 6.dp)
                            .size(width = 60.dp, height = 75.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .shimmerBackground()
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ShimmerCatalogsOthersPreview() {
    EnlaceTheme {
        ShimmerCatalogsBooks(6)
    }
}

@Composable
private fun ShimmerTitleCatalogs() {
    // The clip sits between width and height but still bounds the final 78 by 15dp bar, so it is
    // drawn rounded.
    Spacer(
        Modifier
            .padding(bottom = 12.dp)
            .width(width = 78.dp)
            .clip(RoundedCornerShape(10.dp))
            .height(height = 15.dp)
            .shimmerBackground()
    )
}

@Composable
fun ShimmerCatalogPodcast(quantityRecordsRow: Int) {
    Column(
        modifier = Modifier
            .padding(start = 9.dp, bottom = 24.dp)
            .fillMaxWidth()
    ) {
        ShimmerTitleCatalogs()
        LazyRow(
            modifier = Modifier.padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            repeat(quantityRecordsRow) {
                item {
                    Spacer(
                        Modifier
                            .padding(end = 6.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .size(width = 80.dp, height = 80.dp)
                            .shimmerBackground()

                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ShimmerCatalogPodcastPreview() {
    EnlaceTheme {
        ShimmerCatalogPodcast(3)
    }
}

@Composable
fun ShimmerCatalogVideo(quantityRecordsRow: Int) {
    Column(
        modifier = Modifier
            .padding(start = 9.dp, bottom = 24.dp)
            .fillMaxWidth()
    ) {
        ShimmerTitleCatalogs()
        LazyRow(
            modifier = Modifier.padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            repeat(quantityRecordsRow) {
                item {
                    Spacer(
                        Modifier
                            .padding(end = 6.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .size(width = 220.dp, height = 90.dp)
                            .shimmerBackground()

                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ShimmerCatalogVideoPreview() {
    EnlaceTheme {
        ShimmerCatalogVideo(3)
    }
}

@Composable
fun ShimmerPlans() {
    Column(
        modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 16.dp, bottom = 37.dp),
        verticalArrangement = Arrangement.Center
    ) {
        // size(100.dp) after fillMaxWidth cannot override the exact width already fixed, so the
        // block spans the full width and is 100dp tall.
        Spacer(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .size(100.dp)
                .shimmerBackground()
        )

        // The vertical padding is applied before clip and size, so the rounded 100dp block has
        // 35dp of empty space above and below it.
        Spacer(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 35.dp)
                .clip(RoundedCornerShape(10.dp))
                .size(100.dp)
                .shimmerBackground()
        )
    }
}

@Composable
fun ShimmerProgramEpisode() {
    // The row's neutralOne background is painted behind the shimmer blocks, and the blocks are
    // centred vertically.
    Row(
        modifier = Modifier
            .background(EnlaceTheme.colors.neutralOne)
            .padding(vertical = 12.dp, horizontal = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            Modifier
                .height(89.dp)
                .width(159.dp)
                .clip(RoundedCornerShape(12.dp))
                .shimmerBackground()

        )
        // The column gets the width left after the 159dp thumbnail and the 10dp spacing, so its
        // fillMaxWidth bars fill only that remainder.
        Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
            Spacer(
                Modifier
                    .height(15.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .shimmerBackground()

            )
            Spacer(
                Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .shimmerBackground()

            )
        }
    }
}

@Preview
@Composable
fun ShimmerPlansPreview() {
    EnlaceTheme {
        ShimmerPlans()
    }
}


/**
 * While loading, only the caller's modifier sizes the placeholder. Once loading is false, content
 * is drawn and the modifier is not applied to it.
 */
@Composable
fun LazyComponent(modifier: Modifier, loading: Boolean, content: @Composable () -> Unit) {
    if (!loading) {
        content()
    } else {
        Spacer(modifier = modifier.shimmerBackground())
    }
}

@Composable
fun ShimmerCatalogArticle(quantityRecordsRow: Int) {
    Column(
        modifier = Modifier
            .padding(start = 9.dp, bottom = 24.dp)
            .fillMaxWidth()
    ) {
        ShimmerTitleCatalogs()
        LazyRow(
            modifier = Modifier.padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            repeat(quantityRecordsRow) {
                item {
                    Spacer(
                        Modifier
                            .padding(end = 6.dp)
                            .size(width = 300.dp, height = 150.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .shimmerBackground()
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ShimmerCatalogArticlePreview() {
    EnlaceTheme {
        ShimmerCatalogArticle(4)
    }
}

@Composable
fun ComponentShimmer(modifier: Modifier) {
    // Same as the loading branch of LazyComponent, with no flag: the caller's modifier sets the
    // size of the block.
    Spacer(modifier = modifier.shimmerBackground())
}

@Preview
@Composable
private fun PreviewShimmerProgramEpisode() {
    EnlaceTheme {
        ShimmerProgramEpisode()
    }
}
