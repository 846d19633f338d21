package com.rentalio.epubreader.fixedepubreader.enums;

public enum BookState {
    NOT_STARTED;
}
