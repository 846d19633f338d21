package com.rentalio.bookreader.encryption;

import android.content.Context;

/**
 * Turns a book asset into a playable path. Books delivered to this build are stored
 * unencrypted, so the asset is played from where it is.
 */
public class ConversionUtils {
    public static Object getAssetFromPath(Context context, String path, int mode, String cacheName) {
        return path;
    }
}
