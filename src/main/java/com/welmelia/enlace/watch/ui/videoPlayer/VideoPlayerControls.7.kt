/*
 * Shows a player's elapsed time and total duration at opposite ends of one row, and gives each
 * text its own spoken description built from string resources. The total's description is computed
 * once per duration and cached; the elapsed description is rebuilt on every recomposition.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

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
import com.welmelia.enlace.common.ui.common.LoadTextB2
import unnamed.formatHourMinSec
import unnamed.formatHourMinSecDescription

/**
 * Both values are seconds: the elapsed time is divided by 60 and truncated, so 119.9 is announced
 * as 1.
 */
@Composable
internal fun TimeInfo(
    currentTime: Double,
    totalDuration: Double,
) {
    val context = LocalContext.current
    // Keyed only on totalDuration, so this wording is rebuilt just when the duration changes.
    val textDescription =
        remember(totalDuration) { formatHourMinSecDescription(totalDuration, context) }

    // SpaceBetween pins elapsed time to the start and total duration to the end.
    Row(
        Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The current time is announced in whole minutes.
        LoadTextB2(
            currentTime.formatHourMinSec(),
            Modifier.clearAndSetSemantics { contentDescription = context.getString(R.string.player_current_time, (currentTime / 60).toInt().toString()) }
        )

        LoadTextB2(
            totalDuration.formatHourMinSec(),
            Modifier.clearAndSetSemantics {
                // The visible text's semantics are cleared, so screen readers hear only this
                // sentence.
                contentDescription = context.getString(R.string.player_total_duration, textDescription)
            }
        )
    }
}

@PreviewEnlace
@Composable
private fun PreviewTimeInfo() {
    EnlaceTheme {
        // 60.01463 seconds is announced as minute 1.
        TimeInfo(60.01463, 180.559)
    }
}
