/*
 * Draws the search screen's no-results state: a small Lottie animation, a centred line that joins
 * a prompt string to the bold search term, and a second explanatory line, stacked in a column with
 * 16dp gaps. The preview wraps it in the app theme with a sample term.
 */
package com.welmelia.enlace.common.ui.search.views

import androidx.compose.material.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadTextH9
import unnamed.isTablet

@Composable
fun EmptyResult(
    searchTerm: String
) {
    // The composition loads asynchronously and stays null until it is ready, and LottieAnimation
    // draws nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.emptysearchanimation))
    // Size comes before padding, so the square stays 40dp and the 12dp top padding is taken from
    // inside it, which leaves the animation 40dp wide by 28dp tall.
    val lottieModifier = Modifier
        .size(40.dp)
        .padding(top = 12.dp)

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .padding(horizontal = if (isTablet()) 40.dp else 16.dp)
    ) {
        // Plays 50 loops and then stops; restartOnPlay starts the animation from the beginning
        // whenever playback resumes.
        LottieAnimation(
            composition = composition,
            modifier = lottieModifier,
            restartOnPlay = true,
            iterations = 50,
            contentScale = ContentScale.FillWidth
        )

        Text(
            color = EnlaceTheme.colors.white,
            style = EnlaceTheme.typography.h9,
            text = buildAnnotatedString {
                // No space is added between the prefix and the term, so any separator has to come
                // from the string resource.
                append(stringResource(R.string.Search_Label_TopEmptyResult))
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(searchTerm)
                }
            },
            textAlign = TextAlign.Center
        )

        LoadTextH9(
            text = stringResource(R.string.Search_Label_EmptyResult),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
@Preview
fun PreviewEmptyResult() {
    EnlaceTheme {
        EmptyResult("Soy un ejemplo")
    }
}
