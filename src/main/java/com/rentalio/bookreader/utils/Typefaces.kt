package com.rentalio.bookreader.utils

import android.content.Context
import android.graphics.Typeface

/** Caches the icon-font typefaces loaded from the app's assets; a missing font gives the default typeface. */
object Typefaces {

    private val cache = HashMap<String?, Typeface>()

    @JvmStatic
    operator fun get(context: Context?, assetPath: String?): Typeface = synchronized(cache) {
        // A failed load is cached as Typeface.DEFAULT too, so a missing font is never retried.
        cache.getOrPut(assetPath) {
            try {
                // A null context or path throws here and is caught, giving the default typeface.
                Typeface.createFromAsset(context!!.assets, assetPath!!)
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
        }
    }
}
