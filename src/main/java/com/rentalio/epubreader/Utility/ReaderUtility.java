package com.rentalio.epubreader.Utility;

/** One-time set-up of the reader; the engine of this build needs none. */
public class ReaderUtility {
    public static void initialize() {
    }
}
