package com.rentalio.commons.utils;

import android.content.Context;

public class Utils {
    public static long getSharedPreferenceLongValue(Context a0, String a1, String a2, int a3) { return 0; }
    public static boolean getSharedPreferenceBooleanValue(Context a0, String a1, boolean a2) { return false; }
    public static String getDateTime() { return null; }
    public static Object unescapeString(String a0) { return null; }
    public static void Donullcheck(String a0) { }
    public static void escapeString(String a0) { }
    public static String getTimeSpentInSecond(String a0, String a1) { return null; }
    public static void insertSharedPreferenceBooleanValue(Context a0, String a1, boolean a2) { }
    public static boolean checkPhysicalZipFile(String a0, String a1) { return false; }
    public static String getSharedPreferenceStringValue(Context a0, String a1, String a2, String a3) { return null; }
    public static void EnCryptPassword(String a0, String a1) { }
    public static Object DeCryptPassword(String a0, String a1) { return null; }
}
