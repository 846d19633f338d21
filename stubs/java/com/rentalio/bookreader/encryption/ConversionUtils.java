// Stand-in for the SDK's conversion of an encrypted book asset into a playable file (not in the
// tree): the books this build gets are stored unencrypted, so the asset is played from its own path.
package com.rentalio.bookreader.encryption;

import android.content.Context;

public class ConversionUtils {
    public static Object getAssetFromPath(Context context, String path, int mode, String cacheName) {
        return path;
    }
}
