package com.rentalio.bookreader.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** Caches the icon-font typefaces loaded from the app's assets; a missing font gives the default typeface. */
public class Typefaces {

    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface get(Context context, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                Typeface typeface;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                } catch (Exception e) {
                    typeface = Typeface.DEFAULT;
                }
                cache.put(assetPath, typeface);
            }
            return cache.get(assetPath);
        }
    }
}
