/*
 * Room database implementation holding a single Ebook table: a text id as primary key plus a text
 * expireDate, at schema version 1. createOpenHelper builds the SQLite helper whose callbacks
 * create, drop and check that table, then pass the open database to Room's invalidation tracker.
 * clearAllTables empties it, and ebookDao lazily builds one shared EbookDao_Impl. The identity
 * hash, written into room_master_table and also given to RoomOpenHelper, lets Room check on open
 * that the file's schema matches this code.
 */
package com.welmelia.enlace.common.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welmelia.enlace.common.database.DAOs.EbookDao;
import com.welmelia.enlace.common.database.DAOs.EbookDao_Impl;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so a DAO published inside the synchronized block of ebookDao() is seen by threads
  // that read the field without the lock.
  private volatile EbookDao _ebookDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version, which RoomOpenHelper compares with the file's version to decide
    // whether to create, migrate or destroy the tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Ebook` (`id` TEXT NOT NULL, `expireDate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row with a fixed id holding the identity hash. INSERT
        // OR REPLACE overwrites that row instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6b17b5253a762be8c26ad11c754c67c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only Ebook is dropped and room_master_table stays. Registered callbacks hear
        // onDestructiveMigration after the drop.
        db.execSQL("DROP TABLE IF EXISTS `Ebook`");
        // The field is read once into a local; it is null when no callbacks were added, hence the
        // check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the tracker set up before user callbacks run, so their onOpen
        // can already query through Room.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before each migration to remove Room's FTS content-sync triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected Ebook layout: id is TEXT NOT NULL at primary-key position 1, and expireDate is
        // TEXT NOT NULL at position 0, meaning outside the key. Neither column has a default.
        final HashMap<String, TableInfo.Column> _columnsEbook = new HashMap<String, TableInfo.Column>(2);
        _columnsEbook.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbook.put("expireDate", new TableInfo.Column("expireDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEbook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEbook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEbook = new TableInfo("Ebook", _columnsEbook, _foreignKeysEbook, _indicesEbook);
        // Any difference between this description and what TableInfo.read finds in the file fails
        // validation: columns, types, nullability, key, foreign keys or indices.
        final TableInfo _existingEbook = TableInfo.read(db, "Ebook");
        if (!_infoEbook.equals(_existingEbook)) {
          // The message prints the expected and found tables side by side. RoomOpenHelper turns a
          // false result into an exception when opening.
          return new RoomOpenHelper.ValidationResult(false, "Ebook(com.welmelia.enlace.common.database.entities.Ebook).\n"
                  + " Expected:\n" + _infoEbook + "\n"
                  + " Found:\n" + _existingEbook);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b6b17b5253a762be8c26ad11c754c67c", "b6b17b5253a762be8c26ad11c754c67c");
    // The file name comes from config and the callback is the Room delegate above; the configured
    // factory builds the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, the tracker watches only Ebook, and observers of
    // Ebook queries are notified when it changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Ebook");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, since the delete,
    // checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, endTransaction in finally ends the transaction without success being
      // set, so nothing is deleted.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Ebook`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes back into the main
      // file; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters the Ebook DAO needs, so Room can check they were supplied.
    _typeConvertersMap.put(EbookDao.class, EbookDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist: both the spec set and the migration list come back empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EbookDao ebookDao() {
    // Double-checked creation: a non-null read skips the lock. Inside the lock the check is
    // repeated, so two threads that both saw null still build only one DAO.
    if (_ebookDao != null) {
      return _ebookDao;
    } else {
      synchronized(this) {
        if(_ebookDao == null) {
          _ebookDao = new EbookDao_Impl(this);
        }
        return _ebookDao;
      }
    }
  }
}
