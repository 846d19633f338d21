/*
 * Three composables that each decide from their arguments whether to draw a catalog item
 * decoration: a caption with an animated progress bar, an author label for articles, and a
 * download tag for ebooks and audiobooks. They share no state and can be called in any order. Each
 * one returns without drawing when its inputs rule it out.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadTextB4
import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

@Deprecated("This view will be removed")
@Composable
fun ProgressBarApp(
    modifier: Modifier,
    progress: Float?,
    description: String? = null
) {
    // With neither value there is nothing to show, so even the gradient is skipped; if either is
    // present, the gradient is drawn before the column.
    if (progress == null && description == null) return

    GradientCatalog()
    Column(modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        description?.let {
            // The caption is hidden from accessibility services, because clearAndSetSemantics with
            // an empty block drops its semantics.
            LoadTextB4(text = it,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp)
                    .padding(bottom = 5.dp)
                    .align(Alignment.Start).clearAndSetSemantics { }
            )
        }
        progress?.let {
            // A NaN progress becomes 0f so the indicator always gets a number; when another value
            // such as 0.4f arrives later, the bar animates toward it from the previous value.
            val animatedProgress by animateFloatAsState(
                targetValue = it.takeIf { !it.isNaN() } ?: 0f,
                animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
            )
            LinearProgressIndicator(
                progress = animatedProgress,
                modifier = Modifier
                    .padding(start = 6.dp, end = 6.dp, bottom = 4.dp)
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(10.dp)),
                color = EnlaceTheme.colors.neutralFour,
                backgroundColor = EnlaceTheme.colors.neutralTwo
            )
        }
    }
}

@Deprecated("This view will be removed")
@Composable
fun TagAuthor(modifier: Modifier, host: List<HostData>?, type: TypeContent) {
    // Only the first host counts, and a null list, null name or empty name draws nothing.
    host?.firstOrNull()?.fullName?.takeIf { it.isNotEmpty() }?.let { hostName ->
        if (type == TypeContent.Article) {
            AuthorView(modifier, hostName)
        }
    }
}

@Composable
fun TagDownloadContent(modifier: Modifier, type: TypeContent, showTag: Boolean) {
    // Both conditions must hold, so an Article with showTag true draws nothing.
    val show = (type == TypeContent.Ebook || type == TypeContent.Audiobook) && showTag
    if (show) ViewTagDownloadContent(modifier)
}
