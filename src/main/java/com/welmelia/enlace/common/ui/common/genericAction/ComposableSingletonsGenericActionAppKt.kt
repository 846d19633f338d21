/*
 * Holds one lazy-list item lambda that draws a full-width bar, 21 dp tall, with 10 dp rounded
 * corners and a shimmer background.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.ui.common.shimmerBackground

/**
 * The lambda ignores its Int item index, so every row it renders is identical. Because clip comes
 * before shimmerBackground in the modifier chain, whatever shimmerBackground draws is cut to the
 * rounded shape.
 */
internal object `ComposableSingletons$GenericActionAppKt` {
    // Shimmering placeholder row shown while the list is loading
    internal val `lambda-1`: @Composable LazyItemScope.(Int) -> Unit = @Composable { _ ->
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(21.dp)
                .clip(RoundedCornerShape(10.dp))
                .shimmerBackground()
        )
    }
}
