package com.rentalio.bookshelfdb.manager.sub;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Pair;

import androidx.collection.SimpleArrayMap;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.customui.interfaces.IClass;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.database.datamodels.UserSettingVO;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookShelfDBManager {

  private Context context;
  private BookShelfDBHandler dbHandler;

  public boolean insertUserBookMapping(long userID,
      ArrayList<IBook> bookList, boolean isIterativeUser) {
    // The loop walks a snapshot copy, so changes to the caller's list during the loop do not
    // affect which books get written.
    CopyOnWriteArrayList<IBook> newlIstBooks = new CopyOnWriteArrayList<IBook>(bookList);
    String query_insert =
        "INSERT INTO UsersAndBooksMapping"
            + " ("
            + "UserID,"
            + "BookId,"
            + "BookUserClassAssociated,"
            + "BookDownloaded,"
            + "BookUgcChangedStatus,"
            + "BookClassLIST,"
            + "BookChapterAccessList,"
            + "BookLastVisitedPage,"
            + "BookPenToolSize,"
            + "isRecentlyViewed,"
            + "isRecentlyViewedSynced,"
            + "RecentlyViewedTimestamp,"
            + "isFromElasticSearch,"
            + "timestamp"
            + ")"
            + " VALUES(?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?,?,?,?)";

    String query_update =
        "UPDATE UsersAndBooksMapping"
            + " SET "
            + "UserID = ? ,"
            + "BookId = ? ,"
            + "BookUserClassAssociated = ? ,"
            + "BookDownloaded = ? ,"
            + "BookUgcChangedStatus = ? ,"
            + "BookClassLIST = ? ,"
            + "BookChapterAccessList = ? ,"
            + "BookLastVisitedPage = ? ,"
            + "BookPenToolSize = ? ,"
            + "isRecentlyViewed = ?,"
            + "RecentlyViewedTimestamp = ?,"
            + "timestamp = ? WHERE "
            + "UserID = ? AND "
            + "BookId = ?";

    String queryForRecentlyViewedCase = "UPDATE UsersAndBooksMapping"
        + " SET "
        + "isRecentlyViewed = ?,"
        + "RecentlyViewedTimestamp = ?,"
        + "timestamp = ? WHERE "
        + "UserID = ? AND "
        + "BookId = ?";

    SQLiteDatabase sqLiteDatabase = openDatabase();
    // Holds the book IDs this user already has in UsersAndBooksMapping. A book found here is
    // updated; any other book is inserted.
    SimpleArrayMap<Long, Boolean> simpleArrayMap = new SimpleArrayMap<Long, Boolean>();
    String query1 =
        "SELECT Books.BookId "
            + "FROM UsersAndBooksMapping "
            + "INNER JOIN Users ON "
            + "(UsersAndBooksMapping.UserID=Users.UserID) "
            + "INNER JOIN Books ON "
            + "(UsersAndBooksMapping.BookId=Books.BookId) "
            + "WHERE Users.UserID="
            + userID;

    Cursor cursor = null;
    try {
      cursor = sqLiteDatabase.rawQuery(query1, null);
      if (cursor.moveToFirst()) {
        do {
          long bookId = cursor.getLong(cursor.getColumnIndex("BookId"));

          simpleArrayMap.put(bookId, Boolean.TRUE);
        }
        while (cursor.moveToNext());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }

    // Everything from here to setTransactionSuccessful runs in one transaction. An exception
    // inside the loop jumps to the catch before the commit, so none of the batch's writes are
    // marked successful.
    sqLiteDatabase.beginTransaction();
    SQLiteStatement sqLiteStatementInsert = sqLiteDatabase.compileStatement(query_insert);
    SQLiteStatement sqLiteStatementUpdate;
    // The update statement depends on the mode. For an iterative user, only the recently viewed
    // flag, its timestamp and the row timestamp are rewritten, and the class, page and pen fields
    // already stored are kept.
    if (!isIterativeUser) {
      sqLiteStatementUpdate = sqLiteDatabase.compileStatement(query_update);
    }
    else {
      sqLiteStatementUpdate = sqLiteDatabase.compileStatement(queryForRecentlyViewedCase);
    }

    try {
      // Last page and pen size carry over from the previous book when a book has none
      String lastPage = "1";
      String lastPenSize = null;

      for (IBook book : newlIstBooks) {
        // This cast requires every IBook in the list to be a UserBookVO. Any other implementation
        // throws ClassCastException, which the outer catch absorbs.
        UserBookVO userBookVO = (UserBookVO) book;

        // The map only ever stores TRUE, so this is true exactly when the book ID was returned by
        // the lookup query above.
        boolean isBookPresent =
            simpleArrayMap.get(userBookVO.getBookID()) != null && simpleArrayMap.get(
                userBookVO.getBookID());

        if (isBookPresent) {
          if (!isIterativeUser) {
            String classJSON = "";
            if (book.getClassJsonList() != null) {
              classJSON = book.getClassJsonList();
            }

            String chapterAccess = "";
            if (book.getBookChapterAccess() != null) {
              chapterAccess = book.getBookChapterAccess();
            }

            // Only the first class in the book's class list supplies the last page and pen data.
            // An empty class list keeps whatever value the previous book left.
            if (book.getClassList().size() > 0
                && ((IClass) book.getClassList().get(0)).getLastPageSync() != null) {
              lastPage = ((IClass) book.getClassList().get(0)).getLastPageSync();
            }
            if (book.getClassList().size() > 0
                && ((IClass) book.getClassList().get(0)).getSuspendData() != null) {
              lastPenSize = ((IClass) book.getClassList().get(0)).getSuspendData();
            }

            // Map the stored pen size percentage to its size step
            if (lastPenSize != null && !lastPenSize.equalsIgnoreCase("data")) {
              int penValue;
              try {
                // The value is parsed as a double and truncated, so "50.0" and "50.7" both become
                // 50 and map to step "2". A value such as "30" matches no case and is stored
                // unchanged as "30".
                penValue = Double.valueOf(lastPenSize).intValue();
              }
              catch (NumberFormatException e) {
                e.printStackTrace();
                lastPenSize = "1";
                penValue = 0;
              }
              switch (penValue) {
                case 25: {
                  lastPenSize = "1";
                }
                break;
                case 50: {
                  lastPenSize = "2";
                }
                break;
                case 75: {
                  lastPenSize = "4";
                }
                break;
                case 100: {
                  lastPenSize = "6";
                }
                break;
                default:
              }
            }
            else {
              // A null pen value, or the literal "data", is stored as step "1".
              lastPenSize = "1";
            }
            // The bind indexes follow the placeholder order of query_update. Indexes 13 and 14
            // fill the WHERE clause, so they must stay the same user and book as indexes 1 and 2.
            sqLiteStatementUpdate.bindLong(1, userID);
            sqLiteStatementUpdate.bindLong(2, book.getBookID());
            sqLiteStatementUpdate.bindLong(3, book.IsClassAssociated() ? 1 : 0);

            sqLiteStatementUpdate.bindLong(4, book.isBookDownloaded() ? 1 : 0);
            // The UGC changed status is always reset to 0 when the row is written from this list.
            sqLiteStatementUpdate.bindLong(5, 0);

            sqLiteStatementUpdate.bindString(6, classJSON);
            sqLiteStatementUpdate.bindString(7, chapterAccess);

            sqLiteStatementUpdate.bindString(8, lastPage);
            sqLiteStatementUpdate.bindString(9, lastPenSize);
            sqLiteStatementUpdate.bindLong(10, userBookVO.isRecentlyViewed() ? 1 : 0);
            // The current UTC time is only a fallback. A recently viewed timestamp supplied by the
            // book replaces it.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
            String timestamp = simpleDateFormat.format(calendar.getTime());

            if (userBookVO.getRecentlyViewTimeStamp() != null) {
              timestamp = userBookVO.getRecentlyViewTimeStamp();
            }

            sqLiteStatementUpdate.bindString(11, timestamp);

            // A missing book timestamp is stored as an empty string rather than NULL, because
            // bindString needs a non-null value.
            String bookTimeStamp = "";
            if (userBookVO.getBookTimestamp() != null) {
              bookTimeStamp = userBookVO.getBookTimestamp();
            }
            sqLiteStatementUpdate.bindString(12, bookTimeStamp);
            sqLiteStatementUpdate.bindLong(13, userID);
            sqLiteStatementUpdate.bindLong(14, book.getBookID());
          }
          else {

            // The bind indexes follow queryForRecentlyViewedCase, which has five placeholders.
            // Index 1 here is the recently viewed flag, not the user ID.
            sqLiteStatementUpdate.bindLong(1, userBookVO.isRecentlyViewed() ? 1 : 0);
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
            String timestamp = simpleDateFormat.format(calendar.getTime());

            if (userBookVO.getRecentlyViewTimeStamp() != null) {
              timestamp = userBookVO.getRecentlyViewTimeStamp();
            }

            sqLiteStatementUpdate.bindString(2, timestamp);
            String bookTimeStamp = "";
            if (userBookVO.getBookTimestamp() != null) {
              bookTimeStamp = userBookVO.getBookTimestamp();
            }
            sqLiteStatementUpdate.bindString(3, bookTimeStamp);
            sqLiteStatementUpdate.bindLong(4, userID);
            sqLiteStatementUpdate.bindLong(5, book.getBookID());
          }

          sqLiteStatementUpdate.execute();
          // Bindings are cleared so that values from this book cannot leak into the next execution
          // of the same compiled statement.
          sqLiteStatementUpdate.clearBindings();
        }
        else {

          String classJSON = "";
          if (userBookVO.getClassJsonList() != null) {
            classJSON = userBookVO.getClassJsonList();
          }

          String chapterAccess = "";
          if (userBookVO.getBookChapterAccess() != null) {
            chapterAccess = userBookVO.getBookChapterAccess();
          }
          // This uses the same carry-over rule as the update branch. A new book with no class data
          // inherits lastPage and lastPenSize from the book processed before it.
          if (userBookVO.getClassList().size() > 0
              && ((IClass) userBookVO.getClassList().get(0)).getLastPageSync() != null) {
            lastPage = ((IClass) userBookVO.getClassList().get(0)).getLastPageSync();
          }
          if (userBookVO.getClassList().size() > 0
              && ((IClass) userBookVO.getClassList().get(0)).getSuspendData() != null) {
            lastPenSize = ((IClass) userBookVO.getClassList().get(0)).getSuspendData();
          }
          if (lastPenSize != null && !lastPenSize.equalsIgnoreCase("data")) {
            int penValue = 0;
            try {
              // In this branch an unparsable value leaves penValue at 0. The switch then falls
              // through to default, and the raw string is stored as it is.
              penValue = Double.valueOf(lastPenSize).intValue();
            }
            catch (NumberFormatException e) {
              e.printStackTrace();
            }

            switch (penValue) {
              case 25: {
                lastPenSize = "1";
              }
              break;
              case 50: {
                lastPenSize = "2";
              }
              break;
              case 75: {
                lastPenSize = "4";
              }
              break;
              case 100: {
                lastPenSize = "6";
              }
              break;
              default:
            }
          }
          else {
            lastPenSize = "1";
          }
          // The bind indexes follow the column order of query_insert, which has fourteen
          // placeholders.
          sqLiteStatementInsert.bindLong(1, userID);
          sqLiteStatementInsert.bindLong(2, userBookVO.getBookID());
          sqLiteStatementInsert.bindLong(3, userBookVO.IsClassAssociated() ? 1 : 0);

          sqLiteStatementInsert.bindLong(4, userBookVO.isBookDownloaded() ? 1 : 0);
          sqLiteStatementInsert.bindLong(5, 0);

          sqLiteStatementInsert.bindString(6, classJSON);
          sqLiteStatementInsert.bindString(7, chapterAccess);

          sqLiteStatementInsert.bindString(8, lastPage);
          sqLiteStatementInsert.bindString(9, lastPenSize);
          sqLiteStatementInsert.bindLong(10, userBookVO.isRecentlyViewed() ? 1 : 0);

          // New rows are always stored with isRecentlyViewedSynced = 1. Neither update statement
          // touches this column.
          sqLiteStatementInsert.bindLong(11, 1);
          Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

          SimpleDateFormat simpleDateFormat =
              new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
          String timestamp = simpleDateFormat.format(calendar.getTime());

          if (userBookVO.getRecentlyViewTimeStamp() != null) {
            timestamp = userBookVO.getRecentlyViewTimeStamp();
          }

          sqLiteStatementInsert.bindString(12, timestamp);

          // isFromElasticSearch is written only when a row is inserted. Later updates keep the
          // value first stored.
          sqLiteStatementInsert.bindLong(13, userBookVO.isFromElasticSearch() ? 1 : 0);

          String bookTimeStamp = "";
          if (userBookVO.getBookTimestamp() != null) {
            bookTimeStamp = userBookVO.getBookTimestamp();
          }
          sqLiteStatementInsert.bindString(14, bookTimeStamp);

          sqLiteStatementInsert.execute();
          sqLiteStatementInsert.clearBindings();
        }
      }
      sqLiteDatabase.setTransactionSuccessful();
      sqLiteDatabase.endTransaction();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      releaseDatabase();
    }

    // This always returns true, even when the lookup or the transaction threw.
    return true;
  }

  /**
   * Writes one settings row for the user. With CONFLICT_REPLACE, a row that collides on a unique
   * key is deleted and replaced, not merged.
   */
  public void insertUserSettings(UserSettingVO userSettingVO, long userID) {
    SQLiteDatabase database = openDatabase();
    try {
      ContentValues contentValues = new ContentValues();
      // The boolean flags below are boxed with Boolean.valueOf so that ContentValues stores them
      // as booleans. SQLite keeps them as 1 or 0.
      contentValues.put("UserID", userID);
      contentValues.put("pentool_colors",
          String.valueOf(userSettingVO.getPenColors()));
      contentValues.put("client_logoURL",
          userSettingVO.getBookshelfClientLogoUrl());
      contentValues.put("institute_logoURL",
          userSettingVO.getBookshelfInstituteLogoUrl());
      contentValues.put("privacy_policy",
          userSettingVO.getmPrivacyPolicyLinkUrl());
      contentValues.put("terms_conditions",
          userSettingVO.getmTermsAndConditionsLinkUrl());
      contentValues.put("audioMute",
          userSettingVO.getIsAudioMute());
      contentValues.put("bookshelf_back",
          userSettingVO.getBookShelfBookshelfBack());
      contentValues.put("bookshelf_downloaded_Area",
          userSettingVO.getBookShelfDownloadedArea());
      contentValues.put("bookshelf_font_color",
          userSettingVO.getBookShelfFontColor());
      contentValues.put("bookshelf_footer",
          userSettingVO.getBookShelfFooter());
      contentValues.put("bookshelf_header",
          userSettingVO.getBookShelfHeader());
      contentValues.put("bookshelf_icons_color",
          userSettingVO.getBookShelfIconsColor());
      contentValues.put("bookshelf_poweredByKitaboo",
          userSettingVO.getBookShelfPoweredByKitaboo());
      contentValues.put("bookshelf_sub_header",
          userSettingVO.getBookShelfSubHeader());
      contentValues.put("usertxt",
          userSettingVO.getBookShelfUsertxt());
      contentValues.put("new_bookshelf_enable",
          Boolean.valueOf(userSettingVO.getIsmNewBookShelfEnable()));
      contentValues.put("old_bookshelf_enable",
          Boolean.valueOf(userSettingVO.getIsmOldBookShelfEnable()));
      contentValues.put("bookmark_enable",
          Boolean.valueOf(userSettingVO.getIsmBookmarkEnable()));
      contentValues.put("analytic_enable",
          Boolean.valueOf(userSettingVO.getIsAnalyticsEnabled()));
      contentValues.put("auto_logoff_enable",
          Boolean.valueOf(userSettingVO.getIsAutoLogOffEnabled()));
      contentValues.put("highlight_enable",
          Boolean.valueOf(userSettingVO.getIsHighlightEnabled()));
      contentValues.put("note_enable",
          Boolean.valueOf(userSettingVO.getIsNoteEnabled()));
      contentValues.put("pentool_enable",
          Boolean.valueOf(userSettingVO.getIsPenEnabled()));
      contentValues.put("search_enable",
          Boolean.valueOf(userSettingVO.getIsSearchEnabled()));
      contentValues.put("teacher_review_enable",
          Boolean.valueOf(userSettingVO.getIsTeacherPenToolReviewEnabled()));
      contentValues.put("student_review_enable",
          Boolean.valueOf(userSettingVO.getIsStudentReviewEnabled()));
      contentValues.put("sharing_enable",
          Boolean.valueOf(userSettingVO.getIsUgcShareEnabled()));
      contentValues.put("reader_menu_icons_color",
          userSettingVO.getReaderMenuIconsColor());
      contentValues.put("reader_panel_selection",
          userSettingVO.getReaderPanelSelection());
      contentValues.put("reader_menu_selection",
          userSettingVO.getReaderMenuSelection());
      contentValues.put("reader_panel_header",
          userSettingVO.getReaderPanelHeader());
      contentValues.put("reader_menu_note",
          userSettingVO.getReaderMenuNote());
      contentValues.put("reader_tab_selection",
          userSettingVO.getReaderTabSelection());
      contentValues.put("reader_font",
          userSettingVO.getReaderFont());
      contentValues.put("reader_footer",
          userSettingVO.getReaderFooter());
      contentValues.put("reader_second_coloumn",
          userSettingVO.getReaderSecondColoumn());
      contentValues.put("reader_poweredByKitaboo",
          userSettingVO.getReaderPoweredByKitaboo());
      contentValues.put("reader_bookmark",
          userSettingVO.get_reader_bookmark_selected_color());
      contentValues.put("reader_menu_icon_select",
          userSettingVO.getReaderMenuIconSelect());
      contentValues.put("highlight_s_s_enable",
          userSettingVO.isHighlightStudentStudentEnable());
      contentValues.put("highlight_t_s_enable",
          userSettingVO.isHighlightTeacherStudentEnable());
      contentValues.put("note_s_s_enable",
          userSettingVO.isNoteStudentStudentEnable());
      contentValues.put("note_t_s_enable",
          userSettingVO.isNoteTeacherStudentEnable());
      database.insertWithOnConflict("UsersSettings", null, contentValues,
          SQLiteDatabase.CONFLICT_REPLACE);
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
    finally {
      releaseDatabase();
    }
  }

  /**
   * Returns true if at least one row in Users has IsLogin = 1, whichever user that is.
   */
  public boolean isCheckLogin() {
    SQLiteDatabase database = openDatabase();
    String query = "SELECT * FROM Users "
        + "where IsLogin = 1";
    boolean isPresent = false;
    Cursor cursor = null;
    try {
      cursor = database.rawQuery(query, null);
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          isPresent = true;
        }
      }
    }
    catch (Exception exception) {
      // A failed lookup counts as not logged in
    }
    finally {
      if (cursor != null) {
        if (!cursor.isClosed()) {
          cursor.close();
        }
      }
      releaseDatabase();
    }
    return isPresent;
  }

  /**
   * Returns true if a Hashing row exists for this user and book pair. A query failure returns
   * false.
   */
  public boolean isHasingValueExist(long userID, long bookID) {
    boolean isExist = false;
    String query =
        "SELECT * FROM Hashing "
            + "WHERE UserID="
            + userID
            + " "
            + "AND BookId="
            + bookID;
    Cursor cursor = null;
    try {
      cursor = openDatabase().rawQuery(query, null);
      // moveToNext on a new cursor moves to the first row, so this is true exactly when at least
      // one row matched.
      isExist = cursor.moveToNext();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (cursor != null) {
        if (!cursor.isClosed()) {
          cursor.close();
        }
      }
      releaseDatabase();
    }
    return isExist;
  }

  /**
   * Returns the CBid of the first matching mapping, or -1 when there is none or the query fails.
   */
  public int isSubCategoryAndBookMapingExists(long categoryId, long subCategoryId, long bookID,
      String categoryName, String subCategoryName, String userType) {
    int associationID = -1;
    Cursor cursor = null;

    // The three names are bound and compared case-insensitively, so "Math" matches "MATH". The
    // numeric IDs are concatenated into the SQL directly.
    String query = "SELECT * FROM CategoriesAndBooksMapping "
        + "WHERE BookId=" + bookID + " "
        + "AND UPPER(userType) = UPPER(?) "
        + "AND UPPER(CategoryName) = UPPER(?) "
        + "AND UPPER(SubCategoryName) = UPPER(?) "
        + "AND CategoryID=" + categoryId + " "
        + "AND SubCategoryID="
        + subCategoryId
        + ";";
    // String.valueOf turns a null argument into the text "null", so a null name only matches a
    // stored "null".
    String[] selectionArgs = {
        String.valueOf(userType), String.valueOf(categoryName), String.valueOf(subCategoryName)
    };
    try {
      cursor = openDatabase().rawQuery(query, selectionArgs);
      if (cursor.moveToNext()) {
        associationID =
            cursor.getInt(cursor
                .getColumnIndex("CBid"));
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (cursor != null) {
        if (!cursor.isClosed()) {
          cursor.close();
        }
      }
      releaseDatabase();
    }
    return associationID;
  }

  /**
   * Returns the CBid of the first mapping that matches both IDs, or -1 when there is none or the
   * query fails. Names and user type are not checked.
   */
  public int isCategoryAndBookMapingExists(long categoryId, long bookId) {
    int associationID = -1;
    Cursor cursor = null;
    String query = "SELECT * FROM CategoriesAndBooksMapping "
        + "WHERE BookId=" + bookId + " "
        + "AND CategoryID=" + categoryId + ";";
    try {
      cursor = openDatabase().rawQuery(query, null);
      if (cursor.moveToNext()) {
        associationID =
            cursor.getInt(cursor
                .getColumnIndex("CBid"));
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (cursor != null) {
        if (!cursor.isClosed()) {
          cursor.close();
        }
      }
      releaseDatabase();
    }
    return associationID;
  }

  /**
   * Rows with mode 'D' are excluded, so only bookmarks not marked 'D' count.
   */
  public boolean isBookMarkInChapter(int chapterID, long userId, long bookId) {
    Cursor cursor = null;
    String query = "SELECT * FROM Bookmark "
        + "WHERE UserID=" + userId + " AND "
        + "BookId=" + bookId
        + " AND bookmarkchapterid = "
        + chapterID + " AND mode != 'D'";
    try {
      cursor = openDatabase().rawQuery(query, null);
      // The finally block still runs after this return, closing the cursor and releasing the
      // database.
      return cursor.moveToFirst();
    }
    catch (Exception e) {
      return false;
    }
    finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
      releaseDatabase();
    }
  }

  /**
   * Returns true if any unsynced pen mark for this user and book exists, ignoring rows with mode
   * 'D'.
   */
  public boolean isPenMarksAvailableForSyn(IUser user, long bookID) {
    Cursor cursor = null;
    String query = "SELECT * FROM Pentool "
        + "WHERE isSynced = 0  AND UserID = "
        + user.getUserID()
        + " AND BookId = "
        + bookID + " AND mode != 'D'";
    try {
      cursor = openDatabase().rawQuery(query, null);
      return cursor.moveToFirst();
    }
    catch (Exception e) {
      return false;
    }
    finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
      releaseDatabase();
    }
  }

  /**
   * The search ignores case and surrounding whitespace in the name. A null name throws inside the
   * try and yields false.
   */
  public boolean isCollectionAlreadyPresentInDBForThisBook(String collectionName) {
    boolean isPresent = false;
    Cursor cursor = null;
    String query = "SELECT Books.BookId FROM Books "
        + "WHERE UPPER(BookParentCategoryName) = UPPER(?);";
    try {
      String[] selectionArgs = {collectionName.trim()};
      cursor = openDatabase().rawQuery(query, selectionArgs);
      isPresent = cursor.moveToNext();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (cursor != null) {
        if (!cursor.isClosed()) {
          cursor.close();
        }
      }
      releaseDatabase();
    }

    return isPresent;
  }

  public Pair<Boolean, String> isSubmittedByUser(long bookID, long userId) {
    // If no mapping row exists or the query fails, the default result is "not submitted" with
    // timestamp "0".
    Pair<Boolean, String> pair = new Pair<>(false, "0");
    SQLiteDatabase db = openDatabase();

    try {
      Cursor cursor = null;
      try {
        String query = "SELECT * FROM UsersAndBooksMapping WHERE "
            + "UserID = " + userId
            + " AND BookId = " + bookID;

        cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
          // issubmitted counts as submitted only when it is exactly 1. A NULL value reads as 0.
          boolean isSubmitted = cursor.getInt(cursor.getColumnIndex("issubmitted")) == 1;
          String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
          pair = new Pair<>(isSubmitted, timestamp);

        }
      }
      catch (Exception e) {
        e.printStackTrace();
        if (cursor != null && !cursor.isClosed()) {
          cursor.close();
        }
      }

    }
    finally {
      // The cursor is closed only on the exception path above. releaseDatabase still runs on every
      // path.
      releaseDatabase();
    }

    return pair;
  }
}
