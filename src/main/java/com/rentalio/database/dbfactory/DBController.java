package com.rentalio.database.dbfactory;

import android.content.Context;

import factory.DbFactory;

import manager.ReaderDbManager;

/**
 * This class is used for creating the DbManager class
 */
public class DBController {
	private DatabaseType _type = DatabaseType.SQLite;

	private ReaderDbManager readerDbManager;
	private DbFactory dbFactory;
	private static DBController mInstance;

	private Context mContext;

	private DBController(Context c) {
		this.mContext = c;
		dbFactory = new DbFactory();
		// The manager is built once here from the SQLite type, so getManager always returns the
		// same object.
		readerDbManager = dbFactory.createManager(_type, c);
	}

	/**
	 * Lazily creates the single instance; the context given on the first call is kept, later
	 * contexts are ignored. The check is not synchronized.
	 */
	public static DBController getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DBController(context);
		}
		return mInstance;
	}

	/**
	 * 
	 * @return the manager that allows access to the db resources
	 */
	public ReaderDbManager getManager() {
		return readerDbManager;
	}

}
