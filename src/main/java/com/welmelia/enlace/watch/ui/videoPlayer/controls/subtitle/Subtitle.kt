package com.welmelia.enlace.watch.ui.videoPlayer.controls.subtitle

import android.util.Log

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

import kotlin.text.Charsets

/**
 * Downloads and parses a SubRip file when constructed, blocking the calling thread on the network.
 */
class Subtitle(filePath: URL, encoding: Charset = Charsets.UTF_8) {

    /**
     * Stays null when the download or parse fails, so lookups then return null.
     */
    private var captions: List<SubtitleContent>? = null

    init {
        val conn = filePath.openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "GET"
            if (conn.responseCode == 200) {
                val response = StringBuilder()
                // The reader uses the platform default charset; the encoding parameter is not
                // applied here.
                val reader = BufferedReader(InputStreamReader(conn.inputStream))
                var inputLine: String?
                // Lines are joined with a literal "\n" marker, which the parser's regex matches
                while (reader.readLine().also { inputLine = it } != null) {
                    response.append(inputLine + "\\n")
                }
                captions = parseSubRip(response.toString())
            } else {
                Log.e("Subtitle Error", "${conn.responseCode} - ${conn.responseMessage}")
            }
        } catch (e: Exception) {
            Log.e("Subtitle Error", e.localizedMessage ?: "Unknown error")
        } finally {
            conn.disconnect()
        }
    }

    companion object {

        fun parseSubRip(payload: String): List<SubtitleContent> {
            // Collapsing doubled markers keeps blank separator lines from splitting the pattern.
            val srt = payload.replace("\\n\\n", "\\n")
            // Captures start time, end time and text up to the next cue or the end of the
            // payload; the leading marker means a cue at the very start of the payload is
            // matched only if preceded by one.
            val re = "\\\\n([\\d:,.]+)\\s-->\\s([\\d:,.]+)\\\\n([\\s\\S]*?(?=(?:\\\\n\\d+)?\\\\n[\\d:,.]+\\s-->|(?:\\\\n)*$))".toRegex()
            val allRegex = re.findAll(srt)
            val subtitles = mutableListOf<SubtitleContent>()

            allRegex.forEach {
                if (it.groupValues.size >= 4) {
                    val from = getTime(it.groupValues[1])
                    val to = getTime(it.groupValues[2])
                    val text = it.groupValues[3].replace("\\n", "\n").trim()
                    
                    if (from != null && to != null) {
                        subtitles.add(SubtitleContent(from = from, to = to, text = text))
                    }
                }
            }
            return subtitles
        }

        /**
         * Accepts "mm:ss" or "hh:mm:ss"; "00:01:02,500" gives 62.5, as a comma or a dot may
         * precede the milliseconds.
         */
        private fun getTime(timeText: String): Double? {
            val timeParts = timeText.split(":")
            if (timeParts.size < 2) return null
            
            // Unparseable parts count as zero instead of rejecting the cue.
            val hours = if (timeParts.size == 3) timeParts[0].toDoubleOrNull() ?: 0.0 else 0.0
            val minutes = timeParts[timeParts.size - 2].toDoubleOrNull() ?: 0.0
            val seconds = timeParts[timeParts.size - 1].replace(',', '.').toDoubleOrNull() ?: 0.0
            
            return ((hours * 3600) + (minutes * 60) + seconds)
        }

        fun searchSubtitles(payload: List<SubtitleContent>?, time: Double): String? {
            // Returns the first cue whose closed range contains the time, so overlapping cues
            // resolve to the earlier one in the list.
            return payload?.find { it.from <= time && it.to >= time }?.text
        }
    }

    fun searchSubtitles(time: Double): String? {
        return searchSubtitles(captions, time)
    }
}
