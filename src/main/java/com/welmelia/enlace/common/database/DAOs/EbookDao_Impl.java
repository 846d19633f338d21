/*
 * Stores and reads Ebook rows (id and expireDate) through the RoomDatabase passed to the
 * constructor. The constructor builds two reusable adapters: one inserts rows and one deletes rows
 * by id. The insert and remove methods run these adapters inside a transaction, which commits only
 * if setTransactionSuccessful is reached. The read method runs a plain select, maps each cursor
 * row to a new Ebook, and always closes the cursor and releases the pooled query.
 */
package com.welmelia.enlace.common.database.DAOs;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welmelia.enlace.common.database.entities.Ebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EbookDao_Impl implements EbookDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Ebook> __insertionAdapterOfEbook;

  private final EntityDeletionOrUpdateAdapter<Ebook> __deletionAdapterOfEbook;

  public EbookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEbook = new EntityInsertionAdapter<Ebook>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation, such as a repeated key, throws and undoes the
        // statement rather than replacing the existing row.
        return "INSERT OR ABORT INTO `Ebook` (`id`,`expireDate`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ebook value) {
        // Placeholders are 1-based and follow the column order of the query; a null id or date is
        // stored as SQL NULL instead of throwing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExpireDate());
        }
      }
    };
    this.__deletionAdapterOfEbook = new EntityDeletionOrUpdateAdapter<Ebook>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Ebook` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ebook value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertDownloadedEbook(final Ebook... ebook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every ebook in the varargs array is inserted in this one transaction; if any insert
      // throws, setTransactionSuccessful is skipped and endTransaction rolls them all back, while
      // an empty array inserts nothing and commits.
      __insertionAdapterOfEbook.insert(ebook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeEbook(final Ebook ebook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row is not an error; the count of affected rows that handle reports is
      // discarded.
      __deletionAdapterOfEbook.handle(ebook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Ebook> getAllDownloadedEbook() {
    final String _sql = "SELECT * FROM ebook";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query takes no bind arguments and no cancellation signal, and false asks DBUtil not to
    // copy the cursor into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once by name, so the loop does not depend on the column order of
      // SELECT *, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<Ebook> _result = new ArrayList<Ebook>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Ebook _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        }
        _item = new Ebook(_tmpId,_tmpExpireDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
