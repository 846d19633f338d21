package com.rentalio.epubreader.Utility;

public class ReaderUtility {
    public static void initialize() { }
}
