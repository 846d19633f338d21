package com.rentalio.bookshelfdb.interfaces;

/** User-generated content (bookmark, highlight, note, pen mark, link) as kept in the SDK database and synced. */
public interface IUgc {
    /**
     * The UGC id and the mode have no setters, while the other fields can change.
     */
    long getUGCID();
    String getDateTime();
    void setDateTime(String dateTime);
    String getMode();
    long getLocalID();
    void setLocalID(long localID);
    String getFolioID();
    void setFolioID(String folioID);
    boolean getSyncStatus();
    void setSyncStatus(boolean syncStatus);
}
