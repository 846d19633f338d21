package com.rentalio.bookshelfdb.manager.sub;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.commons.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShelfDBManager {

	private Context context;
	private BookShelfDBHandler dbHandler;
	private SQLiteDatabase database;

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
					String status = toSyncAction(cursor.getString(cursor.getColumnIndex("mode")));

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
					String status = toSyncAction(cursor.getString(cursor.getColumnIndex("mode")));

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
					String status = toSyncAction(cursor.getString(cursor.getColumnIndex("mode")));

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
					String status = toSyncAction(cursor.getString(cursor.getColumnIndex("mode")));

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
					String status = toSyncAction(cursor.getString(cursor.getColumnIndex("mode")));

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
					String status = toSyncAction(cursor.getString(cursor.getColumnIndex("mode")));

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

}
