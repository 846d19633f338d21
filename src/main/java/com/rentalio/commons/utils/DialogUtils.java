package com.rentalio.commons.utils;

import android.content.Context;
import android.widget.Toast;

/** Short user messages of the SDK. */
public class DialogUtils {

    /** Shows a toast of the given length (Toast.LENGTH_*) at the given gravity. */
    public static void displayToast(Context context, String message, int duration, int gravity) {
        // Must run on a thread with a Looper, usually the main thread.
        Toast toast = Toast.makeText(context, message, duration);
        // Offsets of 0, 0 put the toast exactly at the gravity position.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
