package com.rentalio.bookshelfdb.manager.sub;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.commons.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads user FFT rows from ActivityUserInput and shapes each as a UGC JSON object for sync; every
 * method pairs openDatabase with releaseDatabase in finally.
 */
public class BookShelfDBManager {

    //BookShelf DB handler instance
    private BookShelfDBHandler dbHandler;

    private SQLiteDatabase database;

    private Context context;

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
                    String action = toSyncAction(cursor.getString(cursor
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
                    String action = toSyncAction(cursor.getString(cursor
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
}
