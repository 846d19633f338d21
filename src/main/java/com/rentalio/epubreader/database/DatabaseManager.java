/*
 * Stores a reader's local data in SQLite: books and the user-to-book mapping, the user record and
 * settings, and each book's user content (highlights, notes, bookmarks, pen and tool marks, text
 * annotations, fill-in answers). It also keeps CFI reading times, search text, the furthest page,
 * analytics and SCORM records. One instance, made on the first getInstance call, owns a single
 * DatabaseHelper, and every method fetches a fresh handle from it. Most content lives in UGCData,
 * told apart by a numeric type, with a mode letter, a status from getSyncStatus and an isSynced
 * flag.
 */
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
import com.rentalio.bookshelfdb.interfaces.IUgc;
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
import android.text.TextUtils;
import com.rentalio.commons.datamodel.IBook;
import com.rentalio.epubreader.datamodel.BookVO;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import com.rentalio.customui.datamodel.SearchItemVO;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.fixedepubreader.enums.BOOK_TYPE;
import imaging.ImageUtils;
import tracking.PageTrackingVO2;
import android.util.Log;
import com.rentalio.bookshelfdb.datamodel.ScormVO;
import com.rentalio.customui.datamodel.CFIVO;
import java.util.HashSet;
import java.util.Set;
import com.rentalio.customui.datamodel.CFIContentVO;
import com.rentalio.customui.datamodel.CFIItemVO;
import com.rentalio.customui.views.ScalableEditText;
import com.rentalio.database.datamodels.UserSettingVO;
import com.rentalio.epubreader.Utility.AudioFileDecryptor;
import com.rentalio.epubreader.datamodel.TableOfContent;
import java.util.Iterator;
import model.GlossaryItem;
import model.OverlayItem;
import androidx.collection.SimpleArrayMap;
import com.rentalio.commons.Constants.Constants;
import com.rentalio.customui.interfaces.IUser;
import resources.Resource;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.customui.interfaces.IClass;
import java.util.concurrent.CopyOnWriteArrayList;
import android.graphics.Color;
import com.rentalio.commons.utils.HexValidator;
import com.rentalio.customui.datamodel.CommentsVO;
import com.rentalio.bookshelfdb.datamodel.FetchTeacherAnnotationVO;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.bookshelfdb.datamodel.FecthCollaborationDataVO;
import java.net.URLDecoder;
import com.rentalio.service.datamodel.UGCFetchResponseObject;
import java.util.List;
import android.graphics.Point;
import com.rentalio.customui.textAnnotation.TextAlignment;
import com.rentalio.customui.datamodel.UserClassVO;
import java.io.UnsupportedEncodingException;



/**
 * Instance state is only the context from the first getInstance call and the helper built from it;
 * all tables are reached through that helper.
 */
public class DatabaseManager implements EpubConstants{
    /**
     * The shared instance, created lazily under the class lock in getInstance and never replaced
     * afterwards.
     */
    private static DatabaseManager sDatabaseManager;
    /**
     * Used for resource lookups (the ltpm_client flag and the default highlight colors), for
     * building ScormVO objects and for creating ScalableEditText views in readTextAnnotations.
     */
    Context context;
    /**
     * Source of every SQLiteDatabase handle used below; some methods call its close() in their
     * finally blocks.
     */
    private DatabaseHelper dbHelper;

    /**
     * Private so that getInstance is the only way in. An SQLiteException from initDatabase is only
     * printed, so the instance is still created and later calls reach whatever database the helper
     * then provides.
     */
    private DatabaseManager(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);

        try {
            dbHelper.initDatabase(1);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Synchronized on the class, so two threads that both see null cannot build two instances. The
     * context passed after the first call is ignored.
     */
    public static synchronized DatabaseManager getInstance(Context context){
        if (sDatabaseManager == null){
            sDatabaseManager = new DatabaseManager(context);
        }
        return sDatabaseManager;
    }

    /**
     * Inserts one mark into UGCData as unsynced, with doneClicked and issubmit at 0. A pen stroke
     * (ismPentool true) is written as type 3 with isPentool 1; any other tool is type 6 with
     * isPentool 0. Returns the new row id, or -1 when the insert is ignored on conflict or
     * building the values throws.
     */
    public long addPenMarkers(PentoolVO pentoolData, long bookId, long userId, boolean isNew) {
        long localId = -1;
        ContentValues values = null;

        // Only for a mark that is not new, a color containing '#' loses its first character, so
        // "#FF0000" is stored as "FF0000". New marks keep the color exactly as given.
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
            // The stroke itself goes into metadata as produced by getpentoolData; ugcData stays
            // empty for marks, and readPentool parses only metadata.
            values.put("ugcData", "");
            values.put("pageId", pentoolData.getPageID());
            values.put("metadata", pentoolData.getpentoolData());
            values.put("UserID", userId);
            values.put("createdOn", pentoolData.getDateTime());
            // id holds the server UGC id; for a mark not yet uploaded it is whatever the VO
            // carries, and updateServerIDForUGCData replaces it after upload.
            values.put("id", pentoolData.getUGCID());
            values.put("isSynced", 0);
            int pentool = 0;
            // The same flag decides both isPentool and type, so the two columns always agree for
            // rows written here: 1 with "3", or 0 with "6".
            if (pentoolData.ismPentool()) {
                pentool = 1;
            }
            values.put("isPentool", pentool);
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
            // createdbyme is read back by the page readers, which clear the VO's created-by-me
            // flag when it is 0.
            values.put("createdbyme", pentoolData.isCreatedbyME() ? 1
                    : 0);
            values.put("folioID", pentoolData.getFolioID());
            // status mirrors mode through getSyncStatus, e.g. mode "N" gives "NEW" and mode "M"
            // gives "UPDATE".
            values.put("status", getSyncStatus(pentoolData.getMode()));
            // With CONFLICT_IGNORE a row that clashes with a unique constraint is skipped and -1
            // is returned instead of an exception.
            localId = db.insertWithOnConflict("UGCData", null, values,
                    SQLiteDatabase.CONFLICT_IGNORE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return localId;
    }

    /**
     * Removes every CFIDReadingTime row of the user for the book, whatever its CFID. A true result
     * means the statement ran, not that any row existed.
     */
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

    /**
     * Deletes the user's UGCData row whose localId equals the mark's local id. The filter has no
     * type condition, so any content row with that localId and user goes. The database is closed
     * in finally.
     */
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
            db.close();
        }

        return state;
    }

    /**
     * Deletes the user's type 5 answers of one folio in one book that carry the given issubmit
     * value. The folio id is bound as a parameter, while the numeric ids are written into the SQL
     * text.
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
            // The single ? in the statement takes the folio id; String.valueOf turns a null
            // folioId into the text "null", which matches no stored folio.
            db.execSQL(DELETE_FIB_UGC, new Object[]{String.valueOf(folioId)});
            flag = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return flag;
    }

    /**
     * Only reads: returns the user's live pen marks (type 3, isPentool 1, mode other than D) of
     * one folio and book, oldest first by createdOn, each built by readPentool.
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
            // The folio id is bound as the only parameter; userID and bookId are written into the
            // SQL text.
            cursor = db.rawQuery(selectUgc1, new String[]{String.valueOf(folioID)});
            if (cursor.moveToFirst()) {
                do {
                    pentool = readPentool(cursor);
                    // createdbyme 0 clears the VO's created-by-me flag; any other value leaves
                    // what readPentool produced.
                    int createdByMe = cursor.getInt(cursor
                            .getColumnIndex("createdbyme"));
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
            // The cursor is closed only when it exists and is still open; an exception inside the
            // loop lands here with the marks read so far.
            if (!(cursor == null || cursor.isClosed())) {
                cursor.close();
            }
        }
        return pentoolDataList;

    }

    /**
     * Removes the user's row for this book from Books and reports whether the statement ran. The
     * helper is closed in finally on both outcomes.
     */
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

    /**
     * Deletes from the separate Bookmark table the user's bookmark for the chapter, book and folio
     * given; the database is closed afterwards.
     */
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
     * Maps a mode letter to the status text sent with content: null, empty, the text "NULL" or "N"
     * give "NEW", "M" gives "UPDATE", "D" gives "DELETE", and any other value gives null. Case is
     * ignored, so "m" also gives "UPDATE".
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
            // With an empty share collection the result is {"receivers":[]}; prepareHighlight and
            // prepareHighlightUGC read the same receivers/id layout back.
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
     * True when the text parses as a JSON object or, failing that, as a JSON array.
     * prepareHighlightUGC uses it to tell a nested color object from a plain hex string.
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
     * Runs the given SELECT and reports whether it yields at least one row. Any error counts as no
     * row, which sends the server import methods below into their insert branch.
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
     * Looks up the bookmarkChapterID stored on the user's live type 4 rows with this chapter name.
     * Every distinct id is visited and the last one read is returned; 0 means no match or an
     * error.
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

                // The chapter name is bound, so names with quotes or commas need no escaping; a
                // null name becomes the text "null".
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
     * Groups the user's live bookmarks (type 4, mode not D) by distinct bookmarkChapterName into
     * UserChapterVO entries. Each chapter gets its bookmarks from loadTextAnnotationBookmarks and
     * its id from getChapterIdByName, so a book with three chapters issues seven queries.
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
                // Positions 1, 2, 3 follow the order the distinct names came back in, before the
                // list is sorted by chapter id below.
                int chapterPosition=1;
                do {

                    UserChapterVO chapterVO = new UserChapterVO();

                    String chapName = cursor.getString(cursor.getColumnIndex("bookmarkChapterName"));
                    chapterVO.setChapterName(chapName);
                    chapterVO.setPostion(chapterPosition);

                    ArrayList<BookMarkVO> chapterBookmarks = loadTextAnnotationBookmarks(loadBookmarks,chapName,userId,bookId);

                    chapterVO.setBookMarkList(chapterBookmarks);

                    // A chapter whose id lookup fails or finds nothing gets 0 and therefore sorts
                    // first.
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

        // Sorted by chapter id ascending; e.g. chapters with ids 7, 0 and 3 come out as 0, 3, 7,
        // while their stored positions stay as assigned in query order.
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
     * Deletes the FurthestPage row of the book. bookId is written unquoted into the SQL, so it
     * must be a numeric string. The database is closed in finally.
     */
    public void deleteFurthestPageByBookId(String bookId) {
        new HashMap<>();
        String Query = "DELETE  FROM FurthestPage WHERE Bookid ="+bookId;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The DELETE is issued through rawQuery; the statement is run when the cursor is first
            // moved, and the empty loop only steps through it.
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
     * True when the user has unsubmitted, unsynced type 5 answers in the book whose userinput is
     * not "Select". When isPenMarker is true and isChange is false, unsubmitted live pen marks of
     * the book also count.
     */
    public boolean checkForActivitySubmitData(long userId,boolean isPenMarker,long bookId,boolean isChange) {
        boolean isExistActivitySubmit = false;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor csrActData = null;
        // Type 5 rows written by manupulateFIBToDB; an answer still showing the "Select"
        // placeholder text is not counted as user input.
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

        // Pen marks are counted whatever their sync flag, unlike the answers above, which must
        // also be unsynced.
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
            // Finding a first row is what sets the flag; the empty loop only walks the rest.
            if (csrActData.moveToFirst()) {
                do {
                } while (csrActData.moveToNext());
                isExistActivitySubmit = true;
            }

            // Unsubmitted pen markers count as well in this case
            if (isPenMarker && !isChange) {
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
            // The database is closed here, so the next call must obtain a new handle from the
            // helper.
            db.close();
        }


        return isExistActivitySubmit;
    }

    /**
     * Updates or inserts the page tracking row keyed by user, bookIdNew and folio: a SELECT checks
     * for an existing row, then the same values either update it or form a new row. timeSpent is
     * reset to 0 and lastSyncedOn set to now on each call. Returns false only when an exception
     * occurred.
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

            // The folio id is bound as text; "" + value turns a null folio into "null".
            csrPageTrack = db.rawQuery(Query, new String[]{"" + chapterBookmarkVO.getFolioID()});
            contentValues = new ContentValues();  // Put All values
            contentValues.put("userID", userId);
            contentValues.put("folioID", chapterBookmarkVO.getFolioID()+"");
            contentValues.put("BookId", bookIdNew);
            contentValues.put("lastSyncedOn", Utils.getDateTime());
            contentValues.put("resource", "");
            contentValues.put("timeSpent", 0);

            contentValues.put("ChapterID", chapterBookmarkVO.getChapterID());
            contentValues.put("ChapterName", chapterBookmarkVO.getChapterName());
            // The pageNumber argument is stored in the OpenTimeStamp column, which
            // getAnalayticsTrackingPages reads back as the open time stamp.
            contentValues.put("OpenTimeStamp", pageNumber);
            // The highlight and note counters are copied as given, replacing any stored values
            // rather than adding to them.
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


            if (csrPageTrack != null && csrPageTrack.getCount() > 0) {
                // The update matches on the same three keys as the SELECT, passed as text
                // arguments.
                String strWhereClause = "userID=? AND folioID=? AND BookId=?";
                String strWhereArgs[] = {"" + userId, "" + chapterBookmarkVO.getFolioID(), "" + bookIdNew};
                db.updateWithOnConflict("PageTrackingTable", contentValues,
                        strWhereClause, strWhereArgs, SQLiteDatabase.CONFLICT_IGNORE);

            } else {

                // With CONFLICT_IGNORE a clash on a unique constraint skips the insert silently;
                // result stays true.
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
     * Deletes all tracking rows of the user and book through a compiled statement. Only
     * SQLiteException is caught, so other runtime errors reach the caller.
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

    /**
     * Deletes from the Highlight table by _id equal to the VO's local id. Errors are swallowed and
     * give false; the database is closed in every case.
     */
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
     * A row that already has a server id (UGCID above 0) is kept and marked unsynced with the VO's
     * mode and status, so the change is sent on the next upload. A row that never reached the
     * server is deleted by localId. E.g. a note with UGCID 57 and mode D stays as status DELETE,
     * isSynced 0; with UGCID 0 it vanishes.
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
                // Matches by server id, user and book; only createdOn, id, isSynced, mode and
                // status are rewritten, the content columns stay as stored.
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

    /**
     * Deletes the UGCData row with this localId, whatever its user, type or sync state; errors are
     * swallowed and give false.
     */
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
     * Purges rows that are both already synced (isSynced 1) and marked for deletion (mode D),
     * first in UGCData and then in Bookmark. The second delete runs only if the first did not
     * throw; errors are ignored.
     */
    public void deleteMarkedUGCData(long userId,long bookId) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            String deleteStatemnt1 = "DELETE FROM UGCData WHERE UserID="+userId+" AND isSynced="+1+" AND bookID="+bookId+" AND mode='D'";
            String deleteStatemnt2 = "DELETE FROM Bookmark WHERE UserID="+userId+" AND isSynced="+1+" AND BookId="+bookId+" AND mode='D'";
            db.execSQL(deleteStatemnt1);
            db.execSQL(deleteStatemnt2);
        }catch(Exception e){

        }finally{
            db.close();
        }

    }


    /**
     * Returns the distinct (chapter name, chapter id, folio) triples of the user's live rows in
     * the Bookmark table, numbered 1, 2, 3 in query order through setPageIndexNo.
     */
    public ArrayList<ChapterBookmarkVO> getAllBookMarkFixedLayout(long userId, long bookId) {
        ArrayList<ChapterBookmarkVO> pageItemList = new ArrayList<>();
        ArrayList<String> pageTitleList = new ArrayList<>();
        String selectQuery = "SELECT  DISTINCT chapter_name,chapter_id,folioID FROM Bookmark WHERE user_id=" + userId + " AND hl_book_id=" + bookId
                + " AND mode != 'D'";
        Cursor cursor = null;
        int pageIndexNo = 1;
        try {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    ChapterBookmarkVO chapterBookmarkVO = new ChapterBookmarkVO();
                    chapterBookmarkVO.setChapterName(cursor.getString(cursor.getColumnIndex("chapter_name")));
                    chapterBookmarkVO.setChapterID(cursor.getInt(cursor.getColumnIndex("chapter_id")));
                    chapterBookmarkVO.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
                    // The index is read before it is increased, so the first entry gets 1 and the
                    // next 2.
                    int pageIndexNo2 = pageIndexNo + 1;
                    chapterBookmarkVO.setPageIndexNo(pageIndexNo);
                    pageItemList.add(chapterBookmarkVO);
                    pageIndexNo = pageIndexNo2;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On an exception with an open cursor this catch falls through, and the cursor is
            // closed below before the partial list is returned.
            if (cursor == null) {
                return pageItemList;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return pageItemList;
    }


    /**
     * Reads the user's live bookmarks (type 4) of the book from UGCData, newest first. Each row's
     * escaped metadata JSON supplies chapter id, reading path, CFI path and chapter name; columns
     * supply ids, mode, sync flag, folio, date and title.
     */
    public ArrayList<BookMarkVO> getAllBookMarkForToc(long userId, long bookId) {
        ArrayList<BookMarkVO> pageList = new ArrayList<>();
        ArrayList<String> pageTitleList = new ArrayList<>();
        String selectQuery = "SELECT * FROM UGCData WHERE UserID=" + userId + " AND mode != 'D' AND type = 4 AND bookID=" + bookId
                + " ORDER BY createdOn DESC;";
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    try {
                        BookMarkVO bookmark = new BookMarkVO();
                        bookmark.setBookmarkPageID(cursor.getInt(cursor.getColumnIndex("pageId")));
                        bookmark.setLocalID(cursor.getInt(cursor.getColumnIndex("localId")));
                        bookmark.setUGCID(cursor.getInt(cursor.getColumnIndex("id")));
                        bookmark.setMode(cursor.getString(cursor.getColumnIndex("mode")));
                        bookmark.setSyncStatus(cursor.getInt(cursor.getColumnIndex("isSynced")) == 1);
                        bookmark.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
                        int pageId = cursor.getInt(cursor.getColumnIndex("pageId"));
                        bookmark.setBookmarkPageID(pageId);
                        bookmark.setDateTime(cursor.getString(cursor.getColumnIndex("createdOn")));
                        // ugcData holds the escaped title written by insertBookMark;
                        // unescapeString restores it.
                        bookmark.setBookmarkTitle(Utils.unescapeString(cursor.getString(cursor.getColumnIndex("ugcData"))));
                        String unescapedMetaData = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("metadata")));
                        // A null metadata becomes "[]", which JSONObject rejects; the parse error
                        // is caught below and the bookmark keeps only its column values.
                        if (unescapedMetaData == null) {
                            unescapedMetaData = "[]";
                        }
                        try {
                            JSONObject bookmarkMetadata = new JSONObject(unescapedMetaData);
                            if (bookmarkMetadata.length() > 0) {
                                // Without a ChapterId key the pageId column stands in as chapter
                                // id.
                                if (bookmarkMetadata.has("ChapterId")) {
                                    bookmark.setChapterID(bookmarkMetadata.getInt("ChapterId"));
                                } else {
                                    bookmark.setChapterID(pageId);
                                }
                                String step;
                                // idref holds a JSON string with start and end, as insertBookMark
                                // stores the bookmark path; it takes precedence over top-level
                                // start and end keys.
                                if (bookmarkMetadata.has("idref")) {
                                    JSONObject bookPathObject = new JSONObject(bookmarkMetadata.getString("idref"));
                                    step = bookPathObject.getString("start");
                                    String end = bookPathObject.getString("end");
                                    JSONObject bookPathRequired = new JSONObject();
                                    bookPathRequired.put("start", step);
                                    bookPathRequired.put("end", end);
                                    bookmark.setBookMarkPath(bookPathRequired.toString());
                                } else if (bookmarkMetadata.has("start") && bookmarkMetadata.has("end")) {
                                    JSONObject bookPathRequired2 = new JSONObject();
                                    bookPathRequired2.put("start", bookmarkMetadata.getString("start"));
                                    bookPathRequired2.put("end", bookmarkMetadata.getString("end"));
                                    bookmark.setBookMarkPath(bookPathRequired2.toString());
                                }
                                // positionIdentifier carries the CFI path written by
                                // insertBookMark when one was set.
                                if (bookmarkMetadata.has("positionIdentifier")) {
                                    bookmark.setCFIBookMarkPath(bookmarkMetadata.getString("positionIdentifier"));
                                }
                                if (bookmarkMetadata.has("ChapterName")) {
                                    bookmark.setChaptername(bookmarkMetadata.getString("ChapterName"));
                                }
                                // The fixed-layout page number is the chapter id plus one, e.g.
                                // ChapterId 4 is shown as page "5".
                                bookmark.setPageNoFixedEpub(String.valueOf(bookmark.getChapterID() + 1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The bookmark is kept even when its metadata could not be parsed
                        pageList.add(bookmark);
                    } catch (Exception e2) {
                        // A row that cannot be read is skipped
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            // After an error the list read so far is returned; the cursor is closed only when it
            // is still open.
            if (cursor == null || cursor.isClosed()) {
                return pageList;
            }
            cursor.close();
            return pageList;
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        // Normal exit: the cursor is still open here after the loop, so it is closed before
        // returning.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return pageList;
    }


    /**
     * Turns every row of the Bookmark table for user and book, including mode D rows, into a
     * content JSON object of type "4" whose status comes from its mode. Chapter name and id go
     * into metadata escaped like the UGCData rows, so the result has the same shape getUGCData
     * produces.
     */
    public JSONArray getAllBookmarksForUGC(long userId, long bookid) {
        JSONArray jsonArray = new JSONArray();
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        String selectQuery = "SELECT * FROM Bookmark WHERE user_id=" + userId + " AND hl_book_id=" + bookid;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String status = getSyncStatus(cursor.getString(cursor.getColumnIndex("mode")));
                    JSONObject metaData = new JSONObject();
                    metaData.put("ChapterName", cursor.getString(cursor.getColumnIndex("chapter_name")));
                    // Utils.Donullcheck converts the stored chapter id text before it goes into
                    // metadata.
                    metaData.put("ChapterId", Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("chapter_id"))));
                    JSONObject newBookmarkJsonObject = new JSONObject();
                    newBookmarkJsonObject.put("id", cursor.getString(cursor.getColumnIndex("ugcID")));
                    newBookmarkJsonObject.put("localId", cursor.getString(cursor.getColumnIndex("bookmarkid")));
                    newBookmarkJsonObject.put("pageId", cursor.getInt(cursor.getColumnIndex("chapter_id")));
                    newBookmarkJsonObject.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
                    newBookmarkJsonObject.put("type", "4");
                    newBookmarkJsonObject.put("ugcData", cursor.getString(cursor.getColumnIndex("bookmarkname")));
                    newBookmarkJsonObject.put("createdOn", cursor.getString(cursor.getColumnIndex("bookmarkdate")));
                    newBookmarkJsonObject.put("status", status);
                    newBookmarkJsonObject.put("metadata", Utils.escapeString(metaData.toString()));
                    newBookmarkJsonObject.put("lastSyncedOn", cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
                    // isSynced becomes a JSON boolean: the text "1" gives true, any other text
                    // false.
                    newBookmarkJsonObject.put("isSynced", cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1"));
                    jsonArray.put(newBookmarkJsonObject);
                } while (cursor.moveToNext());
            }
            // Every exit, normal or through a catch, closes the cursor and returns the objects
            // built so far.
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (JSONException e) {
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (Exception e2) {
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }


    /**
     * Joins UsersAndBooksMapping with Users and Books to build one BookVO per book mapped to the
     * user, then parses each book's class list JSON. The database is closed in finally; any
     * exception ends the load and returns the books built so far.
     */
    public ArrayList<IBook> getAllBooksByUserID(long userId) {
        ArrayList<IBook> bookVoList = new ArrayList<>();
        Cursor cursor = null;
        String selectQuery = "SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.bookState FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID="
                + userId;
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        try {
            cursor = database.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                BookVO bookVO = new BookVO();
                // bookState must hold the exact name of a BookState constant or be empty. An empty
                // or null value leaves the state unset; any other value makes valueOf throw, which
                // stops the load at this book.
                String bookState = cursor.getString(cursor.getColumnIndex("bookState"));
                if (!TextUtils.isEmpty(bookState)) {
                    bookVO.setCurrentState(BookState.valueOf(bookState));
                }
                bookVO.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                bookVO.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                bookVO.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                bookVO.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                bookVO.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                bookVO.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                bookVO.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                bookVO.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
                // Category is always set to 0 here; it is not a column of the query.
                bookVO.setCategoryID(0L);
                bookVO.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
                bookVO.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));
                // Integer flag columns are read as true when greater than zero, so 1 and 2 both
                // count as set.
                bookVO.setBookDownloaded(cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0);
                bookVO.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0);
                bookVO.setUgcChangedStatus(cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0);
                bookVO.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0);
                bookVO.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                bookVO.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
                bookVO.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0);
                // Whether the package file exists on disk is checked from ISBN and book id at load
                // time, not stored.
                bookVO.setPhysicalPackageAvailable(com.rentalio.commons.utils.Utils.checkPhysicalZipFile(bookVO.getBookISBN(), "" + bookVO.getBookID()));
                // parseBookType compares ignoring case and falls back to DEFAULT for any unknown
                // text.
                bookVO.setBookType(parseBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
                bookVO.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                bookVO.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));
                // Optional columns are copied only when not NULL, so the BookVO keeps its own
                // defaults otherwise.
                if (!cursor.isNull(cursor.getColumnIndex("BookAssetType"))) {
                    bookVO.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("filepath"))) {
                    bookVO.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("mode"))) {
                    bookVO.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("Source"))) {
                    bookVO.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("bookPageCount"))) {
                    bookVO.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionId"))) {
                    bookVO.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionType"))) {
                    bookVO.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle"))) {
                    bookVO.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail"))) {
                    bookVO.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("CopyrightYear"))) {
                    bookVO.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("SeriesTitle"))) {
                    bookVO.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("direction"))) {
                    bookVO.setDirection(cursor.getString(cursor.getColumnIndex("direction")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("locale"))) {
                    bookVO.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("ARLevel"))) {
                    bookVO.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("LexileMeasure"))) {
                    bookVO.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("showFolio"))) {
                    bookVO.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio")) > 0);
                }
                if (!cursor.isNull(cursor.getColumnIndex("InterestLevel"))) {
                    bookVO.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("PublisherName"))) {
                    bookVO.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("metaDataPages"))) {
                    bookVO.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));
                }
                // Reads the BookClassLIST column of the same row to fill the class list.
                loadClassList(cursor, bookVO);
                bookVoList.add(bookVO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return bookVoList;
    }


    /**
     * Turns every row of the Highlight table for user and book into a content JSON object of type
     * "2", with pageId always 0. A note (non-empty user_data) adds x, y, Text and Comments to
     * ugcData; otherwise ugcData is the escaped text "{}".
     */
    public JSONArray getAllHighlightForUGC(long userid, long bookid) {
        JSONArray jsonArray = new JSONArray();
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        String selectQuery = "SELECT * FROM Highlight WHERE user_id=" + userid + " AND hl_book_id=" + bookid;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String status = getSyncStatus(cursor.getString(cursor.getColumnIndex("mode")));
                    JSONObject ugcDataJsonObject = new JSONObject();
                    String highlightUserData = cursor.getString(cursor.getColumnIndex("user_data"));
                    if (!TextUtils.isEmpty(highlightUserData)) {
                        ugcDataJsonObject.put("x", cursor.getString(cursor.getColumnIndex("xPosition")));
                        ugcDataJsonObject.put("y", cursor.getString(cursor.getColumnIndex("yPosition")));
                        ugcDataJsonObject.put("Text", highlightUserData);
                        // commentedBy must hold a JSON array; a parse error goes to the catch
                        // below, which returns the objects built so far.
                        ugcDataJsonObject.put("Comments", new JSONArray(cursor.getString(cursor.getColumnIndex("commentedBy"))));
                    }
                    JSONObject metaData = new JSONObject();
                    metaData.put("createdOn", cursor.getString(cursor.getColumnIndex("created_date_time")));
                    metaData.put("ChapterName", cursor.getString(cursor.getColumnIndex("chapter_name")));
                    metaData.put("HighlightedText", cursor.getString(cursor.getColumnIndex("highlight_text")));
                    metaData.put("StartWordIndex", cursor.getInt(cursor.getColumnIndex("start_word_id")));
                    metaData.put("EndWordIndex", cursor.getInt(cursor.getColumnIndex("end_word_id")));
                    // IsImportant is the numeric value from Donullcheck, while the top-level
                    // important field below is "Y" only for 1 and "N" otherwise.
                    metaData.put("IsImportant", Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("important"))));
                    metaData.put("color", cursor.getInt(cursor.getColumnIndex("color")));
                    JSONObject newHighlightJsonObject = new JSONObject();
                    newHighlightJsonObject.put("id", cursor.getString(cursor.getColumnIndex("ugcID")));
                    newHighlightJsonObject.put("localId", cursor.getString(cursor.getColumnIndex("_id")));
                    newHighlightJsonObject.put("pageId", 0);
                    newHighlightJsonObject.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
                    newHighlightJsonObject.put("type", "2");
                    newHighlightJsonObject.put("ugcData", Utils.escapeString(ugcDataJsonObject.toString()));
                    newHighlightJsonObject.put("createdOn", cursor.getString(cursor.getColumnIndex("created_date_time")));
                    newHighlightJsonObject.put("status", status);
                    newHighlightJsonObject.put("metadata", Utils.escapeString(metaData.toString()));
                    if (Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("important"))) == 1) {
                        newHighlightJsonObject.put("important", "Y");
                    } else {
                        newHighlightJsonObject.put("important", "N");
                    }
                    newHighlightJsonObject.put("lastSyncedOn", cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
                    newHighlightJsonObject.put("createdBy", cursor.getString(cursor.getColumnIndex("createdBy")));
                    newHighlightJsonObject.put("isSynced", cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1"));
                    newHighlightJsonObject.put("sharedWith", cursor.getString(cursor.getColumnIndex("sharedWith")));
                    jsonArray.put(newHighlightJsonObject);
                } while (cursor.moveToNext());
            }
            // Each exit closes the cursor and returns what was built, so a malformed row ends the
            // export at that row.
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (JSONException e) {
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (Exception e2) {
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }



	
	/**
	 * For the user's synced type 2 rows of the book whose share data is not yet sent
	 * (sharedDataSyncStatus 0), collects the server id and the receivers array from sharedWith.
	 * Rows with an empty sharedWith are skipped, and any JSON error ends the scan with what was
	 * collected.
	 */
	public JSONArray getAllNoteDataForCollabService(long userID,long bookId)
	{
		JSONArray  noteSharedForThis = new JSONArray();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		Cursor cursor = null;
		
		try {
			cursor = db.rawQuery("SELECT * FROM UGCData WHERE UserID=" + userID
					+ " AND isSynced = 1 AND type = 2 AND bookID = " + bookId + " AND sharedDataSyncStatus = 0;", null);
			
			if(cursor.moveToFirst()){
				do{
					String id =  cursor.getString(cursor.getColumnIndex("id"));
					String sharedWith =  cursor.getString(cursor.getColumnIndex("sharedWith"));
					
					if(!TextUtils.isEmpty(sharedWith)){
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("ugcID", id);
						
						// sharedWith has the {"receivers":[{"id":...}]} layout written by
						// getShareReceiversJson; only the array is copied into the result.
						JSONObject shareWithObject = new JSONObject(sharedWith);
						JSONArray shareWithArray = shareWithObject.getJSONArray("receivers");
						
						jsonObject.put("receivers", shareWithArray);
						
						noteSharedForThis.put(jsonObject);
					}
					
				}while(cursor.moveToNext());
				
			}
		} catch (JSONException e) {
		}catch (Exception e) {
			
		}finally{
	    	if(cursor != null){
	    		cursor.close();
	    		cursor = null;
	    	}
	    }
		return noteSharedForThis;

	}

	
	/**
	 * Returns the user's live pen marks (type 3, isPentool 1) of one folio and book, oldest first;
	 * the same selection clearAllPenMarkByPage reads.
	 */
	public ArrayList<PentoolVO> getAllPenMarkersByPage(long userId, String folioId, long bookId){
		
		String queryString = "SELECT * FROM UGCData WHERE UserID=" + userId
				+ " AND mode != 'D'  AND type = 3 AND folioID= ? AND isPentool = 1 AND bookID="
				+ bookId + " ORDER BY createdOn;";
		ArrayList<PentoolVO> pentoolVOs = new ArrayList<PentoolVO>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(queryString, new String[]{folioId});
			if(cursor.moveToFirst()){
				do{
					
					PentoolVO penVo = readPentool(cursor);
					
					int createdByMe = cursor.getInt(cursor.getColumnIndex("createdbyme"));
					// createdbyme 0 clears the created-by-me flag on the VO built by readPentool.
					if(createdByMe == 0){
						penVo.setCreatedbyME(false);
					}
					
					if(penVo != null)
					pentoolVOs.add(penVo);
					
				}while(cursor.moveToNext());
			}
		} catch (Exception e) {
		e.printStackTrace();	
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor = null;
				}
			}
		}
		
		return pentoolVOs;
	}
	
	
	/**
	 * Returns the user's live type 6 rows (isPentool 0) of one folio and book, oldest first: the
	 * non-pen tool marks addPenMarkers writes.
	 */
	public ArrayList<PentoolVO> getAllProtractorsByPage(long userId, String folioId, long bookId){
		
		String queryString = "SELECT * FROM UGCData WHERE UserID=" + userId
				+ " AND mode != 'D'  AND type = 6 AND folioID= ? AND isPentool = 0 AND bookID="
				+ bookId + " ORDER BY createdOn;";
		
		ArrayList<PentoolVO> pentoolVOs = new ArrayList<PentoolVO>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(queryString, new String[]{folioId});
			if(cursor.moveToFirst()){
				do{
					
					PentoolVO penVo = readPentool(cursor);
					
					int createdByMe = cursor.getInt(cursor.getColumnIndex("createdbyme"));
					if(createdByMe == 0){
						penVo.setCreatedbyME(false);
					}
					
					if(penVo != null)
					pentoolVOs.add(penVo);
					
				}while(cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor = null;
				}
			}
		}
		
		return pentoolVOs;
	}
	
	
	/**
	 * Returns every Search row of the book as SearchItemVOs. pageName fills both chapter name and
	 * chapter id, tocName both toc title and chapter title.
	 */
	public ArrayList<SearchItemVO> getAllSearchList(long bookId){
		String query = "SELECT * FROM Search WHERE bookID = " + bookId;
		
		ArrayList<SearchItemVO> searchItemVOs =new ArrayList<SearchItemVO>();
		Cursor cursor = null;
		try {
			
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery(query, null);
			
			if(cursor.moveToFirst()){
				do{
					SearchItemVO searchItemVO = new SearchItemVO();
					
					searchItemVO.set_pageNumber(cursor.getString(cursor.getColumnIndex("pageNum")));
					searchItemVO.set_pageTextData(cursor.getString(cursor.getColumnIndex("pageText")));
					searchItemVO.set_displayNumber(cursor.getString(cursor.getColumnIndex("displayNum")));
					
					searchItemVO.setChapterName(cursor.getString(cursor.getColumnIndex("pageName")));
					searchItemVO.setTocTitle(cursor.getString(cursor.getColumnIndex("tocName")));
					
					searchItemVO.setChapterTitleEpub(cursor.getString(cursor.getColumnIndex("tocName")));
					searchItemVO.setChapterIdEpub(cursor.getString(cursor.getColumnIndex("pageName")));
					
				searchItemVOs.add(searchItemVO);
					
				}
				while(cursor.moveToNext());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor = null;
				}
			}
		}
		
	return searchItemVOs;	
	}
	
	/**
	 * Same mapping as getAllSearchList, but DISTINCT over the six copied columns, so identical
	 * rows stored twice come back once.
	 */
	public ArrayList<SearchItemVO> getAllSearchListEpub(long bookId){
		String query = "SELECT DISTINCT bookID, pageNum, displayNum, tocName, pageName, pageText FROM Search WHERE bookID = "
				+ bookId;
		
		ArrayList<SearchItemVO> searchItemVOs =new ArrayList<SearchItemVO>();
		Cursor cursor = null;
		try {
			
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery(query, null);
			
			if(cursor.moveToFirst()){
				do{
					SearchItemVO searchItemVO = new SearchItemVO();
					
					searchItemVO.set_pageNumber(cursor.getString(cursor.getColumnIndex("pageNum")));
					searchItemVO.set_pageTextData(cursor.getString(cursor.getColumnIndex("pageText")));
					searchItemVO.set_displayNumber(cursor.getString(cursor.getColumnIndex("displayNum")));
					
					searchItemVO.setChapterName(cursor.getString(cursor.getColumnIndex("pageName")));
					searchItemVO.setTocTitle(cursor.getString(cursor.getColumnIndex("tocName")));
					
					searchItemVO.setChapterTitleEpub(cursor.getString(cursor.getColumnIndex("tocName")));
					searchItemVO.setChapterIdEpub(cursor.getString(cursor.getColumnIndex("pageName")));
					
				searchItemVOs.add(searchItemVO);
					
				}
				while(cursor.moveToNext());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor = null;
				}
			}
		}
		
	return searchItemVOs;	
	}
	
	/**
	 * Reads the user's live rows of the Bookmark table, oldest first by bookmarkdate.
	 */
	public ArrayList<BookMarkVO> getAllbookmarks(long userId, long bookId){
	
		String query = "SELECT * FROM Bookmark WHERE user_id = " + userId +
				" AND hl_book_id =" + bookId +
				" AND mode != 'D' ORDER BY bookmarkdate ASC;";
ArrayList<BookMarkVO> bookMarkList = new ArrayList<BookMarkVO>();
Cursor cursor = null;		
SQLiteDatabase db;	
try {
		db = dbHelper.getWritableDatabase();
		cursor = db.rawQuery(query, null);
		
		if(cursor.moveToFirst()){
				do{
					try {
					
				
					BookMarkVO bookmarkData = new BookMarkVO();
					bookmarkData.setLocalID(cursor.getInt(cursor.getColumnIndex("bookmarkid")));
					bookmarkData.setBookmarkTitle(cursor.getString(cursor.getColumnIndex("bookmarkname")));
					// ugcID is stored as text; a row whose value does not parse as an integer
					// throws here and is skipped by the inner catch.
					bookmarkData.setUGCID(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ugcID"))));
					bookmarkData.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
					bookmarkData.setBookmarkPageID(cursor.getInt(cursor.getColumnIndex("pageID")));
					bookmarkData.setChapterID(cursor.getInt(cursor.getColumnIndex("chapter_id")));
					bookmarkData.setChaptername(cursor.getString(cursor.getColumnIndex("chapter_name")));
					bookmarkData.setMode(cursor.getString(cursor.getColumnIndex("mode")));
					bookmarkData.setDateTime(cursor.getString(cursor.getColumnIndex("bookmarkdate")));
					
					bookMarkList.add(bookmarkData);
					} catch (Exception e) {
					}
				}while(cursor.moveToNext());
			}	
			
		} catch (Exception e) {
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor = null;
				}
			}
		}
		
		return bookMarkList;
	}
	
	public ArrayList<PageTrackingVO2> getAnalayticsTrackingPages(long userId, long bookId) {
		// Synchronizes on the helper object rather than on this, so it does not wait for the
		// synchronized methods of this class.
		synchronized (dbHelper) {
			String query = "SELECT * FROM PageTrackingTable WHERE userID = " + userId +
							" AND BookId = " + bookId;
			ArrayList<PageTrackingVO2> bookMarkList = new ArrayList<PageTrackingVO2>();
			Cursor cursor = null;		
			SQLiteDatabase db;	
			try {
				db = dbHelper.getWritableDatabase();
				cursor = db.rawQuery(query, null);
				if(cursor.moveToFirst()){
						do{
							PageTrackingVO2 pageTracking = new PageTrackingVO2();
							pageTracking.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
							pageTracking.setLastSyncedOn(cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
							pageTracking.setChapterID(cursor.getString(cursor.getColumnIndex("ChapterID")));
							pageTracking.setChapterName(cursor.getString(cursor.getColumnIndex("ChapterName")));
							// The "" prefix turns a null OpenTimeStamp into the text "null"
							// instead of a null value.
							pageTracking.setOpenTimeStamp(""+cursor.getString(cursor.getColumnIndex("OpenTimeStamp")));
							pageTracking.setTimeSpent(cursor.getString(cursor.getColumnIndex("timeSpent")));
							pageTracking.setImpHighlightDeletedCount(cursor.getInt(cursor.getColumnIndex("impHighLightDeletedCount")));
							pageTracking.setNormalHighlightDeletedCount(cursor.getInt(cursor.getColumnIndex("normalHighLightDeletedCount")));
							pageTracking.setImpHighlightCreatedCount(cursor.getInt(cursor.getColumnIndex("impHighlightCreatedCount")));
							pageTracking.setImpHighlightSharedCount(cursor.getInt(cursor.getColumnIndex("imphighlightSharedCount")));
							pageTracking.setImpHighlightReceivedCount(cursor.getInt(cursor.getColumnIndex("imphighlightReceivedCount")));
							pageTracking.setNormHighlightCreatedCount(cursor.getInt(cursor.getColumnIndex("normHighlightCreatedCount")));
							pageTracking.setHighlightSharedCount(cursor.getInt(cursor.getColumnIndex("highlightSharedCount")));
							pageTracking.setHighlightReceivedCount(cursor.getInt(cursor.getColumnIndex("highlightReceivedCount")));
							pageTracking.setNoteCreatedCount(cursor.getInt(cursor.getColumnIndex("noteCreatedCount")));
							pageTracking.setNoteSharedCount(cursor.getInt(cursor.getColumnIndex("noteSharedCount")));
							pageTracking.setNoteDeletedCount(cursor.getInt(cursor.getColumnIndex("noteDeletedCount")));
							pageTracking.setNoteReceivedCount(cursor.getInt(cursor.getColumnIndex("noteReceivedCount")));
							
							bookMarkList.add(pageTracking);
						}
					while(cursor.moveToNext());
				}	
					
				} 
			catch (Exception e) 
				{
				}
			finally
				{
					if(cursor != null)
					{
						if(!cursor.isClosed())
						{
							cursor.close();
							cursor = null;
						}
					}
				}
				// An error ends the scan silently; the rows read so far are returned.
				return bookMarkList;
			}
		}

	/**
	 * Looks up the BOOK table by file path and fills a BookVO with its columns. With no match an
	 * empty BookVO comes back rather than null. The cover blob is decoded by ImageUtils scaled to
	 * 120 by 160.
	 */
	public BookVO getBookInfo(String bookPath) {
		BookVO book = null;
		String bookTableColumns [] = {"_id", 
				"book_type", 
				"book_title",
				"book_author",
				"book_publisher",
				"book_isbn",
				"book_language",
				"book_image",
				"book_path"};
		String selection = "book_path=?";
		String selectionArgs[] = {bookPath};
		
		SQLiteDatabase db;	
	
			
			db = dbHelper.getReadableDatabase();
			Cursor bookCursor = 
					db.query("BOOK", bookTableColumns, 
							selection, selectionArgs, null, null, null);
			
			book = new BookVO();
			if(bookCursor.moveToFirst()){
					long bookID = bookCursor.getLong(bookCursor.getColumnIndex("_id"));
					String bookTitle = bookCursor.getString(bookCursor.getColumnIndex("book_title"));
					String bookAuthor= bookCursor.getString(bookCursor.getColumnIndex("book_author"));
					String bookPublisher= bookCursor.getString(bookCursor.getColumnIndex("book_publisher"));
					String bookISBN= bookCursor.getString(bookCursor.getColumnIndex("book_isbn"));
					String bookLanguage= bookCursor.getString(bookCursor.getColumnIndex("book_language"));
					
					byte[] byteImage= bookCursor.getBlob(bookCursor.getColumnIndex("book_image"));
					String filePath = bookCursor.getString(bookCursor.getColumnIndex("book_path"));
					
					book.setBookID(bookID);
					book.setBookTitle(bookTitle);
					book.setAuthorName(bookAuthor);
					book.setPublisher(bookPublisher);
					
					book.setBookISBN(bookISBN);

					book.setLanguage(bookLanguage);

					book.setCoverImg(ImageUtils.decodeScaledBitmap(byteImage, 120, 160));
					
					book.setBookFilePath(filePath);
					String bookType = bookCursor.getString(bookCursor.getColumnIndex("book_type"));
					// Only "EPUB", "TEXT" and "HTML" are recognised; any other text leaves the
					// book type unset.
					if ("EPUB".equals(bookType)) {
						book.setBookType(BOOK_TYPE.EPUB);
					} else if("TEXT".equals(bookType)) {
						book.setBookType(BOOK_TYPE.TEXT);
					}else if("HTML".equals(bookType)) {
						book.setBookType(BOOK_TYPE.HTML);
					}
			}
			
			// The cursor and database are closed without a finally, so they stay open if an
			// exception occurs above.
			bookCursor.close();
			db.close();
		
		return book;
	}
	

	/**
	 * Reads the user's live bookmarks (type 4) of one folio and book, oldest first, decoding
	 * metadata like getBookMarks.
	 */
	public ArrayList<BookMarkVO> getBookMarkOnPage(long userID, String folioID, long hlBookID){
		
		String fetchNoteString = "SELECT * FROM UGCData WHERE UserID=" + userID
				+ " AND mode != 'D' AND type = 4 AND folioID= ? AND bookID=" + hlBookID + " ORDER BY createdOn;";
		ArrayList<BookMarkVO> bookMarkList = new ArrayList<BookMarkVO>();
		
		Cursor cursor = null;
		
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery(fetchNoteString, new String[]{folioID});
			if(cursor.moveToFirst()){
				do{
					try {
	
					BookMarkVO bookmarkData = new BookMarkVO();
					bookmarkData.setBookmarkPageID(cursor.getInt(cursor.getColumnIndex("pageId")));
					bookmarkData.setLocalID(cursor.getInt(cursor.getColumnIndex("localId")));
					bookmarkData.setUGCID(cursor.getInt(cursor.getColumnIndex("id")));
					
					bookmarkData.setMode(cursor.getString(cursor.getColumnIndex("mode")));

					bookmarkData.setSyncStatus(cursor.getInt(cursor.getColumnIndex("isSynced"))==1?true:false);
					bookmarkData.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
					
					int pageId = cursor.getInt(cursor.getColumnIndex("pageId"));
					
					bookmarkData.setBookmarkPageID(pageId);
					
					bookmarkData.setDateTime(cursor.getString(cursor.getColumnIndex("createdOn")));
					bookmarkData.setBookmarkTitle(Utils.unescapeString(cursor.getString(cursor.getColumnIndex("ugcData"))));
				
					String metadata = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("metadata")));
					JSONObject bookmarkMetadataObject = null;
					// A null metadata becomes "[]", which fails the JSONObject parse below; the
					// bookmark then keeps only its column values.
					if(metadata == null){
						metadata = "[]";
					}
					
					
					try {
						if(!metadata.isEmpty()){
							bookmarkMetadataObject = new JSONObject(metadata);	
							if(bookmarkMetadataObject.length() > 0){
								if(bookmarkMetadataObject.has("ChapterId")){
									bookmarkData.setChapterID(bookmarkMetadataObject.getInt("ChapterId"));	
								}else{
									bookmarkData.setChapterID(pageId);
								}
								
							// The idref JSON holds start and end; only those two keys are copied
							// into the bookmark path.
							if(bookmarkMetadataObject.has("idref")){
									JSONObject idrefObject = new JSONObject(bookmarkMetadataObject.getString("idref"));
									JSONObject intentObject = new JSONObject();
									intentObject.put("start", idrefObject.getString("start"));
									intentObject.put("end", idrefObject.getString("end"));
									bookmarkData.setBookMarkPath(intentObject.toString());	
								}else{
									if(bookmarkMetadataObject.has("start") && bookmarkMetadataObject.has("end")){
										JSONObject intentObject = new JSONObject();
										intentObject.put("start", bookmarkMetadataObject.getString("start"));
										intentObject.put("end", bookmarkMetadataObject.getString("end"));
										bookmarkData.setBookMarkPath(intentObject.toString());	
									}
								}
								
								if(bookmarkMetadataObject.has("positionIdentifier")){
									bookmarkData.setCFIBookMarkPath(bookmarkMetadataObject.getString("positionIdentifier"));
								}
								// Page number for fixed layout is chapter id plus one, e.g.
								// chapter 0 is page "1".
								String pageNofixedEpub = String.valueOf(bookmarkData.getChapterID()+1);
								bookmarkData.setPageNoFixedEpub(pageNofixedEpub);
								
								if(bookmarkMetadataObject.has("ChapterName")){
									bookmarkData.setChaptername(bookmarkMetadataObject.getString("ChapterName"));
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// a bookmark whose chapter columns cannot be read is skipped
					try {
						// When the ltpm_client resource flag is set, the dedicated
						// bookmarkChapterName and bookmarkChapterID columns replace what the
						// metadata gave.
						if(context.getResources().getBoolean(R.bool.ltpm_client)){
							bookmarkData.setChaptername(cursor.getString(cursor.getColumnIndex("bookmarkChapterName")));
							bookmarkData.setChapterID(cursor.getInt(cursor.getColumnIndex("bookmarkChapterID")));
						}
					
					
					bookMarkList.add(bookmarkData);
					} catch (Exception e) {
					}
					
					} catch (Exception e) {
					}
				}while(cursor.moveToNext());
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor= null;
				}
			}
			
		}
	return bookMarkList;
	}



	

	/**
	 * Returns the user's type 3 rows of the book whose doneClicked is still 0, whatever their
	 * mode; updatePenmarks sets doneClicked to 1 and takes rows out of this list.
	 */
	public ArrayList<PentoolVO> getNonSyncedPenCollections(long userID,long bookID)
	{
		ArrayList<PentoolVO> res=new ArrayList<PentoolVO>();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		String selectQuery = "SELECT * FROM UGCData WHERE UserID = "+userID   +
				
				" AND BookId = "+bookID+
				" AND type = 3"	+
				" AND doneClicked = 0 "	;
		
		Cursor cursor = null;
		
		try {
			cursor = db.rawQuery(selectQuery, null);
			
			if (cursor.moveToFirst()) {
				do {
					PentoolVO bookMarkVO=null;
					
					bookMarkVO= readPentool(cursor);
					// createdbyme 0 clears the created-by-me flag on the VO readPentool built.
					if(cursor.getInt(cursor.getColumnIndex("createdbyme")) == 0)
					{
						bookMarkVO.setCreatedbyME(false);
					}

					if(bookMarkVO!=null){
						res.add(bookMarkVO);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return res;
	}

	/**
	 * Returns the user's live type 2 rows of the book, oldest first, decoded by
	 * prepareHighlightUGC. Synchronized on this like the other highlight readers.
	 */
	public synchronized ArrayList<HighlightVO> getHighlight(long userID, long bookId) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    String selectQuery = "SELECT * FROM UGCData WHERE UserID="+userID+" AND mode != 'D' AND type = 2 AND bookID="+bookId+" ORDER BY createdOn;";

		Cursor cursor = null;
		ArrayList<HighlightVO> res = new ArrayList<HighlightVO>();
		
		try {
			cursor = db.rawQuery(selectQuery, null);
			
			res = prepareHighlightUGC(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor!=null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return res;
	}

	/**
	 * Returns the user's live bookmarks (type 4) of the book, newest first. Like
	 * getAllBookMarkForToc, but an empty metadata string skips the parse and a CurrentTime key is
	 * also read.
	 */
	public ArrayList<BookMarkVO> getBookMarks(long userID, long bookId) {

		ArrayList<BookMarkVO> bookmarkArr = new ArrayList<BookMarkVO>();

		String selectQuery = "SELECT * FROM UGCData WHERE UserID="+userID+" AND mode != 'D' AND type = 4"+" AND bookID="+bookId+" ORDER BY createdOn DESC;";

		Cursor cursor = null;

		try {
			cursor = dbHelper.getWritableDatabase().rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {

					try
					{

						BookMarkVO bookMarkVO = new BookMarkVO();

						bookMarkVO.setBookmarkPageID(cursor.getInt(cursor.getColumnIndex("pageId")));
						bookMarkVO.setLocalID(cursor.getInt(cursor.getColumnIndex("localId")));
						bookMarkVO.setUGCID(cursor.getInt(cursor.getColumnIndex("id")));
						bookMarkVO.setMode(cursor.getString(cursor
								.getColumnIndex("mode")));
						bookMarkVO.setSyncStatus(cursor.getInt(cursor.getColumnIndex("isSynced"))==1);
						bookMarkVO.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));

						int pageId=(cursor.getInt(cursor.getColumnIndex("pageId")));
						bookMarkVO.setBookmarkPageID(pageId);

						String dateTime=(cursor.getString(cursor

								.getColumnIndex("createdOn")));
						bookMarkVO.setDateTime(dateTime);

						String s = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("ugcData")));
						bookMarkVO.setBookmarkTitle(s);

						// A null metadata becomes "[]", which the JSONObject parse rejects; the
						// catch keeps the column values only.
						String metadata = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("metadata")));
						if(metadata==null){
							metadata="[]";
						}
						JSONObject jsonObject=null;
						try {

							if(!metadata.isEmpty()) {
								jsonObject = new JSONObject(metadata);
								if(jsonObject.length()>0) {

									if(jsonObject.has("ChapterId")){
										bookMarkVO.setChapterID(jsonObject.getInt("ChapterId"));
									}else{
										bookMarkVO.setChapterID(pageId);
									}

									if(jsonObject.has("idref"))
									{
										JSONObject jsonObjectIDREF = new JSONObject(jsonObject.getString("idref"));
										JSONObject jsonObjectBookmarkPath = new JSONObject();

										jsonObjectBookmarkPath.put("start", jsonObjectIDREF.getString("start"));
										jsonObjectBookmarkPath.put("end", jsonObjectIDREF.getString("end"));
										bookMarkVO.setBookMarkPath(jsonObjectBookmarkPath.toString());
									}
									else if(jsonObject.has("start")&&jsonObject.has("end"))
									{
										JSONObject jsonObjectBookmarkPath = new JSONObject();

										jsonObjectBookmarkPath.put("start", jsonObject.getString("start"));
										jsonObjectBookmarkPath.put("end", jsonObject.getString("end"));
										bookMarkVO.setBookMarkPath(jsonObjectBookmarkPath.toString());


									}
									if(jsonObject.has("positionIdentifier"))
									{
										bookMarkVO.setCFIBookMarkPath(jsonObject.getString("positionIdentifier"));
									}
									// The fixed-layout page number is chapter id plus one.
									bookMarkVO.setPageNoFixedEpub(String.valueOf(bookMarkVO.getChapterID()+1));
									if(jsonObject.has("ChapterName")){
										bookMarkVO.setChaptername(jsonObject.getString("ChapterName"));
									}

									// CurrentTime is stored by insertBookMark from getCurrentTime
									// and must be an integer here.
									if(jsonObject.has("CurrentTime")){
										bookMarkVO.setCurrentTime(jsonObject.getInt("CurrentTime"));
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}


						// ltpm clients keep chapter name and id in their own columns
						try {
							if(context.getResources().getBoolean(R.bool.ltpm_client)){
								bookMarkVO.setChaptername(cursor.getString(cursor.getColumnIndex("bookmarkChapterName")));
								bookMarkVO.setChapterID(cursor.getInt(cursor.getColumnIndex("bookmarkChapterID")));
							}

							bookmarkArr.add(bookMarkVO);
						}catch (Exception e){

						}

					}catch(Exception exp)
					{

					}

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return bookmarkArr;
	}

	/**
	 * Returns the FurthestPage row of the book as a map of text values; with several rows the last
	 * one read wins, with none the map is empty. mBookId is written unquoted into the SQL.
	 */
	public HashMap<String, String> getFurthestPageDetailsByBookId(String mBookId) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM FurthestPage Where BookId=" + mBookId;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		
		try {
			cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					hashMap.put("CFIIndex", cursor.getString(cursor.getColumnIndex("CFIIndex")));
					hashMap.put("FolioId", cursor.getString(cursor.getColumnIndex("FolioId")));
					hashMap.put("LocationString", cursor.getString(cursor.getColumnIndex("LocationString")));
					hashMap.put("PageId", cursor.getString(cursor.getColumnIndex("PageId")));
					hashMap.put("PageIndex", cursor.getString(cursor.getColumnIndex("PageIndex")));

				}while (cursor.moveToNext());
			}
		}catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			if (db != null) {
				// The database is closed in finally on every path.
				db.close();
			}
		}

		return hashMap;
	}

	/**
	 * Counts rows of the Highlight table whose actionTaken is 'N'; getHighlightByChapterOLD leaves
	 * exactly those rows out.
	 */
	public synchronized int getHighlightCount(long userID,long bookId)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String selectQuery = "SELECT COUNT(actionTaken) FROM Highlight"
								+" WHERE user_id=" + userID+
								" AND hl_book_id="+bookId+		   
								" AND actionTaken = 'N';"
								;

		Cursor cursor = null;

		int count = 0;

		try {
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					try {
						// COUNT returns one row, read by position; a parse error leaves count at
						// 0.
						count=Integer.parseInt(cursor.getString(0));
					}catch (Exception e){}
				} while(cursor.moveToNext());
			}
		} catch (Exception e) {

		} finally {
			if ( cursor!=null ){
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Finds the user's live rows of the Highlight table that span exactly the given start and end
	 * word ids in one chapter of the book, oldest first.
	 */
	public synchronized ArrayList<HighlightVO> getHighlightByID(int startId, int endId, long bookId,long userID, int chapterID) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    String selectQuery = "SELECT * FROM Highlight"
	    										+" WHERE user_id="+userID+
	    										" AND start_word_id="+startId+
	    										" AND end_word_id="+endId+
	    										" AND chapter_id="+chapterID+	    										
	    										" AND mode != 'D'"+
	    										" AND hl_book_id="+bookId+
	    										" ORDER BY created_date_time;";

		Cursor cursor = null;
		ArrayList<HighlightVO> res = new ArrayList<HighlightVO>();

		try {
			cursor = db.rawQuery(selectQuery, null);

			res = prepareHighlight(cursor);
		} catch (Exception e) {

		} finally {
			if ( cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return res;
	}
	
	/**
	 * Reads the user's live rows of the Highlight table for one folio whose actionTaken is not
	 * 'N', oldest first, decoded by prepareHighlight.
	 */
	public synchronized ArrayList<HighlightVO> getHighlightByChapterOLD(long bookId,long userID, String folioID) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    String selectQuery = "SELECT * FROM Highlight"+
	    										" WHERE user_id="+userID+
	    										" AND mode != 'D'"+
	    										" AND actionTaken != 'N'"+
	    										" AND folioID= ?"+
	    										" AND hl_book_id="+bookId+
	    										" ORDER BY created_date_time;";

		Cursor cursor = null;
		ArrayList<HighlightVO> res = new ArrayList<HighlightVO>();
		
		try {
			cursor = db.rawQuery(selectQuery, new String[]{folioID});
			
			res = prepareHighlight(cursor);
		} catch (Exception e) {
			
		} finally {
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return res;
	}
	
	
	
	/**
	 * Reads the user's live type 2 rows of one folio and book whose actionTaken is not 'N', oldest
	 * first. Rows with a NULL actionTaken are left out too, since NULL != 'N' is not true in SQL.
	 */
	public synchronized ArrayList<HighlightVO> getHighlightByChapter(long bookId,long userID, String folioID) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    String selectQuery = "SELECT * FROM UGCData WHERE UserID="+userID+" AND mode != 'D' AND actionTaken != 'N' AND type = 2 AND folioID"+"= ?"+" AND bookID="+bookId+" ORDER BY createdOn;";

		Cursor cursor = null;
		ArrayList<HighlightVO> res = new ArrayList<HighlightVO>();
		try {
			cursor = db.rawQuery(selectQuery, new String[]{folioID});
			
			res = prepareHighlightUGC(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return res;
	}
	
	/**
	 * Reads the row with this server id, of any user or type, and returns the first decoded
	 * highlight. With no row res.get(0) throws, the exception is swallowed, and null is returned.
	 */
	public synchronized HighlightVO getHighlightByUGCID(long id) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    String selectQuery = "SELECT * FROM UGCData"+
	    										" WHERE id="+id+
	    										";";

		Cursor cursor = null;
		ArrayList<HighlightVO> res = new ArrayList<HighlightVO>();
		HighlightVO res2 = null;
		try {
			cursor = db.rawQuery(selectQuery, null);
			
			res = prepareHighlightUGC(cursor);
			
			res2 = res.get(0);
			
		} catch (Exception e) {
			
		} finally {
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return res2;
	}

	/**
	 * Maps each distinct non-empty Href of the user's CFIDDetails rows for the book to its CFI
	 * rows, issuing one getSelectedCFID query per Href. Keys are stored trimmed. Errors are
	 * printed and the map built so far is returned.
	 */
	public synchronized HashMap getCFIDData(long bookId,long userID) {
		CFIVO cfivo = new CFIVO();
		Set<String> set = new HashSet<>();
		HashMap<String, ArrayList<CFIVO>> stringCFIVOHashMap =  new HashMap<>();
		ArrayList<CFIVO> map = new ArrayList<>();
		String selectQuery = "SELECT * FROM CFIDDetails WHERE UserID="+userID+
				" AND BookID="+bookId;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					// A HashSet drops repeated Href values, so each spine item is queried once.
					set.add(cursor.getString(cursor.getColumnIndex("Href")));
				} while (cursor.moveToNext());
			}
			for (String selectedHref : set)
			{
				if(selectedHref!=null && !selectedHref.isEmpty()) {
					if(stringCFIVOHashMap.get(selectedHref)==null) {
						stringCFIVOHashMap.put(selectedHref.trim(), getSelectedCFID(bookId, userID, selectedHref));
					}
				}
			}

		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return stringCFIVOHashMap;
	}
	/**
	 * Returns the CFIDCount stored for this CFID of the user and book, or 0 when absent or on
	 * error; with several matches the first row wins.
	 */
	public synchronized int getCurrentCFIDCount(String currentCFID,long bookId,long userID) {
		Log.d("currentCFID DB",currentCFID);
		String selectQuery = "SELECT CFIDCount FROM CFIDDetails WHERE UserID="+userID+
				" AND BookID="+bookId+" AND CFID= ?";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			Cursor cursor = db.rawQuery(selectQuery, new String[]{currentCFID});
			if (cursor.moveToFirst()) {
				return  cursor.getInt(cursor.getColumnIndex("CFIDCount"));
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Returns the Href stored for this CFID of the user and book, or "" when absent or on error.
	 */
	public synchronized String getCurrentPageId(String currentCFID,long bookId,long userID) {
		Log.d("currentCFID DB",currentCFID);
		String selectQuery = "SELECT Href FROM CFIDDetails WHERE UserID="+userID+
				" AND BookID="+bookId+" AND CFID= ?";

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			Cursor cursor = db.rawQuery(selectQuery, new String[]{currentCFID});
			if (cursor.moveToFirst()) {
				return  cursor.getString(cursor.getColumnIndex("Href"));
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns the stored TotalTime for this CFID, or 0 when absent or on error; unlike
	 * getTotalTimeSpentOfCFID it adds no open span.
	 */
	public int getCFIDTotalTime(long bookId,long userID,String cfid) {
		String selectQuery = "SELECT TotalTime FROM CFIDReadingTime WHERE UserID="+userID+
				" AND BookID="+bookId+" AND CFID= ?";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			Cursor cursor = db.rawQuery(selectQuery, new String[]{cfid});
			if (cursor.moveToFirst()) {
				return  cursor.getInt(cursor.getColumnIndex("TotalTime"));
			}

		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;

	}

	/**
	 * Reads the CFIDCount of every CFIDDetails row, of all users and books, and returns nothing.
	 */
	public void getCFIList() {
		String selectQuery = "SELECT * FROM CFIDDetails";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					int i = cursor.getInt(cursor.getColumnIndex("CFIDCount"));
				} while (cursor.moveToNext());
			}

		}catch (Exception e)
		{
			e.printStackTrace();
		}

	}

    /**
     * Returns the highest CFIDCount stored for the book and user. MAX over no rows yields NULL,
     * which getInt reads as 0, so a book without CFIs gives 0.
     */
    public long getLargestCFID(long bookId, long userID) {
		long count = 0;
		Cursor cursor=null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			cursor = db.rawQuery("SELECT MAX(CFIDCount) FROM CFIDDetails where bookId =+"+bookId+" AND userID =" + userID, null);
			if (cursor.moveToFirst()) {
				// the single result column is MAX(CFIDCount), read it by position
				count = cursor.getInt(0);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
			// The database is closed in finally on every path.
			db.close();
		}
		return count;
	}

	/**
	 * Returns the first ActivityScorm row still unsynced, of any book, or null when none exists.
	 * cmicore must hold a JSON object text; otherwise the parse error leaves a ScormVO with only
	 * scormId and classID set.
	 */
	public ScormVO getOfflineScormData()
	{
		ScormVO scormVO=null;
		JSONArray unsyncedScorm=new JSONArray();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String selectQuery = "SELECT * FROM ActivityScorm"+
				" WHERE isSynced =  0 " +
				" ;";

		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, null);
			// only the first unsynced record is read
			if (cursor.moveToFirst()) {
				scormVO= new ScormVO(context);

				long  scorm_id = cursor.getLong(cursor.getColumnIndex("scormId"));
				scormVO.setmSCO_ID(scorm_id);

				String class_id = cursor.getString(cursor.getColumnIndex("classID"));
				scormVO.setmCLASS_ID( class_id);

				JSONObject cmiCore = new JSONObject(cursor.getString(cursor.getColumnIndex("cmicore")));
				scormVO.setmCMICORE( cmiCore);

				long book_id = cursor.getLong(cursor.getColumnIndex("bookId"));
				scormVO.setmBOOK_ID(book_id);

				String device_id = cursor.getString(cursor.getColumnIndex("deviceID"));
				scormVO.setmDEVICE_ID(device_id);

				String device_type = cursor.getString(cursor.getColumnIndex("deviceType"));
				scormVO.setmDEVICE_TYPE(device_type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if ( cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return scormVO;
	}




	/***********************************************
	 * This method takes the bookid and
	 * searchtext and returns the search results
	 * based on the search text
	 * @param SearchText
	 * @param BookId
	 * @return
	 ***********************************************/
	public ArrayList<SearchItemVO> getSearchList(String SearchText,
			long BookId)

	{
		// SQL narrows rows with LIKE; SQLite's LIKE ignores case for ASCII letters, and the Java
		// check below repeats the match case-insensitively for every character. The search text is
		// bound, so % or _ typed by the user still act as LIKE wildcards.
		ArrayList<SearchItemVO> searchlistdata = new ArrayList<SearchItemVO>();
		String SEARCH_QUERY = "SELECT * FROM Search WHERE BookId = "
				+ BookId + " AND pageText LIKE ?";
		Cursor cursor = null;
		try
		{
			cursor = dbHelper.getReadableDatabase().rawQuery(SEARCH_QUERY,
					new String[] { "%" + SearchText + "%" });
			// looping through all rows and adding to list
			if (cursor.moveToFirst())
			{
				do
				{
					if (cursor
							.getString(cursor.getColumnIndex("pageText"))
							.toLowerCase().contains(SearchText.toLowerCase()))
					{
						String pagetext = cursor.getString(cursor
								.getColumnIndex("pageText"));
						String snippetSource = pagetext;

						// Each pass adds one result for the current match and then moves
						// snippetSource past that match's snippet, so a page with several matches
						// yields one SearchItemVO per match; the loop ends when nothing remains
						// after a snippet or the remaining text no longer contains the search text
						// in any case.
						while (snippetSource.toLowerCase().contains(
								SearchText.toLowerCase()))
						{
							SearchItemVO searchItemObj = new SearchItemVO();
							searchItemObj.set_pageNumber(cursor
									.getString(cursor
											.getColumnIndex("pageNum")));
							// extractSnippet keeps up to 50 characters before and after the first
							// match in snippetSource; a source of 50 characters or fewer comes
							// back whole.
							searchItemObj.set_pageTextData(extractSnippet(
									snippetSource, SearchText, 50, 50));
							searchItemObj.set_displayNumber(cursor
									.getString(cursor
											.getColumnIndex("displayNum")));
							searchItemObj.setChapterName(cursor
									.getString(cursor
											.getColumnIndex("pageName")));
							searchItemObj.setTocTitle(cursor
									.getString(cursor
											.getColumnIndex("tocName")));

							searchlistdata.add(searchItemObj);
							String snippet = searchItemObj.get_pageTextData();
							// The remainder is found by locating the snippet in the lowercased
							// page and removing every copy of it from the rest. A page of 50
							// characters or fewer is its own snippet, so the remainder is empty
							// and the page yields one result.
							String remainder = pagetext.substring(pagetext.toLowerCase()
									.indexOf(snippet.toLowerCase()))
									.toLowerCase()
									.replace(snippet.toLowerCase(), "");
							// nothing is left after the snippet, so the scan of this page stops
							if (remainder.isEmpty())
							{
								break;
							}
							// continue from the original text at the start of what is left after the snippet
							snippetSource = pagetext.substring(pagetext.toLowerCase()
									.indexOf(remainder));
						}
					}
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
				// The helper is closed only when the cursor was still open, so after an exception
				// before the query the helper stays open.
				dbHelper.close();
			}
		}
		return searchlistdata;
	}

	/***********************************************
	 * to get Selected CFID from dB
	 * @param bookID,userId
	 * @return
	 ***********************************************/
	public synchronized ArrayList<CFIVO> getSelectedCFID(long bookID, long userId,
			String href)
	{
		ArrayList<CFIVO> cfiArray = new ArrayList<CFIVO>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try
		{
			// Rows of one Href for user and book in table order; each becomes a CFIVO with
			// CFIDCount as index.
			Cursor cursor = db.rawQuery("SELECT * FROM CFIDDetails WHERE "
					+ "UserID" + "=" + userId + " AND "
					+ "BookID" + "=" + bookID + " AND "
					+ "Href" + "= ?",
					new String[] { String.valueOf(href) });

			if (cursor.moveToFirst())
			{
				do
				{
					CFIVO cfiObj = new CFIVO();
					cfiObj.setIndex(cursor.getInt(cursor
							.getColumnIndex("CFIDCount")));
					cfiObj.setIDref(cursor.getString(cursor
							.getColumnIndex("Idref")));
					cfiObj.setHref(cursor.getString(cursor
							.getColumnIndex("Href")));
					cfiObj.setNode(cursor.getString(cursor
							.getColumnIndex("Node")));
					cfiObj.setCFI(cursor.getString(cursor
							.getColumnIndex("CFID")));
					cfiArray.add(cfiObj);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The cursor is not closed here; the list built so far is returned even after an error.
		return cfiArray;
	}

	/***********************************************
	 * to get textAnnotations from dB
	 * @param bookID,userId
	 * @return
	 ***********************************************/
	public synchronized ArrayList<ScalableEditText> getTextAnnotaionByChapter(long bookID,
			long userId, String folioId)
	{
		// Reads the user's live type 7 rows of one folio and book whose actionTaken is not 'N',
		// oldest first, and rebuilds each as a ScalableEditText through readTextAnnotations.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String SEARCH_QUERY = "SELECT * FROM UGCData WHERE UserID="
				+ userId + " AND mode != 'D' AND actionTaken"
				+ " != 'N' AND type = " + 7
				+ " AND folioID= ? AND bookID=" + bookID + " ORDER BY createdOn;";
		Cursor cursor = null;

		ArrayList<ScalableEditText> listItems = new ArrayList<ScalableEditText>();

		try
		{
			cursor = db.rawQuery(SEARCH_QUERY,
					new String[] { String.valueOf(folioId) });
			listItems = readTextAnnotations(cursor);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		return listItems;
	}

	/***********************************************
	 * to get totaltime spent From from dB
	 * @param bookID,userId
	 * @return
	 ***********************************************/
	public int getTotalTimeSpentOfCFID(long bookID, long userId, String CFID)
	{

		// Returns stored TotalTime plus, while StartTime is not "0", the seconds between StartTime
		// and EndTime from Utils.getTimeSpentInSecond. E.g. TotalTime 120 and a 30-second open
		// span give 150. A StartTime of "0" means the span was already folded in by
		// saveCFIDReadingTime.
		SQLiteDatabase db = dbHelper.getReadableDatabase();			
		try
		{
			Cursor cursor = db.rawQuery("SELECT * FROM CFIDReadingTime WHERE "
					+ "UserID" + "=" + userId + " AND "
					+ "BookID" + "="
					+ bookID + " AND "
					+ "CFID" + "= ?", new String[] { String.valueOf(CFID) });

			if (cursor.moveToFirst())
			{
				String start_time = cursor.getString(cursor
						.getColumnIndex("StartTime"));
				String end_time = cursor.getString(cursor
						.getColumnIndex("EndTime"));
				int previousTime = cursor.getInt(cursor
						.getColumnIndex("TotalTime"));

				if (!"0".equals(start_time))
				{
					return previousTime
							+ ((int) Utils.getTimeSpentInSecond(start_time,
									end_time));
				}
				else
				{
					return previousTime;
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return 0;
	}

	/***********************************************
	 * to get UGCData with sync as false from dB
	 * @param userId,bookID
	 * @return JSONArray
	 ***********************************************/
	public JSONArray getUGCData(long userId, long bookID)
	{

		// Collects every unsynced UGCData row of the user and book, whatever its mode or type, as
		// upload JSON. metadata and ugcData are passed on in their stored escaped form; important
		// 1 becomes "Y", anything else "N".
		JSONArray finalJSONArray = new JSONArray();
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		try
		{
			Cursor cursor = db.rawQuery("SELECT * FROM UGCData"
					+ " WHERE UserID=" + userId + " AND "
					+ "bookID" + "=" + bookID + " AND "
					+ "isSynced" + "=0", null);

			if (cursor.moveToFirst())
			{
				do
				{
					JSONObject resultItem = new JSONObject();

					String ugcData = cursor.getString(cursor
							.getColumnIndex("ugcData"));

					String metadata = cursor.getString(cursor
							.getColumnIndex("metadata"));

					int localid = cursor.getInt(cursor.getColumnIndex("localId"));
					int id = cursor.getInt(cursor
							.getColumnIndex("id"));

					int UGCtype = cursor
							.getInt(cursor.getColumnIndex("type"));

					String createdOn = cursor
							.getString(cursor
									.getColumnIndex("createdOn"));


					String folioid = cursor
							.getString(cursor
									.getColumnIndex("folioID"));

					// important is stored as an integer flag; any value other than 1, including
					// NULL read as 0, gives "N".
					String important = (cursor.getInt(cursor.getColumnIndex("important")) == 1) ? "Y" : "N";

					String status = cursor
							.getString(cursor
									.getColumnIndex("status"));

					int pageId = cursor.getInt(cursor.getColumnIndex("pageId"));
					cursor.getInt(cursor.getColumnIndex("isMathView"));
					resultItem.put("id", id);
					resultItem.put("localId", localid);
					resultItem.put("ugcData", ugcData);
					resultItem.put("type", UGCtype);
					resultItem.put("createdOn", createdOn);
					resultItem.put("metadata", metadata);
					resultItem.put("folioID", folioid);
					resultItem.put("pageId", pageId);
					resultItem.put("status", status);
					resultItem.put("important", important);

					finalJSONArray.put(resultItem);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			// Any error returns the items collected so far.
			return finalJSONArray;
		}
		return finalJSONArray;
	}

	/***********************************************
	 * to get UserSettings from dB
	 * @param userId
	 * @return
	 ***********************************************/

	public UserSettingVO getUserSettings(long userId)
	{
		// Reads the user's settings row into a UserSettingVO; with no row the VO keeps its
		// defaults. Flag columns count as enabled only when exactly 1. A pentool_colors value that
		// is not a JSON array ends the read there, leaving later fields at their defaults.
		UserSettingVO usvObj = new UserSettingVO();
		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		try
		{
			cursor = db.rawQuery("SELECT * " + " FROM UsersSettings"
					+ " WHERE UserID=" + userId, null);

			if (cursor.moveToFirst())
			{
				// Client Logo
				usvObj.setBookshelfClientLogoUrl(cursor.getString(cursor
						.getColumnIndex("client_logoURL")));

				// Institute Logo
				usvObj.setBookshelfInstituteLogoUrl(cursor.getString(cursor
						.getColumnIndex("institute_logoURL")));

				// Pen Colors
				JSONArray penColors = new JSONArray(
						cursor.getString(cursor
								.getColumnIndex("pentool_colors")));

				usvObj.setPenColors(penColors);

				// Bookshelf change related
				usvObj.setBookShelfBookshelfBack(cursor.getString(cursor
						.getColumnIndex("bookshelf_back")));

				usvObj.setBookShelfDownloadedArea(cursor.getString(cursor
						.getColumnIndex("bookshelf_downloaded_Area")));

				usvObj.setBookShelfFontColor(cursor.getString(cursor
						.getColumnIndex("bookshelf_font_color")));

				usvObj.setBookShelfFooter(cursor.getString(cursor
						.getColumnIndex("bookshelf_footer")));

				usvObj.setBookShelfHeader(cursor.getString(cursor
						.getColumnIndex("bookshelf_header")));

				usvObj.setBookShelfIconsColor(cursor.getString(cursor
						.getColumnIndex("bookshelf_icons_color")));

				usvObj.setBookShelfPoweredByKitaboo(cursor.getString(cursor
						.getColumnIndex("bookshelf_poweredByKitaboo")));

				usvObj.setBookShelfSubHeader(cursor.getString(cursor
						.getColumnIndex("bookshelf_sub_header")));

				usvObj.setBookShelfUsertxt(cursor.getString(cursor
						.getColumnIndex("usertxt")));

				// Analytics Enable
				usvObj.setIsAnalyticsEnabled((cursor.getInt(cursor
						.getColumnIndex("analytic_enable")) == 1));

				// Auto Log Off Enable
				usvObj.setIsAutoLogOffEnabled((cursor.getInt(cursor
						.getColumnIndex("auto_logoff_enable")) == 1));

				usvObj.setmNewBookShelfEnable((cursor.getInt(cursor
						.getColumnIndex("new_bookshelf_enable")) == 1));

				usvObj.setmOldBookShelfEnable((cursor.getInt(cursor
						.getColumnIndex("old_bookshelf_enable")) == 1));

				usvObj.setmBookmarkEnable((cursor.getInt(cursor
						.getColumnIndex("bookmark_enable")) == 1));
				// Highlight Enable
				usvObj.setIsHighlightEnabled((cursor.getInt(cursor
						.getColumnIndex("highlight_enable")) == 1));

				// Note Enable
				usvObj.setIsNoteEnabled((cursor.getInt(cursor
						.getColumnIndex("note_enable")) == 1));

				// PenTool Enable
				usvObj.setIsPenEnabled((cursor.getInt(cursor
						.getColumnIndex("pentool_enable")) == 1));

				// Search Enable
				usvObj.setIsSearchEnabled((cursor.getInt(cursor
						.getColumnIndex("search_enable")) == 1));

				// Teacher Review Enable
				usvObj.setIsTeacherPenToolReviewEnabled((cursor.getInt(cursor
						.getColumnIndex("teacher_review_enable")) == 1));

				// Student Review Enable
				usvObj.setIsStudentReviewEnabled((cursor.getInt(cursor
						.getColumnIndex("student_review_enable")) == 1));

				// UGCShare Enable
				usvObj.setIsUgcShareEnabled((cursor.getInt(cursor
						.getColumnIndex("sharing_enable")) == 1));

				// Highlight Student to Student Enable
				usvObj.setHighlightStudentStudentEnable((cursor.getInt(cursor
						.getColumnIndex("highlight_s_s_enable")) == 1));

				// Highlight Teacher to Student Enable
				usvObj.setHighlightTeacherStudentEnable((cursor.getInt(cursor
						.getColumnIndex("highlight_t_s_enable")) == 1));

				// Note Student to Student Enable
				usvObj.setNoteStudentStudentEnable((cursor.getInt(cursor
						.getColumnIndex("note_s_s_enable")) == 1));

				// Note Teacher to Studen Enable
				usvObj.setNoteTeacherStudentEnable((cursor.getInt(cursor
						.getColumnIndex("note_t_s_enable")) == 1));

				usvObj.setReaderMenuIconsColor(cursor.getString(cursor
						.getColumnIndex("reader_menu_icons_color")));

				usvObj.setReaderPanelSelection(cursor.getString(cursor
						.getColumnIndex("reader_panel_selection")));

				usvObj.setReaderMenuSelection(cursor.getString(cursor
						.getColumnIndex("reader_menu_selection")));

				usvObj.setReaderPanelHeader(cursor.getString(cursor
						.getColumnIndex("reader_panel_header")));

				usvObj.setReaderMenuNote(cursor.getString(cursor
						.getColumnIndex("reader_menu_note")));

				usvObj.setReaderTabSelection(cursor.getString(cursor
						.getColumnIndex("reader_tab_selection")));

				usvObj.setReaderFont(cursor.getString(cursor
						.getColumnIndex("reader_font")));

				usvObj.setReaderFooter(cursor.getString(cursor
						.getColumnIndex("reader_footer")));

				usvObj.setReaderSecondColoumn(cursor.getString(cursor
						.getColumnIndex("reader_second_coloumn")));

				usvObj.setReaderPoweredByKitaboo(cursor.getString(cursor
						.getColumnIndex("reader_poweredByKitaboo")));

				usvObj.set_reader_bookmark_selected_color(cursor.getString(cursor
						.getColumnIndex("reader_bookmark")));
			}
		}
		catch (Exception e)
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		finally
		{
			// The database is closed in finally; the cursor is closed only on the error path.
			db.close();
		}
		return usvObj;
	}

	/**
	 * Inserts a BOOK row keyed by the book's id, storing the enum name of its type and its cover
	 * bytes. Any insert failure, such as a clash on an existing id, is printed and leaves 0 as the
	 * result.
	 */
	public synchronized long insertBookInfo(BookVO bookObj)
	{
		long insertedBookId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			ContentValues values = new ContentValues();
			values.put("_id", bookObj.getBookID());
			values.put("book_type", bookObj.getBookType().name());
			// A null title is stored as "" so that the column always holds text.
			values.put("book_title",bookObj.getBookTitle()==null?"":bookObj.getBookTitle());
			values.put("book_author", bookObj.getAuthorName());
			values.put("book_publisher", bookObj.getPublisher());
			values.put("book_isbn", bookObj.getBookISBN());
			values.put("book_language", bookObj.getLanguage());
			values.put("book_image", bookObj.getCoverImg());
			values.put("book_path", bookObj.getBookFilePath());

			// insert row
			insertedBookId = db.insertOrThrow("BOOK", null, values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
		return insertedBookId;
	}

	/***********************************************
	 * to insert book marks to db
	 ***********************************************/
	public long insertBookMark(BookMarkVO bookmarkObject, long userId,
			long bookId)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			ContentValues values = new ContentValues();

			values.put("id", bookmarkObject.getUGCID());
			values.put("type",
					Integer.parseInt("4"));
			values.put("pageId",
					bookmarkObject.getBookmarkPageID());
			values.put("folioID",
					bookmarkObject.getFolioID());
			values.put("createdOn", bookmarkObject.getDateTime());
			// isSynced follows the VO's sync status, so a bookmark saved from server data can be
			// stored as already synced.
			values.put("isSynced", bookmarkObject.getSyncStatus() ? 1:0);
			values.put("mode", bookmarkObject.getMode());
			values.put("UserID", userId);
			values.put("bookID", bookId);
			values.put("status", getSyncStatus(bookmarkObject.getMode()));
			values.put("lastSyncedOn", "");
			values.put("important", "");
			values.put("bookmarkChapterName",
					bookmarkObject.getChaptername());
			values.put("bookmarkChapterID",
					bookmarkObject.getChapterID());

			JSONObject metaDataObj = new JSONObject();
			// The path goes under idref only when it is a non-empty JSON object; a path that is
			// not JSON throws and the whole insert returns -1.
			if(!bookmarkObject.getBookmarkPath().isEmpty() && new JSONObject(bookmarkObject.getBookmarkPath()).length()>0) {
				metaDataObj.put("idref", bookmarkObject.getBookmarkPath());
			}
			// positionIdentifier is added only for a non-empty CFI path; getBookMarks reads it
			// back as the CFI bookmark path.
			if(bookmarkObject.getCFIBookMarkPath()!=null && !bookmarkObject.getCFIBookMarkPath().isEmpty()){
				metaDataObj.put("positionIdentifier",
						bookmarkObject.getCFIBookMarkPath());
			}
			metaDataObj.put("ChapterName",
					bookmarkObject.getChaptername());
			metaDataObj.put("ChapterId", bookmarkObject.getChapterID());
			metaDataObj.put("CurrentTime", bookmarkObject.getCurrentTime());

			// metadata and title are escaped with Utils.escapeString; every reader unescapes them
			// before parsing.
			values.put("metadata", Utils.escapeString(metaDataObj.toString()));
			values.put("ugcData", Utils.escapeString(bookmarkObject.getBookmarkTitle()));

			long insertedBookmarkId = db.insertWithOnConflict(
					"UGCData", null, values, SQLiteDatabase.CONFLICT_IGNORE);

			return insertedBookmarkId;
		} catch(Exception e) {
			return -1;
		}
	}

	/**
	 * Writes a bookmark into the separate Bookmark table as unsynced; returns the row id, or -1 on
	 * a conflict or error.
	 */
	public long insertBookMarkOLD(BookMarkVO bookmarkObject, long userId,
			long bookId)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			ContentValues values = new ContentValues();

			values.put("bookmarkname", bookmarkObject.getBookmarkTitle());
			values.put("pageID", bookmarkObject.getBookmarkPageID());
			values.put("user_id", userId);
			values.put("bookmarkdate", bookmarkObject.getDateTime());
			values.put("chapter_id", bookmarkObject.getChapterID());
			values.put("chapter_name", bookmarkObject.getChaptername());
			values.put("isSynced", 0);
			values.put("mode", bookmarkObject.getMode());
			values.put("ugcID", bookmarkObject.getUGCID());
			values.put("lastSyncedOn", "");
			values.put("hl_book_id", bookId);
			values.put("folioID", bookmarkObject.getFolioID());

			return db.insertWithOnConflict("Bookmark", null, values,
					SQLiteDatabase.CONFLICT_IGNORE);
		} catch(Exception e) {
			return -1;
		}
	}

	/**
	 * Stores one CFI of a spine item with its running count; Node is stored empty.
	 * CONFLICT_REPLACE makes a row that clashes on a unique constraint replace the stored one
	 * rather than fail. Errors are swallowed and return 0.
	 */
	public synchronized long insertCFIJson(long bookId, long userId,
			CFIItemVO cfiItemObject, CFIContentVO cfiContentObject, int count)
	{
		long id = 0;
		try
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("BookID", bookId);
			values.put("Idref",
					cfiItemObject.getIdref());

			values.put("Href", cfiItemObject.getHref());
			values.put("Node", "");
			values.put("CFID", cfiContentObject.getCFI());
			values.put("UserID", userId);
			values.put("CFIDCount", count);

			// A closed handle is replaced by a fresh one from the helper before the insert.
			if (!db.isOpen())
				db = dbHelper.getWritableDatabase();
			// insert row
			id = db.insertWithOnConflict("CFIDDetails", null, values,
					SQLiteDatabase.CONFLICT_REPLACE);

		}
		catch (Exception e)
		{
		}

		return id;
	}

	/**
	 * Writes one Overlay row per item id of each chapter, carrying the chapter's idref. There is
	 * no transaction, so the first failure stops the loop and the rows already inserted stay.
	 */
	public synchronized void insertChapterOverlay(TableOfContent toc, long overlay_book_id)
	{

		if (toc != null && toc.getChapterList() != null)
		{
			ArrayList<TableOfContent.ChapterEntry> list = toc.getChapterList();
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			try
			{
				// Insert all the chapter overlay entry one by one
				for (int i = 0; i < list.size(); i++)
				{
					// Getting this just to reference itemIds and the ParId and
					// Idref
					TableOfContent.ChapterEntry chapList = list.get(i);

					if (chapList.itemIds != null)
					{
						for (int j = 0; j < chapList.itemIds.size(); j++)
						{
							// Getting the Overlay item using the itemId and
							// itemMap in the chapter entry object

							OverlayItem oItem = chapList.itemMap
									.get(chapList.itemIds.get(j));

							ContentValues cv = new ContentValues();

							cv.put("overlay_book_id",
									overlay_book_id);

							cv.put("overlay_chapter_idref",
									chapList.getIdref());

							cv.put("overlay_parid",
									oItem.getParId());

							cv.put("overlay_text",
									oItem.getText());

							cv.put("overlay_audio",
									oItem.getAudio());

							cv.put("overlay_clipstart",
									oItem.getClipStart());

							cv.put("overlay_clipend",
									oItem.getClipEnd());

							db.insertOrThrow("Overlay",
									null, cv);
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				db.close();
			}
		}

	}

	/**
	 * Adds a Search row for a chapter only when none exists yet for the book and pageName; returns
	 * the new row id, or 0 when skipped. pageNum and displayNum are stored as 0.
	 */
	public synchronized long insertEncryptedSearch(long BookId,
			SearchItemVO searchitem)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long search_id = 0;
		if (!isSearchExistForBook(dbHelper.getReadableDatabase(), BookId,
				searchitem.getChapterName()))
		{

			ContentValues values = new ContentValues();
			values.put("bookID", BookId);

			values.put("pageNum", 0);

			values.put("displayNum", 0);
			values.put("tocName",
					searchitem.getTocTitle());
			values.put("pageName",
					searchitem.getChapterName());
			// Text containing the marker checked here is decrypted and encrypted again with
			// AudioFileDecryptor before it is stored; other text is stored unchanged.
			if (searchitem.get_pageTextData().contains("$:$"))
			{
				values.put("pageText",
						AudioFileDecryptor.encrypt(AudioFileDecryptor
								.decrypt(searchitem.get_pageTextData())));
			}
			else
			{
				values.put("pageText",
						searchitem.get_pageTextData());
			}
			// insert row
			search_id = db.insertOrThrow("Search", null,
					values);

			// The database is closed only in the insert branch; insertOrThrow failures reach the
			// caller.
			db.close();
		}
		return search_id;
	}

	/**
	 * Saves the furthest page of a book. replace() deletes any row that clashes on a unique
	 * constraint and inserts the new one. isSynced is stored as the caller's text, which
	 * getLocalFurthestPageToSync compares with "false".
	 */
	public void insertFurthestPage(String bookId, String cfiIndex, String folioId, String locationString,
								   String pageId, String pageIndex, String bookType, String isSynced) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("BookId", bookId);
			values.put("CFIIndex", cfiIndex);
			values.put("FolioId", folioId);
			values.put("LocationString", locationString);
			values.put("PageId", pageId);
			values.put("PageIndex", pageIndex);
			values.put("IsSynced", isSynced);
			values.put("BookType", bookType);

			db.replace("FurthestPage", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes one Glossary row per item for the book; the first failing insert ends the loop, and
	 * earlier rows stay since there is no transaction.
	 */
	public synchronized void insertGLossary(ArrayList<GlossaryItem> glossaryItems, long gm_bm_bookId){

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {

			for (Iterator iterator = glossaryItems.iterator(); iterator.hasNext();) {
				GlossaryItem glossaryItem = (GlossaryItem) iterator.next();

				ContentValues values = new ContentValues();
				values.put("bm_book_id", gm_bm_bookId);
				values.put("glossary_id" , glossaryItem.getId());
				values.put("term", glossaryItem.getTerm());
				values.put("definition", glossaryItem.getDefinition());
				values.put("audio", glossaryItem.getAudio());
				values.put("video", glossaryItem.getVideo());
				values.put("url", glossaryItem.getUrl());
				values.put("pronunciation", glossaryItem.getPronunciation());
				values.put("image", glossaryItem.getImage());
				values.put("translation", glossaryItem.getTranslation());

				db.insertOrThrow("Glossary", null, values);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}




    /**
     * Writes a highlight or note as a type 2 UGCData row. Span, chapter, importance and color go
     * into escaped metadata; note text, position and comments go into ugcData only when the note
     * text is non-empty, otherwise ugcData is "{}". Returns the row id, or -1 on conflict or
     * error.
     */
    public synchronized long insertHighlight(HighlightVO highLightVO, long bookId,
                                             long userId) {

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("id", highLightVO.getUGCID());
            values.put("type", Integer.parseInt("2"));
            values.put("pageId", highLightVO.getPageID());
            values.put("folioID", highLightVO.getFolioID());
            values.put("createdOn", highLightVO.getDateTime());
            values.put("isSynced", highLightVO.getSyncStatus() ? 1 : 0);
            values.put("important", highLightVO.isImportant());
            // createdBy holds the creator JSON from getCreatedByUserJsonData, or "[]" when the VO
            // has no creator.
            values.put("createdBy", getCreatedByUserJsonData(highLightVO));
            values.put("mode", highLightVO.getMode());
            values.put("UserID", userId);
            values.put("bookID", bookId);
            values.put("status", getSyncStatus(highLightVO.getMode()));
            values.put("color", highLightVO.getColor());
            values.put("isNoteShared", highLightVO.isNoteShared());
            JSONObject metaData = new JSONObject();
            try {
                metaData.put("createdOn", highLightVO.getDateTime());
                metaData.put("ChapterName", highLightVO.getChapterName());
                metaData.put("ChapterId", highLightVO.getChapterId());
                metaData.put("HighlightedText", highLightVO.getHighlightedText());
                metaData.put("StartWordIndex", highLightVO.getStartWordId());
                metaData.put("EndWordIndex", highLightVO.getEndWordId());
                metaData.put("IsImportant", highLightVO.isImportant() ? 1 : 0);
                // backgroundColor is the key prepareHighlightUGC checks before color when it
                // rebuilds the highlight color.
                metaData.put("backgroundColor", highLightVO.getColor());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            values.put("metadata",
                    Utils.escapeString(metaData.toString()));

            JSONObject ugcData = new JSONObject();

            if (!highLightVO.getNoteData().isEmpty()) {
                try {

                    ugcData.put("x", highLightVO.getX());
                    ugcData.put("y", highLightVO.getY());
                    ugcData.put("Text", highLightVO.getNoteData());
                    ugcData.put("Comments", commentsToJson(highLightVO));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            values.put("ugcData",
                    Utils.escapeString(ugcData.toString()));
            values.put("sharedWith", getShareReceiversJson(highLightVO));
            // sharedDataSyncStatus 0 marks changed share data, which
            // getAllNoteDataForCollabService selects once the row is synced.
            values.put("sharedDataSyncStatus", highLightVO.isSharedDataChanged() ? 0 : 1);
            values.put("lastSyncedOn", "");
            values.put("actionTaken",
                    highLightVO.getActionTakenStatus());
            // The comment column starts as an empty array; updateHighlight rewrites it from the
            // VO's comments.
            values.put("commentedBy", new JSONArray().toString());

            return sqLiteDatabase.insertWithOnConflict("UGCData", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Writes a highlight into the separate Highlight table with the note, position and share list
     * as plain columns. Returns the row id, or -1 on conflict or error.
     */
    public synchronized long insertHighlightOLD(HighlightVO highLightVO, long bookId, long userId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("chapter_id", highLightVO.getChapterId());
            values.put("pageID", highLightVO.getPageID());
            values.put("actionTaken", highLightVO.getActionTakenStatus());
            values.put("lastSyncedOn", "");
            values.put("createdBy", getCreatedByUserJsonData(highLightVO));
            values.put("isSynced", highLightVO.getSyncStatus() ? 1 : 0);
            values.put("important", highLightVO.isImportant());
            values.put("chapter_name", highLightVO.getChapterName());
            values.put("mode", highLightVO.getMode());
            values.put("ugcID", highLightVO.getUGCID());
            values.put("hl_book_id", bookId);
            values.put("user_id", userId);
            values.put("commentedBy", new JSONArray().toString());
            values.put("color", highLightVO.getColor());
            values.put("start_word_id", highLightVO.getStartWordId());
            values.put("end_word_id", highLightVO.getEndWordId());
            values.put("created_date_time", highLightVO.getDateTime());
            values.put("highlight_text", highLightVO.getHighlightedText());
            values.put("sharedWith", getShareReceiversJson(highLightVO));
            values.put("xPosition", highLightVO.getX());
            values.put("yPosition", highLightVO.getY());
            values.put("user_data", highLightVO.getNoteData());
            values.put("folioID", highLightVO.getFolioID());
            values.put("isNoteShared", highLightVO.isNoteShared());
            values.put("sharedDataSyncStatus", 0);
            return sqLiteDatabase.insertWithOnConflict("Highlight", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Splits the incoming books by whether their id already exists in Books, then inserts the new
     * ones and updates the existing ones with two compiled statements inside one transaction.
     * Every element must be a BookVO for the cast below.
     */
    public boolean insertOrUpdateBooks(ArrayList<IBook> iBookList) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        SimpleArrayMap<Long, Boolean> simpleArrayMap = new SimpleArrayMap<>();
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT BookId FROM Books", null);
            if (cursor.moveToFirst()) {
                do {
                    // BookId is read as text and parsed, so a non-numeric value ends the scan
                    // through the catch.
                    long bookId = Long.parseLong(cursor.getString(cursor.getColumnIndex("BookId")));
                    simpleArrayMap.put(bookId, true);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        ArrayList<BookVO> newBooksToBeInserted = new ArrayList<>();
        ArrayList<BookVO> oldBooksToBeUpdated = new ArrayList<>();

        for (IBook iBook : iBookList) {
            BookVO bookVO = (BookVO) iBook;
            boolean hasId = false;

            for (int itr = 0; itr < simpleArrayMap.size(); itr++) {
                Long id = simpleArrayMap.keyAt(itr);
                if (bookVO.getBookID() == id) {
                    hasId = true;
                    break;
                }
            }
            if (hasId) {
                oldBooksToBeUpdated.add(bookVO);
            } else {
                newBooksToBeInserted.add(bookVO);
            }
        }


        // The transaction batches all inserts and updates; the statements are compiled once and
        // rebound for each book.
        sqLiteDatabase.beginTransaction();


        SQLiteStatement insertStmt = sqLiteDatabase.compileStatement("INSERT INTO Books (BookId,"
                + "ISBN,"
                + "Title,"
                + "Description,"
                + "Author,"
                + "Prepacked,"
                + "PreviewUrl,"
                + "bookThumbnail,"
                + "PreviousVersion,"
                + "UpdatedVersion,"
                + "BookType,"
                + "BookDictID,"
                + "BookReadItemID,"
                + "BookAssetType,"
                + "Source,"
                + "mode,"
                + "filepath,"
                + "bookPageCount,"
                + "bookCollectionType,"
                + "bookCollectionId,"
                + "bookCollectionTitle,"
                + "bookCollectionThumbnail,"
                + "MaxNumOfHighlights,"
                + "MaxNumWords,"
                + "CopyrightYear,"
                + "SeriesTitle,"
                + "direction,"
                + "locale,"
                + "ARLevel,"
                + "LexileMeasure,"
                + "showFolio,"
                + "InterestLevel,"
                + "PublisherName,"
                + "metaDataPages" +
                ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        // The update writes every insert column except bookThumbnail and UpdatedVersion, so those
        // two keep their stored values for an existing book.
        SQLiteStatement updateStmt = sqLiteDatabase.compileStatement("UPDATE Books SET " +
                "BookId = ? ," +
                "ISBN = ? ," +
                "Title = ? ," +
                "Description = ? ," +
                "Author = ? ," +
                "Prepacked = ? ," +
                "PreviewUrl = ? ," +
                "PreviousVersion = ? ," +
                "BookType = ? ," +
                "BookDictID = ? ," +
                "BookReadItemID = ? ," +
                "BookAssetType = ? ," +
                "Source = ? ," +
                "mode = ? ," +
                "filepath = ? ," +
                "bookPageCount = ? ," +
                "bookCollectionType = ? ," +
                "bookCollectionId = ? ," +
                "bookCollectionTitle = ? ," +
                "bookCollectionThumbnail = ? ," +
                "MaxNumOfHighlights = ? ," +
                "MaxNumWords = ?," +
                "CopyrightYear = ?," +
                "SeriesTitle = ?," +
                "direction = ?," +
                "locale = ?," +
                "ARLevel = ?," +
                "LexileMeasure = ?," +
                "showFolio = ?," +
                "InterestLevel = ?," +
                "PublisherName = ?," +
                "metaDataPages = ?" +
                " WHERE BookId = ?");

        try {
            for (IBook iBook : iBookList) {
                // A null lookup means the id was not in the table when it was read at the start of
                // this method.
                Boolean isPresent = simpleArrayMap.get(iBook.getBookID());
                if (isPresent == null) {
                    // Insert the Book
                    insertStmt.bindLong(1, iBook.getBookID());
                    insertStmt.bindString(2, iBook.getBookISBN());
                    insertStmt.bindString(3, iBook.getBookTitle());
                    insertStmt.bindString(4, iBook.getDescription());
                    insertStmt.bindString(5, iBook.getAuthorName() != null ? iBook.getAuthorName() : "");
                    insertStmt.bindLong(6, iBook.IsPrepackedBook() ? 1 : 0);
                    insertStmt.bindString(7, iBook.getPreviewUri() != null ? iBook.getPreviewUri() : "");
                    insertStmt.bindString(8, iBook.getThumbURI());
                    // A new book gets its updated version in both PreviousVersion and
                    // UpdatedVersion.
                    insertStmt.bindString(9, iBook.getUpdatedBookVersion());
                    insertStmt.bindString(10, iBook.getUpdatedBookVersion());
                    insertStmt.bindString(11, iBook.getBookType().toString());
                    insertStmt.bindString(12, iBook.getDictionaryId() != null ? iBook.getDictionaryId() : "");
                    insertStmt.bindString(13, iBook.getReadItemId() != null ? iBook.getReadItemId() : "");
                    insertStmt.bindString(14, iBook.getBookAssetType() != null ? iBook.getBookAssetType() : "");
                    insertStmt.bindString(15, iBook.getBookSource() != null ? iBook.getBookSource() : "");
                    insertStmt.bindString(16, iBook.getBookMode() != null ? iBook.getBookMode() : "");
                    insertStmt.bindString(17, iBook.getBookFilePath() != null ? iBook.getBookFilePath() : "");
                    insertStmt.bindLong(18, iBook.getBookPages());
                    insertStmt.bindString(19, iBook.getBookAssetType() != null ? iBook.getBookAssetType() : "");
                    insertStmt.bindLong(20, iBook.getBookCollectionID());
                    insertStmt.bindString(21, iBook.getBookCollectionTitle() != null ? iBook.getBookCollectionTitle() : "");
                    insertStmt.bindString(22, iBook.getBookCollectionThumbnail() != null ? iBook.getBookCollectionThumbnail() : "");
                    insertStmt.bindLong(23, iBook.getMaxHighlight());
                    insertStmt.bindLong(24, iBook.getMaxWords());
                    insertStmt.bindString(25, iBook.getCopyRightYear());
                    insertStmt.bindString(26, iBook.getSeriesTitle());
                    insertStmt.bindString(27, iBook.getDirection());
                    insertStmt.bindString(28, iBook.getLanguage());
                    insertStmt.bindString(29, iBook.getARLevel() != null ? iBook.getARLevel() : "");
                    insertStmt.bindString(30, iBook.getLexileMeasure());
                    insertStmt.bindLong(31, iBook.isShowFolio() ? 1 : 0);
                    insertStmt.bindString(32, iBook.getInterestLevel());
                    insertStmt.bindString(33, iBook.getPublisherName());
                    insertStmt.bindString(34, iBook.getMetaDataPages());
                    insertStmt.execute();
                    insertStmt.clearBindings();
                } else if (simpleArrayMap.get(iBook.getBookID())) {
                    updateStmt.bindLong(1, iBook.getBookID());
                    updateStmt.bindString(2, iBook.getBookISBN());
                    updateStmt.bindString(3, iBook.getBookTitle());
                    updateStmt.bindString(4, iBook.getDescription());
                    updateStmt.bindString(5, iBook.getAuthorName() != null ? iBook.getAuthorName() : "");
                    updateStmt.bindLong(6, iBook.IsPrepackedBook() ? 1 : 0);
                    updateStmt.bindString(7, iBook.getPreviewUri() != null ? iBook.getPreviewUri() : "");
                    updateStmt.bindString(8, iBook.getUpdatedBookVersion());
                    updateStmt.bindString(9, iBook.getBookType().toString());
                    updateStmt.bindString(10, iBook.getDictionaryId() != null ? iBook.getDictionaryId() : "");
                    updateStmt.bindString(11, iBook.getReadItemId() != null ? iBook.getReadItemId() : "");
                    updateStmt.bindString(12, iBook.getBookAssetType() != null ? iBook.getBookAssetType() : "");
                    updateStmt.bindString(13, iBook.getBookSource() != null ? iBook.getBookSource() : "");
                    updateStmt.bindString(14, iBook.getBookMode() != null ? iBook.getBookMode() : "");
                    updateStmt.bindString(15, iBook.getBookFilePath() != null ? iBook.getBookFilePath() : "");
                    updateStmt.bindLong(16, iBook.getBookPages());
                    updateStmt.bindString(17, iBook.getBookAssetType() != null ? iBook.getBookAssetType() : "");
                    updateStmt.bindLong(18, iBook.getBookCollectionID());
                    updateStmt.bindString(19, iBook.getBookCollectionTitle() != null ? iBook.getBookCollectionTitle() : "");
                    updateStmt.bindString(20, iBook.getBookCollectionThumbnail() != null ? iBook.getBookCollectionThumbnail() : "");
                    updateStmt.bindLong(21, iBook.getMaxHighlight());
                    updateStmt.bindLong(22, iBook.getMaxWords());
                    updateStmt.bindString(23, iBook.getCopyRightYear());
                    updateStmt.bindString(24, iBook.getSeriesTitle());
                    updateStmt.bindString(25, iBook.getDirection());
                    updateStmt.bindString(26, iBook.getLanguage());
                    updateStmt.bindString(27, iBook.getARLevel() != null ? iBook.getARLevel() : "");
                    updateStmt.bindString(28, iBook.getLexileMeasure());
                    updateStmt.bindLong(29, iBook.isShowFolio() ? 1 : 0);
                    updateStmt.bindString(30, iBook.getInterestLevel());
                    updateStmt.bindString(31, iBook.getPublisherName());
                    updateStmt.bindString(32, iBook.getMetaDataPages());
                    // The last placeholder is the WHERE BookId, bound to the same id as the first.
                    updateStmt.bindLong(33, iBook.getBookID());
                    updateStmt.execute();
                    updateStmt.clearBindings();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block marks the transaction successful before ending it, so rows written
            // before an exception are committed.
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
            insertStmt.close();
            updateStmt.close();
        }
        return true;

    }

    /**
     * Writes one Resources row per resource for the book; the first failure ends the loop, earlier
     * rows stay.
     */
    public synchronized void insertResources(ArrayList<Resource> resources,
                                             long bookId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values;
        try {
            for (Resource resource : resources) {
                values = new ContentValues();
                values.put("bm_book_id", bookId);
                values.put("resources_type", resource.getType());
                values.put("resources_caption", resource.getCaption());
                values.put("resources_href", resource.getHref());
                sqLiteDatabase.insertOrThrow("Resources", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }

    }

    /**
     * Inserts one ActivityScorm record and returns its row id, or -1 on conflict or error.
     * getmCMICORE must not be null, since its toString runs before the try.
     */
    public long insertScormData(ScormVO scormVo) {
        long result = -1;
        long scoId = scormVo.getmSCO_ID();
        String cmiCore = scormVo.getmCMICORE().toString();
        String classId = scormVo.getmCLASS_ID();
        long bookiD = scormVo.getmBOOK_ID();
        String deviceID = scormVo.getmDEVICE_ID();
        String deviceType = scormVo.getmDEVICE_TYPE();
        boolean isSync = scormVo.ismIsSync();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("scormId", scoId);
            values.put("cmicore", cmiCore);
            values.put("classID", classId);
            values.put("bookId", bookiD);
            values.put("deviceID", deviceID);
            values.put("deviceType", deviceType);
            values.put("isSynced", scormVo.ismIsSync() ? 1 : 0);
            result = sqLiteDatabase.insertWithOnConflict("ActivityScorm",
                    null, values, SQLiteDatabase.CONFLICT_IGNORE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * For each spine idref in order, finds manifest entries with the same id, ignoring case, and
     * stores their href. Spine rows are therefore written in reading order. The first failure ends
     * the loop.
     */
    public synchronized void insertSpine(BookVO bookVO, long bookId) {
        ArrayList<String> spineList = bookVO.getSpineList();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            for (int i = 0; i < spineList.size(); i++) {
                for (int j = 0; j < bookVO.getManifestList().size(); j++) {

                    String id = bookVO.getManifestList().get(j).id;
                    String href = bookVO.getManifestList().get(j).href;
                    if (id.equalsIgnoreCase(spineList.get(i))) {
                        ContentValues values = new ContentValues();
                        values.put("toc_book_id", bookId);
                        values.put("spine_url", href);
                        sqLiteDatabase.insertOrThrow(
                                "Spine", null, values);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }

    }

    /**
     * Writes one TOC row per chapter entry of the book; the first failure ends the loop.
     */
    public synchronized void insertTableOfContents(TableOfContent toc,
                                                   long bookId) {
        if (toc != null) {
            if (toc.getChapterList() != null) {

                ArrayList<TableOfContent.ChapterEntry> tocList = toc.getChapterList();

                SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                try {
                    for (int i = 0; i < tocList.size(); i++) {
                        TableOfContent.ChapterEntry chapterEntry = tocList.get(i);
                        ContentValues values = new ContentValues();
                        values.put("toc_book_id", bookId);
                        values.put("toc_seq", chapterEntry.getSeq());
                        // The "" prefix stores a null title as the text "null".
                        values.put("toc_title", ""
                                + chapterEntry.getTitle());
                        values.put("toc_url", chapterEntry.getUrl());
                        values.put("toc_anchor",
                                chapterEntry.getAnchor());

                        values.put("toc_overlaypath",
                                chapterEntry.getOverlayPath());

                        values.put("toc_idref",
                                chapterEntry.getIdref());
                        values.put("toc_header",
                                chapterEntry.header);

                        sqLiteDatabase.insertOrThrow(
                                "TOC", null, values);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqLiteDatabase.close();
                }

            }
        }
    }

    /**
     * Writes a text annotation as a type 7 UGCData row: chapter data in escaped metadata, frame,
     * font, text, colors and alignment in escaped ugcData. Returns the row id, or -1 on conflict
     * or error.
     */
    public synchronized long insertTextAnnotation(ScalableEditText annotation,
                                                  long bookId, long userId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("id", annotation.getUGCID());
            values.put("type",
                    Integer.parseInt("7"));
            values.put("pageId", annotation.getPageID());
            values.put("folioID", annotation.getFolioID());
            values.put("createdOn",
                    annotation.getDateTime());
            values.put("isSynced",
                    annotation.isIsSynced() ? 1 : 0);
            values.put("mode", annotation.getMode());
            values.put("UserID", userId);
            values.put("bookID", bookId);
            values.put("status",
                    getSyncStatus(annotation.getMode()));
            JSONObject metaData = new JSONObject();
            try {
                metaData.put("createdOn", annotation.getDateTime());
                metaData.put("ChapterName",
                        annotation.getChapterName());
                metaData.put("ChapterId",
                        annotation.getChapterId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            values.put("metadata",
                    Utils.escapeString(metaData.toString()));
            JSONObject ugcData = new JSONObject();

            ugcData.put("textAnnotationFrame", annotation.getAnnotationFrame());
            ugcData.put("fontName", annotation.getFontName());
            ugcData.put("Text", annotation.getmEnteredText());
            ugcData.put("text_color", annotation.getEdittextTextColor());
            ugcData.put("background_color",
                    annotation.getEdittextBackgroundColor());
            ugcData.put("text_alignment",
                    annotation.getCustomTextAlignment().toString());
            values.put("ugcData",
                    Utils.escapeString(ugcData.toString()));
            values.put("lastSyncedOn", "");
            values.put("actionTaken",
                    annotation.getActionTakenStatus());
            return sqLiteDatabase.insertWithOnConflict(
                    "UGCData", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * For a stored user, updateUser runs and the existing id is returned whatever it reports.
     * Otherwise the user is inserted with the password encrypted by EnCryptPassword and IsLogin
     * false only for user id -1. Returns the new row id, or -1 on error.
     */
    public long insertUser(IUser user) {
        long id = isUserExists(user.getUserID());
        if (id != -1) {
            if (id == -1) {
                return id;
            } else {
                if (updateUser(id, user))
                    return id;
                else {
                    return id;
                }
            }

        }

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("UserID", user.getUserID());
            values.put("Password",
                    com.rentalio.commons.utils.Utils.EnCryptPassword(
                            user.getPassword(),
                            Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB));
            values.put("ClientID", user.getClientID());
            values.put("ColorCode", user.getColor());
            values.put("LogoURL", user.getLogoUrl());
            values.put("ProfilePic",
                    user.getProfilePic());
            values.put("FirstName", user.getFirstName());
            values.put("LastName", user.getLastName());
            values.put("EMail", user.getEMail());
            values.put("UserName", user.getUserName());
            values.put("RoleName", user.getRoleName());
            values.put("Token", user.getToken());
            values.put("clientAuth", user.getClientAuth());

            if (user.getUserID() == -1) {
                values.put("IsLogin", false);
            } else {
                values.put("IsLogin", true);
            }
            // CONFLICT_REPLACE replaces a row that clashes on a unique constraint instead of
            // failing.
            return sqLiteDatabase.insertWithOnConflict("Users",
                    null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return id;

    }

	
	
	/**
	 * Inserts or updates the user's rows in UsersAndBooksMapping inside one transaction. Each
	 * element must be a BookVO. Class data of the first class sets last page and suspend values.
	 * Returns true whether or not the batch was committed.
	 */
	public boolean insertUserBookMapping(long UserID, ArrayList<IBook> bookList)
	{
			CopyOnWriteArrayList<IBook> updatedBookList = new CopyOnWriteArrayList<IBook>(bookList);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			SQLiteStatement statement = null;
			SimpleArrayMap<Long, Boolean> hashMap = new SimpleArrayMap<Long, Boolean>();
			
			try
			{
				// Loads the ids of books already mapped to this user through the same join
				// getAllBooksByUserID uses.
				cursor = database.rawQuery("SELECT Books.BookId FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID=Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId=Books.BookId) WHERE Users.UserID="+UserID, null);
				if(cursor.moveToFirst())
				{
					do{
						hashMap.put(cursor.getLong(cursor.getColumnIndex("BookId")), true);
					}while(cursor.moveToNext());
				}
			}
			catch(Exception exe)
			{
				exe.printStackTrace();
			}
			finally
			{
				if(cursor != null && !cursor.isClosed())
					cursor.close();
			}
			
			database.beginTransaction();
			statement = database.compileStatement("INSERT INTO UsersAndBooksMapping (UserID,BookId,BookUserClassAssociated,BookDownloaded,BookUgcChangedStatus,BookClassLIST,BookChapterAccessList,BookLastVisitedPage,BookPenToolSize,bookState) VALUES(?, ?, ?, ?, ?, ?, ?, ? , ?, ?)");
			SQLiteStatement statement2 = database.compileStatement("UPDATE UsersAndBooksMapping SET UserID = ? ,BookId = ? ,BookUserClassAssociated = ? ,BookDownloaded = ? ,BookUgcChangedStatus = ? ,BookClassLIST = ? ,BookChapterAccessList = ? ,BookLastVisitedPage = ? ,BookPenToolSize = ? ,bookState = ?  WHERE UserID = ? AND BookId = ?");
			
			try
			{
				// A book without class data keeps the values of the book before it
				String suspendData = "1";
				String lastPageSync = "1";
				
				for(int a=0; a<updatedBookList.size();a++)
				{
					
					// A book counts as mapped only when the join found it; then the update
					// statement is used, otherwise the insert.
					if(hashMap.get(updatedBookList.get(a).getBookID()) == null || !hashMap.get(updatedBookList.get(a).getBookID()))
					{
						BookVO bookVO = (BookVO) updatedBookList.get(a);
						
						statement.bindLong(1, UserID);
						statement.bindLong(2, bookVO.getBookID());
						statement.bindLong(3, bookVO.IsClassAssociated()? 1 : 0 );
						statement.bindLong(4, bookVO.isBookDownloaded()? 1 : 0 );
						statement.bindLong(5, 0);
						statement.bindString(6, bookVO.getClassJsonList() != null? bookVO.getClassJsonList() : "" );
						statement.bindString(7, bookVO.getBookChapterAccess() != null? bookVO.getBookChapterAccess() : "" );
						
						// lastPageSync and suspendData come from the first class of the book when
						// it has one with a non-null value.
						if( bookVO.getClassList().size() > 0 && ((IClass) bookVO.getClassList().get(0)).getLastPageSync() != null)
							lastPageSync = ((IClass) bookVO.getClassList().get(0)).getLastPageSync();
						
						if( bookVO.getClassList().size() > 0 && ((IClass) bookVO.getClassList().get(0)).getSuspendData() != null)
							suspendData = ((IClass) bookVO.getClassList().get(0)).getSuspendData();
						
						// A null value or the literal "data" is stored as "1".
						if( suspendData == null || suspendData.equalsIgnoreCase("data"))
						{
							suspendData = "1";
						}
						else
						{
							int percentage = 0;
							
							try
							{
								// suspendData is read as a number and truncated, e.g. "75.0" gives
								// 75, which the switch turns into "4". Other percentages keep the
								// text as read, e.g. "30" stays "30".
								percentage = Double.valueOf(suspendData).intValue();
							}
							catch(NumberFormatException ex)
							{
								ex.printStackTrace();
							}
							
							// Map the suspend percentage to the stored suspend value
							switch(percentage)
							{
							case 25:
								suspendData = "1";
								break;
							case 50:
								suspendData = "2";
								break;
							case 75:
								suspendData = "4";
								break;
							case 100:
								suspendData = "6";
								break;
							}
						}
						
						statement.bindString(8, lastPageSync);
						statement.bindString(9, suspendData);
						// bookState is stored as the enum text, or "" when unset.
						statement.bindString(10, ((BookVO)updatedBookList.get(a)).getCurrentState() != null ? ((BookVO)updatedBookList.get(a)).getCurrentState().toString() : "");
						statement.execute();
						statement.clearBindings();
					}
					else
					{
						BookVO bookVO = (BookVO) updatedBookList.get(a);
						
						statement2.bindLong(1, UserID);
						statement2.bindLong(2, updatedBookList.get(a).getBookID());
						statement2.bindLong(3, updatedBookList.get(a).IsClassAssociated()? 1 : 0);
						statement2.bindLong(4, updatedBookList.get(a).isBookDownloaded()? 1 : 0);
						statement2.bindLong(5, 0);
						statement2.bindString(6, updatedBookList.get(a).getClassJsonList() != null ? updatedBookList.get(a).getClassJsonList() : "");
						statement2.bindString(7, updatedBookList.get(a).getBookChapterAccess() != null ? updatedBookList.get(a).getBookChapterAccess() : "" );
						
						if( bookVO.getClassList().size() > 0 && ((IClass) bookVO.getClassList().get(0)).getLastPageSync() != null)
							lastPageSync = ((IClass) bookVO.getClassList().get(0)).getLastPageSync();
						
						if( bookVO.getClassList().size() > 0 && ((IClass) bookVO.getClassList().get(0)).getSuspendData() != null)
							suspendData = ((IClass) bookVO.getClassList().get(0)).getSuspendData();
						
						if( suspendData == null || suspendData.equalsIgnoreCase("data"))
						{
							suspendData = "1";
						}
						else
						{
							int percentage = 0;
							
							try
							{
								// Same conversion as in the insert branch.
								percentage = Double.valueOf(suspendData).intValue();
							}catch(NumberFormatException ex)
							{
								ex.printStackTrace();
								// In this update branch an unreadable value becomes "1"; the
								// insert branch keeps the text as read.
								suspendData = "1";
							}
							
							switch(percentage)
							{
							case 25:
								suspendData = "1";
								break;
							case 50:
								suspendData = "2";
								break;
							case 75:
								suspendData = "4";
								break;
							case 100:
								suspendData = "6";
								break;
							}
						}
						
						statement2.bindString(8, lastPageSync);
						statement2.bindString(9, suspendData);
						statement2.bindString(10, ((BookVO)updatedBookList.get(a)).getCurrentState() != null ? ((BookVO)updatedBookList.get(a)).getCurrentState().toString() : "");
						
						statement2.bindLong(11, UserID);
						statement2.bindLong(12, updatedBookList.get(a).getBookID());
						statement2.execute();
						statement2.clearBindings();
					}
				}
				// Marked successful only when every book was written without an exception.
				database.setTransactionSuccessful();
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
			finally
			{
				// When a statement throws, the transaction ends here without being marked
				// successful, so the batch is rolled back.
				database.endTransaction();
				statement.close();
				statement2.close();
				dbHelper.close();
			}
			return true;
	}
	
	/**
	 * Writes the user's settings row with CONFLICT_REPLACE, so a row that clashes on a unique
	 * constraint, such as an existing one for the user, is replaced. pentool_colors is stored as
	 * the text of the color array, which getUserSettings parses back.
	 */
	public boolean insertUserSettings(UserSettingVO userSettingsVO, long userId) 
	{
		SQLiteDatabase writeDatabase = dbHelper.getReadableDatabase();
		try
		{
			ContentValues initialValues = new ContentValues();		
			initialValues.put("UserID", userId);
			initialValues.put("pentool_colors", String.valueOf(userSettingsVO.getPenColors()));
			initialValues.put("client_logoURL", userSettingsVO.getBookshelfClientLogoUrl());
			initialValues.put("institute_logoURL", userSettingsVO.getBookshelfInstituteLogoUrl());
			initialValues.put("bookshelf_back", userSettingsVO.getBookShelfBookshelfBack());
			initialValues.put("bookshelf_downloaded_Area", userSettingsVO.getBookShelfDownloadedArea());
			initialValues.put("bookshelf_font_color", userSettingsVO.getBookShelfFontColor());
			initialValues.put("bookshelf_footer", userSettingsVO.getBookShelfFooter());
			initialValues.put("bookshelf_header", userSettingsVO.getBookShelfHeader());
			initialValues.put("bookshelf_icons_color", userSettingsVO.getBookShelfIconsColor());
			initialValues.put("bookshelf_poweredByKitaboo", userSettingsVO.getBookShelfPoweredByKitaboo());
			initialValues.put("bookshelf_sub_header", userSettingsVO.getBookShelfSubHeader());
			initialValues.put("usertxt", userSettingsVO.getBookShelfUsertxt());
			initialValues.put("new_bookshelf_enable", userSettingsVO.getIsmNewBookShelfEnable());
			initialValues.put("old_bookshelf_enable", userSettingsVO.getIsmOldBookShelfEnable());
			initialValues.put("bookmark_enable", userSettingsVO.getIsmBookmarkEnable());
			initialValues.put("analytic_enable", userSettingsVO.getIsAnalyticsEnabled());
			initialValues.put("auto_logoff_enable", userSettingsVO.getIsAutoLogOffEnabled());
			initialValues.put("highlight_enable", userSettingsVO.getIsHighlightEnabled());
			initialValues.put("note_enable", userSettingsVO.getIsNoteEnabled());
			initialValues.put("pentool_enable", userSettingsVO.getIsPenEnabled());
			initialValues.put("search_enable", userSettingsVO.getIsSearchEnabled());
			initialValues.put("teacher_review_enable", userSettingsVO.getIsTeacherPenToolReviewEnabled());
			initialValues.put("student_review_enable", userSettingsVO.getIsStudentReviewEnabled());
			initialValues.put("sharing_enable", userSettingsVO.getIsUgcShareEnabled());
			initialValues.put("reader_menu_icons_color", userSettingsVO.getReaderMenuIconsColor());
			initialValues.put("reader_panel_selection", userSettingsVO.getReaderPanelSelection());
			initialValues.put("reader_menu_selection", userSettingsVO.getReaderMenuSelection());
			initialValues.put("reader_panel_header", userSettingsVO.getReaderPanelHeader());
			initialValues.put("reader_menu_note", userSettingsVO.getReaderMenuNote());
			initialValues.put("reader_tab_selection", userSettingsVO.getReaderTabSelection());
			initialValues.put("reader_font", userSettingsVO.getReaderFont());
			initialValues.put("reader_footer", userSettingsVO.getReaderFooter());
			initialValues.put("reader_second_coloumn", userSettingsVO.getReaderSecondColoumn());
			initialValues.put("reader_poweredByKitaboo", userSettingsVO.getReaderPoweredByKitaboo());
			initialValues.put("reader_bookmark", userSettingsVO.get_reader_bookmark_selected_color());
			initialValues.put("reader_menu_icon_select", userSettingsVO.getReaderMenuIconSelect());
			initialValues.put("highlight_s_s_enable", userSettingsVO.isHighlightStudentStudentEnable());
			initialValues.put("highlight_t_s_enable", userSettingsVO.isHighlightTeacherStudentEnable());
			initialValues.put("note_s_s_enable", userSettingsVO.isNoteStudentStudentEnable());
			initialValues.put("note_t_s_enable", userSettingsVO.isNoteTeacherStudentEnable());
			
			writeDatabase.insertWithOnConflict("UsersSettings", null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
			
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The database is closed in finally on both paths.
			writeDatabase.close();
		}
		
		return false;
	}
	
	/**
	 * True when a BOOK row with this file path exists. Synchronized on this like the other BOOK
	 * table writer.
	 */
	public synchronized boolean isBookInited(String path) 
	{		
		boolean returnValue = false;
		
		SQLiteDatabase reader = dbHelper.getReadableDatabase();
		Cursor cursor = reader.query("BOOK", null, "book_path=?", new String[] { path }, null, null, null);
		returnValue = cursor.moveToFirst();
		cursor.close();
		reader.close();
		
		return returnValue;
	}	
	
	/**
	 * True when the user has a live row in the Bookmark table for this chapter of the book; errors
	 * give false.
	 */
	public boolean isBookMarkInChapter(int chapterid, long UserID, long BookId)
	{
		Cursor cursor = null;
		boolean retun = false;
		
		try
		{
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			cursor = database.rawQuery("SELECT * FROM Bookmark WHERE user_id=" + UserID + " AND hl_book_id=" + BookId + " AND chapter_id = " + chapterid+" AND mode != 'D'", null);
			if(cursor != null && cursor.moveToFirst())
			{
				retun = true;
			}
		}
		catch(Exception exe)
		{
		}
		finally
		{
			if(cursor != null) cursor.close();	
		}
		return retun;
	}
	
	/**
	 * True when the book already has a Search row with this pageName. It uses the handle passed in
	 * rather than fetching one.
	 */
	public boolean isSearchExistForBook(SQLiteDatabase database, long bookId, String pageName)
	{
		Cursor cursor = null;
		boolean isSearchExist = false;
		
		try
		{
			cursor = database.rawQuery("SELECT * FROM Search WHERE bookID="+bookId+" AND pageName = ?;", new String[]{pageName});
			if(cursor.moveToFirst())
			{
				isSearchExist = true;
			}
		}
		catch(Exception ex)
		{
		}
		finally
		{
			if(cursor!=null && !cursor.isClosed())
				cursor.close();
		}
		return isSearchExist;
	}
	
	/**
	 * Returns the stored UserID when the user exists, or -1 when absent or on error. The helper is
	 * closed in finally.
	 */
	public long isUserExists(long ref_UserID)
	{
		long UserId = -1;
		Cursor cursor = null;
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		String query = "SELECT * FROM Users WHERE UserID=" + ref_UserID;
		try
		{
			cursor = database.rawQuery(query, null);
			if(cursor!=null && cursor.moveToFirst())
			{
				UserId = cursor.getLong(cursor.getColumnIndex("UserID"));
			}
		}
		catch(Exception ex)
		{}
		finally
		{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
			dbHelper.close();
		}
		
		return UserId;
	}
	
	/**
	 * Copies the user's saved answer for one link into linkVO: answer, date, mode, sync flag,
	 * server id, math view and submit flags. With several live rows the last one wins; with none
	 * linkVO is left unchanged.
	 */
	public void loadUserinputdata(LinkVO linkVO, long UserId, long BookId)
	{
		String query = "SELECT * FROM UGCData WHERE linkID = " + linkVO.getLinkID() + " AND UserID = " + UserId + " AND bookID = " + BookId + " AND type = 5 AND mode != 'D' ;";
		
		Cursor cursor = null;
		try
		{
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			cursor = database.rawQuery(query, null);
			if(cursor.moveToFirst())
			{
				do{
					linkVO.setUserAnswer(cursor.getString(cursor.getColumnIndex("ugcData")));
					// The stored answer is unescaped before use.
					linkVO.setUserAnswer(Utils.unescapeString(linkVO.getUserAnswer()));
					linkVO.setDateTime(cursor.getString(cursor.getColumnIndex("createdOn")));
					linkVO.setMode(cursor.getString(cursor.getColumnIndex("mode")));
					linkVO.setSyncStatus((cursor.getString(cursor.getColumnIndex("isSynced"))).equalsIgnoreCase("1"));
					linkVO.setUGCID(cursor.getInt(cursor.getColumnIndex("id")));
					
					// The math view flag stays true once either the row or the VO has it set.
					if(cursor.getInt(cursor.getColumnIndex("isMathView")) == 1 || linkVO.ismIsMathView() )
						linkVO.setmIsMathView(true);
					else
						linkVO.setmIsMathView(false);
				
					if(cursor.getInt(cursor.getColumnIndex("issubmit")) == 1)
					{
						linkVO.setSubmitted(true);
					}
					else
					{
						linkVO.setSubmitted(false);
					}
				}while(cursor.moveToNext());
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
		}
	}
	
	/**
	 * A non-empty answer is inserted as a new type 5 row; an empty answer updates the existing
	 * rows of that link for the user and book. Errors are printed or swallowed, and the method
	 * always returns 0.
	 */
	public long manupulateFIBToDB(LinkVO linkVO, long UserId, long BookId)
	{
		long result = 0;
		
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put("userinput", linkVO.getUserAnswer());
			initialValues.put("ugcData", linkVO.getUserAnswer());
			initialValues.put("linkID", Long.valueOf(linkVO.getLinkID()));
			initialValues.put("pageId", linkVO.getPageID());
			
			JSONObject jsonObject = new JSONObject();
			
			// The type key in metadata marks a math view answer; updateUGCDataFromServer and
			// saveLinkedAnnotation set isMathView from its presence.
			if(linkVO.ismIsMathView())
			{
				jsonObject.put("type", "EE");
			}
			
			jsonObject.put("LinkID", linkVO.getLinkID());
			
			initialValues.put("metadata", Utils.escapeString(jsonObject.toString()));
			initialValues.put("UserID", UserId);
			initialValues.put("createdOn", linkVO.getDateTime());
			initialValues.put("id", Long.valueOf(linkVO.getUGCID()));
			initialValues.put("isSynced", linkVO.getSyncStatus()? 1 : 0);
			initialValues.put("type", "5");
			initialValues.put("mode", linkVO.getMode());
			initialValues.put("issubmit", 0);
			initialValues.put("lastSyncedOn", "");
			initialValues.put("bookID" , BookId);
			initialValues.put("status", getSyncStatus(linkVO.getMode()));
			initialValues.put("folioID", linkVO.getFolioID());
			initialValues.put("isMathView", linkVO.ismIsMathView()? 1 : 0);
			
				try
				{
					if(!linkVO.getUserAnswer().isEmpty())
					{
						dbHelper.getWritableDatabase().insert("UGCData", null, initialValues);
					}
					else
					{
						dbHelper.getWritableDatabase().update("UGCData", initialValues, "linkID = ? AND UserID = ? AND BookId = ?", new String[]{""+linkVO.getLinkID(), ""+UserId, ""+BookId});
					}
				}
				catch(Exception exe)
				{
					exe.printStackTrace();
				}
				
			}
			catch(Exception exe)
			{
			}
		return result;  
	}
	
	/**
	 * Groups the user's live rows of the Bookmark table by chapter name and id into
	 * ChapterBookmarkVOs indexed 1, 2, 3. Each gets the UGCData bookmarks of that chapter name.
	 * When any were found, an "All" entry holding every one of them is put first.
	 */
	public ArrayList<ChapterBookmarkVO> modifygetAllBookMark(long UserID, long BookID) {
		ArrayList<ChapterBookmarkVO> chapterBookmark = new ArrayList<ChapterBookmarkVO>();
		ArrayList<BookMarkVO> ALL_BOOKMARK_List = new ArrayList<BookMarkVO>();
		
		String query = "SELECT " + " DISTINCT " + "chapter_name"
				+ "," + "chapter_id" + "," + "MIN(folioID) AS folioID" + " FROM Bookmark" + " WHERE "
				+ "user_id" + "=" + UserID + " AND " + "hl_book_id"
				+ "=" + BookID+" AND mode != 'D'" + " GROUP BY chapter_name, chapter_id";
		Cursor cursor = null;
		
		try  {
			
			
			SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			int chapterIndex = 1;
			
			if (cursor.moveToFirst()) {
				do {
					ChapterBookmarkVO mchapterBookmark = new ChapterBookmarkVO();
					String name = cursor.getString(cursor
							.getColumnIndex("chapter_name"));
					mchapterBookmark.setChapterName(name);

					mchapterBookmark.setChapterID(cursor.getInt(cursor
							.getColumnIndex("chapter_id")));
					// folioID is the lowest folio among the chapter's bookmarks; any exception
					// leaves the method returning the chapters collected so far.
					mchapterBookmark.setFolioID(cursor.getString(cursor
							.getColumnIndex("folioID")));

					mchapterBookmark.setChapterIndex(chapterIndex);
					chapterIndex = chapterIndex + 1;

					// loadTextAnnotationBookmarks also appends each bookmark it reads to
					// ALL_BOOKMARK_List, which feeds the "All" entry below.
					ArrayList<BookMarkVO> bookmarklist = loadTextAnnotationBookmarks(
							ALL_BOOKMARK_List, name, UserID, BookID);

					mchapterBookmark.setBookmarks(bookmarklist);
					chapterBookmark.add(mchapterBookmark);
				} while (cursor.moveToNext());
			}

			if (ALL_BOOKMARK_List.size() > 0) {
				ChapterBookmarkVO mAllBookMark = new ChapterBookmarkVO();
				mAllBookMark.setChapterName("All");
				mAllBookMark.setBookmarks(ALL_BOOKMARK_List);
				// Inserted at index 0, so "All" precedes the chapters.
				chapterBookmark.add(0, mAllBookMark);
			}

		} catch (Exception e) {
		}
		finally
		{
			if(cursor != null) cursor.close();
		}
		return chapterBookmark;
	}
	


    
    /**
     * Decodes rows of the Highlight table. Every row yields a HighlightVO, even when reading fails
     * partway. The creator, share list and comments each parse in their own try, so one bad JSON
     * leaves the others intact.
     */
    public ArrayList<HighlightVO> prepareHighlight(Cursor cursor)
	{
		ArrayList<HighlightVO> list = new ArrayList<HighlightVO>();
		if(cursor.moveToFirst())
		{
			do
			{
				HighlightVO highlightVO = new HighlightVO();
				try {

					highlightVO.setLocalID(cursor.getInt(cursor.getColumnIndex("_id")));
					highlightVO.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_id")));
					
					highlightVO.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
					highlightVO.setPageID(cursor.getInt(cursor.getColumnIndex("pageID")));
					
					highlightVO.setChapterName(cursor.getString(cursor.getColumnIndex("chapter_name")));
					highlightVO.setUGCID(cursor.getInt(cursor.getColumnIndex("ugcID")));
					
					int important = cursor.getInt(cursor.getColumnIndex("important"));
					if(important == 1)
					{
						highlightVO.setImportant(true);
					}
					else
					{
						highlightVO.setImportant(false);
					}

					highlightVO.setMode(cursor.getString(cursor.getColumnIndex("mode")));
					highlightVO.setX(cursor.getInt(cursor.getColumnIndex("xPosition")));
					highlightVO.setY(cursor.getInt(cursor.getColumnIndex("yPosition")));
					highlightVO.setColor(cursor.getString(cursor.getColumnIndex("color")));
					
					highlightVO.setStartWordId(cursor.getInt(cursor.getColumnIndex("start_word_id")));
					highlightVO.setEndWordId(cursor.getInt(cursor.getColumnIndex("end_word_id")));
					highlightVO.setHighlightedText(cursor.getString(cursor.getColumnIndex("highlight_text")));
					highlightVO.setNoteData(cursor.getString(cursor.getColumnIndex("user_data")));

					highlightVO.setDateTime(cursor.getString(cursor.getColumnIndex("created_date_time")));

					highlightVO.setActionTakenStatus(cursor.getString(cursor.getColumnIndex("actionTaken")));
					

					if(cursor.getInt(cursor.getColumnIndex("isSynced"))==1)
						highlightVO.setSyncStatus(true);
					else
						highlightVO.setSyncStatus(false);
					
					if(cursor.getInt(cursor.getColumnIndex("sharedDataSyncStatus"))==0)
						highlightVO.setSharedDataChanged(true);
					else
						highlightVO.setSharedDataChanged(false);

					String userCreatedById = cursor.getString(cursor.getColumnIndex("createdBy"));
					// A null createdBy becomes "[]", which JSONObject rejects, so no creator is
					// set for that row.
					if(userCreatedById == null)
						userCreatedById = "[]";

					try {
						JSONObject jsonObject = new JSONObject(userCreatedById);
						if(jsonObject.length()>0)
						{
							UserVO userVO = new UserVO();
							highlightVO.setCreatedByUserVO(userVO);

							userVO.setUserID(jsonObject.getLong("id"));
							userVO.setFirstName(jsonObject.getString("firstName"));
							userVO.setLastName(jsonObject.getString("lastName"));
							
							userVO.setDisplayName(userVO.getFirstName()+" "+userVO.getLastName());
						}
					}
					catch (Exception e2) {
						// malformed creator data is ignored
					}
					
					try {
						String userId = cursor.getString(cursor.getColumnIndex("sharedWith"));

						if(userId == null || userId.equalsIgnoreCase(""))
							userId = "[]";

						JSONObject jsonObject = new JSONObject(userId);
						JSONArray jsonArray = jsonObject.getJSONArray("receivers");
						// The share list is cleared before filling, so the VO holds exactly the
						// stored receivers.
						highlightVO.getUserShareColl().clear();
						for(int iCount = 0; iCount < jsonArray.length();iCount++)
						{
							jsonObject = jsonArray.getJSONObject(iCount);
							highlightVO.getUserShareColl().add(jsonObject.getInt("id"));
						}

					}
					catch (Exception e2) {
						// malformed share data is ignored
					}
					
					String commentedById = cursor.getString(cursor.getColumnIndex("commentedBy"));
					
					if(commentedById == null || commentedById.equalsIgnoreCase(""))
						commentedById = "[]";

					try {
						JSONArray jsonArray = new JSONArray(commentedById);
						// Comments are rebuilt from the Text, Date, UserID and DisplayName keys
						// that commentsToJson writes.
						highlightVO.getCommentVos().clear();
						for(int iCount = 0; iCount < jsonArray.length(); iCount++)
						{
							JSONObject jsonObject = jsonArray.getJSONObject(iCount);

							CommentsVO commentsVO = new CommentsVO();
							commentsVO.setCommentData(jsonObject.getString("Text"));
							commentsVO.setDateTime(jsonObject.getString("Date"));
							commentsVO.setUserID(jsonObject.getLong("UserID"));
							commentsVO.setDisplayName(jsonObject.getString("DisplayName"));
							highlightVO.getCommentVos().add(commentsVO);
						}
					}
					catch (Exception e2) {
						// malformed comment data is ignored
					}
				} 
				catch (Exception e) {
					e.printStackTrace();
				}

				list.add(highlightVO);
			}while(cursor.moveToNext());
		}
	
		return list;
	}
    
    /**
     * Decodes type 2 UGCData rows: ids and flags from columns, then the creator JSON, the escaped
     * metadata (date, text span, importance, chapter, color), the escaped ugcData note with its
     * comments, and the receivers in sharedWith. Every row yields a HighlightVO, even when a part
     * fails to parse.
     */
    public ArrayList<HighlightVO> prepareHighlightUGC(Cursor cursor)
    {
    	ArrayList<HighlightVO> list = new ArrayList<HighlightVO>();
		if(cursor.moveToFirst())
		{
			do
			{
				HighlightVO highlightVO = new HighlightVO();
				try {
					
					highlightVO.setLocalID(cursor.getInt(cursor.getColumnIndex("localId")));
					highlightVO.setUGCID(cursor.getInt(cursor.getColumnIndex("id")));
					highlightVO.setMode(cursor.getString(cursor.getColumnIndex("mode")));

					if(cursor.getInt(cursor.getColumnIndex("isSynced"))==1)
						highlightVO.setSyncStatus(true);
					else
						highlightVO.setSyncStatus(false);
					
					highlightVO.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
					int pageId = cursor.getInt(cursor.getColumnIndex("pageId"));
					highlightVO.setPageID(pageId);
					highlightVO.setActionTakenStatus(cursor.getString(cursor.getColumnIndex("actionTaken")));
					
						if (cursor.getInt(cursor.getColumnIndex("isNoteShared")) > 0)
							highlightVO.setNoteShared(true);
						else
							highlightVO.setNoteShared(false);
					

					String userCreatedById = cursor.getString(cursor.getColumnIndex("createdBy"));
					if(userCreatedById == null)
						userCreatedById = "[]";

					try {
						JSONObject jsonObject = new JSONObject(userCreatedById);
						if(jsonObject.length()>0)
						{
							UserVO userVO = new UserVO();
							highlightVO.setCreatedByUserVO(userVO);

							// Null or missing creator fields become "" for names, so the display
							// name is at worst a single space.
							if(!jsonObject.isNull("id")) {
								userVO.setUserID(jsonObject.getLong("id"));
							}
							userVO.setFirstName(jsonObject.isNull("firstName") ? "" :jsonObject.getString("firstName"));
							userVO.setLastName(jsonObject.isNull("lastName") ? "" :jsonObject.getString("lastName"));

							userVO.setDisplayName(userVO.getFirstName()+" "+userVO.getLastName());
						}
					}
					catch (Exception e2) {
						e2.printStackTrace();
					}

					String metadata = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("metadata")));

					// A null metadata becomes "[]", which the JSONObject parse rejects; the
					// highlight then has no metadata fields.
					if(metadata == null)
						metadata = "[]";

					try {
						JSONObject jsonObject = new JSONObject(metadata);
							if(jsonObject.length()>0)
						{
							if(jsonObject.has("createdOn"))
							{
								highlightVO.setDateTime(jsonObject.getString("createdOn"));
							}

							if(jsonObject.has("HighlightedText"))
							{
								highlightVO.setHighlightedText(jsonObject.getString("HighlightedText"));
							}
							if(jsonObject.has("StartWordIndex"))
							{
								highlightVO.setStartWordId(jsonObject.getInt("StartWordIndex"));
							}
							if(jsonObject.has("EndWordIndex"))
							{
								highlightVO.setEndWordId(jsonObject.getInt("EndWordIndex"));
							}
							if(jsonObject.has("IsImportant"))
							{
								if(jsonObject.getInt("IsImportant") == 1 )
								{
									highlightVO.setImportant(true);
								}
								else
								{
									highlightVO.setImportant(false);
								}
									
							}
							
							// Without a ChapterId key the pageId column stands in as chapter id.
							if(jsonObject.has("ChapterId"))
							{
								highlightVO.setChapterId(jsonObject.getInt("ChapterId"));
							}
							else
							{
								highlightVO.setChapterId(pageId);
							}

							// backgroundColor is checked before color. With neither key, or an
							// empty value, the resource defaults for a normal or an important
							// highlight apply.
							if (!jsonObject.has("color") && !jsonObject.has("backgroundColor")){

								if (!highlightVO.isImportant()) {
									highlightVO.setColor(context.getResources().getString(R.string.updated_normal_color));
									highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
								}else{ //Important
									highlightVO.setColor(context.getResources().getString(R.string.updated_important_color));
									highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
								}
								
							}else {
								try {
									// In case of color defined
									String colorStr = "";

									if(jsonObject.has("backgroundColor"))
									{
										colorStr = jsonObject.getString("backgroundColor");
									}
									else if(jsonObject.has("color"))
									{
										colorStr = jsonObject.getString("color");
									}
									else
									{
										colorStr = "";
									}		

									if (colorStr.isEmpty()){
										
										if (!highlightVO.isImportant()) {
											highlightVO.setColor(context.getResources().getString(R.string.updated_normal_color));
											highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
										}else{ //Important
											highlightVO.setColor(context.getResources().getString(R.string.updated_important_color));
											highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
										}
									} else {
										// A JSON color value carries a backgroundColor key, which
										// may itself be an object holding backgroundColor; e.g.
										// {"backgroundColor":"#FFEE00"} gives "#FFEE00".
										if(isJson(colorStr))
										{
											JSONObject colorObj = new JSONObject(colorStr);
											if(isJson(colorObj.get("backgroundColor").toString())) {
												highlightVO.setColor(colorObj.getJSONObject("backgroundColor").get("backgroundColor").toString());												
											} else {
												highlightVO.setColor(colorObj.get("backgroundColor").toString());
											}
											highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
										}
										else
										{
											try {
												// A value that HexValidator accepts gets a leading
												// '#' when it has none, e.g. "FFEE00" becomes
												// "#FFEE00".
												if (new HexValidator().validate(colorStr)) {
													if (!colorStr.contains("#"))
														colorStr = "#" + colorStr;
													highlightVO.setColor(colorStr);
													highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
													// an unparsable color falls back to the default colors below
													Color.parseColor(colorStr);
												} else if (!highlightVO.isImportant()) {
													highlightVO.setColor(context.getResources().getString(R.string.updated_normal_color));
													highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
												}else{ //Important
													highlightVO.setColor(context.getResources().getString(R.string.updated_important_color));
													highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
												}
											} catch (Exception e3) {
												// Any failure in the checks above also falls back to
												// the resource defaults.
												if (!highlightVO.isImportant()) {
													highlightVO.setColor(context.getResources().getString(R.string.updated_normal_color));
													highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
												}else{ //Important
													highlightVO.setColor(context.getResources().getString(R.string.updated_important_color));
													highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
												}
											}
										}
									}								
								}catch (Exception e){
									Log.e("highlight multi color", highlightVO.getColor());
								}
							}

							
							if(jsonObject.has("ChapterName"))
							{
								highlightVO.setChapterName(jsonObject.getString("ChapterName"));
							}
								
						}
					}
					catch (Exception e2) {
						e2.printStackTrace();
					}
					
					// sharedDataSyncStatus 0 means the share data changed and is not yet sent.
					if(cursor.getInt(cursor.getColumnIndex("sharedDataSyncStatus"))==0)
						highlightVO.setSharedDataChanged(true);
					else
						highlightVO.setSharedDataChanged(false);
					String ugcData="";
					int ugcType = cursor.getInt(cursor.getColumnIndex("type"));
					// An empty or null ugcData means a plain highlight without a note; nothing
					// below is parsed for it.
					if (cursor.getString(cursor.getColumnIndex("ugcData"))!= null
							&& !cursor.getString(cursor.getColumnIndex("ugcData")).isEmpty() ) {

						ugcData = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("ugcData")));
						if (ugcData == null)
							ugcData = "[]";

						JSONObject ugcDataObj = new JSONObject(ugcData);
						if (ugcDataObj.length() > 0) {

							// x and y are read as text and parsed as floats, so numeric JSON
							// values are accepted too.
							highlightVO.setX(Float.parseFloat(ugcDataObj.getString("x")));
							highlightVO.setY(Float.parseFloat(ugcDataObj.getString("y")));
							highlightVO.setNoteData(ugcDataObj.getString("Text"));

							String commentedData = ugcDataObj.getString("Comments");
							if(commentedData == null || commentedData.equalsIgnoreCase(""))
								commentedData = "[]";

							try{
								JSONArray commentArray=new JSONArray(commentedData);
								highlightVO.getCommentVos().clear();
								for(int iCount = 0; iCount < commentArray.length(); iCount++)
								{
									JSONObject jsonObject  = commentArray.getJSONObject(iCount);

									CommentsVO vo = new CommentsVO();
									vo.setCommentData(jsonObject.getString("Text"));
									vo.setDateTime(jsonObject.getString("Date"));
									vo.setUserID(jsonObject.getLong("UserID"));
									vo.setDisplayName(jsonObject.getString("DisplayName"));
									highlightVO.getCommentVos().add(vo);
								}
							}catch (Exception e){
								e.printStackTrace();
							}
						}
					}
					
					// sharedWith holds the receivers layout written by getShareReceiversJson; an
					// empty value becomes "[]", which the JSONObject parse rejects.
					String userId = cursor.getString(cursor.getColumnIndex("sharedWith"));
					if(userId == null || userId.equalsIgnoreCase(""))
						userId = "[]";

					try {
						JSONObject jsonObject = new JSONObject(userId);
						JSONArray jsonArray = jsonObject.getJSONArray("receivers");
						highlightVO.getUserShareColl().clear();
						for(int iCount=0; iCount<jsonArray.length(); iCount++)
						{
							jsonObject = jsonArray.getJSONObject(iCount);
							highlightVO.getUserShareColl().add(jsonObject.getInt("id"));
						}
					}
					catch (Exception e2) {
						try{
							JSONArray jsonArray = new JSONArray(userId);

						}catch (Exception e){

						}
					}
				} 
				catch (Exception e) {
					e.printStackTrace();
				}

				list.add(highlightVO);
			}while(cursor.moveToNext());
		}
	
		return list;
    }
    
    /**
	 * Method used to update analytics data. When open book first time this will
	 * insert analytics data and next to subsequent open of book it will update
	 * analytics data
	 * 
	 * @param bookId
	 * @param userId
	 * @param analyticData
	 */
	public void saveAnalyticsData(long bookId, long userId, String analyticData) {
		String queryCheck = "SELECT * FROM ANALYTICS WHERE UserID=" + userId
				+ " AND bookID = " + bookId;
		// hasRows treats an error as no row, so a failed check takes the insert branch.
		boolean isRowExist = hasRows(queryCheck);
		SQLiteDatabase dbObj = dbHelper.getWritableDatabase();

		try {
			ContentValues contentValues = new ContentValues();

			if (!isRowExist) {											// Insert
				contentValues.put("bookID", bookId);
				contentValues.put("UserID", userId);
				contentValues.put("analyticdata", analyticData);
				dbObj.insertOrThrow("ANALYTICS", null,
						contentValues);
			} else { 													// Update
				contentValues.put("analyticdata", analyticData);
				// Only analyticdata is replaced for the existing row of the user and book.
				dbObj.updateWithOnConflict(
						"ANALYTICS",
						contentValues,
						"UserID=? AND bookID=?",
						new String[] { "" + userId, "" + bookId }, SQLiteDatabase.CONFLICT_IGNORE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbObj.close();
		}
	}
	
	/**
	 * Method used to save time spent on each CFID
	 * 
	 * @param bookId
	 * @param userId
	 * @param cfid
	 * @param startTime
	 * @return row id of the inserted record, or -1
	 */
	public long saveCFIDReadingTime(final long bookId, final long userId,
			String cfid, String startTime) {

		String selectQuery = "";
		// getCfid returns the CFID text when a row exists for the user and book, "" otherwise.
		selectQuery = getCfid(bookId, userId, cfid);

		long result = -1;

		// If CFID not exists time stamp of it will be saved

		if (selectQuery != null && !selectQuery.isEmpty()) {

			// A StartTime of "0" means no open span, so nothing is changed and -1 is returned.
			selectQuery = getCfidStartTime(bookId, userId, cfid);
			int totalTime;
			if (!"0".equals(selectQuery)) {

				// TotalTime becomes the seconds from the stored StartTime to this call's
				// startTime; it replaces the previous total rather than adding to it.
				totalTime = (int) Utils.getTimeSpentInSecond(selectQuery,
						startTime);

			} else {
				return result;
			}

			SQLiteDatabase dbObj = dbHelper.getWritableDatabase();

			try {

				// StartTime is reset to "0", closing the span; getTotalTimeSpentOfCFID then adds
				// no open time for this CFID.
				dbObj.execSQL("UPDATE CFIDReadingTime SET TotalTime = '"
						+ totalTime + "', StartTime= '0'"
						+ " WHERE BookID = " + bookId + " AND UserID="
						+ userId + " AND CFID= ?", new Object[] { cfid });

			} catch (Exception e) {

				e.printStackTrace();
			} finally {
				dbHelper.close();
			}

		} else {
			// No row yet: a new one is inserted with StartTime set, opening a span.
			SQLiteDatabase dbObj = dbHelper.getWritableDatabase();
			try {
				ContentValues contentValues = new ContentValues();

				contentValues.put("CFID", cfid);
				contentValues.put("BookID", bookId);
				contentValues.put("UserID", userId);

				contentValues.put("bookId", bookId);
				contentValues.put("StartTime", startTime);

				result = dbObj.insertWithOnConflict(
						"CFIDReadingTime", null, contentValues,
						SQLiteDatabase.CONFLICT_IGNORE);

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		return result;

	}
	
	/**
	 * Method used to save time spent on each CFID
	 * 
	 * @param bookId
	 * @param userId
	 * @param cfid
	 * @param startTime
	 * @return row id of the inserted record, or -1
	 */
	public long saveCFIDReadingTimeNew(final long bookId, final long userId,
								   String cfid, String startTime) {

		// Same as saveCFIDReadingTime, except that StartTime is set to the new startTime instead
		// of "0", so the next call measures from this point.
		String selectQuery = "";
		selectQuery = getCfid(bookId, userId, cfid);

		long result = -1;

		// If CFID not exists time stamp of it will be saved

		if (selectQuery != null && !selectQuery.isEmpty()) {

			selectQuery = getCfidStartTime(bookId, userId, cfid);
			int totalTime;
			if (!"0".equals(selectQuery)) {
				totalTime = (int) Utils.getTimeSpentInSecond(selectQuery,
						startTime);
			} else {
				return result;
			}

			SQLiteDatabase dbObj = dbHelper.getWritableDatabase();

			try {

				dbObj.execSQL("UPDATE CFIDReadingTime SET TotalTime = '"
						+ totalTime + "', StartTime= ?"
						+ " WHERE BookID = " + bookId + " AND UserID="
						+ userId + " AND CFID= ?", new Object[] { startTime, cfid });

			} catch (Exception e) {

				e.printStackTrace();
			} finally {
				dbHelper.close();
			}

		} else {
			SQLiteDatabase dbObj = dbHelper.getWritableDatabase();
			try {
				ContentValues contentValues = new ContentValues();

				contentValues.put("CFID", cfid);
				contentValues.put("BookID", bookId);
				contentValues.put("UserID", userId);

				contentValues.put("bookId", bookId);
				contentValues.put("StartTime", startTime);

				result = dbObj.insertWithOnConflict(
						"CFIDReadingTime", null, contentValues,
						SQLiteDatabase.CONFLICT_IGNORE);

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		return result;

	}

	/**
	 * Method used to update annotation data from server to client.
	 * 
	 * @param bookID
	 *            - Book id for which user created annotation
	 * @param fetchTeacherAnnotationVOList
	 *            - List of annotation fetch from server
	 * @param userId
	 * @return true if every annotation was processed without an error
	 */
	public boolean updateAnnotationDataFromServer(long bookID,
			ArrayList<FetchTeacherAnnotationVO> fetchTeacherAnnotationVOList, long userId) {
		// Routes each teacher annotation by type: "3" goes to saveUgcData, "5" to
		// saveLinkedAnnotation, and other types are skipped. The first exception ends the loop and
		// returns false.
		try {
			for (FetchTeacherAnnotationVO fetchTeacherAnnotationVO : fetchTeacherAnnotationVOList) {
				/* Add or update UGC data */
				if (fetchTeacherAnnotationVO.getType().equalsIgnoreCase("3")) {																
					saveUgcData(userId, fetchTeacherAnnotationVO, bookID);
				} else if (fetchTeacherAnnotationVO.getType().equalsIgnoreCase("5")) {
					saveLinkedAnnotation(userId, fetchTeacherAnnotationVO, bookID);
				}
			}
            return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}






	/**
	 * Updates title, date, mode, status and unsynced flag of the bookmark row matched by user,
	 * local id, book and folio. Returns the number of rows changed, or -1 on error.
	 */
	public long updateBookMark(BookMarkVO bookmarkObject, long userid, long bookID) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long aLong = -1;
		try {
			ContentValues value = new ContentValues();

			value.put("ugcData", Utils.escapeString(bookmarkObject.getBookmarkTitle()));
			value.put("createdOn", bookmarkObject.getDateTime());
			value.put("mode", bookmarkObject.getMode());
			value.put("status", getSyncStatus(bookmarkObject.getMode()));
			value.put("isSynced", 0);
			

			JSONObject jsonObject = new JSONObject();
			
			// A non-empty path must parse as JSON; otherwise the method returns -1 before anything
			// is written.
			if (!bookmarkObject.getBookmarkPath().isEmpty()) {
				
				JSONObject idref_Object= new JSONObject(bookmarkObject.getBookmarkPath());
				if(idref_Object.length()>0)
					jsonObject.put("idref", bookmarkObject.getBookmarkPath());
				
			}
			if (bookmarkObject.getCFIBookMarkPath() != null && !bookmarkObject.getCFIBookMarkPath().isEmpty())
				jsonObject.put("positionIdentifier",bookmarkObject.getCFIBookMarkPath());
			jsonObject.put("ChapterName", bookmarkObject.getChaptername());
			jsonObject.put("ChapterId", bookmarkObject.getChapterID());
			
			aLong = db.updateWithOnConflict("UGCData", value,"UserID=? AND localId=? AND bookID=? AND folioID=? ", new String[] { userid+"", bookmarkObject.getLocalID()+"", bookID+"", bookmarkObject.getFolioID()+""}, SQLiteDatabase.CONFLICT_IGNORE);
		} catch (Exception e) {
			return -1;
		}
		return aLong;
	}
	
	/**
	 * Updates title, date, mode and unsynced flag in the Bookmark table for the row matched by
	 * user, chapter, book and folio; returns rows changed, or -1 on error.
	 */
	public long updateBookMarkOLD(BookMarkVO bookmarkObject, long userid, long bookID) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		long aLong = -1;
		try {
			ContentValues value = new ContentValues();

			value.put("bookmarkname", bookmarkObject.getBookmarkTitle());
			value.put("bookmarkdate", bookmarkObject.getDateTime());
			value.put("mode", bookmarkObject.getMode());
			value.put("isSynced", 0);

			aLong = db.updateWithOnConflict("Bookmark", value,"user_id=? AND chapter_id=? AND hl_book_id=? AND folioID=? ", new String[] { userid+"", bookmarkObject.getChapterID()+"", bookID+"", bookmarkObject.getFolioID()+""}, SQLiteDatabase.CONFLICT_IGNORE);
		} catch (Exception e) {
			return -1;
		}
		return aLong;
	}
	

	/**
	 * Update User read or Unread Status which
	 * 
	 * @param userID
	 * @param bookID
	 * @param bookState
	 */
	public boolean updateBookStateIntoUserMappingTable(long userID, long bookID, BookState bookState) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean success = false;
		SQLiteStatement statement = null;

		try {
			// UPDATE
			StringBuilder updateQuery = new StringBuilder();

			updateQuery.append("UPDATE ");
			updateQuery.append("UsersAndBooksMapping");
			updateQuery.append(" SET ");
			updateQuery.append("bookState");
			updateQuery.append(" = ? ");
			updateQuery.append(" WHERE ");
			updateQuery.append("UserID");
			updateQuery.append(" = ? AND ");
			updateQuery.append("BookId");
			updateQuery.append(" = ?");

			statement = db.compileStatement(updateQuery.toString());

			statement.bindString(1, bookState != null ? bookState.toString() : "");
			statement.bindLong(2, userID);
			statement.bindLong(3, bookID);

			statement.execute();
			statement.clearBindings();

			success = true;

		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		} finally {
			db.close();
			statement.close();
		}

		return success;
	};
	
	
	/**
	 * Update CFID EndTime
	 * 
	 * @param bookID
	 * @param userID
	 * @param aEndTime
	 */
	public boolean updateCFIDReadingTime(long bookID, long userID, String aEndTime) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean success = false;

		try {
			String updateQuery = "UPDATE CFIDReadingTime"
					+ " SET EndTime = ?"
					+ " WHERE BookID = "
					+ bookID + " AND UserID="+ userID ;

			db.execSQL(updateQuery, new Object[] { aEndTime });
			
			success = true;

		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		} finally {
			dbHelper.close();
		}

		return success;
	}
	
	/**
	 * Update CFID StartTime
	 * 
	 * @param bookID
	 * @param userID
	 * @param CFID
	 * @param aStartTime
	 */
	public boolean updateCFIDStartTime(long bookID, long userID, String CFID, String aStartTime) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean success = false;

		try {
			String updateQuery = "UPDATE CFIDReadingTime"
					+ " SET StartTime = ?"
					+ " WHERE BookID = "
					+ bookID + " AND UserID="+ userID + " AND CFID=?";

			db.execSQL(updateQuery, new Object[] { aStartTime, CFID });
			
			success = true;

		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		} finally {
			dbHelper.close();
		}

		return success;
	}


	// Update local collaborative data after bulk sync from server
		public boolean updateCollabDataFromServer(long aUserId, ArrayList<FecthCollaborationDataVO> aServerList, long aBookId) {
			boolean success = false;

			for (FecthCollaborationDataVO vo : aServerList) {

				try {
						String status = vo.getStatus();
						int ugcId = Integer.parseInt(vo.getUGCID());
						// Presence is checked only among the user's type 2 rows, though the update
						// below matches by id and user alone.
						boolean isDataPresentOnLocal = hasRows("SELECT * FROM UGCData WHERE UserID=" + aUserId + " AND type = 2 AND id=" + ugcId);

						SQLiteDatabase db = dbHelper.getWritableDatabase();

						ContentValues values = new ContentValues();

						// New STATUS From Server
						String query = null;
						String[] whereArgs = null;
						if (status.equalsIgnoreCase("NEW") || status.equalsIgnoreCase("UPDATE")) {

							if (vo.getType().equals("3")) {
								values.put("createdbyme", 1);
								values.put("isPentool", 1);
							}

							values.put("type", Integer.parseInt(vo.getType()));

							if (!vo.getPageID().isEmpty()) {
							values.put("pageId", vo.getPageID());
							}

							values.put("important",
									(vo.getImportant().equals("Y")) ? 1
											: 0);
							values.put("createdBy", vo.getCreatedBy());
							values.put("id", vo.getUGCID());
							values.put("bookID", aBookId);
							values.put("createdOn", vo.getCreatedOn());
							if (!vo.getPageID().isEmpty()) 
							{
								values.put("pageId",Integer.parseInt(vo.getPageID()));
							}
							values.put("folioID", vo.getFolioID());
							values.put("actionTaken", vo.getActionTaken());
							String ugc_data = vo.getUGCData();
							if (!TextUtils.isEmpty(ugc_data)) {
								// ugcData arrives URL-encoded; an empty JSON object stores
								// actionTaken "Y" instead of the data.
								ugc_data = URLDecoder.decode(ugc_data, "UTF-8");
								
								JSONObject tempJson= new JSONObject(ugc_data);
								if(tempJson.length()>0)
									values.put("ugcData",
											Utils.escapeString(ugc_data
													.toString()));
								else
									values.put("actionTaken",	"Y");
							}

							// Rows coming from the server are stored as synced, with the server
							// time stamp as lastSyncedOn.
							values.put("isSynced", 1);

							values.put("lastSyncedOn", vo.getTimestamp());

							String rawMetaData = vo.getMetaData();
							if (rawMetaData != null && rawMetaData.length()>0)
								{
								rawMetaData = URLDecoder.decode(rawMetaData, "UTF-8");
								JSONObject collabMetaDataObject = new JSONObject(rawMetaData);
								// a createdOn key in the meta data overrides the creation time
								if (collabMetaDataObject.has("createdOn")) {
									values.put("createdOn", collabMetaDataObject.getString("createdOn"));
								}
								values.put("metadata", Utils.escapeString(rawMetaData.toString()));
							}
							
							query = "id=? AND UserID=?";
							whereArgs = new String[] { ugcId + "", aUserId + "" };
						}

						if (isDataPresentOnLocal) {
							if (status.equalsIgnoreCase("DELETE")) {
								String deleteQuery = "DELETE FROM UGCData WHERE id=" + ugcId;
								db.execSQL(deleteQuery);

							} else {
								// update row
								values.put("mode", "M");
								values.put("status", getSyncStatus("M"));

								db.updateWithOnConflict("UGCData", values, query, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
							}
						} else {
							if (!status.equalsIgnoreCase("DELETE")) {
								// insert row
								values.put("status", getSyncStatus("N"));
								values.put("UserID", aUserId);
								values.put("id", vo.getUGCID());
								values.put("mode", "N");
								values.put("createdBy", vo.getCreatedBy());
								values.put("sharedWith", ""); // Setting an empty receiver list
								values.put("sharedDataSyncStatus", 0);
								db.insertWithOnConflict("UGCData", null, values, SQLiteDatabase.CONFLICT_IGNORE);
							}
						}

						success = true;

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			return success;
		}
		
		/**
		 * Replaces sharedWith of the user's row with this server id by the receivers JSON built
		 * from the list. Returns rows changed, or -1 on error.
		 */
		public long updateCollabMappingDataFromServer(long aUserId, String aUGCID, ArrayList<Integer> aUserList) {
			long aLong = -1;
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			try {
				ContentValues values = new ContentValues();
				values.put("sharedWith", receiversToJson(aUserList));
				String whereClause = "UserID=? AND id=?";
				String[] whereArgs = { aUserId + "", aUGCID };

				aLong = db.updateWithOnConflict("UGCData", values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
			} catch (Exception e) {
				return -1;
			}

			return aLong;
		}

	/**
	 * Sets CFIIndex of the book's furthest page. The UPDATE runs through rawQuery and is executed
	 * when the cursor is first moved. Cursor and database are closed in finally.
	 */
	public void updateFurthestPageCFID(int count, long bookid) {

		String updateQuery = "UPDATE FurthestPage SET CFIIndex ="+ count +" Where bookId="
				+ bookid;
		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
				try {
					
					cursor = db.rawQuery(updateQuery, null);
					if (cursor.moveToFirst()) {
						while (cursor.moveToNext()) {
							
							
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {

					cursor.close();
					db.close();
				}

	}
	

	/**
	 * Updates a highlight stored in UGCData.
	 * 
	 * @param highlightVO
	 * @param aUserId
	 * @return
	 */
	public long updateHighlight(HighlightVO highlightVO, long aUserId) {
		
		// Rewrites the row matched by user and local id with the same layout insertHighlight uses,
		// marking it unsynced (isSynced 0). Returns rows changed, or -1 on error.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		long aLong = -1;
		try {
			ContentValues value = new ContentValues();

			value.put("id", highlightVO.getUGCID());
			value.put("type", Integer.parseInt("2"));
			value.put("pageId", Integer.valueOf(highlightVO.getPageID()));
			value.put("folioID", highlightVO.getFolioID());
			value.put("createdOn",
					highlightVO.getDateTime());
			value.put("isSynced", 0);
			value.put("important", highlightVO.isImportant());
			value.put("createdBy", getCreatedByUserJsonData(highlightVO));
			value.put("mode", highlightVO.getMode());
			value.put("status", getSyncStatus(highlightVO.getMode()));
			value.put("color", highlightVO.getColor());
			value.put("isNoteShared", highlightVO.isNoteShared());
			
			/** adding metadata **/
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("createdOn", highlightVO.getDateTime());
				jsonObject.put("ChapterName",
						highlightVO.getChapterName());
				jsonObject.put("ChapterId",
						highlightVO.getChapterId());
				jsonObject.put("HighlightedText",
						highlightVO.getHighlightedText());
				jsonObject.put("StartWordIndex",
						highlightVO.getStartWordId());
				jsonObject.put("EndWordIndex",
						highlightVO.getEndWordId());
				jsonObject.put("IsImportant",
						highlightVO.isImportant() ? 1 : 0);
				jsonObject.put("backgroundColor",
						highlightVO.getColor());
				

			} catch (JSONException e) {
				e.printStackTrace();
			}
			value.put("metadata", Utils.escapeString(jsonObject.toString()));

			/** Adding UGCDATA **/
			JSONObject noteObject = new JSONObject();
			
			// Note fields are written only for a non-empty note; otherwise ugcData becomes "{}".
			if (!highlightVO.getNoteData().isEmpty()) {
				try {
					noteObject.put("x",highlightVO.getX());
					noteObject.put("y", highlightVO.getY());
					noteObject.put("Text", highlightVO.getNoteData());
					noteObject.put("Comments", commentsToJson(highlightVO));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			value.put("ugcData", Utils.escapeString(noteObject.toString()));

			/**** HANDLING COLLABORATION DATA *********/
			value.put("sharedWith", getShareReceiversJson(highlightVO));
			value.put("sharedDataSyncStatus", highlightVO.isSharedDataChanged()?0:1);
			value.put("lastSyncedOn", "");
			value.put("actionTaken", highlightVO.getActionTakenStatus());
			// Unlike insertHighlight, the comment column is filled from the VO's comments.
			value.put("commentedBy", commentsToJson(highlightVO));

			aLong = db.updateWithOnConflict("UGCData", value,
					"UserID=? AND localId=?", new String[] { aUserId+"", highlightVO.getLocalID()+""}, SQLiteDatabase.CONFLICT_IGNORE);

		} catch (Exception e) {
			return -1;
		}
		return aLong;
	}

	/**
	 * Marks the shared data of the given UGC ids as synced.
	 * 
	 * @param aUgcIds
	 * @return
	 */
	public boolean updateHighlightAfterCollabs(ArrayList<Long> aUgcIds) {
		// Joins the ids into a comma list for IN(...), e.g. [12, 15] gives "12,15". An empty list
		// issues no statement and returns true.
		StringBuilder ugcBuilder = new StringBuilder();

		for (Long id : aUgcIds) {
			ugcBuilder.append(id + ",");
		}

		String ugcArrayString = "";
		if (ugcBuilder.length() > 0) {
			ugcArrayString = ugcBuilder.substring(0, ugcBuilder.length() - 1).trim();
		}

		boolean success = false;
		if (!ugcArrayString.equals("")) {

			// UPDATE SYNC STATUS
			StringBuilder updateQuery = new StringBuilder();
			updateQuery.append(" UPDATE ");
			updateQuery.append("ugcData");
			updateQuery.append(" SET ");
			updateQuery.append("sharedDataSyncStatus");
			updateQuery.append(" = ");
			updateQuery.append(1);
			updateQuery.append(" WHERE ");
			updateQuery.append("id");
			updateQuery.append(" in(");
			updateQuery.append(ugcArrayString);
			updateQuery.append(");");

			SQLiteStatement statement;

			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				statement = db.compileStatement(updateQuery.toString());

				if (statement != null) {
					statement.execute();
				}
			} catch (SQLiteException e) {
				e.printStackTrace();
				success = false;
				return success;
			}
		}
		return true;
	}

	/**
	 * Rewrites the row of the Highlight table matched by user and _id, keeping the VO's sync flag;
	 * returns rows changed, or -1 on error.
	 */
	public long updateHighlightOLD(HighlightVO highlightVO, long aUserId) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		long aLong = -1;
		try {
			ContentValues value = new ContentValues();

			value.put("chapter_name", highlightVO.getChapterName());
			value.put("actionTaken", highlightVO.getActionTakenStatus());
			value.put("createdBy", getCreatedByUserJsonData(highlightVO));
			value.put("user_data", highlightVO.getNoteData());
			value.put("created_date_time", highlightVO.getDateTime());
			value.put("end_word_id", highlightVO.getEndWordId());
			value.put("start_word_id", highlightVO.getStartWordId());
			value.put("isSynced",			highlightVO.getSyncStatus() ? 1 : 0);
			value.put("important", highlightVO.isImportant());
			value.put("mode", highlightVO.getMode());
			value.put("highlight_text",			highlightVO.getHighlightedText());
			value.put("user_id", aUserId);
			value.put("ugcID", highlightVO.getUGCID());

			/**** HANDLING COLLABORATION DATA *********/
			value.put("sharedWith", getShareReceiversJson(highlightVO));
			value.put("commentedBy", commentsToJson(highlightVO));
			value.put("xPosition", highlightVO.getX());
			value.put("yPosition", highlightVO.getY());
			value.put("sharedDataSyncStatus", highlightVO.isSharedDataChanged()?0:1);
			value.put("color", highlightVO.getColor());
			value.put("folioID", highlightVO.getFolioID());
			value.put("isNoteShared", highlightVO.isNoteShared());

			aLong = db.updateWithOnConflict("Highlight", value,
					"user_id=? AND _id=?", new String[] { aUserId+"", highlightVO.getLocalID()+""}, SQLiteDatabase.CONFLICT_IGNORE);

		} catch (Exception e) {
			return -1;
		}
		return aLong;
	}

	/**
	 * Sets the issubmit flag on the user's type 3 and type 5 UGC entries of
	 * the book; type 3 entries are also marked as not synced.
	 * 
	 * @param userId
	 * @param bookId
	 * @param ugcsForEditedAnnotation
	 * @return
	 */
	public boolean updateIsSubmitted(long userId, long bookId, String ugcsForEditedAnnotation) {
		boolean success = false;
		// Pen marks are also reset to unsynced, so getUGCData picks them up again with issubmit 1;
		// type 5 rows keep their sync flag.
		String q = " UPDATE UGCData SET issubmit= 1 ,isSynced= 0 where UserID= " + userId + " AND BookId= "
				+ bookId + " AND issubmit= 0  AND type = 3";

		String textAnnotationQuery = " update UGCData SET issubmit=1 where UserID= " + userId + " AND type = 5 AND BookId= " + bookId;

		SQLiteStatement statement = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			statement = db.compileStatement(q);
			if (statement != null) {
				statement.execute();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
			success = false;
			return success;
		}

		try {

			statement = db.compileStatement(textAnnotationQuery);
			if (statement != null) {
				statement.execute();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
			success = false;
			return success;
		} finally {
			// The database is closed only after the second statement; a failure of the first
			// returns false with it still open.
			db.close();
		}

		return true;
	}

	/**
	 * Drops the first character of a color containing '#' unless isedited is true, then updates
	 * metadata, date, mode and status of the row matched by server id, user and book, marking it
	 * unsynced. Returns rows changed, or -1.
	 */
	public long updatePenMarkers(PentoolVO pentoolVO, long userid, long BookId, boolean isedited) {

		if (!isedited && pentoolVO != null && pentoolVO.getColor() != null && pentoolVO.getColor().contains("#")) {
			pentoolVO.setColor(pentoolVO.getColor().substring(1));
		}
		long aLong = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues value = new ContentValues();

			value.put("metadata", pentoolVO.getpentoolData());
			value.put("createdOn", pentoolVO.getDateTime());
			value.put("id", pentoolVO.getUGCID());

			value.put("isSynced", 0);
			value.put("mode", pentoolVO.getMode());
			value.put("status", getSyncStatus(pentoolVO.getMode()));

			aLong = db.updateWithOnConflict("UGCData", value, "id=? AND UserID=? AND bookID=?", new String[] {
					String.valueOf(pentoolVO.getUGCID()), String.valueOf(userid), String.valueOf(BookId) }, SQLiteDatabase.CONFLICT_IGNORE);

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			db.close();
		}
		return aLong;
	}

	/**
	 * To update penmarkers doneClicked variable if writingpad shown
	 * 
	 * @param UserID
	 * @param folioID
	 * @param bookID
	 * @return
	 */
	public boolean updatePenmarks(long UserID, String folioID, long bookID) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean success = false;
		try {
			// Sets doneClicked on every row of the user in that folio and book, whatever its type;
			// getNonSyncedPenCollections then leaves them out.
			db.execSQL("UPDATE UGCData SET doneClicked=1 WHERE UserID"
					+ "=" + UserID + " AND folioID=? AND bookID="
					+ bookID, new Object[] { folioID });
			success = true;

		} catch (Exception ex) {
		}

		return success;
	}

	/**
	 * Deletes the ActivityScorm row with this SCORM id; errors give false.
	 */
	public boolean updateScormData(long scormActivityID) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean success = false;
		try {
			db.execSQL("DELETE from ActivityScorm where scormId = " + scormActivityID + ";");
			success = true;
		} catch (Exception ex) {
		}
		return success;
	}

	/**
	 * Stores the server id and sync time on the row with this local id and marks it synced.
	 * Returns rows changed, or -1 on error.
	 */
	public long updateServerIDForUGCData(String oldUGCID, String localId, String newUGCID, String syncTime) {
		long aLong = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues value = new ContentValues();

			value.put("id", newUGCID);
			value.put("lastSyncedOn", syncTime);
			value.put("isSynced", 1);

			aLong = db.updateWithOnConflict("UGCData", value, "localId=?", new String[] { localId },
					SQLiteDatabase.CONFLICT_IGNORE);

		} catch (Exception e) {
			return -1;
		}
		return aLong;
	}

	

	/**
	 * Updating text Annotation
	 * 
	 * @param textAnnotationVO
	 * @param userid
	 * @return
	 */
	public long updateTextAnnotationData(ScalableEditText textAnnotationVO, long userid) {
		// Rewrites the type 7 row matched by user and local id with the layout
		// insertTextAnnotation uses, marking it unsynced. Returns rows changed, or -1 on error.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long aLong = -1;

		try {
			ContentValues value = new ContentValues();

			value.put("id", textAnnotationVO.getUGCID());
			value.put("type", Integer.parseInt("7"));
			value.put("pageId", Integer.valueOf(textAnnotationVO.getPageID()));
			value.put("folioID", textAnnotationVO.getFolioID());
			value.put("createdOn", textAnnotationVO.getDateTime());
			value.put("isSynced", 0);
			value.put("mode", textAnnotationVO.getMode());
			value.put("UserID", userid);
			value.put("status", getSyncStatus(textAnnotationVO.getMode()));

			/** adding metadata **/
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("createdOn", textAnnotationVO.getDateTime());
				jsonObject.put("ChapterName",
						textAnnotationVO.getChapterName());
				jsonObject.put("ChapterId",
						textAnnotationVO.getChapterId());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			value.put("metadata", Utils.escapeString(jsonObject.toString()));

			/** Adding UGCDATA **/
			JSONObject noteObject = new JSONObject();
			noteObject.put("textAnnotationFrame", textAnnotationVO.getAnnotationFrame());
			noteObject.put("fontName", textAnnotationVO.getFontName());
			noteObject.put("Text", textAnnotationVO.getmEnteredText());
			noteObject.put("text_color", textAnnotationVO.getEdittextTextColor());
			noteObject.put("background_color", textAnnotationVO.getEdittextBackgroundColor());
			noteObject.put("text_alignment", textAnnotationVO.getCustomTextAlignment().toString());

			value.put("ugcData", Utils.escapeString(noteObject.toString()));

			value.put("lastSyncedOn", "");
			value.put("actionTaken", textAnnotationVO.getActionTakenStatus());

			aLong = db.updateWithOnConflict("UGCData", value, "UserID=? AND localId=?",
					new String[] { userid+"", textAnnotationVO.getLocalID()+""}, SQLiteDatabase.CONFLICT_IGNORE);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return aLong;
	}


    /**
     * Like updateUGCDataFromServer, but a local row must match server id, local id and type
     * together. isSynced and sharedDataSyncStatus are copied from the response, and a new row
     * stores the response status as given. Each record has its own try; the result is true if any
     * record was applied.
     */
    public boolean updateUGCDataFromOldDb(final long userId, ArrayList<UGCFetchResponseObject> arrUGC, final long bookId)
    {
        String status;
        int UGCID;
        int id;
        int type;

        boolean bool_issubmit = false;

        boolean isUpdated = false;
        for (UGCFetchResponseObject ugcResponse : arrUGC)
        {
            try
            {
                status = ugcResponse.getStatus();
                UGCID = Integer.parseInt(ugcResponse.getUGCID());
                id = Integer.parseInt(ugcResponse.getLocalID());
                type = Integer.parseInt(ugcResponse.getType());

                // check if UGC is already present into database or not
                boolean isPresent = hasRows("SELECT * FROM UGCData WHERE UserID=" + userId + " AND id" + "=" + UGCID + " AND localId" + "=" + id
                        + " AND type" + "=" + type);

                SQLiteDatabase database = this.dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                String whereClause = null;
                String[] whereArgs = null;

                if (status.equalsIgnoreCase("NEW") || status.equalsIgnoreCase("UPDATE"))
                {
                    if (ugcResponse.getType().equalsIgnoreCase("3"))
                    {
                        bool_issubmit = ugcResponse.issubmited();

                        contentValues.put("createdbyme", 1);
                        contentValues.put("isPentool", 1);
                        contentValues.put("issubmit", bool_issubmit ? 1 : 0);
                    }

                    if (ugcResponse.getType().equalsIgnoreCase("5"))
                    {
                        contentValues.put("userinput", ugcResponse.getUGCData());
                        // For type 5 rows the response's sync flag is written here and again below
                        // for every type.
                        contentValues.put("isSynced", ugcResponse.isSynced());
                        contentValues.put("issubmit", ugcResponse.issubmited() ? 1 : 0);

                    }

                    contentValues.put("type", Integer.parseInt(ugcResponse.getType()));

                    if (!ugcResponse.getPageID().isEmpty())
                    {
                        contentValues.put("pageId", ugcResponse.getPageID());
                    }
                    int important = 0;
                    important = ugcResponse.getImportant().equals("Y") ? 1 : 0;
                    contentValues.put("important", important);
                    contentValues.put("id", ugcResponse.getUGCID());
                    contentValues.put("bookID", bookId);
                    contentValues.put("createdOn", ugcResponse.getCreatedOn());
                    if (!ugcResponse.getPageID().isEmpty())
                    {
                        contentValues.put("pageId", Integer.parseInt(ugcResponse.getPageID()));
                    }
                    contentValues.put("folioID", ugcResponse.getFolioID());
                    String ugcData = ugcResponse.getUGCData();
                    if (!TextUtils.isEmpty(ugcData))
                    {
                        ugcData = URLDecoder.decode(ugcData, "UTF-8");
                        if (ugcData.length() > 0)
                        {
                            contentValues.put("ugcData", Utils.escapeString(ugcData));
                        }
                    }
                    contentValues.put("isSynced", ugcResponse.isSynced());
                    contentValues.put("lastSyncedOn", ugcResponse.getTimestamp());

                    String metadata = ugcResponse.getMetaData();
                    if (metadata != null && metadata.length() > 0)
                    {
                        metadata = URLDecoder.decode(metadata, "UTF-8");
                        if (ugcResponse.getType().equalsIgnoreCase("5"))
                        {
                            // for userinput ugcs link id is directly saved as metadata
                            contentValues.put("linkID", Utils.escapeString(metadata));
                        }
                        else
                        {
                            JSONObject json = new JSONObject(metadata);
                            if (json.has("createdOn"))
                            {
                                contentValues.put("createdOn", json.getString("createdOn"));
                            }
                            if (ugcResponse.getType().equalsIgnoreCase("4"))
                            {
                                json = new JSONObject(metadata);
                                // The bookmark chapter name is the text before the first comma,
                                // e.g. "Unit 2, Lesson 1" gives "Unit 2".
                                contentValues.put("bookmarkChapterName", json.getString("ChapterName").split(",")[0]);
                                contentValues.put("bookmarkChapterID", json.getString("ChapterId"));
                            }
                            contentValues.put("metadata", Utils.escapeString(metadata));
                        }
                    }
                    whereClause = "id=? AND UserID=?";
                    whereArgs = new String[2];
                    whereArgs[0] = UGCID + "";
                    whereArgs[1] = userId + "";
                }

                if (isPresent)
                {
                    if (status.equalsIgnoreCase("DELETE"))
                    {
                        // The delete matches by server id alone, of any user.
                        database.execSQL("DELETE FROM UGCData WHERE id=" + UGCID);
                    }
                    else
                    {
                        contentValues.put("mode", "M");
                        contentValues.put("status", getSyncStatus("M"));

                        database.updateWithOnConflict("UGCData", contentValues, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }
                else
                {
                    if (!status.equalsIgnoreCase("DELETE"))
                    {
                        contentValues.put("status", status);
                        contentValues.put("UserID", userId);
                        contentValues.put("id", UGCID);
                        contentValues.put("mode", "N");
                        contentValues.put("actionTaken", "Y");
                        if (ugcResponse.getType().toString().equalsIgnoreCase("2"))
                        {
                            contentValues.put("createdBy", ugcResponse.getMcreatedBy().toString());
                        }

                        contentValues.put("sharedWith", ugcResponse.sharedWith());
                        contentValues.put("sharedDataSyncStatus", ugcResponse.isSynced());
                        try
                        {
                            database.insertWithOnConflict("UGCData", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                isUpdated = true;

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return isUpdated;
    }


    /**
     * Applies server content records one at a time. A row present for the user with this id is
     * updated as mode M or, for DELETE, removed; a missing one is inserted as mode N with
     * actionTaken "Y", the user as creator and an empty share list. All rows are stored as synced.
     * The result is true if any record was applied.
     */
    public boolean updateUGCDataFromServer(UserVO userVO, ArrayList<UGCFetchResponseObject> arrUGC, long bookID)
    {
        int UGCID;
        String status;

        boolean bool_issubmit = false;

        boolean isUpdated = false;
        for (UGCFetchResponseObject ugcResponse : arrUGC)
        {
            try
            {
                status = ugcResponse.getStatus();
                UGCID = Integer.parseInt(ugcResponse.getUGCID());

                boolean isPresent =
                        hasRows("SELECT * FROM UGCData WHERE UserID=" + userVO.getUserID() +
                                " AND " + "id" + "=" + UGCID);

                SQLiteDatabase database = dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();

                String whereClause = null;
                String[] whereArgs = null;

                if (status.equalsIgnoreCase("NEW") || status.equalsIgnoreCase("UPDATE"))
                {
                    if (ugcResponse.getType().equals("3"))
                    {
                        bool_issubmit = ugcResponse.issubmited();

                        contentValues.put("createdbyme", 1);
                        contentValues.put("isPentool", 1);
                        contentValues.put("issubmit", bool_issubmit ? 1 : 0);
                    }

                    if (ugcResponse.getType().equalsIgnoreCase("5"))
                    {
                        contentValues.put("userinput", ugcResponse.getUGCData());
                        contentValues.put("isSynced", 1);
                    }

                    contentValues.put("type", Integer.parseInt(ugcResponse.getType()));

                    // Type 6 tool marks are stored with isPentool false, matching what
                    // addPenMarkers writes.
                    if (ugcResponse.getType().equalsIgnoreCase("6"))
                    {
                        contentValues.put("isPentool", false);

                    }

                    if (!ugcResponse.getPageID().isEmpty())
                    {
                        contentValues.put("pageId", ugcResponse.getPageID());
                    }
                    int important = 0;
                    important = ugcResponse.getImportant().equals("Y") ? 1 : 0;
                    contentValues.put("important", important);
                    contentValues.put("id", ugcResponse.getUGCID());
                    contentValues.put("bookID", bookID);
                    contentValues.put("createdOn", ugcResponse.getCreatedOn());
                    if (!ugcResponse.getPageID().isEmpty())
                    {
                        contentValues.put("pageId", Integer.parseInt(ugcResponse.getPageID()));
                    }
                    contentValues.put("folioID", ugcResponse.getFolioID());
                    String ugcData = ugcResponse.getUGCData();
                    try
                    {
                        if (!TextUtils.isEmpty(ugcData))
                        {
                            ugcData = URLDecoder.decode(ugcData, "UTF-8");
                            if (ugcData.length() > 0)
                            {
                                contentValues.put("ugcData", Utils.escapeString(ugcData));
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        contentValues.put("ugcData", Utils.escapeString("<"));
                    }
                    contentValues.put("isSynced", 1);

                    contentValues.put("lastSyncedOn", ugcResponse.getTimestamp());

                    String metadata = ugcResponse.getMetaData();

                    if (metadata != null && metadata.length() > 0)
                    {
                        metadata = URLDecoder.decode(metadata, "UTF-8");
                        if (ugcResponse.getType().equalsIgnoreCase("5"))
                        {
                            JSONObject json = null;
                            try
                            {
                                json = new JSONObject(metadata);

                                boolean review;
                                if (json.has("Review"))
                                {
                                    try
                                    {
                                        // Review is read as an integer first and, failing that, as
                                        // a boolean, so both 1 and true count.
                                        review = json.getInt("Review") == 1 ? true : false;

                                    }
                                    catch (Exception e)
                                    {
                                        review = json.optBoolean("Review");
                                    }
                                }
                                else
                                {
                                    review = false;

                                }

                                // A submitted answer under review is kept unsubmitted locally
                                // (issubmit 0); e.g. issubmited true with Review 1 stores 0, with
                                // Review 0 stores 1.
                                if (ugcResponse.issubmited())
                                {
                                    if (review)
                                    {
                                        contentValues.put("issubmit", 0);
                                    }
                                    else
                                        contentValues.put("issubmit", 1);
                                }
                                else
                                {
                                    contentValues.put("issubmit", 0);
                                }
                                if (json.has("LinkID"))
                                {
                                    try
                                    {
                                        // A numeric LinkID is stored in the linkID column and
                                        // rewritten into metadata as a number.
                                        int linkId = Integer.parseInt(json.getString("LinkID"));

                                        contentValues.put("linkID", linkId);
                                        json.put("LinkID", linkId);
                                        metadata = json.toString();
                                    }
                                    catch (Exception e)
                                    {
                                        // LinkID is not a number; keep the metadata as it is
                                        e.printStackTrace();
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();

                                // metadata is not JSON, so it holds the link id itself
                                json = new JSONObject();
                                // Metadata that is neither JSON nor an integer throws here, and
                                // the whole record is skipped by the outer catch.
                                json.put("LinkID", Integer.parseInt(metadata));
                                contentValues.put("linkID", Integer.parseInt(metadata));
                                metadata = json.toString();
                            }

                            // The type key marks a math view answer, the same key
                            // manupulateFIBToDB writes.
                            if (json.has("type"))
                            {
                                contentValues.put("isMathView", 1);
                            }
                            else
                            {
                                contentValues.put("isMathView", 0);
                            }
                            contentValues.put("metadata", Utils.escapeString(metadata));
                        }
                        else
                        {
                            JSONObject json = new JSONObject(metadata);
                            if (json.has("createdOn"))
                            {
                                contentValues.put("createdOn", json.getString("createdOn"));
                            }
                            if (ugcResponse.getType().equalsIgnoreCase("4"))
                            {
                                json = new JSONObject(metadata);
                                // The bookmark chapter name is the text before the first comma.
                                String[] arrChapterName = json.getString("ChapterName").split(",");
                                String chapterName = null;
                                try
                                {
                                    chapterName = arrChapterName[0];
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    continue;
                                }
                                contentValues.put("bookmarkChapterName", chapterName);
                                if (json.has("ChapterId"))
                                {
                                    contentValues.put("bookmarkChapterID", json.getString("ChapterId"));
                                }
                            }
                            contentValues.put("metadata", Utils.escapeString(metadata));
                        }

                    }
                    whereClause = "id=? AND UserID=?";
                    whereArgs = new String[2];

                    whereArgs[0] = UGCID + "";
                    whereArgs[1] = userVO.getUserID() + "";
                }

                if (isPresent)
                {
                    if (status.equalsIgnoreCase("DELETE"))
                    {
                        // The delete matches by server id alone, of any user.
                        database.execSQL("DELETE FROM UGCData WHERE id=" + UGCID);

                    }
                    else
                    {
                        contentValues.put("mode", "M");
                        contentValues.put("status", getSyncStatus("M"));

                        database.updateWithOnConflict("UGCData", contentValues, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }
                else
                {
                    if (!status.equalsIgnoreCase("DELETE"))
                    {
                        contentValues.put("status", getSyncStatus("N"));
                        contentValues.put("UserID", userVO.getUserID());
                        contentValues.put("id", UGCID);
                        contentValues.put("mode", "N");
                        contentValues.put("actionTaken", "Y");
                        contentValues.put("createdBy", createdByUserIDJsonData(userVO));
                        contentValues.put("sharedWith", "");
                        contentValues.put("sharedDataSyncStatus", 1);

                        database.insertWithOnConflict("UGCData", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }

                isUpdated = true;

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return isUpdated;
    }

    /**
     * Sets issubmitted and the timestamp on the user's mapping row for the book; the database is
     * closed in finally.
     */
    public boolean updateUerAndBookMappingIsSubmitted(int issubmitted, long bookID, long userID, String timestamp)
    {

        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        try
        {
            database.execSQL("UPDATE " + "UsersAndBooksMapping" + " SET " + "issubmitted" + " = " + issubmitted
                    + "," + "timestamp" + " = ? WHERE " + "UserID" + " = " + userID + " AND "
                    + "BookId" + " = " + bookID, new Object[]{String.valueOf(timestamp)});
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            database.close();

        }
        return true;

    }

    /**
     * Rewrites the user's fields and sets IsLogin to 1; the password is encrypted again with
     * EnCryptPassword. String.valueOf stores a null field as the text "null". The helper is closed
     * in finally.
     */
    public boolean updateUser(long userId, IUser user)
    {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        try
        {
            database.execSQL("UPDATE Users SET FirstName = ?, LastName = ?, EMail = ?, UserName = ?, Password = ?, RoleName = ?, "
                    + "ClientID = ?, ColorCode = ?, LogoURL = ?, ProfilePic = ?, Token = ?, clientAuth = ?, IsLogin = 1 WHERE UserID = " + userId,
                    new Object[]{String.valueOf(user.getFirstName()), String.valueOf(user.getLastName()),
                            String.valueOf(user.getEMail()), String.valueOf(user.getUserName()),
                            String.valueOf(com.rentalio.commons.utils.Utils.EnCryptPassword(user.getPassword(), Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB)),
                            String.valueOf(user.getRoleName()), String.valueOf(user.getClientID()),
                            String.valueOf(user.getColor()), String.valueOf(user.getLogoUrl()),
                            String.valueOf(user.getProfilePic()), String.valueOf(user.getToken()),
                            String.valueOf(user.getClientAuth())});
            return true;
        }
        catch (Exception e)
        {

            return false;
        }
        finally
        {
            dbHelper.close();
        }
    }

    /**
     * Deletes the analytics row of the user and book; errors are swallowed.
     */
    public void deleteAnalyticsData(long bookID, long userID)
    {
        SQLiteDatabase database = null;
        try
        {
            String[] whereArgs =
                    {"" + userID, "" + bookID};

            database = dbHelper.getWritableDatabase();
            database.delete("ANALYTICS", "UserID=? AND bookID=?", whereArgs);
        }
        catch (Exception e)
        {
        }
        finally
        {
            database.close();
        }
    }

    /**
     * Returns the newest lastSyncedOn of the user's rows for the book, or "" when none is stored.
     * Values that DATETIME cannot read give NULL, which sorts last in descending order.
     */
    public String getLastSyncedDateTime(long userID, long bookID)
    {
        String lastSyncedEncodedDateTime = "";
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        Cursor cursor = null;

        try
        {
            cursor = database.rawQuery("SELECT lastSyncedOn FROM UGCData WHERE UserID = " + userID + " AND BookId = " + bookID
                    + " ORDER BY DATETIME(lastSyncedOn) DESC LIMIT 1", null);
            String lastSyncedOn = null;
            if (cursor.moveToFirst())
            {
                lastSyncedOn = cursor.getString(cursor.getColumnIndex("lastSyncedOn"));
            }
            if ((lastSyncedOn != null) && (lastSyncedOn.length() > 0))
            {
                lastSyncedEncodedDateTime = lastSyncedOn;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return lastSyncedEncodedDateTime;
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return lastSyncedEncodedDateTime;
    }

    /**
     * An action of "y" in either case sets actionTaken to the text as given, e.g. "Y" stores 'Y';
     * "r" deletes the user's row with that server id. Returns true when the statement ran.
     */
    public boolean updateActionTakenForHighlights(long noteID, String action, long userID, long bookID)
    {
        String actionTaken = "";
        String query = "";

        if (action.equalsIgnoreCase("y"))
        {
            actionTaken = "'" + action + "'";
        }

        if (action.equalsIgnoreCase("y"))
        {
            query = " UPDATE UGCData" + " SET actionTaken=" + actionTaken + " WHERE id= " + noteID + " AND bookID= " + bookID + " AND UserID= " + userID + ";";

        }

        else if (action.equalsIgnoreCase("r"))
        {
            // rejected highlights are deleted
            query = "DELETE FROM UGCData WHERE UserID=" + userID + " AND id = " + noteID + ";";

        }
        try
        {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            SQLiteStatement insertForUgcData = null;
            insertForUgcData = database.compileStatement(query);
            if (insertForUgcData != null)
            {

                insertForUgcData.execute();
            }
            return true;
        }
        catch (SQLiteException e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds the creator JSON with id, first and last name, and the display name under userName;
     * "[]" is returned if building fails.
     */
    public static String createdByUserIDJsonData(UserVO uservo)
    {
        String createdByUserIDJsonData = "[]";
        try
        {
            JSONObject object = new JSONObject();
            object.put("id", uservo.getUserID());
            object.put("firstName", uservo.getFirstName());
            object.put("lastName", uservo.getLastName());
            object.put("userName", uservo.getDisplayName());
            createdByUserIDJsonData = object.toString();
        }
        catch (Exception e)
        {

        }
        return createdByUserIDJsonData;
    }


    /**
     * Re-emits the id, firstName, lastName and userName fields of a creator JSON; a missing field
     * or input that is not JSON gives "".
     */
    public static String createdByUserIDJsonDataN(String value)
    {
        String createdByUserIDJsonData = "";
        try
        {
            JSONObject object = new JSONObject(value);

            object.put("id", object.get("id"));
            object.put("firstName", object.get("firstName"));
            object.put("lastName", object.get("lastName"));
            object.put("userName", object.get("userName"));
            createdByUserIDJsonData = object.toString();
        }
        catch (Exception e)
        {

        }
        return createdByUserIDJsonData;
    }

    /**
     * Builds the creator JSON from the highlight's creator; a null creator throws inside the try
     * and gives "[]".
     */
    public static String getCreatedByUserJsonData(HighlightVO highlightVO)
    {
        String createdByUserIDJsonData = "[]";
        try
        {
            JSONObject object = new JSONObject();
            object.put("id", highlightVO.getCreatedByUserVO().getUserID());
            object.put("firstName", highlightVO.getCreatedByUserVO().getFirstName());
            object.put("lastName", highlightVO.getCreatedByUserVO().getLastName());
            object.put("userName", highlightVO.getCreatedByUserVO().getUserName());

            createdByUserIDJsonData = object.toString();
        }
        catch (Exception e)
        {
        }
        return createdByUserIDJsonData;
    }

    /**
     * Returns the stored analytics text for the user and book, or "" when absent or on error.
     */
    public String getAnalytics(long userID, long bookID)
    {
        {
            SQLiteDatabase database = this.dbHelper.getReadableDatabase();
            String query = "SELECT * FROM ANALYTICS WHERE UserID=" + userID + " AND bookID=" + bookID;
            try
            {
                Cursor cursor = database.rawQuery(query, null);
                if (cursor.moveToFirst())
                {
                    return cursor.getString(cursor.getColumnIndex("analyticdata"));
                }
            }
            catch (Exception e)
            {
            }
        }
        return "";
    }

    /**
     * Returns every FurthestPage row whose IsSynced is the text false, as insertFurthestPage
     * stores the caller's text, each as a map of text values.
     */
    public List<HashMap<String, String>> getLocalFurthestPageToSync()
    {
        List<HashMap<String, String>> list = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery("SELECT * FROM FurthestPage Where IsSynced=\"false\"", null);

            if (cursor.moveToFirst())
            {
                do
                {
                    HashMap<String, String> tempMap = new HashMap<>();
                    tempMap.put("CFIIndex", cursor.getString(cursor.getColumnIndex("CFIIndex")));
                    tempMap.put("FolioId", cursor.getString(cursor.getColumnIndex("FolioId")));
                    tempMap.put("LocationString", cursor.getString(cursor.getColumnIndex("LocationString")));
                    tempMap.put("PageId", cursor.getString(cursor.getColumnIndex("PageId")));
                    tempMap.put("BookId", cursor.getString(cursor.getColumnIndex("BookId")));
                    tempMap.put("PageIndex", cursor.getString(cursor.getColumnIndex("PageIndex")));
                    tempMap.put("BookType", cursor.getString(cursor.getColumnIndex("BookType")));
                    list.add(tempMap);

                }
                while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
                // The database is closed only when a cursor was obtained.
                database.close();

            }
        }
        return list;
    }








	/**
	 * Applies one teacher annotation. NEW or UPDATE build values, with type 3 stored as a
	 * submitted pen mark. A row present for the user and id is updated as mode M or, for DELETE,
	 * removed by id; a missing one is inserted as mode N with the user as creator and an empty
	 * share list. Returns the row id or count, or -1.
	 */
	private long saveUgcData(long userID, FetchTeacherAnnotationVO vo, long bookID)
	{
		long l = -1;
		UserVO user = new UserVO();
		user.setUserID(userID);
		try
		{
			String status = vo.getStatus();
			int id = Integer.parseInt(vo.getUGCID());
			String where = null;
			String[] wherearg= null;
			boolean varAlreadyExist = hasRows("SELECT * FROM UGCData WHERE UserID="+user.getUserID()+" AND id="+id);
			String sql;
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			if(status.equalsIgnoreCase("NEW") || status.equalsIgnoreCase("UPDATE"))
			{
				if(vo.getType().equals("3"))
				{
					values.put("createdbyme", 1);
					values.put("isPentool", 1);
					values.put("issubmit", 1);
				}

				values.put("type", Integer.parseInt(vo.getType()));
				if(!vo.getPageID().isEmpty())
					values.put("pageId", vo.getPageID());
				values.put("important", vo.getImportant().equals("Y")?1:0);
				values.put("id",vo.getUGCID());
				values.put("bookID",bookID);
				// The record's time stamp is the creation time unless the metadata carries
				// createdOn.
				values.put("createdOn",vo.getTimestamp());
				if(!vo.getPageID().isEmpty())
					values.put("pageId",Integer.parseInt(vo.getPageID()));
				values.put("folioID",vo.getFolioID());
				String data = vo.getUGCData();
				if(!TextUtils.isEmpty(data)) {
					data = URLDecoder.decode(data, "UTF-8");
					if(data.length() > 0) {
						values.put("ugcData", Utils.escapeString(data));
					}
				}
				values.put("isSynced",1);
				values.put("lastSyncedOn",vo.getTimestamp());
				String metaData = vo.getMetaData();

				if(metaData != null && metaData.length() > 0) {
					metaData = URLDecoder.decode(metaData, "UTF-8");
					JSONObject meta = new JSONObject(metaData);
					if(meta.has("createdOn")) {
						values.put("createdOn", meta.getString("createdOn"));
					}
					values.put("metadata", Utils.escapeString(metaData.toString()));
				}
				where = "id=? AND UserID=?";
				wherearg = new String[] { (id+""), (user.getUserID()+"") };
			}
			if(varAlreadyExist)
			{
				if(!status.equalsIgnoreCase("DELETE")){
					values.put("mode","M");
					values.put("status",getSyncStatus("M"));
					l =  db.updateWithOnConflict("UGCData", values, where, wherearg, SQLiteDatabase.CONFLICT_IGNORE);
				}
				else{
					sql = "DELETE FROM UGCData WHERE id="+id;
					db.execSQL(sql);
				}

			}
			else
			{
				if(!status.equalsIgnoreCase("DELETE"))
				{


					values.put("status",getSyncStatus("N"));
					values.put("UserID", user.getUserID());
					values.put("id",id);
					values.put("mode", "N");
					values.put("actionTaken", "Y");


					/*update for createdBy*/
					values.put("createdBy", createdByUserIDJsonData(user));

					/*update for sharedWith*/
					values.put("sharedWith", "");

					values.put("sharedDataSyncStatus", 1);

					l = db.insertWithOnConflict("UGCData", null, values, SQLiteDatabase.CONFLICT_IGNORE);
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return l;


	}


	/**
	 * Reads the user's live bookmarks with one chapter name, appends each one also to
	 * bookmarkList, and returns them sorted by page id. The shared list keeps query order.
	 */
	private  ArrayList<BookMarkVO> loadTextAnnotationBookmarks(ArrayList<BookMarkVO> bookmarkList ,String chapterName , long userId , long bookId)
	{
		ArrayList<BookMarkVO> bookMarkVOList = new ArrayList<BookMarkVO>();
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String sqlQuery = "SELECT * FROM ugcData WHERE UserID=" + userId + " AND bookID="+bookId+" AND bookmarkChapterName= ? AND type=4 AND mode != 'D'";
			cursor = db.rawQuery(sqlQuery, new String[] { String.valueOf(chapterName) });
			if(cursor.moveToFirst()) {
				do {
					BookMarkVO bookVO = new BookMarkVO();

					bookVO.setBookmarkTitle(Utils.unescapeString(cursor.getString(cursor.getColumnIndex("ugcData"))));
					bookVO.setBookmarkPageID(cursor.getInt(cursor.getColumnIndex("pageId")));
					bookVO.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
					bookVO.setDateTime(cursor.getString(cursor.getColumnIndex("createdOn")));
					bookVO.setChapterID(cursor.getInt(cursor.getColumnIndex("bookmarkChapterID")));

					try
					{
						// A server id that does not parse as an integer gives UGCID 0.
						bookVO.setUGCID(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
					}
					catch(Exception e)
					{
						bookVO.setUGCID(0);
					}
					bookVO.setLocalID(cursor.getInt(cursor.getColumnIndex("localId")));

					bookMarkVOList.add(bookVO);
					bookmarkList.add(bookVO);
				}
				while (cursor.moveToNext());
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(cursor != null)
				cursor.close();
		}

		// Sorted by bookmark page id ascending, e.g. pages 9, 2, 5 come out as 2, 5, 9.
		synchronized (this) {
			Collections.sort(bookMarkVOList, new Comparator<BookMarkVO>() {
				@Override
				public int compare(BookMarkVO o1, BookMarkVO o2) {
					return Integer.compare(o1.getBookmarkPageID(), o2.getBookmarkPageID());
				}
			});
		}

		return bookMarkVOList;
	}
	
	
	/**
	 * True when the user has any unsubmitted type 5 answer in the book other than "Select", synced
	 * or not.
	 */
	public boolean checkForActivitySubmitData(long userID, long bookID, boolean b)
	{
		boolean varAlreadyExist = false;
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM UGCData WHERE issubmit = 0  AND type = 5 AND UserID = "+userID+" AND BookId = "+bookID + " AND userinput != 'Select' ";

			SQLiteDatabase db = dbHelper.getReadableDatabase();

			cursor = db.rawQuery(sql, null);
			if(cursor.moveToFirst())
			{
				do{

					varAlreadyExist = true;

				}while (cursor.moveToNext());
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}finally {
			if(cursor != null && !cursor.isClosed())
				cursor.close();
		}
		
		return varAlreadyExist;
	}

	/**
	 * Returns "" for a null object, a null key or a missing key, so callers get text even without
	 * metadata.
	 */
	private String getJsonString(JSONObject jsonObject, String key) throws JSONException {
		if(jsonObject != null && key != null && jsonObject.has(key))
			return jsonObject.getString(key);

		return "";
	}

	/**
	 * Serialises the highlight's comments as a JSON array of UserID, DisplayName, Text and Date,
	 * the keys prepareHighlight and prepareHighlightUGC read back; "[]" on error.
	 */
	private String commentsToJson(HighlightVO hightlightVO){
		String jsonData = "[]";
		try {
			JSONArray jsonArray = new JSONArray();

			for (CommentsVO commentsVO : hightlightVO.getCommentVos()) {
				JSONObject object = new JSONObject();
				object.put("UserID", commentsVO.getUserID());

				object.put("DisplayName", commentsVO.getDisplayName());

				object.put("Text", commentsVO.getCommentData());

				object.put("Date", commentsVO.getDateTime());

				jsonArray.put(object);
			}

			jsonData = jsonArray.toString();

		} catch (Exception e){
			e.printStackTrace();
		}
		return jsonData;
	}

	/**
	 * Wraps the ids as {"receivers":[{"id":...}]}, the layout the highlight readers parse.
	 */
	private String receiversToJson(ArrayList<Integer> receiverLIst){

		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();

			JSONObject object = null;
			for (Integer data : receiverLIst) {
				object = new JSONObject();
				object.put("id", data.intValue());

				jsonArray.put(object);

			}

			jsonObject.put("receivers", jsonArray);

		} catch (Exception e){
		}
		return jsonObject.toString();
	}

	/**
	 * Returns texts of minNoOfCharacterToBeSearched characters or fewer unchanged. Otherwise joins
	 * up to snippetlength characters before the first case-insensitive match, the search term as
	 * typed, and up to snippetlength after it. E.g. with 10 and "cat" matched at index 30 of a
	 * 60-character text: characters 20 to 29, "cat", then 33 to 42.
	 */
	private String extractSnippet(String key ,String searchTerm ,  int snippetlength ,  int minNoOfCharacterToBeSearched){

		String snippet = key;
		if(snippet.length() > minNoOfCharacterToBeSearched){
			int searchIndex = snippet.toLowerCase().indexOf(searchTerm.toLowerCase());
			String snippetBefore = searchIndex != -1 ? (searchIndex > snippetlength ? snippet.substring(snippet.toLowerCase().indexOf(searchTerm.toLowerCase())-snippetlength, searchIndex) :snippet.substring(0, searchIndex) ) : "";
			String snippetAfter = snippet.substring(snippet.toLowerCase().indexOf(searchTerm.toLowerCase())+searchTerm.length());
			snippetAfter = snippetAfter.length() > snippetlength ? snippetAfter.substring(0, snippetlength) : snippetAfter;

			snippet = snippetBefore+searchTerm+snippetAfter;
		}
		return snippet;
	}



	/**
	 * Compares ignoring case with DEFAULT, EPUB and FIXED_EPUB_IMAGE; any other text gives
	 * DEFAULT.
	 */
	private BOOK_TYPE parseBookType(String epub) {
		if(epub.equalsIgnoreCase(BOOK_TYPE.DEFAULT.toString()))
			return BOOK_TYPE.DEFAULT;

		if(epub.equalsIgnoreCase(BOOK_TYPE.EPUB.toString()))
			return BOOK_TYPE.EPUB;

		if(epub.equalsIgnoreCase(BOOK_TYPE.FIXED_EPUB_IMAGE.toString()))
			return BOOK_TYPE.FIXED_EPUB_IMAGE;

		return BOOK_TYPE.DEFAULT;
	}

	/**
	 * Builds one ScalableEditText per row with the manager's context; a row that fails partway is
	 * still added with what was set.
	 */
	private ArrayList<ScalableEditText> readTextAnnotations(Cursor cursor) {

		ArrayList<ScalableEditText> list = new ArrayList<>();

		if(cursor.moveToFirst())
		{
			do
			{
				ScalableEditText edittextAttr = new ScalableEditText(context);

				try
				{

					edittextAttr.setLocalID(cursor.getInt(cursor.getColumnIndex("localId")));
					edittextAttr.setUgcID(cursor.getInt(cursor.getColumnIndex("id")));
					edittextAttr.setMode(cursor.getString(cursor.getColumnIndex("mode")));
					edittextAttr.setIsSynced((cursor.getInt(cursor.getColumnIndex("isSynced")) == 1) ? true : false);
					edittextAttr.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
					edittextAttr.setPageID(cursor.getInt(cursor.getColumnIndex("pageId")));
					edittextAttr.setActionTakenStatus(cursor.getString(cursor.getColumnIndex("actionTaken")));

					JSONObject metaData = null;
					String metaDataStringToParse = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("metadata")));

					// A null metadata becomes "[]", which the JSONObject parse rejects; the view
					// then has no date or chapter.
					metaDataStringToParse = metaDataStringToParse != null ?metaDataStringToParse : "[]";

					try {
						metaData = new JSONObject(metaDataStringToParse);

						if (metaData.length() > 0) {
							if (metaData.has("createdOn")) {
								edittextAttr.setDateTime(metaData.getString("createdOn"));
							}

							if (metaData.has("ChapterName")) {
								edittextAttr.setChapterName(metaData.getString("ChapterName"));
							}

							if (metaData.has("ChapterId")) {
								edittextAttr.setChapterId(metaData.getInt("ChapterId"));
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}

					if (!cursor.getString(cursor.getColumnIndex("ugcData")).isEmpty())
					{

						String userDataToParse = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("ugcData")));

						userDataToParse = userDataToParse != null ?userDataToParse : "[]";
						JSONObject object = new JSONObject(userDataToParse);

						if(object.length()>0)
						{

							edittextAttr.setAnnotationFrame(object.getJSONObject("textAnnotationFrame"));
							edittextAttr.setFontName(object.getString("fontName"));
							edittextAttr.setmEnteredText(object.getString("Text"));

							// Colors stored without a leading '#' get one, e.g. "FF0000" becomes
							// "#FF0000".
							if(object.getString("text_color").startsWith("#"))
								edittextAttr.setEdittextTextColor(object.getString("text_color"));
							else
								edittextAttr.setEdittextTextColor("#"+ object.getString("text_color"));

							if(object.getString("background_color").startsWith("#"))
								edittextAttr.setEdittextBackgroundColor(object.getString("background_color"));
							else
								edittextAttr.setEdittextBackgroundColor("#"+ object.getString("background_color"));

							// An alignment text matching none of the three names falls back to
							// LEFT_ALIGN.
							if(object.getString("text_alignment").equalsIgnoreCase(TextAlignment.LEFT_ALIGN.toString()))
								edittextAttr.setCustomTextAlignment(TextAlignment.LEFT_ALIGN);
							else if(object.getString("text_alignment").equalsIgnoreCase(TextAlignment.CENTRE_ALIGN.toString()))
								edittextAttr.setCustomTextAlignment(TextAlignment.CENTRE_ALIGN);
							else if(object.getString("text_alignment").equalsIgnoreCase(TextAlignment.RIGHT_ALIGN.toString()))
								edittextAttr.setCustomTextAlignment(TextAlignment.RIGHT_ALIGN);
							else
								edittextAttr.setCustomTextAlignment(TextAlignment.LEFT_ALIGN);
						}

					}
				}
				catch(Exception e){
					e.printStackTrace();
				}

				list.add(edittextAttr);
			}while(cursor.moveToNext());

		}
		return list;
	}

	/**
	 * Builds the VO from the metadata JSON through parsePentoolMetadata, then overlays column
	 * values. Any failure returns null.
	 */
	private PentoolVO readPentool(Cursor cursor) {

		PentoolVO pentoolVO = null;

		PentoolVO pentool = new PentoolVO();
		try {

			pentool = parsePentoolMetadata(Utils.unescapeString(cursor.getString(cursor.getColumnIndex("metadata"))));
			pentool.setLocalID(cursor.getInt(cursor.getColumnIndex("localId")));
			pentool.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
			pentool.setPageId(""+cursor.getInt(cursor.getColumnIndex("pageId")));
			pentool.setDateTime(cursor.getString(cursor.getColumnIndex("createdOn")));
			pentool.setUgcID(cursor.getInt(cursor.getColumnIndex("id")));
			pentool.setMode(cursor.getString(cursor.getColumnIndex("mode")));
			pentool.setIsSubmitted((cursor.getInt(cursor.getColumnIndex("createdbyme")) == 1));
			pentool.setmPentool((cursor.getInt(cursor.getColumnIndex("isPentool")) == 1));
			if(cursor.getInt(cursor.getColumnIndex("isSynced"))==1)
				pentool.setSyncStatus(true);
			else
				pentool.setSyncStatus(false);

			// The issubmit column decides the submitted flag in the end, overriding the value set
			// from createdbyme above.
			if(cursor.getInt(cursor.getColumnIndex("issubmit"))==1)
				pentool.setIsSubmitted(true);
			else
				pentool.setIsSubmitted(false);

			pentoolVO = pentool;
		}
		catch(Exception e){

		}
		return pentoolVO;
	}

	/**
	 * LineWidth, PathPoints and LineStyle are required, LineColor and toolData optional. All
	 * setters run after the reads, so a missing required key returns a PentoolVO with none of
	 * these set.
	 */
	private PentoolVO parsePentoolMetadata(String metaData) {
		PentoolVO room = new PentoolVO();
		try {
			JSONObject object = new JSONObject(metaData);
			int lineWidth = object.getInt("LineWidth");
			String color = object.optString("LineColor");
			JSONArray pathPoints = object.getJSONArray("PathPoints");
			int lineStyle = object.getInt("LineStyle");
			room.setmToolData(object.optString("toolData"));

			room.setColor(color);
			room.setThickness(lineWidth);
			room.setStyle(lineStyle);
			room.setPointarray(parsePathPoints(room, pathPoints));

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return room;
	}

	/**
	 * Reads x and y of each point as integers; the first bad point ends the loop and the points
	 * read so far are returned.
	 */
	private ArrayList<Point> parsePathPoints(PentoolVO room, JSONArray pathPoints) {
		ArrayList<Point> lineListArray = new ArrayList<>();
		try {
			for(int i=0; i<pathPoints.length(); i++) {
				JSONObject jsonObject = (JSONObject) pathPoints.get(i);
				Point point = new Point();
				point.x = jsonObject.getInt("x");
				point.y = jsonObject.getInt("y");
				lineListArray.add(point);
			}
		}
		catch (Exception e){

		}
		return lineListArray;
	}

	/**
	 * Applies a teacher record for a linked answer, finding the row by the LinkID in the metadata
	 * and the user. A present row is updated as mode M with issubmit 0, or deleted for DELETE; a
	 * missing one is inserted as mode N. Rows written here stay unsynced (isSynced 0).
	 */
	private long saveLinkedAnnotation(long userID, FetchTeacherAnnotationVO vo, long bookID)
	{
		long l = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		String where = null;
		String[] wherearg = null;

		JSONObject metaDataJson = null;

		String status = vo.getStatus();

		if(status.equalsIgnoreCase("NEW") || status.equalsIgnoreCase("UPDATE"))
		{
			values.put("folioID", vo.getFolioID());
			values.put("userinput", vo.getUGCData());
			values.put("ugcData", vo.getUGCData());
			values.put("dateTime", vo.getTimestamp());
			values.put("isSynced", 0);
			values.put("lastSyncedOn", vo.getTimestamp());
			// createdbyme is 1 only when the record's creator is this user.
			values.put("createdbyme",  userID == vo.getCreatedByID() ? 1 : 0);
			values.put("bookID", bookID);

			try {
				String metaData = vo.getMetaData();
				if(metaData != null && metaData.length() > 0) {
					metaData = URLDecoder.decode(metaData, "UTF-8");
					metaDataJson = new JSONObject(metaData);
				}

				// The link id is read from the decoded metadata; getJsonString gives "" when the
				// key is absent.
				values.put("linkID", getJsonString(metaDataJson, "LinkID"));
				if(metaDataJson.has("type"))
					values.put("isMathView", 1);
				else
					values.put("isMathView", 0);

			} catch (UnsupportedEncodingException e) {

			} catch (JSONException e) {
				e.printStackTrace();
			}


			try {
				wherearg = new String[] { getJsonString(metaDataJson, "LinkID"), (userID+"") };
			} catch (JSONException e) {
				e.printStackTrace();
			}
			where = "linkID=? AND UserID=?";
		}

		boolean isAvailable = false;
		Cursor existCursor = null;
		try {
			String existQuery = "SELECT * FROM UGCData WHERE UserID="+userID+" AND linkID=?";
			existCursor = db.rawQuery(existQuery, new String[] { getJsonString(metaDataJson, "LinkID") });
			isAvailable = existCursor != null && existCursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(existCursor != null && !existCursor.isClosed())
				existCursor.close();
		}
		if(isAvailable) {
			if(!vo.getStatus().equalsIgnoreCase("DELETE")) {
				values.put("mode", "M");
				values.put("issubmit", 0);
				l =  db.updateWithOnConflict("UGCData", values, where, wherearg, SQLiteDatabase.CONFLICT_IGNORE);
			}
			else {
				// For DELETE, where and wherearg were never set, so the row is matched here on the
				// link id and the user.
				try {
					db.delete("UGCData", "linkID=? AND UserID=?", new String[] { getJsonString(metaDataJson, "LinkID"), (userID+"") });
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		else
		{
			if(!vo.getStatus().equalsIgnoreCase("DELETE"))
			{
				values.put("UserID", userID);
				values.put("mode", "N");
				values.put("issubmit", 0);

				l = db.insertWithOnConflict("UGCData", null, values, SQLiteDatabase.CONFLICT_IGNORE);
			}
		}

		// The database is closed on every path that reaches the end.
		db.close();
		return l;
	}

	/**
	 * Returns the CFID text when a reading-time row exists for book, user and CFID, or ""
	 * otherwise; the helper is closed in finally.
	 */
	private String getCfid(long bookId, long userId, String cfid) {
		String result = "";

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "SELECT * FROM CFIDReadingTime WHERE BookID="+bookId+" AND UserID="+userId+" AND CFID= ?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(cfid) });

			if(cursor!= null && cursor.moveToFirst()){
				result = cursor.getString(cursor.getColumnIndex("CFID"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(cursor != null && !cursor.isClosed())
				cursor.close();
			dbHelper.close();
		}

		return result;
	}

	/**
	 * Parses the BookClassLIST JSON into UserClassVOs, copying only the keys present;
	 * lastPageFolio becomes the last page sync id. The book's existing list is cleared first and
	 * replaced only when at least one class was read.
	 */
	private void loadClassList(Cursor cursor, BookVO book) {
		try {
			String classListJson = cursor.getString(cursor.getColumnIndex("BookClassLIST"));
			classListJson = classListJson != null ? classListJson : "[]";
			JSONArray array = new JSONArray(classListJson);

			if(book.getClassList() !=  null) {
				book.getClassList().clear();
			}

			ArrayList<IClass> classes = new ArrayList<>();

			for (int i = 0; i < array.length(); i++) {
				UserClassVO classVO = new UserClassVO();

				if (array.getJSONObject(i).has("classID"))
					classVO.setID((array.getJSONObject(i).getString("classID")));

				if (array.getJSONObject(i).has("roleID")) {
					classVO.setRoleID(array.getJSONObject(i).getString("roleID"));
				}

				if (array.getJSONObject(i).has("roleName"))
					classVO.setRoleName((array.getJSONObject(i).getString("roleName")));

				if (array.getJSONObject(i).has("lastPageFolio"))
					classVO.setLastPageSyncID((array.getJSONObject(i).getString("lastPageFolio")));

				if (array.getJSONObject(i).has("suspendData"))
					classVO.setSuspendData((array.getJSONObject(i).getString("suspendData")));

				classes.add(classVO);
			}

			if (classes.size() > 0) {
				book.setClassList(classes);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Returns the StartTime text of the CFID's reading-time row, or "" when absent or on error.
	 */
	private String getCfidStartTime(long bookId, long userId, String cfid) {
		String result = "";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "SELECT StartTime FROM CFIDReadingTime WHERE UserID="+userId+" AND BookID="+bookId+" AND CFID= ?";

		try {
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(cfid) });
			if(cursor.moveToFirst()){
				return cursor.getString(cursor.getColumnIndex("StartTime"));
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}
}
