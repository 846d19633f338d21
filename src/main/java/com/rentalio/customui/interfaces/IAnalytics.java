/*
 * Counts come back as strings and only total time is an int, so any arithmetic on the others needs
 * parsing first.
 */
package com.rentalio.customui.interfaces;

/** Reading analytics of one user. */
public interface IAnalytics {
    String getTotalPages();
    String getbookAssigned();
    String getbookOpened();
    String getnoteCreated();
    String getresourcesCreated();
    int gettotalTime();
}
