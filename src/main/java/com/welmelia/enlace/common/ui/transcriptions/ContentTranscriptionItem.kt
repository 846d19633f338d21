/*
 * Renders one caption as a tappable entry in a transcription list, using a verse-style layout when
 * isBible is true and a timestamp layout otherwise. A click or an accessibility click passes the
 * caption's start time, divided by 1000, to actionSelect. One remembered interaction source drives
 * the pressed colour of every text. A 1dp divider follows each entry except the one equal to the
 * last element of filteredData.
 */
package com.welmelia.enlace.common.ui.transcriptions

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextH7
import com.welmelia.enlace.shared.watch.domain.model.response.Caption
import unnamed.formatHourMinSec
import unnamed.formatHourMinSecDescription
import unnamed.formatMinSec
import unnamed.formatMinSecDescription

@Suppress("MagicNumber", "LongMethod")
@Composable
fun ContentTranscriptionItem(
    item: Caption,
    actionSelect: (Int) -> Unit,
    context: Context,
    filteredData: List<Caption>,
    isBible: Boolean
) {
    // item.lines must not be empty, or first() throws. The first line is split on spaces, and its
    // last word is split on ":". For "A 3:16", the parts are "A", "3" and "16". Without a colon,
    // splitLastSubline has one element, so first() and last() return the same string.
    val splitFirstLine = item.lines.first()
        .split(" ")
    val splitLastSubline = splitFirstLine.last()
        .split(":")

    // remember keeps the same source across recompositions, so the pressed state collected below
    // follows the clickable that uses it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    val description = if (isBible) {
        context.getString(
            R.string.Player_Select_Narrated_Bible_Item,
            splitFirstLine.first(),
            splitLastSubline.first(),
            splitLastSubline.last(),
            (item.startTime ?: 0).formatHourMinSecDescription(),
            item.lines.last()
        )
    } else {
        // This is the transcription branch. Only the start time and the last line reach the
        // string.
        context.getString(
            R.string.Player_Select_Transcription_Item,
            item.startTime?.formatMinSecDescription(),
            item.lines.last()
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Integer division drops the remainder, so 65400 becomes 65. A null start time
                // selects 0.
                actionSelect(
                    (item.startTime ?: 0)
                        .div(1000)
                )
            }
            .clearAndSetSemantics {
                // clearAndSetSemantics removes the children's text from accessibility, so screen
                // readers announce only this description.
                contentDescription = description
                // The custom semantics replace the clickable's action, so the same selection is
                // repeated here. Returning true reports the action as handled.
                onClick {
                    actionSelect(
                        (item.startTime ?: 0)
                            .div(1000)
                    )
                    true
                }
            }
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A null start time in the non-verse layout yields null, and let then skips the header
            // entirely.
            val text = if (isBible) item.lines.first() else item.startTime?.formatMinSec()
            text?.let {
                TextH7(
                    text = it,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = if (isPressed.value) {
                        EnlaceTheme.colors.neutralFour
                    } else {
                        EnlaceTheme.colors.white
                    }
                )
            }
            // SpaceBetween pushes this timestamp to the far end of the verse header.
            if (isBible) {
                item.startTime?.formatHourMinSec()?.let {
                    TextB3(
                        text = it,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = if (isPressed.value) {
                            EnlaceTheme.colors.neutralFour
                        } else {
                            EnlaceTheme.colors.white
                        }
                    )
                }
            }
        }
        // The last line is the body. When lines has a single element, the verse layout shows the
        // same text in both the header and the body.
        TextB3(
            text = item.lines.last(),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = if (isPressed.value) {
                EnlaceTheme.colors.neutralFour
            } else {
                EnlaceTheme.colors.white
            }
        )
        // This comparison uses Caption equality. last() throws if filteredData is empty.
        if (item != filteredData.last()) {
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        EnlaceTheme.colors.neutralFour,
                        RoundedCornerShape(8.dp)
                    )
            )
        }
    }
}
