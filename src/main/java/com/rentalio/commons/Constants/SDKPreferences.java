package com.rentalio.commons.Constants;

import android.content.Context;

public class SDKPreferences {
    public static String getInstance(Context a0) { return null; }
    public String getPreferences(String a0) { return null; }
    public void savePreferences(String a0, String a1) { }
}
