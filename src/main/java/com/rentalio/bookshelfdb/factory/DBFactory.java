package com.rentalio.bookshelfdb.factory;

import android.content.Context;

import com.rentalio.bookshelfdb.enums.DatabaseType;
import com.rentalio.bookshelfdb.interfaces.IDBManager;
import com.rentalio.bookshelfdb.manager.SqlDbManager;

public class DBFactory {

    // returns DB instance corresponding to the enum passed to the function, or null if unsupported.
    public IDBManager getManagerByType(Context contextName, DatabaseType type) {

        switch (type) {

            case SQLite:
                return new SqlDbManager(contextName);
            default:
                return null;
        }
    }
}
