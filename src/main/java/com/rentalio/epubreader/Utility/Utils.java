package com.rentalio.epubreader.Utility;

public class Utils {
    public static String getDateTime() { return null; }
    public static Object unescapeString(String a0) { return null; }
    public static void Donullcheck(String a0) { }
    public static void escapeString(String a0) { }
    public static String getTimeSpentInSecond(String a0, String a1) { return null; }
}
