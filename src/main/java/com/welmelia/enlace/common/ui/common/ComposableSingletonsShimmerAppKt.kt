/*
 * Keeps shared composable lambdas as fields of one object, so each lambda is built once when the
 * object is first used and the same reference can be passed wherever slot or list-item content is
 * expected. Most fields come in pairs: a LazyItemScope lambda that draws one rounded shimmer
 * placeholder sized from a TypeContent's horizontal dimensions, and a plain lambda that draws a
 * catalog shimmer with 10 records per row. The rest only forward to other composables.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

object ComposableSingletonsShimmerAppKt {
    internal val lambda_1: @Composable() (() -> Unit) = {
        ComposableSingletonsShimmerAppKt1()
    }

    /**
     * Clipping comes before shimmerBackground because Compose applies modifiers in order, so the
     * shimmer is drawn inside the 8 dp rounded corners; placing clip after it would leave square
     * edges.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .height(TypeContent.Ebook.heightHorizontal.dp)
                .width(TypeContent.Ebook.widthHorizontal.dp)
                .shimmerBackground()
        )
    }

    internal val lambda_3: @Composable (() -> Unit) = {
        ShimmerCatalogsBooks(
            quantityRecordsRow = 10
        )
    }

    /**
     * Same placeholder shape as lambda_2, but sized from the Podcast dimensions; lambda_6 does the
     * same with Video.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .height(TypeContent.Podcast.heightHorizontal.dp)
                .width(TypeContent.Podcast.widthHorizontal.dp)
                .shimmerBackground()
        )
    }

    internal val lambda_5: @Composable (() -> Unit) = {
        ShimmerCatalogPodcast(
            quantityRecordsRow = 10
        )
    }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .height(TypeContent.Video.heightHorizontal.dp)
                .width(TypeContent.Video.widthHorizontal.dp)
                .shimmerBackground()
        )
    }

    internal val lambda_7: @Composable (() -> Unit) = {
        ShimmerCatalogVideo(
            quantityRecordsRow = 10
        )
    }

    internal val lambda_8: @Composable (() -> Unit) = {
        ComposableSingletonsShimmerAppKt10()
    }

    /**
     * Forwards its LazyItemScope receiver as an explicit argument, because the callee is invoked
     * as a plain function.
     */
    internal val lambda_9: @Composable LazyItemScope.() -> Unit = {
        ComposableSingletonsShimmerAppKt11(this)
    }

    internal val lambda_10: @Composable (() -> Unit) = {
        ComposableSingletonsShimmerAppKt2()
    }

    internal val lambda_11: @Composable (() -> Unit) = {
        ShimmerProgramEpisode()
    }
}
