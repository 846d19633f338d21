/*
 * Each method passes its arguments through unchanged and returns the shared helper's result as is,
 * so null handling, formats and any exceptions come from the shared helper and are not caught
 * here.
 */
package com.rentalio.epubreader.Utility;

/**
 * The reader's copy of the SDK helpers used by its database; each call is the shared helper in
 * {@link com.rentalio.commons.utils.Utils}.
 */
public class Utils {

    public static String getDateTime() {
        return com.rentalio.commons.utils.Utils.getDateTime();
    }

    public static String unescapeString(String value) {
        return com.rentalio.commons.utils.Utils.unescapeString(value);
    }

    public static int Donullcheck(String value) {
        return com.rentalio.commons.utils.Utils.Donullcheck(value);
    }

    public static String escapeString(String value) {
        return com.rentalio.commons.utils.Utils.escapeString(value);
    }

    /**
     * Argument order matters: the start time goes first and the end time second, just as the
     * shared helper receives them.
     */
    public static long getTimeSpentInSecond(String startTime, String endTime) {
        return com.rentalio.commons.utils.Utils.getTimeSpentInSecond(startTime, endTime);
    }

    public static String EnCryptPassword(String password, String key) {
        return com.rentalio.commons.utils.Utils.EnCryptPassword(password, key);
    }

    /**
     * The isbn goes first and bookId second, both as strings.
     */
    public static boolean checkPhysicalZipFile(String isbn, String bookId) {
        return com.rentalio.commons.utils.Utils.checkPhysicalZipFile(isbn, bookId);
    }
}
