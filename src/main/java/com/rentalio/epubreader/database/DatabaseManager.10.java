package com.rentalio.epubreader.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.rentalio.commons.Constants.Constants;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.service.datamodel.UGCFetchResponseObject;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

import helper.DatabaseHelper;

public class DatabaseManager implements EpubConstants
{
    private static DatabaseManager instance = null;
    private DatabaseHelper dbHelper;

    public boolean updateUGCDataFromOldDb(final long userId, ArrayList<UGCFetchResponseObject> arrUGC, final long bookId)
    {
        String status;
        int UGCID;
        int id;
        int type;

        boolean bool_issubmit = false;

        boolean isUpdated = false;
        // Each entry is parsed and stored in its own try block, so a bad entry is skipped and the
        // rest are still processed. The method returns true if at least one entry got through.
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

                // Values and the where clause are built only for NEW and UPDATE. For any other
                // status the values stay empty and the where clause stays null, so only the DELETE
                // branches below act on them.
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
                    // ContentValues keeps the last value put for a key, so this integer pageId
                    // replaces the string stored above. A non-numeric page id throws here and the
                    // entry is skipped.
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
                            // A createdOn inside the metadata replaces the one taken from the
                            // response a few lines above.
                            if (json.has("createdOn"))
                            {
                                contentValues.put("createdOn", json.getString("createdOn"));
                            }
                            if (ugcResponse.getType().equalsIgnoreCase("4"))
                            {
                                json = new JSONObject(metadata);
                                // Only the text before the first comma is kept, so "Intro,Part 1"
                                // is stored as "Intro". A missing ChapterName or ChapterId key
                                // throws, and the entry is skipped.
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
                        // The delete matches on id only, not on user, book or type.
                        database.execSQL("DELETE FROM UGCData WHERE id=" + UGCID);
                    }
                    else
                    {
                        // An existing row is marked as modified ("M"), whatever status the server
                        // sent.
                        contentValues.put("mode", "M");
                        contentValues.put("status", getSyncStatus("M"));

                        database.updateWithOnConflict("UGCData", contentValues, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }
                else
                {
                    if (!status.equalsIgnoreCase("DELETE"))
                    {
                        // Here the status from the response is stored as sent, while the server
                        // path stores the result of getSyncStatus("N").
                        contentValues.put("status", status);
                        contentValues.put("UserID", userId);
                        contentValues.put("id", UGCID);
                        contentValues.put("mode", "N");
                        contentValues.put("actionTaken", "Y");
                        // The creator is stored only for type 2 entries.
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


    public boolean updateUGCDataFromServer(UserVO userVO, ArrayList<UGCFetchResponseObject> arrUGC, long bookID)
    {
        int UGCID;
        String status;

        boolean bool_issubmit = false;

        boolean isUpdated = false;
        for (UGCFetchResponseObject ugcResponse : arrUGC)
        {
            // Each entry is handled in its own try block, so one failure does not stop the loop.
            // The method returns true if at least one entry got through.
            try
            {
                status = ugcResponse.getStatus();
                UGCID = Integer.parseInt(ugcResponse.getUGCID());

                // Unlike the old-db path, presence is checked on user and server id only.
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
                        // isSynced is always written as 1 in this path, because the data comes
                        // straight from the server.
                        contentValues.put("isSynced", 1);
                    }

                    contentValues.put("type", Integer.parseInt(ugcResponse.getType()));

                    // Type 6 entries are stored with isPentool false.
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
                    // This integer pageId replaces the string stored above, since ContentValues
                    // keeps the last put for a key.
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
                                    // Review may arrive as 1 or 0, or as a boolean. getInt fails
                                    // on a boolean, so optBoolean reads it instead. A missing key
                                    // means no review.
                                    try
                                    {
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

                                // issubmit is 1 only when the entry is submitted and not under
                                // review. Submitted with Review=1 stores 0.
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
                                        // A numeric LinkID is turned into an int both in the
                                        // column and in the stored metadata, so {"LinkID":"42"} is
                                        // saved as {"LinkID":42}.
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
                                json.put("LinkID", Integer.parseInt(metadata));
                                contentValues.put("linkID", Integer.parseInt(metadata));
                                metadata = json.toString();
                            }

                            // A "type" key in the metadata marks the entry as a math view.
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
                            // Only bookmarks (type 4) store a chapter name and id. ChapterId is
                            // optional here, unlike in the old-db path.
                            if (ugcResponse.getType().equalsIgnoreCase("4"))
                            {
                                json = new JSONObject(metadata);
                                String[] arrChapterName = json.getString("ChapterName").split(",");
                                String chapterName = null;
                                try
                                {
                                    chapterName = arrChapterName[0];
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    // This skips to the next entry without storing the current
                                    // one, and isUpdated is not set for it.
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
                        // The delete matches on id only, not on user or book.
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
                        // New rows get the creator from the signed-in user, an empty share list
                        // and a shared status of synced.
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

    public boolean updateUerAndBookMappingIsSubmitted(int issubmitted, long bookID, long userID, String timestamp)
    {

        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        try
        {
            // The flag and ids are joined into the SQL text, and only the timestamp is bound as an
            // argument.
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
            // The database is closed after every call, whether the update succeeds or fails.
            database.close();

        }
        return true;

    }

    public boolean updateUser(long userId, IUser user)
    {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        try
        {
            // The password is encrypted with the app key before it is stored. Each getter goes
            // through String.valueOf, so a null value is stored as the text "null". IsLogin is
            // always set to 1.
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
            // This closes the whole helper, not just the database handle, after each update.
            dbHelper.close();
        }
    }

    public void deleteAnalyticsData(long bookID, long userID)
    {
        SQLiteDatabase database = null;
        try
        {
            String[] whereArgs =
                    {"" + userID, "" + bookID};

            database = dbHelper.getWritableDatabase();
            // All analytics rows for this user and book are removed.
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

    public String getLastSyncedDateTime(long userID, long bookID)
    {
        String lastSyncedEncodedDateTime = "";
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        Cursor cursor = null;

        try
        {
            // Rows are ordered by DATETIME(lastSyncedOn), so the value must be in a format SQLite
            // can parse. Only the newest row is read.
            cursor = database.rawQuery("SELECT lastSyncedOn FROM UGCData WHERE UserID = " + userID + " AND BookId = " + bookID
                    + " ORDER BY DATETIME(lastSyncedOn) DESC LIMIT 1", null);
            String lastSyncedOn = null;
            if (cursor.moveToFirst())
            {
                lastSyncedOn = cursor.getString(cursor.getColumnIndex("lastSyncedOn"));
            }
            // With no rows, or a null or empty value, the method returns an empty string.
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

    public boolean updateActionTakenForHighlights(long noteID, String action, long userID, long bookID)
    {
        String actionTaken = "";
        String query = "";

        // Only "y" and "r" build a query. "y" stores the action quoted as text.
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
            // The method returns true once the statement runs, even if no row matched.
            return true;
        }
        catch (SQLiteException e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * If building the JSON fails, the string "[]" is returned.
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
     * The object is rebuilt from the same four keys of the input JSON. If any key is missing or
     * the input is not JSON, an empty string is returned.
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
     * The output has the same four keys as createdByUserIDJsonData, but the user name comes from
     * getUserName instead of the display name. On failure "[]" is returned.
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

    public String getAnalytics(long userID, long bookID)
    {
        {
            SQLiteDatabase database = this.dbHelper.getReadableDatabase();
            String query = "SELECT * FROM ANALYTICS WHERE UserID=" + userID + " AND bookID=" + bookID;
            try
            {
                Cursor cursor = database.rawQuery(query, null);
                // Only the first matching row's analyticdata is returned. With no rows or an
                // error, the result is an empty string.
                if (cursor.moveToFirst())
                {
                    String notification = cursor.getString(cursor.getColumnIndex("analyticdata"));
                    return notification;
                }
            }
            catch (Exception e)
            {
            }
        }
        return "";
    }

    public List<HashMap<String, String>> getLocalFurthestPageToSync()
    {
        List<HashMap<String, String>> list = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try
        {
            // IsSynced is compared with the text "false", so pending rows must store that exact
            // string.
            cursor = database.rawQuery("SELECT * FROM FurthestPage Where IsSynced=\"false\"", null);

            if (cursor.moveToFirst())
            {
                do
                {
                    // Each unsynced row becomes one map of its columns read as strings.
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
            // The database is closed only when a cursor was opened.
            if (cursor != null)
            {
                cursor.close();
                database.close();

            }
        }
        return list;
    }
}
