package com.rentalio.epubreader.Utility;

import android.content.Context;

import java.io.File;

/**
 * Media and page-text protection of downloaded books. Books delivered to this build are stored
 * unencrypted, so a file decrypts to itself and text passes through unchanged.
 */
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
