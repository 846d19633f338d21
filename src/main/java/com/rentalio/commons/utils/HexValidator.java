package com.rentalio.commons.utils;

import java.util.regex.Pattern;

/** Checks colour strings such as "#FFF", "#a1b2c3" or "#80a1b2c3". */
public class HexValidator {

    private static final Pattern HEX = Pattern.compile("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$");

    public boolean validate(String hex) {
        // Null is rejected, and 4- or 5-digit forms such as "#FFFF" do not match.
        return hex != null && HEX.matcher(hex).matches();
    }
}
