package com.rentalio.customui.datamodel;

/** Where in the book an item points: chapter, word range and the page's address. */
public interface INavigation {
    String getAnchor();
    String getBaseUrl();
    String getHref();
    int getChapterId();
    /**
     * Word ids are plain ints, and the interface does not require start to be at most end.
     */
    int getStartWordId();
    int getEndWordId();
}
