/*
 * Draws a row of star icons for a rating and shows the view model's stored rating as text after
 * them. When ranking is allowed, tapping a star sets the local filled count and sends the rating
 * to the view model. RatingBar seeds the view model once from its argument and keeps the
 * highlighted star count in local state. Accessibility clicks follow the touch path, or call
 * showToolTip when ranking is off.
 */
package com.welmelia.enlace.common.ui.common.ratingStar

import android.view.MotionEvent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadText

import java.text.DecimalFormat

@ExperimentalComposeUiApi
@Composable
fun RatingBar(
    typeContentText: String,
    modifier: Modifier = Modifier,
    color: Color = EnlaceTheme.colors.primaryBlue,
    stars: Int = 5,
    rating: Double = 0.0,
    contentId: String = "",
    starSize: TextUnit = 15.sp,
    viewModel: RatingStarViewModel?,
    isRankingAvailable: Boolean = false,
    showToolTip: () -> Unit = {}
) {
    // The pattern keeps at most one decimal and drops a trailing zero: 3.14 shows as "3.1" and 4.0
    // as "4".
    val df = DecimalFormat("#.#")
    val context = LocalContext.current

    // Keyed on Unit, so this runs only on first composition, and a later change to rating never
    // reaches the view model.
    LaunchedEffect(key1 = Unit) {
        viewModel?.contentRating = rating
    }
    // The fraction is dropped, so a rating of 3.7 fills 3 stars. With no remember key, a later
    // rating argument does not reset this.
    var ratingState by remember { mutableStateOf(rating.toInt()) }
    var selected by remember { mutableStateOf(false) }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        for (index in 1..stars) {
            // Only the first star uses a word. The others use their number, which goes into the
            // spoken description.
            val star = if (index == 1) "Una" else "$index"
            val raw = IconsApp.StarIcon
            // A star is filled when its index is at or below ratingState: with ratingState 3,
            // stars 1 to 3 are filled.
            val stateIcon = if (index <= ratingState) IconsApp.StarFilledIcon else raw
            val formato = modifier
                .conditional(isRankingAvailable) {
                    // Returning true marks every motion event as handled, whatever its action.
                    pointerInteropFilter {
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                selected = true
                                // Pressing star 4 fills stars 1 to 4 at once, before the finger
                                // lifts.
                                ratingState = index
                            }
                            MotionEvent.ACTION_UP -> {
                                selected = false
                                // Sent once per tap, when the finger is lifted.
                                viewModel?.sendRating(ratingState, contentId = contentId)
                            }
                        }
                        true
                    }
                }.clearAndSetSemantics {
                    // clearAndSetSemantics replaces any child semantics with this description and
                    // this click action.
                    contentDescription = context.getString(
                        R.string.RatingStarApp_label_star, typeContentText, star
                    )
                    onClick {
                        // Mirrors the touch path for accessibility services, which do not send the
                        // raw touch events.
                        if (isRankingAvailable) {
                            selected = true
                            ratingState = index
                            viewModel?.sendRating(ratingState, contentId = contentId)
                        } else {
                            selected = false
                            showToolTip()
                        }
                        true
                    }
                }

            IconEnlace(
                itemIconApp = stateIcon,
                fontSize = starSize,
                color = color,
                modifier = formato.clickable(
                    indication = null,
                    onClick = showToolTip,
                    interactionSource = remember { MutableInteractionSource() }
                )
            )
        }
        // Shows the view model's stored rating, not ratingState. With a null view model the text
        // is "0".
        val contentRatingText = df.format(viewModel?.contentRating ?: 0.0).toString()
        LoadText(text = contentRatingText)
    }
}

// Appends the modifier built by the block only when the condition holds.
fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    // The block is applied to a fresh Modifier and then chained after this one, so the receiver's
    // existing elements stay first.
    return if (condition) {
        then(modifier(Modifier))
    } else {
        this
    }
}
