/*
 * Top-level string helpers for casing, date splitting, line cleanup and accent removal.
 */
@file:JvmName("StringUtilKt")

package com.welmelia.enlace.util

import java.text.Normalizer
import java.util.Locale

fun capitalize(str: String) =
    str.trim().split("\\s+".toRegex()).joinToString(" ") { s ->
        s.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    }


/**
 * Takes the text before the first hyphen, so 1990-05-07 gives 1990 and null gives an empty string.
 */
fun String?.dateToYear(): String = this?.split("-")?.firstOrNull() ?: ""

fun String.textPlane() = replace(":", "").lowercase(Locale.getDefault())

fun String?.isNotNullOrEmpty(): Boolean = this != null && isNotEmpty()

fun String?.remove(): Boolean = this != null && isNotEmpty()

fun String.emptyTranscriptionLine(): String {
    val line = this.replace("\\\\t", "")
    // A doubled backslash before t is stripped first; if a single backslash-t remains, the
    // original text loses every backslash-t instead.
    return if(line.contains("\\t")) this.replace("\\t", "") else line
}

fun String.unaccent(): String {
    val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    // NFD splits é into e plus a combining mark, which the regex then removes.
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return regex.replace(temp, "")
}
