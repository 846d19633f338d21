/*
 * Draws a backdrop for a detail screen: an image loaded by URL through Glide fills a Box, and a
 * vertical gradient darkens it toward the bottom.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.welmelia.enlace.common.theme.EnlaceTheme

@Composable
fun BackgroundDetail(
    modifier: Modifier,
    imageUrl: String?,
) {
    // With a null or empty URL nothing is emitted at all, so the Box and its modifier's size take
    // no layout space.
    if (imageUrl.isNullOrEmpty()) return
    Box(modifier = modifier) {

        // matchParentSize lets the image fill the Box without sizing it, so the Box's size must
        // come from the modifier passed in.
        GlideImage(
            imageModel = { imageUrl },
            modifier = Modifier.matchParentSize(),
            component = rememberImageComponent {
            }
        )

        // Dark vertical gradient laid over the image
        Box(
            Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFF01121E).copy(alpha = 0.2f),
                            Color(0xFF0A1229).copy(alpha = 0.7f),
                            Color(0xFF0A1229),
                        ),
                        startY = 0.0f,
                        endY = 900.0f,
                    )
                )
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewBackgroundDetail() {
    EnlaceTheme {
    }
}
