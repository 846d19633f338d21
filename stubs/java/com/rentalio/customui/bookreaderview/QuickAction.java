// Stand-in for the reader's quick-action popup: a plain placeholder with only the members the SDK code calls.
package com.rentalio.customui.bookreaderview;

public class QuickAction {
}
