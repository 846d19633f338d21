/*
 * Keeps one shared database manager behind a lazily created singleton. The first getInstance call
 * builds the controller, which asks the factory for a manager of the fixed SQLite type. destroy
 * closes that manager and clears the singleton, so the next getInstance builds a new one.
 */
package com.rentalio.bookshelfdb.controller;

import android.content.Context;

import com.rentalio.bookshelfdb.enums.DatabaseType;
import com.rentalio.bookshelfdb.factory.DBFactory;
import com.rentalio.bookshelfdb.interfaces.IDBManager;
import com.rentalio.bookshelfdb.interfaces.IDestroyable;

public class DBController implements IDestroyable {

	private static DBController instance;
	private Context context;
	private IDBManager manager;
	private DatabaseType databaseType = DatabaseType.SQLite;

	private DBController(Context context) {
		this.context = context;
		manager = new DBFactory().getManagerByType(context, databaseType);
	}

	/**
	 * While an instance exists, the context passed on later calls is ignored.
	 */
	public static DBController getInstance(Context context) {
		if (instance == null) {
			instance = new DBController(context);
		}
		return instance;
	}

	@Override
	public void destroy() {

		if (manager != null) {
			manager.closeDatabase();
			manager = null;
		}
		instance = null;

	}

	public IDBManager getManager() {
		return manager;
	}

}
