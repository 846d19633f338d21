package com.rentalio.commons.utils;

public class DialogUtils {
}
