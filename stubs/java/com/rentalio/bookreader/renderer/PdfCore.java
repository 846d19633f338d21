// Stand-in for the reader's PDF rendering core: a plain placeholder with only the members the SDK code calls.
package com.rentalio.bookreader.renderer;

public class PdfCore {
}
