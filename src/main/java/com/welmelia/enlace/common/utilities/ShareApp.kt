package com.welmelia.enlace.common.utilities

import android.content.Context
import android.content.Intent

/**
 * Opens the share sheet with the message and the content's web address.
 */
fun share(context: Context, title: String, messageToShare: String, urlContentShare: String) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        // The trim drops the joining space when one part is empty, e.g. an empty message sends
        // just the URL.
        putExtra(Intent.EXTRA_TEXT, "$messageToShare $urlContentShare".trim())
        putExtra(Intent.EXTRA_TITLE, title)
        type = "text/plain"
    }
    // NEW_TASK lets the chooser start from a non-Activity context.
    context.startActivity(Intent.createChooser(sendIntent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
