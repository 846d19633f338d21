// Stand-in for the reader's floating text-annotation button: a plain placeholder with only the members the SDK code calls.
package com.rentalio.customui.textAnnotation;

public class CustomFloatingActionButton {
}
