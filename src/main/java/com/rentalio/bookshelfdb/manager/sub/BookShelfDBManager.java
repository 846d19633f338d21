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
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.bookshelfdb.datamodel.RefreshCollectionVo;
import com.rentalio.bookshelfdb.datamodel.UserChapterVO;
import com.rentalio.epubreader.R;
import org.json.JSONException;
import org.json.JSONObject;
import listeners.HighlightListener;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import com.rentalio.bookshelfdb.datamodel.UserCategoryVO;
import com.rentalio.bookshelfdb.interfaces.IUserCategory;
import androidx.collection.SimpleArrayMap;
import android.text.TextUtils;
import com.rentalio.bookshelfdb.datamodel.PageTrackingVO;
import com.rentalio.commons.Constants.Constants;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.bookshelfdb.datamodel.ScormVO;
import java.text.SimpleDateFormat;
import com.rentalio.database.datamodels.UserSettingVO;
import android.database.SQLException;
import com.rentalio.bookshelfdb.datamodel.JWTokenResponseVO;
import com.rentalio.commons.utils.AlphanumComparator;
import android.util.Pair;
import com.rentalio.customui.interfaces.IClass;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import android.util.Log;
import com.rentalio.bookshelfdb.datamodel.FetchTeacherAnnotationVO;
import com.rentalio.bookshelfdb.datamodel.FecthCollaborationDataVO;
import com.rentalio.service.datamodel.UGCFetchResponseObject;
import com.rentalio.downloadbook.controller.UserController;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import observer.DataObserver;
import com.rentalio.commons.Constants.EBookType;
import com.rentalio.customui.datamodel.UserClassVO;
import android.graphics.Point;
import com.rentalio.bookshelfdb.datamodel.CommentsVO;
import java.net.URLDecoder;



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
        boolean isExists = hasUgcEntry(userID, pentoolUgcID, "6");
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




	/**
	 * Removes all user content of one book in four separate statements; they are not in a
	 * transaction, so a failure part way leaves earlier tables already cleared.
	 */
	public boolean deleteBookUGCData(long userId, long bookId) {
		boolean isDeleted = false;

		String delete_bookmark = "DELETE FROM Bookmark WHERE UserID = '" + userId + "' AND BookId = " + bookId + ";";
		String delete_highlight = "DELETE FROM Highlight WHERE UserID = '" + userId + "' AND BookId = " + bookId + ";";
		String delete_pentool = "DELETE FROM Pentool WHERE UserID = '" + userId + "' AND BookId = " + bookId + ";";
		String delete_activity = "DELETE FROM ActivityUserInput WHERE UserID = '" + userId + "' AND BookId = "
				+ bookId + ";";

		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL(delete_bookmark);
			database.execSQL(delete_highlight);
			database.execSQL(delete_pentool);
			database.execSQL(delete_activity);

			// Reached only if all four deletes ran without throwing.
			isDeleted = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseDatabase();
		}

		return isDeleted;

	}

	/**
	 * Delete all the category entries of a user from DB
	 */
	public boolean deleteCategories(long mUserId) {
		String deleteCategoruesQuery = "DELETE FROM Categories WHERE UserID=" + mUserId + ";";
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL(deleteCategoruesQuery);
		} catch (Exception e) {
			return false;
		} finally {
			releaseDatabase();
		}
		return true;
	}

	/**
	 * Delete a category from DB
	 * 
	 * @param context
	 * @param categoryID
	 *            - category id
	 * @return - true if deleted
	 */
	public boolean deleteCategory(Context context, long categoryID, long mUserId) {
		String deleteCategoryQuery = "DELETE FROM Categories WHERE CategoryID=" + categoryID + " AND UserID="
				+ mUserId + ";";
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL(deleteCategoryQuery);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			releaseDatabase();
		}
	}

	public boolean deleteCategoryIfAllBooksAreDeleted(ArrayList<RefreshCollectionVo> refreshCollectionVos,
			long mUserId, String userName) {

		String categoryName;
		boolean categoryDeleted = false;
		for (RefreshCollectionVo refreshCollectionVo : refreshCollectionVos) {
			if (refreshCollectionVo.getCollectionID() != null && !refreshCollectionVo.getCollectionID().isEmpty()) {
				categoryName = getCategoryName(Long.parseLong(refreshCollectionVo.getCollectionID()));
				// The category is deleted only when no books remain under its name for this user.
				if (getAllBooksByCategoryNameANDUserID(mUserId, categoryName, userName).size() == 0) {
					// deleteCategory ignores its context argument, so passing null here is
					// harmless.
					deleteCategory(null, getCategoryObjForCategory(mUserId, categoryName).getCategoryId(), mUserId);
					categoryDeleted = true;
				} else {
					// The result reflects only the last collection with an id, so an earlier
					// deletion can be reported as false.
					categoryDeleted = false;
				}
			}
		}

		return categoryDeleted;
	}

	public boolean deleteCollectionBook(ArrayList<RefreshCollectionVo> refreshCollectionVos, long mUserId) {
		StringBuilder bookIds = new StringBuilder();
		String bookIdsStr = "";
		for (RefreshCollectionVo refreshCollectionVo : refreshCollectionVos) {
			getBookByCollectionId(refreshCollectionVo, mUserId, bookIds);
		}
		// getBookByCollectionId leaves a trailing separator after each id; it is cut off here,
		// e.g. "12,15," becomes "12,15".
		if (bookIds.length() > 0) {
			bookIdsStr = bookIds.substring(0, bookIds.length() - 1);
		}
		// Nothing is unmapped and false is returned when no collection produced a book id.
		if (bookIdsStr != null && !bookIdsStr.isEmpty()) {
			removeUserBookMapping(mUserId, bookIdsStr);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Delete fib records of a page
	 * 
	 * @param mUserId
	 *            - user id
	 * @param issubmit
	 *            - 0 to delete the unsynced, not submitted records of the folio
	 */
	public boolean deleteFibData(long mUserId, long bookId, int issubmit, String folioID,
			UserPageVO pageVo) {
		boolean isDeleted = false;

		// Only issubmit 0 takes this single bulk delete; any other value walks the page's links,
		// so pageVo may be null only when issubmit is 0.
		if (issubmit == 0) {
			// Only unsynced rows (isSynced ' 0 ') of this folio are removed, so anything already
			// sent to the server is left for the sync path.
			String deleteFibDataQuery = "DELETE FROM ActivityUserInput WHERE UserID = '" + mUserId
					+ "' AND issubmit = '" + issubmit + "' AND isSynced = ' 0 ' AND folioID = ? AND BookId = "
					+ bookId + ";";

			SQLiteDatabase database = openDatabase();
			try {
				database.execSQL(deleteFibDataQuery, new Object[] { folioID });
				isDeleted = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				releaseDatabase();
			}

		} else {
			for (LinkVO linkVO : pageVo.getLinkCollection()) {
				// A nonzero UGC id means the server already holds this record, so the row is kept
				// and flagged for deletion to be sent on the next sync.
				if (linkVO.getUGCID() != 0) {
					// records known to the server are only marked as deleted
					String deleteFibDataQuery_sServerOBJ = "UPDATE  ActivityUserInput SET mode='D',isSynced = 0  WHERE UserID = '"
							+ mUserId + "' AND folioID = ? AND ugcid = '" + linkVO.getUGCID() + "' AND BookId = "
							+ bookId + ";";
					SQLiteDatabase database = openDatabase();
					try {
						database.execSQL(deleteFibDataQuery_sServerOBJ, new Object[] { folioID });
						// isDeleted stays true once any link succeeds, even if a later link fails.
						isDeleted = true;
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						releaseDatabase();
					}
				} else {
					// Local-only submitted links are removed outright, since the server has never
					// seen them.
					if (linkVO.IsSubmitted()) {
						// This delete is not narrowed by ugcid, so one matching link clears every
						// submitted row of the folio; later iterations then match nothing.
						String deleteFibDataQuery_sServerOBJ = "DELETE FROM ActivityUserInput WHERE UserID = '"
								+ mUserId + "' AND issubmit = '" + issubmit + "' AND folioID = ? AND BookId = "
								+ bookId + ";";

						SQLiteDatabase database = openDatabase();
						try {
							database.execSQL(deleteFibDataQuery_sServerOBJ, new Object[] { folioID });
							isDeleted = true;
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							releaseDatabase();
						}
					}
				}
			}

		}

		return isDeleted;
	}

	/**
	 * delete hashing value against book and user
	 * 
	 * @param mUserId
	 * @param bookId
	 * @param value
	 * @return true if deleted
	 */
	public boolean deleteHasingValue(long mUserId, long bookId, String value) {
		// The value is bound as a parameter, so its text never has to be escaped into the query.
		String deleteQuery = "DELETE from Hashing where UserID=" + mUserId + " and value = ? and BookId = " + bookId
				+ ";";
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL(deleteQuery, new Object[] { value });
			return true;
		} catch (Exception e) {
		} finally {
			releaseDatabase();
		}
		return false;
	}

	/**
	 * Delete highlight data from DB
	 * 
	 * @param highlightVO
	 * @param mUserId
	 * @param bookId
	 * @param highlightListener
	 * @return false if deleting failed with an exception
	 */
	public boolean deleteHighlight(HighlightVO highlightVO, long mUserId, long bookId,
			HighlightListener highlightListener) {
		// Starts true: a delete that matches no row still counts as success, and only an exception
		// returns false.
		boolean isDeleted = true;

		SQLiteDatabase database = openDatabase();
		try {
			String where = "UserID=? AND highlightID=?";
			String[] whereArgs = { String.valueOf(mUserId), String.valueOf(highlightVO.getLocalID()) };
			int successData = database.delete("Highlight", where, whereArgs);
			// The listener is told only when at least one row was actually removed.
			if (successData > 0) {
				highlightListener.onHighlightDeleted();
			}

		} catch (Exception e) {
			isDeleted = false;
		} finally {
			releaseDatabase();
		}
		return isDeleted;
	}

	/**
	 * This method is used to delete JWToken details entries from table
	 */
	public boolean deleteJWTokenDetails() {
		String deleteJWTokenDetailsQuery = "DELETE from JWTokenDetails";
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL(deleteJWTokenDetailsQuery);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			releaseDatabase();
		}
	}

	/**
	 * Delete synced ugc data marked for deletion
	 * 
	 * @param mUserId
	 * @param bookId
	 */

	public void deleteMarkedUGCData(long mUserId, long bookId) {

		// Only rows both marked deleted and already synced are purged, so pending deletions
		// survive until the server has acknowledged them.
		String delete_highlightHQL = "DELETE FROM Highlight WHERE UserID=" + mUserId + " AND isSynced=1 AND BookId="
				+ bookId + " AND mode='D'";

		String delete_bookmarkBMQH = "DELETE FROM Bookmark WHERE UserID=" + mUserId + " AND isSynced=1 AND BookId="
				+ bookId + " AND mode='D'";

		String delete_pentoolHQL = "DELETE FROM Pentool WHERE UserID=" + mUserId + " AND isSynced=1 AND BookId="
				+ bookId + " AND mode='D'";

		String delete_activityUserInput = "DELETE FROM ActivityUserInput WHERE UserID=" + mUserId
				+ " AND isSynced=1 AND BookId=" + bookId + " AND mode='D'";

		// The four purges share one try; if one throws, the remaining tables are skipped and the
		// failure is swallowed.
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL(delete_highlightHQL);
			database.execSQL(delete_bookmarkBMQH);
			database.execSQL(delete_pentoolHQL);
			database.execSQL(delete_activityUserInput);
		} catch (Exception e) {
		} finally {
			releaseDatabase();
		}

	}

	/**
	 * This method is used to delete page tracking entries from table.
	 * 
	 * @param userId
	 * @param bookId
	 * @return false if deleting failed
	 */
	public boolean deletePageTrackingData(long userId, long bookId) {
		String deletePageTrackingQuery = "DELETE FROM PageTracking WHERE userID = " + userId + " AND BookId = "
				+ bookId + ";";

		// Only SQLiteException is caught; the database is released in every case, and true is
		// returned even if compiling yielded no statement.
		SQLiteStatement statement = null;
		try {
			statement = openDatabase().compileStatement(deletePageTrackingQuery);
			if (statement != null) {
				statement.execute();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		} finally {
			releaseDatabase();
		}

		return true;
	}

	/**
	 * Delete pen markers from DB
	 * 
	 * @param pentoolVO
	 * @param mUserId
	 * @return successfully delete penmarkers from DB (boolean)
	 */
	public boolean deletePenMarkers(PentoolVO pentoolVO, long mUserId) {
		boolean isDeleted = false;
		String deletePenmarkersQuery = "";

		deletePenmarkersQuery = "DELETE from Pentool where UserID=" + mUserId + " and pentoolID = "
				+ pentoolVO.getLocalID() + ";";

		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL(deletePenmarkersQuery);
			isDeleted = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseDatabase();
		}
		return isDeleted;
	}

	/**
	 * drag book from one category to another category
	 * 
	 * @param book
	 * @param newCategoryID
	 * @return - true (successfully dragged)
	 */
	public synchronized boolean dragbookFromCategory(IBook book, Long newCategoryID) {
		boolean isDragged = false;
		String dragbookFromCategoryQuery = "";

		// Only the mapping row whose current category matches the book's is moved; if the book's
		// category id is stale, no row changes yet true is still returned.
		dragbookFromCategoryQuery = "UPDATE CategoriesAndBooksMapping set CategoryID=" + newCategoryID
				+ " WHERE CategoryID='" + book.getCategoryID() + "' AND BookId = " + book.getBookID();

		try {
			openDatabase().execSQL(dragbookFromCategoryQuery);
			isDragged = true;
		} catch (Exception e) {
		} finally {
			releaseDatabase();
		}

		return isDragged;
	}

	/**
	 * get all bookmark chapter name in list against to userid and book id
	 * 
	 * @param userID
	 * @param bookID
	 * @return - Chapter name list
	 */
	public ArrayList<UserChapterVO> getAllBookMark(long userID, long bookID) {
		ArrayList<UserChapterVO> userChapterVOs = new ArrayList<UserChapterVO>();
		ArrayList<BookMarkVO> bookMarkVOs = new ArrayList<BookMarkVO>();
		// Chapter positions start at 1 because position 0 is kept for the combined entry added
		// below.
		int position = 1;
		Cursor cursor = null;

		String allBookMarkQuery = "SELECT DISTINCT bookmarkchaptername FROM Bookmark WHERE UserID=" + userID
				+ " AND BookId=" + bookID + " AND mode != 'D'";
		try {
			cursor = openDatabase().rawQuery(allBookMarkQuery, null);
			if (cursor.moveToFirst()) {
				do {
					UserChapterVO chapterVO = new UserChapterVO();
					String chapterName = cursor.getString(cursor.getColumnIndex("bookmarkchaptername"));
					chapterVO.setChapterName(chapterName);
					chapterVO.setPostion(position);

					// loadBookmarks also appends into bookMarkVOs, which collects every chapter's
					// bookmarks for the combined list.
					chapterVO.setBookMarkList(loadBookmarks(bookMarkVOs, chapterName, userID, bookID));

					userChapterVOs.add(chapterVO);

					position++;

				} while (cursor.moveToNext());

			}

			// The combined entry is inserted at the head only when at least one bookmark exists,
			// so an empty result stays an empty list.
			if (bookMarkVOs.size() > 0) {
				UserChapterVO chapterVOALL = new UserChapterVO();
				// Needs context to be set; otherwise the exception is swallowed and the chapters
				// gathered so far are returned without the combined entry.
				chapterVOALL.setChapterName(context.getResources().getString(R.string.ugc_data_all));
				chapterVOALL.setPostion(0);
				chapterVOALL.setBookMarkList(bookMarkVOs);
				userChapterVOs.add(0, chapterVOALL);
			}

		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}

		return userChapterVOs;
	}

	/**
	 * Get all bookmarks data
	 * @param mUserId
	 * @param bookId
	 * @return all the bookmark UGC which are not synced yet
	 */
	public JSONArray getAllBookmarksForUGC(long mUserId, long bookId) {
		JSONArray creationArray = new JSONArray();
		JSONObject uGCResourceJsonObj = null;
		JSONObject metaDataJsonObj = null;

		Cursor cursor = null;
		SQLiteDatabase database = openDatabase();
		try {
			// Only unsynced rows are returned, including ones marked for deletion, so deletions
			// reach the server through the status field.
			String readBookmarksQuery = "SELECT * FROM Bookmark WHERE UserID=" + mUserId + " AND BookId=" + bookId
					+ " AND isSynced=0";

			cursor = database.rawQuery(readBookmarksQuery, null);
			if (cursor.moveToFirst()) {
				do {

					// The stored mode is mapped to the action the server expects.
					String status = getActionFromMode(cursor.getString(cursor.getColumnIndex("mode")));

					metaDataJsonObj = new JSONObject();
					metaDataJsonObj.put("ChapterName", cursor.getString(cursor.getColumnIndex("bookmarkchaptername")));
					metaDataJsonObj.put("ChapterId",
							Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("bookmarkchapterid"))));

					uGCResourceJsonObj = new JSONObject();
					uGCResourceJsonObj.put("id", cursor.getString(cursor.getColumnIndex("bookmarkUgcid")));
					uGCResourceJsonObj.put("localId", cursor.getString(cursor.getColumnIndex("bookmarkid")));

					uGCResourceJsonObj.put("pageId", cursor.getInt(cursor.getColumnIndex("pageID")));
					uGCResourceJsonObj.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
					// Type "4" identifies a bookmark in the upload payload.
					uGCResourceJsonObj.put("type", "4");
					uGCResourceJsonObj.put("ugcData", cursor.getString(cursor.getColumnIndex("bookmarkname")));
					uGCResourceJsonObj.put("createdOn", cursor.getString(cursor.getColumnIndex("bookmarkdate")));
					uGCResourceJsonObj.put("status", status);
					// Add metaData tag
					uGCResourceJsonObj.put("metadata", Utils.escapeString(metaDataJsonObj.toString()));

					creationArray.put(uGCResourceJsonObj);
				} while (cursor.moveToNext());
			}
		} catch (JSONException jsonException) {
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}

		return creationArray;
	}
	
	/**
	 * Get all bookmarks data
	 * @param mUserId
	 * @param bookId
	 * @return all the bookmark UGC of the book, with their sync state
	 */
	public JSONArray getAllBookmarksForUGCN(long mUserId, long bookId) {
		JSONArray creationArray = new JSONArray();
		JSONObject uGCResourceJsonObj = null;
		JSONObject metaDataJsonObj = null;

		Cursor cursor = null;
		SQLiteDatabase database = openDatabase();
		try {
			// Unlike getAllBookmarksForUGC, this takes synced and unsynced rows alike and reports
			// the state per row.
			String readBookmarksQuery = "SELECT * FROM Bookmark WHERE UserID=" + mUserId + " AND BookId=" + bookId;

			cursor = database.rawQuery(readBookmarksQuery, null);
			if (cursor.moveToFirst()) {
				do {

					String status = getActionFromMode(cursor.getString(cursor.getColumnIndex("mode")));

					metaDataJsonObj = new JSONObject();
					metaDataJsonObj.put("ChapterName", cursor.getString(cursor.getColumnIndex("bookmarkchaptername")));
					metaDataJsonObj.put("ChapterId",
							Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("bookmarkchapterid"))));

					uGCResourceJsonObj = new JSONObject();
					uGCResourceJsonObj.put("id", cursor.getString(cursor.getColumnIndex("bookmarkUgcid")));
					uGCResourceJsonObj.put("localId", cursor.getString(cursor.getColumnIndex("bookmarkid")));
					uGCResourceJsonObj.put("pageId", cursor.getInt(cursor.getColumnIndex("pageID")));
					uGCResourceJsonObj.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
					uGCResourceJsonObj.put("type", "4");
					uGCResourceJsonObj.put("ugcData", cursor.getString(cursor.getColumnIndex("bookmarkname")));
					uGCResourceJsonObj.put("createdOn", cursor.getString(cursor.getColumnIndex("bookmarkdate")));
					uGCResourceJsonObj.put("status", status);
					// Add metaData tag
					uGCResourceJsonObj.put("metadata", Utils.escapeString(metaDataJsonObj.toString()));
					uGCResourceJsonObj.put("lastSyncedOn", cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
					// Reads the flag as text and treats only "1" as synced; a null column throws
					// here and ends the loop, returning only the rows before it.
					uGCResourceJsonObj.put("isSynced",
							cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1"));
					creationArray.put(uGCResourceJsonObj);
				} while (cursor.moveToNext());
			}
		} catch (JSONException jsonException) {
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}

		return creationArray;
	}



	
	public ArrayList<IBook> getAllBooksByCategoryNameANDUserID(long UserID, String CategoryName, String SubCategoryName)
	{
		ArrayList<IBook> mUserBookVOList = new ArrayList<IBook>();
		SQLiteDatabase db = null;
		Cursor dbQueryCursor = null;
		
		// The category filter matches one CategoryID, the value isUserCategoryExist returns for
		// this user and the trimmed category name. DISTINCT collapses repeated joined rows for the
		// same book and mapping.
		String sqlQuery = "" +
							"SELECT DISTINCT " + 
							"Books.BookId," + 
							"Books.ISBN," + 
							"Books.Title,"+ 
							"Books.Description,"+
							"Books.Author,"+
							"Books.Prepacked,"+
							"Books.isEncrypt,"+
							"Books.epubEncryptionType,"+
							"Books.PreviousVersion,"+
							"Books.UpdatedVersion,"+
							"Books.PreviewUrl,"+
							"Books.bookThumbnail," + 
							"Books.MaxNumOfHighlights," + 
							"Books.MaxNumWords," +
							"Books.BookType," +
							"Books.BookDictID," +
							"Books.BookReadItemID," +
							"Books.BookFileSize," +
							"Books.BookAssetType," +
							"Books.mode," +
							"Books.Source," +
							"Books.filepath," +
							"Books.bookPageCount," +
							"Books.bookCollectionType," +
							"Books.bookCollectionTitle," +
							"Books.bookCollectionId," +
							"Books.bookCollectionThumbnail," +
							"Books.CopyrightYear," +
							"Books.SeriesTitle," +
							"Books.direction," +
							"Books.locale," +
							"Books.ARLevel," +
							"Books.LexileMeasure," +
							"Books.showFolio," +
							"Books.InterestLevel," +
							"Books.PublisherName," +
							"Books.metaDataPages," +
							"Books.CategoryName," +
							"Books.SubCategoryName,"+
							"Books.userType,"+
							"Books.audioPreviewUrl,"+
							"Books.skillLevel,"+
							"Books.series,"+
							"Books.publisher,"+
							"Books.referenceID,"+
							"Books.favourite,"+
							"UsersAndBooksMapping.BookUserClassAssociated,"+ 
							"UsersAndBooksMapping.BookDownloaded," +
							"UsersAndBooksMapping.BookUgcChangedStatus," +
							"UsersAndBooksMapping.BookClassLIST," +
							"UsersAndBooksMapping.BookChapterAccessList," +
							"UsersAndBooksMapping.timestamp" +
							" FROM UsersAndBooksMapping" +
							" INNER JOIN Books ON (Books.BookId = UsersAndBooksMapping.BookId)" +
							" INNER JOIN CategoriesAndBooksMapping" +
							" ON (Books.BookId = CategoriesAndBooksMapping.BookId)" +
							" WHERE UsersAndBooksMapping.UserID=" + UserID +
							" AND " +
							"CategoriesAndBooksMapping.CategoryID=" + isUserCategoryExist(UserID, CategoryName.trim(), SubCategoryName);
		db = openDatabase();
		try
		{
			dbQueryCursor = db.rawQuery(sqlQuery, null);
			while (dbQueryCursor.moveToNext())
			{
				UserBookVO tempBook = new UserBookVO();
				// Every book returned here starts as NOT_STARTED. No reading state is read from
				// the database in this query.
				tempBook.setCurrentState(BookState.NOT_STARTED);
				tempBook.setBookID(dbQueryCursor.getLong(dbQueryCursor.getColumnIndex("BookId")));
				tempBook.setBookISBN(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("ISBN")));
		        tempBook.setBookTitle(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("Title")));
		        tempBook.setDescription(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("Description")));
		        tempBook.setAuthorName(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("Author")));
		        tempBook.setDictionaryId(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookDictID")));
		        tempBook.setReadItemId(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookReadItemID")));
		        tempBook.setBookFileSize(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookFileSize")));
		        // The category ID starts at 0 and is filled in only by the second query below, and
		        // only when a positive ID is found for the book.
		        tempBook.setCategoryID(0);
		        tempBook.setPreviewUri(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("PreviewUrl")));
		        tempBook.setThumbURI(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("bookThumbnail")));
		        tempBook.setBookDownloaded(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("BookDownloaded")) > 0);
		        tempBook.setBookEncrypt(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("isEncrypt")) > 0);
		        tempBook.setEpubEncryptionType(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("epubEncryptionType")));
		        tempBook.setUgcChangedStatus(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("BookUgcChangedStatus")) > 0);
		        tempBook.setPrepackedBook(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("Prepacked")) > 0);
		        tempBook.setPreviousBookVersion(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("PreviousVersion")));
		        tempBook.setUpdatedBookVersion(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("UpdatedVersion")));
		        tempBook.setClassAssociated(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("BookUserClassAssociated")) > 0);
		        // This is a file-system check per row, keyed by ISBN and the book ID as a string,
		        // so its cost grows with the number of books.
		        tempBook.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(
		        										tempBook.getBookISBN(), 
		        										tempBook.getBookID() + ""));		        
		        
		        tempBook.setBookType(parseEBookType(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookType"))));
		        tempBook.setClassJsonList(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookClassLIST")));
		        tempBook.setBookChapterAccess(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookChapterAccessList")));
		        
		        // Nullable columns are applied only when present, so a NULL leaves whatever
		        // default UserBookVO already holds instead of writing null or 0.
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("BookAssetType")))
		        		tempBook.setBookAssetType(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookAssetType")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("filepath")))
		        	tempBook.setBookFilePath(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("filepath")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("mode")))
		        	tempBook.setBookMode(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("mode")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("Source")))
		        	tempBook.setBookSource(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("Source")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("bookPageCount")))
		        	tempBook.setBookPages(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("bookPageCount")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("bookCollectionId")))
		        	tempBook.setBookCollectionID(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("bookCollectionId")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("bookCollectionType")))
		        	tempBook.setBookCollectionType(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("bookCollectionType")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("bookCollectionTitle")))
		        	tempBook.setBookCollectionTitle(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("bookCollectionTitle")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("bookCollectionThumbnail")))
		        	tempBook.setBookCollectionThumbnail(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("bookCollectionThumbnail")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("CopyrightYear")))
		        	tempBook.setCopyRightYear(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("CopyrightYear")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("SeriesTitle")))
		        	tempBook.setSeriesTitle(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("SeriesTitle")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("direction")))
		        	tempBook.setDirection(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("direction")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("locale")))
		        	tempBook.setLanguage(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("locale")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("ARLevel")))
		        	tempBook.setARLevel(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("ARLevel")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("LexileMeasure")))
		        	tempBook.setLexileMeasure(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("LexileMeasure")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("showFolio")))
		        	tempBook.setShowFolio(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("showFolio")) > 0);
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("InterestLevel")))
		        	tempBook.setInterestLevel(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("InterestLevel")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("PublisherName")))
		        	tempBook.setPublisherName(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("PublisherName")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("metaDataPages")))
		        	tempBook.setMetaDataPages(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("metaDataPages")));
		        
		        // This name comes from the Books row. It can be replaced later by the name from
		        // the Categories table when a positive category ID is found.
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("CategoryName")))
		        	tempBook.setCategoryName(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("CategoryName")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("SubCategoryName")))
		        	tempBook.setSubCategoryName(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("SubCategoryName")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("audioPreviewUrl")))
		        	tempBook.setClientAudioPreviewUrl(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("audioPreviewUrl")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("skillLevel")))
		        	tempBook.setClientSkillLevel(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("skillLevel")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("series")))
		        	tempBook.setClientSeries(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("series")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("publisher")))
		        	tempBook.setClientPublisher(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("publisher")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("referenceID")))
		        	tempBook.setClientReferenceId(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("referenceID")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("favourite")))
		        	tempBook.setFavourite(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("favourite")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("timestamp")))
		        	tempBook.setBookTimestamp(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("timestamp")));
		        
		        // This runs after all plain columns are set, on the same cursor row, before the
		        // book is added to the list.
		        setClassListFromCursor(dbQueryCursor,tempBook);

		        mUserBookVOList.add(tempBook);
			}

			// category ids and names for the ArrayList containing books
			// 1st get list of categories ids associated with the user
			Hashtable<Integer, Integer> mCategoryIDsTable = new Hashtable<Integer, Integer>();
			// Maps CategoryID to CategoryName. Only the first name seen for an ID is kept.
			Hashtable<Integer, String> mCategoryNamesTable = new Hashtable<Integer, String>();
			
			String sqlQuery_getAllCategoryIds = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM CategoriesAndBooksMapping" +
												" INNER JOIN Categories" +
												" ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID)" +
												" INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId)" +
												" WHERE Categories.UserID=" + UserID;
			
			// This runs on the same open database before releaseDatabase in the finally block, so
			// it must stay inside the try.
			Cursor dbQueryCursor_AllCategoryIds = db.rawQuery(sqlQuery_getAllCategoryIds, null);
			
			while (dbQueryCursor_AllCategoryIds.moveToNext())
			{
				// BookId and CategoryID are read as strings and parsed. A non-numeric value
				// throws, which ends the whole try block, and the list is returned as filled so
				// far.
				mCategoryIDsTable.put(
										Integer.parseInt(dbQueryCursor_AllCategoryIds.getString(dbQueryCursor_AllCategoryIds.getColumnIndex("BookId"))), 
										Integer.parseInt(dbQueryCursor_AllCategoryIds.getString(dbQueryCursor_AllCategoryIds.getColumnIndex("CategoryID")))
									 );
				
				if(!mCategoryNamesTable.containsKey(Integer.parseInt(dbQueryCursor_AllCategoryIds.getString(dbQueryCursor_AllCategoryIds.getColumnIndex("CategoryID")))))
				{
					mCategoryNamesTable.put(
										Integer.parseInt(dbQueryCursor_AllCategoryIds.getString(dbQueryCursor_AllCategoryIds.getColumnIndex("CategoryID"))), 
										dbQueryCursor_AllCategoryIds.getString(dbQueryCursor_AllCategoryIds.getColumnIndex("CategoryName"))
										 );
				}
			}
			for (IBook mIBook : mUserBookVOList)
			{
				// The long book ID is narrowed to int to match the table keys. IDs above
				// Integer.MAX_VALUE would not match.
				Integer tempID = mCategoryIDsTable.get((int)mIBook.getBookID());
				if(tempID != null)
				{
					String tempName = mCategoryNamesTable.get(tempID);
					// A category ID of 0 or less leaves the book's category ID at 0 and keeps the
					// name read from the Books column.
					if (tempID > 0)
					{
						mIBook.setCategoryID(tempID);
						mIBook.setCategoryName(tempName);
					}
				}				
			}
		}
		catch (Exception ex)
		{
			// Any failure is only printed. The caller gets the books collected before the error,
			// possibly without category data, and never an exception.
			ex.printStackTrace();

		}
		finally
		{
			// The database is released whether or not the queries succeed. The sorting below works
			// only on the in-memory list.
			releaseDatabase();
		}
		
		// Sorting applies only when the is_AAO resource flag is true. Otherwise the list keeps the
		// order rows came from the query.
		if(context.getResources().getBoolean(R.bool.is_AAO)) 
		{
			// sort order stored in the sdk preferences
			final String sortBy = Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "sortBy", "");
				// Collections.sort is stable, so books that compare equal, including all books
				// when no label matches, keep their query order.
				Collections.sort(mUserBookVOList, new Comparator<IBook>() 
						{
			            
			            @Override
			            public int compare(IBook BOOKOBJ1, IBook BOOKOBJ2) 
			            {
			                if(sortBy != null) 
			                {
			                    // Only the title A to Z label is matched ignoring case. The other
			                    // labels must match the resource strings exactly.
			                    if(sortBy.equalsIgnoreCase(context.getResources().getString(R.string.title_sort_a_to_z))) 
			                    {
			                        // Title, author and ISBN comparisons call compareTo on the
			                        // first book's value, so a null value there throws from the
			                        // sort.
			                        return BOOKOBJ1.getBookTitle().compareTo(BOOKOBJ2.getBookTitle());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.title_sort_z_to_a))) 
			                    {
			                        return BOOKOBJ2.getBookTitle().compareTo(BOOKOBJ1.getBookTitle());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.author_a_to_z))) 
			                    {
			                        return BOOKOBJ1.getAuthorName().compareTo(BOOKOBJ2.getAuthorName());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.author_z_to_a))) 
			                    {
			                        return BOOKOBJ2.getAuthorName().compareTo(BOOKOBJ1.getAuthorName());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.isbn_ascending))) 
			                    {
			                        return BOOKOBJ1.getBookISBN().compareTo(BOOKOBJ2.getBookISBN());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.isbn_descending))) 
			                    {
			                        return BOOKOBJ2.getBookISBN().compareTo(BOOKOBJ1.getBookISBN());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.published_date_old_to_new))) 
			                    {
			                        // The published-date options order by getAssignedOn.
			                        return BOOKOBJ1.getAssignedOn().compareTo(BOOKOBJ2.getAssignedOn());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.published_date_new_to_old))) 
			                    {
			                        return BOOKOBJ2.getAssignedOn().compareTo(BOOKOBJ1.getAssignedOn());
			                    }
			                    else
			                    {
			                        // An unknown sort value treats all books as equal, leaving the
			                        // order unchanged.
			                        return 0;
			                    }
			                } 
			                else 
			                {
			                    // This branch orders by title A to Z for a null preference value.
			                    return BOOKOBJ1.getBookTitle().compareTo(BOOKOBJ2.getBookTitle());
			                }
			            }
			        }
					);
		}
		return mUserBookVOList;
	}
	



	/**
	 * Groups the given books under the given categories. A category holding more
	 * books than its stated count gets only its first book, marked as a group collection.
	 */
	public ArrayList<UserCategoryVO> getAllBooksByCategoryVoOfUserID(
			ArrayList<IUserCategory> list, ArrayList<IBook> listBooks) {
		ArrayList<UserCategoryVO> filteredBooks = new ArrayList<UserCategoryVO>();
		try {
			for (IUserCategory iUserCategory : list) {
				ArrayList<UserBookVO> listBooksVO = new ArrayList<UserBookVO>();
				for (int i = 0; i < listBooks.size(); i++) {
					if (iUserCategory.getCatagoryName().trim().equalsIgnoreCase(listBooks.get(i).getCategoryName().trim())) {
						listBooksVO.add((UserBookVO) listBooks.get(i));
					}

					// Each category is emitted only after the last book has been checked, so an
					// empty book list yields no categories at all, and a category with no matching
					// books is left out.
					if (i == listBooks.size() - 1) {
						if (listBooksVO.size() > 0) {
							UserCategoryVO usCategoryVO = new UserCategoryVO();
							usCategoryVO.setCategoryName(iUserCategory.getCatagoryName());
							usCategoryVO.setCategoryId(iUserCategory.getCategoryId());
							usCategoryVO.setNumberOfBooks(iUserCategory.getNumberOfBooks());
							// A stated count at least as large as the matched books keeps every
							// match; a smaller count collapses the category to its first match.
							if (iUserCategory.getNumberOfBooks() >= listBooksVO.size()) {
								usCategoryVO.setBooks(listBooksVO);
							} else {
								if (listBooksVO.size() > 0) {
									if (listBooksVO.get(0).getBookCollectionType().toString().equals("GROUP_COLLECTION")) {
										ArrayList<UserBookVO> groupBooks = new ArrayList<UserBookVO>();
										groupBooks.add(listBooksVO.get(0));
										usCategoryVO.setBooks(groupBooks);
									} else{
										ArrayList<UserBookVO> groupBooks = new ArrayList<UserBookVO>();
										UserBookVO book = listBooksVO.get(0);
										// This changes the caller's book object itself, so the
										// same book seen through any other list is now a group
										// collection too.
										book.setBookCollectionType("GROUP_COLLECTION");
										groupBooks.add(book);
										usCategoryVO.setBooks(groupBooks);
									}
								}
							}
							filteredBooks.add(usCategoryVO);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (context.getResources().getBoolean(R.bool.is_AAO)) {

			Collections.sort(filteredBooks, new Comparator<UserCategoryVO>() {

				@Override
				public int compare(UserCategoryVO obj1, UserCategoryVO obj2) {

					// The preference is read again on every comparison. A value matching neither
					// sort string leaves the order as built, because every pair compares equal and
					// the sort is stable.
					if (Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "Category_sortBy", "")
									.equalsIgnoreCase(
											context.getResources()
													.getString(
															R.string.category_sort_a_to_z))) {
						return obj1.getCatagoryName().compareTo(
								obj2.getCatagoryName());
					} else if (Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "Category_sortBy", "")
									.equalsIgnoreCase(
											context.getResources()
													.getString(
															R.string.category_sort_z_to_a))) {
						return obj2.getCatagoryName().compareTo(
								obj1.getCatagoryName());
					}

					return 0;
				}
			});

		}
		return filteredBooks;
	}





    /**
     * Loads the books of a user's sub-category and attaches the category id and name
     * each book is mapped to for that user.
     */
    public ArrayList<IBook> getAllBooksBySubCategoryNameANDUserID(long userId, String categoryName, String subcategoryName, String userType) {
        ArrayList<IBook> bookLIST = new ArrayList<IBook>();
        // The user id is a long and is concatenated as a number. The sub-category id comes from
        // isUserSubCategoryExist with trimmed names, so the WHERE clause holds whatever that call
        // returns.
        String selectQuery = "SELECT DISTINCT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.SubCategoryName,Books.userType,Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.favourite,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList FROM UsersAndBooksMapping INNER JOIN Books ON (Books.BookId = UsersAndBooksMapping.BookId) INNER JOIN CategoriesAndBooksMapping ON (Books.BookId = CategoriesAndBooksMapping.BookId) WHERE UsersAndBooksMapping.UserID="
                + userId
                + " AND CategoriesAndBooksMapping.SubCategoryID=" + isUserSubCategoryExist(userId, categoryName.trim(), subcategoryName.trim(), userType);

        SQLiteDatabase db = openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            // On a fresh cursor moveToNext moves to the first row. An empty result skips the loop
            // and leaves the list empty.
            if (cursor.moveToNext()) {
                do {
                    UserBookVO book = new UserBookVO();
                    // Rows whose SubCategoryName differs from the requested name, ignoring case,
                    // are skipped. The comparison uses the untrimmed argument, while the query
                    // used the trimmed one, so surrounding spaces in the argument drop every row.
                    if (cursor.getString(cursor.getColumnIndex("SubCategoryName")).equalsIgnoreCase(
                            subcategoryName)) {
                        book.setCurrentState(BookState.NOT_STARTED);
                        book.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                        book.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                        book.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                        book.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                        book.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                        book.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                        book.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                        book.setBookFileSize((cursor.getString(cursor.getColumnIndex("BookFileSize"))));
                        // Starts at 0 and is replaced later only when a positive category id is
                        // found for this book.
                        book.setCategoryID(0);
                        book.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
                        book.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));
                        // Flags stored as integers count as true for any value above 0, so 0 and
                        // negative values both read as false.
                        book.setBookDownloaded((cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0 ? true : false));
                        book.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0 ? true : false);
                        book.setUgcChangedStatus((cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0 ? true : false));
                        book.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0 ? true : false);
                        book.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                        book.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
                        book.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0 ? true : false);
                        // Checks for a package on disk using the ISBN and the decimal text of the
                        // book id, for example ISBN plus "1234" for id 1234.
                        book.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(
                                book.getBookISBN(), book.getBookID() + ""));
                        book.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
                        book.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                        book.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));
                        // Nullable columns are copied only when not NULL, so the value object
                        // keeps its own default for each missing field.
                        if (!cursor.isNull(cursor.getColumnIndex("BookAssetType")))
                            book.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));
                        if (!cursor.isNull(cursor.getColumnIndex("filepath")))
                            book.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
                        if (!cursor.isNull(cursor.getColumnIndex("mode")))
                            book.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));
                        if (!cursor.isNull(cursor.getColumnIndex("Source")))
                            book.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));
                        if (!cursor.isNull(cursor.getColumnIndex("bookPageCount")))
                            book.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));
                        if (!cursor.isNull(cursor.getColumnIndex("bookCollectionId")))
                            book.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
                        if (!cursor.isNull(cursor.getColumnIndex("bookCollectionType")))
                            book.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));
                        if (!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle")))
                            book.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));
                        if (!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail")))
                            book.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));
                        if (!cursor.isNull(cursor.getColumnIndex("CopyrightYear")))
                            book.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));
                        if (!cursor.isNull(cursor.getColumnIndex("SeriesTitle")))
                            book.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));
                        if (!cursor.isNull(cursor.getColumnIndex("direction")))
                            book.setDirection(cursor.getString(cursor.getColumnIndex("direction")));
                        if (!cursor.isNull(cursor.getColumnIndex("locale")))
                            book.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));
                        if (!cursor.isNull(cursor.getColumnIndex("ARLevel")))
                            book.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));
                        if (!cursor.isNull(cursor.getColumnIndex("LexileMeasure")))
                            book.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));
                        if (!cursor.isNull(cursor.getColumnIndex("showFolio")))
                            book.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio")) > 0 ? true : false);
                        if (!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
                            book.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));
                        if (!cursor.isNull(cursor.getColumnIndex("PublisherName")))
                            book.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));
                        if (!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
                            book.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));
                        if (!cursor.isNull(cursor.getColumnIndex("CategoryName")))
                            book.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                        if (!cursor.isNull(cursor.getColumnIndex("SubCategoryName")))
                            book.setSubCategoryName(cursor.getString(cursor.getColumnIndex("SubCategoryName")));
                        if (!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl")))
                            book.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));
                        if (!cursor.isNull(cursor.getColumnIndex("skillLevel")))
                            book.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));
                        if (!cursor.isNull(cursor.getColumnIndex("series")))
                            book.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));
                        if (!cursor.isNull(cursor.getColumnIndex("publisher")))
                            book.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));
                        if (!cursor.isNull(cursor.getColumnIndex("referenceID")))
                            book.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));
                        if (!cursor.isNull(cursor.getColumnIndex("favourite")))
                            book.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));
                        // Runs after the direct column copies, with the cursor still on the
                        // current row.
                        setClassListFromCursor(cursor, book);
                        bookLIST.add(book);
                    }
                } while (cursor.moveToNext());
            }
            // Map each book to its category for this user
            Hashtable<Integer, Integer> categoryBookMapping = new Hashtable<Integer, Integer>();
            Hashtable<Integer, String> categoryNames = new Hashtable<Integer, String>();
            // Selects every book-to-category mapping whose category belongs to this user, not only
            // books in the requested sub-category. Lookups below are limited to books already in
            // the list.
            selectQuery = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM CategoriesAndBooksMapping INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId) WHERE Categories.UserID="
                    + userId;
            // The cursor variable is reused for the second query over the same open database.
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToNext()) {
                do {
                    // Hashtable.put overwrites, so a book mapped to several categories of this
                    // user ends up with the category from the last row returned.
                    categoryBookMapping.put(Integer.parseInt(cursor.getString(cursor.getColumnIndex("BookId"))), Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID"))));
                    // Only the first name seen for each category id is kept. Later rows with the
                    // same id do not replace it.
                    if (!categoryNames.containsKey(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID")))))
                        categoryNames.put(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID"))), cursor.getString(cursor.getColumnIndex("CategoryName")));
                } while (cursor.moveToNext());
            }
            // Books with no mapping row keep the values set in the first loop.
            for (IBook bookObj : bookLIST) {
                // The book id is narrowed to int because the map is keyed by Integer. A long id
                // above the int range would look up a different key.
                Integer categoryID = categoryBookMapping.get((int) bookObj.getBookID());
                if (categoryID != null) {
                    String CATEGORY_NAMEst = categoryNames.get(categoryID);
                    // Only positive category ids are applied. For any other id the book keeps
                    // category id 0 and the CategoryName read from the Books row.
                    if (categoryID.intValue() > 0) {
                        bookObj.setCategoryID(categoryID.longValue());
                        bookObj.setCategoryName(CATEGORY_NAMEst);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always runs, so each call to openDatabase above is matched by one release, whether
            // or not a query failed.
            releaseDatabase();
        }
        // Never null; on no match or error this is an empty or partly filled list.
        return bookLIST;
    }




	//fetches details of all the books mapped to the given user, together with their categories
	public ArrayList<IBook> getAllBooksByUserID(long userID) 
	{

		ArrayList<IBook> booksList = new ArrayList<IBook>();
		// Selects columns from both Books and the mapping table in one join. Each name read below
		// through getColumnIndex must appear in this list.
		String dataBookQuery="SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author," +
								"Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion," +
								"Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords," +
								"Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize," +
								"Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount," +
								"Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId," +
								"Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle," +
								"Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio," +
								"Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName," +
								"Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher," +
								"Books.referenceID,Books.favourite," +
								"UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded," +
								"UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST," +
								"UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp" +
								" FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) " +
								"INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) " +
								"WHERE Users.UserID=" + userID ; 

		// Paired with releaseDatabase in the finally block.
		SQLiteDatabase dataBase = openDatabase();
		try {
			  Cursor dataBookCursor = dataBase.rawQuery(dataBookQuery, null);
			  while(dataBookCursor.moveToNext()) 
			  {

				  UserBookVO book = null;
				  book = new UserBookVO();			  
				  
				  // Every book returned here starts as NOT_STARTED. This query does not read any
				  // reading progress.
				  book.setCurrentState(BookState.NOT_STARTED);

				  long bookId          = dataBookCursor.getLong(dataBookCursor.getColumnIndex("BookId"));
				  String bookIsbn      = dataBookCursor.getString(dataBookCursor.getColumnIndex("ISBN"));
				  String bookTitle     = dataBookCursor.getString(dataBookCursor.getColumnIndex("Title"));
				  String bookDesc      = dataBookCursor.getString(dataBookCursor.getColumnIndex("Description"));
				  String bookAuthor    = dataBookCursor.getString(dataBookCursor.getColumnIndex("Author"));
				  String bookDictId    = dataBookCursor.getString(dataBookCursor.getColumnIndex("BookDictID"));
				  String bookReadItemId= dataBookCursor.getString(dataBookCursor.getColumnIndex("BookReadItemID"));
				  String bookFileSize  = dataBookCursor.getString(dataBookCursor.getColumnIndex("BookFileSize"));
				  // Stays 0 unless the category lookup below finds a positive ID for this book.
				  long categoryId = 0;
				  
				    String previewUri                   = dataBookCursor.getString(dataBookCursor.getColumnIndex("PreviewUrl"));
				    String thumbUri                     = dataBookCursor.getString(dataBookCursor.getColumnIndex("bookThumbnail"));
					// Flag columns are stored as integers, and any value above zero counts as
					// true.
					boolean isDownloadCompleted         = dataBookCursor.getInt(dataBookCursor.getColumnIndex("BookDownloaded")) > 0;
	  			  	boolean isCompletelyEncrypted       = dataBookCursor.getInt(dataBookCursor.getColumnIndex("isEncrypt")) > 0;
	  			  	boolean ugcStatus                   = dataBookCursor.getInt(dataBookCursor.getColumnIndex("BookUgcChangedStatus")) > 0;
	  			  	boolean prepacked                   = dataBookCursor.getInt(dataBookCursor.getColumnIndex("Prepacked")) > 0;
	  			  	String prevBookVersion              = dataBookCursor.getString(dataBookCursor.getColumnIndex("PreviousVersion"));
	  			  	String updatedBookVersion           = dataBookCursor.getString(dataBookCursor.getColumnIndex("UpdatedVersion"));

					// check whether some classes were associated or not
					boolean isClassAssociated = dataBookCursor.getInt(dataBookCursor.getColumnIndex("BookUserClassAssociated")) > 0;
					// Checks for the book's package on disk by ISBN and by the book ID as a
					// string, e.g. ID 42 is passed as "42".
					boolean isPhysicalBook = Utils.checkPhysicalZipFile(bookIsbn, "" + bookId);
					
					book.setBookID(bookId);
					book.setBookISBN(bookIsbn);
					book.setBookTitle(bookTitle);
					book.setDescription(bookDesc);
					book.setAuthorName(bookAuthor);
					book.setDictionaryId(bookDictId);
					book.setReadItemId(bookReadItemId);
					book.setBookFileSize(bookFileSize);
					book.setCategoryID(categoryId);
					book.setPreviewUri(previewUri);
					book.setThumbURI(thumbUri);
					book.setBookDownloaded(isDownloadCompleted);
					book.setBookEncrypt(isCompletelyEncrypted);
					book.setUgcChangedStatus(ugcStatus);
					book.setPrepackedBook(prepacked); 
					book.setPreviousBookVersion(prevBookVersion);
					book.setUpdatedBookVersion(updatedBookVersion);
					book.setClassAssociated(isClassAssociated);
					book.setPhysicalPackageAvailable(isPhysicalBook);
					// Set book type
					book.setBookType(parseEBookType(dataBookCursor.getString(dataBookCursor.getColumnIndex("BookType"))));
					
					// Stored as the raw column text. Any parsing is left to the value object.
					book.setClassJsonList(dataBookCursor.getString(dataBookCursor.getColumnIndex("BookClassLIST")));
					book.setBookChapterAccess(dataBookCursor.getString(dataBookCursor.getColumnIndex("BookChapterAccessList")));
					
					// Nullable columns are only copied when present, so the value object keeps its
					// own defaults for missing data.
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("BookAssetType")))
					book.setBookAssetType(dataBookCursor.getString(dataBookCursor.getColumnIndex("BookAssetType")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("filepath")))
						book.setBookFilePath(dataBookCursor.getString(dataBookCursor.getColumnIndex("filepath")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("mode")))
						book.setBookMode(dataBookCursor.getString(dataBookCursor.getColumnIndex("mode")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("Source")))
						book.setBookSource(dataBookCursor.getString(dataBookCursor.getColumnIndex("Source")));
					
					// The isNull check keeps a missing page count from being read as 0, which is
					// what getInt returns for NULL.
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("bookPageCount")))
						book.setBookPages(dataBookCursor.getInt(dataBookCursor.getColumnIndex("bookPageCount")));

					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("bookCollectionId")))
						book.setBookCollectionID(dataBookCursor.getInt(dataBookCursor.getColumnIndex("bookCollectionId")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("bookCollectionType")))
						book.setBookCollectionType(dataBookCursor.getString(dataBookCursor.getColumnIndex("bookCollectionType")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("bookCollectionTitle")))
						book.setBookCollectionTitle(dataBookCursor.getString(dataBookCursor.getColumnIndex("bookCollectionTitle")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("bookCollectionThumbnail")))
						book.setBookCollectionThumbnail(dataBookCursor.getString(dataBookCursor.getColumnIndex("bookCollectionThumbnail")));
					
				
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("CopyrightYear")))
						book.setCopyRightYear(dataBookCursor.getString(dataBookCursor.getColumnIndex("CopyrightYear")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("SeriesTitle")))
					book.setSeriesTitle(dataBookCursor.getString(dataBookCursor.getColumnIndex("SeriesTitle")));
				
					
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("direction")))
							book.setDirection(dataBookCursor.getString(dataBookCursor.getColumnIndex("direction")));
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("locale")))
						book.setLanguage(dataBookCursor.getString(dataBookCursor.getColumnIndex("locale")));
					
						
						/*
						 * AR LEVEL DATA
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("ARLevel")))
							book.setARLevel(dataBookCursor.getString(dataBookCursor.getColumnIndex("ARLevel")));
						
						
						/**
						 * LEXILE MEASURE
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("LexileMeasure")))
							book.setLexileMeasure(dataBookCursor.getString(dataBookCursor.getColumnIndex("LexileMeasure")));
						
						/**
						 * Folio Button visibility
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("showFolio")))
							book.setShowFolio(dataBookCursor.getInt(dataBookCursor.getColumnIndex("showFolio")) > 0);
						
						/**
						 * Intrest Level
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("InterestLevel")))
							book.setInterestLevel(dataBookCursor.getString(dataBookCursor.getColumnIndex("InterestLevel")));
						
						/**
						 * PublisherName
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("PublisherName")))
							book.setPublisherName(dataBookCursor.getString(dataBookCursor.getColumnIndex("PublisherName")));
						
						
						/**
						 * MetaData Pages
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("metaDataPages")))
							book.setMetaDataPages(dataBookCursor.getString(dataBookCursor.getColumnIndex("metaDataPages")));
						
						/**
						 * Category Name
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("CategoryName")))
							book.setCategoryName(dataBookCursor.getString(dataBookCursor.getColumnIndex("CategoryName")));
						
						//setting audio previewURL for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("audioPreviewUrl")))
							book.setClientAudioPreviewUrl(dataBookCursor.getString(dataBookCursor.getColumnIndex("audioPreviewUrl")));
						
						//setting Skill Level for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("skillLevel")))
							book.setClientSkillLevel(dataBookCursor.getString(dataBookCursor.getColumnIndex("skillLevel")));
						
						//setting Series for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("series")))
							book.setClientSeries(dataBookCursor.getString(dataBookCursor.getColumnIndex("series")));
						
						//setting Publisher for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("publisher")))
							book.setClientPublisher(dataBookCursor.getString(dataBookCursor.getColumnIndex("publisher")));
						
						//setting reference id for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("referenceID")))
							book.setClientReferenceId(dataBookCursor.getString(dataBookCursor.getColumnIndex("referenceID")));
						
						//setting isFavourite for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("favourite")))
							book.setFavourite(dataBookCursor.getString(dataBookCursor.getColumnIndex("favourite")));
						
						//date time stamp
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("timestamp")))
							book.setBookTimestamp(dataBookCursor.getString(dataBookCursor.getColumnIndex("timestamp")));
					
					// Reads the class list from the current cursor row, so it must run before the
					// loop moves to the next row.
					setClassListFromCursor(dataBookCursor, book);
					booksList.add(book);
			  }
			  
					// This runs after the book loop so every book is already in booksList and can
					// have its category filled in here. The query filters on Categories.UserID,
					// not on the user-to-book mapping.
					String query = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName"
							+ " FROM CategoriesAndBooksMapping"
							+ " INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) "
							+ "INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId) "
							+ "WHERE Categories.UserID="
							+ userID;

					Hashtable<Integer, Integer> bookToCategoryMapperTable = new Hashtable<>();
					Hashtable<Integer, String> categoryMapperTable = new Hashtable<>();

					Cursor categoryMapperCursor = dataBase.rawQuery(query, null);
					// The first moveToNext both checks for rows and moves onto the first one. With
					// no rows the loop is skipped and every book keeps its values from the first
					// pass.
					if(categoryMapperCursor.moveToNext()) 
					{
						do {
							// put replaces any earlier entry, so a book mapped to several
							// categories ends up with the category from the last row the cursor
							// returns.
							bookToCategoryMapperTable.put(
									Integer.parseInt(categoryMapperCursor
											.getString(categoryMapperCursor
													.getColumnIndex("BookId"))),
									Integer.parseInt(categoryMapperCursor
											.getString(categoryMapperCursor
													.getColumnIndex("CategoryID"))));

							// Only the first name read for each category ID is kept, so one ID
							// always maps to a single name.
							if (!categoryMapperTable.containsKey(Integer
									.parseInt(categoryMapperCursor
											.getString(categoryMapperCursor
													.getColumnIndex("CategoryID")))))
								categoryMapperTable
										.put(Integer.parseInt(categoryMapperCursor
												.getString(categoryMapperCursor
														.getColumnIndex("CategoryID"))),
												categoryMapperCursor.getString(categoryMapperCursor
														.getColumnIndex("CategoryName")));
						} while (categoryMapperCursor.moveToNext());
					}
					
					for(IBook book : booksList) 
					{
						// Keys in the category table are Integer, so the long book ID is narrowed
						// to int to match. An ID outside the int range will not match its own row
						// and keeps its earlier category values.
						Integer categoryID = bookToCategoryMapperTable.get((int) book.getBookID());

						if (categoryID != null) 
						{
							String categoryName = categoryMapperTable.get(categoryID);

							// A category ID of zero or below is ignored. The book then keeps
							// categoryId 0 and any CategoryName already read from the Books row.
							if(categoryID > 0) // only if category exist
							{
								book.setCategoryID(categoryID);
								book.setCategoryName(categoryName);
							}
						}
					}
			
		}
		catch(Exception ex) 
		{
			ex.printStackTrace();
		}
		finally 
		{
			// Runs on every path, including exceptions, so the database is released after each
			// openDatabase call in this method.
			releaseDatabase();
		}
		return booksList;
	}


	
	private static final String KEY_PreviewURL = "PreviewUrl";
	private static final String KEY_CategoryName = "CategoryName";
	private static final String KEY_CategoryID = "CategoryID";   
	private static final String KEY_ThumbURL = "bookThumbnail";
	private static final String KEY_BookType = "BookType";
	private static final String KEY_BookAssetType = "BookAssetType";
	private static final String KEY_Prepacked = "Prepacked";
	private static final String KEY_PreviousVersion = "PreviousVersion";
	private static final String KEY_UpdatedVersion = "UpdatedVersion";
	private static final String KEY_mode = "mode";
	private static final String KEY_bookPages = "bookPageCount";
	private static final String KEY_bookSource = "Source";
	private static final String KEY_BookFilePath = "filepath";

	private static final String KEY_BookUserAssociatedClass = "BookUserClassAssociated";
	private static final String KEY_BookClassLIST = "BookClassLIST";
	
	private static final String KEY_BookCategoryType = "bookCollectionType";
	private static final String KEY_BookCollectionTitle = "bookCollectionTitle";
	private static final String KEY_BookCollectionID = "bookCollectionId";
	private static final String KEY_Thumbnail ="bookCollectionThumbnail";
	private static final String KEY_BookChapterAccess = "BookChapterAccessList";

	private static final String KEY_CopyrightYear = "CopyrightYear";
	private static final String KEY_SeriesTitle = "SeriesTitle";
	private static final String KEY_direction = "direction";
	private static final String KEY_locale = "locale";
	private static final String KEY_ARLevel = "ARLevel";
	private static final String KEY_LexileMeasure = "LexileMeasure";
	private static final String KEY_showFolio = "showFolio";
	private static final String KEY_InterestLevel = "InterestLevel";
	private static final String KEY_PublisherName = "PublisherName";
	private static final String KEY_metaDataPages = "metaDataPages";
	
    private static final String KEY_Favorite ="favourite";

    private static final String KEY_SERIES = "series";
    private static final String KEY_SKILL_LEVEL = "skillLevel";
    private static final String KEY_PUBLISHER = "publisher";
    private static final String KEY_REFERENCE_ID = "referenceID";
    private static final String KEY_AUDIO_PREVIEW_URL = "audioPreviewUrl";
    private static final String KEY_SUB_CATEGORY = "SubCategoryName";
    
    private static final String KEY_bookTimestamp = "timestamp";


    private static final String KEY_ENCRYPT = "isEncrypt";


	private final String bookListFromQuery = "SELECT Books.BookId,Books.ISBN,Books.Title,"
			+ "Books.Description,Books.Author,Books.Prepacked,"
			+ "Books.PreviousVersion,Books.UpdatedVersion,"
			+ "Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,"
			+ "Books.MaxNumWords,Books.BookType,Books.BookDictID,"
			+ "Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,"
			+ "Books.Source,Books.filepath,Books.bookPageCount,"
			+"Books.SubCategoryName,"
			+ "Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,"
			+ "Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,"
			+ "Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,"
			+ "Books.PublisherName,Books.metaDataPages,UsersAndBooksMapping.BookUserClassAssociated,"
			+ "UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,"
			+ "UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp "
			+ "FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID"
			+ " = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId ="
			+ " Books.BookId)";

    /**
     * Gets the user's books whose ids are mapped to false in the given list, with their categories.
     *
     * @param userID
     * @return ArrayList of the matching user books.
     */
    public ArrayList<IBook> getAllBooksByUserIDAfterExpiry(long userID, ArrayList<IBook> lBookstoExcludeVOs, String currentUTCTime) {
        // Built from the caller's books so each row can be looked up by id in constant time. The
        // currentUTCTime argument is not read anywhere in this method.
        SimpleArrayMap<Long,Boolean> lBooksToExclude = new SimpleArrayMap<>();
        for(IBook bookToExclude : lBookstoExcludeVOs) {
            lBooksToExclude.put(bookToExclude.getBookID(),true);
        }
        ArrayList<IBook> userBooksList = new ArrayList<IBook>();
        // The user id is a long joined straight into the SQL text, so no quoting is needed; the
        // books query is reused and only this filter is appended.
        String userBooksQuery = bookListFromQuery + " WHERE Users.UserID="
                + userID;
        SQLiteDatabase db = openDatabase();
        try 
        {
        	Cursor cursorObj = db.rawQuery(userBooksQuery, null);
			// moveToNext on a fresh cursor moves to the first row, so an empty result skips the
			// loop and the list stays empty.
			if (cursorObj.moveToNext()) {
				do {
					// Only ids present in the map with the value false are kept; ids missing from
					// the map are skipped too, so an empty list returns no books. Every id is
					// stored as true, so as written no row passes this test.
					if (lBooksToExclude.get(cursorObj.getLong(cursorObj
							.getColumnIndex("BookId"))) !=null && !lBooksToExclude.get(cursorObj
							.getLong(cursorObj.getColumnIndex("BookId")))) {

						UserBookVO bookObj = new UserBookVO();
						bookObj.setCurrentState(BookState.NOT_STARTED);
						bookObj.setBookID(cursorObj.getLong(cursorObj
								.getColumnIndex("BookId")));
						bookObj.setBookISBN(cursorObj.getString(cursorObj
								.getColumnIndex("ISBN")));
						bookObj.setBookTitle(cursorObj.getString(cursorObj
								.getColumnIndex("Title")));
						bookObj.setDescription(cursorObj.getString(cursorObj
								.getColumnIndex("Description")));
						bookObj.setAuthorName(cursorObj.getString(cursorObj
								.getColumnIndex("Author")));
						bookObj.setDictionaryId(cursorObj.getString(cursorObj
								.getColumnIndex("BookDictID")));
						bookObj.setReadItemId(cursorObj.getString(cursorObj
								.getColumnIndex("BookReadItemID")));
						bookObj.setBookFileSize(cursorObj.getString(cursorObj
								.getColumnIndex("BookFileSize")));
						// Category starts at 0 and is only replaced later if the category query
						// finds a positive id for this book.
						bookObj.setCategoryID(0);
						bookObj.setPreviewUri(cursorObj.getString(cursorObj
								.getColumnIndex(KEY_PreviewURL)));
						bookObj.setThumbURI(cursorObj.getString(cursorObj
								.getColumnIndex(KEY_ThumbURL)));
						// Flag columns are stored as integers; any value above 0 counts as true,
						// so 0 and negative values read as false.
						bookObj.setBookDownloaded(0 < cursorObj
								.getInt(cursorObj
										.getColumnIndex("BookDownloaded")));
						bookObj.setUgcChangedStatus(0 < cursorObj
								.getInt(cursorObj
										.getColumnIndex("BookUgcChangedStatus")));
						bookObj.setPrepackedBook(0 < cursorObj.getInt(cursorObj
								.getColumnIndex(KEY_Prepacked)));
						bookObj.setPreviousBookVersion(cursorObj
								.getString(cursorObj
										.getColumnIndex(KEY_PreviousVersion)));
						bookObj.setUpdatedBookVersion(cursorObj
								.getString(cursorObj
										.getColumnIndex(KEY_UpdatedVersion)));
						bookObj.setClassAssociated(0 < cursorObj
								.getInt(cursorObj
										.getColumnIndex(KEY_BookUserAssociatedClass)));
						// The id is turned into text by appending an empty string before it is
						// handed to the zip check together with the ISBN.
						bookObj.setPhysicalPackageAvailable(Utils
								.checkPhysicalZipFile(bookObj.getBookISBN(),
										bookObj.getBookID() + ""));
						bookObj.setBookType(parseEBookType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookType))));
						bookObj.setClassJsonList(cursorObj.getString(cursorObj.
								getColumnIndex(KEY_BookClassLIST)));
						bookObj.setBookChapterAccess(cursorObj.getString(cursorObj.
								getColumnIndex(KEY_BookChapterAccess)));
						// Optional columns are copied only when not NULL, so the object keeps its
						// own default for anything the row leaves empty.
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookAssetType)))
	                    	bookObj.setBookAssetType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookAssetType)));

						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookFilePath)))
							bookObj.setBookFilePath(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookFilePath)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_mode)))
							bookObj.setBookMode(cursorObj.getString(cursorObj.getColumnIndex(KEY_mode)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookSource)))
							bookObj.setBookSource(cursorObj.getString(cursorObj.getColumnIndex(KEY_bookSource)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookPages)))
							bookObj.setBookPages(cursorObj.getInt(cursorObj.getColumnIndex(KEY_bookPages)));

						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCollectionID)))
							bookObj.setBookCollectionID(cursorObj.getInt(cursorObj.getColumnIndex(KEY_BookCollectionID)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCategoryType)))
							bookObj.setBookCollectionType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookCategoryType)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCollectionTitle)))
							bookObj.setBookCollectionTitle(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookCollectionTitle)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_Thumbnail)))
							bookObj.setBookCollectionThumbnail(cursorObj.getString(cursorObj.getColumnIndex(KEY_Thumbnail)));

						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_CopyrightYear)))
							bookObj.setCopyRightYear(cursorObj.getString(cursorObj.getColumnIndex(KEY_CopyrightYear)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_SeriesTitle)))
							bookObj.setSeriesTitle(cursorObj.getString(cursorObj.getColumnIndex(KEY_SeriesTitle)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_direction)))
							bookObj.setDirection(cursorObj.getString(cursorObj.getColumnIndex(KEY_direction)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_locale)))
							bookObj.setLanguage(cursorObj.getString(cursorObj.getColumnIndex(KEY_locale)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_ARLevel)))
							bookObj.setARLevel(cursorObj.getString(cursorObj.getColumnIndex(KEY_ARLevel)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_LexileMeasure)))
							bookObj.setLexileMeasure(cursorObj.getString(cursorObj.getColumnIndex(KEY_LexileMeasure)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_showFolio)))
							bookObj.setShowFolio(0 < cursorObj
									.getInt(cursorObj
											.getColumnIndex(KEY_showFolio)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_InterestLevel)))
							bookObj.setInterestLevel(cursorObj.getString(cursorObj.getColumnIndex(KEY_InterestLevel)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_PublisherName)))
							bookObj.setPublisherName(cursorObj.getString(cursorObj.getColumnIndex(KEY_PublisherName)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_metaDataPages)))
							bookObj.setMetaDataPages(cursorObj.getString(cursorObj.getColumnIndex(KEY_metaDataPages)));

						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_SUB_CATEGORY)))
							bookObj.setSubCategoryName(cursorObj.getString(cursorObj.getColumnIndex(KEY_SUB_CATEGORY)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookTimestamp)))
							bookObj.setBookTimestamp(cursorObj.getString(cursorObj.getColumnIndex(KEY_bookTimestamp)));


						// Runs after every column above is copied, while the cursor is still on
						// this row.
						setClassListFromCursor(cursorObj, bookObj);

						userBooksList.add(bookObj);
					}
				} while (cursorObj.moveToNext());
			}

			// Book id maps to one category id; a book in several categories keeps only the last
			// row read, since put replaces the value.
			Hashtable<Integer, Integer> usersBookIDsVsCategoryIDs = new Hashtable<Integer, Integer>();
			// The first name read for a category id is kept and later rows for the same id are
			// ignored.
			Hashtable<Integer, String> categoriesVsCategoryNames = new Hashtable<Integer, String>();

			// Categories are limited by their own UserID, not by the user's book mapping, so it
			// may hold books that are not in the list.
			String getBooksCategoriesQuery = "SELECT Books."
					+ "BookId" + ",Categories."
					+ KEY_CategoryID + ",Categories." + KEY_CategoryName + " "
					+ "FROM CategoriesAndBooksMapping INNER JOIN Categories "
					+ "ON (CategoriesAndBooksMapping." + KEY_CategoryID
					+ "=Categories." + KEY_CategoryID + ") "
					+ "INNER JOIN Books ON (CategoriesAndBooksMapping."
					+ "BookId" + "=Books."
					+ "BookId" + ") "
					+ "WHERE Categories.UserID=" + userID;

			// The cursor variable is reused for the second query; the first cursor is not closed
			// here.
			cursorObj = db.rawQuery(getBooksCategoriesQuery, null);

			if (cursorObj.moveToNext()) {
				do {

					// Ids are read as text and parsed, so a non-numeric value throws
					// NumberFormatException, which lands in the catch below and leaves the rest of
					// the categories unset.
					usersBookIDsVsCategoryIDs.put(
							Integer.parseInt(cursorObj.getString(cursorObj
									.getColumnIndex("BookId"))),
							Integer.parseInt(cursorObj.getString(cursorObj
									.getColumnIndex(KEY_CategoryID))));

					if (!categoriesVsCategoryNames
							.containsKey(Integer.parseInt(cursorObj
									.getString(cursorObj
											.getColumnIndex(KEY_CategoryID))))) {

						categoriesVsCategoryNames
								.put(Integer.parseInt(cursorObj
										.getString(cursorObj
												.getColumnIndex(KEY_CategoryID))),
										cursorObj.getString(cursorObj
												.getColumnIndex(KEY_CategoryName)));

					}

				} while (cursorObj.moveToNext());
			}
			for (IBook userBookVO : userBooksList) {
				// The long book id is cast to int to match the table keys; an id above
				// Integer.MAX_VALUE wraps and will not find its category.
				Integer categoryID = usersBookIDsVsCategoryIDs.get((int) userBookVO.getBookID());

				if (categoryID != null) {
					String categoryName = categoriesVsCategoryNames
							.get(categoryID);

					// A category id of 0 or below is treated as no category and the book keeps id
					// 0 and no name.
					if (categoryID > 0) {
						userBookVO.setCategoryID(categoryID.longValue());
						userBookVO.setCategoryName(categoryName);

					}

				}
			}

		}catch(Exception ex) {
			// Any failure is only printed; whatever books were already added are still returned,
			// possibly without categories.
			ex.printStackTrace();
		}finally{
			// Runs on success and on failure, so the database is released exactly once per call.
			releaseDatabase();
		}
        return userBooksList;
    }

	/**
	 * Returns the book with the given id from the books of the specific user
	 * @param userID i.e.,long
	 * @return UserBookVO of the book, empty if it was not found
	 */
	public UserBookVO getAllBooksByUserIDAndBookId(long userID,long bookId) {


		// Created before the query so that a missing book or a failure returns an empty object
		// rather than null.
		UserBookVO userBooksObj = new UserBookVO();

		// Differs from the shared books query: it also reads isEncrypt, CategoryName and the audio
		// preview, skill level, series, publisher, reference id and favourite columns, but not
		// SubCategoryName.
		String userBooksQuery = "SELECT Books.BookId,Books.ISBN,Books.Title,"
				+ "Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,"
				+ "Books.PreviousVersion,Books.UpdatedVersion,"
				+ "Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,"
				+ "Books.MaxNumWords,Books.BookType,Books.BookDictID,"
				+ "Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,"
				+ "Books.Source,Books.filepath,Books.bookPageCount,"
				+ "Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,"
                + "Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,"
				+ "Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,"
				+ "Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,"
                + "Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.favourite,"
				+ "UsersAndBooksMapping.BookUserClassAssociated,"
				+ "UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,"
				+ "UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp "
                + "FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID"
				+ " = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId ="
				+ " Books.BookId) WHERE Users.UserID="
				+ userID+" AND Books.bookId="+bookId;

		SQLiteDatabase db = openDatabase();
		try {
			Cursor cursorObj = db.rawQuery(userBooksQuery, null);
			// The loop writes every matching row into the same object, so if more than one row
			// matches, the last row's values win.
			if (cursorObj.moveToNext()) {
				do {
					userBooksObj.setCurrentState(BookState.NOT_STARTED);
					userBooksObj.setBookID(cursorObj.getLong(cursorObj
							.getColumnIndex("BookId")));
					userBooksObj.setBookISBN(cursorObj.getString(cursorObj
							.getColumnIndex("ISBN")));
					userBooksObj.setBookTitle(cursorObj.getString(cursorObj
							.getColumnIndex("Title")));
					userBooksObj.setDescription(cursorObj.getString(cursorObj
							.getColumnIndex("Description")));
					userBooksObj.setAuthorName(cursorObj.getString(cursorObj
							.getColumnIndex("Author")));
					userBooksObj
							.setDictionaryId(cursorObj.getString(cursorObj
									.getColumnIndex("BookDictID")));
					userBooksObj
							.setReadItemId(cursorObj.getString(cursorObj
									.getColumnIndex("BookReadItemID")));
					userBooksObj
							.setBookFileSize(cursorObj.getString(cursorObj
									.getColumnIndex("BookFileSize")));
					// Set to 0 every row; unlike the list method, no category lookup follows, only
					// the category name column below.
					userBooksObj.setCategoryID(0);
					userBooksObj.setPreviewUri(cursorObj.getString(cursorObj
							.getColumnIndex(KEY_PreviewURL)));
					userBooksObj.setThumbURI(cursorObj.getString(cursorObj
							.getColumnIndex(KEY_ThumbURL)));
					userBooksObj
							.setBookDownloaded(0 < cursorObj
									.getInt(cursorObj
											.getColumnIndex("BookDownloaded")));
					// isEncrypt is read only here; the list method's query does not select it.
					userBooksObj.setBookEncrypt(0 < cursorObj
							.getInt(cursorObj
									.getColumnIndex(KEY_ENCRYPT)));
					userBooksObj
							.setUgcChangedStatus(0 < cursorObj
									.getInt(cursorObj
											.getColumnIndex("BookUgcChangedStatus")));
					userBooksObj.setPrepackedBook(0 < cursorObj
							.getInt(cursorObj.getColumnIndex(KEY_Prepacked)));
					userBooksObj.setPreviousBookVersion(cursorObj
							.getString(cursorObj
									.getColumnIndex(KEY_PreviousVersion)));
					userBooksObj.setUpdatedBookVersion(cursorObj
							.getString(cursorObj
									.getColumnIndex(KEY_UpdatedVersion)));
					userBooksObj
							.setClassAssociated(0 < cursorObj
									.getInt(cursorObj
											.getColumnIndex(KEY_BookUserAssociatedClass)));

					userBooksObj.setPhysicalPackageAvailable(Utils
							.checkPhysicalZipFile(userBooksObj.getBookISBN(),
									userBooksObj.getBookID() + ""));
					userBooksObj.setBookType(parseEBookType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookType))));
					userBooksObj.setClassJsonList(cursorObj.getString(cursorObj.
							getColumnIndex(KEY_BookClassLIST)));
					userBooksObj.setBookChapterAccess(cursorObj.getString(cursorObj.
							getColumnIndex(KEY_BookChapterAccess)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookAssetType)))
						userBooksObj.setBookAssetType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookAssetType)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookFilePath)))
						userBooksObj.setBookFilePath(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookFilePath)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_mode)))
						userBooksObj.setBookMode(cursorObj.getString(cursorObj.getColumnIndex(KEY_mode)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookSource)))
						userBooksObj.setBookSource(cursorObj.getString(cursorObj.getColumnIndex(KEY_bookSource)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookPages)))
						userBooksObj.setBookPages(cursorObj.getInt(cursorObj.getColumnIndex(KEY_bookPages)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCollectionID)))
						userBooksObj.setBookCollectionID(cursorObj.getInt(cursorObj.getColumnIndex(KEY_BookCollectionID)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCategoryType)))
						userBooksObj.setBookCollectionType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookCategoryType)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCollectionTitle)))
						userBooksObj.setBookCollectionTitle(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookCollectionTitle)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_Thumbnail)))
						userBooksObj.setBookCollectionThumbnail(cursorObj.getString(cursorObj.getColumnIndex(KEY_Thumbnail)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_CopyrightYear)))
						userBooksObj.setCopyRightYear(cursorObj.getString(cursorObj.getColumnIndex(KEY_CopyrightYear)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_SeriesTitle)))
						userBooksObj.setSeriesTitle(cursorObj.getString(cursorObj.getColumnIndex(KEY_SeriesTitle)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_direction)))
						userBooksObj.setDirection(cursorObj.getString(cursorObj.getColumnIndex(KEY_direction)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_locale)))
						userBooksObj.setLanguage(cursorObj.getString(cursorObj.getColumnIndex(KEY_locale)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_ARLevel)))
						userBooksObj.setARLevel(cursorObj.getString(cursorObj.getColumnIndex(KEY_ARLevel)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_LexileMeasure)))
						userBooksObj.setLexileMeasure(cursorObj.getString(cursorObj.getColumnIndex(KEY_LexileMeasure)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_showFolio)))
						userBooksObj.setShowFolio(0 < cursorObj
								.getInt(cursorObj
										.getColumnIndex(KEY_showFolio)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_InterestLevel)))
						userBooksObj.setInterestLevel(cursorObj.getString(cursorObj.getColumnIndex(KEY_InterestLevel)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_PublisherName)))
						userBooksObj.setPublisherName(cursorObj.getString(cursorObj.getColumnIndex(KEY_PublisherName)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_metaDataPages)))
						userBooksObj.setMetaDataPages(cursorObj.getString(cursorObj.getColumnIndex(KEY_metaDataPages)));
					// The category name comes straight from the Books table here instead of the
					// Categories join used for the list.
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_CategoryName)))
						userBooksObj.setCategoryName(cursorObj.getString(cursorObj.getColumnIndex(KEY_CategoryName)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_AUDIO_PREVIEW_URL)))
						userBooksObj.setClientAudioPreviewUrl(cursorObj.getString(cursorObj.getColumnIndex(KEY_AUDIO_PREVIEW_URL)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_SKILL_LEVEL)))
						userBooksObj.setClientSkillLevel(cursorObj.getString(cursorObj.getColumnIndex(KEY_SKILL_LEVEL)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_SERIES)))
						userBooksObj.setClientSeries(cursorObj.getString(cursorObj.getColumnIndex(KEY_SERIES)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_PUBLISHER)))
						userBooksObj.setClientPublisher(cursorObj.getString(cursorObj.getColumnIndex(KEY_PUBLISHER)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_REFERENCE_ID)))
						userBooksObj.setClientReferenceId(cursorObj.getString(cursorObj.getColumnIndex(KEY_REFERENCE_ID)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_Favorite)))
						userBooksObj.setFavourite(cursorObj.getString(cursorObj.getColumnIndex(KEY_Favorite)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookTimestamp)))
						userBooksObj.setBookTimestamp(cursorObj.getString(cursorObj.getColumnIndex(KEY_bookTimestamp)));

					// Must stay inside the loop while the cursor points at the current row.
					setClassListFromCursor(cursorObj, userBooksObj);

				} while (cursorObj.moveToNext());
			}
		}
		catch (Exception e) {
			// Errors are only printed and the partly filled object is returned, so callers cannot
			// tell a failure from a missing book.
			e.printStackTrace();
		}
		finally{
			// Always released, even when the query throws.
			releaseDatabase();
		}
		return userBooksObj;
	}




    /**
     * Builds the book list for a user from the category filter query, then adds each book's
     * category id and name from the category mapping tables. Never returns null. An empty result
     * or a failure both give an empty or partial list.
     */
    public ArrayList<IBook> getAllBooksByUserIDExceptRecentlyViewedANDElasticSearchBooks(long userId, String strfilterType, String strfilterValue)
    {
        ArrayList<IBook> booksList = new ArrayList<>();
        // The filter type and value only shape the query built here. Column names read below must
        // be present in its result.
        String bookxmlquery = getBooksByCategoryQuery(userId, strfilterType, strfilterValue);
        SQLiteDatabase db = openDatabase();

        try {
            Cursor cursor = db.rawQuery(bookxmlquery, null);

            while (cursor.moveToNext()) {
                UserBookVO bookinfo = new UserBookVO();
                // Every book read here starts as NOT_STARTED, whatever reading progress is stored
                // elsewhere.
                bookinfo.setCurrentState(BookState.NOT_STARTED);
                bookinfo.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                bookinfo.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                bookinfo.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                bookinfo.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                bookinfo.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                bookinfo.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                bookinfo.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                bookinfo.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
                // Placeholder category. The mapping pass below replaces it only for books that
                // have a positive mapped category.
                bookinfo.setCategoryID(0L);
                bookinfo.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
                bookinfo.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));
                // Integer flags count as true for any value above 0, so 0 and negative values read
                // as false.
                bookinfo.setBookDownloaded(cursor.getInt(cursor.getColumnIndex("BookDownloaded"))>0? true:false);
                bookinfo.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt"))>0? true:false);
                bookinfo.setUgcChangedStatus((cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus"))>0));
                bookinfo.setPrepackedBook((cursor.getInt(cursor.getColumnIndex("Prepacked"))>0));
                bookinfo.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                bookinfo.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
                bookinfo.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated"))>0? true:false);
                // Checked against storage for every row, so the result reflects the files present
                // at the moment of the query.
                bookinfo.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(bookinfo.getBookISBN(), bookinfo.getBookID() + ""));

                // Book type
                bookinfo.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
                // Book Class JSON list
                bookinfo.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                // Book Chapter Access JSON
                bookinfo.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));
                // Book Asset type
                if(!cursor.isNull(cursor.getColumnIndex("BookAssetType")))
                    bookinfo.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));

                // Optional columns are copied only when not NULL, so the UserBookVO keeps its own
                // default for absent values.
                if(!cursor.isNull(cursor.getColumnIndex("filepath")))
                    bookinfo.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
                if(!cursor.isNull(cursor.getColumnIndex("mode")))
                    bookinfo.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));
                if(!cursor.isNull(cursor.getColumnIndex("Source")))
                    bookinfo.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));
                if(!cursor.isNull(cursor.getColumnIndex("bookPageCount")))
                    bookinfo.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));
                if(!cursor.isNull(cursor.getColumnIndex("bookCollectionId")))
                    bookinfo.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
                if(!cursor.isNull(cursor.getColumnIndex("bookCollectionType")))
                    bookinfo.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));
                if(!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle")))
                    bookinfo.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));
                if(!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail")))
                    bookinfo.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));
                if(!cursor.isNull(cursor.getColumnIndex("CopyrightYear")))
                    bookinfo.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));
                if(!cursor.isNull(cursor.getColumnIndex("SeriesTitle")))
                    bookinfo.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));
                if(!cursor.isNull(cursor.getColumnIndex("direction")))
                    bookinfo.setDirection(cursor.getString(cursor.getColumnIndex("direction")));
                if(!cursor.isNull(cursor.getColumnIndex("locale")))
                    bookinfo.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));
                if(!cursor.isNull(cursor.getColumnIndex("ARLevel")))
                    bookinfo.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));
                if(!cursor.isNull(cursor.getColumnIndex("LexileMeasure")))
                    bookinfo.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));
                if(!cursor.isNull(cursor.getColumnIndex("showFolio")))
                    bookinfo.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio"))>0? true:false);
                if(!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
                    bookinfo.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));
                if(!cursor.isNull(cursor.getColumnIndex("PublisherName")))
                    bookinfo.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));
                if(!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
                    bookinfo.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));
                if(!cursor.isNull(cursor.getColumnIndex("CategoryName")))
                    bookinfo.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));

                /*****************************************Client Specific metadata values*******************************************/
                if(!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl")))
                    bookinfo.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));
                if(!cursor.isNull(cursor.getColumnIndex("skillLevel")))
                    bookinfo.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));
                if(!cursor.isNull(cursor.getColumnIndex("series")))
                    bookinfo.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));
                if(!cursor.isNull(cursor.getColumnIndex("publisher")))
                    bookinfo.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));
                if(!cursor.isNull(cursor.getColumnIndex("referenceID")))
                    bookinfo.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));
                if(!cursor.isNull(cursor.getColumnIndex("favourite")))
                    bookinfo.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));

                // Book Class list
                setClassListFromCursor(cursor, bookinfo);

                // Books are added in cursor order, and that order is preserved in the returned
                // list.
                booksList.add(bookinfo);
            }


            /************ Fetch the book id , book categoryid mapping info from categoriesandbookmapping table start ************/
            Hashtable<Integer, Integer> bookCategoryIDDetails = new Hashtable<Integer, Integer>();
            Hashtable<Integer, String> categoryIdNameDetails = new Hashtable<Integer, String>();

            // Category mappings are limited to categories owned by this user. The join on Books
            // skips mappings whose book row no longer exists.
            String categoryMappingQuery = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM CategoriesAndBooksMapping INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId) WHERE Categories.UserID="+userId;
            Cursor existingCatMappingcursor = db.rawQuery(categoryMappingQuery, null);
            while (existingCatMappingcursor.moveToNext())
            {
                // Hashtable.put overwrites, so a book mapped to several categories keeps the
                // category of the last row returned. Integer.parseInt throws on a non-numeric id,
                // and Hashtable rejects a null value, so a NULL CategoryName row also throws.
                // Either failure drops to the catch and the remaining books keep category 0.
                bookCategoryIDDetails.put(Integer.parseInt(existingCatMappingcursor.getString(existingCatMappingcursor.getColumnIndex("BookId"))), Integer.parseInt(existingCatMappingcursor.getString(existingCatMappingcursor.getColumnIndex("CategoryID"))));

                // The first name seen for a category id is kept. Later rows with the same id do
                // not replace it.
                if(!categoryIdNameDetails.containsKey(Integer.parseInt(existingCatMappingcursor.getString(existingCatMappingcursor.getColumnIndex("CategoryID")))))
                    categoryIdNameDetails.put(Integer.parseInt(existingCatMappingcursor.getString(existingCatMappingcursor.getColumnIndex("CategoryID"))),existingCatMappingcursor.getString(existingCatMappingcursor.getColumnIndex("CategoryName")));
            }
            /************ Fetch the book id , book categoryid mapping info from categoriesandbookmapping table end ************/

            /************************* Assign Category id by the bookId **********************/
            for(IBook item:booksList)
            {
                // The long book id is narrowed to int to match the map keys. An id beyond the int
                // range wraps and will not find its mapping.
                Integer bkID = Long.valueOf(item.getBookID()).intValue();
                Integer catID = bookCategoryIDDetails.get(bkID);
                if(catID!=null)
                {
                    String catName = categoryIdNameDetails.get(catID);
                    // Only a positive category id is applied. Otherwise the book keeps the 0 set
                    // during the row loop, and its CategoryName column value from the main query
                    // stays as it is.
                    if(catID>0)
                    {
                        item.setCategoryID(catID.longValue());
                        item.setCategoryName(catName);
                    }
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }finally {
            // Runs on success and on failure, so the database is released even when the query
            // throws.
            releaseDatabase();
        }

        return booksList;
    }






	/**
	 * Method to fetch all downloaded books of a user
	 * 
	 * @param userId
	 *            - User Id
	 * @return list of Book object
	 */
	public ArrayList<IBook> getAllBooksByUserIDForSyncing(long userId) {
		ArrayList<IBook> bookList = new ArrayList<IBook>();
		// userId is a long, so joining it into the SQL text yields only digits. The string
		// category filters below go through ? arguments instead.
		String query = "SELECT * FROM UsersAndBooksMapping WHERE UsersAndBooksMapping.UserID=" + userId
				+ " AND UsersAndBooksMapping.BookDownloaded = 1;";

		SQLiteDatabase database = openDatabase();
		Cursor cursor;
		try {
			// Any failure while reading is only printed, and the rows read so far are still
			// returned. An empty list can mean either no matches or an error.
			cursor = database.rawQuery(query, null);
			// moveToNext on a new cursor moves to the first row. If it returns false there are no
			// rows and the loop is skipped.
			if (cursor.moveToNext()) {
				do {
					UserBookVO book = new UserBookVO();
					book.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
					// Integer flags are turned into booleans by > 0, so 0 and negative values read
					// as false. A NULL column reads as 0 from getInt and so as false.
					book.setBookDownloaded((cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0)
							? true : false);
					book.setUgcChangedStatus((cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0)
							? true : false);
					book.setClassAssociated((cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0) ? true
							: false);

					// The class list is filled from the same row, so the query must select the
					// columns that helper reads. Here SELECT * selects every mapping column.
					setClassListFromCursor(cursor, book);

					bookList.add(book);
				} while (cursor.moveToNext());

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each openDatabase call is paired with this release in the finally block, whether the
			// read succeeds or fails.
			releaseDatabase();
		}

		return bookList;
	}

	/**
	 * Method to fetch all books of a user in the given category and parent category
	 * 
	 * @param userId
	 *            - User Id
	 * @param categoryName
	 *            - Category name
	 * @param parentCategoryName
	 *            - Parent category name
	 * @return list of Book object
	 */
	public ArrayList<IBook> getAllBooksByUserIDHavingPerticulerParentName(long userId, String categoryName, String parentCategoryName) {
		ArrayList<IBook> bookList = new ArrayList<IBook>();
		String query = "SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,"
				+ "Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion,"
				+ "Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,"
				+ "Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,"
				+ "Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,"
				+ "Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,"
				+ "Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,"
				+ "Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,"
				+ "Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,"
				+ "Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.favourite,"
				+ "UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,"
				+ "UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,"
				+ "UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp FROM "
				+ "UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID)"
				+ " INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId)"
				+ " WHERE Users.UserID=" + userId
				+ " AND UPPER(Books.CategoryName) = UPPER(?)"
				+ " AND UPPER(Books.BookParentCategoryName) = UPPER(?);";
		// trim() throws NullPointerException on a null category or parent name before the database
		// is opened, so callers must pass non-null strings. Matching is case-insensitive through
		// UPPER on both sides, so "Math" matches "MATH".
		String[] selectionArgs = new String[] { categoryName.trim(), parentCategoryName.trim() };

		SQLiteDatabase database = openDatabase();
		Cursor cursor;
		try {
			cursor = database.rawQuery(query, selectionArgs);
			if (cursor.moveToNext()) {
				do {
					UserBookVO book = new UserBookVO();
					// Every book from this query starts as NOT_STARTED, whatever reading state was
					// saved before.
					book.setCurrentState(BookState.NOT_STARTED);
					book.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
					book.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
					book.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
					book.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
					book.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
					book.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
					book.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
					book.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
					// Starts at 0 and is replaced later only when the user category lookup finds a
					// positive id.
					book.setCategoryID(0);

					book.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
					book.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));

					book.setBookDownloaded(
							(cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0) ? true
									: false);
					book.setBookEncrypt(
							(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0)
									? true : false);
					book.setUgcChangedStatus((cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0)
							? true : false);
					book.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0);
					book.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
					book.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
					book.setClassAssociated((cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0) ? true
							: false);
					// Whether the package exists is checked on disk for each row using ISBN and
					// id. This adds a file-system check per book while the database is held open.
					book.setPhysicalPackageAvailable(
							Utils.checkPhysicalZipFile(book.getBookISBN(), book.getBookID() + ""));

					book.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));

					book.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
					book.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));

					// The optional columns are set only when non-null, so for NULL columns the
					// UserBookVO defaults stay in place instead of being overwritten with null or
					// 0.
					if (!cursor.isNull(cursor.getColumnIndex("BookAssetType"))) {
						book.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("filepath"))) {
						book.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("mode"))) {
						book.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("Source"))) {
						book.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));
					}

					if (!cursor.isNull(cursor.getColumnIndex("bookPageCount"))) {
						book.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("bookCollectionId"))) {
						book.setBookCollectionID(
								cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("bookCollectionType"))) {
						book.setBookCollectionType(
								cursor.getString(cursor.getColumnIndex("bookCollectionType")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle"))) {
						book.setBookCollectionTitle(
								cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail"))) {
						book.setBookCollectionThumbnail(
								cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("CopyrightYear"))) {
						book.setCopyRightYear(
								cursor.getString(cursor.getColumnIndex("CopyrightYear")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("SeriesTitle"))) {
						book.setSeriesTitle(
								cursor.getString(cursor.getColumnIndex("SeriesTitle")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("direction"))) {
						book.setDirection(cursor.getString(cursor.getColumnIndex("direction")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("locale"))) {
						book.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("ARLevel"))) {
						book.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("LexileMeasure"))) {
						book.setLexileMeasure(
								cursor.getString(cursor.getColumnIndex("LexileMeasure")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("showFolio"))) {
						book.setShowFolio((cursor.getInt(cursor.getColumnIndex("showFolio")) > 0) ? true
								: false);
					}
					if (!cursor.isNull(cursor.getColumnIndex("InterestLevel"))) {
						book.setInterestLevel(
								cursor.getString(cursor.getColumnIndex("InterestLevel")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("PublisherName"))) {
						book.setPublisherName(
								cursor.getString(cursor.getColumnIndex("PublisherName")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("metaDataPages"))) {
						book.setMetaDataPages(
								cursor.getString(cursor.getColumnIndex("metaDataPages")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("CategoryName"))) {
						// This category name may be replaced later by the user's category name.
						book.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl"))) {
						book.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("skillLevel"))) {
						book.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("series"))) {
						book.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("publisher"))) {
						book.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("referenceID"))) {
						book.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("favourite"))) {
						book.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
						book.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
					}

					// This runs after the fields above, and BookClassLIST was already stored
					// through setClassJsonList.
					setClassListFromCursor(cursor, book);

					bookList.add(book);
				} while (cursor.moveToNext());
			}

			// Map each book to its user category and each category id to its name
			Hashtable<Integer, Integer> bookIdCategoryIdMappingHashTable = new Hashtable<Integer, Integer>();
			Hashtable<Integer, String> categoryIdCategoryNameMappingHashTable = new Hashtable<Integer, String>();

			// Only categories owned by this user are joined, so other users' categories never
			// reach the lookup.
			String bookCategoryQuery = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM "
					+ "CategoriesAndBooksMapping INNER JOIN Categories ON "
					+ "(CategoriesAndBooksMapping.CategoryID=Categories.CategoryID)"
					+ " INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId)"
					+ " WHERE Categories.UserID=" + userId;

			// This reassigns cursor without closing the first result set. The second query runs on
			// the same database handle before releaseDatabase in the finally block.
			cursor = database.rawQuery(bookCategoryQuery, null);
			if (cursor.moveToNext()) {
				do {
					// A book in several of this user's categories keeps only the last row seen,
					// because put replaces the earlier value, and row order is not fixed by the
					// query.
					bookIdCategoryIdMappingHashTable.put(
							Integer.parseInt(cursor.getString(cursor.getColumnIndex("BookId"))),
							Integer.parseInt(cursor.getString(
									cursor.getColumnIndex("CategoryID"))));

					// Add category name
					if (!categoryIdCategoryNameMappingHashTable.containsKey(Integer.parseInt(
							cursor.getString(cursor.getColumnIndex("CategoryID"))))) {
						categoryIdCategoryNameMappingHashTable.put(
								Integer.parseInt(cursor.getString(cursor.getColumnIndex(
										"CategoryID"))),
								cursor.getString(cursor.getColumnIndex("CategoryName")));
					}
				} while (cursor.moveToNext());
			}

			// Overlays the user's own category onto each book. Only a positive category id
			// replaces the values read from the row; a missing or zero id keeps category id 0 and
			// the Books.CategoryName read earlier.
			for (IBook book : bookList) {
				// The book id is narrowed from long to int to match the table keys. An id above
				// Integer.MAX_VALUE wraps to a different value and then finds no category.
				Integer bookId = Long.valueOf(book.getBookID()).intValue();
				Integer categoryId = bookIdCategoryIdMappingHashTable.get(bookId);
				if (categoryId != null) {
					String categoryNameOfBook = categoryIdCategoryNameMappingHashTable.get(categoryId);
					if (categoryId > 0) {
						book.setCategoryID(categoryId);
						book.setCategoryName(categoryNameOfBook);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseDatabase();
		}

		return bookList;
	}



	
	/**
	 * Returns only this user's categories that have at least one book. On a query error the
	 * exception is printed and whatever rows were read before it are returned. The className
	 * argument is not read here.
	 */
	public ArrayList<IUserCategory> getAllCategoriesForUser(long userID, String className){
        ArrayList<IUserCategory> categories = new ArrayList<IUserCategory>();
        String query = "SELECT * FROM Categories WHERE UserID=" + userID; //This will give all the categories for the current user

        // Every openDatabase call here is matched by a releaseDatabase call in a finally block, so
        // an error still releases it.
        SQLiteDatabase db = openDatabase();
        Cursor cursor  = null;
        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    UserCategoryVO category = new UserCategoryVO();
                    category.setCategoryId(cursor.getLong(cursor.getColumnIndex("CategoryID")));
                    category.setNumberOfBooks(cursor.getLong(cursor.getColumnIndex("numberOfBooks")));
                    category.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                    // Categories with a numberOfBooks of zero or less are left out, so an empty
                    // category never reaches the caller.
                    if (category.getNumberOfBooks() > 0)
                        categories.add(category);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            // The cursor can still be null if rawQuery threw, hence the null check before closing.
            if((cursor!= null) && !cursor.isClosed()){
                cursor.close();
            }
            releaseDatabase();
        }
        // Without the is_AAO flag the list keeps the order the rows came from the query.
        if (context.getResources().getBoolean(R.bool.is_AAO)){
            Collections.sort(categories, new Comparator<IUserCategory>() {
                @Override
                public int compare(IUserCategory sideMenuObject1, IUserCategory sideMenuObject2) {
                    // The preference is read again on every comparison, so it is looked up many
                    // times per sort. When the value matches neither sort string, every pair
                    // compares as 0, and the stable Collections.sort leaves the query order
                    // unchanged.
                    if (Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "Category_sortBy","").equalsIgnoreCase(context.getResources().getString(R.string.category_sort_a_to_z))){
                        return sideMenuObject1.getCatagoryName().compareTo(sideMenuObject2.getCatagoryName());
                    }else if(Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "Category_sortBy","").equalsIgnoreCase(context.getResources().getString(R.string.category_sort_z_to_a))){
                        return sideMenuObject2.getCatagoryName().compareTo(sideMenuObject1.getCatagoryName());
                    }
                    return 0;
                }
            });
        }
        return categories;
    }
	
	/**
	 * Returns books marked BookDownloaded=1 for this user. Each book gets a category from a second
	 * query, but only if every book row was read without an error.
	 */
	public ArrayList<IBook> getAllDownloadedBooksByUserID(long userID){
        ArrayList<IBook> bookList = new ArrayList<IBook>();

        final String query = "SELECT DISTINCT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.epubEncryptionType,Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.favourite,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID="
                + userID + " AND UsersAndBooksMapping.BookDownloaded=1";

        SQLiteDatabase db = openDatabase();
        try
        {
            Cursor cursor = null;
            // The category lookup only runs when every book row was read without an error
            boolean booksLoaded = false;
            try
            {
                cursor = db.rawQuery(query, null);
                //Iterate the value and build the book list
                while (cursor.moveToNext())
                {
                    UserBookVO bookData = new UserBookVO();

                    // Every book read here starts as NOT_STARTED. No reading state is taken from
                    // the database.
                    bookData.setCurrentState(BookState.NOT_STARTED);
                    bookData.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                    bookData.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                    bookData.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    bookData.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    bookData.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                    bookData.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                    bookData.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                    bookData.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
                    // Category 0 is the default for a book that has no category mapping. The
                    // category pass below replaces it only with an ID greater than 0.
                    bookData.setCategoryID(0);
                    bookData.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
                    bookData.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));
                    bookData.setBookDownloaded(cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0);
                    bookData.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0);
                    bookData.setEpubEncryptionType(cursor.getString(cursor.getColumnIndex("epubEncryptionType")));
                    bookData.setUgcChangedStatus(cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0);
                    bookData.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0);
                    bookData.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                    bookData.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
                    bookData.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0);
                    // Checks for the book's zip file once per row, using the ISBN and the book ID
                    // as a string.
                    boolean isPhysicalPackageAvailable = Utils.checkPhysicalZipFile(bookData.getBookISBN(), ""+bookData.getBookID());
                    bookData.setPhysicalPackageAvailable(isPhysicalPackageAvailable);
                    bookData.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
                    bookData.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                    bookData.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));

                    /*optional columns*/
                    if (!cursor.isNull(cursor.getColumnIndex("BookAssetType")))
                        bookData.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));

                    // For each optional column, a NULL leaves the field at whatever value
                    // UserBookVO already holds, instead of setting it to null.
                    if (!cursor.isNull(cursor.getColumnIndex("filepath")))
                        bookData.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));

                    if (!cursor.isNull(cursor.getColumnIndex("mode")))
                        bookData.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));

                    if (!cursor.isNull(cursor.getColumnIndex("Source")))
                        bookData.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookPageCount")))
                        bookData.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionId")))
                        bookData.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionType")))
                        bookData.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle")))
                        bookData.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail")))
                        bookData.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));

                    if (!cursor.isNull(cursor.getColumnIndex("CopyrightYear")))
                        bookData.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));

                    if (!cursor.isNull(cursor.getColumnIndex("SeriesTitle")))
                        bookData.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));

                    if (!cursor.isNull(cursor.getColumnIndex("direction")))
                        bookData.setDirection(cursor.getString(cursor.getColumnIndex("direction")));

                    if (!cursor.isNull(cursor.getColumnIndex("locale")))
                        bookData.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));

                    if (!cursor.isNull(cursor.getColumnIndex("ARLevel")))
                        bookData.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("LexileMeasure")))
                        bookData.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));

                    if (!cursor.isNull(cursor.getColumnIndex("showFolio")))
                        bookData.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio")) > 0);

                    if (!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
                        bookData.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("PublisherName")))
                        bookData.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));

                    if (!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
                        bookData.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));

                    if (!cursor.isNull(cursor.getColumnIndex("CategoryName")))
                        bookData.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));

                    if (!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl")))
                        bookData.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));

                    if (!cursor.isNull(cursor.getColumnIndex("skillLevel")))
                        bookData.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("series")))
                        bookData.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));

                    if (!cursor.isNull(cursor.getColumnIndex("publisher")))
                        bookData.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));

                    if (!cursor.isNull(cursor.getColumnIndex("referenceID")))
                        bookData.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));

                    /*set favorite to the books*/
                    if (!cursor.isNull(cursor.getColumnIndex("favourite")))
                        bookData.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));

                    /*book timestamp*/
                    if (!cursor.isNull(cursor.getColumnIndex("timestamp")))
                        bookData.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));

                    // Runs after the single-column fields are set, so the class list it builds can
                    // take the place of anything set earlier from the same cursor.
                    setClassListFromCursor(cursor, bookData);

                    bookList.add(bookData);
                }
                // This is only reached when the loop ends normally. An exception part way through
                // keeps the books read so far but skips the category pass.
                booksLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                if((cursor!=null)&& !cursor.isClosed()){
                    cursor.close();
                }
            }

            if (booksLoaded)
            {
                // Maps a book ID to a category ID. Because put replaces the old value, a book in
                // several categories keeps the category from the last row returned.
                Hashtable<Integer,Integer> bookCategoryMapping = new Hashtable<Integer,Integer>();
                // Maps a category ID to its name. Only the first name seen for an ID is kept.
                Hashtable<Integer,String> bookCategoryNames = new Hashtable<Integer,String>();

                String newQuery = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM CategoriesAndBooksMapping INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId) WHERE Categories.UserID="
                        + userID;

                Cursor categoriesCursor = null;
                try{
                     categoriesCursor = db.rawQuery(newQuery, null);

                    //If there are any value present then parse it in pairs
                    if(categoriesCursor.moveToNext())
                    {
                        do{
                            // The IDs are read as strings and parsed as int. A value that is not a
                            // number, or is too big for an int, throws here. That ends the pass
                            // before any book is given a category, so every book keeps category 0.
                            bookCategoryMapping.put(Integer.parseInt(categoriesCursor.getString(categoriesCursor.getColumnIndex("BookId"))), Integer.parseInt(categoriesCursor.getString(categoriesCursor.getColumnIndex("CategoryID"))));
                            if(!bookCategoryNames.containsKey(Integer.parseInt(categoriesCursor.getString(categoriesCursor.getColumnIndex("CategoryID")))))
                            {
                                bookCategoryNames.put(Integer.parseInt(categoriesCursor.getString(categoriesCursor.getColumnIndex("CategoryID"))), categoriesCursor.getString(categoriesCursor.getColumnIndex("CategoryName")));
                            }
                        } while(categoriesCursor.moveToNext());
                    }

                    for(IBook event: bookList){
                        // The long book ID is cast to int so it matches the Integer keys of the
                        // mapping table.
                        int bookID = (int) event.getBookID();
                        if(bookCategoryMapping.containsKey(bookID))
                            {
                                int categoryID = bookCategoryMapping.get(bookID);
                                // A mapped category ID of 0 or less is ignored, so the book keeps
                                // its default of 0.
                                if(categoryID > 0)
                                {
                                    event.setCategoryID(bookCategoryMapping.get(bookID));
                                    event.setCategoryName(bookCategoryNames.get(categoryID));
                                }
                            }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally{
                    if((categoriesCursor != null) && !categoriesCursor.isClosed()){
                        categoriesCursor.close();
                    }
                }
            }
        }
        finally
        {
            // One release here covers both queries, since they share the database opened above.
            releaseDatabase();
        }
        
        if(context.getResources().getBoolean(R.bool.is_AAO)){
            // The sort key is read once, before sorting, so all comparisons in this sort use the
            // same value.
            final String sortKey = Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "sortBy","");
            Collections.sort(bookList, new Comparator<IBook>() {
                @Override
                public int compare(IBook sideMenuObject1, IBook sideMenuObject2) {
                    if (sortKey!=null){
                        // Only the title A-to-Z option is matched ignoring case. The other options
                        // must match their resource strings exactly.
                        if (sortKey.equalsIgnoreCase(context.getResources().getString(R.string.title_sort_a_to_z))){
                            // Each branch compares String fields directly with compareTo, so a
                            // book with a null title, author, ISBN or assigned date throws during
                            // the sort when that key is chosen.
                            return sideMenuObject1.getBookTitle().compareTo(sideMenuObject2.getBookTitle());
                        }else if(sortKey.equals(context.getResources().getString(R.string.title_sort_z_to_a))){
                            return sideMenuObject2.getBookTitle().compareTo(sideMenuObject1.getBookTitle());
                        }else if(sortKey.equals(context.getResources().getString(R.string.author_a_to_z))){
                            return sideMenuObject1.getAuthorName().compareTo(sideMenuObject2.getAuthorName());
                        }else if(sortKey.equals(context.getResources().getString(R.string.author_z_to_a))){
                            return sideMenuObject2.getAuthorName().compareTo(sideMenuObject1.getAuthorName());
                        }else if(sortKey.equals(context.getResources().getString(R.string.isbn_ascending))){
                            return sideMenuObject1.getBookISBN().compareTo(sideMenuObject2.getBookISBN());
                        }else if(sortKey.equals(context.getResources().getString(R.string.isbn_descending))){
                            return sideMenuObject2.getBookISBN().compareTo(sideMenuObject1.getBookISBN());
                        }else if(sortKey.equals(context.getResources().getString(R.string.published_date_old_to_new))){
                            // Both published-date options sort by getAssignedOn.
                            return sideMenuObject1.getAssignedOn().compareTo(sideMenuObject2.getAssignedOn());
                        }else if(sortKey.equals(context.getResources().getString(R.string.published_date_new_to_old))){
                            return sideMenuObject2.getAssignedOn().compareTo(sideMenuObject1.getAssignedOn());
                        }
                    }else{
                        // A null key sorts by title A to Z. The default of "" is not null, so it
                        // falls through to return 0.
                        return sideMenuObject1.getBookTitle().compareTo(sideMenuObject2.getBookTitle());
                    }
                    // An unknown or empty key makes every pair equal, so the stable sort keeps the
                    // order from the query.
                    return 0;
                }
            });
        }


        return bookList;
	}



    //BookShelf DB handler instance



    /**
     * Returns only rows with isSynced 0; isLastSyncedOn and lastSyncedOn do not affect the query.
     * Any exception ends the loop and returns the rows built so far, or an empty array.
     */
    public JSONArray getAllFFTDataForUGC(long userId, boolean isLastSyncedOn, String lastSyncedOn, long bookId) {
        String query = "";
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = null;
        SQLiteDatabase database = openDatabase();
        try {
            // Select all unsynced FFT data of the user for the book
            query = "SELECT * FROM ActivityUserInput WHERE UserID= "
                    + userId + " AND isSynced= 0 AND BookId= " + bookId;
            cursor = database
                    .rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    JSONObject respJSONObject = null;
                    // The stored mode is mapped to a sync status before any field is read, so each
                    // object carries the action the server should apply.
                    String action = getActionFromMode(cursor.getString(cursor
                            .getColumnIndex("mode")));
                    JSONObject metaJson = new JSONObject();
                    metaJson.put("LinkID", cursor.getString(cursor.getColumnIndex("linkID")));
                    metaJson.put("Review", false);
                    respJSONObject = new JSONObject();
                    respJSONObject.put("id", cursor.getString(cursor.getColumnIndex("ugcid")) );
                    respJSONObject.put("localId", cursor.getLong(cursor.getColumnIndex("fftID")) );
                    // FFT entries have no page, so pageId is always 0 and type is always "5".
                    respJSONObject.put("pageId",0);
                    respJSONObject.put("folioID",cursor.getString(cursor
                            .getColumnIndex("folioID")));
                    respJSONObject.put("type","5");
                    respJSONObject.put("ugcData",  cursor.getString(cursor
                            .getColumnIndex("userinput")));
                    respJSONObject.put("createdOn", cursor.getString(cursor
                            .getColumnIndex("dateTime")));
                    respJSONObject.put("status", action);
                    // Metadata is sent as an escaped JSON string, not a nested object, so the
                    // receiver must parse it a second time.
                    respJSONObject.put("metadata", Utils.escapeString(metaJson.toString()));
                    jsonArray.put(respJSONObject);

                } while (cursor.moveToNext());
            }

        } catch (JSONException e) {

        } catch (Exception e) {
        } finally {
            // The cursor stays null if rawQuery throws, so it is closed only when it was opened.
            if (cursor != null) {
                cursor.close();
            }
            releaseDatabase();
        }

        return jsonArray;
    }


    /**
     * Returns every row for the user and book whatever its sync state, adding lastSyncedOn and
     * isSynced to each object.
     */
    public JSONArray getAllFFTDataForUGCN(long userId, long bookId) {
        String query = "";
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = null;
        SQLiteDatabase database = openDatabase();
        try {
            // Select all FFT data of the user for the book
            query = "SELECT * FROM ActivityUserInput WHERE UserID= "
                    + userId + " AND BookId=" + bookId;

            cursor = database
                    .rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    JSONObject respJSONObject = null;
                    String action = getActionFromMode(cursor.getString(cursor
                            .getColumnIndex("mode")));
                    JSONObject metaJson = new JSONObject();
                    metaJson.put("LinkID", cursor.getString(cursor.getColumnIndex("linkID")));
                    metaJson.put("Review", false);
                    respJSONObject = new JSONObject();
                    respJSONObject.put("id", cursor.getString(cursor.getColumnIndex("ugcid")) );
                    respJSONObject.put("localId", cursor.getLong(cursor.getColumnIndex("fftID")) );
                    respJSONObject.put("pageId",0);
                    respJSONObject.put("folioID",cursor.getString(cursor
                            .getColumnIndex("folioID")));
                    respJSONObject.put("type","5");
                    respJSONObject.put("ugcData",  cursor.getString(cursor
                            .getColumnIndex("userinput")));
                    respJSONObject.put("createdOn", cursor.getString(cursor
                            .getColumnIndex("dateTime")));
                    respJSONObject.put("status", action);
                    respJSONObject.put("metadata", Utils.escapeString(metaJson.toString()));
                    respJSONObject.put("lastSyncedOn", cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
                    // Only the text "1" counts as synced; "0" or any other value gives false. A
                    // null column throws, which ends the loop early.
                    respJSONObject.put("isSynced", cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1") ? true : false);
                    jsonArray.put(respJSONObject);

                } while (cursor.moveToNext());
            }

        } catch (JSONException e) {

        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            releaseDatabase();
        }

        return jsonArray;
    }



    /**
     * Reads the user's favourite books from the database, attaches their categories,
     * and sorts them by the saved preference when that option is enabled.
     */
    public ArrayList<IBook> getAllFavouriteBookList(long userID) {
        ArrayList<IBook> books = new ArrayList<>();
        // The user id is concatenated straight into the SQL. A book counts as a favourite when the
        // favourite column holds either 1 or the text "true", so both storage forms are accepted.
        // DISTINCT together with the join can still return a book more than once if its mapping
        // columns differ between rows.
        String query = "SELECT DISTINCT Books.BookId,Books.ISBN,Books.Title,Books.Description," +
                "Books.Author,Books.Prepacked,Books.isEncrypt,Books.epubEncryptionType,Books.PreviousVersion,Books.UpdatedVersion," +
                "Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords," +
                "Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize," +
                "Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType," +
                "Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear," +
                "Books.SeriesTitle,Books.direction,Books.locale," +
                "Books.ARLevel,Books.LexileMeasure,Books.showFolio," +
                "Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,Books.skillLevel," +
                "Books.series,Books.publisher,Books.referenceID,Books.favourite,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded," +
                "UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp " +
                "FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) INNER JOIN Books " +
                "ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID=" + userID + " AND (Books.favourite=1 OR Books.favourite=\"true\") ORDER BY UsersAndBooksMapping.RecentlyViewedTimestamp DESC; ";
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                UserBookVO book = new UserBookVO();
                // Every book read here starts in the NOT_STARTED state; no reading progress is
                // loaded by this query.
                book.setCurrentState(BookState.NOT_STARTED);
                book.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                book.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                book.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                book.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                book.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                book.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                book.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                book.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
                // The category id starts at 0 and is replaced only after the category query runs
                // further down.
                book.setCategoryID(0);
                book.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
                book.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));
                // Integer flags count as true for any value above zero, so 0, negative numbers and
                // NULL (read as 0) all become false.
                book.setBookDownloaded(cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0);
                book.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0);
                book.setEpubEncryptionType(cursor.getString(cursor.getColumnIndex("epubEncryptionType")));
                book.setUgcChangedStatus(cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0);
                book.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0);
                book.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                book.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
                book.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0);
                // This checks the file system for a package named by the ISBN and the book id as
                // text. It runs once per row, inside the cursor loop.
                book.setPhysicalPackageAvailable(Utils.
                        checkPhysicalZipFile(
                                book.getBookISBN(),
                                book.getBookID() + ""
                        )
                );

                book.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
                book.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                book.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));

                // The optional columns are read only when they are not NULL, so a NULL keeps
                // whatever default UserBookVO holds instead of overwriting it with null or 0.
                if (!cursor.isNull(cursor.getColumnIndex("BookAssetType")))
                    book.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));

                if (!cursor.isNull(cursor.getColumnIndex("filepath")))
                    book.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));

                if (!cursor.isNull(cursor.getColumnIndex("mode")))
                    book.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));

                if (!cursor.isNull(cursor.getColumnIndex("Source")))
                    book.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));

                if (!cursor.isNull(cursor.getColumnIndex("bookPageCount")))
                    book.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));

                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionId")))
                    book.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));

                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionType")))
                    book.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));

                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle")))
                    book.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));

                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail")))
                    book.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));

                if (!cursor.isNull(cursor.getColumnIndex("CopyrightYear")))
                    book.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));

                if (!cursor.isNull(cursor.getColumnIndex("SeriesTitle")))
                    book.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));

                if (!cursor.isNull(cursor.getColumnIndex("direction")))
                    book.setDirection(cursor.getString(cursor.getColumnIndex("direction")));

                if (!cursor.isNull(cursor.getColumnIndex("locale")))
                    book.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));

                if (!cursor.isNull(cursor.getColumnIndex("ARLevel")))
                    book.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));

                if (!cursor.isNull(cursor.getColumnIndex("LexileMeasure")))
                    book.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));

                if (!cursor.isNull(cursor.getColumnIndex("showFolio")))
                    book.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio")) > 0);

                if (!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
                    book.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));

                if (!cursor.isNull(cursor.getColumnIndex("PublisherName")))
                    book.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));

                if (!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
                    book.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));

                if (!cursor.isNull(cursor.getColumnIndex("CategoryName")))
                    book.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));

                if (!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl")))
                    book.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));


                if (!cursor.isNull(cursor.getColumnIndex("skillLevel")))
                    book.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));

                if (!cursor.isNull(cursor.getColumnIndex("series")))
                    book.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));

                if (!cursor.isNull(cursor.getColumnIndex("publisher")))
                    book.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));

                if (!cursor.isNull(cursor.getColumnIndex("referenceID")))
                    book.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));

                if (!cursor.isNull(cursor.getColumnIndex("favourite")))
                    book.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));

                if (!cursor.isNull(cursor.getColumnIndex("timestamp")))
                    book.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));

                // Set Class list
                setClassListFromCursor(cursor, book);

                books.add(book);
            }

            // categoryMap maps a book id to a category id, and categoryNameMap maps a category id
            // to its name. Both are filled from one pass over the category rows.
            final Hashtable<Integer, Integer> categoryMap = new Hashtable<>();
            final Hashtable<Integer, String> categoryNameMap = new Hashtable<>();

            // Query to get all the categoryId for books for respective user.
            query = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName "
                    + "FROM CategoriesAndBooksMapping INNER JOIN Categories ON " +
                    "(CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) INNER JOIN Books ON " +
                    "(CategoriesAndBooksMapping.BookId=Books.BookId) WHERE Categories.UserID="
                    + userID;
            // This reuses the cursor variable without closing the first cursor, so only this
            // second cursor is reachable afterwards.
            cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                // When a book belongs to several categories, each put overwrites the earlier one,
                // so a book ends up with whichever category row the cursor returns last. A BookId
                // or CategoryID that does not parse as an int throws, and the catch below then
                // skips category assignment for every book.
                categoryMap.put(Integer.parseInt(cursor.getString(cursor.getColumnIndex("BookId"))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID"))));

                // The first name seen for a category id is kept and later rows for the same id are
                // ignored, unlike categoryMap, where the last row wins.
                if (!categoryNameMap.containsKey(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID"))))) {

                    categoryNameMap.put(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID"))),
                            cursor.getString(cursor.getColumnIndex("CategoryName")));
                }
            }

            for (IBook book : books) {
                // Book ids are stored as long but the map is keyed by int, so the id is narrowed
                // with a cast; an id above Integer.MAX_VALUE would wrap and miss its entry.
                Integer categoryId = categoryMap.get((int) book.getBookID());
                if (categoryId != null) {
                    String categoryName = categoryNameMap.get(categoryId);
                    // A category id of zero or less is not applied, so the book keeps the category
                    // id of 0 and the category name it read from its own CategoryName column.
                    if (categoryId > 0) {
                        book.setCategoryID(categoryId);
                        book.setCategoryName(categoryName);
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is released on every path, including after an exception, before the
            // optional sort begins.
            releaseDatabase();
        }

        // Sorting happens only when the is_AAO resource flag is true; otherwise the list keeps the
        // SQL order, most recently viewed first. The sort runs after the database is released, so
        // it works purely on the in-memory list.
        if (context.getResources().getBoolean(R.bool.is_AAO)) {
            final String sortBy = Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "sortBy", "");
            Collections.sort(books, new Comparator<IBook>() {

                @Override
                public int compare(IBook lhs, IBook rhs) {

                    // If the preference lookup returns null, books fall back to ascending title
                    // order. An unmatched, non-null value returns 0 for every pair, and because
                    // Collections.sort is stable the recently-viewed order is kept.
                    if (sortBy != null) {
                        // Only the A to Z title option matches case-insensitively; every other
                        // option needs an exact match with its localized resource string.
                        if (sortBy.equalsIgnoreCase(context.getResources().getString(R.string.title_sort_a_to_z))) {
                            // The comparisons call compareTo on the getter results directly, so a
                            // null title, author, ISBN or assigned date in either book throws a
                            // NullPointerException out of the sort.
                            return lhs.getBookTitle().compareTo(rhs.getBookTitle());
                        } else if (sortBy.equals(context.getResources().getString(R.string.title_sort_z_to_a))) {
                            return rhs.getBookTitle().compareTo(lhs.getBookTitle());
                        } else if (sortBy.equals(context.getResources().getString(R.string.author_a_to_z))) {
                            return lhs.getAuthorName().compareTo(rhs.getAuthorName());
                        } else if (sortBy.equals(context.getResources().getString(R.string.author_z_to_a))) {
                            return rhs.getAuthorName().compareTo(lhs.getAuthorName());
                        } else if (sortBy.equals(context.getResources().getString(R.string.isbn_ascending))) {
                            return lhs.getBookISBN().compareTo(rhs.getBookISBN());
                        } else if (sortBy.equals(context.getResources().getString(R.string.isbn_descending))) {
                            return rhs.getBookISBN().compareTo(lhs.getBookISBN());
                        } else if (sortBy.equals(context.getResources().getString(R.string.published_date_old_to_new))) {
                            // The published-date options sort by getAssignedOn, which this query
                            // never sets, so the sort depends on whatever UserBookVO holds by
                            // default.
                            return lhs.getAssignedOn().compareTo(rhs.getAssignedOn());
                        } else if (sortBy.equals(context.getResources().getString(R.string.published_date_new_to_old))) {
                            return rhs.getAssignedOn().compareTo(lhs.getAssignedOn());
                        } else {
                            return 0;
                        }
                    } else {
                        return lhs.getBookTitle().compareTo(rhs.getBookTitle());
                    }
                }
            });
        }
        return books;
    }




	/**
	 * Builds the sync payload of unsynced highlights for one user and book. An empty array means
	 * either no matching rows or a failure on the first row.
	 */
	public JSONArray getAllHighlightForUGC(long userId, long bookId) {
		JSONArray highlistArray = new JSONArray();
		// Only rows with isSynced=0 are read, so highlights already synced are left out of this
		// payload.
		String query = "SELECT * FROM Highlight WHERE UserID=" + userId + " AND BookId=" + bookId + " AND isSynced=0";
		SQLiteDatabase database = openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					// The sync status is worked out from the row's mode column before any JSON is
					// built for that row.
					String status = getActionFromMode(cursor.getString(cursor.getColumnIndex("mode")));

					JSONObject ugcDataJson = new JSONObject();
					// Sticky-note fields are added only when stickyData is non-empty. Without
					// them, ugcData is the escaped form of an empty object.
					if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("stickyData")))) {
						ugcDataJson.put("x", cursor.getString(cursor.getColumnIndex("xPosition")));
						ugcDataJson.put("y", cursor.getString(cursor.getColumnIndex("yPosition")));
						ugcDataJson.put("Text", cursor.getString(cursor.getColumnIndex("stickyData")));
						// commentedBy must hold a JSON array string. If it does not parse, a
						// JSONException ends the loop, and the method returns only the rows built
						// before the failing one.
						ugcDataJson.put("Comments", new JSONArray(cursor.getString(cursor.getColumnIndex("commentedBy"))));
					}

					JSONObject medataJson = new JSONObject();
					medataJson.put("createdOn", cursor.getString(cursor.getColumnIndex("dateTime")));
					medataJson.put("ChapterName", cursor.getString(cursor.getColumnIndex("chapterName")));
					medataJson.put("HighlightedText", cursor.getString(cursor.getColumnIndex("highlightedText")));
					medataJson.put("StartWordIndex", cursor.getInt(cursor.getColumnIndex("startWordIndex")));
					medataJson.put("EndWordIndex", cursor.getInt(cursor.getColumnIndex("endWordIndex")));
					medataJson.put("IsImportant", Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("important"))));
					medataJson.put("color", cursor.getInt(cursor.getColumnIndex("color")));

					JSONObject main = new JSONObject();
					// id is the server-side ugcID and localId is the local highlightID. Both are
					// read as strings here.
					main.put("id", cursor.getString(cursor.getColumnIndex("ugcID")));
					main.put("localId", cursor.getString(cursor.getColumnIndex("highlightID")));
					// pageId is always 0. Rows are located by folioID instead.
					main.put("pageId", 0);
					main.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
					// Type "2" marks a highlight. Pentool rows use "3" and protractor rows use
					// "6".
					main.put("type", "2");
					// ugcData and metadata are sent as escaped strings of nested JSON, not as
					// nested objects. The receiver must parse them a second time.
					main.put("ugcData", Utils.escapeString(ugcDataJson.toString()));
					main.put("createdOn", cursor.getString(cursor.getColumnIndex("dateTime")));
					main.put("status", status);
					main.put("metadata", Utils.escapeString(medataJson.toString()));
					// The "important" flag is sent twice: as a number inside metadata and here as
					// "Y" or "N". "Y" is sent only when Donullcheck returns exactly 1; any other
					// value gives "N".
					if (Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("important"))) == 1) {
						main.put("important", "Y");
					} else {
						main.put("important", "N");
					}
					highlistArray.put(main);
				} while (cursor.moveToNext());
			}
		} catch (JSONException e) {
		} catch (Exception e) {

		} finally {
			// The cursor is closed before releaseDatabase runs, so it is not left open on the
			// released database, even after an exception.
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}
		return highlistArray;
	}

	public JSONArray getAllHighlightForUGCN(long userId, long bookId) {

		JSONArray highlistArray = new JSONArray();
		// Unlike getAllHighlightForUGC, there is no isSynced filter here, so every highlight for
		// the user and book is returned. Each entry also carries its sync fields and sharing data.
		String query = "SELECT * FROM Highlight WHERE UserID=" + userId + " AND BookId=" + bookId;
		SQLiteDatabase database = openDatabase();

		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					String status = getActionFromMode(cursor.getString(cursor.getColumnIndex("mode")));

					JSONObject ugcDataJson = new JSONObject();
					if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("stickyData")))) {
						ugcDataJson.put("x", cursor.getString(cursor.getColumnIndex("xPosition")));
						ugcDataJson.put("y", cursor.getString(cursor.getColumnIndex("yPosition")));
						ugcDataJson.put("Text", cursor.getString(cursor.getColumnIndex("stickyData")));
						ugcDataJson.put("Comments", new JSONArray(cursor.getString(cursor.getColumnIndex("commentedBy"))));
					}

					JSONObject medataJson = new JSONObject();
					medataJson.put("createdOn", cursor.getString(cursor.getColumnIndex("dateTime")));
					medataJson.put("ChapterName", cursor.getString(cursor.getColumnIndex("chapterName")));
					medataJson.put("HighlightedText", cursor.getString(cursor.getColumnIndex("highlightedText")));
					medataJson.put("StartWordIndex", cursor.getInt(cursor.getColumnIndex("startWordIndex")));
					medataJson.put("EndWordIndex", cursor.getInt(cursor.getColumnIndex("endWordIndex")));
					medataJson.put("IsImportant", Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("important"))));
					medataJson.put("color", cursor.getInt(cursor.getColumnIndex("color")));

					JSONObject main = new JSONObject();
					main.put("id", cursor.getString(cursor.getColumnIndex("ugcID")));
					main.put("localId", cursor.getString(cursor.getColumnIndex("highlightID")));
					main.put("pageId", 0);
					main.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
					main.put("type", "2");
					main.put("ugcData", Utils.escapeString(ugcDataJson.toString()));
					main.put("createdOn", cursor.getString(cursor.getColumnIndex("dateTime")));
					main.put("status", status);
					main.put("metadata", Utils.escapeString(medataJson.toString()));
					main.put("lastSyncedOn", cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
					main.put("createdBy", cursor.getString(cursor.getColumnIndex("createdBy")));
					if (Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("important"))) == 1) {
						main.put("important", "Y");
					} else {
						main.put("important", "N");
					}
					main.put("sharedWith", cursor.getString(cursor.getColumnIndex("sharedWith")));
					// A NULL isSynced column makes getString return null. The call on it then
					// throws, which ends the loop early, and the rows gathered so far are still
					// returned.
					main.put("isSynced", cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1") ? true : false);
					highlistArray.put(main);
				} while (cursor.moveToNext());
			}
		} catch (JSONException e) {
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}
		return highlistArray;
	}

	public JSONArray getAllNoteDataForCollabService(long userId, long bookId) {
		JSONArray noteArr = new JSONArray();
		// Only highlights that are already synced but whose sharing is not yet synced
		// (sharedDataSyncStatus = 0) are read.
		String query = "SELECT * FROM Highlight WHERE UserID=" + userId + " AND isSynced = 1 AND BookId = " + bookId + " AND sharedDataSyncStatus = 0;";
		SQLiteDatabase database = openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					String ugcId = cursor.getString(cursor.getColumnIndex("ugcID"));
					String sharedWith = cursor.getString(cursor.getColumnIndex("sharedWith"));
					// Rows with an empty sharedWith value are skipped, so the result can hold
					// fewer entries than the query matched.
					if (!TextUtils.isEmpty(sharedWith)) {
						JSONObject jo = new JSONObject();
						jo.put("ugcID", ugcId);
						// sharedWith must be a JSON object with a "receivers" array. Otherwise the
						// exception stops the loop for all remaining rows.
						jo.put("receivers", new JSONObject(sharedWith).getJSONArray("receivers"));
						noteArr.put(jo);
					}
				} while (cursor.moveToNext());
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}
		return noteArr;
	}

	public JSONArray getAllPentoolDataForUGC(long userId, boolean sync, String UGCId, long bookId) {
		JSONArray pentooArr = new JSONArray();
		// Pentool and protractor rows share the Pentool table and are told apart only by
		// isPentool: 1 for pentool (type "3") and 0 for protractor (type "6").
		String query = "SELECT * FROM Pentool WHERE UserID=" + userId + " AND isSynced=0 AND isPentool=1 AND BookId=" + bookId;
		SQLiteDatabase database = openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					String status = getActionFromMode(cursor.getString(cursor.getColumnIndex("mode")));

					JSONObject main = new JSONObject();
					main.put("id", cursor.getString(cursor.getColumnIndex("pentoolUgcID")));
					// For pentool rows, localId is sent as an int, while highlights send localId
					// as a string.
					main.put("localId", cursor.getInt(cursor.getColumnIndex("pentoolID")));
					main.put("pageId", 0);
					main.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
					main.put("type", "3");
					// Pentool entries carry no ugcData. The drawing is sent in metadata as the
					// stored pentoolPath, without escaping.
					main.put("ugcData", "");
					main.put("createdOn", cursor.getString(cursor.getColumnIndex("dateTime")));
					main.put("status", status);
					main.put("metadata", cursor.getString(cursor.getColumnIndex("pentoolPath")));

					pentooArr.put(main);
				} while (cursor.moveToNext());
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}

		return pentooArr;
	}

	public JSONArray getAllPentoolDataForUGCN(long userId, long bookId) {
		JSONArray pentooArr = new JSONArray();
		// This query has no isPentool filter, so protractor rows are returned here as well, still
		// labelled type "3".
		String query = "SELECT * FROM Pentool WHERE UserID=" + userId + " AND BookId=" + bookId;
		SQLiteDatabase database = openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					String status = getActionFromMode(cursor.getString(cursor.getColumnIndex("mode")));

					JSONObject main = new JSONObject();
					main.put("id", cursor.getString(cursor.getColumnIndex("pentoolUgcID")));
					main.put("localId", cursor.getInt(cursor.getColumnIndex("pentoolID")));
					main.put("pageId", 0);
					main.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
					main.put("type", "3");
					main.put("ugcData", "");
					main.put("createdOn", cursor.getString(cursor.getColumnIndex("dateTime")));
					main.put("status", status);
					main.put("metadata", cursor.getString(cursor.getColumnIndex("pentoolPath")));
					main.put("lastSyncedOn", cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
					main.put("isSynced", cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1") ? true : false);
					pentooArr.put(main);
				} while (cursor.moveToNext());
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}

		return pentooArr;
	}

	public JSONArray getAllProtractorDataForUGC(long userId, boolean sync, String UGCId, long bookId) {
		JSONArray pentooArr = new JSONArray();
		String query = "SELECT * FROM Pentool WHERE UserID=" + userId + " AND isSynced=0 AND isPentool=0 AND BookId=" + bookId;
		SQLiteDatabase database = openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					String status = getActionFromMode(cursor.getString(cursor.getColumnIndex("mode")));

					JSONObject main = new JSONObject();
					main.put("id", cursor.getString(cursor.getColumnIndex("pentoolUgcID")));
					main.put("localId", cursor.getInt(cursor.getColumnIndex("pentoolID")));
					main.put("pageId", 0);
					main.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
					main.put("type", "6");
					main.put("ugcData", "");
					main.put("createdOn", cursor.getString(cursor.getColumnIndex("dateTime")));
					main.put("status", status);
					main.put("metadata", cursor.getString(cursor.getColumnIndex("pentoolPath")));

					pentooArr.put(main);
				} while (cursor.moveToNext());
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}

		return pentooArr;
	}

	public JSONArray getAllProtractorDataForUGCN(long userId, long bookId) {
		JSONArray pentooArr = new JSONArray();
		// Every protractor row for the user and book is returned, whatever its sync state.
		String query = "SELECT * FROM Pentool WHERE UserID=" + userId + " AND BookId=" + bookId + " AND isPentool=0";
		SQLiteDatabase database = openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					String status = getActionFromMode(cursor.getString(cursor.getColumnIndex("mode")));

					JSONObject main = new JSONObject();
					main.put("id", cursor.getString(cursor.getColumnIndex("pentoolUgcID")));
					main.put("localId", cursor.getInt(cursor.getColumnIndex("pentoolID")));
					main.put("pageId", 0);
					main.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
					main.put("type", "6");
					main.put("ugcData", "");
					main.put("createdOn", cursor.getString(cursor.getColumnIndex("dateTime")));
					main.put("status", status);
					main.put("metadata", cursor.getString(cursor.getColumnIndex("pentoolPath")));
					main.put("lastSyncedOn", cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
					main.put("isSynced", cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1") ? true : false);
					pentooArr.put(main);
				} while (cursor.moveToNext());
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}

		return pentooArr;
	}



    /**
     * Returns the user's recently viewed books, newest first by RecentlyViewedTimestamp. On an
     * empty result or an exception the list is empty, or holds the rows read before the failure.
     */
    public ArrayList<IBook> getAllRecentlyViewedBooksByUserID(long currentUser) {
        ArrayList<IBook> books = new ArrayList<IBook>();

        String selectQuery = "SELECT Books.BookId,"
                + "Books.ISBN,"
                + "Books.Title,"
                + "Books.Description,"
                + "Books.Author,"
                + "Books.Prepacked,"
                + "Books.isEncrypt,"
                + "Books.epubEncryptionType,"
                + "Books.PreviousVersion,"
                + "Books.UpdatedVersion,"
                + "Books.PreviewUrl,"
                + "Books.bookThumbnail,"
                + "Books.MaxNumOfHighlights,"
                + "Books.MaxNumWords,"
                + "Books.BookType,"
                + "Books.BookDictID,"
                + "Books.BookReadItemID,"
                + "Books.BookFileSize,"
                + "Books.BookAssetType,"
                + "Books.mode,"
                + "Books.Source,"
                + "Books.filepath,"
                + "Books.bookPageCount,"
                + "Books.bookCollectionType,"
                + "Books.bookCollectionTitle,"
                + "Books.bookCollectionId,"
                + "Books.bookCollectionThumbnail,"
                + "Books.CopyrightYear,"
                + "Books.SeriesTitle,"
                + "Books.direction,"
                + "Books.locale,"
                + "Books.ARLevel,"
                + "Books.LexileMeasure,"
                + "Books.showFolio,"
                + "Books.InterestLevel,"
                + "Books.PublisherName,"
                + "Books.metaDataPages,"
                + "Books.CategoryName,"
                + "Books.audioPreviewUrl,"
                + "Books.skillLevel,"
                + "Books.series,"
                + "Books.publisher,"
                + "Books.referenceID,"
                + "Books.favourite,"
                + "UsersAndBooksMapping.BookUserClassAssociated,"
                + "UsersAndBooksMapping.BookDownloaded,"
                + "UsersAndBooksMapping.BookUgcChangedStatus,"
                + "UsersAndBooksMapping.BookClassLIST,"
                + "UsersAndBooksMapping.BookChapterAccessList,"
                + "UsersAndBooksMapping.timestamp"
                + " FROM UsersAndBooksMapping"
                + " INNER JOIN Users"
                + " ON (UsersAndBooksMapping.UserID = Users.UserID)"
                + " INNER JOIN Books"
                + " ON (UsersAndBooksMapping.BookId = Books.BookId)"
                + " WHERE Users.UserID=" + currentUser
                + " AND UsersAndBooksMapping.isRecentlyViewed=1" // 1 for recently viewed
                + " ORDER BY UsersAndBooksMapping.RecentlyViewedTimestamp DESC; ";

        SQLiteDatabase db = openDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // On a fresh cursor, moveToNext lands on the first row, so with no rows the loop body
            // never runs.
            if (cursor.moveToNext()) {
                do {
                    UserBookVO book = new UserBookVO();
                    // Every book starts as NOT_STARTED; this query never reads a reading state.
                    book.setCurrentState(BookState.NOT_STARTED);
                    book.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                    book.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                    book.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    book.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    book.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                    book.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                    book.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                    book.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
                    // Category starts at 0 and is replaced only by the category pass below when
                    // that pass finds a positive id.
                    book.setCategoryID(0);
                    book.setPreviewUri((cursor.getString(cursor.getColumnIndex("PreviewUrl"))));
                    book.setThumbURI((cursor.getString(cursor.getColumnIndex("bookThumbnail"))));
                    book.setBookDownloaded(cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0);
                    book.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0);
                    book.setEpubEncryptionType(cursor.getString(cursor.getColumnIndex("epubEncryptionType")));
                    book.setUgcChangedStatus(cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0);
                    book.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0);
                    book.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                    book.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));

                    book.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0);//user Class Association
                    // The package check is keyed on both the ISBN and the id as text, so it must
                    // run after setBookISBN and setBookID.
                    book.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(book.getBookISBN(), book.getBookID() + ""));

                    book.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));

                    book.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                    book.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));

                    // For the optional columns below, a NULL skips the setter and leaves the value
                    // object's own default, rather than passing null or 0.
                    if (!cursor.isNull(cursor.getColumnIndex("BookAssetType")))
                        book.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));

                    if (!cursor.isNull(cursor.getColumnIndex("filepath")))
                        book.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));

                    if (!cursor.isNull(cursor.getColumnIndex("mode")))
                        book.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));

                    if (!cursor.isNull(cursor.getColumnIndex("Source")))
                        book.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookPageCount")))
                        book.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionId")))
                        book.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionType")))
                        book.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle")))
                        book.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail")))
                        book.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));

                    if (!cursor.isNull(cursor.getColumnIndex("CopyrightYear")))
                        book.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));

                    if (!cursor.isNull(cursor.getColumnIndex("SeriesTitle")))
                        book.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));

                    if (!cursor.isNull(cursor.getColumnIndex("direction")))
                        book.setDirection(cursor.getString(cursor.getColumnIndex("direction")));

                    if (!cursor.isNull(cursor.getColumnIndex("locale")))
                        book.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));

                    if (!cursor.isNull(cursor.getColumnIndex("ARLevel")))
                        book.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("LexileMeasure")))
                        book.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));

                    if (!cursor.isNull(cursor.getColumnIndex("showFolio")))
                        book.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio")) > 0); //showFolio

                    if (!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
                        book.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("PublisherName")))
                        book.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));

                    if (!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
                        book.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));//meta data Pages

                    if (!cursor.isNull(cursor.getColumnIndex("CategoryName")))
                        book.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));

                    if (!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl")))
                        book.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));

                    if (!cursor.isNull(cursor.getColumnIndex("skillLevel")))
                        book.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("series")))
                        book.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));

                    if (!cursor.isNull(cursor.getColumnIndex("publisher")))
                        book.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));

                    if (!cursor.isNull(cursor.getColumnIndex("referenceID")))
                        book.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));

                    if (!cursor.isNull(cursor.getColumnIndex("favourite")))
                        book.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));

                    if (!cursor.isNull(cursor.getColumnIndex("timestamp")))
                        book.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));

                    // Class data is read from the same cursor row, so this must run before the
                    // cursor moves on.
                    setClassListFromCursor(cursor, book);
                    books.add(book);
                } while (cursor.moveToNext());
            }

            // Kept in its own try so a failure while assigning categories still returns the books
            // already read.
            try {
                Hashtable<Integer, Integer> categoryHash = new Hashtable<Integer, Integer>();
                Hashtable<Integer, String> categoriesHashTable = new Hashtable<Integer, String>();

                // Collects every book-to-category link owned by this user in one query and matches
                // it to the books in memory, instead of running a query per book.
                String selectTagQuery = "SELECT Books.BookId,"
                        + "Categories.CategoryID,"
                        + "Categories.CategoryName"
                        + " FROM CategoriesAndBooksMapping"
                        + " INNER JOIN Categories"
                        + " ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID)"
                        + " INNER JOIN Books"
                        + " ON (CategoriesAndBooksMapping.BookId=Books.BookId)"
                        + " WHERE Categories.UserID=" + currentUser;

                Cursor cursor2 = db.rawQuery(selectTagQuery, null);
                if (cursor2.moveToNext()) {
                    do {
                        // Hashtable.put replaces any earlier value, so a book in several
                        // categories keeps the last row's category. For example, book 7 linked to
                        // categories 3 and then 5 ends with 5.
                        categoryHash.put(Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("BookId"))),
                                Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("CategoryID"))));
                        // The first name read for a category id is kept, and later rows for the
                        // same id do not change it.
                        if (!categoriesHashTable.containsKey(Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("CategoryID")))))
                            categoriesHashTable.put(Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("CategoryID"))),
                                    cursor2.getString(cursor2.getColumnIndex("CategoryName")));
                    } while (cursor2.moveToNext());
                }

                for (IBook book : books) {
                    // The map keys are parsed as Integer, so the long book id is cast to int to
                    // match them.
                    Integer category = categoryHash.get((int) book.getBookID());
                    if (category != null) {
                        String categoryName = categoriesHashTable.get(category);
                        // Only positive category ids replace the default of 0; the name comes from
                        // the same query, so it belongs to that id.
                        if (category > 0) {
                            book.setCategoryID(category);
                            book.setCategoryName(categoryName);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on every path, so each openDatabase call in this method is matched by one
            // release.
            releaseDatabase();
        }
        return books;
    }

    /**
     * Returns the sub-categories stored for the user, user type and category name. The list is
     * empty when nothing matches or the query fails.
     */
    public ArrayList<IUserCategory> getAllSubCategoriesForUser(long currentUser, String categoryName, String userType) {
        ArrayList<IUserCategory> categories = new ArrayList<IUserCategory>();
        Cursor cursor = null;
        SQLiteDatabase db = openDatabase();
        try {
            // userType and categoryName are bound as arguments, so quotes in them do not change
            // the SQL.
            String selectQuery = "SELECT * FROM SubCategories"
                    + " WHERE UserID=" + currentUser
                    + " AND userType= ?" + " AND CategoryName=?;";

            cursor = db.rawQuery(selectQuery, new String[]{userType, categoryName});

            if (cursor.moveToFirst()) {
                do {
                    UserCategoryVO iUserCategory = new UserCategoryVO();
                    // Columns are read by position 0 to 3 from SELECT *, so this depends on the
                    // column order of the SubCategories table.
                    iUserCategory.setCategoryId(cursor.getLong(0));
                    iUserCategory.setCategoryName(cursor.getString(1));
                    iUserCategory.setSubCategoryName(cursor.getString(2));
                    iUserCategory.setNumberOfBooks(cursor.getLong(3));
                    categories.add(iUserCategory);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor stays null if openDatabase or rawQuery failed, so it is closed only when
            // it exists and is still open.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            releaseDatabase();
        }

        return categories;
    }


	/** This method returns the recently viewed books of a user that are not synced yet.
   *
	 * @param userID id of the user
	 * @return the books, most recently viewed first
	 */
  public ArrayList<IBook> getAllUnSyncedRecentlyViewedBooksByUserID(long userID) {
  	// Stays empty when the query or a later step throws; rows read before the failure are kept and
  	// returned with category fields not yet applied.
  	ArrayList<IBook> recentlyViewedBookList = new ArrayList<IBook>();
  	// Only mapping rows with isRecentlyViewed=1 and isRecentlyViewedSynced=0 are read, newest
  	// RecentlyViewedTimestamp first. The user id is a long concatenated into the text, so it can
  	// only add digits and a sign.
  	String sql = "SELECT Books.BookId,Books.ISBN,Books.Title," +
    "Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt," +
    "Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl," +
    "Books.bookThumbnail," +
    "Books.MaxNumOfHighlights," +
    "Books.MaxNumWords," +
    "Books.BookType," +
    "Books.BookDictID," +
    "Books.BookReadItemID," +
    "Books.BookFileSize," +
    "Books.BookAssetType," +
    "Books.mode," +
    "Books.Source," +
    "Books.filepath," +
    "Books.bookPageCount," +
    "Books.bookCollectionType," +
    "Books.bookCollectionTitle," +
    "Books.bookCollectionId," +
    "Books.bookCollectionThumbnail," +
    "Books.CopyrightYear," +
    "Books.SeriesTitle," +
    "Books.direction," +
    "Books.locale," +
    "Books.ARLevel," +
    "Books.LexileMeasure," +
    "Books.showFolio," +
    "Books.InterestLevel," +
    "Books.PublisherName," +
    "Books.metaDataPages," +
    "Books.CategoryName," +
    "Books.audioPreviewUrl," +
    "Books.skillLevel," +
    "Books.series," +
    "Books.publisher," +
    "Books.referenceID," +
    "Books.favourite," +
    "UsersAndBooksMapping.BookUserClassAssociated," +
    "UsersAndBooksMapping.BookDownloaded," +
    "UsersAndBooksMapping.BookUgcChangedStatus," +
    "UsersAndBooksMapping.BookClassLIST," +
    "UsersAndBooksMapping.BookChapterAccessList," +
    "UsersAndBooksMapping.RecentlyViewedTimestamp" +
	  " FROM UsersAndBooksMapping INNER JOIN " +
	  "Users ON (UsersAndBooksMapping." +
	  "UserID = " +
	  "Users.UserID) INNER JOIN " +
	  "Books ON (UsersAndBooksMapping." +
	  "BookId = Books" +
	  ".BookId) WHERE Users" +
	  ".UserID=" + userID + " AND " +
	  "UsersAndBooksMapping." +
	  "isRecentlyViewed=" +
    "1 AND UsersAndBooksMapping." +
    "isRecentlyViewedSynced=" +
    "0 ORDER BY UsersAndBooksMapping" +
    ".RecentlyViewedTimestamp DESC; ";

    // Paired with releaseDatabase() in the finally block, so every exit path, including an
    // exception, releases it.
    SQLiteDatabase mSqlLiteDb = openDatabase();

    try {
    // Column lookups below go by name, so any column read in the loop must also be in this SELECT
    // list.
    Cursor bookViewCursor = mSqlLiteDb.rawQuery(sql,null);
    while (bookViewCursor.moveToNext())
    {
      UserBookVO bookView = new UserBookVO();
      // Every book starts as NOT_STARTED here; the query reads no reading-state column.
      bookView.setCurrentState(BookState.NOT_STARTED);
      bookView.setBookID(bookViewCursor.getLong(bookViewCursor.getColumnIndex("BookId")));
      bookView.setBookISBN(bookViewCursor.getString(bookViewCursor.getColumnIndex("ISBN")));
      bookView.setBookTitle(bookViewCursor.getString(bookViewCursor.getColumnIndex("Title")));
      bookView.setDescription(bookViewCursor.getString(bookViewCursor.getColumnIndex("Description")));
      bookView.setAuthorName(bookViewCursor.getString(bookViewCursor.getColumnIndex("Author")));
      bookView.setDictionaryId(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookDictID")));
      bookView.setReadItemId(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookReadItemID")));
      bookView.setBookFileSize(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookFileSize")));
      // Category 0 is a placeholder until the category pass after this loop overwrites it, and
      // only for books with a positive category id.
      bookView.setCategoryID(0L);
      bookView.setPreviewUri(bookViewCursor.getString(bookViewCursor.getColumnIndex("PreviewUrl")));
      bookView.setThumbURI(bookViewCursor.getString(bookViewCursor.getColumnIndex("bookThumbnail")));
      // Flags are stored as integers; any value above 0 counts as true, so 0, negative values and
      // NULL (read as 0) count as false.
      bookView.setBookDownloaded(bookViewCursor.getInt(bookViewCursor.getColumnIndex("BookDownloaded"))> 0);
      bookView.setBookEncrypt(bookViewCursor.getInt(bookViewCursor.getColumnIndex("isEncrypt"))> 0);
      bookView.setUgcChangedStatus(bookViewCursor.getInt(bookViewCursor.getColumnIndex("BookUgcChangedStatus"))> 0);
      bookView.setPrepackedBook(bookViewCursor.getInt(bookViewCursor.getColumnIndex("Prepacked"))> 0);
      bookView.setPreviousBookVersion(bookViewCursor.getString(bookViewCursor.getColumnIndex("PreviousVersion")));
      bookView.setUpdatedBookVersion(bookViewCursor.getString(bookViewCursor.getColumnIndex("UpdatedVersion")));
      bookView.setClassAssociated(bookViewCursor.getInt(bookViewCursor.getColumnIndex("BookUserClassAssociated")) > 0);
      // Checks for a package file from ISBN and book id as a string, for example id 42 gives "42".
      bookView.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(bookView.getBookISBN(), bookView.getBookID()+""));
      bookView.setBookType(parseEBookType(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookType"))));
      bookView.setClassJsonList(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookClassLIST")));
      bookView.setBookChapterAccess(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookChapterAccessList")));
      
      // Optional columns are only copied when not NULL, so the object keeps its own default
      // instead of receiving a null or a 0 read from an empty cell.
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("BookAssetType"))) {
        bookView.setBookAssetType(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookAssetType")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("filepath"))) {
        bookView.setBookFilePath(bookViewCursor.getString(bookViewCursor.getColumnIndex("filepath")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("mode"))) {
        bookView.setBookMode(bookViewCursor.getString(bookViewCursor.getColumnIndex("mode")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("Source"))) {
        bookView.setBookSource(bookViewCursor.getString(bookViewCursor.getColumnIndex("Source")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("bookPageCount"))) {
        bookView.setBookPages(bookViewCursor.getInt(bookViewCursor.getColumnIndex("bookPageCount")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("bookCollectionId"))) {
        bookView.setBookCollectionID(bookViewCursor.getInt(bookViewCursor.getColumnIndex("bookCollectionId")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("bookCollectionType"))) {
        bookView.setBookCollectionType(bookViewCursor.getString(bookViewCursor.getColumnIndex("bookCollectionType")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("bookCollectionTitle"))) {
        bookView.setBookCollectionTitle(bookViewCursor.getString(bookViewCursor.getColumnIndex("bookCollectionTitle")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("bookCollectionThumbnail"))) {
        bookView.setBookCollectionThumbnail(bookViewCursor.getString(bookViewCursor.getColumnIndex("bookCollectionThumbnail")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("CopyrightYear"))) {
        bookView.setCopyRightYear(bookViewCursor.getString(bookViewCursor.getColumnIndex("CopyrightYear")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("SeriesTitle"))) {
        bookView.setSeriesTitle(bookViewCursor.getString(bookViewCursor.getColumnIndex("SeriesTitle")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("direction"))) {
        bookView.setDirection(bookViewCursor.getString(bookViewCursor.getColumnIndex("direction")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("locale"))) {
        bookView.setLanguage(bookViewCursor.getString(bookViewCursor.getColumnIndex("locale")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("ARLevel"))) {
        bookView.setARLevel(bookViewCursor.getString(bookViewCursor.getColumnIndex("ARLevel")));
      }

      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("LexileMeasure"))) {
        bookView.setLexileMeasure(bookViewCursor.getString(bookViewCursor.getColumnIndex("LexileMeasure")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("showFolio"))) {
        bookView.setShowFolio(bookViewCursor.getInt(bookViewCursor.getColumnIndex("showFolio")) > 0);
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("InterestLevel"))) {
        bookView.setInterestLevel(bookViewCursor.getString(bookViewCursor.getColumnIndex("InterestLevel")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("PublisherName"))) {
        bookView.setPublisherName(bookViewCursor.getString(bookViewCursor.getColumnIndex("PublisherName")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("metaDataPages"))) {
        bookView.setMetaDataPages(bookViewCursor.getString(bookViewCursor.getColumnIndex("metaDataPages")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("CategoryName"))) {
        // This name can be replaced later by the name from the Categories table when the book has
        // a positive category id.
        bookView.setCategoryName(bookViewCursor.getString(bookViewCursor.getColumnIndex("CategoryName")));
      } 
      
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("audioPreviewUrl"))) {
        bookView.setClientAudioPreviewUrl(bookViewCursor.getString(bookViewCursor.getColumnIndex("audioPreviewUrl")));
      } 
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("skillLevel"))) {
        bookView.setClientSkillLevel(bookViewCursor.getString(bookViewCursor.getColumnIndex("skillLevel")));
      } 
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("series"))) {
        bookView.setClientSeries(bookViewCursor.getString(bookViewCursor.getColumnIndex("series")));
      } 
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("publisher"))) {
        bookView.setClientPublisher(bookViewCursor.getString(bookViewCursor.getColumnIndex("publisher")));
      } 
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("referenceID"))) {
        bookView.setClientReferenceId(bookViewCursor.getString(bookViewCursor.getColumnIndex("referenceID")));
      }      
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("RecentlyViewedTimestamp"))) {
        bookView.setRecentlyViewTimeStamp(bookViewCursor.getString(bookViewCursor.getColumnIndex("RecentlyViewedTimestamp")));
      }
      
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("favourite"))) {
        bookView.setFavourite(bookViewCursor.getString(bookViewCursor.getColumnIndex("favourite")));
      }  
      // Applied after all single-column fields, so anything it sets is not overwritten by them.
      setClassListFromCursor(bookViewCursor, bookView);
      
      recentlyViewedBookList.add(bookView);
    }

    // Book id to category id. When a book is mapped to several categories, the row read last wins.
    Hashtable<Integer, Integer> bookIDCategoryIDMap = new Hashtable<Integer, Integer>();
	  // Category id to name; only the first name seen for an id is kept.
	  Hashtable<Integer, String> categoryIDNameMap = new Hashtable<Integer, String>();
    // Covers every category of the user, not just the books in the list above; books outside the
    // list are simply never looked up.
    Cursor categoryCursor = mSqlLiteDb.rawQuery("SELECT "
	                    + "Books.BookId,"
                      + "Categories.CategoryID,"
                      + "Categories.CategoryName"
                      + " FROM CategoriesAndBooksMapping INNER JOIN Categories"
                      + " ON (CategoriesAndBooksMapping.CategoryID=" + 
                      "Categories.CategoryID)"
                      + " INNER JOIN Books ON ("
                      + "CategoriesAndBooksMapping.BookId=Books" + 
                      ".BookId) WHERE Categories." + 
                      "UserID=" + userID, null);
    // An empty result leaves both maps empty and every book keeps category 0.
    if (categoryCursor.moveToNext()) {
      do {
		  
	     // Ids are read as strings and parsed into ints; a non-numeric or NULL value throws, which
	     // the outer catch swallows, leaving the list without category data.
	     bookIDCategoryIDMap.put(Integer.parseInt(categoryCursor.getString(categoryCursor.getColumnIndex("BookId"))), Integer.parseInt(categoryCursor.getString(categoryCursor.getColumnIndex("CategoryID"))));
         if(!categoryIDNameMap.containsKey(Integer.parseInt(categoryCursor.getString(categoryCursor.getColumnIndex("CategoryID"))))){
		  	 categoryIDNameMap.put(Integer.parseInt(categoryCursor.getString(categoryCursor.getColumnIndex("CategoryID"))), categoryCursor.getString(categoryCursor.getColumnIndex("CategoryName")));
         }
      } while (categoryCursor.moveToNext());      
    }
	  
    for (IBook userBookVO : recentlyViewedBookList) {
      // Book ids are longs but the map key is an int, so ids beyond int range are truncated before
      // lookup and may match another book or none.
      Integer categoryID = bookIDCategoryIDMap.get((int)userBookVO.getBookID());
      if(categoryID != null){
        String categoryName = categoryIDNameMap.get(categoryID);
        // A category id of 0 or below is ignored, so the book stays at category 0 with the name
        // read from the Books row.
        if(categoryID > 0){
          userBookVO.setCategoryID(categoryID.longValue());
          userBookVO.setCategoryName(categoryName);
        }
      }
    }
    }catch(Exception ex) {
      ex.printStackTrace();
    }finally {
      releaseDatabase();
    }

  	return recentlyViewedBookList;
  }



	public ArrayList<PageTrackingVO> getAnalayticsTrackingPages(long aUserID, long aBookID) {

		// Only this method locks on dbHandler, so it is serialised against other callers of this
		// method but not against the other reads here.
		synchronized (dbHandler) {

			ArrayList<PageTrackingVO> trackingVos = new ArrayList<PageTrackingVO>();

			Cursor lAnalyticsPageTrackingCursor = null;

			try {
				// Both IDs are longs, so the concatenated SQL can only contain digits and an
				// optional minus sign.
				String lAnalyticsTrackingQuery = "SELECT * FROM PageTracking WHERE userID = " + aUserID + " AND BookId = " + aBookID;

				lAnalyticsPageTrackingCursor = openDatabase().rawQuery(lAnalyticsTrackingQuery, null);

				if (lAnalyticsPageTrackingCursor.moveToFirst()) {

					do {

						PageTrackingVO trackingVO = new PageTrackingVO();
						trackingVO.setPageID(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor.getColumnIndex("pageID")));
						trackingVO.setDisplayNum(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor.getColumnIndex("folioID")));
						trackingVO.setDateTime(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("lastSyncedOn")));
						trackingVO.setmChapterID(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("ChapterID")));
						trackingVO.setmChapterName(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("ChapterName")));
						// Prepending "" turns a NULL column into the four-character text "null"
						// instead of a null reference.
						trackingVO.setmOpenTimeStamp("" + lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("OpenTimeStamp")));
						trackingVO.setTimeSpent(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("timeSpent")));
						// The raw resource column goes through parseLinks before it is stored, so
						// the stored text format must stay what parseLinks expects.
						trackingVO.setResourcesOpened(parseLinks(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("resource"))));
						trackingVO.setTotalImpHighlightDeleted(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("impHighLightDeletedCount")));
						trackingVO.setTotalNormalHighlightDeleted(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("normalHighLightDeleteCount")));
						trackingVO.setTotalImpHightlightCreated(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("impHighlightCreatedCount")));
						trackingVO.setTotalImpHighlightsShared(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("imphighlightSharedCount")));
						trackingVO.setTotalImpHighlightsReceived(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("imphighlightReceivedCount")));
						trackingVO.setTotalNormalHightlightCreated(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("normHighlightCreatedCount")));
						trackingVO.setTotalHighlightsShared(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("highlightSharedCount")));
						trackingVO.setTotalHighlightsReceived(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("highlightReceivedCount")));
						trackingVO.setTotalNotesCreated(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("noteCreatedCount")));
						trackingVO.setTotalNotesShared(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("noteSharedCount")));
						trackingVO.setTotalNotesDeleted(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("noteDeletedCount")));
						trackingVO.setTotalNotesReceived(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("noteReceivedCount")));
						trackingVos.add(trackingVO);
					} while (lAnalyticsPageTrackingCursor.moveToNext());
				}
			} catch (Exception e) {
				// the rows read so far are returned
			} finally {
				if (lAnalyticsPageTrackingCursor != null && !lAnalyticsPageTrackingCursor.isClosed()) {
					lAnalyticsPageTrackingCursor.close();
				}
				// Runs even after an exception, so the openDatabase() above is always matched by a
				// release.
				releaseDatabase();
			}

			return trackingVos;
		}
	}

	/**
	 * Builds a list of books in the given category for the user. Every entry is marked downloaded
	 * and gets an empty thumbnail URI.
	 */
	public ArrayList<IBook> getBookByCategoryID(long aUserID, long aCategoryID) {

		ArrayList<IBook> bookList = new ArrayList<IBook>();

		String selectQuery = "SELECT   IUsersAndBooksMapping.UBid,  CategoriesAndBooksMapping.CBid,  Books.BookId,  Books.Isbn,  Books.Title,  Books.Description,  Books.Author, "
				+ "Books.BookDictID, Books.BookReadItemID,CategoriesAndBooksMapping.CBid,IUsersAndBooksMapping.UBid,CategoriesAndBooksMapping.CategoryID FROM  IUsersAndBooksMapping "
				+ " INNER JOIN Users ON (IUsersAndBooksMapping.UserID = Users.UserID)  AND (Users.UserID = " + aUserID + ") "
				+ " INNER JOIN Categories ON (Users.UserID = Categories.UserID)  AND (Categories.CategoryID = " + aCategoryID + ") "
				+ " INNER JOIN CategoriesAndBooksMapping ON (Categories.CategoryID = CategoriesAndBooksMapping.CategoryID) "
				+ " INNER JOIN Books ON (CategoriesAndBooksMapping.BookId = Books.BookId)  AND (IUsersAndBooksMapping.BookId = Books.BookId)";

		SQLiteDatabase database = openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToNext()) {
				do {
					UserBookVO book = new UserBookVO();
					book.setBookID(cursor.getLong(0));
					book.setBookISBN(cursor.getString(1));
					book.setThumbURI("");
					book.setBookTitle(cursor.getString(2));

					book.setDictionaryId(cursor.getString(4));
					book.setReadItemId(cursor.getString(5));
					// Always true here, not read from the row.
					book.setBookDownloaded(true);
					book.setCategoryID(cursor.getLong(9));
					bookList.add(book);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseDatabase();
		}

		return bookList;
	}

	/**
	 * Appends to the caller's builder and returns that same builder. Each ID is followed by a
	 * comma, so books 12 and 40 give "12,40," and no match leaves the builder as it was.
	 */
	public StringBuilder getBookByCollectionId(RefreshCollectionVo aRfrshCollection, long aUserID, StringBuilder aStringBuilder) {
		String selectQuery = "SELECT Books.BookId FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) "
				+ "INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID=" + aUserID
				+ " AND Books.bookCollectionId=" + aRfrshCollection.getCollectionID() + " AND Books.bookCollectionTitle= ?";

		SQLiteDatabase database = openDatabase();
		Cursor cursor = null;
		try {

			// The title is bound as a parameter. String.valueOf turns a null title into the text
			// "null", which is then matched literally.
			cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(aRfrshCollection.getCollectionTitle()) });
			// appends every matching book ID followed by a comma
			if (cursor.moveToNext()) {
				do {
					aStringBuilder.append((cursor.getLong(cursor.getColumnIndex("BookId"))) + ",");
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		releaseDatabase();

		return aStringBuilder;
	}
	
	
	/**
	 * True when at least one mapping row exists for this user and book. False when there is none
	 * or the query fails.
	 */
	public boolean getBookDownloadStatus(long aUserID, long aBookID) {
		String selectQuery = "SELECT UsersAndBooksMapping.BookId FROM UsersAndBooksMapping WHERE UsersAndBooksMapping.UserID=" + aUserID
				+ " AND UsersAndBooksMapping.BookId = " + aBookID + ";";

		SQLiteDatabase database = openDatabase();
		boolean downloadStatus = false;
		Cursor cursor = null;
		try {

			cursor = database.rawQuery(selectQuery, null);
			// any matching row means the book is mapped to the user
			if (cursor.moveToNext()) {
				do {
					// Only the existence of a row matters here, so extra rows leave the result
					// unchanged.
					downloadStatus = true;
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseDatabase();
		}
		return downloadStatus;
	}

	/**
	 * Returns 0 when the book is missing or the query fails, which is indistinguishable from a
	 * stored 0.
	 */
	public int getBookFavouriteState(long aBookID) {
		int returnFavouritState = 0;

		Cursor cursor = null;

		try {

			String selectQuery = "SELECT favourite FROM Books WHERE BookId = " + aBookID;

			cursor = openDatabase().rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					// When several rows share the ID, the last one's value is kept.
					returnFavouritState = cursor.getInt(cursor.getColumnIndex("favourite"));

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}

		return returnFavouritState;
	}

	/**
	 * Returns null when no row exists or the query fails. Only the first row is read.
	 */
	public String getBookISBNForUGC(long aBookID) {
		SQLiteDatabase database = openDatabase();
		String aEbookISBN = null;
		Cursor lGetEbookISBNFromBooksTable = null;
		try {
			String getEbookISBNFromBookTable = "SELECT ISBN FROM Books WHERE BookId=" + aBookID;

			lGetEbookISBNFromBooksTable = database.rawQuery(getEbookISBNFromBookTable, null);

			if (lGetEbookISBNFromBooksTable.moveToFirst()) {
				aEbookISBN = lGetEbookISBNFromBooksTable.getString(lGetEbookISBNFromBooksTable.getColumnIndex("ISBN"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (lGetEbookISBNFromBooksTable != null && !lGetEbookISBNFromBooksTable.isClosed()) {
				lGetEbookISBNFromBooksTable.close();
			}
			releaseDatabase();
		}
		return aEbookISBN;
	}

	public int getBookMapingCount(long aBookId) {

		Cursor lDownloadCountCursor = null;

		int lBooKdownloadCount = 0;

		try {
			// A count query always yields exactly one row, so the result is 0, not missing, when
			// no downloaded mapping exists.
			String downloadCountQuery = "SELECT count(BookDownloaded) FROM UsersAndBooksMapping WHERE BookId='" + aBookId
					+ "' AND BookDownloaded= 1;";

			lDownloadCountCursor = openDatabase().rawQuery(downloadCountQuery, null);

			if (lDownloadCountCursor.moveToFirst()) {

				do {
					try {
						// The count is read as text and parsed. If parsing fails, the value stays
						// 0.
						lBooKdownloadCount = Integer.parseInt(lDownloadCountCursor.getString(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} while (lDownloadCountCursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (lDownloadCountCursor != null && !lDownloadCountCursor.isClosed()) {
				lDownloadCountCursor.close();
			}
			releaseDatabase();
		}
		return lBooKdownloadCount;

	}

	public BookMarkVO getBookMarkOnPage(long aUserID, String aFolioID, long aBookID) {

		// A fresh VO is returned even when nothing matches, so callers get an object with default
		// fields, never null.
		BookMarkVO bookMarkVO = new BookMarkVO();

		SQLiteDatabase database = openDatabase();

		// Rows whose mode is 'D' are left out, so only bookmarks that are not marked with that
		// mode are found.
		String getBookMarkOnPageQuery = "SELECT * FROM Bookmark WHERE UserID = " + aUserID + " AND folioID =? AND BookId =" + aBookID
				+ " AND mode != 'D';";

		Cursor getBookMarkOnPageCursor = null;

		try {

			getBookMarkOnPageCursor = database.rawQuery(getBookMarkOnPageQuery, new String[] { String.valueOf(aFolioID) });

			if (getBookMarkOnPageCursor.moveToFirst()) {
				// All matching rows write into the same VO, so when a page has several live
				// bookmarks the last readable row wins.
				do {

					try {

						bookMarkVO.setLocalID(getBookMarkOnPageCursor.getInt(getBookMarkOnPageCursor.getColumnIndex("bookmarkid")));
						bookMarkVO.setBookmarkTitle(getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("bookmarkname")));
						// parseInt throws on a NULL or non-numeric bookmarkUgcid. The fields after
						// this line then keep whatever the previous row, or the empty VO, held.
						bookMarkVO.setUGCID(Integer.parseInt(getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("bookmarkUgcid"))));
						getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("folioID"));
						// The folio ID comes from the argument, which the WHERE clause already
						// forces to equal the row's folioID.
						bookMarkVO.setFolioID(aFolioID);
						bookMarkVO.setBookmarkPageID(getBookMarkOnPageCursor.getInt(getBookMarkOnPageCursor.getColumnIndex("pageID")));
						bookMarkVO.setChapterID(getBookMarkOnPageCursor.getInt(getBookMarkOnPageCursor.getColumnIndex("bookmarkchapterid")));
						bookMarkVO.setChaptername(getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("bookmarkchaptername")));
						bookMarkVO.setMode(getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("mode")));
						bookMarkVO.setDateTime(getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("bookmarkdate")));
					} catch (Exception e) {
						// a row that cannot be read is skipped
					}

				} while (getBookMarkOnPageCursor.moveToNext());
			}

		} catch (Exception e) {
			// the bookmark read so far is returned
		} finally {
			if (getBookMarkOnPageCursor != null && !getBookMarkOnPageCursor.isClosed()) {
				getBookMarkOnPageCursor.close();
			}
			releaseDatabase();
		}
		return bookMarkVO;
	}

	/**
	 * Returns the details of the given book as mapped to the given user, or an
	 * empty UserBookVO when there is no such mapping.
	 */

	public UserBookVO getBooksByUserAndBookID(long aUserID, long aBookID) {

		// With no matching mapping, this empty VO is returned unchanged. Several rows would each
		// overwrite it, leaving the last one.
		UserBookVO userBook = new UserBookVO();

		String selectQuery = "SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,"
				+ "Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,"
				+ "Books.bookCollectionId,"
				+ "UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,"
				+ "UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp FROM " +

				"UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) " +

				"INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) " +

				"WHERE Users.UserID=" + aUserID + " AND UsersAndBooksMapping.BookId=" + aBookID;

		Cursor cursor = null;

		SQLiteDatabase itemsdatabase = openDatabase();

		try {
			cursor = itemsdatabase.rawQuery(selectQuery, null);

			if (cursor.moveToNext()) {
				do {
					// Every row starts from NOT_STARTED, and the state is not read from the
					// database.
					userBook.setCurrentState(BookState.NOT_STARTED);

					userBook.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
					userBook.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
					userBook.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
					userBook.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
					userBook.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
					userBook.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
					userBook.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
					userBook.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
					// bookCollectionId is read as an int and stored as the category ID.
					userBook.setCategoryID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
					userBook.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
					userBook.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));

					// Any stored value above zero counts as true, so 1 and 2 both mean downloaded.
					// Zero, negative and NULL (read as 0) mean false.
					userBook.setBookDownloaded((cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0));
					userBook.setBookEncrypt((cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0));
					userBook.setUgcChangedStatus((cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0));
					userBook.setPrepackedBook((cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0));

					userBook.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
					userBook.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
					userBook.setClassAssociated((cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0));
					// Must stay after setBookISBN and setBookID, because it reads both back from
					// the VO to look for the book's package file.
					userBook.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(userBook.getBookISBN(), "" + userBook.getBookID()));
					userBook.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
					userBook.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
					userBook.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));
					// A NULL timestamp leaves the VO's default in place instead of storing null.
					if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
						userBook.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
					}
					// Runs last, after the scalar fields of the same row are set.
					setClassListFromCursor(cursor, userBook);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		releaseDatabase();

		return userBook;
	}

	/**
	 * Lighter form of the lookup above: only the book ID and book type are filled in, and the VO
	 * stays empty when there is no mapping.
	 */
	public UserBookVO getBooksByUserAndBookIDN(long aUserID, long aBookID) {

		UserBookVO userBook = new UserBookVO();

		String selectQuery = "SELECT Books.BookId,Books.BookType FROM UsersAndBooksMapping"
				+ " INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) " +

				"INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) " +

				"WHERE Users.UserID=" + aUserID + " AND UsersAndBooksMapping.BookId=" + aBookID;

		Cursor cursor = null;

		SQLiteDatabase itemsdatabase = openDatabase();

		try {
			cursor = itemsdatabase.rawQuery(selectQuery, null);

			if (cursor.moveToNext()) {
				do {

					userBook.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));

					userBook.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		releaseDatabase();

		return userBook;
	}





	/**
	 * This method is used to get the book (along with all its relevant properties) from database for given user ID and eBook ID
	 *
	 * @param userId
	 * @param eBookId
	 * @return book object, empty if no matching book exists
	 */
	public UserBookVO getBooksByUserAndeBookID(long userId, long eBookId) {
		// A fresh object is returned when no row matches, so callers get an empty book rather than
		// null.
		UserBookVO book = new UserBookVO();

		String query = "SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.favourite,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID="
				+ userId
				+ " AND Books.ebookID=" + eBookId;
		SQLiteDatabase db = openDatabase();
		try {
			Cursor cursor = db.rawQuery(query, null);
			if (cursor.moveToNext()) {

				// Every row is written into the same object, so if several rows match, the fields
				// of the last row win.
				do {
					// The state is reset to NOT_STARTED on each read; it is not stored in these
					// columns.
					book.setCurrentState(BookState.NOT_STARTED);
					book.setBookID(cursor.getLong(cursor
							.getColumnIndex("BookId")));
					book.setBookISBN(cursor.getString(cursor
							.getColumnIndex("ISBN")));
					book.setBookTitle(cursor.getString(cursor
							.getColumnIndex("Title")));
					book.setDescription(cursor.getString(cursor
							.getColumnIndex("Description")));

					book.setAuthorName(cursor.getString(cursor
							.getColumnIndex("Author")));
					
					book.setDictionaryId(cursor.getString(cursor
							.getColumnIndex("BookDictID")));
					book.setReadItemId(cursor.getString(cursor
							.getColumnIndex("BookReadItemID")));
					book.setBookFileSize(cursor.getString(cursor
							.getColumnIndex("BookFileSize")));
					// The category ID is always 0 here, because this query does not join the
					// category tables.
					book.setCategoryID(0);
					book.setPreviewUri(cursor.getString(cursor
							.getColumnIndex("PreviewUrl")));
					book.setThumbURI(cursor.getString(cursor
							.getColumnIndex("bookThumbnail")));
					// Integer flag columns count as true for any value above 0, so 1 or 2 both
					// mean set.
					book.setBookDownloaded(cursor
							.getInt(cursor
									.getColumnIndex("BookDownloaded")) > 0 ? true
							: false);

					book.setBookEncrypt(cursor.getInt(cursor
							.getColumnIndex("isEncrypt")) > 0 ? true
							: false);
					book.setUgcChangedStatus((cursor.getInt(cursor
							.getColumnIndex("BookUgcChangedStatus"))) > 0);

					book.setPrepackedBook((cursor.getInt(cursor
							.getColumnIndex("Prepacked")) > 0) ? true
							: false);
					book.setPreviousBookVersion(cursor.getString(cursor
							.getColumnIndex("PreviousVersion")));
					book.setUpdatedBookVersion(cursor.getString(cursor
							.getColumnIndex("UpdatedVersion")));
					book.setClassAssociated((cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated"))>0 ? true : false));
					// Whether the package is present is checked on storage using the ISBN and the
					// book ID as text, so BookID must be set before this line.
					book.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(book.getBookISBN(),""+book.getBookID()));
					book.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
					book.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
					book.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));
					// Optional columns are read only when non-null, so a NULL leaves the object's
					// default instead of overwriting it.
					if(!cursor.isNull(cursor.getColumnIndex("BookAssetType")))
						book.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));
					if(!cursor.isNull(cursor.getColumnIndex("filepath")))
						book.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
					if(!cursor.isNull(cursor.getColumnIndex("mode")))
						book.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));
					if(!cursor.isNull(cursor.getColumnIndex("Source")))
						book.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));
					if(!cursor.isNull(cursor.getColumnIndex("bookPageCount")))
						book.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));
					if(!cursor.isNull(cursor.getColumnIndex("bookCollectionId")))
						book.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
					if(!cursor.isNull(cursor.getColumnIndex("bookCollectionType")))
						book.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));
					if(!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle")))
						book.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));
					if(!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail")))
						book.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));
					if(!cursor.isNull(cursor.getColumnIndex("CopyrightYear")))
						book.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));
					if(!cursor.isNull(cursor.getColumnIndex("SeriesTitle")))
						book.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));
					if(!cursor.isNull(cursor.getColumnIndex("direction")))
						book.setDirection(cursor.getString(cursor.getColumnIndex("direction")));
					if(!cursor.isNull(cursor.getColumnIndex("locale")))
						book.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));
					if(!cursor.isNull(cursor.getColumnIndex("ARLevel")))
						book.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));
					if(!cursor.isNull(cursor.getColumnIndex("LexileMeasure")))
						book.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));
					if(!cursor.isNull(cursor.getColumnIndex("showFolio")))
						book.setShowFolio((cursor.getInt(cursor.getColumnIndex("showFolio"))>0?true:false));
					if(!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
						book.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));
					if(!cursor.isNull(cursor.getColumnIndex("PublisherName")))
						book.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));
					if(!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
						book.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));
					if(!cursor.isNull(cursor.getColumnIndex("CategoryName")))
						book.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));					
					if(!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl")))
						book.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));					
					if(!cursor.isNull(cursor.getColumnIndex("skillLevel")))
						book.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));					
					if(!cursor.isNull(cursor.getColumnIndex("series")))
						book.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));					
					if(!cursor.isNull(cursor.getColumnIndex("publisher")))
						book.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));					
					if(!cursor.isNull(cursor.getColumnIndex("referenceID")))
					       book.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));					
					if(!cursor.isNull(cursor.getColumnIndex("favourite")))
						book.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));	
					if(!cursor.isNull(cursor.getColumnIndex("timestamp")))
						book.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
					
					// Class details are filled from the same row after the scalar fields are set.
					setClassListFromCursor(cursor, book);
					
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			// On any failure the partly filled book is still returned.
			e.printStackTrace();
		}
		releaseDatabase();
		return book;
	}

	/**
	 * This method is used to get the category of each book from database for given User ID
	 *
	 * @param userID
	 * @return table mapping each book ID to its category ID
	 */

	public Hashtable<Long, Long> getBooksWithCategory(long userID) {
		// A book linked to several categories keeps only the category from the last row read,
		// because put replaces the earlier value.
		Hashtable<Long, Long> bookHavingCategory = new Hashtable<Long, Long>();

		String query = "SELECT Books.BookId,Categories.CategoryID FROM CategoriesAndBooksMapping INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId) WHERE Categories.UserID="
				+ userID;
		SQLiteDatabase db = openDatabase();
		try {
			Cursor cursor = db.rawQuery(query, null);

			if (cursor.moveToNext()) {
				do {

						// Both IDs are read as text and parsed to long; a parse failure ends the
						// loop but keeps the entries already added.
						bookHavingCategory.put(Long.parseLong(cursor.getString(cursor
								.getColumnIndex("BookId"))),Long.parseLong(cursor.getString(cursor.getColumnIndex("CategoryID"))));
					
				} while (cursor.moveToNext());
			} 
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The release happens in finally, so it runs whether or not the query fails.
			releaseDatabase();
		}
		
		return bookHavingCategory;
	}
	
	/**
	 * Returns the CBid of the first mapping row for this category and book, or -1 when there is no
	 * such row or the query fails.
	 */
	public long getCategoryAndBookMapingID(long categoryID, long bookID){
		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
	  
		long cid = -1;
		String query = "SELECT * FROM CategoriesAndBooksMapping"
				+ " WHERE CategoryID="
				+ categoryID+ " AND BookId"
				+ "='" + bookID + "';";

		try {
			cursor = db.rawQuery(query, null);
		
			if (cursor.moveToFirst()) {
				cid = cursor.getInt(cursor.getColumnIndex("CBid"));
			} 
		} catch (Exception e) {
			return -1;
		} finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}
		return cid;
	}

	/**
	 * This method is used to get a category (excluding books relevant to it) with given name and user ID
	 *
	 * @param userId
	 * @param categoryName
	 * @return the Category object; left empty if category with given name and user ID does not exist in the database
	 */
	public UserCategoryVO getCategoryObjForCategory(long userId,
			String categoryName) {

		UserCategoryVO userCategoryVO = new UserCategoryVO();

		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
		try {
			// The name is compared with UPPER on both sides, so "Math" matches "MATH". The name is
			// passed as a bound argument.
			String query = "SELECT CategoryID,CategoryName,numberOfBooks FROM "
					+"Categories WHERE UPPER(CategoryName)"
					+" = UPPER(?) AND UserID="+userId+";";

			cursor = db.rawQuery(query, new String[] { categoryName });
			// Only the first matching row is used; with no match the object keeps its defaults.
			if(cursor.moveToFirst()){
				userCategoryVO.setCategoryId(cursor.getInt(
						cursor.getColumnIndex("CategoryID")));
				userCategoryVO.setCategoryName(cursor.getString(
						cursor.getColumnIndex("CategoryName")));
				userCategoryVO.setNumberOfBooks(cursor.getInt(
						cursor.getColumnIndex("numberOfBooks")));
			}
		} catch (Exception e) {

		} finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}
		return userCategoryVO;
	}

	/**
	 * This method is used to group the given books by category, in chunks of at most booksPerCategory books
	 *
	 * @param categoryListToDisplay
	 * @param listOfRecentBooks
	 * @param booksPerCategory
	 * @return list of category objects, each holding one chunk of books
	 */
	public ArrayList<UserCategoryVO> getCategoryWiseBookshelfCategoryVO(
			ArrayList<IUserCategory> categoryListToDisplay,
			ArrayList<IBook> listOfRecentBooks, int booksPerCategory) {
		ArrayList<UserCategoryVO> bookshelfCategoryVOList = new ArrayList<UserCategoryVO>();

		try {
			// Books are grouped by comparing category names without case and without surrounding
			// spaces, so " Art" and "art" fall into the same category.
			for (IUserCategory categoryVO : categoryListToDisplay) {

				int bookCount = 0;

				UserCategoryVO userCategoryVO = null;
				ArrayList<UserBookVO> bookList = new ArrayList<UserBookVO>();

				for (int i = 0; i < listOfRecentBooks.size(); i++) {
					IBook bookObj = listOfRecentBooks.get(i);

					if (categoryVO.getCatagoryName()
							.trim()
							.equalsIgnoreCase(
									bookObj.getCategoryName().trim())) {
						userCategoryVO = null;
						bookList.add((UserBookVO) bookObj);
						bookCount++;
						// A full chunk is closed when it reaches booksPerCategory, and a new list
						// starts. For example, with 3 per chunk, six matching books give two
						// chunks of 3.
						if (bookCount == booksPerCategory) {
							userCategoryVO = new UserCategoryVO();
							userCategoryVO.setCategoryName(categoryVO
									.getCatagoryName());
							userCategoryVO.setCategoryId(categoryVO
									.getCategoryId());
							userCategoryVO.setNumberOfBooks(categoryVO
									.getNumberOfBooks());
							userCategoryVO.setBooks(bookList);
							bookshelfCategoryVOList.add(userCategoryVO);
							bookList = new ArrayList<UserBookVO>();
							bookCount = 0;
							userCategoryVO = null;
						} else if (bookCount < booksPerCategory) {
							// A shorter chunk is closed here only when the current book is the
							// last element of the whole list.
							if (i == listOfRecentBooks.size() - 1) {
								userCategoryVO = new UserCategoryVO();
								userCategoryVO.setCategoryName(categoryVO
										.getCatagoryName());
								userCategoryVO.setCategoryId(categoryVO
										.getCategoryId());
								userCategoryVO.setNumberOfBooks(categoryVO
										.getNumberOfBooks());
								userCategoryVO.setBooks(bookList);
								bookshelfCategoryVOList.add(userCategoryVO);
								bookList = new ArrayList<UserBookVO>();
								bookCount = 0;
								userCategoryVO = null;
							}
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bookshelfCategoryVOList;
	}

	/**
	 * This method is used to get the dummy user (user ID -1) from database
	 *
	 * @return DummyUserVO object, left empty if it cannot be read
	 */
	public IUser getDummyUserVO() {
		UserVO users = new UserVO();
		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
		// The dummy user is the row stored with UserID -1.
		String selectUsersQuery = "SELECT * FROM Users"
				+ " WHERE UserID=-1";

		try {
			cursor = db.rawQuery(selectUsersQuery, null);

			if (cursor.moveToFirst()) {
				do {
					String pwd;
					users.setUserID(cursor.getLong(cursor
							.getColumnIndex("UserID")));
					users.setFirstName(cursor.getString(cursor
							.getColumnIndex("FirstName")));
					users.setLastName(cursor.getString(cursor
							.getColumnIndex("LastName")));

					// The display name is always null for this user, whatever is stored.
					users.setDisplayName(null);
					users.setEMail(cursor.getString(cursor
							.getColumnIndex("EMail")));
					users.setUserName(cursor.getString(cursor
							.getColumnIndex("UserName")));

					pwd = cursor.getString(cursor
							.getColumnIndex("Password"));
					// Passwords are stored encrypted in the table and decrypted here with the
					// database key constant.
					users.setUserPassword(Utils.DeCryptPassword(pwd, Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB));

					users.setRoleName(cursor.getString(cursor
							.getColumnIndex("RoleName")));
					users.setClientID(cursor.getString(cursor
							.getColumnIndex("ClientID")));
					users.setColor(cursor.getString(cursor
							.getColumnIndex("ColorCode")));
					users.setLogoUrl(cursor.getString(cursor
							.getColumnIndex("LogoURL")));
					users.setProfilePic(cursor.getString(cursor
							.getColumnIndex("ProfilePic")));
					users.setToken(cursor.getString(cursor
							.getColumnIndex("Token")));

					users.setClientAuthToken(cursor.getString(cursor
							.getColumnIndex("clientAuth")));

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		} finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}
		return users;
	}

	/**
	 * This method is used to split the given books into chunks of at most booksPerCategory books
	 * 
	 * @param bookList
	 * @param booksPerCategory
	 * @return list of category objects, each holding one chunk of books
	 */
	public ArrayList<UserCategoryVO> getFavouriteBooklist(ArrayList<IBook> bookList,
			int booksPerCategory) {
		ArrayList<UserCategoryVO> userCategoryVOList = new ArrayList<UserCategoryVO>();
		try {
			int bookCount = 0;
			ArrayList<UserBookVO> bookVOList = new ArrayList<UserBookVO>();
			// Books are split in list order. For example, 7 books with 3 per chunk give chunks of
			// 3, 3 and 1. An empty list gives an empty result.
			for (int i = 0; i < bookList.size(); i++) {
				UserBookVO bookObj = (UserBookVO) bookList.get(i);
				bookCount++;
				bookVOList.add(bookObj);
				// Name and ID of each chunk come from the last book placed in it, not from the
				// first.
				if (bookCount == booksPerCategory) {
					UserCategoryVO userCategoryVO = new UserCategoryVO();
					userCategoryVO.setCategoryName(bookList.get(i)
							.getCategoryName());
					userCategoryVO.setCategoryId(bookList.get(i)
							.getCategoryID());
					userCategoryVO.setBooks(bookVOList);
					userCategoryVOList.add(userCategoryVO);
					bookVOList = new ArrayList<UserBookVO>();
					bookCount = 0;
					userCategoryVO = null;
				} else if (bookCount < booksPerCategory) {
					// The trailing, shorter chunk is added when the loop reaches the final book.
					if (i == bookList.size() - 1) {
						UserCategoryVO userCategoryVO = new UserCategoryVO();
						userCategoryVO.setCategoryName(bookList.get(i)
								.getCategoryName());
						userCategoryVO.setCategoryId(bookList.get(i)
								.getCategoryID());
						userCategoryVO.setBooks(bookVOList);
						userCategoryVOList.add(userCategoryVO);
						bookVOList = new ArrayList<UserBookVO>();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userCategoryVOList;
	}

	/**
	 * This method is used to get the highlights (along with their relevant properties) on the given page from database for given user ID and book ID
	 * 
	 * @param UserId
	 * @param pageNo
	 * @param bookId
	 * @return
	 */
	public ArrayList<HighlightVO> getHighlighDataOnPage(long UserId,
			String pageNo, long bookId) {
		Cursor cursor = null;
		ArrayList<HighlightVO> highlightVOList = new ArrayList<HighlightVO>();

		// Only rows with actionTaken 'Y' and a mode other than 'D' are returned, oldest dateTime
		// first. The page is a bound argument.
		String query = "SELECT * FROM Highlight WHERE "
				+ "UserID = " + UserId + " AND "
				+ "folioID = ?"
				+ " AND actionTaken = 'Y"
				+ ( "' AND BookId") + " = " + bookId 
				+ " AND mode != '"+"D"+"' "+" order by "
				+ "dateTime;";
		SQLiteDatabase db = openDatabase();
		try {
			cursor = db.rawQuery(query, new String[] { pageNo });

			if (cursor.moveToFirst()) {
				do {
					// A row that fails to convert is skipped, so one bad row does not drop the
					// rest of the page.
					try {
						highlightVOList.add(readHighlight(cursor, UserId));
					} catch (Exception e) {

					}
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		} finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}
		return highlightVOList;
	}

	
	/**
	 * This method is used to get the count of highlights with x position 0 for given Book ID
	 * 
	 * @param BookId
	 * @return
	 */
	public int getHighlightCount(long BookId) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		try {
			// Only highlights with xPosition 0 are counted.
			String query = "SELECT count(highlightID) FROM Highlight WHERE BookId='"+BookId+"' AND xPosition= 0;";
			db = openDatabase();
			cursor = db.rawQuery(query, null);
			// The count query yields one row; its single column is parsed, and count stays 0 if
			// anything fails.
			if(cursor.moveToFirst())
			do {
				try {
					count = Integer.parseInt(cursor.getString(0));;   
				} catch (Exception e) {					
					e.printStackTrace();
				}
			} while(cursor.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();						
		} finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}
		return count;
	}


	/**
	 * Used to fetch the LAST SYNC TIME from DB.
	 * 
	 * @param userID
	 * @param bookID
	 * @return Last sync Time stamp
	 */
	public String getLastSyncedDateTime(long userID, long bookID) {

		String syncTimeStamp = "";
		String imageName = "";
		SQLiteDatabase db = openDatabase();
		String arr[] = { "Bookmark", "Highlight", "Pentool", "ActivityUserInput" };
		// One cursor variable is reused across all four queries; only the last one is closed in
		// the finally block.
		Cursor cur = null;
		try {
			// Each table gets its own newest lastSyncedOn, and the loop keeps the latest across
			// all four; the empty string is returned when none has one.
			for (String tableName : arr) {

				// The ids are concatenated into the SQL as numbers, while the table name comes
				// only from the fixed array above.
				cur = db.rawQuery("SELECT lastSyncedOn FROM " + tableName + " WHERE " + "UserID" + " = " + userID + " AND " + "BookId"
						+ " = " + bookID + " ORDER BY " + "DATETIME(" + "lastSyncedOn" + ") DESC LIMIT 1", null);
				// imageName is not reset per table, so a table with no rows carries the previous
				// table's value forward; this is harmless only because that value was already
				// compared.
				if (cur.moveToFirst()) {
					imageName = cur.getString(cur.getColumnIndex("lastSyncedOn"));
				}
				// Only a non-empty value can win, so a table with no rows for this user and book
				// leaves the running maximum untouched.
				if (imageName != null && imageName.length() > 0) {
					if (syncTimeStamp != null && syncTimeStamp.length() > 0) {
						SimpleDateFormat ISO8601DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						// The "<=" keeps the later table's value on a tie. The text is parsed as
						// "yyyy-MM-dd HH:mm:ss", so a value in another format throws, and the
						// catch then returns whatever maximum was built so far.
						if (ISO8601DATEFORMAT.parse(syncTimeStamp).compareTo(ISO8601DATEFORMAT.parse(imageName)) <= 0) {
							syncTimeStamp = imageName;
						}
					} else {
						syncTimeStamp = imageName;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			releaseDatabase();
		}
		return syncTimeStamp;
	}

	public int getLastVisitedPageID(int userID, int bookID) {
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		int pageNo = 1;
		try {
			cur = db.rawQuery("SELECT " + "BookLastVisitedPage" + "  FROM " + "UsersAndBooksMapping" + " WHERE " + "UserID" + " = " + userID
					+ " AND " + "BookId" + " = " + bookID + ";", null);
			if (cur.moveToFirst()) {
				pageNo = cur.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			releaseDatabase();
		}
		return pageNo;
	}

	public IUser getLogInUserVO() {
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		UserVO mUserVO = new UserVO();
		try {
			cur = db.rawQuery("SELECT * FROM " + "Users" + " WHERE " + "IsLogin" + "=1", null);
			if (cur.moveToFirst()) {
				// Each matching row overwrites the same UserVO, so with several rows flagged
				// IsLogin=1 the last one read wins. With none, an empty UserVO is returned, never
				// null.
				do {
					mUserVO.setUserID(cur.getLong(cur.getColumnIndex("UserID")));
					mUserVO.setFirstName(cur.getString(cur.getColumnIndex("FirstName")));
					mUserVO.setLastName(cur.getString(cur.getColumnIndex("LastName")));
					mUserVO.setDisplayName(null);
					mUserVO.setEMail(cur.getString(cur.getColumnIndex("EMail")));
					mUserVO.setUserName(cur.getString(cur.getColumnIndex("UserName")));
					// The stored password is decrypted with the fixed DB key before it goes into
					// the value object, so the returned object holds the decrypted form.
					String pass = Utils.DeCryptPassword(cur.getString(cur.getColumnIndex("Password")),
							Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB);
					mUserVO.setUserPassword(pass);
					mUserVO.setRoleName(cur.getString(cur.getColumnIndex("RoleName")));
					mUserVO.setClientID(cur.getString(cur.getColumnIndex("ClientID")));
					mUserVO.setColor(cur.getString(cur.getColumnIndex("ColorCode")));
					mUserVO.setLogoUrl(cur.getString(cur.getColumnIndex("LogoURL")));
					mUserVO.setProfilePic(cur.getString(cur.getColumnIndex("ProfilePic")));
					mUserVO.setToken(cur.getString(cur.getColumnIndex("Token")));
					mUserVO.setClientAuthToken(cur.getString(cur.getColumnIndex("clientAuth")));
					mUserVO.setClientUserType(cur.getString(cur.getColumnIndex("clientUserType")));
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			releaseDatabase();
		}
		return mUserVO;
	}


	/**
	 * data base query get logged in user by e-mail
	 */
	public IUser getLoggedUserByEmailID(String emailID) {
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		UserVO mUserVO = new UserVO();
		try {
			// The email is trimmed and bound as a parameter, and both sides go through UPPER, so
			// the match ignores case and surrounding spaces. A null emailID throws before the try
			// body can catch anything useful, because trim is called on it while the arguments are
			// built.
			cur = db.rawQuery("SELECT * FROM " + "Users" + " WHERE UPPER("
					+ "EMail" + ") = UPPER(?)", new String[] { emailID.trim() });
			if (cur.moveToFirst()) {
				do {
					mUserVO.setUserID(cur.getLong(cur
							.getColumnIndex("UserID")));
					mUserVO.setFirstName(cur.getString(cur
							.getColumnIndex("FirstName")));
					mUserVO.setLastName(cur.getString(cur
							.getColumnIndex("LastName")));
					mUserVO.setDisplayName(null);
					mUserVO.setEMail(cur.getString(cur
							.getColumnIndex("EMail")));
					mUserVO.setUserName(cur.getString(cur
							.getColumnIndex("UserName")));
					final String pass = cur.getString(cur
							.getColumnIndex("Password"));
					final String decriptPass = Utils
							.DeCryptPassword(
									pass,
									Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB);
					mUserVO.setUserPassword(decriptPass);
					mUserVO.setRoleName(cur.getString(cur
							.getColumnIndex("RoleName")));
					mUserVO.setClientID(cur.getString(cur
							.getColumnIndex("ClientID")));
					mUserVO.setColor(cur.getString(cur
							.getColumnIndex("ColorCode")));
					mUserVO.setLogoUrl(cur.getString(cur
							.getColumnIndex("LogoURL")));
					mUserVO.setProfilePic(cur.getString(cur
							.getColumnIndex("ProfilePic")));
					mUserVO.setToken(cur.getString(cur
							.getColumnIndex("Token")));
					mUserVO.setClientAuthToken(cur.getString(cur.
							getColumnIndex("clientAuth")));
					mUserVO.setClientUserType(cur.getString(cur.
							getColumnIndex("clientUserType")));
					
					// Only this lookup fills the start and expiry dates; getLogInUserVO leaves
					// them unset.
					mUserVO.setStartdate(cur.getString(cur
							.getColumnIndex("startdate")));
					mUserVO.setExpiryDate(cur.getString(cur
							.getColumnIndex("expirydate")));

				} while (cur.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			if (cur != null) {
				if (!cur.isClosed()) {
					cur.close();
				}
			}
			releaseDatabase();
		}
		return mUserVO;
	}

	public ArrayList<PentoolVO> getMarkersOnPage(long userID, String folioID,
			long bookID) {
		SQLiteDatabase db = openDatabase();
		ArrayList<PentoolVO> logEvents = new ArrayList<PentoolVO>();
		Cursor cur = null;
		// folioID is bound as a parameter, and rows whose mode is 'D' are left out.
		String sql = "SELECT * FROM " + "Pentool" + " WHERE " + "UserID" + " = "
				+ userID + " AND " + "folioID" + " = ?" + " AND "
				+ "BookId" + " = " + bookID + " AND mode != 'D';";
		try {
			cur = db.rawQuery(sql, new String[] { String.valueOf(folioID) });
			if (cur.moveToFirst()) {
				do {
					PentoolVO mPentoolVO = readPentool(cur);
					// Rows whose createdbyme column is 0 are flagged as not created by this user.
					// readPentool's result is dereferenced here before the null check below, so a
					// null result ends up in the swallowed catch and stops the loop.
					int createdByMe = cur.getInt(cur
							.getColumnIndex("createdbyme"));
					if (createdByMe == 0) {
						mPentoolVO.setCreatedbyME(false);
					}
					if(mPentoolVO!=null)
						logEvents.add(mPentoolVO);
				} while (cur.moveToNext());
			}

		} catch (Exception e) {

		} finally {
			if (cur != null) {
				if (!cur.isClosed()) {
					cur.close();
				}
			}
			releaseDatabase();
		}

		return logEvents;
	}

	public ArrayList<PentoolVO> getProtractorOnPage(long userID, String folioID,
			long bookID) {
		SQLiteDatabase db = openDatabase();
		ArrayList<PentoolVO> logEvents = new ArrayList<PentoolVO>();
		Cursor cur = null;
		// This statement text differs from getMarkersOnPage only after the first semicolon.
		String sql = "SELECT * FROM " + "Pentool" + " WHERE " + "UserID" + " = "
				+ userID + " AND " + "folioID" + " = ?" + " AND "
				+ "BookId" + " = " + bookID + " AND mode != 'D'; " + "AND"
				+ "isPentool" + " " + "0";
		try {
			cur = db.rawQuery(sql, new String[] { String.valueOf(folioID) });
			if (cur.moveToFirst()) {
				do {
					PentoolVO mPentoolVO = readPentool(cur);
					int createdByMe = cur.getInt(cur
							.getColumnIndex("createdbyme"));
					if (createdByMe == 0) {
						mPentoolVO.setCreatedbyME(false);
					}
					if(mPentoolVO!=null)
						logEvents.add(mPentoolVO);
				} while (cur.moveToNext());
			}

		} catch (Exception e) {

		} finally {
			if (cur != null) {
				if (!cur.isClosed()) {
					cur.close();
				}
			}
			releaseDatabase();
		}

		return logEvents;
	}

	public int getNewNoteShareData(long userID, long bookID) {
		SQLiteDatabase db = openDatabase();
		int newNoteCount = 0;
		// COUNT always returns exactly one row; any row whose actionTaken is not 'Y' counts, and a
		// parse failure leaves the count at 0.
		String selectQuery = "SELECT COUNT(actionTaken) FROM "
				+ "Highlight" + " WHERE " + "UserID" + "=" + userID + " AND "
				+ "BookId" + "=" + bookID + " AND " + "actionTaken"
				+ " != 'Y';";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					try {
						String string = cursor.getString(0);
						newNoteCount = Integer.parseInt(string);
					} catch (Exception e) {
					}
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}
		return newNoteCount;
	}
	

	public ArrayList<PentoolVO> getNonSyncedPenCollections(long userID, long bookID) {
		SQLiteDatabase db = openDatabase();
		ArrayList<PentoolVO> mArraylistPentoolVO=new  ArrayList<PentoolVO>();
		// doneClicked = 0 picks the pen collections still to be synced, whatever their mode.
		String selectQuery = "SELECT * FROM " + "Pentool" + " WHERE " + "UserID" + " = " + userID + " AND " + "BookId" + " = " + bookID + " AND " + "doneClicked" + " = 0 ";
		Cursor cur = null;
		try {
			cur = db.rawQuery(selectQuery, null);
			if (cur.moveToFirst()) {		
				do {
					PentoolVO mPentoolVO = readPentool(cur);
					int createdByMe = cur.getInt(cur.getColumnIndex("createdbyme"));
					if (createdByMe == 0) {
						mPentoolVO.setCreatedbyME(false);
					}
					if(mPentoolVO!=null){
						mArraylistPentoolVO.add(mPentoolVO);
					}	
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cur!=null && !cur.isClosed()) {
				cur.close();
			}
			releaseDatabase();
		}
		return mArraylistPentoolVO;
	}


	/**
	 * get matching scorm details from table
	 */
	public JSONArray getOfflineAllScorms(Context context, long mSCO_ID, JSONObject mCMICORE, String mCLASS_ID, String mDEVICE_ID, String mDEVICE_TYPE, long mBOOK_ID, boolean isSynced) {
		JSONArray jSONArray=new JSONArray();
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		// isSynced is concatenated from a Java boolean, so the SQL text gets "true" or "false",
		// not 0 or 1. cmicore is matched against JSONObject.toString(), so a stored string only
		// matches if its key order and formatting are identical.
		String selectQuery = "SELECT * FROM " + "ActivityScorm" + " WHERE " + "scormId" + " = '" + mSCO_ID + "' AND " + "cmicore" + " = ?" + " AND " + "classID" + " = ? AND " + "deviceID" + " = ? AND " + "deviceType" + " = ? AND " + "bookId" + " = '" + mBOOK_ID + "' AND " + "isSynced" + " = " + isSynced ;
		try {
			cur = db.rawQuery(selectQuery, new String[] { String.valueOf(mCMICORE), String.valueOf(mCLASS_ID),
					String.valueOf(mDEVICE_ID), String.valueOf(mDEVICE_TYPE) });
			if (cur.moveToFirst()) {
				do {
					JSONObject jSONObject=new JSONObject();
					jSONObject.put("scormID", cur.getLong(cur.getColumnIndex("scormId")));
					jSONObject.put("classID", cur.getString(cur.getColumnIndex("classID")));
					// A stored cmicore that is not valid JSON throws, and the catch returns only
					// the rows collected before that one.
					jSONObject.put("cmiCore", new JSONObject(cur.getString(cur.getColumnIndex("cmicore"))));
					jSONObject.put("bookID", cur.getLong(cur.getColumnIndex("bookId")));
					jSONObject.put("deviceID", cur.getString(cur.getColumnIndex("deviceID")));
					jSONObject.put("deviceType", cur.getString(cur.getColumnIndex("deviceType")));
					jSONArray.put(jSONObject);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			releaseDatabase();
		}
		return jSONArray;
	}
	
	/**
	 * get all non-synced scorm details from table
	 */
	public ArrayList<ScormVO> getOfflineScormVos() {
		JSONArray jSONArray=new JSONArray();
		SQLiteDatabase db = openDatabase();
		ArrayList<ScormVO> arrayList=new ArrayList<ScormVO>();
		Cursor cur = null;
		// isSynced = 0 selects every row not yet synced, for any user or book.
		String selectQuery = "SELECT * FROM " + "ActivityScorm" + " WHERE " + "isSynced" + " = " + " " + 0 + " " + " ;";
		try {
			cur = db.rawQuery(selectQuery, null);
			if (cur.moveToFirst()) {
				do {
					int index = cur.getColumnIndex("isSynced");
					// This uses the context field rather than a method argument.
					ScormVO scormVO=new ScormVO(context);
					scormVO.setmSCO_ID(cur.getLong(cur.getColumnIndex("scormId")));
					scormVO.setmCLASS_ID(cur.getString(cur.getColumnIndex("classID")));
					scormVO.setmCMICORE(new JSONObject(cur.getString(cur.getColumnIndex("cmicore"))));
					scormVO.setmBOOK_ID(cur.getLong(cur.getColumnIndex("bookId")));
					scormVO.setmDEVICE_ID(cur.getString(cur.getColumnIndex("deviceID")));
					scormVO.setmDEVICE_TYPE(cur.getString(cur.getColumnIndex("deviceType")));
					arrayList.add(scormVO);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cur!=null && !cur.isClosed()) {
				cur.close();
			}
			releaseDatabase();
		}
		return arrayList;
	}
	

	/**
	 * 
	 * @param userID
	 * @param bookID
	 * @return pen tool size, or 1 when none is stored
	 */
	public int getPenToolSize(int userID, int bookID) {
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		int lineSize = 0;
		try {
			cur = db.rawQuery("SELECT " + "BookPenToolSize" + "  FROM "
					+ "UsersAndBooksMapping" + " WHERE " + "UserID" + " = "
					+ userID + " AND " + "BookId" + " = " + bookID + ";", null);
			if (cur.moveToFirst()) {
				lineSize = cur.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (cur != null) {
				if (!cur.isClosed()) {
					cur.close();
				}
			}
			releaseDatabase();
		}
		// A stored size of 0, a missing row or a failed query all come back as 1, so callers never
		// receive a zero line width.
		return (lineSize == 0) ? 1 : lineSize;
	}
	
	
/**
 * Splits the books into groups of the given size, each wrapped in a category named after its last book.
 * @param allDownloadedBooks
 * @return
 */
	public ArrayList<UserCategoryVO> getRecentlyViewedNDownloadedBooksInCategoryVO(final ArrayList<IBook> allDownloadedBooks,int recent_book_count) {
		
		ArrayList<UserCategoryVO> categoryVOs = new ArrayList<UserCategoryVO>();
		try {
			int bookCount = 0;
			ArrayList<UserBookVO> categoryVOsBooks = new ArrayList<UserBookVO>();
			// Books are grouped in runs of recent_book_count, in list order. For example, 7 books
			// with a count of 3 give groups of 3, 3 and 1. Each group takes its category name and
			// id from the last book in it. A count of 0 or less produces no groups. Every element
			// must be a UserBookVO, otherwise the cast throws and the groups built so far are
			// returned.
			for (int i = 0; i < allDownloadedBooks.size(); i++) {
				bookCount++;
				categoryVOsBooks.add((UserBookVO) allDownloadedBooks.get(i));
				if (bookCount == recent_book_count) {
					UserCategoryVO userCategoryVO = new UserCategoryVO();
					userCategoryVO.setCategoryName(allDownloadedBooks.get(i)
							.getCategoryName());
					userCategoryVO.setCategoryId(allDownloadedBooks.get(i)
							.getCategoryID());
					userCategoryVO.setBooks(categoryVOsBooks);
					categoryVOs.add(userCategoryVO);
					bookCount = 0;
					categoryVOsBooks = new ArrayList<UserBookVO>();
				} else if (bookCount < recent_book_count) {
					// The trailing partial group is emitted only when the final index is reached.
					if (i == (allDownloadedBooks.size() - 1)) {
						UserCategoryVO userCategoryVO = new UserCategoryVO();
						userCategoryVO.setCategoryName(allDownloadedBooks.get(i)
								.getCategoryName());
						userCategoryVO.setCategoryId(allDownloadedBooks.get(i)
								.getCategoryID());
						userCategoryVO.setBooks(categoryVOsBooks);
						categoryVOs.add(userCategoryVO);
						bookCount = 0;
						categoryVOsBooks = new ArrayList<UserBookVO>();
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return categoryVOs;

	}
	
	
	public void getScormDetails() {
		SQLiteDatabase db = openDatabase();
		String selectQuery = "SELECT * FROM " + "ActivityScorm";
		Cursor cursor =db.rawQuery(selectQuery, null);
		// Every row is walked and concatenated into a local string that is never used. The cursor
		// is not closed here.
		if (cursor.getCount() != 0) {

			cursor.moveToFirst();
			do {
				String row = "";
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					row = row + " || " + cursor.getString(i);

				}
			}
			
			 while (cursor.moveToNext());

		}
		releaseDatabase();
	}
	/**
	 * get sub category from all downloded  book
	 * @param userBooks
	 * @param userServerCategoryResponse
	 * @return
	 */
	public ArrayList<UserCategoryVO> getSubCategoryBooksByCategoryVoOfUserID(String userID,final ArrayList<IBook> userBooks,ArrayList<IUserCategory> userServerCategoryResponse) {

		ArrayList<UserCategoryVO> categoryVOs = new ArrayList<UserCategoryVO>();
		try {

			// get category books
			for (IUserCategory iuserCategory : userServerCategoryResponse) {
				ArrayList<UserBookVO> categoryBooks = new ArrayList<UserBookVO>();
				ArrayList<IBook>	 resentapp=new ArrayList< IBook > ();
				//	get sub category books from user books
				for (int i = 0; i < userBooks.size(); i++) {
					// Book-to-category matching uses the sub-category name, trimmed and ignoring
					// case, so a book can land in several categories. A null sub-category name
					// throws and ends the loop, returning the categories built so far.
					if(iuserCategory.getSubCategoryName().trim().equalsIgnoreCase(userBooks.get(i).getSubCategoryName().trim()))
					{
						categoryBooks.add((UserBookVO) userBooks.get(i));

					}		
				}
				// Categories without any matching book are left out, but the number of books
				// recorded still comes from the server category, not from categoryBooks.size().
				if (categoryBooks.size() > 0) {
					UserCategoryVO userCategoryVO = new UserCategoryVO();
					userCategoryVO.setCategoryName(iuserCategory.getCatagoryName());
					userCategoryVO.setSubCategoryName(iuserCategory.getSubCategoryName());
					userCategoryVO.setCategoryId(iuserCategory.getCategoryId());
					userCategoryVO.setNumberOfBooks(iuserCategory.getNumberOfBooks());
					userCategoryVO.setBooks(categoryBooks);
					categoryVOs.add(userCategoryVO);
				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return categoryVOs;

	}
	



	/**
	 * This method is used to get total number of books in a category of the user
	 */

	public int getTotalNoOfBooksForCategory(long userId, String categoryName) {

		SQLiteDatabase db = this.openDatabase();
		Cursor cursor = null;
		int numberOfBooks = 0;
		try {
			// CategoryName is matched case-insensitively through UPPER on both sides and passed as
			// a bound argument; userId is concatenated directly, which is workable only because it
			// is a long.
			cursor = db.rawQuery("SELECT numberOfBooks FROM Categories WHERE UPPER(CategoryName) = UPPER(?) AND UserID=" + userId + ";", new String[] { String.valueOf(categoryName) });
			// With no matching category the count stays 0, so a missing category and an empty
			// category look the same to the caller.
			if (cursor.moveToFirst()) {
				numberOfBooks = cursor.getInt(cursor.getColumnIndex("numberOfBooks"));
			}
		} catch (Exception e) {
			// On any exception the method falls through and returns 0; the close here is repeated
			// by the finally block, which checks isClosed first.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			// Every path releases the database after openDatabase, so the two calls stay paired
			// even when the query throws.
			this.releaseDatabase();
		}
		return numberOfBooks;
	}

	/**
	 * This method is used to get total number of books in a sub category of the user
	 */

	public int getTotalNoOfBooksForSubCategory(long userId, String categoryName, String subCategoryName, String userType) {

		SQLiteDatabase db = this.openDatabase();
		Cursor cursor = null;
		int numberOfBooks = 0;
		try {
			// All three text filters compare case-insensitively; a row must match category, sub
			// category and user type at once.
			cursor = db.rawQuery("SELECT numberOfBooks FROM SubCategories WHERE UPPER(CategoryName) = UPPER(?) AND UPPER(SubCategoryName) = UPPER(?)"
					+ " AND UPPER(userType) = UPPER(?) AND UserID=" + userId + ";",
					new String[] { String.valueOf(categoryName), String.valueOf(subCategoryName), String.valueOf(userType) });
			if (cursor.moveToFirst()) {
				numberOfBooks = cursor.getInt(cursor.getColumnIndex("numberOfBooks"));
			}
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			this.releaseDatabase();
		}
		return numberOfBooks;
	}

	/**
	 * @return collection count of the book, or -1 if it is not found
	 */
	public long getTotalNoOfCollCountOfBook(long userID, long book_ID) {
		long collectionCountIfGroupColl = -1;
		Cursor cursor=null;
		// The join only requires the book to appear in UsersAndBooksMapping for some user; userID
		// is not used in the filter, and duplicate mappings yield several identical rows of which
		// only the first is read.
		String bookQuery = "SELECT Books.collectionCountIfGroupColl FROM UsersAndBooksMapping INNER JOIN Books ON (Books.BookId = UsersAndBooksMapping.BookId) WHERE Books.bookId=" + book_ID;
		SQLiteDatabase db = this.openDatabase();

		try {
			cursor = db.rawQuery(bookQuery, null);
			if (cursor.moveToFirst()) {
				// The column is read as int and widened to long; -1 is returned when no row
				// matches or the query fails.
				collectionCountIfGroupColl = cursor.getInt(cursor.getColumnIndex("collectionCountIfGroupColl"));
			}
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			this.releaseDatabase();
		}
		return collectionCountIfGroupColl;
	}

	/**
	 * Always returns an empty list.
	 */
	public ArrayList<IUserCategory> getUserBooksWithCategory(long userID) {
		return new ArrayList<IUserCategory>();
	}

	/**
	 * Returns the user's highlights of a book that are not marked deleted, ordered by date.
	 */
	public ArrayList<HighlightVO> getUserHighlighData(long userId, long bookID) {

		// Rows whose mode is 'D' are excluded, and dateTime ordering fixes the order of the
		// returned list.
		String selectQuery = "SELECT * FROM Highlight WHERE UserID = " + userId + " AND mode != 'D'"
				+ " AND BookId = " + bookID +"  order by dateTime;";
		SQLiteDatabase db = this.openDatabase();
		HighlightVO highlightVO;
		ArrayList<HighlightVO> highlightVOs = new ArrayList<HighlightVO>();
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, null);
			if(cursor.moveToFirst()) {
				do {
					// Clearing the reference first means a failed read of one row adds nothing for
					// that row.
					highlightVO = null;
					try {
						// A row that throws while being read is skipped, so the list can be
						// shorter than the number of matching rows.
						highlightVO = this.readHighlight(cursor, userId);
						highlightVOs.add(highlightVO);
					} catch (Exception e) {}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			this.releaseDatabase();
		}

		return highlightVOs;
	}

	/**
	 * Returns the settings of the first matching row; when none exists, or reading fails, a
	 * default UserSettingVO is returned rather than null.
	 */
	public UserSettingVO getUserSettings(long userId){
		UserSettingVO objUserSettingVO = new UserSettingVO();
		SQLiteDatabase db = this.openDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT *  FROM UsersSettings WHERE UserID=" + userId, null);
			if (cursor.moveToFirst()) {
				objUserSettingVO.setIsAudioMute(cursor.getString(cursor.getColumnIndex("audioMute")));
				objUserSettingVO.setPrivacyPolicyLinkUrl(cursor.getString(cursor.getColumnIndex("privacy_policy")));
				objUserSettingVO.setTermsAndConditionsLinkUrl(cursor.getString(cursor.getColumnIndex("terms_conditions")));
				objUserSettingVO.setBookshelfClientLogoUrl(cursor.getString(cursor.getColumnIndex("client_logoURL")));
				objUserSettingVO.setBookshelfInstituteLogoUrl(cursor.getString(cursor.getColumnIndex("institute_logoURL")));
				objUserSettingVO.setBookShelfBookshelfBack(cursor.getString(cursor.getColumnIndex("bookshelf_back")));
				objUserSettingVO.setBookShelfDownloadedArea(cursor.getString(cursor.getColumnIndex("bookshelf_downloaded_Area")));
				objUserSettingVO.setBookShelfFontColor(cursor.getString(cursor.getColumnIndex("bookshelf_font_color")));
				objUserSettingVO.setBookShelfFooter(cursor.getString(cursor.getColumnIndex("bookshelf_footer")));
				objUserSettingVO.setBookShelfHeader(cursor.getString(cursor.getColumnIndex("bookshelf_header")));
				objUserSettingVO.setBookShelfIconsColor(cursor.getString(cursor.getColumnIndex("bookshelf_icons_color")));
				objUserSettingVO.setBookShelfPoweredByKitaboo(cursor.getString(cursor.getColumnIndex("bookshelf_poweredByKitaboo")));
				objUserSettingVO.setBookShelfSubHeader(cursor.getString(cursor.getColumnIndex("bookshelf_sub_header")));
				objUserSettingVO.setBookShelfUsertxt(cursor.getString(cursor.getColumnIndex("usertxt")));
				// Flag columns count as enabled only when they hold exactly 1; 0, null or any
				// other number read as false.
				objUserSettingVO.setIsAnalyticsEnabled(cursor.getInt(cursor.getColumnIndex("analytic_enable")) == 1 ? true : false);
				objUserSettingVO.setIsAutoLogOffEnabled(cursor.getInt(cursor.getColumnIndex("auto_logoff_enable")) == 1 ? true : false);
				objUserSettingVO.setmNewBookShelfEnable(cursor.getInt(cursor.getColumnIndex("new_bookshelf_enable")) == 1 ? true : false);
				objUserSettingVO.setmOldBookShelfEnable(cursor.getInt(cursor.getColumnIndex("old_bookshelf_enable")) == 1 ? true : false);
				objUserSettingVO.setmBookmarkEnable(cursor.getInt(cursor.getColumnIndex("bookmark_enable")) == 1 ? true : false);
				objUserSettingVO.setIsHighlightEnabled(cursor.getInt(cursor.getColumnIndex("highlight_enable")) == 1 ? true : false);
				objUserSettingVO.setIsNoteEnabled(cursor.getInt(cursor.getColumnIndex("note_enable")) == 1 ? true : false);
				objUserSettingVO.setIsPenEnabled(cursor.getInt(cursor.getColumnIndex("pentool_enable")) == 1 ? true : false);
				objUserSettingVO.setIsSearchEnabled(cursor.getInt(cursor.getColumnIndex("search_enable")) == 1 ? true : false);
				objUserSettingVO.setIsTeacherPenToolReviewEnabled(cursor.getInt(cursor.getColumnIndex("teacher_review_enable")) == 1 ? true : false);
				objUserSettingVO.setIsStudentReviewEnabled(cursor.getInt(cursor.getColumnIndex("student_review_enable")) == 1 ? true : false);
				objUserSettingVO.setIsUgcShareEnabled(cursor.getInt(cursor.getColumnIndex("sharing_enable")) == 1 ? true : false);
				objUserSettingVO.setHighlightStudentStudentEnable(cursor.getInt(cursor.getColumnIndex("highlight_s_s_enable")) == 1 ? true : false);
				objUserSettingVO.setHighlightTeacherStudentEnable(cursor.getInt(cursor.getColumnIndex("highlight_t_s_enable")) == 1 ? true : false);
				objUserSettingVO.setNoteStudentStudentEnable(cursor.getInt(cursor.getColumnIndex("note_s_s_enable")) == 1 ? true : false);
				objUserSettingVO.setNoteTeacherStudentEnable(cursor.getInt(cursor.getColumnIndex("note_t_s_enable")) == 1 ? true : false);
				objUserSettingVO.setReaderMenuIconsColor(cursor.getString(cursor.getColumnIndex("reader_menu_icons_color")));
				objUserSettingVO.setReaderPanelSelection(cursor.getString(cursor.getColumnIndex("reader_panel_selection")));
				objUserSettingVO.setReaderMenuSelection(cursor.getString(cursor.getColumnIndex("reader_menu_selection")));
				objUserSettingVO.setReaderPanelHeader(cursor.getString(cursor.getColumnIndex("reader_panel_header")));
				objUserSettingVO.setReaderMenuNote(cursor.getString(cursor.getColumnIndex("reader_menu_note")));
				objUserSettingVO.setReaderTabSelection(cursor.getString(cursor.getColumnIndex("reader_tab_selection")));
				objUserSettingVO.setReaderFont(cursor.getString(cursor.getColumnIndex("reader_font")));
				objUserSettingVO.setReaderFooter(cursor.getString(cursor.getColumnIndex("reader_footer")));
				objUserSettingVO.setReaderSecondColoumn(cursor.getString(cursor.getColumnIndex("reader_second_coloumn")));
				objUserSettingVO.setReaderPoweredByKitaboo(cursor.getString(cursor.getColumnIndex("reader_poweredByKitaboo")));
				// A column missing from the table makes getColumnIndex return -1 and the read
				// throw, which abandons the remaining fields but keeps those already set.
				objUserSettingVO.set_reader_bookmark_selected_color(cursor.getString(cursor.getColumnIndex("reader_bookmark")));
			}
		}
		catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			this.releaseDatabase();
		}

		return objUserSettingVO;
	}

	public String getUserType(long userId) {

		UserVO userVO = new UserVO();
		SQLiteDatabase db = this.openDatabase();
		Cursor cursor = null;
		// Stays null when the user has no row or the query fails.
		String userType = null;
		try {
			String selectQuery = "SELECT clientUserType FROM Users WHERE UserID = " + userId;
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				// Every matching row is visited, so with duplicate UserID rows the last one read
				// decides the returned type.
				do {
					userType = cursor.getString(cursor.getColumnIndex("clientUserType"));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			this.releaseDatabase();
		}
		return userType;
	}

	/**
	 * Returns the held handler as is; it may be null if it was never assigned.
	 */
	public BookShelfDBHandler getdbObject() {
		return dbHandler;
	}




    /**
     * Inserts new books and updates already stored ones in a single transaction.
     *
     * @param booksList books to store
     * @param parentCategoryName value stored as BookParentCategoryName
     * @return false if storing the books failed
     */
    public boolean insertBooks(ArrayList<IBook> booksList, String parentCategoryName) {
        SQLiteDatabase mDB = openDatabase();
        // This map is a snapshot of every BookId already in Books, built before the transaction
        // starts. The non-flag branch uses it to choose between insert and update.
        SimpleArrayMap<Long, Boolean> insertedBooksBookIdMap = new SimpleArrayMap<>();

        Cursor cursor = null;

        // BookId, in same category and subcategory already exists
        int bookIdIfExists = -1;

        // First check already inserted BookId in Books Table
        try {
            String queryBookId = "SELECT BookId FROM Books";
            cursor = mDB.rawQuery(queryBookId, null);
            if (cursor.moveToFirst()) {
                do {
                    // The BookId is read as a string and parsed, so a stored value that is not
                    // numeric throws. The catch below then stops filling the map, and the books
                    // that were not read will be inserted instead of updated.
                    long statementBookId = Long.parseLong(cursor.getString(cursor.getColumnIndex("BookId")));
                    // Adding all bookId from Database in the Map
                    insertedBooksBookIdMap.put(statementBookId, true);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // If the snapshot query fails, the method still continues, and every book in the list
            // is treated as new.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }


        // One transaction covers all the inserts and updates, so the per-book statements are not
        // each committed on their own.
        mDB.beginTransaction();

        // Both statements are compiled once and reused for every book. After each execute,
        // clearBindings resets the positional values so nothing is carried over into the next row.
        SQLiteStatement insertBooksStatement = mDB.compileStatement("INSERT INTO Books (BookId,ISBN,Title,Description,Author,Prepacked,PreviewUrl,bookThumbnail,PreviousVersion,UpdatedVersion,BookType,BookDictID,BookReadItemID,BookAssetType,Source,mode,filepath,bookPageCount,bookCollectionType,bookCollectionId,bookCollectionTitle,bookCollectionThumbnail,MaxNumOfHighlights,MaxNumWords,CopyrightYear,SeriesTitle,direction,locale,ARLevel,LexileMeasure,showFolio,InterestLevel,PublisherName,metaDataPages,CategoryName,SubCategoryName,subject,series,referenceID,audioPreviewUrl,skillLevel,publisher,BookParentCategoryName,bookCode,ebookID,hasPreview,hasPrint,favourite,bookActive,testMode,reflow,publisherLogo,keywords,assignedOn,isEncrypt,epubEncryptionType) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, ?, ?, ?, ?, ?, ?, ?,?)");
        // The first SET value also writes BookId. It is bound to the same BookId used in the WHERE
        // clause, so the row keeps its key.
        SQLiteStatement updateBooksStatement = mDB.compileStatement("UPDATE Books SET BookId = ? ,ISBN = ? ,Title = ? ,Description = ? ,Author = ? ,Prepacked = ? ,PreviewUrl = ? ,PreviousVersion = ? ,BookType = ? ,BookDictID = ? ,BookReadItemID = ? ,BookAssetType = ? ,Source = ? ,mode = ? ,filepath = ? ,bookPageCount = ? ,bookCollectionType = ? ,bookCollectionId = ? ,bookCollectionTitle = ? ,bookCollectionThumbnail = ? ,MaxNumOfHighlights = ? ,MaxNumWords = ?,CopyrightYear = ?,SeriesTitle = ?,direction = ?,locale = ?,ARLevel = ?,LexileMeasure = ?,showFolio = ?,InterestLevel = ?,PublisherName = ?,metaDataPages = ?,CategoryName = ?,SubCategoryName = ?,subject = ?,series = ?,referenceID = ?,audioPreviewUrl = ?,skillLevel = ?,publisher = ?,BookParentCategoryName = ?,bookCode = ?,ebookID = ?,hasPreview = ?,hasPrint = ?,favourite = ?,bookActive = ?,testMode = ?,reflow = ?,publisherLogo = ?,keywords = ?,assignedOn = ?,isEncrypt = ?,epubEncryptionType = ? WHERE BookId = ?");
        try {


            // A resource flag picks the matching rule. When the flag is set, an existing row must
            // match on SubCategoryName, CategoryName and BookId. Otherwise, a matching BookId
            // alone is enough, taken from the snapshot read above.
            if (context.getResources().getBoolean(R.bool.is_ltpm_client)) {
                for (IBook book : booksList) {

                    // This query runs once per book, inside the open transaction, so a row
                    // inserted for an earlier book in the same list is already visible here.
                    String queryAlreadyExist = "SELECT BookId FROM Books WHERE SubCategoryName = ? AND CategoryName = ? AND BookId = ?;";
                    // String.valueOf turns a null category or subcategory into the text "null",
                    // which matches no stored row. Those books therefore always take the insert
                    // path.
                    String[] queryAlreadyExistArgs = new String[]{
                            String.valueOf(book.getSubCategoryName()),
                            String.valueOf(book.getCategoryName()),
                            String.valueOf(book.getBookID())};
                    try {
                        // Each lookup opens its cursor on a new openDatabase() handle rather than
                        // on mDB. The cursor is closed in the finally block below, whether or not
                        // the query succeeds.
                        cursor = openDatabase().rawQuery(queryAlreadyExist, queryAlreadyExistArgs);
                        if (cursor.moveToFirst()) {
                            do {
                                // Only whether a row was found matters. bookIdIfExists is used as
                                // a found flag, with -1 meaning no match, and the BookId value
                                // itself is never read afterwards.
                                bookIdIfExists = cursor.getInt(cursor.getColumnIndex("BookId"));

                            } while (cursor.moveToNext());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }

                    // No matching record, so inserting a new one
                    if (bookIdIfExists == -1) {
                        insertBooksStatement.bindLong(1, book.getBookID());
                        insertBooksStatement.bindString(2, book.getBookISBN());
                        insertBooksStatement.bindString(3, book.getBookTitle());
                        insertBooksStatement.bindString(4, book.getDescription());
                        insertBooksStatement.bindString(5, book.getAuthorName());
                        insertBooksStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                        // Optional text fields are stored as an empty string when null, because
                        // bindString does not accept null. Fields without this guard must be
                        // non-null, or the bind throws and the method returns false.
                        insertBooksStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        insertBooksStatement.bindString(8, book.getThumbURI());
                        // Positions 9 and 10 are both bound from the updated version, so a new row
                        // starts with PreviousVersion equal to UpdatedVersion.
                        insertBooksStatement.bindString(9, book.getUpdatedBookVersion());
                        insertBooksStatement.bindString(10, book.getUpdatedBookVersion());
                        // getBookType() must not be null, because toString() is called on it.
                        insertBooksStatement.bindString(11, book.getBookType().toString());
                        insertBooksStatement.bindString(12, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        insertBooksStatement.bindString(13, book.getReadItemId() != null ? book.getReadItemId() : "");
                        insertBooksStatement.bindString(14, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        insertBooksStatement.bindString(15, book.getBookSource() != null ? book.getBookSource() : "");
                        insertBooksStatement.bindString(16, book.getBookMode() != null ? book.getBookMode() : "");
                        insertBooksStatement.bindString(17, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        insertBooksStatement.bindLong(18, book.getBookPages());
                        insertBooksStatement.bindString(19, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                        insertBooksStatement.bindLong(20, book.getBookCollectionID());
                        insertBooksStatement.bindString(21, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        insertBooksStatement.bindString(22, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        insertBooksStatement.bindLong(23, book.getMaxHighlight());
                        insertBooksStatement.bindLong(24, book.getMaxWords());
                        insertBooksStatement.bindString(25, book.getCopyRightYear());
                        insertBooksStatement.bindString(26, book.getSeriesTitle());
                        insertBooksStatement.bindString(27, book.getDirection());
                        insertBooksStatement.bindString(28, book.getLanguage());
                        insertBooksStatement.bindString(29, book.getARLevel() != null ? book.getARLevel() : "");
                        insertBooksStatement.bindString(30, book.getLexileMeasure());
                        insertBooksStatement.bindLong(31, book.isShowFolio() ? 1 : 0);
                        insertBooksStatement.bindString(32, book.getInterestLevel());
                        insertBooksStatement.bindString(33, book.getPublisherName());
                        insertBooksStatement.bindString(34, book.getMetaDataPages());
                        insertBooksStatement.bindString(35, book.getCategoryName());
                        insertBooksStatement.bindString(36, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                        insertBooksStatement.bindString(37, book.getClientSeries() != null ? book.getClientSeries() : "");
                        insertBooksStatement.bindString(38, book.getClientReferenceId() != null ? book.getClientReferenceId() : "");
                        insertBooksStatement.bindString(39, book.getClientAudioPreviewUrl() != null ? book.getClientAudioPreviewUrl() : "");
                        insertBooksStatement.bindString(40, book.getClientSkillLevel() != null ? book.getClientSkillLevel() : "");
                        insertBooksStatement.bindString(41, book.getClientPublisher() != null ? book.getClientPublisher() : "");
                        // Every book in the call gets the same parent category, trimmed. If
                        // parentCategoryName is null, the first bind throws.
                        insertBooksStatement.bindString(42, parentCategoryName.trim());
                        insertBooksStatement.bindLong(43, book.getBookCode());
                        insertBooksStatement.bindLong(44, book.getEbookID());
                        insertBooksStatement.bindLong(45, book.isHasPreview() ? 1 : 0);
                        insertBooksStatement.bindLong(46, book.isHasPrint() ? 1 : 0);
                        insertBooksStatement.bindString(47, book.isFavourite() != null ? book.isFavourite() : "");
                        insertBooksStatement.bindLong(48, book.isBookActive() ? 1 : 0);
                        insertBooksStatement.bindString(49, book.getTestMode());
                        insertBooksStatement.bindString(50, book.getReflow());
                        insertBooksStatement.bindString(51, book.getPublisherLogo());
                        insertBooksStatement.bindString(52, book.getKeywords());
                        insertBooksStatement.bindString(53, book.getAssignedOn());
                        insertBooksStatement.bindString(54, book.getEpubEncryptionType());
                        insertBooksStatement.bindLong(55, book.isBookEncrypt() ? 1 : 0);
                        insertBooksStatement.execute();
                        insertBooksStatement.clearBindings();

                    } else {
                        // BookId already exists so updating existing record
                        updateBooksStatement.bindLong(1, book.getBookID());
                        updateBooksStatement.bindString(2, book.getBookISBN());
                        updateBooksStatement.bindString(3, book.getBookTitle());
                        updateBooksStatement.bindString(4, book.getDescription());
                        updateBooksStatement.bindString(5, book.getAuthorName());
                        updateBooksStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                        updateBooksStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        // On update, the updated version goes into PreviousVersion, and
                        // UpdatedVersion and bookThumbnail are left as they are.
                        updateBooksStatement.bindString(8, book.getUpdatedBookVersion());
                        updateBooksStatement.bindString(9, book.getBookType().toString());
                        updateBooksStatement.bindString(10, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        updateBooksStatement.bindString(11, book.getReadItemId() != null ? book.getReadItemId() : "");
                        updateBooksStatement.bindString(12, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        updateBooksStatement.bindString(13, book.getBookSource() != null ? book.getBookSource() : "");
                        updateBooksStatement.bindString(14, book.getBookMode() != null ? book.getBookMode() : "");
                        updateBooksStatement.bindString(15, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        updateBooksStatement.bindLong(16, book.getBookPages());
                        updateBooksStatement.bindString(17, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                        updateBooksStatement.bindLong(18, book.getBookCollectionID());
                        updateBooksStatement.bindString(19, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        updateBooksStatement.bindString(20, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        updateBooksStatement.bindLong(21, book.getMaxHighlight());
                        updateBooksStatement.bindLong(22, book.getMaxWords());
                        updateBooksStatement.bindString(23, book.getCopyRightYear());
                        updateBooksStatement.bindString(24, book.getSeriesTitle());
                        updateBooksStatement.bindString(25, book.getDirection());
                        updateBooksStatement.bindString(26, book.getLanguage());
                        updateBooksStatement.bindString(27, book.getARLevel() != null ? book.getARLevel() : "");
                        updateBooksStatement.bindString(28, book.getLexileMeasure());
                        updateBooksStatement.bindLong(29, book.isShowFolio() ? 1 : 0);
                        updateBooksStatement.bindString(30, book.getInterestLevel());
                        updateBooksStatement.bindString(31, book.getPublisherName());
                        updateBooksStatement.bindString(32, book.getMetaDataPages());
                        updateBooksStatement.bindString(33, book.getCategoryName());
                        updateBooksStatement.bindString(34, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                        updateBooksStatement.bindString(35, book.getClientSeries() != null ? book.getClientSeries() : "");
                        updateBooksStatement.bindString(36, book.getClientReferenceId() != null ? book.getClientReferenceId() : "");
                        updateBooksStatement.bindString(37, book.getClientAudioPreviewUrl() != null ? book.getClientAudioPreviewUrl() : "");
                        updateBooksStatement.bindString(38, book.getClientSkillLevel() != null ? book.getClientSkillLevel() : "");
                        updateBooksStatement.bindString(39, book.getClientPublisher() != null ? book.getClientPublisher() : "");
                        updateBooksStatement.bindString(40, parentCategoryName.trim());
                        updateBooksStatement.bindLong(41, book.getBookCode());
                        updateBooksStatement.bindLong(42, book.getEbookID());
                        updateBooksStatement.bindLong(43, book.isHasPreview() ? 1 : 0);
                        updateBooksStatement.bindLong(44, book.isHasPrint() ? 1 : 0);
                        updateBooksStatement.bindString(45, book.isFavourite() != null ? book.isFavourite() : "");
                        updateBooksStatement.bindLong(46, book.isBookActive() ? 1 : 0);
                        updateBooksStatement.bindString(47, book.getTestMode());
                        updateBooksStatement.bindString(48, book.getReflow());
                        updateBooksStatement.bindString(49, book.getPublisherLogo());
                        updateBooksStatement.bindString(50, book.getKeywords());
                        updateBooksStatement.bindString(51, book.getAssignedOn());
                        updateBooksStatement.bindLong(52, book.isBookEncrypt() ? 1 : 0);
                        updateBooksStatement.bindString(53, book.getEpubEncryptionType());


                        // This is the last placeholder, the BookId in the WHERE clause. It targets
                        // the row by BookId alone, even though the lookup also matched on
                        // category.
                        updateBooksStatement.bindLong(54, book.getBookID());
                        updateBooksStatement.execute();
                        updateBooksStatement.clearBindings();
                    }

                    // reset bookIdIfExists
                    bookIdIfExists = -1;


                }

            } else {
                for (IBook book : booksList) {
                    // A BookId that is missing from the map was not in the Books table when the
                    // method started, so the row is inserted. The map is filled only once, before
                    // the loop, so a BookId that appears twice in booksList reaches this branch
                    // both times.
                    if (insertedBooksBookIdMap.get(book.getBookID()) == null) {
                        insertBooksStatement.bindLong(1, book.getBookID());
                        insertBooksStatement.bindString(2, book.getBookISBN());
                        insertBooksStatement.bindString(3, book.getBookTitle());
                        insertBooksStatement.bindString(4, book.getDescription());
                        insertBooksStatement.bindString(5, book.getAuthorName());
                        insertBooksStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                        insertBooksStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        insertBooksStatement.bindString(8, book.getThumbURI());
                        insertBooksStatement.bindString(9, book.getUpdatedBookVersion());
                        insertBooksStatement.bindString(10, book.getUpdatedBookVersion());
                        insertBooksStatement.bindString(11, book.getBookType().toString());
                        insertBooksStatement.bindString(12, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        insertBooksStatement.bindString(13, book.getReadItemId() != null ? book.getReadItemId() : "");
                        insertBooksStatement.bindString(14, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        insertBooksStatement.bindString(15, book.getBookSource() != null ? book.getBookSource() : "");
                        insertBooksStatement.bindString(16, book.getBookMode() != null ? book.getBookMode() : "");
                        insertBooksStatement.bindString(17, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        insertBooksStatement.bindLong(18, book.getBookPages());
                        insertBooksStatement.bindString(19, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                        insertBooksStatement.bindLong(20, book.getBookCollectionID());
                        insertBooksStatement.bindString(21, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        insertBooksStatement.bindString(22, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        insertBooksStatement.bindLong(23, book.getMaxHighlight());
                        insertBooksStatement.bindLong(24, book.getMaxWords());
                        insertBooksStatement.bindString(25, book.getCopyRightYear());
                        insertBooksStatement.bindString(26, book.getSeriesTitle());
                        insertBooksStatement.bindString(27, book.getDirection());
                        insertBooksStatement.bindString(28, book.getLanguage());
                        insertBooksStatement.bindString(29, book.getARLevel() != null ? book.getARLevel() : "");
                        insertBooksStatement.bindString(30, book.getLexileMeasure());
                        insertBooksStatement.bindLong(31, book.isShowFolio() ? 1 : 0);
                        insertBooksStatement.bindString(32, book.getInterestLevel());
                        insertBooksStatement.bindString(33, book.getPublisherName());
                        insertBooksStatement.bindString(34, book.getMetaDataPages());
                        insertBooksStatement.bindString(35, book.getCategoryName());
                        insertBooksStatement.bindString(36, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                        // Only this branch stores subject, so every later position is shifted by
                        // one compared with the flag branch.
                        insertBooksStatement.bindString(37, book.getBookSubject() != null ? book.getBookSubject() : "");
                        insertBooksStatement.bindString(38, book.getClientSeries() != null ? book.getClientSeries() : "");
                        insertBooksStatement.bindString(39, book.getClientReferenceId() != null ? book.getClientReferenceId() : "");
                        insertBooksStatement.bindString(40, book.getClientAudioPreviewUrl() != null ? book.getClientAudioPreviewUrl() : "");
                        insertBooksStatement.bindString(41, book.getClientSkillLevel() != null ? book.getClientSkillLevel() : "");
                        insertBooksStatement.bindString(42, book.getClientPublisher() != null ? book.getClientPublisher() : "");
                        insertBooksStatement.bindString(43, parentCategoryName.trim());
                        insertBooksStatement.bindLong(44, book.getBookCode());
                        insertBooksStatement.bindLong(45, book.getEbookID());
                        insertBooksStatement.bindLong(46, book.isHasPreview() ? 1 : 0);
                        insertBooksStatement.bindLong(47, book.isHasPrint() ? 1 : 0);
                        insertBooksStatement.bindString(48, book.isFavourite() != null ? book.isFavourite() : "");
                        insertBooksStatement.bindLong(49, book.isBookActive() ? 1 : 0);
                        insertBooksStatement.bindString(50, book.getTestMode());
                        insertBooksStatement.bindString(51, book.getReflow());
                        insertBooksStatement.bindString(52, book.getPublisherLogo());
                        insertBooksStatement.bindString(53, book.getKeywords());
                        insertBooksStatement.bindString(54, book.getAssignedOn());
                        insertBooksStatement.bindLong(55, book.isBookEncrypt() ? 1 : 0);
                        insertBooksStatement.bindString(56, book.getEpubEncryptionType());

                        insertBooksStatement.execute();
                        insertBooksStatement.clearBindings();
                    } else if (insertedBooksBookIdMap.get(book.getBookID())) {
                        // BookId already exists so updating existing record
                        updateBooksStatement.bindLong(1, book.getBookID());
                        updateBooksStatement.bindString(2, book.getBookISBN());
                        updateBooksStatement.bindString(3, book.getBookTitle());
                        updateBooksStatement.bindString(4, book.getDescription());
                        updateBooksStatement.bindString(5, book.getAuthorName());
                        updateBooksStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                        updateBooksStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        updateBooksStatement.bindString(8, book.getUpdatedBookVersion());
                        updateBooksStatement.bindString(9, book.getBookType().toString());
                        updateBooksStatement.bindString(10, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        updateBooksStatement.bindString(11, book.getReadItemId() != null ? book.getReadItemId() : "");
                        updateBooksStatement.bindString(12, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        updateBooksStatement.bindString(13, book.getBookSource() != null ? book.getBookSource() : "");
                        updateBooksStatement.bindString(14, book.getBookMode() != null ? book.getBookMode() : "");
                        updateBooksStatement.bindString(15, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        updateBooksStatement.bindLong(16, book.getBookPages());
                        updateBooksStatement.bindString(17, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                        updateBooksStatement.bindLong(18, book.getBookCollectionID());
                        updateBooksStatement.bindString(19, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        updateBooksStatement.bindString(20, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        updateBooksStatement.bindLong(21, book.getMaxHighlight());
                        updateBooksStatement.bindLong(22, book.getMaxWords());
                        updateBooksStatement.bindString(23, book.getCopyRightYear());
                        updateBooksStatement.bindString(24, book.getSeriesTitle());
                        updateBooksStatement.bindString(25, book.getDirection());
                        updateBooksStatement.bindString(26, book.getLanguage());
                        updateBooksStatement.bindString(27, book.getARLevel() != null ? book.getARLevel() : "");
                        updateBooksStatement.bindString(28, book.getLexileMeasure());
                        updateBooksStatement.bindLong(29, book.isShowFolio() ? 1 : 0);
                        updateBooksStatement.bindString(30, book.getInterestLevel());
                        updateBooksStatement.bindString(31, book.getPublisherName());
                        updateBooksStatement.bindString(32, book.getMetaDataPages());
                        updateBooksStatement.bindString(33, book.getCategoryName());
                        updateBooksStatement.bindString(34, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                        updateBooksStatement.bindString(35, book.getBookSubject() != null ? book.getBookSubject() : "");
                        updateBooksStatement.bindString(36, book.getClientSeries() != null ? book.getClientSeries() : "");
                        updateBooksStatement.bindString(37, book.getClientReferenceId() != null ? book.getClientReferenceId() : "");
                        updateBooksStatement.bindString(38, book.getClientAudioPreviewUrl() != null ? book.getClientAudioPreviewUrl() : "");
                        updateBooksStatement.bindString(39, book.getClientSkillLevel() != null ? book.getClientSkillLevel() : "");
                        updateBooksStatement.bindString(40, book.getClientPublisher() != null ? book.getClientPublisher() : "");
                        updateBooksStatement.bindString(41, parentCategoryName.trim());
                        updateBooksStatement.bindLong(42, book.getBookCode());
                        updateBooksStatement.bindLong(43, book.getEbookID());
                        updateBooksStatement.bindLong(44, book.isHasPreview() ? 1 : 0);
                        updateBooksStatement.bindLong(45, book.isHasPrint() ? 1 : 0);
                        updateBooksStatement.bindString(46, book.isFavourite() != null ? book.isFavourite() : "");
                        updateBooksStatement.bindLong(47, book.isBookActive() ? 1 : 0);
                        updateBooksStatement.bindString(48, book.getTestMode());
                        updateBooksStatement.bindString(49, book.getReflow());
                        updateBooksStatement.bindString(50, book.getPublisherLogo());
                        updateBooksStatement.bindString(51, book.getKeywords());
                        updateBooksStatement.bindString(52, book.getAssignedOn());
                        updateBooksStatement.bindLong(53, book.isBookEncrypt() ? 1 : 0);
                        updateBooksStatement.bindString(54, book.getEpubEncryptionType());

                        // BookId for the WHERE clause
                        updateBooksStatement.bindLong(55, book.getBookID());

                        updateBooksStatement.execute();
                        updateBooksStatement.clearBindings();
                    }

                }
            }
        } catch (Exception e) {
            // When an exception occurs, the rest of the list is skipped and the caller receives
            // false. Resources are still released by the finally block.
            e.printStackTrace();
            return false;

        } finally {
            // The transaction is marked successful in the finally block, so any rows written
            // before an exception are committed rather than rolled back, even when the method
            // returns false.
            mDB.setTransactionSuccessful();
            mDB.endTransaction();
            // The statements are closed after the database handle is released, in every exit path,
            // including the early return false.
            releaseDatabase();
            insertBooksStatement.close();
            updateBooksStatement.close();
        }

        // The method returns true when the loop finishes, including when booksList is empty.
        return true;
    }



    /**
     * Category names are sorted naturally (so "Cat 2" precedes "Cat 10") unless the client
     * resource flag turns sorting off; the list passed in is sorted in place.
     */
    public void insertCategories(ArrayList<UserCategoryVO> pUserCategories, long pUserID, String pUserType) {
        if (!context.getResources().getBoolean(R.bool.is_ltpm_client)) {
            Collections.sort(pUserCategories, new AlphanumComparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    IUserCategory s1 = (IUserCategory) o1;
                    IUserCategory s2 = (IUserCategory) o2;
                    return super.compare(s1.getCatagoryName(), s2.getCatagoryName());
                }
            });
        }
        SQLiteDatabase db = openDatabase();
        try {
            for (UserCategoryVO ct : pUserCategories) {
                String strCategory = ct.getCatagoryName();

                // Null or empty names are skipped, so such entries never create a row.
                if (strCategory != null && !strCategory.isEmpty()) {

                    long lngCategoryID = isUserCategoryExistNew(db, pUserID, new StringBuilder(strCategory).toString(), pUserType);
                    // -1 from the lookup means no row for this name, user and type yet.
                    if (lngCategoryID == -1) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("CategoryName", new StringBuilder(strCategory).toString());
                        contentValues.put("UserID", pUserID);
                        contentValues.put("numberOfBooks", ct.getNumberOfBooks());
                        // A null user type is stored as an empty string so the column never holds
                        // null from this path.
                        contentValues.put("userType", pUserType != null ? pUserType : "");
                        db.insertWithOnConflict("Categories", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("CategoryName", new StringBuilder(strCategory).toString());
                        contentValues.put("UserID", pUserID);
                        contentValues.put("numberOfBooks", ct.getNumberOfBooks());
                        contentValues.put("userType", pUserType != null ? pUserType : "");
                        // The update matches on name and user only, not userType, so it can
                        // rewrite a row of another type for the same user; CONFLICT_IGNORE leaves
                        // the row as is if the change would break a constraint.
                        db.updateWithOnConflict("Categories", contentValues, "CategoryName=? AND UserID=?", new String[]{strCategory + "", String.valueOf(pUserID)}, SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            releaseDatabase();
        }
    }

    /**
     * Returns the existing mapping id when one exists, otherwise the new row id; -1 from the
     * insert means it failed.
     */
    public long insertCategoryBookMapping(long categoryID, long BookId) {
        long id = isCategoryAndBookMapingExists(categoryID, BookId);
        if (id != -1) {
            return id;
        } else {
            SQLiteDatabase db = openDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("CategoryID", categoryID);
                contentValues.put("BookId", BookId);
                id = db.insertWithOnConflict("CategoriesAndBooksMapping", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                releaseDatabase();
            }
        }
        return id;
    }

    /**
     * Updates the stored value when a row for this user and book exists, otherwise inserts one;
     * always returns true, even if the write threw.
     */
    public boolean insertHasingValue(long pUserID, long pBookID, String pHashingValue) {
        SQLiteDatabase db = openDatabase();
        try {

            if (isHasingValueExist(pUserID, pBookID)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("value", pHashingValue);
                db.updateWithOnConflict("Hashing", contentValues, "UserID=? AND BookId=?", new String[]{String.valueOf(pUserID), String.valueOf(pBookID)}, SQLiteDatabase.CONFLICT_IGNORE);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("value", pHashingValue);
                contentValues.put("UserID", pUserID);
                contentValues.put("BookId", pBookID);
                db.insertWithOnConflict("Hashing", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            releaseDatabase();
        }
        return true;

    }

    /**
     * Returns the new row id, -1 if the insert failed, or 0 if an exception stopped it before the
     * insert returned.
     */
    public long insertJWTokenDetails(JWTokenResponseVO rep) {
        long id = 0;
        String userType = rep.getUserType();
        String readerPageMode = rep.getReaderPageMode();
        String readerScrollingMode = rep.getReaderScrollingMode();
        String readerNightMode = rep.getReaderNightMode();
        String readerReadingMode = rep.getReaderReadingMode();
        SQLiteDatabase db = openDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("userType", userType);
            contentValues.put("readerPageMode", readerPageMode);
            contentValues.put("readerScrollingMode", readerScrollingMode);
            contentValues.put("readerNightMode", readerNightMode);
            contentValues.put("readerReadingMode", readerReadingMode);
            id = db.insertWithOnConflict("JWTokenDetails", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            releaseDatabase();
        }
        return id;
    }

    /**
     * Inserts new books and updates known ones in one transaction; returns false if any row
     * failed, though earlier rows stay committed.
     */
    public boolean insertRecentlyViewedBooks(ArrayList<IBook> pRecentlyViewedBooks) {
        boolean isInserted = true;
        SQLiteStatement insertStatement;
        SQLiteStatement updateStatement;
        SQLiteDatabase db = openDatabase();
        // IDs of books already stored, so each book is either inserted or updated
        SimpleArrayMap<Long, Boolean> bookIDExistMap = new SimpleArrayMap<>();
        Cursor cursor = null;
        try {

            // Every existing BookId is loaded up front so the loop needs no per-book lookup; a
            // book present twice in the list is inserted for the first copy and, because the map
            // is not updated, inserted again for the second.
            String rawQuery = "SELECT BookId FROM Books";
            cursor = db.rawQuery(rawQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String bookId = cursor.getString(cursor.getColumnIndex("BookId"));
                    bookIDExistMap.put(Long.parseLong(bookId), true);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        db.beginTransaction();
        // Column order must match the bind indexes below: 51 placeholders, with index 8
        // (bookThumbnail) and 9 (PreviousVersion) both filled in the loop; adding a column means
        // adding a "?" and shifting every later index.
        insertStatement = db.compileStatement("INSERT INTO Books (BookId,ISBN,Title,Description,Author,Prepacked,PreviewUrl,bookThumbnail,PreviousVersion,UpdatedVersion,BookType,BookDictID,BookReadItemID,BookAssetType,Source,mode,filepath,bookPageCount,bookCollectionType,bookCollectionId,bookCollectionTitle,bookCollectionThumbnail,MaxNumOfHighlights,MaxNumWords,CopyrightYear,SeriesTitle,direction,locale,ARLevel,LexileMeasure,showFolio,InterestLevel,PublisherName,metaDataPages,CategoryName,SubCategoryName,subject,BookParentCategoryName,bookCode,ebookID,hasPreview,hasPrint,favourite,bookActive,testMode,reflow,publisherLogo,keywords,assignedOn,isEncrypt,epubEncryptionType) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // Unlike the insert, this statement leaves bookThumbnail and PreviousVersion unchanged, so
        // its indexes run two behind the insert's from UpdatedVersion onward; the 50th parameter
        // is the WHERE BookId.
        updateStatement = db.compileStatement("UPDATE Books SET BookId = ? ,ISBN = ? ,Title = ? ,Description = ? ,Author = ? ,Prepacked = ? ,PreviewUrl = ? ,UpdatedVersion = ? ,BookType = ? ,BookDictID = ? ,BookReadItemID = ? ,BookAssetType = ? ,Source = ? ,mode = ? ,filepath = ? ,bookPageCount = ? ,bookCollectionType = ? ,bookCollectionId = ? ,bookCollectionTitle = ? ,bookCollectionThumbnail = ? ,MaxNumOfHighlights = ? ,MaxNumWords = ?,CopyrightYear = ?,SeriesTitle = ?,direction = ?,locale = ?,ARLevel = ?,LexileMeasure = ?,showFolio = ?,InterestLevel = ?,PublisherName = ?,metaDataPages = ?,CategoryName = ?,SubCategoryName = ?,subject = ?,BookParentCategoryName = ?,bookCode = ?,ebookID = ?,hasPreview = ?,hasPrint = ?,favourite = ?,bookActive = ?,testMode = ?,reflow = ?,publisherLogo = ?,keywords = ?,assignedOn = ?,isEncrypt = ?,epubEncryptionType = ? WHERE BookId = ?");
        try {
            for (IBook book : pRecentlyViewedBooks) {
                String categoryName;
                if (book.getBookCollectionType() != null && book.getBookCollectionType().equalsIgnoreCase("GROUP_COLLECTION")) {
                    categoryName = book.getBookCollectionTitle();
                } else {
                    categoryName = book.getCategoryName();
                }
                // A null result means the book is not yet stored; only true is ever put into the
                // map, so every hit takes the update path.
                Object isBookExist = bookIDExistMap.get(book.getBookID());
                if (isBookExist == null) {

                    insertStatement.bindLong(1, book.getBookID());
                    insertStatement.bindString(2, book.getBookISBN() != null ? book.getBookISBN() : "");
                    insertStatement.bindString(3, book.getBookTitle());
                    insertStatement.bindString(4, book.getDescription());
                    insertStatement.bindString(5, book.getAuthorName());
                    insertStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                    insertStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                    insertStatement.bindString(8, book.getThumbURI());
                    // PreviousVersion is seeded with the updated version, so a freshly inserted
                    // book starts with both version columns equal.
                    insertStatement.bindString(9, book.getUpdatedBookVersion());
                    insertStatement.bindString(10, book.getUpdatedBookVersion());
                    insertStatement.bindString(11, book.getBookType().toString());
                    insertStatement.bindString(12, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                    insertStatement.bindString(13, book.getReadItemId() != null ? book.getReadItemId() : "");
                    insertStatement.bindString(14, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                    insertStatement.bindString(15, book.getBookSource() != null ? book.getBookSource() : "");
                    insertStatement.bindString(16, book.getBookMode() != null ? book.getBookMode() : "");
                    insertStatement.bindString(17, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                    insertStatement.bindLong(18, book.getBookPages());
                    insertStatement.bindString(19, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                    insertStatement.bindLong(20, book.getBookCollectionID());
                    insertStatement.bindString(21, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                    insertStatement.bindString(22, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                    insertStatement.bindLong(23, book.getMaxHighlight());
                    insertStatement.bindLong(24, book.getMaxWords());
                    insertStatement.bindString(25, book.getCopyRightYear());
                    insertStatement.bindString(26, book.getSeriesTitle());
                    insertStatement.bindString(27, book.getDirection());
                    insertStatement.bindString(28, book.getLanguage());
                    insertStatement.bindString(29, book.getARLevel() != null ? book.getARLevel() : "");
                    insertStatement.bindString(30, book.getLexileMeasure());
                    insertStatement.bindLong(31, book.isShowFolio() ? 1 : 0);
                    insertStatement.bindString(32, book.getInterestLevel());
                    insertStatement.bindString(33, book.getPublisherName());
                    insertStatement.bindString(34, book.getMetaDataPages());
                    insertStatement.bindString(35, book.getCategoryName());
                    insertStatement.bindString(36, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                    insertStatement.bindString(37, book.getBookSubject() != null ? book.getBookSubject() : "");
                    // trim() never returns null, so this check never picks the empty string; a
                    // null categoryName throws here and ends the whole batch.
                    insertStatement.bindString(38, categoryName.trim() != null ? categoryName.trim() : "");
                    insertStatement.bindLong(39, book.getBookCode());
                    insertStatement.bindLong(40, book.getEbookID());
                    insertStatement.bindLong(41, book.isHasPreview() ? 1 : 0);
                    insertStatement.bindLong(42, book.isHasPrint() ? 1 : 0);
                    insertStatement.bindString(43, book.isFavourite() != null ? book.isFavourite() : "");
                    insertStatement.bindLong(44, book.isBookActive() ? 1 : 0);
                    insertStatement.bindString(45, book.getTestMode());
                    insertStatement.bindString(46, book.getReflow());
                    insertStatement.bindString(47, book.getPublisherLogo());
                    insertStatement.bindString(48, book.getKeywords());
                    insertStatement.bindString(49, book.getAssignedOn());
                    insertStatement.bindLong(50, (book.isBookEncrypt() ? 1 : 0));
                    insertStatement.bindString(51, book.getEpubEncryptionType());
                    insertStatement.execute();
                    // Bindings are cleared after each row so a value from one book cannot carry
                    // over into the next one reusing the compiled statement.
                    insertStatement.clearBindings();
                } else {

                    boolean booll = bookIDExistMap.get(book.getBookID());

                    if (booll) {
                        updateStatement.bindLong(1, book.getBookID());
                        updateStatement.bindString(2, book.getBookISBN() != null ? book.getBookISBN() : "");
                        updateStatement.bindString(3, book.getBookTitle());
                        updateStatement.bindString(4, book.getDescription());
                        updateStatement.bindString(5, book.getAuthorName());
                        updateStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                        updateStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        updateStatement.bindString(8, book.getUpdatedBookVersion());
                        updateStatement.bindString(9, book.getBookType().toString());
                        updateStatement.bindString(10, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        updateStatement.bindString(11, book.getReadItemId() != null ? book.getReadItemId() : "");
                        updateStatement.bindString(12, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        updateStatement.bindString(13, book.getBookSource() != null ? book.getBookSource() : "");
                        updateStatement.bindString(14, book.getBookMode() != null ? book.getBookMode() : "");
                        updateStatement.bindString(15, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        updateStatement.bindLong(16, book.getBookPages());
                        updateStatement.bindString(17, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                        updateStatement.bindLong(18, book.getBookCollectionID());
                        updateStatement.bindString(19, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        updateStatement.bindString(20, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        updateStatement.bindLong(21, book.getMaxHighlight());
                        updateStatement.bindLong(22, book.getMaxWords());
                        updateStatement.bindString(23, book.getCopyRightYear());
                        updateStatement.bindString(24, book.getSeriesTitle());
                        updateStatement.bindString(25, book.getDirection());
                        updateStatement.bindString(26, book.getLanguage());
                        updateStatement.bindString(27, book.getARLevel() != null ? book.getARLevel() : "");
                        updateStatement.bindString(28, book.getLexileMeasure());
                        updateStatement.bindLong(29, book.isShowFolio() ? 1 : 0);
                        updateStatement.bindString(30, book.getInterestLevel());
                        updateStatement.bindString(31, book.getPublisherName());
                        updateStatement.bindString(32, book.getMetaDataPages());
                        updateStatement.bindString(33, book.getCategoryName());
                        updateStatement.bindString(34, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                        updateStatement.bindString(35, book.getBookSubject() != null ? book.getBookSubject() : "");
                        updateStatement.bindString(36, categoryName.trim() != null ? categoryName.trim() : "");
                        updateStatement.bindLong(37, book.getBookCode());
                        updateStatement.bindLong(38, book.getEbookID());
                        updateStatement.bindLong(39, book.isHasPreview() ? 1 : 0);
                        updateStatement.bindLong(40, book.isHasPrint() ? 1 : 0);
                        updateStatement.bindString(41, book.isFavourite() != null ? book.isFavourite() : "");
                        updateStatement.bindLong(42, book.isBookActive() ? 1 : 0);
                        updateStatement.bindString(43, book.getTestMode());
                        updateStatement.bindString(44, book.getReflow());
                        updateStatement.bindString(45, book.getPublisherLogo());
                        updateStatement.bindString(46, book.getKeywords());
                        updateStatement.bindString(47, book.getAssignedOn());
                        updateStatement.bindLong(48, (book.isBookEncrypt() ? 1 : 0));
                        updateStatement.bindString(49, book.getEpubEncryptionType());
                        updateStatement.bindLong(50, book.getBookID());
                        updateStatement.execute();
                        updateStatement.clearBindings();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            isInserted = false;
        } finally {
            // The transaction is always marked successful, even after an exception, so rows
            // written before a failure are committed and the false return does not mean nothing
            // was stored.
            db.setTransactionSuccessful();
            db.endTransaction();
            releaseDatabase();
            // Statements are closed after the database is released; if compileStatement itself
            // threw, neither is assigned and the method exits before this block.
            insertStatement.close();
            updateStatement.close();
        }
        return isInserted;
    }

    /**
     * Returns early with any id found by the unsynced lookup instead of inserting; otherwise the
     * new row id, or -1 when the insert is ignored or fails.
     */
    public long insertScorm(ScormVO pScorm) {
        long lngId = -1;
        long SCO_ID = pScorm.getmSCO_ID();
        // getmCMICORE() must not be null, since toString() is called on it before any check.
        String cMICORE = pScorm.getmCMICORE().toString();
        String CLASS_ID = pScorm.getmCLASS_ID();
        long BOOK_ID = pScorm.getmBOOK_ID();
        String DEVICE_ID = pScorm.getmDEVICE_ID();
        String DEVICE_TYPE = pScorm.getmDEVICE_TYPE();
        boolean IsSync = pScorm.ismIsSync();
        // The lookup key is the sync flag rendered as "true" or "false", not a numeric value.
        lngId = getUnsyncedScormSid(String.valueOf(pScorm.ismIsSync()));
        if (lngId != -1) {
            return lngId;
        } else {
            SQLiteDatabase db = openDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("scormId", SCO_ID);
                contentValues.put("cmicore", cMICORE);
                contentValues.put("classID", CLASS_ID);
                contentValues.put("BookId", BOOK_ID);
                contentValues.put("deviceID", DEVICE_ID);
                contentValues.put("deviceType", DEVICE_TYPE);
                contentValues.put("isSynced", IsSync ? 1 : 0);
                // CONFLICT_IGNORE makes a duplicate return -1 instead of replacing the stored row.
                lngId = db.insertWithOnConflict("ActivityScorm", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                releaseDatabase();
            }
        }
        return lngId;
    }

    /**
     * Adds sub-categories under one parent for a user in a single transaction; existing ones are
     * left untouched, and no counts are updated.
     */
    public void insertSubCategories(ArrayList<UserCategoryVO> pUserSubCategories, long pUserID, String pParnetCategoryName, String userType) {
        SQLiteDatabase db = openDatabase();
        SQLiteStatement refInsertStatement;
        try {
            // If an SQLException is thrown inside the loop, endTransaction is skipped, so the
            // transaction is left open while the database is released.
            db.beginTransaction();
            refInsertStatement = db.compileStatement("INSERT INTO SubCategories (CategoryName,SubCategoryName,numberOfBooks,userType,UserID) VALUES(?,?,?,?,?)");
            for (UserCategoryVO ct : pUserSubCategories) {
                String strSubCategory = ct.getSubCategoryName();
                if (strSubCategory != null && !strSubCategory.isEmpty()) {
                    long lngCategoryID = isUserSubCategoryExistNew(db, pUserID, new StringBuilder(strSubCategory).toString(), pParnetCategoryName, userType);
                    if (lngCategoryID == -1) {
                        // bindString rejects null, so the parent name and user type must not be
                        // null here.
                        refInsertStatement.bindString(1, pParnetCategoryName);
                        refInsertStatement.bindString(2, strSubCategory);
                        refInsertStatement.bindLong(3, ct.getNumberOfBooks());
                        refInsertStatement.bindString(4, userType);
                        refInsertStatement.bindLong(5, pUserID);
                        refInsertStatement.executeInsert();
                        refInsertStatement.clearBindings();
                    }
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();

            refInsertStatement.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            releaseDatabase();
        }

    }

    /**
     * Returns an existing mapping id when the lookup finds one; the stored row does not include
     * userType, which is only used by the lookup.
     */
    public long insertSubCategoryBookMapping(long pCategoryID, long pSubCategoryID, long BookId, String pCategoryName, String pSubCategoryName, String userType) {
        long id = isSubCategoryAndBookMapingExists(pCategoryID, pSubCategoryID, BookId, pCategoryName, pSubCategoryName, userType);
        if (id != -1) {
            return id;
        } else {
            SQLiteDatabase db = openDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("SubCategoryID", pSubCategoryID);
                contentValues.put("CategoryID", pCategoryID);
                contentValues.put("BookId", BookId);
                contentValues.put("CategoryName", pCategoryName);
                contentValues.put("SubCategoryName", pSubCategoryName);
                id = db.insertWithOnConflict("CategoriesAndBooksMapping", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                releaseDatabase();
            }
        }
        return id;
    }

    /**
     * Returns the existing id after a successful update, the new row id after an insert, or the
     * existing id anyway if the update reports failure.
     */
    public long insertUser(IUser pUser) {
        long id = isUserExists(pUser.getUserID());

        if (id != -1) {
            if (id != -1) {
                if (updateUser(id, pUser)) {
                    return id;
                }
            }
        } else {
            SQLiteDatabase db = openDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("UserID", pUser.getUserID());
                // The password is stored encrypted with the fixed key from Constants rather than
                // as given.
                contentValues.put("Password", Utils.EnCryptPassword(pUser.getPassword(), Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB));
                contentValues.put("ClientID", pUser.getClientID());
                contentValues.put("clientUserType", pUser.getClientUserType() != null ? pUser.getClientUserType() : "");
                contentValues.put("ColorCode", pUser.getColor());
                contentValues.put("LogoURL", pUser.getLogoUrl());
                contentValues.put("ProfilePic", pUser.getProfilePic());
                contentValues.put("FirstName", pUser.getFirstName());
                contentValues.put("LastName", pUser.getLastName());
                contentValues.put("EMail", pUser.getEMail());
                contentValues.put("UserName", pUser.getUserName());
                contentValues.put("RoleName", pUser.getRoleName());
                contentValues.put("Token", pUser.getToken());
                contentValues.put("clientAuth", pUser.getClientAuth());
                contentValues.put("startdate", pUser.getStartDate());
                contentValues.put("expirydate", pUser.getExpiryDate());
                // A user id of -1 is stored as logged out; any other id is stored as logged in.
                if (pUser.getUserID() == -1) {
                    contentValues.put("IsLogin", false);
                } else {
                    contentValues.put("IsLogin", true);
                }
                id = db.insertWithOnConflict("Users", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                releaseDatabase();
            }
        }
        return id;
    }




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




    /**
     * Case-insensitive lookup of a user's category by name. It returns the first matching
     * CategoryID, or -1 when none matches or the query fails. UserType takes no part in the query.
     */
    public long isUserCategoryExist(long userid,String CategoryName,String UserType)
    {
        SQLiteDatabase db = openDatabase();
        Cursor cursor=null;
        String selectquery="";
        long returnID = -1;
        try{
            selectquery="SELECT * FROM Categories"+" WHERE UserID="+userid+" AND UPPER(CategoryName) = UPPER(?);";
            cursor=db.rawQuery(selectquery, new String[]{CategoryName});
            if (cursor.moveToFirst()) {
                returnID =cursor.getInt(cursor.getColumnIndex("CategoryID"));
            }
        }catch(Exception e){
            return -1;
        }finally{
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            releaseDatabase();
        }
        return returnID;
    }

    /**
     * Same lookup as isUserCategoryExist, but on a database the caller supplies. The caller keeps
     * ownership: this method neither opens nor releases it.
     */
    public long isUserCategoryExistNew(SQLiteDatabase mSQLiteDatabase,long userid,String CategoryName,String UserType)
    {
        Cursor cursor=null;

        // Single quotes are doubled because the name is placed inside a SQL string literal. For
        // example, "Tom's" becomes 'Tom''s'.
        String strCategoryName = CategoryName.replace("'", "''");
        String selectquery="";
        long returnID = -1;
        try{
            selectquery="SELECT * FROM Categories"+" WHERE UserID="+userid+" AND UPPER(CategoryName) = UPPER('"+strCategoryName+"');";
            cursor=mSQLiteDatabase.rawQuery(selectquery, null);
            if (cursor.moveToFirst()) {
                returnID =cursor.getInt(cursor.getColumnIndex("CategoryID"));
            }
        }catch(Exception e){
            return -1;
        }finally{
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return returnID;
    }

    /**
     * True when at least one Users row has this ID. A failed query returns false.
     */
    public  boolean isUserExist(long UserID)
    {
        SQLiteDatabase db = openDatabase();
        Cursor cursor=null;
        boolean returnValue= false;
        try{
            cursor=db.rawQuery("SELECT * FROM Users where UserID = "  +UserID, null);
            if (cursor.moveToFirst()) {
                do {
                    returnValue= true;
                } while (cursor.moveToNext());
            }
        }catch(Exception e){

        }finally{
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            releaseDatabase();
        }
        return returnValue;
    }

    /**
     * Returns the stored UserID when the row exists, otherwise -1. A failed query also gives -1.
     */
    public long isUserExists(long UserID) {
        SQLiteDatabase db = openDatabase();
        String selectquery="SELECT * FROM Users WHERE UserID="+UserID;
        Cursor cursor=null;
        long returnID = -1;
        try {
            cursor = db.rawQuery(selectquery, null);
            if (cursor != null && cursor.moveToFirst()) {
                returnID =cursor.getLong(cursor.getColumnIndex("UserID"));
            }
        } catch (Exception e) {

        } finally {
            // this gets called even if there is an exception somewhere above
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            releaseDatabase();
        }

        return returnID;
    }

    /**
     * Case-insensitive match on userType, category and subcategory. Note the argument order:
     * category name comes before subcategory name. It returns the first SubCategoryID, or -1.
     */
    public long isUserSubCategoryExist(long userid, String catagoryName, String subcatagoryName, String userType) {
        SQLiteDatabase db = openDatabase();
        String selectquery="";

        Cursor cursor = null;
        long returnID = -1;
        try {
            selectquery = "SELECT * FROM SubCategories" + " WHERE UserID=" + userid + " AND UPPER(userType) = UPPER(?)" + " AND UPPER(CategoryName) = UPPER(?) AND UPPER(SubCategoryName) = UPPER(?);";
            cursor = db.rawQuery(selectquery, new String[]{userType, catagoryName, subcatagoryName});
            if (cursor.moveToFirst()) {
                returnID = cursor.getInt(cursor.getColumnIndex("SubCategoryID"));
            }
        } catch (Exception e) {
            return -1;
        } finally {
            // this gets called even if there is an exception somewhere above
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            releaseDatabase();
        }

        return returnID;
    }

    /**
     * The argument order here is subcategory name, then category name, the reverse of
     * isUserSubCategoryExist. The database belongs to the caller and is not released here.
     */
    public long isUserSubCategoryExistNew(SQLiteDatabase mSQLiteDatabase,long userid,String subcatagoryName,String catagoryName,String userType)
    {
        Cursor cursor=null;
        String selectquery="";
        long returnID = -1;
        try{
            selectquery="SELECT * FROM SubCategories"+" WHERE UserID="+userid+" AND UPPER(userType) = UPPER(?)"+
                    " AND UPPER(SubCategoryName) = UPPER(?) AND UPPER(CategoryName) = UPPER(?);";
            cursor=mSQLiteDatabase.rawQuery(selectquery, new String[]{userType, subcatagoryName, catagoryName});
            if (cursor.moveToFirst()) {
                returnID =cursor.getInt(cursor.getColumnIndex("SubCategoryID"));
            }
        }catch(Exception e){
            return -1;
        }finally{
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return returnID;
    }

    /**
     * Copies the user's stored input for this link into linkVO. Rows in mode 'D' are skipped. If
     * several rows match, the values from the last row win. When no row matches, linkVO is left
     * untouched.
     */
    public void loadUserinputdata(LinkVO linkVO,long userID,long bookID) {
        String selectquery = "SELECT * FROM ActivityUserInput WHERE linkID = " + linkVO.getLinkID() + " AND UserID = " +userID+
        " AND BookId = "+bookID+" AND mode != 'D' ;";
        SQLiteDatabase db = openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectquery, null);
            if (cursor.moveToFirst()) {
                do {
                    linkVO.setUserAnswer(cursor.getString(cursor.getColumnIndex("userinput")));
                    linkVO.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
                    linkVO.setMode(cursor.getString(cursor.getColumnIndex("mode")));
                    // isSynced is compared as text, so only the value "1" counts as synced.
                    linkVO.setSyncStatus(cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1")?true:false);
                    linkVO.setUGCID(cursor.getInt(cursor.getColumnIndex("ugcid")));
                    int isSubmit = cursor.getInt(cursor.getColumnIndex("issubmit"));
                    if(isSubmit == 1)
                        linkVO.setSubmitted(true);
                    else
                        linkVO.setSubmitted(false);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            // this gets called even if there is an exception somewhere above
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            releaseDatabase();
        }

    }
    /**
     * Clears the login flag for every user. It returns false only if the statement throws.
     */
    public boolean logoutAllUsers() {
        SQLiteDatabase db = openDatabase();
        try {
            db.execSQL("UPDATE Users SET IsLogin=0");
        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    /**
     * Clears the login flag for one user. It returns true even when no such user exists.
     */
    public boolean logoutUserByID(long UserID) {
        SQLiteDatabase db = openDatabase();
        try {
            db.execSQL("UPDATE Users SET IsLogin=0" + " WHERE UserID=" + UserID);
        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    /**
     * Stores one fill-in answer per link, user and book. It inserts only when no row exists and
     * the answer is non-empty. When a row exists it updates it even if the answer is empty.
     * issubmit is always written as 0, and the method always returns 0.
     */
    public long manupulateFIBToDB(LinkVO linkVO,long userID,long bookID ) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String selectquery = "SELECT * FROM ActivityUserInput WHERE linkID = " + linkVO.getLinkID() + " AND UserID = " +userID+" AND BookId = "+bookID+" ;";
            ContentValues values = new ContentValues();

            values.put("linkID", linkVO.getLinkID());
            values.put("userinput", linkVO.getUserAnswer());
            values.put("dateTime", linkVO.getDateTime());
            values.put("ugcid", linkVO.getUGCID());
            values.put("isSynced", linkVO.getSyncStatus() ?1:0); //0 means not synced
            values.put("mode", linkVO.getMode());
            values.put("UserID", userID);
            values.put("pageID", linkVO.getPageID());
            values.put("BookId", bookID);
            values.put("issubmit",0);
            values.put("folioID", linkVO.getFolioID());

            db = openDatabase();
            // Defines the "Where" clause
            String mSelectionClause =  "linkID = ?"+" AND UserID = ?"+" AND BookId = ?";

            cursor = db.rawQuery(selectquery, null);
            int count = cursor.getCount();
            if (count <= 0)
            {
                // A null answer throws here and is swallowed by the catch below, so nothing is
                // written.
                if (!linkVO.getUserAnswer().isEmpty())
                {
                    db.insert("ActivityUserInput", null, values);
                }
            } else
            {
                // Specifies the arguments values in the where clause
                String[] mSelectionArgs = {""+linkVO.getLinkID(),""+userID,""+bookID};
                db.update("ActivityUserInput",values,mSelectionClause,mSelectionArgs);
            }
        } catch (Exception e){

        } finally {
            // this gets called even if there is an exception somewhere above;
            // the database is released only once it was opened
            try {
                // Closing and releasing happen in their own try, so a failure here does not escape
                // the method.
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    releaseDatabase();
                }
            }
            catch (Exception e)
            {}
        }
        return 0;
    }

    /**
     * bookIdsArray is a comma-separated list of IDs that is placed directly inside IN(...). An
     * empty string makes both statements fail, and the method returns false. The user-to-book rows
     * are deleted first, then the category-to-book rows. Each delete opens and releases the
     * database separately.
     */
    public boolean removeUserBookMapping(long UserID, String bookIdsArray) {
        SQLiteDatabase db ;
        String relationDeleteQuery="", userBookDeleteQuery="";
        try {
            userBookDeleteQuery = "DELETE FROM UsersAndBooksMapping WHERE UserID = "+UserID+" AND BookId in("+ bookIdsArray+");";
            // The subquery restricts the delete to category mappings in categories owned by this
            // user. Another user's categories holding the same books are left alone.
            relationDeleteQuery = "DELETE FROM CategoriesAndBooksMapping WHERE CBid in(SELECT c.CBid FROM CategoriesAndBooksMapping c,Categories d WHERE d.UserID = "+UserID+ " AND c.CategoryID = d.CategoryID AND c.BookId in("+ bookIdsArray+"));";
            db = openDatabase();
            SQLiteStatement statement = db.compileStatement(userBookDeleteQuery);
            if(statement != null){
                statement.execute();
            }
            releaseDatabase();
            db = openDatabase();
            statement = db.compileStatement(relationDeleteQuery);
            if(statement != null){
                statement.execute();
            }
            releaseDatabase();
            return true;
        }catch (Exception ex) {
            // An exception thrown after openDatabase skips the releaseDatabase calls above.
            ex.printStackTrace();
            return false;
        }
    }


    /**
     * Deletes all of the user's categories. Rows in CategoriesAndBooksMapping that point to them
     * are not touched by this statement.
     */
    public boolean removeUserCategoryMapping(long UserID) {
        SQLiteDatabase db = openDatabase();
        try {
            db.execSQL("DELETE from Categories" + " where UserID=" + UserID + ";");

        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    /**
     * The boolean is stored through ContentValues. This method has no catch, so an exception from
     * the update reaches the caller.
     */
    public void setBookDownloaded(long bookID,long UserID, boolean isBookDownloaded ) {
        SQLiteDatabase db = openDatabase();
        int result = -1;
        ContentValues values = new ContentValues();
        values.put("BookDownloaded", isBookDownloaded);
        result =(int)db.updateWithOnConflict("UsersAndBooksMapping", values, "UserID=? AND BookId=?", new String[]{""+UserID,""+bookID}, SQLiteDatabase.CONFLICT_IGNORE);
        Log.d("TAG_BOOKDB", result+"");
        releaseDatabase();
    }

    /**
     * Marks the book player help screen as seen for this user. Errors are printed and the database
     * is still released.
     */
    public void setBookPlayerHelpScreen(long UserID){
        SQLiteDatabase db = openDatabase();
        int result = -1;
        try
        {
            ContentValues values = new ContentValues();
            values.put("IsBookPlayerSeen", true);
            result = (int)db.updateWithOnConflict("Users", values, "UserID=?", new String[] { "" + UserID }, SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (Exception ec)
        {
            ec.printStackTrace();
        }
        finally
        {
            releaseDatabase();
        }
    }
    /**
     * Copies the book's updated version into PreviousVersion. The row count is only logged.
     */
    public void setBookPreviousVersion(UserBookVO userBookVO, long UserID) {
        SQLiteDatabase db = openDatabase();
        int result = -1;
        ContentValues values = new ContentValues();
        values.put("PreviousVersion", userBookVO.getUpdatedBookVersion());
        result =(int)db.updateWithOnConflict("Books", values, "BookId=?", new String[]{""+userBookVO.getBookID()}, SQLiteDatabase.CONFLICT_IGNORE);
        Log.d("TAG_BOOKDB", result+"");
        releaseDatabase();
    }

    /**
     * Marks the read-aloud help screen as seen; it follows the same pattern as
     * setBookPlayerHelpScreen.
     */
    public void setBookReadAloudHelpScreen(long UserId){
        SQLiteDatabase db = openDatabase();
        int result = -1;
        try
        {
            ContentValues values = new ContentValues();
            values.put("IsBookReadAloudSeen", true);
            result = (int)db.updateWithOnConflict("Users", values, "UserID=?", new String[] { "" + UserId }, SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (Exception ec)
        {
            ec.printStackTrace();
        }
        finally
        {
            releaseDatabase();
        }
    }

    /**
     * Marks the bookshelf help screen as seen; it follows the same pattern as
     * setBookPlayerHelpScreen.
     */
    public void setBookShelfHelpScreen(long UserId){
        SQLiteDatabase db = openDatabase();
        int result = -1;
        try
        {
            ContentValues values = new ContentValues();
            values.put("IsBookShelfSeen", true);
            result = (int)db.updateWithOnConflict("Users", values, "UserID=?", new String[] { "" + UserId }, SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (Exception ec)
        {
            ec.printStackTrace();
        }
        finally
        {
            releaseDatabase();
        }
    }
    /**
     * Like setBookDownloaded, with no catch: exceptions reach the caller.
     */
    public void setBookUgcChangedStatus(long bookID,long UserID, boolean isUgcChanged ) {
        SQLiteDatabase db = openDatabase();
        int result = -1;
        ContentValues values = new ContentValues();
        values.put("BookUgcChangedStatus", isUgcChanged);
        result =(int)db.updateWithOnConflict("UsersAndBooksMapping", values, "UserID=? AND BookId=?", new String[]{""+UserID,""+bookID}, SQLiteDatabase.CONFLICT_IGNORE);
        releaseDatabase();
    }

    public boolean setLastVisitedPageID(int pageID,int bookID,int UserID ) {
        SQLiteDatabase db = openDatabase();
        try {
            String queryUpdate="UPDATE UsersAndBooksMapping SET BookLastVisitedPage = "+pageID+" WHERE UserID="+bookID+" AND BookId = "+UserID+";";
            db.execSQL(queryUpdate);
        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }
    /**
     * The page value is bound as an argument, so any string can be stored as the last visited
     * page.
     */
    public boolean setLastVisitedPageIDForEpub(String pageID,int bookID,int UserID ) {
        SQLiteDatabase db = openDatabase();
        try {
            String queryUpdate="UPDATE UsersAndBooksMapping SET BookLastVisitedPage = ? WHERE UserID="+bookID+" AND BookId = "+UserID+";";
            db.execSQL(queryUpdate, new Object[]{pageID});
        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    public boolean setPenToolSize(int penSize,int bookID,int UserID ) {
        SQLiteDatabase db = openDatabase();
        try {
            String queryUpdate="UPDATE UsersAndBooksMapping SET BookPenToolSize = "+penSize+" WHERE UserID="+bookID+" AND BookId = "+UserID+";";
            db.execSQL(queryUpdate);
        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }


    /**
     * Swaps the names and the book mappings of two categories of one user. It is synchronized so
     * that two swaps on this manager cannot interleave their placeholder steps.
     */
    public synchronized boolean swapCategories(IUserCategory iUserCategory1,IUserCategory iUserCategory2,long UserID) {
        String updateFromFirstCategoryQuery1,updateFromSecondCategoryQuery1,disableMappingFromSecondQuery,mappingUpdateFromSecondCategoryQuery,mappingUpdateFromFirstCategoryQuery;

        long CategoryID1 = iUserCategory1.getCategoryId();
        String catagoryName1 = iUserCategory1.getCatagoryName();
        long CategoryID2 = iUserCategory2.getCategoryId();
        String catagoryName2 = iUserCategory2.getCatagoryName();


        try {
            SQLiteDatabase db = openDatabase();

            updateFromFirstCategoryQuery1 ="UPDATE Categories set CategoryName=? WHERE CategoryID='"+CategoryID2+"'" +
                    " AND UserID="+UserID+";";

            updateFromSecondCategoryQuery1 ="UPDATE Categories set CategoryName=? WHERE CategoryID='"+CategoryID1+"'" +
                    " AND UserID="+UserID+";";


            // the 'xx' placeholder keeps the second category's mappings apart while the first ones move over
            disableMappingFromSecondQuery = "UPDATE CategoriesAndBooksMapping set CategoryID='xx' WHERE CategoryID='"+CategoryID2+"';";

            mappingUpdateFromSecondCategoryQuery = "UPDATE CategoriesAndBooksMapping set CategoryID='"+CategoryID2+"' WHERE CategoryID='"+CategoryID1+"';";

            // This only picks up the rows parked by the earlier step. If any 'xx' rows were
            // already in the table, they would be moved to the first category as well.
            mappingUpdateFromFirstCategoryQuery = "UPDATE CategoriesAndBooksMapping set CategoryID='"+CategoryID1+"' WHERE CategoryID='xx';";

            // The first category's name is written onto the second category's ID, and the second's
            // name onto the first's. Each row keeps its ID and ends up with the other's name.
            db.execSQL(updateFromFirstCategoryQuery1, new Object[]{catagoryName1});
            db.execSQL(updateFromSecondCategoryQuery1, new Object[]{catagoryName2});
            // Order matters for the mapping swap. Say the IDs are 4 and 9: rows of 9 become 'xx',
            // rows of 4 become 9, and then the 'xx' rows become 4. Without parking 9's rows first,
            // the move from 4 to 9 would mix them with 9's own rows, and they could not be told
            // apart.
            db.execSQL(disableMappingFromSecondQuery);
            db.execSQL(mappingUpdateFromSecondCategoryQuery);
            db.execSQL(mappingUpdateFromFirstCategoryQuery);

        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    /**
     * Routes each annotation by type: "3" goes to pen tool storage, "5" goes to teacher
     * annotations, and other types are ignored. The first exception stops the loop, so later items
     * are not saved and false is returned. An empty list returns true.
     */
    public boolean updateAnnotationDataFromServer(long UserID,ArrayList<FetchTeacherAnnotationVO> arrayList,long bookID)
    {

        boolean flag = false;
        try
        {
            for (FetchTeacherAnnotationVO fetchTeacherAnnotationVO:arrayList)
            {
                // A null type throws here and ends the whole loop.
                if(fetchTeacherAnnotationVO.getType().equalsIgnoreCase("3"))
                {
                    savePentoolFromTeacherAnnotation(UserID,fetchTeacherAnnotationVO,bookID);
                }
                else if(fetchTeacherAnnotationVO.getType().equalsIgnoreCase("5"))
                {
                    saveTeacherAnnotation(UserID,fetchTeacherAnnotationVO,bookID);
                }
            }
            flag = true;
        }
        catch (Exception ec)
        {
            ec.printStackTrace();
        }
        return flag;
    }

    /**
     * flag becomes true whenever the statement runs without throwing, whether or not a book with
     * this ID exists.
     */
    public boolean updateBookAsFavourite(long bookId){
        Cursor cursor=null;
        SQLiteDatabase db;
        String queryUpdate="";
        boolean flag= false;
        try {
            queryUpdate="UPDATE Books SET favourite= 1 WHERE BookId = "+bookId;
            db = openDatabase();
            cursor = db.rawQuery(queryUpdate, null);
            do {
                flag= true;
            } while(cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            releaseDatabase();
        }
        return  flag;
    }

    /**
     * Same as updateBookAsFavourite with favourite set to 0; flag means only that no exception
     * occurred.
     */
    public boolean updateBookAsUnFavourite(long bookId){
        Cursor cursor=null;
        SQLiteDatabase db;
        String queryUpdate="";
        boolean flag= false;
        try {
            queryUpdate="UPDATE Books SET favourite= 0 WHERE BookId = "+bookId;
            db = openDatabase();
            cursor = db.rawQuery(queryUpdate, null);
            do {
                flag= true;
            } while(cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            releaseDatabase();
        }
        return  flag;
    }

    /**
     * isUpdated is true once the update call returns, even if no Books row matched the ID.
     */
    public boolean updateBookInfo(IBook iBook) {
        SQLiteDatabase db = openDatabase();
        boolean isUpdated = false;
        try {
            ContentValues values = new ContentValues();
            values.put("PreviousVersion", iBook.getPreviousBookVersion());
            values.put("UpdatedVersion", iBook.getUpdatedBookVersion());
            values.put("BookFileSize", iBook.getBookFileSize());
            db.updateWithOnConflict("Books", values, "BookId=?", new String[]{""+iBook.getBookID()}, SQLiteDatabase.CONFLICT_IGNORE);
            isUpdated = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseDatabase();
        }
        return isUpdated;
    }

    /**
     * Returns the number of updated bookmark rows, or -1 on failure. The row is matched by user,
     * page and book. isSynced is reset to 0, so the change counts as not yet synced.
     */
    public long updateBookMark(BookMarkVO bookMarkVO, long UserID, long bookId) {
        SQLiteDatabase db = openDatabase();
        int result = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("bookmarkname",  bookMarkVO.getBookmarkTitle());
            values.put("bookmarkdate", bookMarkVO.getDateTime());
            values.put("mode", bookMarkVO.getMode());
            values.put("isSynced", 0);
            result =(int) db.updateWithOnConflict("Bookmark", values, "UserID=? AND pageID=? AND BookId=?", new String[]{""+UserID,""+bookMarkVO.getBookmarkPageID(),""+bookId}, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception e) {
            // getMessage can be null. Log.d then throws from inside this catch, and the exception
            // leaves the method after the finally runs.
            Log.d("BookMaark", e.getMessage());
            result = -1;
        } finally {
            releaseDatabase();
        }
        return result;
    }

    /**
     * The name is bound as an argument, so quotes in it need no escaping. It returns true even if
     * no row matched.
     */
    public boolean updateCategoryName(long categoryID,long UserID,String CategoryName) {
        SQLiteDatabase db = openDatabase();
        try {
            String queryUpdate="UPDATE Categories set CategoryName=? WHERE CategoryID="+categoryID+" AND UserID="+UserID+";";
            db.execSQL(queryUpdate, new Object[]{CategoryName});

        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    /**
     * The row is changed only when both CBid and BookId match.
     */
    public boolean updateCategoryOfBook(long CBid,long BookID,long CategoryID ) {
        SQLiteDatabase db = openDatabase();

        try {
            String queryUpdate="UPDATE CategoriesAndBooksMapping set CategoryID="+CategoryID+" WHERE CBid="+CBid+" AND BookId="+BookID+";";
            db.execSQL(queryUpdate);

        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }



	public boolean updateCollabDataFromServer(long userID,
			ArrayList<FecthCollaborationDataVO> arraylist, long bookId) {
		boolean status = false;
		SQLiteDatabase database = openDatabase();
		try {
			// set by the last NEW or UPDATE entry and reused by the entries after it
			String highlightWhere = null;
			String[] highlightArgs = null;
			for (FecthCollaborationDataVO collaborationDataVO : arraylist) {
				// Looks up whether this ugcID is already stored for the user under type "2". That
				// single lookup decides between a delete, an update or an insert below.
				boolean ugcExistInLocal = hasUgcEntry(userID,collaborationDataVO.getUGCID(), "2");
				ContentValues highlightinstance = new ContentValues();
				if (collaborationDataVO.getStatus().equalsIgnoreCase("NEW")
						|| collaborationDataVO.getStatus().equalsIgnoreCase("UPDATE")) {
					highlightinstance.put("pageID",
							collaborationDataVO.getPageID());
					highlightinstance.put("createdBy",
							collaborationDataVO.getCreatedBy());
					highlightinstance.put("isSynced", 1);
					highlightinstance.put("lastSyncedOn",collaborationDataVO.getTimestamp());
					highlightinstance.put("important",
							collaborationDataVO.getImportant());
					highlightinstance.put("actionTaken",
							collaborationDataVO.getActionTaken());
					highlightinstance.put("BookId", bookId);
					highlightinstance.put("folioID",
							collaborationDataVO.getFolioID());
					try {
						if (!TextUtils.isEmpty(collaborationDataVO.getUGCData())) {
							String ugcData = java.net.URLDecoder.decode(
									collaborationDataVO.getUGCData(), "UTF-8");
							JSONObject jsonObjectUgcDta = new JSONObject(
									ugcData);
							// An empty object clears the position and note fields and sets
							// actionTaken to "Y" explicitly. A blank UGCData string skips this
							// block entirely, so those columns are not put for that entry at all.
							if (jsonObjectUgcDta.length() > 0) {
								highlightinstance.put("xPosition", 
										getJsonString(jsonObjectUgcDta,"x"));
								highlightinstance.put("yPosition",getJsonString(jsonObjectUgcDta, "y"));
								highlightinstance.put("stickyData",getJsonString(jsonObjectUgcDta, "Text"));
								highlightinstance.put("commentedBy",getJsonString(jsonObjectUgcDta, "Comments"));
							} else {
								highlightinstance.put("xPosition", 0);
								highlightinstance.put("yPosition", 0);
								highlightinstance.put("stickyData", "");
								highlightinstance.put("commentedBy",new JSONArray().toString());
								highlightinstance.put("actionTaken", "Y");
							}
						}
						JSONObject metaDataJson = null;
						if (collaborationDataVO.getMetaData() != null && collaborationDataVO.getMetaData().length() > 0) {
							String metaData = java.net.URLDecoder.decode(

									collaborationDataVO.getMetaData(), "UTF-8");
							metaDataJson = new JSONObject(metaData);
						}
						// metaDataJson is still null when the entry carries no metadata. Calling
						// has() on it then throws a NullPointerException, which the outer catch
						// turns into a false return for the whole batch.
						highlightinstance.put("dateTime",
								metaDataJson.has("createdOn") ? metaDataJson
										.getString("createdOn")
										: collaborationDataVO.getTimestamp());
						highlightinstance.put("chapterName",
								getJsonString(metaDataJson, "ChapterName"));
						highlightinstance.put("highlightedText", getJsonString(
								metaDataJson,
								"HighlightedText"));
						highlightinstance.put(
								"startWordIndex",
								getJsonString(metaDataJson,
										"StartWordIndex"));
						highlightinstance.put(
								"endWordIndex",
								getJsonString(metaDataJson,
										"EndWordIndex"));
						// This overwrites the important value put earlier from the entry. When
						// metadata parses, the IsImportant field from the metadata is what gets
						// stored.
						highlightinstance.put("important", getJsonString(
										metaDataJson,
										"IsImportant"));

					} catch (UnsupportedEncodingException e) {
						// keep the values gathered so far
					} catch (JSONException e) {
						// keep the values gathered so far
					}
					// The filter matches on ugcID and user. The DELETE branch below matches on
					// ugcID alone, so it removes the row for every user who has it.
					highlightWhere = "ugcID=? AND UserID=?";
					highlightArgs = new String[] { collaborationDataVO.getUGCID(),
							String.valueOf(userID) };
				}
				if (ugcExistInLocal) {
					if (collaborationDataVO.getStatus().equalsIgnoreCase("DELETE")) {
						database.execSQL("DELETE FROM Highlight WHERE ugcID=?",
								new Object[] { collaborationDataVO.getUGCID() });
					} else {
						// "M" marks a row changed from the server feed, and "N" below marks a new
						// one. CONFLICT_IGNORE means a constraint clash skips the row without
						// raising an error.
						highlightinstance.put("mode", "M");
						database.updateWithOnConflict("Highlight",
								highlightinstance, highlightWhere,
								highlightArgs,
								SQLiteDatabase.CONFLICT_IGNORE);
					}
				} else if (!ugcExistInLocal) {
					// The identity and sharing columns are written only on insert. An update never
					// resets sharedWith or sharedDataSyncStatus on an existing row.
					highlightinstance.put("UserID", userID);
					highlightinstance.put("ugcID",
							collaborationDataVO.getUGCID());
					highlightinstance.put("mode", "N");
					highlightinstance.put("sharedWith", "");
					highlightinstance.put("sharedDataSyncStatus", 0);
					database.insertWithOnConflict("Highlight", null,
							highlightinstance, SQLiteDatabase.CONFLICT_IGNORE);

				}

			}
			status = true;
		} catch (Exception e) {
			e.printStackTrace();
			status = false;
		}
		// This release is not in a finally block. It still runs on the paths shown, because every
		// exception is caught just above it.
		releaseDatabase();
		return status;
	}
	
	/**
	 * Returns the number of rows updated, which is 0 when no row for the user and ugcID exists, or
	 * -1 on any exception.
	 */
	public long updateCollabMappingDataFromServer(long userID,String ugcID, ArrayList<Integer> sharedWith){
		SQLiteDatabase database = openDatabase();
		long rowsAffected = -1;
		try{
			ContentValues contentValues = new ContentValues();
			contentValues.put("sharedWith",idListToJson(sharedWith));
			rowsAffected =  database.updateWithOnConflict("Highlight", contentValues,"UserID=? AND ugcID=?",
					new String[]{userID+"",ugcID}, 
					SQLiteDatabase.CONFLICT_IGNORE);
		}catch(Exception e){
			rowsAffected = -1;
		}finally{
			releaseDatabase();
		}
		return rowsAffected;
	}

	public boolean updateCollectionBookInfo(ArrayList<RefreshCollectionVo> refreshCollectionArrayList, long bookID) {
		boolean status = false;
		SQLiteDatabase database = openDatabase();
		try {
			for (RefreshCollectionVo refreshCollectionVo : refreshCollectionArrayList) {
				// Only entries with operation "NON" are written. The row is matched by collection
				// id, so every book in that collection receives the same title, thumbnail and
				// count.
				if (refreshCollectionVo.getOperation().equalsIgnoreCase("NON")) {
					ContentValues cv = new ContentValues();
					cv.put("bookCollectionId", refreshCollectionVo.getCollectionID());
					cv.put("bookCollectionThumbnail", refreshCollectionVo.getCollectionThumbnail());
					cv.put("bookCollectionTitle", refreshCollectionVo.getCollectionTitle());
					cv.put("collectionCountIfGroupColl", refreshCollectionVo.getTotalbooks());
					database.updateWithOnConflict("Books", cv, "bookCollectionId=?",
							new String[]{refreshCollectionVo.getCollectionID()+""}, 
							SQLiteDatabase.CONFLICT_IGNORE);
				}
			}
			status = true;
		} catch (Exception e) {
			status = false;
			e.printStackTrace();
		} finally {
			releaseDatabase();
		}
		return status;
	}

	public boolean updateCollectionCountIfTypeGrpColl(long clientID, long bookId, long updatedbooks) {
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL("UPDATE Books SET collectionCountIfGroupColl="+ updatedbooks
					+" WHERE bookId="+ bookId);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			releaseDatabase();
		}
	}

	/**
	 * Matches on the local highlightID rather than ugcID. The observer is notified only when at
	 * least one row actually changed, and observerListener must be non-null in that case.
	 */
	public long updateHighlight(HighlightVO highlightVO, long userID, DataObserver observerListener) {
		long status = -1;
		SQLiteDatabase database = openDatabase();
		try {
			ContentValues highlightinstance = new ContentValues();
			highlightinstance.put("chapterName", highlightVO.getChapterName());
			highlightinstance.put("actionTaken", highlightVO.getActionTakenStatus());
			highlightinstance.put("createdBy",getCreatedByUserJsonData(highlightVO));
			highlightinstance.put("stickyData", highlightVO.getNoteData());
			highlightinstance.put("dateTime", highlightVO.getDateTime());
			highlightinstance.put("endWordIndex",highlightVO.getEndIndex());
			highlightinstance.put("startWordIndex",highlightVO.getStartIndex());
			highlightinstance.put("isSynced", highlightVO.getSyncStatus() ? 1: 0);
			highlightinstance.put("important", highlightVO.isImportant());
			highlightinstance.put("mode", highlightVO.getMode());
			highlightinstance.put("highlightedText", highlightVO.getHighlightedData());
			highlightinstance.put("UserID", userID);
			highlightinstance.put("pageID", highlightVO.getPageID());
			highlightinstance.put("ugcID", highlightVO.getUGCID());
			highlightinstance.put("sharedWith", userShareToJson(highlightVO));
			highlightinstance.put("commentedBy", commentsToJson(highlightVO));
			highlightinstance.put("xPosition", highlightVO.getX());
			highlightinstance.put("yPosition", highlightVO.getY());
			// The stored flag is the inverse of the VO's flag. A pending share change is stored as
			// 0, and 1 means it has been synced.
			highlightinstance.put("sharedDataSyncStatus", highlightVO.isSharedDataChanged() ? 0 : 1);
			highlightinstance.put("color", highlightVO.getColor());
			highlightinstance.put("folioID", highlightVO.getFolioID());
			highlightinstance.put("isNoteShared", highlightVO.isNoteShared());
			status= database.updateWithOnConflict("Highlight", highlightinstance, "UserID=? AND highlightID=?",
					new String[]{userID+"",""+highlightVO.getLocalID()}, SQLiteDatabase.CONFLICT_IGNORE);
			if(status > 0){
				observerListener.onDataChanged();
			}
			
		} catch (Exception e) {
			status = -1;
		} finally {
			releaseDatabase();
		}
		return status;
	}

	/**
	 * Builds a comma-separated IN list from the ids. For example, [4, 9] becomes "4,9". An empty
	 * list returns true without opening the database.
	 */
	public boolean updateHighlightAfterCollabs(ArrayList<Long> idArray) {

		StringBuilder sb = new StringBuilder();
		for (Long id : idArray) {
			sb.append(id + ",");
		}
		String ids = "";
		if(sb.length() > 0){
			ids = sb.substring(0,sb.length() - 1).trim();
		}
		String statement = "";
		if(!ids.equals("")){
			statement = " UPDATE Highlight SET sharedDataSyncStatus = " 
					+ 1 + " WHERE ugcID in(" + ids + ");";
		}else{
			return true;
		}
		try {
			SQLiteStatement updateStatus = openDatabase().compileStatement(statement);
			if(updateStatus != null)
				updateStatus.execute();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		}finally{
			releaseDatabase();
		}
		return true;
	}

	/**
	 * Marks both Pentool and ActivityUserInput rows as submitted. If the first statement fails,
	 * the method returns false before reaching the finally block, so releaseDatabase is not called
	 * on that path.
	 */
	public boolean updateIsSubmitted(long userId, long bookId) {
		String statement = " update Pentool SET issubmit=1 where UserID= " + userId
				+ " AND BookId= " + bookId;
		SQLiteDatabase database = openDatabase();
		try {
			SQLiteStatement updateStatus = database.compileStatement(
					statement);
			if (updateStatus != null)
				updateStatus.execute();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		}
		statement = " update ActivityUserInput SET issubmit=1 where UserID= " + userId
				+ " AND BookId= " + bookId;
		try {
			SQLiteStatement updateStatus = database.compileStatement(
					statement);
			if (updateStatus != null)
				updateStatus.execute();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		}
		finally{
			releaseDatabase();
		}
		return true;
	}

	/**
	 * Runs inside a single transaction. An existing category for the user is reused, otherwise one
	 * is inserted. Each book is then mapped to the category id, and that id is also written back
	 * onto the IBook.
	 */
	public void updateOrAddCategories(Iterator<Map.Entry<String,ArrayList<IBook>>> next, long userId){
		SQLiteDatabase database = openDatabase();
		try {
			database.beginTransaction();
			SQLiteStatement catStmt = database.compileStatement("INSERT INTO " 
					+ "Categories (" 
					+ "CategoryName,UserID) VALUES(?, ?)");
			SQLiteStatement catBookStmt = database.compileStatement("INSERT INTO " 
					+ "CategoriesAndBooksMapping (" 
					+ "CategoryID," 
					+ "BookId) VALUES(?, ?)");
			while (next.hasNext()) {
				Map.Entry<String, ArrayList<IBook>> entry = next.next();
				StringBuilder categoryName = new StringBuilder(entry.getKey());
				long categoryRowID = isUserCategoryExistNew(database, userId, categoryName.toString(), "");
				if (categoryRowID == -1) {
					catStmt.bindString(1, categoryName.toString());
					catStmt.bindLong(2, userId);
					categoryRowID = catStmt.executeInsert();
					catStmt.clearBindings();
				} 

				ArrayList<IBook> bookList = entry.getValue();
				for (IBook iBook : bookList) {
					catBookStmt.bindLong(1, categoryRowID);
					catBookStmt.bindLong(2, iBook.getBookID());
					iBook.setCategoryID(categoryRowID);
					catBookStmt.execute();
					catBookStmt.clearBindings();

				}
			}
			// The transaction is ended only on this success path. An SQLException thrown earlier
			// skips endTransaction and leaves the transaction open.
			database.setTransactionSuccessful();
			database.endTransaction();
			catStmt.close();
			catBookStmt.close();
		} catch (SQLException sqlException) {
			sqlException.printStackTrace();
		} finally {
			releaseDatabase();
		}
	}

	/**
	 * Returns the count of updated rows, not a row id. isSynced and issubmit are reset to 0 so the
	 * change is picked up for sending again.
	 */
	public long updatePenMarkers(PentoolVO pentoolVO, long userID) {
		SQLiteDatabase database = openDatabase();
		long rowID = -1;
		try {
			ContentValues pentoolinstance = new ContentValues();
			pentoolinstance.put("dateTime", pentoolVO.getDateTime());
			pentoolinstance.put("pentoolUgcID", pentoolVO.getUGCID());
			pentoolinstance.put("isSynced", 0);
			pentoolinstance.put("mode", pentoolVO.getMode());
			pentoolinstance.put("issubmit", 0);

			rowID = database.updateWithOnConflict("Pentool", pentoolinstance,
					"pentoolUgcID=? AND UserID=?",new String[]{String.valueOf(pentoolVO.getUGCID()),String.valueOf(userID)}, SQLiteDatabase.CONFLICT_IGNORE);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseDatabase();
		}
		return rowID;
	}

	/**
	 * folioId is passed as a bound argument, while the user and book ids are numbers joined
	 * straight into the SQL.
	 */
	public boolean updatePenmarks(long userId, String folioId, long bookId) {
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL("UPDATE Pentool "
					+ "SET doneClicked=1 WHERE UserID="+userId+" AND folioID=? AND bookId="+bookId,
					new Object[] { folioId });
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			releaseDatabase();
		}
	}

	/**
	 * A timestamp supplied by the book takes precedence over the generated one. The generated
	 * value uses "hh", a 12-hour field with no AM/PM marker, so for example 13:05 UTC is formatted
	 * as "01:05".
	 */
	public boolean updateRecentlyViewSyncStatusIntoUserMapping(long userId,ArrayList<IBook> bookList,boolean isSynced){
		SQLiteDatabase database = null;
		try {
			database = openDatabase();
			database.beginTransaction();
			SQLiteStatement stmt = database.compileStatement("UPDATE UsersAndBooksMapping SET "+
					"isRecentlyViewed = ?,"+
					"isRecentlyViewedSynced = ?,"+
					"RecentlyViewedTimestamp = ?"+" WHERE "+
					"UserID = ? AND "
					+"BookId = ?");
			for (IBook iBook : bookList) {
				stmt.bindLong(1, iBook.isRecentlyViewed() ? 1:0);
				stmt.bindLong(2, isSynced ? 1:0);
				String currentDateAndTime = null;
				Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
				currentDateAndTime = sdf.format(cal.getTime());
				if(iBook.getRecentlyViewTimeStamp() != null){
					currentDateAndTime = iBook.getRecentlyViewTimeStamp();
				}
				stmt.bindString(3, currentDateAndTime);
				stmt.bindLong(4, userId);
				stmt.bindLong(5, iBook.getBookID());
				stmt.execute();
				stmt.clearBindings();
			}

			database.setTransactionSuccessful();
			database.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		} finally {
			releaseDatabase();
		}
		return true;
	}

	/**
	 * Despite the update in its name, this removes all ActivityScorm rows for the book.
	 */
	public boolean updateScorm(long bookId) {
		boolean status;
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL("DELETE from ActivityScorm where BookId = "
					+ bookId + ";");
			status = true;
		} catch (Exception e) {
			status = false;
		} finally {
			releaseDatabase();
		}
		return status;
	}

	/**
	 * ugcID here is the local row id of the matching table. Types "3" and "6" update the Pentool
	 * table the same way, and an unknown type leaves rowID at -1.
	 */
	public long updateServerIDForUGCData(String type, String ugcID, String serverUGCID, String serverTimeStamp, long userID ) {
		long rowID = -1;
		SQLiteDatabase database = openDatabase();
		try {
			String whereCondition = null;
			String[] whereConditionArgument = null;
			ContentValues contentValues = new ContentValues();
			if (type.equalsIgnoreCase("2")) {
				contentValues.put("ugcID", serverUGCID);
				contentValues.put("lastSyncedOn", serverTimeStamp);
				contentValues.put("isSynced", 1);
				whereCondition = "highlightID"
						+ "=?";
				whereConditionArgument = new String[] { ugcID };
				rowID = database.updateWithOnConflict("Highlight", contentValues,
						whereCondition, whereConditionArgument,
						SQLiteDatabase.CONFLICT_IGNORE);
			} else if (type.equalsIgnoreCase("3")) {
				contentValues.put("createdbyme", 1);
				contentValues.put("pentoolUgcID", serverUGCID);
				contentValues.put("lastSyncedOn", serverTimeStamp);
				contentValues.put("isSynced", 1);
				whereCondition = "pentoolID"
						+ "=?";
				whereConditionArgument = new String[] { ugcID };
				rowID =  database.updateWithOnConflict("Pentool", contentValues,
						whereCondition, whereConditionArgument,
						SQLiteDatabase.CONFLICT_IGNORE);
			} else if (type.equalsIgnoreCase("4")) {
				contentValues.put("bookmarkUgcid", serverUGCID);
				contentValues.put("lastSyncedOn", serverTimeStamp);
				contentValues.put("isSynced", 1);
				whereCondition = "bookmarkid"
						+ "=?";
				whereConditionArgument = new String[] { ugcID };
				rowID = database.updateWithOnConflict("Bookmark", contentValues,
						whereCondition, whereConditionArgument,
						SQLiteDatabase.CONFLICT_IGNORE);
			} else if (type.equalsIgnoreCase("5")) {
				// update statement for activity userinfo
				contentValues.put("ugcid", serverUGCID);
				contentValues.put("lastSyncedOn", serverTimeStamp);
				contentValues.put("isSynced", 1);
				whereCondition = "fftID"+ "=?";
				whereConditionArgument = new String[] { ugcID };
				rowID =  database.updateWithOnConflict("ActivityUserInput", contentValues,
						whereCondition, whereConditionArgument,
						SQLiteDatabase.CONFLICT_IGNORE);
			} else if (type.equalsIgnoreCase("6")) {
				contentValues.put("createdbyme", 1);
				contentValues.put("pentoolUgcID", serverUGCID);
				contentValues.put("lastSyncedOn", serverTimeStamp);
				contentValues.put("isSynced", 1);
				whereCondition = "pentoolID"
						+ "=?";
				whereConditionArgument = new String[] { ugcID };
				rowID = database.updateWithOnConflict("Pentool", contentValues,
						whereCondition, whereConditionArgument,
						SQLiteDatabase.CONFLICT_IGNORE);
			}
		} catch (Exception e) {
			rowID = -1;
		} finally {
			releaseDatabase();
		}
		return rowID;
	}

	/**
	 * Like updateIsSubmitted, but it only marks rows that are already synced. The same early
	 * return on the first failure skips the release.
	 */
	public boolean updateSubmittedAnnotation(long userId, long bookId) {
		String statement = "UPDATE Pentool"
				+ " SET issubmit=1 WHERE UserID="
				+ userId + " AND BookId=" + bookId
				+ " AND isSynced=1";
		SQLiteDatabase database = openDatabase();
		try {
			SQLiteStatement updateStatus = database.compileStatement(statement);
			if (updateStatus != null)
				updateStatus.execute();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		}
		statement = "UPDATE ActivityUserInput SET issubmit=1 WHERE "
				+ "UserID=" + userId + " AND BookId"
				+ "=" + bookId + " AND isSynced=1";
		try {
			SQLiteStatement updateStatus = database.compileStatement(statement);
			if (updateStatus != null)
				updateStatus.execute();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		}
		finally{
			releaseDatabase();
		}
		return true;
	}

	/**
	 * Dispatches each fetched item by type to its save helper. Any exception stops the loop, and
	 * the items handled before it stay saved. The server timestamp is passed to two parameter
	 * positions of each helper.
	 */
	public boolean updateUGCDataFromServer(IUser user,ArrayList<UGCFetchResponseObject> arraylist,long bookID){
		boolean status = false;
		try {
			for (UGCFetchResponseObject ugcFetchResponseObject : arraylist) {
				if (ugcFetchResponseObject.getType().equalsIgnoreCase("2")) {
					saveHighlight(user, ugcFetchResponseObject.getLocalID(),ugcFetchResponseObject.getUGCID(), 
							ugcFetchResponseObject.getUGCData(), ugcFetchResponseObject.getTimestamp(),
							ugcFetchResponseObject.getMetaData(),ugcFetchResponseObject.getStatus(),ugcFetchResponseObject.getImportant(), 
							ugcFetchResponseObject.getTimestamp(), bookID,ugcFetchResponseObject.getFolioID());

				} else if (ugcFetchResponseObject.getType().equalsIgnoreCase("3")) {
					savePentool(user.getUserID(), ugcFetchResponseObject.getLocalID(),ugcFetchResponseObject.getUGCID(), 
							ugcFetchResponseObject.getUGCData(), ugcFetchResponseObject.getTimestamp(),
							ugcFetchResponseObject.getMetaData(),ugcFetchResponseObject.getStatus(), ugcFetchResponseObject.getTimestamp(), 
							ugcFetchResponseObject.issubmited(), bookID,ugcFetchResponseObject.getFolioID());
				} else if (ugcFetchResponseObject.getType().equalsIgnoreCase("4")) {
					saveBookmark(user.getUserID(), ugcFetchResponseObject.getLocalID(),
							ugcFetchResponseObject.getUGCID(), 
							ugcFetchResponseObject.getUGCData(), 
							ugcFetchResponseObject.getTimestamp(), 
							ugcFetchResponseObject.getMetaData(),
							ugcFetchResponseObject.getStatus(), 
							ugcFetchResponseObject.getTimestamp(), 
							bookID,
							ugcFetchResponseObject
									.getFolioID());

				} else if (ugcFetchResponseObject.getType()
						.equalsIgnoreCase("5")) {
					saveUserInput(
							user.getUserID(),
							ugcFetchResponseObject.getLocalID(),
							ugcFetchResponseObject.getUGCID(), 
							ugcFetchResponseObject.getUGCData(), 
							ugcFetchResponseObject.getTimestamp(), 
							ugcFetchResponseObject.getMetaData(), 
							ugcFetchResponseObject.getStatus(), 
							ugcFetchResponseObject.getTimestamp(), 
							ugcFetchResponseObject.issubmited(), 
							bookID, ugcFetchResponseObject
									.getFolioID());

				} else if (ugcFetchResponseObject.getType()
						.equalsIgnoreCase("6")) {
					saveServerPentool(user.getUserID(), ugcFetchResponseObject.getLocalID(),ugcFetchResponseObject.getUGCID(), 
							ugcFetchResponseObject.getUGCData(), ugcFetchResponseObject.getTimestamp(),
							ugcFetchResponseObject.getMetaData(),ugcFetchResponseObject.getStatus(), 	ugcFetchResponseObject.getTimestamp(),
							ugcFetchResponseObject.issubmited(), bookID, ugcFetchResponseObject.getFolioID());
				}
			}
			status = true;
		} catch (Exception e) {
			status = false;
		}
		return status;
	}

	/**
	 * The timestamp is bound as a string argument. String.valueOf turns a null timestamp into the
	 * text "null".
	 */
	public boolean updateUerAndBookMappingIsSubmitted(int isSubmittedGlobal, long bookId, long userID, String timeStamp){
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL("UPDATE "
					+ "UsersAndBooksMapping"
					+ " SET issubmitted = "
					+ isSubmittedGlobal
					+ ",timestamp = ? "
					+ "WHERE "
					+ "UserID = "
					+ userID + " AND "
					+ "BookId"
					+ " = " + bookId,
					new Object[] { String.valueOf(timeStamp) });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			releaseDatabase();
		}
	}

	/**
	 * Every field passes through String.valueOf, so a null getter result is stored as the text
	 * "null". The password is stored in its encrypted form, and the row is marked as logged in.
	 */
	public boolean updateUser(long userId, IUser user) {
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL("UPDATE Users SET " 
					+ "FirstName = ?, "
					+ "LastName = ?, " 
					+ "EMail = ?, " 
					+ "UserName = ?, " 
					+ "Password = ?, "
					+ "RoleName = ?, "
					+ "ClientID = ?, " 
					+ "ColorCode = ?, " 
					+ "LogoURL = ?, " 
					+ "ProfilePic = ?, " 
					+ "Token = ?, " 
					+ "clientAuth = ?, " 
					+ "clientUserType = ?, " 
					+ "IsLogin = 1 WHERE " 
					+ "UserID = " 
					+ userId,
					new Object[] {
							String.valueOf(user.getFirstName()),
							String.valueOf(user.getLastName()),
							String.valueOf(user.getEMail()),
							String.valueOf(user.getUserName()),
							String.valueOf(Utils.EnCryptPassword(user.getPassword(),Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB)),
							String.valueOf(user.getRoleName()),
							String.valueOf(user.getClientID()),
							String.valueOf(user.getColor()),
							String.valueOf(user.getLogoUrl()),
							String.valueOf(user.getProfilePic()),
							String.valueOf(user.getToken()),
							String.valueOf(user.getClientAuth()),
							String.valueOf(user.getClientUserType()) });
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			releaseDatabase();
		}
	}

	public boolean updateUserSetting(long userId, boolean isMute) {
		SQLiteDatabase database = openDatabase();
		try {

			// The boolean is stored as the quoted text 'true' or 'false', not as 1 or 0.
			database.execSQL("UPDATE UsersSettings set audioMute='" + isMute
					+ "' WHERE UserID=" + userId);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			releaseDatabase();
		}
	}

	public boolean updateUserToken(IUser user) {
		SQLiteDatabase database = openDatabase();
		try {
			database.execSQL("UPDATE "
					+ "Users SET "
					+ "Token = ? "
					+ "WHERE "
					+ "UserID = "
					+ user.getUserID(),
					new Object[] { String.valueOf(user.getToken()) });
			// This keeps the in-memory user in step with the database. It runs only after the
			// update succeeds.
			UserController.getInstance(context).getUserVO().setToken(
					user.getToken());
			return true;
		} catch (Exception e) {
			
			return false;
		} finally{
			releaseDatabase();
		}
	}


	
	
	/**
	 * Get all books available in all categories for a user.
	 * @param userID			Unique identifier of User for whom book list is required.
	 * */
	public ArrayList<IBook> updatetedGetAllBooksByUserID(final long userID){
		
		ArrayList<IBook> listBooksVO		= new ArrayList<IBook>();
		String query = "SELECT DISTINCT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked," +
				"Books.isEncrypt,Books.PreviousVersion," +
				"Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID," +
				"Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.favourite,Books.mode,Books.Source,Books.filepath,Books.bookPageCount," +
				"Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction," +
				"Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.subject," +
				"Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.epubEncryptionType," +
				"UsersAndBooksMapping.BookUserClassAssociated," +
				"UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList" +
				",UsersAndBooksMapping.timestamp" +
				" FROM UsersAndBooksMapping " +
				"INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) " +
				"INNER JOIN CategoriesAndBooksMapping ON (CategoriesAndBooksMapping.bookId = Books.bookId) "+
				"INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) " +
				"WHERE Users.UserID="+userID;
		 // The same database handle serves both queries and is released once in the finally block.
		 SQLiteDatabase	booksDB = openDatabase();
		try{
			
			 Cursor cursorGetBooks 	= booksDB.rawQuery(query, null);
			
			while(cursorGetBooks.moveToNext()){
				
				UserBookVO bookVO	= new UserBookVO();
				// Every book loaded here starts as NOT_STARTED; this method never reads any other
				// state.
				bookVO.setCurrentState(BookState.NOT_STARTED);
				bookVO.setBookID(cursorGetBooks.getLong(cursorGetBooks.getColumnIndex("BookId")));
				bookVO.setBookISBN(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("ISBN")));
				bookVO.setBookTitle(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("Title")));
				bookVO.setDescription(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("Description")));
				bookVO.setAuthorName(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("Author")));
				bookVO.setDictionaryId(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookDictID")));
				bookVO.setReadItemId(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookReadItemID")));
				bookVO.setBookFileSize(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookFileSize")));
				// This is a placeholder; the real category id is filled in by the second query
				// below, after all rows are read.
				bookVO.setCategoryID(0);
				
				bookVO.setPreviewUri(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("PreviewUrl")));
				bookVO.setThumbURI(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("bookThumbnail")));
				// Any stored integer above 0 counts as true. Zero and negative values count as
				// false.
				bookVO.setBookDownloaded(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("BookDownloaded"))>0?true:false);
				bookVO.setBookEncrypt(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("isEncrypt"))>0?true:false);
				bookVO.setUgcChangedStatus(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("BookUgcChangedStatus"))>0?true:false);
				
				bookVO.setPrepackedBook(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("Prepacked"))>0?true:false);
				bookVO.setPreviousBookVersion(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("PreviousVersion")));
				bookVO.setUpdatedBookVersion(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("UpdatedVersion")));
				bookVO.setClassAssociated(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("BookUserClassAssociated"))>0?true:false);
				// This check uses the ISBN and id already set above, so it must stay after those
				// setters.
				bookVO.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(bookVO.getBookISBN(), bookVO.getBookID()+""));
				bookVO.setBookType(parseEBookType(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookType"))));
				bookVO.setClassJsonList(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookClassLIST")));
				bookVO.setBookChapterAccess(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookChapterAccessList")));
				// Nullable columns are copied only when present, so a null column leaves the value
				// object's own default in place.
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("BookAssetType")))
					bookVO.setBookAssetType(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookAssetType")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("filepath")))
					bookVO.setBookFilePath(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("filepath")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("mode")))
					bookVO.setBookMode(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("mode")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("Source")))
					bookVO.setBookSource(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("Source")));
				
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("bookPageCount")))
					bookVO.setBookPages(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("bookPageCount")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("bookCollectionId")))
					bookVO.setBookCollectionID(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("bookCollectionId")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("bookCollectionType")))
					bookVO.setBookCollectionType(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("bookCollectionType")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("bookCollectionTitle")))
					bookVO.setBookCollectionTitle(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("bookCollectionTitle")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("bookCollectionThumbnail")))
					bookVO.setBookCollectionThumbnail(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("bookCollectionThumbnail")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("CopyrightYear")))
					bookVO.setCopyRightYear(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("CopyrightYear")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("SeriesTitle")))
					bookVO.setSeriesTitle(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("SeriesTitle")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("direction")))
					bookVO.setDirection(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("direction")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("locale")))
					bookVO.setLanguage(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("locale")));
				
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("ARLevel")))
					bookVO.setARLevel(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("ARLevel")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("LexileMeasure")))
					bookVO.setLexileMeasure(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("LexileMeasure")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("showFolio")))
					bookVO.setShowFolio(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("showFolio"))>0?true:false);
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("InterestLevel")))
					bookVO.setInterestLevel(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("InterestLevel")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("PublisherName")))
					bookVO.setPublisherName(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("PublisherName")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("metaDataPages")))
					bookVO.setMetaDataPages(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("metaDataPages")));
				
				// The category name read here can later be replaced by the name from the
				// Categories table when a matching positive category id is found.
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("CategoryName")))
					bookVO.setCategoryName(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("CategoryName")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("subject")))
					bookVO.setBookSubject(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("subject")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("SubCategoryName")))
					bookVO.setCategoryName(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("SubCategoryName")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("audioPreviewUrl")))
					bookVO.setClientAudioPreviewUrl(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("audioPreviewUrl")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("favourite")))
					bookVO.setFavourite(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("favourite")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("skillLevel")))
					bookVO.setClientSkillLevel(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("skillLevel")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("series")))
					bookVO.setClientSeries(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("series")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("publisher")))
					bookVO.setClientPublisher(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("publisher")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("referenceID")))
					bookVO.setClientReferenceId(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("referenceID")));

				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("timestamp")))
					bookVO.setBookTimestamp(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("timestamp")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("epubEncryptionType")))
					bookVO.setEpubEncryptionType(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("epubEncryptionType")));
				
					// This reads more data from the same cursor row, so it must run before the
					// cursor advances.
					setClassListFromCursor(cursorGetBooks,bookVO);
	
					listBooksVO.add(bookVO);
			
			}
			
		// book id -> category id, and category id -> category name
		Hashtable			<Integer, Integer>	booksCategoryHashtable		= new Hashtable<Integer, Integer>();
		Hashtable			<Integer, String>	catIDMaxCategoryNamesHashTable	= new Hashtable<Integer, String>();

		String query2 = "SELECT DISTINCT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM CategoriesAndBooksMapping" +
				" INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID)"+
				" INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId)"+
				" WHERE Categories.UserID="+userID;

		Cursor cursorGetBooks2 			= booksDB.rawQuery(query2, null);
		// moveToNext() is called before the do-while, so an empty result skips the loop and no
		// book gets a category.
		if(cursorGetBooks2.moveToNext()){

			do{
				// put() overwrites, so a book mapped to several categories keeps the category from
				// the last row read.
				booksCategoryHashtable.put(Integer.parseInt(cursorGetBooks2.getString(cursorGetBooks2.getColumnIndex("BookId"))),
						Integer.parseInt(cursorGetBooks2.getString(cursorGetBooks2.getColumnIndex("CategoryID"))));

				// Only the first name seen for a category id is stored. Later rows with the same
				// id do not replace it.
				if(!catIDMaxCategoryNamesHashTable.containsKey(Integer.parseInt(cursorGetBooks2.getString(cursorGetBooks2.getColumnIndex("CategoryID"))))){
					catIDMaxCategoryNamesHashTable.put(Integer.parseInt(cursorGetBooks2.getString(cursorGetBooks2.getColumnIndex("CategoryID"))),
							cursorGetBooks2.getString(cursorGetBooks2.getColumnIndex("CategoryName")));
				}

			}while(cursorGetBooks2.moveToNext());
		}

		for(IBook book: listBooksVO){

			// Book ids are longs but the map is keyed by Integer, so the id is narrowed to int
			// before boxing. A boxed Long key would never equal an Integer key, and the lookup
			// would always miss.
			Integer categoryId = booksCategoryHashtable.get((int)book.getBookID());
			if(categoryId !=null){
				String categoryName = catIDMaxCategoryNamesHashTable.get(categoryId);

				// Only positive category ids are applied. Otherwise the book keeps category id 0
				// from the first pass and whatever category name its row supplied.
				if(categoryId.intValue()>0 ) {
					book.setCategoryID(categoryId.longValue());
					book.setCategoryName(categoryName);
				}
			}

		}
		}
		catch (Exception exp) {
			exp.printStackTrace();
		}
		finally{
			// This runs after both queries, so the database stays open for the category pass and
			// is released on success or failure.
			releaseDatabase();
		}
		
		// Sorting happens after the database is released and works only on the in-memory list.
		if(context.getResources().getBoolean(R.bool.is_AAO)){
			// The stored sort key is compared with localized resource strings. With the default
			// empty string, no branch matches and every comparison returns 0.
			final String sortBy = Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "sortBy", "");
			Collections.sort(listBooksVO,new Comparator<IBook>() {	
				public int compare(IBook book1, IBook book2) { 
					if(sortBy!=null){
						// Only the title A-Z option is matched ignoring case. The other options
						// must match the resource text exactly.
						if(sortBy.equalsIgnoreCase(context.getResources().getString(R.string.title_sort_a_to_z))) {
							return book1.getBookTitle().compareTo(book2.getBookTitle());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.title_sort_z_to_a))) {
							return book2.getBookTitle().compareTo(book1.getBookTitle());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.author_a_to_z))) {
							return book1.getAuthorName().compareTo(book2.getAuthorName());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.author_z_to_a))) {
							return book2.getAuthorName().compareTo(book1.getAuthorName());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.isbn_ascending))) {
							return book1.getBookISBN().compareTo(book2.getBookISBN());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.isbn_descending))) {
							return book2.getBookISBN().compareTo(book1.getBookISBN());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.published_date_old_to_new))) {
							// This orders by the assigned-on value, which is not set anywhere in
							// this method.
							return book1.getAssignedOn().compareTo(book2.getAssignedOn()); 
						}
						else if(sortBy.equals(context.getResources().getString(R.string.published_date_new_to_old))) {
							return book2.getAssignedOn().compareTo(book1.getAssignedOn()); 
						}

					}else 
						return book1.getBookTitle().compareTo(book2.getBookTitle());

					// An unrecognised sort key makes every pair equal. Collections.sort is stable,
					// so the books keep the order the query returned them in.
					return 0;	
				}

			});
		} else{
			
		// sorting books by title (ascending)
		Collections.sort(listBooksVO,new Comparator<IBook>() {	
			public int compare(IBook book1, IBook book2) { 
				// String.compareTo is case-sensitive, so uppercase letters sort first. For
				// example, "Zebra" comes before "apple".
				return book1.getBookTitle().compareTo(book2.getBookTitle()); 
			}
		});
		}
		return listBooksVO;
	
	}

	

	
	// ### Private Functions ###

	// Decrements the open count and closes the database once it becomes zero
	private synchronized void releaseDatabase()
	{
		// dbVersion is used as an open count, not a schema version. Every openDatabase() call must
		// be matched by exactly one releaseDatabase(). A missing release keeps the handle open
		// forever, and an extra one closes it under another caller still using it.
		this.dbVersion--;
		if (dbVersion == 0)
		{
			this.database.close();
		}
	}

	public boolean updateActionTakenForHighlights(long ugcID, String actionTaken,long iUserID)
	{
		String query ="";
		// Only "y" (mark action taken) and "r" (delete the highlight) build a statement. Any other
		// value leaves the query as the empty string.
		if(actionTaken.equalsIgnoreCase("y"))
			query = " UPDATE Highlight SET actionTaken='"+actionTaken+"' WHERE ugcID= "+ugcID+" AND UserID= "+iUserID+";";
		else if(actionTaken.equalsIgnoreCase("r"))
			query = "DELETE FROM Highlight WHERE UserID="+iUserID+" AND ugcID = "+ugcID+";";
		try
		{
			SQLiteStatement updateStatement = this.openDatabase().compileStatement(query);
			if(updateStatement != null)
				updateStatement.execute();
			// Returns true whenever execution raises no SQLiteException, even if no row matched
			// the ugcID and user.
			return true;
		} catch (SQLiteException exp)
		{
			exp.printStackTrace();
			return false;
		} finally
		{
			releaseDatabase();
		}
	}
	
	public static String createdByUserIDJsonData( IUser createdUser)
	{
		// On any failure, such as a null user or a JSON error, this returns "[]" rather than an
		// object string, so callers must accept both shapes.
		String tempData = "[]";
		try
		{
			JSONObject json = new JSONObject();
			json.put("id",   createdUser.getUserID());
			json.put("firstName", createdUser.getFirstName());
			json.put("lastName", createdUser.getLastName());
			json.put("userName", createdUser.getDisplayName());

			tempData = json.toString();

		} catch (Exception e)
		{
		}
		return tempData;
		
	}
	
	public static String getCreatedByUserJsonData(final HighlightVO objHighlightVO)
	{
		// A null getCreatedByUserVO() lands in the catch and yields "[]".
		String tempData = "[]";
		try
		{
			JSONObject json = new JSONObject();
			json.put("id", objHighlightVO.getCreatedByUserVO().getUserID());
			json.put("firstName", objHighlightVO.getCreatedByUserVO().getFirstName());
			json.put("lastName", objHighlightVO.getCreatedByUserVO().getLastName());
			json.put("userName", objHighlightVO.getCreatedByUserVO().getUserName());
			
			tempData = json.toString();
			
		} catch (Exception e)
		{
		}
		return tempData;
		
	}
	
	public String getCategoryName(long bookId)
	{
		String categoryName = "";
		// The lookup is by bookCollectionId, not BookId. If there is no match or an error occurs,
		// the result is the empty string.
		final String GET_CATEGORY_NAME = "SELECT CategoryName FROM Books WHERE Books.bookCollectionId="
				+ bookId + ";";
		SQLiteDatabase dataBase = openDatabase();
		Cursor cursor = null;
		try
		{
			cursor = dataBase.rawQuery(GET_CATEGORY_NAME, null);
			if (cursor.moveToFirst())
			{
				categoryName = cursor.getString(cursor
						.getColumnIndex("CategoryName"));
			}
		} catch (Exception e)
		{} finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
			releaseDatabase();
		}
		return categoryName;
	}

	/**
	 * Returns "" when the user has no mapping for the book or the query fails.
	 */
	public String getLastVisitedPageIDForEpub(final int userID, final int bookID)
	{
		String lastVisitedPageID = "";
		final SQLiteDatabase dataBase = openDatabase();
		Cursor cursor = null;
		try
		{
			String query = "SELECT BookLastVisitedPage  FROM UsersAndBooksMapping WHERE UserID = " + userID
					+ " AND BookId = " + bookID + ";";
			cursor = dataBase.rawQuery(query, null);
			if (cursor.moveToFirst())
			{
				lastVisitedPageID = cursor.getString(0);
			}
		} catch (Exception e)
		{
		} finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
			releaseDatabase();
		}
		return lastVisitedPageID;
	}

	public String getHasingValue(long iUserId, long iBookId)
	{
		String strHasing = "";
		String strQuery = "";
		Cursor cursor = null;
		try
		{
			strQuery = "SELECT * FROM Hashing WHERE UserID=" + iUserId + " AND BookId=" + iBookId;

			SQLiteDatabase dataBase = this.openDatabase();
			cursor = dataBase.rawQuery(strQuery, null);
			// Only the first matching row's value is used; with no row the result is "".
			if (cursor.moveToNext())
			{
				strHasing = cursor.getString(cursor
						.getColumnIndex("value"));
			}
		} catch (Exception exp)
		{
			exp.printStackTrace();
		} finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
			this.releaseDatabase();
		}
		return strHasing;
	}
	
	public JWTokenResponseVO getJWTokenDetails()
	{

		final String TOKEN_QUERY = "SELECT * FROM JWTokenDetails";
		final SQLiteDatabase database = openDatabase();

		Cursor cursor = null;
		JWTokenResponseVO tokenResponseVO = null;

		try
		{
			cursor = database.rawQuery(TOKEN_QUERY, null);

			// Only the first row is read. The method returns null when the table is empty or the
			// query fails.
			if (cursor.moveToNext())
			{
				tokenResponseVO = new JWTokenResponseVO();
				tokenResponseVO.setUserType(cursor.getString(cursor.getColumnIndex("userType")));
				tokenResponseVO.setReaderPageMode(cursor.getString(cursor.getColumnIndex("readerReadingMode")));
				tokenResponseVO.setReaderScrollingMode(cursor.getString(cursor.getColumnIndex("readerScrollingMode")));
				tokenResponseVO.setReaderNightMode(cursor.getString(cursor.getColumnIndex("readerNightMode")));
				tokenResponseVO.setReaderReadingMode(cursor.getString(cursor.getColumnIndex("readerReadingMode")));
			}

		} catch (Exception exp)
		{
			exp.printStackTrace();
		} finally
		{
			releaseDatabase();
		}

		return tokenResponseVO;
	}

	private long getUnsyncedScormSid(final String dateTime)
	{

		final String UN_SYNCED_SCORM_SID_QUERY = "SELECT * FROM ActivityScorm WHERE isSynced=0;";

		Cursor cursor = null;
		// -1 means no unsynced SCORM row was found or the query failed. Only the first unsynced
		// row's sid is returned.
		int sid = -1;
		SQLiteDatabase database = null;
		try
		{
			database = openDatabase();
			cursor = database.rawQuery(UN_SYNCED_SCORM_SID_QUERY, null);

			if (cursor.moveToNext())
			{
				sid = cursor.getInt(cursor.getColumnIndex("sid"));
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
			releaseDatabase();
		}
		return sid;

	}
	
	private String getBooksByCategoryQuery(long userId, String categoryName, String parentCategoryName)
	{
		// Single quotes are doubled so the names can sit inside the quoted SQL literals below,
		// e.g. O'Neil becomes O''Neil. Both names are trimmed and compared through UPPER, so the
		// match ignores case and surrounding spaces.
		if (parentCategoryName.contains("'"))
		{
			parentCategoryName = parentCategoryName.replaceAll("'", "''");
		}

		if (categoryName.contains("'"))
		{
			categoryName = categoryName.replaceAll("'", "''");
		}

		// Build a query for getting Books associated with given user Id
		String query = "SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher,Books.referenceID,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID="
				+ userId
				+ " AND UsersAndBooksMapping.isRecentlyViewed = 0 AND UsersAndBooksMapping.isFromElasticSearch = 0 AND UPPER(Books.CategoryName) = UPPER('"
				+ categoryName.trim() + "')";

		// The terminating semicolon is added only when there is no parent filter. Either form is a
		// single statement. An empty or blank parent name means no parent filter at all.
		if (!parentCategoryName.trim().isEmpty())
		{
			query += " AND UPPER(Books.BookParentCategoryName) = UPPER('" + parentCategoryName.trim() + "')";
		}
		else
		{
			query += ";";
		}

		return query;
	}

	public void disableRecentlyViewedOfAllBooks() {
		Cursor cursor = null;
		try
		{
			// With rawQuery the UPDATE only runs once the cursor is stepped, so this empty loop is
			// what actually applies the change. Don't remove it unless you switch to execSQL.
			cursor = this.openDatabase().rawQuery("UPDATE Books SET isRecentlyViewed=0;", null);
			while (cursor.moveToNext()) {

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
			this.releaseDatabase();
		}
	}
	
	private EBookType parseEBookType(String strBookType)
	{
		EBookType bookTypeValue = EBookType.DEFAULT;
		
		// Matching ignores case. An unrecognised string falls back to DEFAULT.
		if(strBookType.equalsIgnoreCase(EBookType.DEFAULT.toString()))
		{
			bookTypeValue = EBookType.DEFAULT;
		}
		else if (strBookType.equalsIgnoreCase(EBookType.EPUB.toString()))
		{
			bookTypeValue = EBookType.EPUB;
		}
		else if (strBookType.equalsIgnoreCase(EBookType.FIXED_EPUB_IMAGE.toString()))
		{
			bookTypeValue = EBookType.FIXED_EPUB_IMAGE;
		}
		else if (strBookType.equalsIgnoreCase(EBookType.Author_REFLOW_EPUB3.toString()))
		{
			bookTypeValue = EBookType.Author_REFLOW_EPUB3;
		}
		else if (strBookType.equalsIgnoreCase(EBookType.REFLOW_EPUB3.toString()))
		{
			bookTypeValue = EBookType.REFLOW_EPUB3;
		}
		
		return bookTypeValue;
	}

	public boolean deleteBookMark(int pageID, long userID, long bookId)
	{
		final SQLiteDatabase database = openDatabase();
		try
		{
			// Returns false only if execSQL throws. Deleting a bookmark that does not exist still
			// returns true.
			final String Query = "DELETE from Bookmark" + " where "
					+ "UserID" + "=" + userID + " and " + "pageID" + " = "
					+ pageID + " and " + "BookId" + " = " + bookId + ";";
			database.execSQL(Query);

		} catch (Exception e)
		{
			return false;
		} finally
		{
			releaseDatabase();
		}

		return true;
	}
	

	// Content types: "2" highlight, "3" and "6" pen tool, "4" bookmark, "5" link
	private boolean hasUgcEntry( long iUserId, String iLinkId, String userContentType)
	{
		final SQLiteDatabase database = openDatabase();

		boolean isAlreadyHighlighed = false;
		Cursor cursor = null;

		try
		{

			String hasEntryQuery = "SELECT * FROM %1$s WHERE %2$s=%3$s AND %4$s=%5$s";
			String[] selectionArgs = null;
			if (userContentType.equalsIgnoreCase("4"))
			{
				hasEntryQuery = String.format(
						"SELECT * FROM %1$s WHERE %2$s=%3$s AND %4$s=?",
						"Bookmark", "UserID", iUserId,
						"bookmarkUgcid");
				selectionArgs = new String[] { iLinkId };
			}
			else if(userContentType.equalsIgnoreCase("3"))
			{
				hasEntryQuery = String.format(
						"SELECT * FROM %1$s WHERE %2$s=%3$s AND %4$s=?",
						"Pentool", "UserID", iUserId,
						"pentoolUgcID");
				selectionArgs = new String[] { iLinkId };
			}
			else if(userContentType.equalsIgnoreCase("5"))
			{
				hasEntryQuery = String.format(
						"SELECT * FROM %1$s WHERE %2$s=%3$s AND %4$s=?",
						"ActivityUserInput", "UserID", iUserId,
						"linkID");
				selectionArgs = new String[] { iLinkId };
			}
			else if(userContentType.equalsIgnoreCase("2"))
			{
				hasEntryQuery = String.format(
						"SELECT * FROM %1$s WHERE %2$s=%3$s AND %4$s=?",
						"Highlight", "UserID", iUserId,
						"ugcID");
				selectionArgs = new String[] { iLinkId };
			}
			else if(userContentType.equalsIgnoreCase("6"))
			{
				hasEntryQuery = String.format(
						"SELECT * FROM %1$s WHERE %2$s=%3$s AND %4$s=?",
						"Pentool", "UserID", iUserId,
						"pentoolUgcID");
				selectionArgs = new String[] { iLinkId };
			}

			// Only existence matters, so the first row is enough. Any exception is treated as "no
			// entry".
			cursor = database.rawQuery(hasEntryQuery, selectionArgs);

			if (cursor.moveToFirst())
			{
				isAlreadyHighlighed = true;
			}
		} catch (Exception e)
		{

		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			releaseDatabase();
		}
		return isAlreadyHighlighed;
	}

	

	/**
	 * Reassigns the pen tool row from userId to syncUserId and clears its submit flag. Returns the
	 * number of rows updated, or -1 if an exception occurred.
	 */
	public long updatePenMarkers(long userId, long penToolId, long syncUserId)
	{
		long id = -1;
		final SQLiteDatabase dataBase = openDatabase();
		try
		{
			final ContentValues penToolContentValue = new ContentValues();
			penToolContentValue.put("issubmit", "0");
			penToolContentValue.put("UserID", syncUserId);
			id = dataBase
					.updateWithOnConflict(
							"Pentool",
							penToolContentValue,
							"pentoolID=? AND UserID=?",
							new String[] { String.valueOf(penToolId), String.valueOf(userId) },
							SQLiteDatabase.CONFLICT_IGNORE);
		} catch (Exception exp)
		{
		}
		releaseDatabase();
		return id;
	}

	public boolean removeUserBookMapping(long iUserId, ArrayList<IBook> bookIdList)
	{
		try
		{
			String bookIds = "";

			final StringBuilder strBuilder = new StringBuilder();
			// The ids are joined with commas and the trailing comma is cut off. For example, books
			// 3 and 7 give "3,7". An empty list leaves the IN list empty.
			for (final IBook obj : bookIdList)
			{
				strBuilder.append(obj.getBookID() + ",");
			}

			if (strBuilder.length() > 0)
			{
				bookIds = strBuilder.substring(0, strBuilder.length() - 1);
			}

			// The category mapping subquery selects only categories owned by this user, so other
			// users' category links to the same books remain.
			String deleteMappingQuery = "DELETE FROM UsersAndBooksMapping WHERE UserID = " + iUserId
					+ " AND BookId in(" + bookIds + ");";

			String deleteCategoryMappingQuery = "DELETE FROM CategoriesAndBooksMapping WHERE CBid in(SELECT c.CBid FROM CategoriesAndBooksMapping c,Categories d WHERE d.UserID = "
					+ iUserId + " AND c.CategoryID = d.CategoryID AND c.BookId in(" + bookIds + "));";

			// The two deletes each take and release their own database reference, in this order. A
			// failure in the first one returns false before the second runs.
			SQLiteStatement dbStatement = openDatabase()
					.compileStatement(deleteMappingQuery);

			if (dbStatement != null)
			{
				dbStatement.execute();
			}
			releaseDatabase();

			SQLiteStatement categoryStatement = openDatabase()
					.compileStatement(deleteCategoryMappingQuery);

			if (categoryStatement != null)
			{
				categoryStatement.execute();
			}
			releaseDatabase();
			return true;
				
		} catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean updateUser(IUser objUser)
	{
		try
		{
			// The password is stored encrypted with the fixed DB key, never as plain text.
			String query =" UPDATE Users SET Password = '"+Utils.EnCryptPassword(objUser.getPassword(), Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB)+"' WHERE UserID= "+objUser.getUserID()+";";
			SQLiteStatement updateStatement = this.openDatabase().compileStatement(query);
			if(updateStatement != null)
				updateStatement.execute();
		} catch (Exception exp)
		{
			exp.printStackTrace();
			return false;
		} finally
		{
			releaseDatabase();
		}
		return true;
	}

	private ArrayList<LinkVO> parseLinks(final String resourceJSONData)
	{
		ArrayList<LinkVO> arrLinks = new ArrayList<LinkVO>();
		try
		{
			JSONObject resourceJSONObject = new JSONObject(resourceJSONData);
			JSONArray jsonArray = resourceJSONObject.getJSONArray("resources");
			for (int index = 0; index < jsonArray.length(); index++)
			{
				LinkVO linkVO = new LinkVO(context);
				JSONObject jsonObj = jsonArray.getJSONObject(index);
				// Activity injection resources are skipped. The title field is stored as the link
				// URL. If the JSON is malformed, the links parsed before the error are returned.
				if(jsonObj.getString("category").equalsIgnoreCase(LinkVO.LinkType.ACTIVITY_INJECTION.toString()))
					continue;

				linkVO.setLinkID(jsonObj.getLong("id"));
				linkVO.setResourceViewMode(jsonObj.getString("type"));
				linkVO.setType(jsonObj.getString("category"));
				linkVO.setUrl(jsonObj.getString("title"));
				arrLinks.add(linkVO);
			}

		} catch (JSONException exp)
		{
			exp.printStackTrace();
		}

		return arrLinks;
	}

	private long savePentool( long iUserId, String strPentoolId,
			 String pentoolUGCId, String strPageId, String strDateTime,
			 String pentoolMetaData, String strMode, String strLastSyncedOn,
			 boolean isPentoolReplyDone, long iBookId, String strFolioId)
	{
		long ugcID = -1;

		// hasUgcEntry opens and releases its own database reference, so it must run before this
		// method's openDatabase(). The release at the end then balances only this method's own
		// open.
		boolean hasEntry = hasUgcEntry( iUserId, pentoolUGCId,
				"3");
				
		final SQLiteDatabase database = openDatabase();
		final ContentValues contentValue = new ContentValues();

		String whereArgs[] = null;
		String whereClause = null;
		
		// Only NEW and UPDATE fill in the content fields and the where clause. In other modes an
		// existing row is matched by pentoolUgcID alone for DELETE. A new row gets only the
		// identity and flag columns.
		if(strMode.equalsIgnoreCase("NEW") || strMode.equalsIgnoreCase("UPDATE") )
		{
			contentValue.put("pageID", 0);
			contentValue.put("dateTime", strDateTime);
			contentValue.put("isSynced", 1);
			contentValue.put("lastSyncedOn", strLastSyncedOn);
			contentValue.put("createdbyme", 1);
			contentValue.put("isPentool", 1);
			contentValue.put("issubmit", (isPentoolReplyDone == true) ? 1 : 0);
			contentValue.put("BookId", iBookId);
			contentValue.put("folioID", strFolioId);
			contentValue.put("pentoolPath", pentoolMetaData);
			whereClause =  "pentoolUgcID=? AND UserID=?";
			whereArgs = new String[] { pentoolUGCId, String.valueOf(iUserId) };
		}
		
		// The return value depends on the path. An update returns the number of rows changed. A
		// delete returns the fixed value 1. An insert returns the new row id, or -1 when
		// CONFLICT_IGNORE skips it.
		if (hasEntry)
		{
			if(strMode.equalsIgnoreCase("DELETE"))
			{
				database.delete("Pentool", "pentoolUgcID=?", new String[] { pentoolUGCId });
				ugcID=1;
			}
			else
			{
				contentValue.put("mode", "M");
				ugcID = database
						.updateWithOnConflict(
								"Pentool",
								contentValue,
								whereClause,
								whereArgs,
								SQLiteDatabase.CONFLICT_IGNORE);
			}
			
		}
		else
		{
			contentValue.put("UserID", iUserId);
			contentValue.put("pentoolUgcID", pentoolUGCId);
			contentValue.put("issubmit", (isPentoolReplyDone == true) ? 1 : 0);
			contentValue.put("mode", "N");
			contentValue.put("createdbyme", 1);
			contentValue.put("isPentool", 1);
			contentValue.put("doneClicked", 0);

			ugcID = database.insertWithOnConflict(
					"Pentool",
					null,
					contentValue,
					SQLiteDatabase.CONFLICT_IGNORE);
		}

		releaseDatabase();

		return ugcID;

	}
	
	private long savePentoolFromTeacherAnnotation( long iUserId, FetchTeacherAnnotationVO objFetchTeacherAnnotationVO, long iBookId)
	{
		long ugcID = -1;

		boolean hasEntry = hasUgcEntry(iUserId, objFetchTeacherAnnotationVO.getUGCID(),
				"3");

		final SQLiteDatabase database = openDatabase();
		final ContentValues contentValue = new ContentValues();

		String whereArgs[] = null;
		String whereClause = null;

		contentValue.put("pageID", objFetchTeacherAnnotationVO.getPageID());
		contentValue.put("folioID", objFetchTeacherAnnotationVO.getFolioID());
		contentValue.put("pentoolUgcID", objFetchTeacherAnnotationVO.getUGCID());
		contentValue.put("UserID", iUserId);
		contentValue.put("isSynced", 1);
		contentValue.put("lastSyncedOn", objFetchTeacherAnnotationVO.getTimestamp());
		// createdbyme is 1 only when the annotation's author id equals the local user id.
		contentValue.put("createdbyme", (iUserId == objFetchTeacherAnnotationVO.getCreatedByID()) ? 1 : 0);
		contentValue.put("pentoolPath", objFetchTeacherAnnotationVO.getMetaData());
		contentValue.put("BookId", iBookId);

		whereArgs = new String[] { objFetchTeacherAnnotationVO.getUGCID(), String.valueOf(iUserId) };
		whereClause =  "pentoolUgcID=? AND UserID=?";
		// The DELETE status removes the row by ugcID and user, and ugcID stays -1. A DELETE for a
		// row that is not stored does nothing.
		if(hasEntry)
		{
			if(!objFetchTeacherAnnotationVO.getStatus().equalsIgnoreCase("DELETE"))
			{
				contentValue.put("mode", "M");
				ugcID = database.updateWithOnConflict("Pentool", contentValue, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
			}
			else
				database.delete("Pentool", whereClause, whereArgs);
		}
		else
		{
			if(!objFetchTeacherAnnotationVO.getStatus().equalsIgnoreCase("DELETE"))
			{
				contentValue.put("dateTime", objFetchTeacherAnnotationVO.getTimestamp());
				contentValue.put("mode", "N");
				contentValue.put("issubmit", 1);
				ugcID = database.insertWithOnConflict("Pentool", null, contentValue, SQLiteDatabase.CONFLICT_IGNORE);
			}
		}

		releaseDatabase();

		return ugcID;

	}
	
	private void setClassListFromCursor(Cursor dbCursor, UserBookVO userBookVO)
	{
		try
		{
			String JSONString = dbCursor.getString(dbCursor.getColumnIndex("BookClassLIST"));
			// A null column is treated as an empty array. The existing list is cleared first and
			// is replaced only when at least one class was parsed, so an empty array leaves it
			// empty.
			JSONString = (JSONString == null) ? "[]" : JSONString;
			JSONArray classArray = new JSONArray(JSONString);
			userBookVO.getClassList().clear();

			ArrayList<IClass> classList = new ArrayList<IClass>();
			for (int classIndex = 0; classIndex < classArray.length(); classIndex++)
			{
				UserClassVO userClassVO = new UserClassVO();

				// Each key is optional; missing keys leave the UserClassVO default for that field.
				if(classArray.getJSONObject(classIndex).has("classID"))
					userClassVO.setID(classArray.getJSONObject(classIndex).getString("classID"));

				if(classArray.getJSONObject(classIndex).has("roleID"))
					userClassVO.setRoleID(classArray.getJSONObject(classIndex).getString("roleID"));

				if(classArray.getJSONObject(classIndex).has("roleName"))
					userClassVO.setRoleName(classArray.getJSONObject(classIndex).getString("roleName"));

				if(classArray.getJSONObject(classIndex).has("lastPageFolio"))
					userClassVO.setLastPageSyncID(classArray.getJSONObject(classIndex).getString("lastPageFolio"));

				if(classArray.getJSONObject(classIndex).has("suspendData"))
					userClassVO.setSuspendData(classArray.getJSONObject(classIndex).getString("suspendData"));

				classList.add(userClassVO);
			}
			if(classList.size() > 0)
				userBookVO.setClassList(classList);

		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
	}
	


	/**
	 * Builds {"receivers":[{"id":7},{"id":9}]} for user ids 7 and 9, the same shape readHighlight
	 * parses from the sharedWith column.
	 */
	private String userShareToJson(HighlightVO highlightVO)
	{
		JSONObject jsObj = null;
		try
		{
			jsObj = new JSONObject();
			JSONArray usersJArray = new JSONArray();

			ArrayList<Integer> userIds = new ArrayList<>(highlightVO.getUserShareColl());
			for (int id : userIds)
			{
				JSONObject userObj = new JSONObject();
				userObj.put("id", id);
				usersJArray.put(userObj);
			}

			jsObj.put("receivers", usersJArray);

		} catch (Exception e)
		{
		}
		return jsObj.toString();
	}


	/**
	 * Each bookmark is added both to the returned list and to chapterBookmarkVoList, so the
	 * caller's list grows on every call. Rows in mode 'D' are left out.
	 */
	private ArrayList<BookMarkVO> loadBookmarks(ArrayList<BookMarkVO> chapterBookmarkVoList, String chapterId,
			long userId,long mIbookID)
	{
		ArrayList<BookMarkVO> bookMarks = new ArrayList<BookMarkVO>();
		Cursor bookmarkCursor = null;
		try
		{
			// Only the chapter name is passed as a bound argument. The two ids are numbers
			// concatenated into the SQL.
			String sql = "SELECT * FROM Bookmark WHERE UserID=" + userId + " AND BookId=" + mIbookID
					+ " AND " + "bookmarkchaptername = ? AND " + "mode != 'D'";
			SQLiteDatabase db = openDatabase();
			bookmarkCursor = db.rawQuery(sql, new String[] { chapterId });
			if (bookmarkCursor.moveToFirst())
			{
				do
				{
					BookMarkVO bookMarkObject = new BookMarkVO();
					bookMarkObject.setBookmarkTitle(bookmarkCursor.getString(bookmarkCursor.getColumnIndex("bookmarkname")));
					// The page id is always 0 here; the page is identified by folioID.
					bookMarkObject.setBookmarkPageID(0);
					bookMarkObject.setFolioID(bookmarkCursor.getString(bookmarkCursor.getColumnIndex("folioID")));
					bookMarkObject.setDateTime(bookmarkCursor.getString(bookmarkCursor.getColumnIndex("bookmarkdate")));
					try
					{
						// A missing or non-numeric bookmarkUgcid gives a UGC id of 0.
						bookMarkObject.setUGCID(Integer
								.parseInt(bookmarkCursor.getString(bookmarkCursor.getColumnIndex("bookmarkUgcid"))));
					} catch (Exception exception)
					{
						bookMarkObject.setUGCID(0);
					}
					bookMarkObject.setLocalID(bookmarkCursor.getInt(bookmarkCursor.getColumnIndex("bookmarkid")));
					bookMarks.add(bookMarkObject);
					chapterBookmarkVoList.add(bookMarkObject);
				} while (bookmarkCursor.moveToNext());
			}
		} catch (Exception e)
		{
		} finally
		{
			if (bookmarkCursor != null)
			{
				bookmarkCursor.close();
			}
			// Runs on success and on failure, so every openDatabase above is paired with a
			// release.
			releaseDatabase();
		}
		return bookMarks;
	}

	/**
	 * Returns null only when reading a column fails. A pentoolPath that does not parse still gives
	 * a pentool with default drawing fields.
	 */
	private PentoolVO readPentool(Cursor cursor)
	{
		PentoolVO pentool = new PentoolVO();
		try
		{
			pentool = parsePentoolJson(
					Utils.unescapeString(cursor.getString(cursor.getColumnIndex("pentoolPath"))));
			pentool.setLocalID(cursor.getInt(cursor.getColumnIndex("pentoolID")));
			pentool.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
			int pagId = cursor.getInt(cursor.getColumnIndex("pageID"));
			pentool.setPageId(pagId + "");
			pentool.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
			pentool.setUgcID(Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("pentoolUgcID"))));
			pentool.setMode(cursor.getString(cursor.getColumnIndex("mode")));
			// This value is replaced by the issubmit check below, so the submitted flag ends up
			// coming from issubmit alone.
			if (cursor.getInt(cursor.getColumnIndex("createdbyme")) == 1)
			{
				pentool.setIsSubmitted(true);
			}
			else
			{
				pentool.setIsSubmitted(false);
			}
			if (cursor.getInt(cursor.getColumnIndex("isPentool")) == 1)
			{
				pentool.setmPentool(true);
			}
			else
			{
				pentool.setmPentool(false);
			}

			if (cursor.getInt(cursor.getColumnIndex("isSynced")) == 1)
			{
				pentool.setSyncStatus(true);
			}
			else
			{
				pentool.setSyncStatus(false);
			}

			if (cursor.getInt(cursor.getColumnIndex("issubmit")) == 1)
			{
				pentool.setIsSubmitted(true);
			}
			else
			{
				pentool.setIsSubmitted(false);
			}

			if (cursor.getInt(cursor.getColumnIndex("isPentool")) == 1)
			{
				pentool.setmPentool(true);
			}
			else
			{
				pentool.setmPentool(false);
			}
		}
		catch (Exception e)
		{
			pentool = null;
		}

		return pentool;
	}

	/**
	 * If a key is missing, setting stops at that point. A missing LineWidth leaves every field at
	 * its default, and the object is still returned rather than null.
	 */
	private PentoolVO parsePentoolJson(String mPathOverlayPointsJson)
	{
		PentoolVO pentool = new PentoolVO();
		try
		{
			JSONObject overlayObj = new JSONObject(mPathOverlayPointsJson);
			int brushSize = overlayObj.getInt("LineWidth");
			String rgbValue = overlayObj.optString("LineColor");
			JSONArray pointsColl = overlayObj.getJSONArray("PathPoints");
			int pathEffect = overlayObj.getInt("LineStyle");

			String pentoolSVG = overlayObj.optString("toolData");

			pentool.setmToolData(pentoolSVG);
			pentool.setColor(rgbValue);
			pentool.setThickness(brushSize);
			pentool.setStyle(pathEffect);
			pentool.setPointarray(parsePathPoints(pentool, pointsColl));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return pentool;
	}

	/**
	 * On a malformed point, the points parsed before it are returned and the rest are dropped.
	 */
	private ArrayList<Point> parsePathPoints(PentoolVO pentool, JSONArray pointsColl)
	{
		ArrayList<Point> pathPoints = new ArrayList<Point>();
		try
		{
			for (int i = 0; i < pointsColl.length(); i++)
			{
				JSONObject pointObj = (JSONObject) pointsColl.get(i);
				Point ptOfPath = new Point();
				ptOfPath.x = pointObj.getInt("x");
				ptOfPath.y = pointObj.getInt("y");
				pathPoints.add(ptOfPath);
			}
		}
		catch (Exception e)
		{

		}
		return pathPoints;
	}

	/**
	 * Any failure in the outer block stops filling, and the highlight is returned with the fields
	 * read so far.
	 */
	private HighlightVO readHighlight(Cursor cursor, long bookID)
	{
		HighlightVO highlight = new HighlightVO();
		try
		{
			highlight.setLocalID(cursor.getLong(cursor.getColumnIndex("highlightID")));
			highlight.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
			highlight.setPageID(cursor.getInt(cursor.getColumnIndex("pageID")));
			highlight.setStartIndex(cursor.getInt(cursor.getColumnIndex("startWordIndex")));
			highlight.setEndIndex(cursor.getInt(cursor.getColumnIndex("endWordIndex")));
			highlight.setNoteData(cursor.getString(cursor.getColumnIndex("stickyData")));
			highlight.setDateTime("" + cursor.getString(cursor.getColumnIndex("dateTime")));
			highlight.setUGCID(cursor.getLong(cursor.getColumnIndex("ugcID")));
			highlight.setY(cursor.getInt(cursor.getColumnIndex("yPosition")));
			highlight.setX(cursor.getInt(cursor.getColumnIndex("xPosition")));
			highlight.setChapterName(cursor.getString(cursor.getColumnIndex("chapterName")));
			highlight.setActionTakenStatus(cursor.getString(cursor.getColumnIndex("actionTaken")));
			highlight.setHighlightedText(cursor.getString(cursor.getColumnIndex("highlightedText")));
			int isShared = cursor.getInt(cursor.getColumnIndex("isNoteShared"));
			highlight.setNoteShared(isShared > 0 ? true : false);
			// Whatever colour is read here is replaced below, where only the important flag
			// decides the colour.
			highlight.setColor(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("color"))) ? context.getResources()
					.getString(R.string.highlight_impotant_color) : cursor.getString(cursor.getColumnIndex("color")));
			if (cursor.getInt(cursor.getColumnIndex("isSynced")) == 1)
			{
				highlight.setSyncStatus(true);
			}
			else
			{
				highlight.setSyncStatus(false);
			}

			if (cursor.getInt(cursor.getColumnIndex("sharedDataSyncStatus")) == 0)
			{
				highlight.setSharedDataChanged(true);
			}
			else
			{
				highlight.setSharedDataChanged(false);
			}

			// A null important column throws here, and the remaining fields are left unset.
			String isimportant = cursor.getString(cursor.getColumnIndex("important"));
			if (isimportant.equals("1"))
			{
				highlight.setImportant(true);
				highlight.setColor(context.getResources().getString(R.string.highlight_impotant_color));
			}
			else
			{
				highlight.setImportant(false);
				highlight.setColor(context.getResources().getString(R.string.highlight_color_1));
			}

			highlight.setMode(cursor.getString(cursor.getColumnIndex("mode")));

			try
			{
				String created = cursor.getString(cursor.getColumnIndex("createdBy"));
				// "[]" is not a JSON object, so a null createdBy makes the parse throw, and the
				// highlight has no creator.
				if (created == null)
				{
					created = "[]";
				}
				JSONObject createdByObj = new JSONObject(created);

				if ((createdByObj.length() > 0))
				{
					UserVO createdByVO = new UserVO();
					highlight.setCreatedByUserVO(createdByVO);
					createdByVO.setUserID(createdByObj.getLong("id"));
					createdByVO.setFirstName(createdByObj.getString("firstName"));
					createdByVO.setLastName(createdByObj.getString("lastName"));
					createdByVO.setDisplayName(createdByVO.getFirstName() + " " + createdByVO.getLastName());
				}
			}
			catch (Exception e)
			{
			}

			try
			{

				String shareJson = cursor.getString(cursor.getColumnIndex("sharedWith"));
				// As with createdBy, a null sharedWith throws before the clear below, so the share
				// list keeps whatever it held before.
				if (shareJson == null)
				{
					shareJson = "[]";
				}
				JSONObject shareJSonObj = new JSONObject(shareJson);

				JSONArray receiversArry = shareJSonObj.getJSONArray("receivers");

				highlight.getUserShareColl().clear();
				for (int i = 0; i < receiversArry.length(); i++)
				{
					JSONObject receiver = receiversArry.getJSONObject(i);
					highlight.getUserShareColl().add(receiver.getInt("id"));
				}
			}
			catch (Exception e)
			{
			}

			String commnetsJson = cursor.getString(cursor.getColumnIndex("commentedBy"));
			if (commnetsJson == null)
			{
				commnetsJson = "[]";
			}
			// Unlike the two blocks above, a bad commentedBy value escapes to the outer catch.
			JSONArray commentsJArray = new JSONArray(commnetsJson);

			highlight.getCommentVos().clear();
			for (int i = 0; i < commentsJArray.length(); i++)
			{
				JSONObject commentObj = commentsJArray.getJSONObject(i);
				CommentsVO commentsVO = new CommentsVO();
				commentsVO.setCommentData(commentObj.getString("Text"));
				commentsVO.setDateTime(commentObj.getString("Date"));
				commentsVO.setUserID(commentObj.getLong("UserID"));
				commentsVO.setDisplayName(commentObj.getString("DisplayName"));
				highlight.getCommentVos().add(commentsVO);
			}

		}
		catch (Exception e)
		{

		}
		return highlight;
	}

	/**
	 * Returns -1 for a delete or when the insert is ignored. For an update, it returns the number
	 * of rows changed.
	 */
	private long saveHighlight(IUser user, String token, String ugcId, String commentData, String sTime,
			String payload, String ugcType, String importantFlag, String lastSyncedOn, long bookId,
			String folioID) throws UnsupportedEncodingException, JSONException
	{
		// Rows are matched by user and UGC id. Bookmarks use type "4" and user inputs use "5".
		boolean isDataAlreadyExist = hasUgcEntry(user.getUserID(), ugcId, "2");

		long rowid;
		SQLiteDatabase db = openDatabase();
		ContentValues values = new ContentValues();

		String whereClauseWhenUpdate = null;
		String[] whereArgsWhenUpdate = null;
		// For DELETE these values stay empty and the update where clause stays null. Only the
		// delete branch uses them.
		if (ugcType.equalsIgnoreCase("NEW") || ugcType.equalsIgnoreCase("UPDATE"))
		{

			values.put("pageID", 0);
			values.put("ugcID", ugcId);
			values.put("BookId", bookId);
			values.put("folioID", folioID);

			// An empty commentData leaves the position, note and comment columns out of the insert
			// or update.
			if (!TextUtils.isEmpty(commentData))
			{
				String commentJson = URLDecoder.decode(commentData, "UTF-8");
				JSONObject comment = new JSONObject(commentJson);
				if (comment.length() > 0)
				{
					values.put("xPosition", getJsonString(comment, "x"));
					values.put("yPosition", getJsonString(comment, "y"));
					values.put("stickyData", getJsonString(comment, "Text"));
					values.put("commentedBy", getJsonString(comment, "Comments"));
				}
				else
				{
					values.put("xPosition", 0);
					values.put("yPosition", 0);
					values.put("stickyData", "");
					values.put("commentedBy", new JSONArray().toString());
				}
			}

			values.put("isSynced", 1);
			values.put("lastSyncedOn", lastSyncedOn);

			JSONObject payloadJObj = null;
			if (payload != null && payload.length() > 0)
			{
				payload = URLDecoder.decode(payload, "UTF-8");
				payloadJObj = new JSONObject(payload);
			}
			// The payload's createdOn takes precedence over sTime.
			if (payloadJObj != null && payloadJObj.has("createdOn"))
			{
				values.put("dateTime", payloadJObj.getString("createdOn"));
			}
			else
			{
				values.put("dateTime", sTime);
			}
			values.put("chapterName", getJsonString(payloadJObj, "ChapterName"));
			values.put("highlightedText", getJsonString(payloadJObj, "HighlightedText"));
			values.put("startWordIndex", getJsonString(payloadJObj, "StartWordIndex"));
			values.put("endWordIndex", getJsonString(payloadJObj, "EndWordIndex"));
			values.put("important", getJsonString(payloadJObj, "IsImportant"));
			// With no colour in the payload, "Y" gives the important colour, and any other flag
			// stores an empty colour. A payload colour of any value stores highlight_color_1.
			if (getJsonString(payloadJObj, "color").equalsIgnoreCase(""))
			{
				if (importantFlag.equalsIgnoreCase("Y"))
				{
					values.put("color", context.getResources().getString(R.string.highlight_impotant_color));
				}
				else
				{
					values.put("color", getJsonString(payloadJObj, "color"));
				}
			}
			else
			{
				values.put("color", context.getResources().getString(R.string.highlight_color_1));
			}

			whereArgsWhenUpdate = new String[]
			{ ugcId, String.valueOf(user.getUserID()) };
			whereClauseWhenUpdate = "ugcID=? AND UserID=?";

		}

		if (isDataAlreadyExist == true)
		{
			if (ugcType.equalsIgnoreCase("DELETE"))
			{
				// The delete matches ugcID alone, not the user, and removes the row for every user
				// who has it.
				db.delete("Highlight", "ugcID=?", new String[] { ugcId });
				rowid = -1;
			}
			else
			{
				// "M" marks an existing row as modified, and "N" below marks a newly inserted one.
				values.put("mode", "M");
				rowid = db.updateWithOnConflict("Highlight", values, whereClauseWhenUpdate,
						whereArgsWhenUpdate, SQLiteDatabase.CONFLICT_IGNORE);
			}
		}
		else if (!ugcType.equalsIgnoreCase("DELETE"))
		{
			values.put("UserID", user.getUserID());
			values.put("ugcID", ugcId);
			values.put("mode", "N");
			values.put("actionTaken", "Y");
			values.put("createdBy", createdByUserIDJsonData(user));
			// A new row starts with no receivers and with sharedDataSyncStatus set to 1.
			values.put("sharedWith", "");
			values.put("sharedDataSyncStatus", 1);
			rowid = db.insertWithOnConflict("Highlight", null, values, SQLiteDatabase.CONFLICT_IGNORE);
		}
		else
		{
			rowid = -1;
		}

		releaseDatabase();

		return rowid;
	}

	/**
	 * Returns "" when the object is null, lacks the key, or the key is null. Callers therefore
	 * never see null.
	 */
	private String getJsonString(JSONObject jsonObj, String column) throws JSONException
	{
		if (jsonObj != null && column != null && jsonObj.has(column))
		{
			return jsonObj.getString(column);
		}
		else
		{
			return "";
		}
	}

	/**
	 * Returns 1 after a delete, the number of updated rows after an update, and the insert row id
	 * (or -1 if ignored) otherwise.
	 */
	private long saveBookmark(long uid, String token, String ugcId, String bookmarkName, String sTime, String payload,
			String uType, String lastSyncedOn, long bookId, String bookPageId) throws UnsupportedEncodingException,
			JSONException
	{

		boolean isDataAlreadyExist = hasUgcEntry(uid, ugcId, "4");

		long rowId;
		SQLiteDatabase sqLiteDatabase = openDatabase();
		ContentValues contentValues = new ContentValues();
		String whereClauseWhenUpdate = null;
		String[] whereArgsWhenUpdate = null;
		if (uType.equalsIgnoreCase("NEW") || uType.equalsIgnoreCase("UPDATE"))
		{
			contentValues.put("pageID", bookPageId);
			contentValues.put("bookmarkname", bookmarkName);
			contentValues.put("bookmarkdate", sTime);
			contentValues.put("BookId", bookId);
			// folioID is given the same value as pageID.
			contentValues.put("folioID", bookPageId);
			contentValues.put("isSynced", 1);
			contentValues.put("lastSyncedOn", lastSyncedOn);

			JSONObject payloadJObj = null;
			if (payload != null && payload.length() > 0)
			{
				payload = URLDecoder.decode(payload, "UTF-8");
				payloadJObj = new JSONObject(payload);
			}
			contentValues.put("bookmarkchapterid", getJsonString(payloadJObj, "ChapterId"));
			contentValues.put("bookmarkchaptername", getJsonString(payloadJObj, "ChapterName"));

			whereArgsWhenUpdate = new String[]
			{ ugcId, String.valueOf(uid) };
			whereClauseWhenUpdate = "bookmarkUgcid=? AND UserID=?";

		}
		if (isDataAlreadyExist == true)
		{
			if (uType.equalsIgnoreCase("DELETE"))
			{
				sqLiteDatabase.delete("Bookmark", "bookmarkUgcid=?", new String[] { ugcId });
				rowId = 1;
			}
			else
			{
				contentValues.put("mode", "M");
				rowId = sqLiteDatabase.updateWithOnConflict("Bookmark", contentValues, whereClauseWhenUpdate,
						whereArgsWhenUpdate, SQLiteDatabase.CONFLICT_IGNORE);
			}
		}
		else
		{

			contentValues.put("UserID", uid);
			contentValues.put("bookmarkUgcid", ugcId);
			contentValues.put("mode", "N");
			rowId = sqLiteDatabase.insertWithOnConflict("Bookmark", null, contentValues,
					SQLiteDatabase.CONFLICT_IGNORE);
		}
		releaseDatabase();
		return rowId;
	}

	private long saveUserInput(long uid, String token, String ugcId, String userInput, String sTime, String payload,
			String uType, String lastSyncedOn, boolean actionTaken, long bookId, String bookPageId)
			throws UnsupportedEncodingException, JSONException
	{

		// the row is looked up by the LinkID carried in the payload
		JSONObject payloadJObj = null;
		// Only a non-empty payload is decoded. Without one, every payload-derived column is stored
		// as "".
		if (payload != null && payload.length() > 0)
		{
			payload = URLDecoder.decode(payload, "UTF-8");
			payloadJObj = new JSONObject(payload);
			// a reviewed input is stored as not submitted
			if (payloadJObj.has("Review") && payloadJObj.optBoolean("Review"))
			{
				// When Review is true, issubmit is stored as 0 whatever actionTaken was passed in.
				actionTaken = false;
			}
		}
		// The existence check uses the payload's LinkID, not ugcId. The delete below still matches
		// on ugcid.
		boolean isDataAlreadyExist = hasUgcEntry(uid, getJsonString(payloadJObj, "LinkID"), "5");

		long rowId;
		SQLiteDatabase sqLiteDatabase = openDatabase();
		ContentValues contentValues = new ContentValues();

		String whereClauseWhenUpdate = null;
		String[] whereArgsWhenUpdate = null;
		if (uType.equalsIgnoreCase("NEW") || uType.equalsIgnoreCase("UPDATE"))
		{

			contentValues.put("userinput", userInput);
			contentValues.put("dateTime", sTime);
			contentValues.put("BookId", bookId);
			contentValues.put("folioID", bookPageId);
			contentValues.put("linkID", getJsonString(payloadJObj, "LinkID"));

			contentValues.put("isSynced", 1);
			contentValues.put("lastSyncedOn", lastSyncedOn);
			contentValues.put("issubmit", actionTaken == true ? 1 : 0);

			whereArgsWhenUpdate = new String[]
			{ getJsonString(payloadJObj, "LinkID"), String.valueOf(uid) };
			whereClauseWhenUpdate = "linkID=? AND UserID=?";
		}
		if (isDataAlreadyExist == true)
		{
			if (uType.equalsIgnoreCase("DELETE"))
			{
				sqLiteDatabase.delete("ActivityUserInput", "ugcid=?", new String[] { ugcId });
				rowId = 1;
			}
			else
			{

				contentValues.put("mode", "M");
				rowId = sqLiteDatabase.updateWithOnConflict("ActivityUserInput", contentValues, whereClauseWhenUpdate,
						whereArgsWhenUpdate, SQLiteDatabase.CONFLICT_IGNORE);
			}
		}
		else
		{

			contentValues.put("UserID", uid);
			contentValues.put("ugcid", ugcId);
			contentValues.put("mode", "N");
			// pageID is only set on insert, so an update keeps the stored page id.
			contentValues.put("pageID", 0);

			rowId = sqLiteDatabase.insertWithOnConflict("ActivityUserInput", null, contentValues,
					SQLiteDatabase.CONFLICT_IGNORE);
		}

		releaseDatabase();

		return rowId;
	}

	/**
	 * Existing rows are looked up by UGC id, and the update and delete match on both ugcid and
	 * UserID. Returns -1 after a delete or an ignored insert.
	 */
	private long saveTeacherAnnotation(long uid, FetchTeacherAnnotationVO annotationVO, long userID)
	{
		boolean isDataAlreadyExist = hasUgcEntry(uid, annotationVO.getUGCID(), "5");

		long rowId = -1;
		SQLiteDatabase sqLiteDatabase = openDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("pageID", annotationVO.getPageID());
		contentValues.put("folioID", annotationVO.getFolioID());
		contentValues.put("userinput", annotationVO.getUGCData());
		contentValues.put("dateTime", annotationVO.getTimestamp());

		contentValues.put("ugcid", annotationVO.getUGCID());

		contentValues.put("isSynced", 1);
		contentValues.put("lastSyncedOn", annotationVO.getTimestamp());
		// 1 when the annotation's creator is the user passed as uid.
		contentValues.put("createdbyme", uid == annotationVO.getCreatedByID() ? 1 : 0);
		contentValues.put("BookId", userID);

		// If the metadata cannot be decoded or parsed, linkID is left out of the row.
		try
		{
			JSONObject metaDataJsonObj = null;

			if (annotationVO.getMetaData() != null && annotationVO.getMetaData().length() > 0)
			{

				String metaData = URLDecoder.decode(annotationVO.getMetaData(), "UTF-8");
				metaDataJsonObj = new JSONObject(metaData);
			}

			contentValues.put("linkID", getJsonString(metaDataJsonObj, "LinkID"));
		}
		catch (UnsupportedEncodingException | JSONException e)
		{
			// ignore
		}

		String whereClauseWhenUpdate = null;
		String[] whereArgsWhenUpdate = null;

		whereArgsWhenUpdate = new String[]
		{ annotationVO.getUGCID(), String.valueOf(uid) };
		whereClauseWhenUpdate = "ugcid=? AND UserID=?";
		if (isDataAlreadyExist == true)
		{
			if (annotationVO.getStatus().equalsIgnoreCase("DELETE"))
			{
				sqLiteDatabase.delete("ActivityUserInput", "ugcid=? AND UserID=?", whereArgsWhenUpdate);
			}
			else
			{

				contentValues.put("mode", "M");
				// Every stored annotation, new or modified, is marked as not submitted.
				contentValues.put("issubmit", 0);
				rowId = sqLiteDatabase.updateWithOnConflict("ActivityUserInput", contentValues, whereClauseWhenUpdate,
						whereArgsWhenUpdate, SQLiteDatabase.CONFLICT_IGNORE);
			}
		}
		else if (!annotationVO.getStatus().equalsIgnoreCase("DELETE"))
		{
			contentValues.put("UserID", uid);

			contentValues.put("mode", "N");
			contentValues.put("issubmit", 0);

			rowId = sqLiteDatabase.insertWithOnConflict("ActivityUserInput", null, contentValues,
					SQLiteDatabase.CONFLICT_IGNORE);
		}

		releaseDatabase();

		return rowId;
	}

	/**
	 * Uses the same UserID, DisplayName, Text and Date keys that readHighlight reads back from
	 * commentedBy. On failure, returns "[]".
	 */
	private String commentsToJson(HighlightVO highlightVO)
	{
		String json = "[]";
		try
		{
			JSONArray cmntJArray = new JSONArray();

			ArrayList<CommentsVO> comments = highlightVO.getCommentVos();
			for (CommentsVO commentsVO : comments)
			{
				JSONObject commentJObj = new JSONObject();
				commentJObj.put("UserID", commentsVO.getUserID());
				commentJObj.put("DisplayName", commentsVO.getDisplayName());
				commentJObj.put("Text", commentsVO.getCommentData());
				commentJObj.put("Date", commentsVO.getDateTime());

				cmntJArray.put(commentJObj);
			}

			json = cmntJArray.toString();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Builds {"resources":[{"id","title","category","type"}]}, with id and title always written as
	 * strings. On failure, returns "[]", not an object.
	 */
	private String resourcesToJson(UserPageVO pageVO)
	{

		String json = "[]";
		try
		{
			JSONObject jsObj = new JSONObject();
			JSONArray resJAry = new JSONArray();

			for (LinkVO lnkVo : pageVO.getResourcesOpened())
			{
				JSONObject linkObj = new JSONObject();
				linkObj.put("id", "" + lnkVo.getLinkID());
				linkObj.put("title", "" + lnkVo.getTooltip());
				linkObj.put("category", lnkVo.getType());
				linkObj.put("type", lnkVo.getmResourceClickMode());

				resJAry.put(linkObj);
			}

			jsObj.put("resources", resJAry);
			json = jsObj.toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * Produces the same receivers shape as userShareToJson, but from a list passed in directly.
	 */
	private String idListToJson(ArrayList<Integer> userIds)
	{

		JSONObject jsObj = null;
		try
		{
			jsObj = new JSONObject();
			JSONArray usersJArray = new JSONArray();

			for (int id : userIds)
			{
				JSONObject userObj = new JSONObject();
				userObj.put("id", id);
				usersJArray.put(userObj);
			}

			jsObj.put("receivers", usersJArray);

		}
		catch (Exception e)
		{
		}
		return jsObj.toString();
	}



    /**
     * Inserts books whose id is not yet in Books and updates those that are, all in one
     * transaction. It returns false if any bind or execute throws. Either way the earlier writes
     * are kept.
     */
    public boolean insertBooks(ArrayList<IBook> bookModelArrayList) {
        boolean status=true;
        SQLiteDatabase sqldb = openDatabase();
        String query;
        Cursor cursor = null;
        // Book ids already stored, used to choose between insert and update
        SimpleArrayMap<Long, Boolean> bookidsArrayMap = new SimpleArrayMap<Long, Boolean>();
        try {
            query = "SELECT BookId FROM Books";
            cursor = sqldb.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    // BookId is read as text and parsed, so a non-numeric value throws. The
                    // exception is caught below, leaving the map holding only the ids read so far,
                    // and later ids are treated as new.
                    long bookid = Long.parseLong(cursor.getString(cursor.getColumnIndex("BookId")));
                    bookidsArrayMap.put(bookid, true);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // The transaction starts only after the id cursor is closed, so the lookup runs outside
        // it.
        sqldb.beginTransaction();
        // There are 35 columns and 35 placeholders, and the bind index below must match this
        // column order. Adding a column means adding a placeholder and shifting every later index.
        String insertsql = "INSERT INTO Books (BookId,ISBN,Title,Description,Author,Prepacked,PreviewUrl,bookThumbnail,PreviousVersion,UpdatedVersion,BookType,BookDictID,BookReadItemID,BookAssetType,Source,mode,filepath,bookPageCount,bookCollectionType,bookCollectionId,bookCollectionTitle,bookCollectionThumbnail,MaxNumOfHighlights,MaxNumWords,CopyrightYear,SeriesTitle,direction,locale,ARLevel,LexileMeasure,showFolio,InterestLevel,PublisherName,metaDataPages,CategoryName) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";

        // Both statements are compiled once and reused for every book, which avoids re-parsing the
        // SQL in the loop.
        SQLiteStatement insert = sqldb.compileStatement(insertsql);
        // There are 34 placeholders: 33 SET values followed by the WHERE id in slot 34. Unlike the
        // insert, this leaves bookThumbnail and UpdatedVersion untouched, so slot 8 writes the
        // version into PreviousVersion.
        String updatesql = "UPDATE Books SET BookId = ? ,ISBN = ? ,Title = ? ,Description = ? ,Author = ? ,Prepacked = ? ,PreviewUrl = ? ,PreviousVersion = ? ,BookType = ? ,BookDictID = ? ,BookReadItemID = ? ,BookAssetType = ? ,Source = ? ,mode = ? ,filepath = ? ,bookPageCount = ? ,bookCollectionType = ? ,bookCollectionId = ? ,bookCollectionTitle = ? ,bookCollectionThumbnail = ? ,MaxNumOfHighlights = ? ,MaxNumWords = ?,CopyrightYear = ?,SeriesTitle = ?,direction = ?,locale = ?,ARLevel = ?,LexileMeasure = ?,showFolio = ?,InterestLevel = ?,PublisherName = ?,metaDataPages = ?,CategoryName = ? WHERE BookId = ?";
        SQLiteStatement update = sqldb.compileStatement(updatesql);
        try {
            for (IBook book : bookModelArrayList) {
                {
                    // A null lookup means the id was not stored when the method began. Ids
                    // inserted during this loop are never added to the map, so a duplicate id
                    // later in the same list is inserted a second time.
                    Boolean isbookidExist = bookidsArrayMap.get(book.getBookID());
                    if (isbookidExist == null) {
                        insert.bindLong(1, book.getBookID());
                        // Android's bindString throws on null, so any getter bound without a null
                        // check must return non-null. Otherwise the exception ends the loop, and
                        // the remaining books are not written.
                        insert.bindString(2, book.getBookISBN());
                        insert.bindString(3, book.getBookTitle());
                        insert.bindString(4, book.getDescription());
                        insert.bindString(5, book.getAuthorName());
                        // Booleans are stored as 1 or 0.
                        insert.bindLong(6, book.IsPrepackedBook()?1:0);
                        insert.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        insert.bindString(8, book.getThumbURI());
                        insert.bindString(9, book.getUpdatedBookVersion());
                        insert.bindString(10, book.getUpdatedBookVersion());
                        // getBookType must be non-null here, because toString is called on it
                        // directly.
                        insert.bindString(11, book.getBookType().toString());
                        insert.bindString(12, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        insert.bindString(13, book.getReadItemId() != null ? book.getReadItemId() : "");
                        insert.bindString(14, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        insert.bindString(15, book.getBookSource() != null ? book.getBookSource() : "");
                        insert.bindString(16, book.getBookMode() != null ? book.getBookMode() : "");
                        insert.bindString(17, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        insert.bindLong(18, book.getBookPages());
                        insert.bindString(19, book.getBookAssetType()!= null ? book.getBookAssetType() : "");
                        insert.bindLong(20, book.getBookCollectionID());
                        insert.bindString(21, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        insert.bindString(22, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        insert.bindLong(23, book.getMaxHighlight());
                        insert.bindLong(24, book.getMaxWords());
                        insert.bindString(25, book.getCopyRightYear());
                        insert.bindString(26, book.getSeriesTitle());
                        insert.bindString(27, book.getDirection());
                        insert.bindString(28, book.getLanguage());
                        insert.bindString(29, book.getARLevel()!= null ? book.getARLevel() : "");
                        insert.bindString(30, book.getLexileMeasure());
                        insert.bindLong(31, book.isShowFolio()?1:0);
                        insert.bindString(32, book.getInterestLevel());
                        insert.bindString(33, book.getPublisherName());
                        insert.bindString(34, book.getMetaDataPages());
                        insert.bindString(35, book.getCategoryName());
                        insert.execute();
                        // Clearing the bindings keeps values from the previous book out of the
                        // reused compiled statement.
                        insert.clearBindings();
                    }else if(bookidsArrayMap.get(book.getBookID())){
                        update.bindLong(1, book.getBookID());
                        update.bindString(2, book.getBookISBN());
                        update.bindString(3, book.getBookTitle());
                        update.bindString(4, book.getDescription());
                        update.bindString(5, book.getAuthorName());
                        update.bindLong(6, book.IsPrepackedBook()?1:0);
                        update.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        update.bindString(8, book.getUpdatedBookVersion());
                        update.bindString(9, book.getBookType().toString());
                        update.bindString(10, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        update.bindString(11, book.getReadItemId() != null ? book.getReadItemId() : "");
                        update.bindString(12, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        update.bindString(13, book.getBookSource() != null ? book.getBookSource() : "");
                        update.bindString(14, book.getBookMode() != null ? book.getBookMode() : "");
                        update.bindString(15, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        update.bindLong(16, book.getBookPages());
                        update.bindString(17, book.getBookAssetType()!= null ? book.getBookAssetType() : "");
                        update.bindLong(18, book.getBookCollectionID());
                        update.bindString(19, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        update.bindString(20, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        update.bindLong(21, book.getMaxHighlight());
                        update.bindLong(22, book.getMaxWords());
                        update.bindString(23, book.getCopyRightYear());
                        update.bindString(24, book.getSeriesTitle());
                        update.bindString(25, book.getDirection());
                        update.bindString(26, book.getLanguage());
                        update.bindString(27, book.getARLevel()!= null ? book.getARLevel() : "");
                        update.bindString(28, book.getLexileMeasure());
                        update.bindLong(29, book.isShowFolio()?1:0);
                        update.bindString(30, book.getInterestLevel());
                        update.bindString(31, book.getPublisherName());
                        update.bindString(32, book.getMetaDataPages());
                        update.bindString(33, book.getCategoryName());
                        // Slot 34 is the WHERE key. It is the same id as slot 1, so the row keeps
                        // its BookId.
                        update.bindLong(34, book.getBookID());
                        update.execute();
                        // Clearing the bindings keeps values from the previous book out of the
                        // reused compiled statement.
                        update.clearBindings();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            status=false;
        } finally {
            // The transaction is always marked successful, even after an exception, so every row
            // written before a failure stays committed while the method still returns false.
            sqldb.setTransactionSuccessful();
            // endTransaction must run before the database is released.
            sqldb.endTransaction();
            releaseDatabase();
            // The statements are closed after the transaction ends and on every path, including
            // when an exception was thrown.
            insert.close();
            update.close();
        }
        return status;
    }


}
