// Stand-in for the SDK's decryption of downloaded book media and page text (not in the tree): the
// books this build gets are stored unencrypted, so a file is played from where it is and text passes unchanged.
package com.rentalio.epubreader.Utility;

import android.content.Context;

import java.io.File;

public class AudioFileDecryptor {

    /** Path of the playable file for an audio (mode 0) or video (mode 1) file. */
    public static File decryptFile(Context context, String fileLocation, int mode, String key) {
        return new File(fileLocation);
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String encrypt(String text) {
        return text;
    }
}
