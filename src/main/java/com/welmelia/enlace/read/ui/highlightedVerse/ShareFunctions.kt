/*
 * Builds a send chooser for a highlighted verse, combining the verse text with a web Bible link
 * taken from the static config.
 */
package com.welmelia.enlace.read.ui.highlightedVerse

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.shared.read.domain.model.response.GetHighlightedTextResponse

object ShareFunctions {
    /**
     * Shares the verse text with a link to it in the web Bible.
     */
    fun shareHighlightedVerse(context: Context, item: GetHighlightedTextResponse) {
        // The link is the web base address, then "bible/", then whatever getVerseShare returns for
        // the item.
        val url = "${ConfigHelperImpl.webURl}bible/${item.getVerseShare()}"
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // The text comes first with the link on its own line; a null verse text leaves only a
            // newline and the link.
            putExtra(Intent.EXTRA_TEXT, "${item.versesText ?: ""}\n$url")
            putExtra(Intent.EXTRA_TITLE, item.bookName ?: "")
            type = "text/*"
        }
        // The chooser starts without FLAG_ACTIVITY_NEW_TASK, so the caller must pass a context
        // that can start activities directly, such as an Activity.
        ContextCompat.startActivity(context, Intent.createChooser(sendIntent, null), null)
    }
}
