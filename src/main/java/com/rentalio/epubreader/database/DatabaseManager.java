package com.rentalio.epubreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import com.rentalio.commons.datamodel.UserChapterVO;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.datamodel.PentoolVO;
import com.rentalio.customui.interfaces.IUgc;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helper.DatabaseHelper;
import model.ChapterBookmarkVO;

/**
 * Singleton access layer over DatabaseHelper for the reader's user-generated content, bookmarks
 * and page tracking tables. Most methods swallow exceptions and report failure through their
 * return value.
 */
public class DatabaseManager implements EpubConstants{
    private static DatabaseManager sDatabaseManager;
    Context context;
    private DatabaseHelper dbHelper;

    private DatabaseManager(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);

        try {
            // A SQLiteException here is printed and swallowed, so the instance is still created
            // and later calls fail individually.
            dbHelper.initDatabase(1);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Synchronized so concurrent first callers build only one instance; the context passed on the
     * first call is kept for the life of the process.
     */
    public static synchronized DatabaseManager getInstance(Context context){
        if (sDatabaseManager == null){
            sDatabaseManager = new DatabaseManager(context);
        }
        return sDatabaseManager;
    }

    public long addPenMarkers(PentoolVO pentoolData, long bookId, long userId, boolean isNew) {
        long localId = -1;
        ContentValues values = null;

        // Only existing markers get a leading "#" stripped from the color, for example "#FF0000"
        // becomes "FF0000"; new markers keep the color as given.
        if (!isNew) {
            if (pentoolData != null && pentoolData.getColor() != null) {
                if (pentoolData.getColor().contains("#")) {
                    pentoolData
                            .setColor(pentoolData
                                    .getColor().substring(1));
                }
            }
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            values = new ContentValues();
            values.put("ugcData", "");
            values.put("pageId", pentoolData.getPageID());
            values.put("metadata", pentoolData.getpentoolData());
            values.put("UserID", userId);
            values.put("createdOn", pentoolData.getDateTime());
            values.put("id", pentoolData.getUGCID());
            values.put("isSynced", 0);
            int pentool = 0;
            if (pentoolData.ismPentool()) {
                pentool = 1;
            }
            values.put("isPentool", pentool);
            // Pen markers are stored as type "3" and everything else from this method as type "6";
            // clearAllPenMarkByPage and checkForActivitySubmitData select type 3 with isPentool =
            // 1.
            if (pentoolData.ismPentool()) {
                values.put("type", "3");
            } else {
                values.put("type", "6");
            }
            values.put("doneClicked", 0);
            values.put("mode", pentoolData.getMode());
            values.put("issubmit", 0);
            values.put("lastSyncedOn", "");
            values.put("bookID", bookId);
            values.put("createdbyme", pentoolData.isCreatedbyME() ? 1
                    : 0);
            values.put("folioID", pentoolData.getFolioID());
            // Status is derived from mode: null, empty, "NULL" or "N" give NEW, "M" gives UPDATE,
            // "D" gives DELETE, and any other mode stores a null status.
            values.put("status", getSyncStatus(pentoolData.getMode()));
            // CONFLICT_IGNORE makes a clash on a unique key skip the row and return -1 instead of
            // throwing, so callers see -1 both for a skipped insert and for a caught exception.
            localId = db.insertWithOnConflict("UGCData", null, values,
                    SQLiteDatabase.CONFLICT_IGNORE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return localId;
    }

    public boolean deleteCFIDReadingData(long bookid,long userid){
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        boolean state = false;
        try {
            db.execSQL("DELETE from CFIDReadingTime where " + "BookID" + "="
                    + bookid + " and " + "UserID" + " = " + userid );
            state = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    public boolean deletePenMarkers(PentoolVO pentoolVO, long userID) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        boolean state = false;
        try {
            db.execSQL("DELETE from UGCData" + " where " + "UserID" + "="
                    + userID + " and " + "localId" + " = "
                    + pentoolVO.getLocalID() + ";");

            state = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The database is closed after this delete, so the next caller reopens it through the
            // helper.
            db.close();
        }

        return state;
    }

    /**
     * Deletes fill-in-the-blank rows (type 5) for one folio with the given submit state; UserID
     * and issubmit are compared as quoted text.
     */
    public boolean deleteFibData(long userId, long bookId,int isSubmit ,String folioId){
        String DELETE_FIB_UGC = "DELETE FROM UGCData"
                + " WHERE UserID = '" + userId

                + "' AND issubmit = '" + isSubmit

                + "' AND type = '5"

                + "' AND folioID = ? AND BookId = "+ bookId+";";


        boolean flag = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(DELETE_FIB_UGC, new Object[]{String.valueOf(folioId)});
            flag = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return flag;
    }

    /**
     * Returns the live pen markers (mode not 'D') of one folio, oldest first by createdOn. Despite
     * the name it reads rows and deletes nothing.
     */
    public ArrayList<PentoolVO> clearAllPenMarkByPage(long userID, String folioID, long bookId) {

        ArrayList<PentoolVO> pentoolDataList = new ArrayList<PentoolVO>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        PentoolVO pentool = null;
        Cursor cursor = null;

        try {
            String selectUgc1 = "SELECT * FROM UGCData WHERE "
                    + "UserID=" + userID + " AND mode"
                    + " != 'D'  AND type = 3 AND folioID= ?"
                    + " AND isPentool = 1 AND bookID="+bookId+" ORDER BY "
                    + "createdOn;";
            // The folio id is bound as a parameter while the numeric ids are concatenated, so the
            // folio text needs no quoting.
            cursor = db.rawQuery(selectUgc1, new String[]{String.valueOf(folioID)});
            if (cursor.moveToFirst()) {
                do {
                    pentool = readPentool(cursor);
                    int createdByMe = cursor.getInt(cursor
                            .getColumnIndex("createdbyme"));
                    // Only a stored 0 forces createdbyME to false; any other value leaves whatever
                    // readPentool set.
                    if (createdByMe == 0) {
                        pentool.setCreatedbyME(false);
                    }
                    if (pentool != null) {
                        pentoolDataList.add(pentool);
                    }

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!(cursor == null || cursor.isClosed())) {
                cursor.close();
            }
        }
        return pentoolDataList;

    }

    public boolean deleteBookByBookID(long bookId, long userId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL("DELETE from Books where UserID=" + userId + " and BookId = " + bookId + ";");
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            dbHelper.close();
        }
    }

    public boolean deleteBookMarkOLD(BookMarkVO bookMarkVO, long userId, long bookId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL("DELETE from Bookmark where user_id=" + userId + " and chapter_id = "
                    + bookMarkVO.getChapterID() + " and hl_book_id = " + bookId + " and folioID = ?;",
                    new Object[]{String.valueOf(bookMarkVO.getFolioID())});
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            db.close();
        }
    }

    /**
     * Maps a one-letter mode to the status text stored beside it; comparison ignores case.
     */
    private  String getSyncStatus(String mode){
        String status =null;
        if (mode == null|| mode.isEmpty() || mode.equalsIgnoreCase("NULL") || mode.equalsIgnoreCase("N")){
            status = "NEW";
        } else if (mode.equalsIgnoreCase("M")){
            status = "UPDATE";
        }else if (mode.equalsIgnoreCase("D")){
            status = "DELETE";
        }

        return status;
    }

    // Builds {"receivers":[{"id":...},...]} from the users the highlight is shared with
    private String getShareReceiversJson(HighlightVO highlightVO) {
        JSONObject receiversJson = null;
        try {
            receiversJson = new JSONObject();
            JSONArray receivers = new JSONArray();
            for (Integer userId : highlightVO.getUserShareColl()) {
                JSONObject receiver = new JSONObject();
                receiver.put("id", userId.intValue());
                receivers.put(receiver);
            }
            receiversJson.put("receivers", receivers);
        } catch (Exception e) {
        }
        return receiversJson.toString();
    }

    /**
     * True when the text parses as either a JSON object or a JSON array.
     */
    private boolean isJson(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException e) {
            try {
                new JSONArray(text);
            } catch (JSONException e1) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the query yields at least one row; any query error is reported as no rows.
     */
    private boolean hasRows(String query) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);
            return cursor.moveToFirst();
        } catch (Exception ex) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Looks up the chapter id of bookmarks (type 4) with the given chapter name; when several
     * distinct ids match, the last one read wins, and 0 means none found.
     */
    private int getChapterIdByName( String chapterName, long userId, long bookId) {
        Cursor cursor= null;
        int chapterID = 0;
        try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String UGCQuery = "SELECT DISTINCT bookmarkChapterID FROM "
                        + "ugcData WHERE UserID"
                        + "=" + userId + " AND type"
                        + "=4 AND bookID=" + bookId
                        + " AND bookmarkChapterName= ? AND mode"
                        + " != 'D'";

                cursor = db.rawQuery(UGCQuery, new String[]{String.valueOf(chapterName)});
                if (cursor.moveToFirst()) {
                    do {
                        BookMarkVO bookMarkVO = new BookMarkVO();

                        int columnIndex = cursor.getColumnIndex("bookmarkChapterID");
                        chapterID = cursor.getInt(columnIndex);
                        bookMarkVO.setChapterID(chapterID);

                    } while (cursor.moveToNext());

                }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
        return chapterID;
    }

    /**
     * Groups live bookmarks by distinct chapter name. Positions are numbered 1, 2, 3 in query
     * order, but the result is then sorted by chapter id, so positions need not match list order.
     */
    public ArrayList<UserChapterVO> getAllBookMark(long userId, long bookId) {
        Cursor cursor= null;
        ArrayList<UserChapterVO> chapterList = new ArrayList<>();
        ArrayList<BookMarkVO> loadBookmarks = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String UGCQuery = "SELECT DISTINCT bookmarkChapterName FROM "
                    + "UGCData WHERE UserID"
                    + "=" + userId + " AND type"
                    + "=4 AND bookID=" + bookId
                    + " AND mode"
                    + " != 'D'";

            cursor = db.rawQuery(UGCQuery, null);
            if (cursor.moveToFirst()) {
                int chapterPosition=1;
                do {

                    UserChapterVO chapterVO = new UserChapterVO();

                    String chapName = cursor.getString(cursor.getColumnIndex("bookmarkChapterName"));
                    chapterVO.setChapterName(chapName);
                    chapterVO.setPostion(chapterPosition);

                    ArrayList<BookMarkVO> chapterBookmarks = loadBookmarks(loadBookmarks,chapName,userId,bookId);

                    chapterVO.setBookMarkList(chapterBookmarks);

                    // One extra query per chapter name to fetch its id, which the final sort
                    // relies on.
                    int chapterID = getChapterIdByName(chapName,userId,bookId);
                    chapterVO.setChapterID(chapterID);

                    chapterList.add(chapterVO);
                    chapterPosition++;

                } while (cursor.moveToNext());

            }
        }catch (Exception ex){
            ex.printStackTrace();
        } finally {
            if(cursor!=null) {
                cursor.close();
            }
        }

        synchronized (this) {
            Collections.sort(chapterList, new Comparator<UserChapterVO>() {
                @Override
                public int compare(UserChapterVO t1, UserChapterVO t2) {
                    return Integer.compare(t1.getChapterID(),t2.getChapterID());
                }
            });
        }

        return chapterList;
    }

    /**
     * Runs the DELETE through rawQuery; the cursor has to be moved to first for SQLite to actually
     * step the statement, which is why moveToFirst is called even though no rows come back.
     */
    public void deleteFurthestPageByBookId(String bookId) {
        new HashMap<>();
        // bookId is a String concatenated unquoted, so it must hold a plain number.
        String Query = "DELETE  FROM FurthestPage WHERE Bookid ="+bookId;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(Query, null);

            if (cursor.moveToFirst()) {
                do {
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    /**
     * True when unsubmitted, unsynced activity answers (type 5, userinput not 'Select') exist, or,
     * for pen marker checks without a change, unsubmitted live pen markers exist.
     */
    public boolean checkForActivitySubmitData(long userId,boolean isPenMarker,long bookId,boolean isChange) {
        boolean isExistActivitySubmit = false;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor csrActData = null;
        String activityDataQuery = "SELECT * FROM "
                + "UGCData WHERE "
                + "issubmit = "
                + "0 "
                + " " + " AND "
                + "isSynced = "
                + "0 "
                + " AND UserID"
                + " = " + userId + " AND bookID = "+bookId+" AND "
                + "type = 5 "
                + "AND userinput"
                + " != 'Select'" + " ";

        String activityDataQuery1 = "SELECT * FROM "
                + "UGCData WHERE "
                + "issubmit = "
                + "0 "
                + " " + " AND "
                  + "UserID"
                + "=" + userId + " AND "
                + "mode != 'D'  AND type"
                + " = 3 AND isPentool = "
                + "1 AND bookID="+bookId
                + " ORDER BY "
                + "createdOn;";


        try {
            csrActData = db.rawQuery(activityDataQuery, null);
            // Only moveToFirst matters for the result; the empty loop just walks the rows.
            if (csrActData.moveToFirst()) {
                do {
                } while (csrActData.moveToNext());
                isExistActivitySubmit = true;
            }

            // Unsubmitted pen markers count as well in this case
            if (isPenMarker && !isChange) {
                // Reassigning the cursor leaves the first one unclosed; only the last cursor is
                // closed in finally.
                csrActData = db.rawQuery(activityDataQuery1, null);
                if (csrActData.moveToFirst()) {
                    do {
                    } while (csrActData.moveToNext());
                    isExistActivitySubmit = true;
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (csrActData != null && !csrActData.isClosed()) {
                csrActData.close();

            }
            db.close();
        }


        return isExistActivitySubmit;
    }

    /**
     * Upserts one page tracking row keyed by user, book and folio. bookIdNew is the key used
     * throughout; the bookId parameter does not take part.
     */
    public boolean addUpdatePageTrackingData(long userId, long bookId,
                                             ChapterBookmarkVO chapterBookmarkVO, long bookIdNew,String pageNumber) {
        boolean result = true;

        ContentValues contentValues = null;
        Cursor csrPageTrack = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String Query = "SELECT pageTrackingID FROM PageTrackingTable WHERE "
                    + "userID = " + userId +" AND "
                    +"BookId = "+bookIdNew+" AND "
                    + "folioID = ?";

            // The folio id is turned into text here and in the where arguments so both match the
            // text stored in folioID.
            csrPageTrack = db.rawQuery(Query, new String[]{"" + chapterBookmarkVO.getFolioID()});
            contentValues = new ContentValues();  // Put All values
            contentValues.put("userID", userId);
            contentValues.put("folioID", chapterBookmarkVO.getFolioID()+"");
            contentValues.put("BookId", bookIdNew);
            contentValues.put("lastSyncedOn", Utils.getDateTime());
            contentValues.put("resource", "");
            // timeSpent is reset to 0 on every call, including updates.
            contentValues.put("timeSpent", 0);

            contentValues.put("ChapterID", chapterBookmarkVO.getChapterID());
            contentValues.put("ChapterName", chapterBookmarkVO.getChapterName());
            contentValues.put("OpenTimeStamp", pageNumber);
            contentValues.put("impHighLightDeletedCount", chapterBookmarkVO.getImpHighlightDeletedCount());
            contentValues.put("normalHighLightDeletedCount", chapterBookmarkVO.getNormalHighlightDeletedCount());
            contentValues.put("impHighlightCreatedCount", chapterBookmarkVO.getImpHighlightCreatedCount());
            contentValues.put("imphighlightReceivedCount", chapterBookmarkVO.getImpHighlightReceivedCount());
            contentValues.put("imphighlightSharedCount", chapterBookmarkVO.getImpHighlightSharedCount());
            contentValues.put("normHighlightCreatedCount", chapterBookmarkVO.getNormHighlightCreatedCount());
            contentValues.put("highlightReceivedCount", chapterBookmarkVO.getHighlightReceivedCount());
            contentValues.put("highlightSharedCount", chapterBookmarkVO.getHighlightSharedCount());
            contentValues.put("noteCreatedCount", chapterBookmarkVO.getNoteCreatedCount());
            contentValues.put("noteReceivedCount", chapterBookmarkVO.getNoteReceivedCount());
            contentValues.put("noteSharedCount", chapterBookmarkVO.getNoteSharedCount());
            contentValues.put("noteDeletedCount",chapterBookmarkVO.getNoteDeletedCount());


            // An existing row is updated in place; otherwise a new row is inserted. Counts in the
            // values replace stored counts rather than adding to them.
            if (csrPageTrack != null && csrPageTrack.getCount() > 0) {
                String strWhereClause = "userID=? AND folioID=? AND BookId=?";
                String strWhereArgs[] = {"" + userId, "" + chapterBookmarkVO.getFolioID(), "" + bookIdNew};
                db.updateWithOnConflict("PageTrackingTable", contentValues,
                        strWhereClause, strWhereArgs, SQLiteDatabase.CONFLICT_IGNORE);

            } else {

                db.insertWithOnConflict("PageTrackingTable", null,
                        contentValues, SQLiteDatabase.CONFLICT_IGNORE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            result = false;
        } finally {
            if (csrPageTrack != null && !csrPageTrack.isClosed()) {
                csrPageTrack.close();
            }
        }
        return result;
    }

    /**
     * Removes all page tracking rows of one user and book; only SQLite errors are caught and
     * reported as false.
     */
    public boolean deletePageTrackingData(long userId, long bookId) {
        String deleteQuery = "DELETE FROM PageTrackingTable WHERE userID = " + userId + " AND BookId = " + bookId + ";";
        try {
            SQLiteStatement statement = dbHelper.getWritableDatabase().compileStatement(deleteQuery);
            if (statement != null) {
                statement.execute();
            }
            return true;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized boolean deleteHighlightOLD(HighlightVO highlightVO) {
        boolean deleteState = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete("Highlight", "_id=?",
                    new String[] { highlightVO.getLocalID() + "" });

            deleteState = true;

        } catch (Exception ex) {

        } finally {
            db.close();
        }
        return deleteState;
    }

    /**
     * Rows that already have a server id are kept and marked unsynced with the new mode and status
     * so the change can be synced; rows never synced are deleted by their local id.
     */
    public synchronized boolean deleteORUpdateUGCData(IUgc ugcVO, long userId,long bookId) {
        boolean state = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = null;
        try {
            if (ugcVO.getUGCID()>0) {
                contentValues = new ContentValues();
                contentValues.put("createdOn", ugcVO.getDateTime());
                contentValues.put("id", ugcVO.getUGCID());
                contentValues.put("isSynced", 0);
                contentValues.put("mode", ugcVO.getMode());
                contentValues.put("status", getSyncStatus(ugcVO.getMode()));
                db.updateWithOnConflict("UGCData", contentValues, "id=? AND UserID=? AND "
                        + "bookID=?", new String[]{String.valueOf(ugcVO.getUGCID()), String.valueOf(userId), String.valueOf(bookId)}, SQLiteDatabase.CONFLICT_IGNORE);

            } else {
                db.delete("UGCData", "localId=?",
                        new String[]{ugcVO.getLocalID() + ""});
            }
            state = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return state;
    }

    public synchronized boolean deleteUGCData(IUgc ugcVO)
    {
        boolean deleteState = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try
        {
            db.delete("UGCData", "localId=?",
                    new String[] { ugcVO.getLocalID() + "" });

            deleteState = true;

        }
        catch (Exception ex)
        {

        }
        finally
        {
            db.close();
        }
        return deleteState;
    }

    /**
     * Purges rows already synced and marked deleted ('D') from both UGCData and Bookmark; unsynced
     * deletions stay so they can still be sent.
     */
    public void deleteMarkedUGCData(long userId,long bookId) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            String deleteStatemnt1 = "DELETE FROM UGCData WHERE UserID="+userId+" AND isSynced="+1+" AND bookID="+bookId+" AND mode='D'";
            String deleteStatemnt2 = "DELETE FROM Bookmark WHERE UserID="+userId+" AND isSynced="+1+" AND BookId="+bookId+" AND mode='D'";
            // If the first delete fails, the second is skipped and the error is swallowed.
            db.execSQL(deleteStatemnt1);
            db.execSQL(deleteStatemnt2);
        }catch(Exception e){

        }finally{
            db.close();
        }

    }
}
