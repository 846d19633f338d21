/*
 * Draws a fixed 328 by 94 dp up-next card that can be tapped anywhere. The card stacks an animated
 * backdrop under a row that holds a text column on the left and a bordered thumbnail on the right.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.shared.common.domain.model.NextVideoInfo
import java.util.Locale

/**
 * Shows the up-next card: program name, title and thumbnail side by side. When info is null, the
 * program line is skipped and the title and image fall back to empty values.
 */
@Composable
fun NextVideoPopUp(
    modifier: Modifier = Modifier,
    info: NextVideoInfo?,
    onClick: () -> Unit,
) {
    // The clip comes before the background and clickable, so the translucent fill and the touch
    // ripple both stay inside the rounded corners.
    Box(
        modifier = modifier
            .height(94.dp)
            .width(328.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.7f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // Box draws its children in order, so this is emitted first and sits beneath the row.
        AnimatedBackground()
        // matchParentSize makes the row fill the card without changing the card's measured size.
        Row(
            modifier = Modifier.matchParentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // With SpaceBetween, the free width is split into three equal gaps between four
            // children. That is 328 - (1 + 140 + 140 + 1) = 46 dp, or about 15.3 dp per gap.
            Spacer(modifier = Modifier.width((1.dp)))
            Column(
                modifier = Modifier.width(140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Locale.ROOT keeps the uppercasing the same on every device locale.
                info?.let {
                    LoadTextB1(
                        text = info.program.uppercase(Locale.ROOT),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                    )
                }

                // A long title is cut after its second line and ends with an ellipsis.
                LoadTextB1(
                    text = info?.title.orEmpty(),
                    textAlign = TextAlign.Start,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The clip is applied before the blue background and the border, so both follow the
            // same 8 dp corners as the 140 by 80 dp image.
            LoadImageWithoutCache(
                info?.imageUrl.orEmpty(),
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Blue)
                    .width(140.dp)
                    .height(80.dp)
                    .align(Alignment.CenterVertically)
                    .border(
                        1.dp,
                        EnlaceTheme.gradients.watch,
                        RoundedCornerShape(8.dp),
                    ),
            )
            // This matches the leading spacer, so both edges get the same gap.
            Spacer(modifier = Modifier.width((1.dp)))
        }
    }
}
