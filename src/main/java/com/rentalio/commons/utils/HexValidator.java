package com.rentalio.commons.utils;

public class HexValidator {
    public void validate(String a0) { }
}
