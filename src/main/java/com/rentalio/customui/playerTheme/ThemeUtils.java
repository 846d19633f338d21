package com.rentalio.customui.playerTheme;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** Reads the reader's theme file and its values. */
public class ThemeUtils {

    /**
     * Text of the theme file: a file path is read from disk, any other name from the app's assets;
     * a file that cannot be read gives the fallback.
     */
    public static String getJsonString(String fileName, Context context, String fallback) {
        // A path that exists on disk is read from disk even if an asset has the same name. A
        // missing asset makes open throw, which gives the fallback.
        try {
            File file = new File(fileName);
            InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(fileName);
            try {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // read(byte[]) gives -1 at end of stream. With a 4096-byte buffer it never gives
                // 0, so the loop stops only at the end.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // The bytes are always decoded as UTF-8, whatever the file holds.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return fallback;
        }
    }

    /** True when the key is there with a non-empty value. */
    public static boolean hasValue(JSONObject jsonObject, String key) {
        // A value of only whitespace counts as empty.
        return jsonObject.has(key) && !jsonObject.optString(key, "").trim().isEmpty();
    }

    public static String getValueFromJsonObj(JSONObject jsonObject, String key) {
        // A missing key gives "" here, not an exception.
        return jsonObject.optString(key, "");
    }
}
