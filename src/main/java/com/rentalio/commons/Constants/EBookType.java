/*
 * Five book format kinds, with ordinals following declaration order from DEFAULT at 0.
 */
package com.rentalio.commons.Constants;

public enum EBookType {
    DEFAULT, EPUB, FIXED_EPUB_IMAGE, Author_REFLOW_EPUB3, REFLOW_EPUB3;
}
