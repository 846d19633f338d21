/*
 * Supplies a lazy-list item that draws an empty box sized from TypeContent.Article's horizontal
 * width and height, with rounded corners and a shimmer background.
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

/**
 * LazyItemScope is the receiver, so this lambda runs only as lazy-list item content. Clip comes
 * first in the chain, so whatever shimmerBackground draws afterward is cut to the 8.dp corners.
 */
val ShimmerAppLambda11: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier
            .clip(RoundedCornerShape(8.dp))
            .height(TypeContent.Article.heightHorizontal.dp)
            .width(TypeContent.Article.widthHorizontal.dp)
            .shimmerBackground()
    )
}
