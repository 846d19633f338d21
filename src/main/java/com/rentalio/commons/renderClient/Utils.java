/*
 * Static helpers for an Android client: checking whether an intent has a matching activity and
 * whether the platform is API 23 or newer, Blowfish encryption and decryption of Base64 text, MD5
 * hex digests, decimal rounding, and reading the current UTC epoch time in milliseconds. The
 * methods share no state. The context-aware time method prefers a time stored in shared
 * preferences over the device clock.
 */
package com.rentalio.commons.renderClient;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    /**
     * Returns true only when the package manager lists at least one activity for the intent; a
     * null or empty list counts as unresolvable.
     */
    public static boolean canResolveIntent(Intent intent, Context context) {
        List<ResolveInfo> listOfAppThatExecuteIntent = context.getPackageManager().queryIntentActivities(
                intent, 0);
        return !(listOfAppThatExecuteIntent == null || listOfAppThatExecuteIntent.isEmpty());
    }

    /**
     * LOLLIPOP_MR1 is API level 22, so the strict comparison is true from API 23 upward.
     */
    public static boolean checkForM() {
        // check if we have android >=m
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    // Decrypts a Base64 encoded Blowfish value; returns an empty string on failure
    public static String convertBlowFishToBaseString(String encryptedValue, String fileKey) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec((fileKey).getBytes(),
                    "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // Flag 0 is Base64.DEFAULT, so line breaks in the input are tolerated; any failure in
            // key setup, decoding or decryption falls to the catch and yields an empty string.
            byte[] cipherText = cipher.doFinal(Base64.decode
                    ((encryptedValue.getBytes("UTF-8")), 0));
            return new String(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same decryption as the method above but with NO_WRAP decoding, and it returns null rather
     * than an empty string on failure.
     */
    public static String decryptBlowfish(String src, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec((key).getBytes(),
                    "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] cipherText = cipher.doFinal(Base64.decode(src, Base64.NO_WRAP));
            return new String(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Trims both key and plaintext before use and returns the ciphertext as single-line NO_WRAP
     * Base64; any exception is swallowed and null is returned.
     */
    public static String encryptBlowfish(String src, String key) {
        try {
            byte[] raw = key.trim().getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(src.trim().getBytes());
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * @return current UTC time
     * This method is used to get UTC time form timezone UTC.
     */
    public static long getCurrentUTCEpocTime() {
        long epoch = 0;
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            Date date = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Formatting and parsing with the same UTC pattern at millisecond precision gives back
            // the same instant, so the result is the current epoch in milliseconds; a
            // ParseException leaves it at 0.
            epoch = (sdf.parse(sdf.format(date))).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return epoch;
    }

    ///Method to get double of any value upto required decimal points

    public static double round(double value, int decimals) {
        // Negative decimals are rejected because the factor would fall below one and cast to zero.
        if (decimals < 0) throw new IllegalArgumentException();

        // Example: value 2.346 with decimals 2 gives factor 100, 234.6 rounds to 235, and 235 /
        // 100 returns 2.35; the cast to double before dividing keeps the fraction.
        long factor = (long) Math.pow(10, decimals);
        value = value * factor;
        return (double) Math.round(value) / factor;
    }

    public static String getHashMD5String(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0 to 255, and the padding loop
                // turns a value such as 0x0A into "0a", so the digest yields 32 hex characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable.
        return "";
    }

    /**
     * This method is used to get UTC time from timezone UTC. in case of
     * network failure we stored online time , from that time is used to calculate current time.
     */

    public static long getCurrentUTCEpocTime(Context context) {
        long epoch = 0;
        long onlineTime = com.rentalio.commons.utils.Utils.getSharedPreferenceLongValue(context, "kitabooSDKPreference", "ONLINE_TIME", 0);
        boolean gotTime = com.rentalio.commons.utils.Utils.getSharedPreferenceBooleanValue(context, "GOT_TIME", false);
        // The stored time is used only when it is nonzero and the GOT_TIME flag is set; otherwise
        // the device clock is read as in the method without a context.
        if (!(onlineTime != 0 && gotTime)) {
            try {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                Date date = calendar.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                epoch = (sdf.parse(sdf.format(date))).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // The stored value is returned as is, with no time added for the interval since it was
            // saved.
            epoch = onlineTime;
        }
        return epoch;
    }

}
