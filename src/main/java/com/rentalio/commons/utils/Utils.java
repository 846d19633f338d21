package com.rentalio.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.rentalio.commons.Constants.Constants;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared helpers of the SDK: shared preferences, date strings, escaping of values kept in the
 * database and the downloaded-package check.
 */
public class Utils {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void insertSharedPrefernceIntValues(Context context, String prefName, String key, int value) {
        prefs(context, prefName).edit().putInt(key, value).apply();
    }

    public static int getSharedPreferenceIntValue(Context context, String prefName, String key, int defValue) {
        return prefs(context, prefName).getInt(key, defValue);
    }

    public static long getSharedPreferenceLongValue(Context context, String prefName, String key, int defValue) {
        return prefs(context, prefName).getLong(key, defValue);
    }

    public static void insertSharedPreferenceBooleanValue(Context context, String key, boolean value) {
        prefs(context, key).edit().putBoolean(key, value).apply();
    }

    public static boolean getSharedPreferenceBooleanValue(Context context, String key, boolean defValue) {
        return prefs(context, key).getBoolean(key, defValue);
    }

    public static String getSharedPreferenceStringValue(Context context, String prefName, String key, String defValue) {
        return prefs(context, prefName).getString(key, defValue);
    }

    /** True on phones (smallest width below 600dp). */
    public static boolean IsDeviceTypeMobile(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Current UTC time in the database's date format. */
    public static String getDateTime() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Keeps the date part (dd MMM yyyy) of a stored date string; an unreadable one is returned as it is. */
    public static String getDateFormat(String dateTime) {
        try {
            Date date = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(dateTime);
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date);
        } catch (Exception e) {
            return dateTime;
        }
    }

    /** Seconds between two stored date strings; 0 when either cannot be read. */
    public static long getTimeSpentInSecond(String startTime, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            return (format.parse(endTime).getTime() - format.parse(startTime).getTime()) / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Null or empty counts as 0, otherwise the number the text holds (0 if it holds none). */
    public static int Donullcheck(String value) {
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null")) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** URL-encodes a value before it is stored, so quotes and line breaks survive SQL text. */
    public static String escapeString(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public static String unescapeString(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public static String EnCryptPassword(String password, String key) {
        return com.rentalio.commons.renderClient.Utils.encryptBlowfish(password, key);
    }

    public static String DeCryptPassword(String password, String key) {
        return com.rentalio.commons.renderClient.Utils.decryptBlowfish(password, key);
    }

    /** True when the book's downloaded package (ISBN folder or bookId folder) is on the device. */
    public static boolean checkPhysicalZipFile(String isbn, String bookId) {
        File byIsbn = new File(Constants.ALLBOOKROOTPATH + "/" + isbn);
        File byId = new File(Constants.ALLBOOKROOTPATH + "/" + bookId);
        return byIsbn.exists() || byId.exists();
    }
}
