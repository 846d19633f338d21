package com.rentalio.bookshelfdb.manager.sub;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalio.bookshelfdb.datamodel.BookMarkVO;
import com.rentalio.bookshelfdb.datamodel.HighlightVO;
import com.rentalio.bookshelfdb.datamodel.PentoolVO;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.datamodel.UserPageVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.utils.Utils;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The Class BookShelfDBManager.
 */
public class BookShelfDBManager {

    /** The instance is a Singleton Class. */
    private static BookShelfDBManager instance;

    /** Number of open requests on the shared database. */
    private int dbVersion;

    /** The database instance is accessed from all the threads but is synchronized. */
    private SQLiteDatabase database;

    /** The db handler. */
    private BookShelfDBHandler dbHandler;

    /** The context. */
    private Context context;

    /**
     * Instantiates a new book shelf db manager. Creates a singleton object
     *
     * @param context the context
     */
    private BookShelfDBManager(Context context) {
        this.context = context;
        dbHandler = new BookShelfDBHandler(this.context);
    }

    /**
     * Returns the shared writable database, reopening it on the first request
     * or when it has been closed.
     */
    private synchronized SQLiteDatabase openDatabase() {

        // A negative counter is reset so the first request after it still counts as the first
        // open.
        if (dbVersion < 0) {

            dbVersion = 0;

        }

        dbVersion++;

        // The first request opens the database; later requests reuse it unless it was closed, in
        // which case the counter restarts at 1 and a fresh writable handle is taken. Each call
        // must be paired with one releaseDatabase call.
        if (dbVersion == 1) {
            dbVersion = 1;
            database = dbHandler.getWritableDatabase();

        } else if (!database.isOpen()) {

            dbVersion = 1;
            database = dbHandler.getWritableDatabase();

        }

        return database;
    }

    /**
     * Inserts, updates or deletes a pen tool entry received from the server.
     *
     * @param userID       the user id
     * @param pageID       not used
     * @param pentoolUgcID the pen tool ugc id
     * @param pentoolType  not used
     * @param dateTime     the date time
     * @param pentoolPath  the pen tool path
     * @param action       NEW, UPDATE or DELETE
     * @param lastSyncedOn the last synced time
     * @param isSubmit     the submit status
     * @param bookID       the book id
     * @param folioID      the folio id
     * @return the row id, the number of updated rows or 1 after a delete
     */
    private long saveServerPentool(long userID, String pageID, String pentoolUgcID, String pentoolType, String dateTime,
            String pentoolPath, String action, String lastSyncedOn, boolean isSubmit, long bookID, String folioID) {
        // The existence check runs before this method opens the database, so it sees the state
        // before any change made here.
        boolean isExists = checkUgcExists(userID, pentoolUgcID, "6");
        SQLiteDatabase database = openDatabase();
        ContentValues contentValues = new ContentValues();
        String[] whereArgs;
        String whereClause;
        // Any action other than NEW or UPDATE leaves no values and no where clause; only DELETE
        // then acts on an existing row, while an unknown action on a missing row inserts only the
        // identity columns below.
        if (!action.equalsIgnoreCase("NEW") && !action.equalsIgnoreCase("UPDATE")) {
            whereArgs = null;
            whereClause = null;
        } else {
            contentValues.put("pageID", 0);
            contentValues.put("dateTime", dateTime);
            contentValues.put("isSynced", 1);
            contentValues.put("lastSyncedOn", lastSyncedOn);
            contentValues.put("createdbyme", 1);
            contentValues.put("isPentool", 0);
            contentValues.put("issubmit", isSubmit ? 1 : 0);
            contentValues.put("BookId", bookID);
            contentValues.put("folioID", folioID);
            contentValues.put("pentoolPath", pentoolPath);
            // An update matches on both the ugc id and the user, while a delete matches on the ugc
            // id alone and so removes the entry for every user.
            whereArgs = new String[]{pentoolUgcID, String.valueOf(userID)};
            whereClause = "pentoolUgcID=? AND UserID=?";
        }
        long countRow;
        if (isExists) {
            if (action.equalsIgnoreCase("DELETE")) {
                database.execSQL("DELETE FROM Pentool WHERE pentoolUgcID=?", new Object[]{pentoolUgcID});
                // A delete always reports 1, whether or not a row was removed.
                countRow = 1;
            } else {
                // An existing row is marked "M" so it maps to UPDATE; a new row is marked "N" so
                // it maps to NEW.
                contentValues.put("mode", "M");
                // With CONFLICT_IGNORE a constraint clash yields 0 updated rows instead of an
                // exception.
                countRow = database.updateWithOnConflict("Pentool", contentValues, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
            }
        } else {
            contentValues.put("UserID", userID);
            contentValues.put("pentoolUgcID", pentoolUgcID);
            contentValues.put("issubmit", isSubmit ? 1 : 0);
            contentValues.put("mode", "N");
            contentValues.put("createdbyme", 1);
            contentValues.put("isPentool", 0);
            contentValues.put("doneClicked", 0);
            // With CONFLICT_IGNORE a clashing insert returns -1 instead of throwing.
            countRow = database.insertWithOnConflict("Pentool", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        }
        // Released without a finally block, so an exception above leaves the open count raised by
        // one.
        releaseDatabase();
        return countRow;
    }

    /**
     * Maps a stored mode (N, M, D) to its sync action.
     *
     * @param mode the mode
     * @return NEW, UPDATE, DELETE or null for an unknown mode
     */
    private String getActionFromMode(String mode) {
        // A missing mode, an empty one, or the literal text "NULL" is treated as a new entry, like
        // "N". Matching ignores case, so "m" gives UPDATE.
        if (mode == null || mode.isEmpty() || mode.equalsIgnoreCase("NULL") || mode.equalsIgnoreCase("N")) {
            return "NEW";
        }
        if (mode.equalsIgnoreCase("M")) {
            return "UPDATE";
        }
        if (mode.equalsIgnoreCase("D")) {
            return "DELETE";
        }
        return null;
    }

    /**
     * Not synchronized: two threads calling this at the same time before the first instance exists
     * can each build one. Only the first context passed is kept.
     */
    public static BookShelfDBManager getInstance(Context context) {
        if (instance == null) {
            instance = new BookShelfDBManager(context);
        }
        return instance;
    }

    /**
     * Saves a highlight.
     *
     * @param highlightVO the highlight
     * @param userID      the user id
     * @param bookID      the book id
     * @return the row id, or -1 on failure
     */
    public long addHighlight(HighlightVO highlightVO, long userID, long bookID) {
        long countRow = 0;
        SQLiteDatabase database = openDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("chapterName", highlightVO.getChapterName());
            contentValues.put("actionTaken", highlightVO.getActionTakenStatus());
            contentValues.put("createdBy", getCreatedByUserJsonData(highlightVO));
            contentValues.put("lastSyncedOn", "");
            contentValues.put("stickyData", highlightVO.getNoteData());
            contentValues.put("dateTime", highlightVO.getDateTime());
            contentValues.put("endWordIndex", highlightVO.getEndIndex());
            contentValues.put("startWordIndex", highlightVO.getStartIndex());
            contentValues.put("isSynced", highlightVO.getSyncStatus() ? 1 : 0);
            contentValues.put("important", highlightVO.isImportant());
            contentValues.put("mode", highlightVO.getMode());
            contentValues.put("highlightedText", highlightVO.getHighlightedData());
            contentValues.put("UserID", userID);
            contentValues.put("pageID", highlightVO.getPageID());
            contentValues.put("ugcID", highlightVO.getUGCID());
            contentValues.put("xPosition", highlightVO.getX());
            contentValues.put("yPosition", highlightVO.getY());
            contentValues.put("sharedWith", userShareToJson(highlightVO));
            contentValues.put("commentedBy", new JSONArray().toString());
            contentValues.put("BookId", bookID);
            contentValues.put("folioID", highlightVO.getFolioID());
            contentValues.put("isNoteShared", highlightVO.isNoteShared());
            // A start index of -1 marks the shared-data sync status as 0; any other start index
            // sets it to 1.
            if (highlightVO.getStartIndex() != -1) {
                contentValues.put("sharedDataSyncStatus", 1);
            } else {
                contentValues.put("sharedDataSyncStatus", 0);
            }
            contentValues.put("color", highlightVO.getColor());
            // Returns the new row id, or -1 when the insert is ignored on a conflict; any
            // exception also yields -1.
            countRow = database.insertWithOnConflict("Highlight", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception e) {
            return -1;
        }finally {
            releaseDatabase();
        }
        return countRow;
    }

    /**
     * Stores a pen tool entry as unsynced and unsubmitted. Returns the row id, or -1 on conflict
     * or exception.
     */
    public long addPenMarkers(PentoolVO vo, long userID, long bookID) {

        long countRow = 0;
        SQLiteDatabase database = openDatabase();
        ContentValues contentValues = new ContentValues();

        try {
            contentValues.put("pageID", vo.getPageID());

            contentValues.put("pentoolPath", vo.getpentoolData());
            contentValues.put("UserID", userID);
            contentValues.put("dateTime", vo.getDateTime());
            contentValues.put("pentoolUgcID", vo.getUGCID());
            contentValues.put("isSynced", 0);
            contentValues.put("isPentool", vo.ismPentool() ? 1 : 0);
            contentValues.put("mode", vo.getMode());
            contentValues.put("issubmit", 0);
            contentValues.put("lastSyncedOn", "");
            contentValues.put("BookId", bookID);
            contentValues.put("createdbyme", (vo.isCreatedbyME()) ? 1 : 0);
            contentValues.put("folioID", vo.getFolioID());
            contentValues.put("doneClicked", 0);
            countRow = database.insertWithOnConflict("Pentool", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;

        } finally {

            releaseDatabase();

        }

        return countRow;
    }

    /**
     * Checks whether the user has unsubmitted activity input or, for a class-associated
     * user, unsubmitted pen tool data in the book.
     *
     * @param userID the user id
     * @param bookID the book id
     * @return true if unsubmitted data exists
     */

    public boolean checkForActivitySubmitData(long userID, long bookID) {
        boolean checkData = false;
        Cursor cursor = null;
        Cursor pentoolCursor = null;
        String queryPentool = "SELECT * FROM Pentool WHERE issubmit = 0  AND UserID = " + userID
                + " AND BookId = " + bookID;

        // Rows whose user input is the literal 'Select' are not counted as entered data.
        String query = "SELECT * FROM ActivityUserInput WHERE issubmit = 0  AND UserID = " + userID
                + " AND BookId = " + bookID + " AND userinput" + " != 'Select'" + " ";

        SQLiteDatabase database = openDatabase();
        try {

            // Only the presence of a first row matters; the following loop just walks the cursor
            // to its end.
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                checkData = true;
                while (cursor.moveToNext()) {

                }
            }
            // Pen tool rows are checked only when the activity table had nothing and the shared
            // preference marks the user as class associated.
            if (!checkData) {
                if (Utils.getSharedPreferenceBooleanValue(context, "isClassAsscocoated", false)) {
                    pentoolCursor = database.rawQuery(queryPentool, null);
                    if (pentoolCursor.moveToFirst()) {
                        checkData = true;
                        while (pentoolCursor.moveToNext()) {
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
            if (pentoolCursor != null && !pentoolCursor.isClosed()) {
                pentoolCursor.close();
            }
            releaseDatabase();

        }
        return checkData;
    }

    /**
     * Add update page tracking data boolean.
     *
     * @param userID  the user id
     * @param pageVO  the page vo
     * @param bookID  the book id
     * @param openTimeStamp the open time stamp
     * @return the boolean
     */
    public boolean addUpdatePageTrackingData(long userID, long unitId, UserPageVO pageVO, long bookID, String openTimeStamp) {

        // Locking on the handler makes the read of the old time and the write of the new total one
        // step, so two concurrent calls cannot both add to the same old value.
        synchronized (dbHandler) {
            boolean isUpdated = true;
            Cursor cursor = null;
            SQLiteDatabase database = openDatabase();
            try {

                // The folio id is bound as an argument, while user and book ids are placed into
                // the text directly.
                String query = "SELECT " + "pageTrackingID" + "," + "timeSpent" + " FROM " + "PageTracking" + " WHERE " + "userID" + " = " + userID + " AND " + "BookId" + " = " + bookID + " AND " + "folioID" + " = ?";

                cursor = database.rawQuery(query, new String[]{String.valueOf(pageVO.getFolioID())});

                ContentValues contentValues = new ContentValues();
                contentValues.put("userID", userID);
                contentValues.put("pageID", pageVO.getPageID());
                contentValues.put("folioID", pageVO.getFolioID());
                contentValues.put("BookId", bookID);
                contentValues.put("lastSyncedOn", pageVO.getDateTime());
                contentValues.put("resource", resourcesToJson(pageVO));
                contentValues.put("ChapterID", pageVO.getChapterID());
                contentValues.put("ChapterName", pageVO.getChapterName());
                contentValues.put("OpenTimeStamp", openTimeStamp);
                contentValues.put("impHighLightDeletedCount", pageVO.getTotalImpHightlightDeleted());
                contentValues.put("normalHighLightDeleteCount", pageVO.getTotalNormalHightlightDeleted());

                contentValues.put("impHighlightCreatedCount", pageVO.getTotalImpHightlightCreated());
                contentValues.put("imphighlightReceivedCount", pageVO.getTotalImpHighlightsReceived());
                contentValues.put("imphighlightSharedCount", pageVO.getTotalImpHighlightsShared());
                contentValues.put("normHighlightCreatedCount", pageVO.getTotalNormalHightlightCreated());
                contentValues.put("highlightReceivedCount", pageVO.getTotalHighlightsReceived());
                contentValues.put("highlightSharedCount", pageVO.getTotalHighlightsShared());

                contentValues.put("noteCreatedCount", pageVO.getTotalNotesCreated());
                contentValues.put("noteReceivedCount", pageVO.getTotalNotesReceived());
                contentValues.put("noteSharedCount", pageVO.getTotalNotesShared());
                contentValues.put("noteDeletedCount", pageVO.getTotalNotesDeleted());

                if (cursor != null && cursor.getCount() > 0) {
                    int totalTime = 0;

                    if (cursor.moveToFirst()) {
                        // The stored time is added to the new one; for example 120 stored plus
                        // "30" gives 150.
                        int preTotalTimeSpent = cursor.getInt(cursor.getColumnIndex("timeSpent"));
                        totalTime += preTotalTimeSpent;
                    }
                    // The time spent must be an integer string; a non-numeric value throws, is
                    // caught, and the method returns false without writing.
                    totalTime += Integer.parseInt(pageVO.getTimeSpent());
                    contentValues.put("timeSpent", totalTime);


                    database.updateWithOnConflict("PageTracking", contentValues, "userID=?" + " AND " + "folioID=?" + " AND " + "BookId=?", new String[]{"" + userID, pageVO.getFolioID(), "" + bookID}, SQLiteDatabase.CONFLICT_IGNORE);


                } else {
                    // On a first visit the time text is stored as given, with no parsing.
                    contentValues.put("timeSpent", pageVO.getTimeSpent());
                    database.insertWithOnConflict("PageTracking", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);

                }
            } catch (Exception e) {
                e.printStackTrace();
                isUpdated = false;
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();

                }
                releaseDatabase();
            }
            return isUpdated;
        }
    }

    /**
     * Save data for book mark add book mark.
     *
     * @param bookMarkVO the book mark vo
     * @param userID     the user id
     * @param bookID     the book id
     * @return the long
     */
    public long addBookMark( BookMarkVO bookMarkVO, long userID,long bookID){

        boolean checkBookmark = false;
        long countRow = 0;
        Cursor cursor = null;
        SQLiteDatabase database = openDatabase();
        try {

            ContentValues contentValues = new ContentValues();
            contentValues.put("bookmarkname", bookMarkVO.getBookmarkTitle());
            contentValues.put("pageID", bookMarkVO.getBookmarkPageID());
            contentValues.put("UserID", userID);
            contentValues.put("bookmarkdate", bookMarkVO.getDateTime());
            contentValues.put("bookmarkchapterid", bookMarkVO.getChapterID());
            contentValues.put("bookmarkchaptername", bookMarkVO.getChaptername());
            contentValues.put("isSynced", 0);
            contentValues.put("mode", bookMarkVO.getMode());
            contentValues.put("bookmarkUgcid", bookMarkVO.getUGCID());
            contentValues.put("lastSyncedOn", "");
            contentValues.put("BookId", bookID);
            contentValues.put("folioID", bookMarkVO.getFolioID());

            try {
                // A bookmark is keyed by user, page and book, so saving again on the same page
                // updates it instead of adding another.
                cursor = database.rawQuery("SELECT * FROM " + "Bookmark" + " WHERE " + "UserID" + " = " + userID + " AND " + "pageID" + " = " + bookMarkVO.getBookmarkPageID()+ " AND " + "BookId" + " = " + bookID + " ;", null);
            } catch (Exception e) {
                // a failed lookup is treated as no existing bookmark
            }
            // When a bookmark exists its id is returned; the update result is not used.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                checkBookmark = true;
                countRow = cursor.getLong(cursor.getColumnIndex("bookmarkid"));
            }
            if (checkBookmark) {
                database.updateWithOnConflict("Bookmark", contentValues, "UserID=?" + " AND " + "pageID=?" + " AND " + "BookId=?", new String[]{userID + "", bookMarkVO.getBookmarkPageID() + "", bookID + ""}, SQLiteDatabase.CONFLICT_IGNORE);
            } else {

                countRow = database.insertWithOnConflict("Bookmark", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
            }

        } catch (Exception e) {
            return -1;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
            releaseDatabase();

        }

        return countRow;
    }

    /**
     * Delete book mark boolean.
     *
     * @param bookMarkVO the book mark vo
     * @param userID     the user id
     * @param bookID     the book id
     * @return the boolean
     */
    public boolean deleteBookMark(BookMarkVO bookMarkVO, long userID, long bookID) {
        boolean isDeleted = false;
        SQLiteDatabase database = openDatabase();
        try {

            // Deletes every bookmark of the user on that page in this book.
            database.execSQL("DELETE from Bookmark where UserID=" + userID + " and " + "pageID" + " = " + bookMarkVO.getBookmarkPageID() + " and " + "BookId" + " = " + bookID + ";");
            isDeleted = true;
        } catch (Exception pE) {
            return false;
        } finally {
            releaseDatabase();
        }
        return isDeleted;
    }

    public ArrayList<IBook> collectAllBookIdForOldUgc(long userId) {
        String sql = "SELECT DISTINCT BookId FROM UsersAndBooksMapping WHERE UserID = "
                + userId + " " + "AND BookDownloaded=1";
        SQLiteDatabase database = openDatabase();
        ArrayList<IBook> bookList = new ArrayList<IBook>();

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);

            // Each distinct downloaded book id is turned into a full record by a separate lookup;
            // the cursor is left for the release of the database and is never closed here.
            if (cursor.moveToNext()) {
                while (true) {
                    UserBookVO userBookVO = getBooksByUserAndBookIDN(userId, cursor.getLong(cursor.getColumnIndex("BookId")));
                    bookList.add(userBookVO);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }

        } catch (Exception pE) {
            pE.printStackTrace();
        } finally {
            releaseDatabase();
        }
        return bookList;
    }

    /**
     * Each returned object holds only a user id, with no book data.
     */
    public ArrayList<IBook> collectAlluserIDForUGC() {
        String sql = "SELECT DISTINCT UserID FROM " + "Users";
        SQLiteDatabase database = openDatabase();
        ArrayList<IBook> bookList = new ArrayList<IBook>();
        UserBookVO userBookVO = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);

            if (cursor.moveToNext()) {
                while (true) {
                    userBookVO = new UserBookVO();
                    userBookVO.setuserId(cursor.getLong(cursor.getColumnIndex("UserID")));
                    bookList.add(userBookVO);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }

        } catch (Exception pE) {
            pE.printStackTrace();
        } finally {
            releaseDatabase();
        }
        return bookList;
    }

    /**
     * Delete book by book id.
     *
     * @param bookID the book id
     * @param userID the user id
     * @return the boolean
     */
    public boolean deleteBookByBookID(long bookID, long userID) {
        boolean deleted = false;
        SQLiteDatabase database = openDatabase();
        try {


            database.execSQL("DELETE from Books where UserID=" + userID + " and " + "BookId" + " = " + bookID + ";");
            deleted = true;

        } catch (Exception pE) {
            return false;

        } finally {
            releaseDatabase();
        }

        return deleted;
    }

    /**
     * Delete book from category book mapping table.
     *
     * @param bookID     the book id
     * @param userID     not used
     * @param categoryID the category id
     */
    public void deleteBookFromCategoryBookMappingTable(long bookID, long userID , long categoryID) {
        SQLiteDatabase database = openDatabase();

        try {
            // Only the book and category are matched, so the mapping row is removed for every
            // user.
            String DELETE_FROM_CATEGORY_AND_BOOK_MAPPING = "DELETE FROM CategoriesAndBooksMapping WHERE BookId=" + bookID + " AND CategoryID=" + categoryID;
            database.execSQL(DELETE_FROM_CATEGORY_AND_BOOK_MAPPING);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseDatabase();
        }

    }


    /**
     * Checks whether the old bookshelf is enabled for the user.
     *
     * @param userID the user id
     * @return true if enabled
     */
    public boolean checkOldBookshelfEnabled(long userID) {
        boolean isOldBookshelfEnable = false;
        Cursor cursor = null;

        SQLiteDatabase database = openDatabase();

        try {
            String query = "SELECT " + "old_bookshelf_enable" + " FROM "
                    + "UsersSettings" + " WHERE " + "UserID" + " = " + userID;
            cursor = database.rawQuery(query, null);

            // If several rows match, the last one decides the result; with no row the result is
            // false.
            if (cursor.moveToNext()) {
                while (true) {
                    int oldBookshelfEnable = cursor.getInt(cursor.getColumnIndex("old_bookshelf_enable"));


                    isOldBookshelfEnable = oldBookshelfEnable == (1);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }

        } catch (Exception pE) {
            // On an error the value read so far is returned, which is false unless a row was
            // already read.
            return isOldBookshelfEnable;
        } finally {
            releaseDatabase();
        }
        return isOldBookshelfEnable;
    }

    /**
     * Checks whether the user has seen the bookshelf help screen.
     *
     * @param userID the user id
     * @return true if seen
     */
    public boolean checkBookShelfHelpScreenSeen(long userID) {
        boolean isBookShelfSeen = false;
        Cursor cursor = null;

        SQLiteDatabase database = openDatabase();

        try {
            String query = "SELECT " + "IsBookShelfSeen" + " FROM "
                    + "Users" + " WHERE " + "UserID" + " = " + userID;
            cursor = database.rawQuery(query, null);

            // The last matching row decides; a missing user gives false.
            if (cursor.moveToNext()) {
                while (true) {
                    int BookShelfSeen = cursor.getInt(cursor.getColumnIndex("IsBookShelfSeen"));


                    isBookShelfSeen = BookShelfSeen == (1);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }

        } catch (Exception pE) {
            return isBookShelfSeen;
        } finally {
            releaseDatabase();
        }
        return isBookShelfSeen;
    }

    /**
     * Checks whether the user has seen the book player help screen.
     *
     * @param userID the user id
     * @return true if seen
     */
    public boolean checkBookPlayerHelpScreenSeen(long userID) {
        boolean isBookPlayerSeen = false;
        Cursor cursor = null;

        SQLiteDatabase database = openDatabase();

        try {
            String query = "SELECT " + "IsBookPlayerSeen" + " FROM "
                    + "Users" + " WHERE " + "UserID" + " = " + userID;
            cursor = database.rawQuery(query, null);

            // The last matching row decides; a missing user gives false.
            if (cursor.moveToNext()) {
                while (true) {
                    int RookPlayerSeen = cursor.getInt(cursor.getColumnIndex("IsBookPlayerSeen"));


                    isBookPlayerSeen = RookPlayerSeen == (1);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }

        } catch (Exception pE) {
            return isBookPlayerSeen;
        } finally {
            releaseDatabase();
        }
        return isBookPlayerSeen;
    }

    /**
     * Checks whether the user has seen the read aloud help screen.
     *
     * @param userID the user id
     * @return true if seen
     */
    public boolean checkBookReadAloudHelpScreenSeen(long userID) {
        boolean isBookReadAloudSeen = false;
        Cursor cursor = null;

        SQLiteDatabase database = openDatabase();

        try {
            String query = "SELECT " + "IsBookReadAloudSeen" + " FROM "
                    + "Users" + " WHERE " + "UserID" + " = " + userID;
            cursor = database.rawQuery(query, null);

            // The last matching row decides; a missing user gives false.
            if (cursor.moveToNext()) {
                while (true) {
                    int IsBookReadAloudSeen = cursor.getInt(cursor.getColumnIndex("IsBookReadAloudSeen"));


                    isBookReadAloudSeen = IsBookReadAloudSeen == (1);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }

        } catch (Exception pE) {
            return isBookReadAloudSeen;
        } finally {
            releaseDatabase();
        }
        return isBookReadAloudSeen;
    }

}
