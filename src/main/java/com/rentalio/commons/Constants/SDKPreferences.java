package com.rentalio.commons.Constants;

public class SDKPreferences {
    public static String getInstance(Context a0) { return null; }
    public String getPreferences(String a0) { return null; }
    public void savePreferences(String a0, String a1) { }
}
