// Stand-in for the reader's text-annotation alignment: a plain placeholder with only the members the SDK code calls.
package com.rentalio.customui.textAnnotation;

public enum TextAlignment {
    LEFT_ALIGN, CENTRE_ALIGN, RIGHT_ALIGN;
}
