/*
 * Lazily created singleton over one private SharedPreferences file that stores and reads string
 * values by key.
 */
package com.rentalio.commons.Constants;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own key/value store (user token, user id). */
public class SDKPreferences {

    private static SDKPreferences instance;
    private final SharedPreferences preferences;

    private SDKPreferences(Context context) {
        preferences = context.getSharedPreferences("kitaboo_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized SDKPreferences getInstance(Context context) {
        if (instance == null) {
            // It keeps the application context rather than the caller's, so the static instance
            // does not hold on to an Activity.
            instance = new SDKPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public String getPreferences(String key) {
        // Returns null for a key that was never saved.
        return preferences.getString(key, null);
    }

    public void savePreferences(String key, String value) {
        // apply writes to disk in the background, but the new value can be read at once.
        preferences.edit().putString(key, value).apply();
    }
}
