/*
 * Five constants naming the kinds of book a record can hold.
 */
package com.rentalio.epubreader.fixedepubreader.enums;

public enum BOOK_TYPE {
    EPUB, TEXT, HTML, DEFAULT, FIXED_EPUB_IMAGE;
}
