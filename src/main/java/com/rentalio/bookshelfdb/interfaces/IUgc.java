package com.rentalio.bookshelfdb.interfaces;

public interface IUgc {
    boolean getUGCID();
    String getDateTime();
    String getMode();
    String getLocalID();
}
