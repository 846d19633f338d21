// Stand-in for the reader's link view: a plain placeholder with only the members the SDK code calls.
package com.rentalio.bookreader.views.link;

public class LinkView {
}
