package com.rentalio.bookshelfdb.enums;

// Storage backends a database manager can be requested for
public enum DatabaseType {

    /**
     * Only SQLite gets a manager from DBFactory; the other values return null.
     */
    SQLite, CoreData, FileIO, PList, Realm, Room
}
