package com.rentalio.bookreader.utils;

public class Typefaces {
}
