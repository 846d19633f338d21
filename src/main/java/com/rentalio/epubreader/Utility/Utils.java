package com.rentalio.epubreader.Utility;

public class Utils {
}
