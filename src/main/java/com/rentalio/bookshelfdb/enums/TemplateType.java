/*
 * Fourteen template kinds as constants, from BOOK through HIGHLIGHT_STICK.
 */
package com.rentalio.bookshelfdb.enums;

public enum TemplateType {

    BOOK, STICKYNOTE, HIGHLIGHT, LINK, BOOKMARK, SEARCH, PAGESEARCH, PENTOOL, LINKINJECTIVE, WEB, AUDIOSYNC, VOICENOTE, TEXTHIGHLIGHT, HIGHLIGHT_STICK
}
