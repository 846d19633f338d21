/*
 * Extension helpers for the player screens: finding the Activity behind a Context to lock
 * orientation, formatting times as clock strings and spoken-style descriptions, and screen queries
 * for density, tablet size and keyboard. Double receivers are seconds and Int receivers are
 * milliseconds, and the Double description splits formatHourMinSec's output back into fields.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

import com.welmelia.enlace.R

import java.util.concurrent.TimeUnit

/**
 * Unwraps ContextWrapper layers recursively and returns null when the chain ends in a context that
 * is not an Activity, so callers must handle null.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Does nothing when no Activity backs this context.
 */
fun Context.setLandscape() {
    findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
}

fun Context.setPortrait() {
    findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/**
 * Truncates the seconds to whole milliseconds, then subtracts the larger units from each field, so
 * 3725.9 gives 01:02:05; hours are never wrapped at 24.
 */
fun Double.formatHourMinSec(): String {
    return (this * 1000).toLong().let {
        String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(it),
            TimeUnit.MILLISECONDS.toMinutes(it) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    it
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(it) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(it)
            )
        )
    }
}

/**
 * Drops each zero field and strips one leading zero, using the singular string only for a value of
 * exactly 1: 3725.0 gives 1 with the hour string, 2 with the minutes string and 5 with the seconds
 * string, joined with no separator.
 */
fun Double.formatHourMinSecDescription(context: Context): String {
    var hours: String
    var minutes: String
    var seconds: String

    formatHourMinSec().split(":").let {
        hours = if (it[0] == "00") {
            ""
        } else {
            // Two-digit values such as 12 keep both digits and always take the plural string.
            if (it[0][0] == '0') {
                if (it[0][1] == '1') {
                    "${it[0][1]}${context.getString(R.string.player_podcast_hour)}"
                } else {
                    "${it[0][1]}${context.getString(R.string.player_podcast_hours)}"
                }
            } else {
                "${it[0]}${context.getString(R.string.player_podcast_hours)}"
            }
        }

        minutes = if (it[1] == "00") {
            ""
        } else {
            if (it[1][0] == '0') {
                if (it[1][1] == '1') {
                    "${it[1][1]}${context.getString(R.string.player_podcast_minute)}"
                } else {
                    "${it[1][1]}${context.getString(R.string.player_podcast_minutes)}"
                }
            } else {
                "${it[1]}${context.getString(R.string.player_podcast_minutes)}"
            }
        }

        seconds = if (it[2] == "00") {
            ""
        } else {
            if (it[2][0] == '0') {
                if (it[2][1] == '1') {
                    "${it[2][1]}${context.getString(R.string.player_podcast_second)}"
                } else {
                    "${it[2][1]}${context.getString(R.string.player_podcast_seconds)}"
                }
            } else {
                "${it[2]}${context.getString(R.string.player_podcast_seconds)}"
            }
        }
    }
    // A duration under one second leaves all three parts empty and returns an empty string.
    return "$hours$minutes$seconds"
}

/**
 * Reads only the argument, never the receiver, and returns its text before the first hyphen, or
 * the whole text if there is none; null gives an empty string.
 */
fun String.stringDateToYear(date: String?): String {
    return date?.split("-")?.firstOrNull() ?: ""
}

/**
 * 300 pixels at density 2.0 gives 150 dp.
 */
fun Context.pixelsToDp(pixels: Float): Dp {
    val density: Float = resources.displayMetrics.density
    return Dp(pixels / density)
}

/**
 * True for the large screen-size class and above, read from the system configuration.
 */
fun isTablet() =
    (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

@Composable
fun isKeyboardVisible(): Boolean {
    // Any nonzero bottom inset of the input-method window counts as visible.
    return WindowInsets.ime.getBottom(LocalDensity.current) > 0
}

/**
 * Takes milliseconds and does not wrap hours: 3725000 gives 01h 02m 05s.
 */
fun Int.formatHourMinSec(): String {
    return this.toLong().let {
        String.format(
            "%02dh %02dm %02ds",
            TimeUnit.MILLISECONDS.toHours(it),
            TimeUnit.MILLISECONDS.toMinutes(it) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    it
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(it) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(it)
            )
        )
    }
}

/**
 * Minutes are not wrapped at an hour, so 3725000 gives 62m 05s.
 */
fun Int.formatMinSec(): String {
    return this.toLong().let {
        String.format(
            "%02dm %02ds",
            TimeUnit.MILLISECONDS.toMinutes(it),
            TimeUnit.MILLISECONDS.toSeconds(it) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(it)
            )
        )
    }
}

/**
 * Uses fixed Spanish words, always plural: 65000 gives 01 minutos 05 segundos.
 */
fun Int.formatMinSecDescription(): String {
    return this.toLong().let {
        String.format(
            "%02d minutos %02d segundos",
            TimeUnit.MILLISECONDS.toMinutes(it),
            TimeUnit.MILLISECONDS.toSeconds(it) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(it)
            )
        )
    }
}

/**
 * Adds the hour phrase only from one hour up, singular for exactly one; the minutes are the
 * remainder within the hour.
 */
fun Int.formatHourMinSecDescription(): String {
    val time = this.toLong()

    val hours = TimeUnit.MILLISECONDS.toHours(time).let {
        if (it == 1L) {
            "$it hora "
        } else if (it > 1L) {
            "$it horas "
        } else {
            ""
        }
    }

    // Minutes and seconds always print zero-padded: 3725000 gives 1 hora 02 minutos 05 segundos.
    val minSec = String.format(
        "%02d minutos %02d segundos",
        TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(
                time
            )
        ),
        TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(time)
        )
    )

    return "$hours$minSec"
}
