package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.TextB3_AoRydFg
import unnamed.formatHourMinSec
import unnamed.formatHourMinSecDescription

@Composable
fun TimeInfo(
    currentTime: Double,
    totalDuration: Double,
) {
    val context = LocalContext.current
    // Cached per totalDuration so the spoken duration is rebuilt only when the duration changes,
    // not on every currentTime tick.
    val textDescription = remember(totalDuration) { formatHourMinSecDescription(totalDuration, context) }
    // SpaceBetween pins current time to the start and total duration to the end of the full-width
    // row.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        TextB3_AoRydFg(
            text = formatHourMinSec(currentTime),
            modifier =
                Modifier.clearAndSetSemantics {
                    contentDescription =
                        context.getString(
                            R.string.VideoPlayer_Accessibility_Label_CurrentTime,
                            (currentTime / 60).toInt().toString(),
                        )
                },
        )
        TextB3_AoRydFg(
            text = formatHourMinSec(totalDuration),
            modifier =
                Modifier.clearAndSetSemantics {
                    contentDescription = context.getString(R.string.VideoPlayer_Accessibility_Label_TotalDuration, textDescription)
                },
        )
    }
}

@Composable
private fun PreviewTimeInfo() {
    EnlaceTheme {
        TimeInfo(currentTime = 305.6, totalDuration = 4910.6)
    }
}
