/*
 * Composable building blocks for a catalog item: a bottom fade overlay, an author line, a
 * description line and a category chip. Each piece takes its outer Modifier from the caller and
 * adds its own padding. The author and category pieces emit nothing unless their flag and input
 * checks pass, so callers can always invoke them.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.theme.latoFontFamily
import com.welmelia.enlace.common.ui.common.LoadTextB5
import com.welmelia.enlace.common.ui.common.TextB4

/**
 * Stays transparent down to 60% of the parent's height, then fades to the theme gradient colour at
 * 90% alpha. With a 200 dp parent, the fade covers the bottom 80 dp.
 */
@Composable
fun GradientCatalog() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    0.6f to Color.Transparent,
                    1.0f to EnlaceTheme.colors.neutralGradient.copy(alpha = 0.9f),
                )
            )
    )
}

@Composable
fun TagAuthor(modifier: Modifier, showTagCategory: Boolean, author: String) {
    // The flag gates display here, and AuthorView then skips null or empty text as well.
    if (showTagCategory) {
        AuthorView(modifier, author = author)
    }
}

@Composable
internal fun DescriptionView(
    modifier: Modifier,
    description: String
) {

    // Uses the same padding and 95% width fraction as AuthorView. The fraction applies to the
    // width left after the padding.
    LoadTextB5(
        text = description,
        modifier = modifier
            .padding(start = 8.dp, end = 6.dp, bottom = 7.dp)
            .fillMaxWidth(0.95f)
    )

}

@Composable
internal fun AuthorView(modifier: Modifier,
                        author: String?) {
    // Null or empty authors emit nothing. A whitespace-only author still passes and renders.
    author?.let {
        if (it.isNotEmpty()) {
            // Long names are cut to one line and end in an ellipsis.
            Text(
                modifier = modifier
                    .padding(start = 8.dp, end = 6.dp, bottom = 7.dp)
                    .fillMaxWidth(0.95f),
                text = it,
                color = EnlaceTheme.colors.white,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = latoFontFamily,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}


@PreviewLightDark
@Composable
private fun PreviewAuthor() {
    EnlaceTheme {
        AuthorView(
            modifier = Modifier,
            author = "Marta Olivares Pinto"
        )
    }
}




@Composable
fun CategoryApp(modifier: Modifier,
                category: String?,
                showTag: Boolean) {
    // An empty category is not filtered here, unlike in AuthorView.
    if (showTag && category != null) {
        // Padding comes before clip, so the margin lies outside the chip. Clip comes before
        // background, so the fill gets the 2 dp rounded corners.
        Box(
            modifier = modifier
                .padding(start = 8.dp, end = 6.dp, bottom = 4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(
                    color = EnlaceTheme.colors.neutralThree.copy(alpha = 0.8f)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            TextB4(
                category,
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .align(Alignment.Center),
                color = EnlaceTheme.colors.neutralFive
            )
        }
    }
}
