package com.rentalio.epubreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.datamodel.PentoolVO;
import com.rentalio.customui.views.ScalableEditText;
import com.rentalio.database.datamodels.FecthCollaborationDataVO;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.net.URLDecoder;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

import helper.DatabaseHelper;

public class DatabaseManager implements EpubConstants {

	Context context;

	private static DatabaseManager instance;

	private DatabaseHelper dbHelper;

	public long updateBookMark(BookMarkVO bookmarkObject, long userid, long bookID) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long aLong = -1;
		try {
			ContentValues value = new ContentValues();

			// The title is passed through Utils.escapeString before it is stored as ugcData.
			value.put("ugcData", Utils.escapeString(bookmarkObject.getBookmarkTitle()));
			value.put("createdOn", bookmarkObject.getDateTime());
			value.put("mode", bookmarkObject.getMode());
			value.put("status", getSyncStatus(bookmarkObject.getMode()));
			value.put("isSynced", 0);
			

			JSONObject jsonObject = new JSONObject();
			
			// new JSONObject throws on a path that is not valid JSON, and the method then returns
			// -1 before the update runs. An empty path skips the check.
			if (!bookmarkObject.getBookmarkPath().isEmpty()) {
				
				JSONObject idref_Object= new JSONObject(bookmarkObject.getBookmarkPath());
				if(idref_Object.length()>0)
					jsonObject.put("idref", bookmarkObject.getBookmarkPath());
				
			}
			if (bookmarkObject.getCFIBookMarkPath() != null && !bookmarkObject.getCFIBookMarkPath().isEmpty())
				jsonObject.put("positionIdentifier",bookmarkObject.getCFIBookMarkPath());
			jsonObject.put("ChapterName", bookmarkObject.getChaptername());
			jsonObject.put("ChapterId", bookmarkObject.getChapterID());
			
			// The row is matched on user, localId, book and folio together. The return value is
			// the number of rows changed, or -1 if anything above throws.
			aLong = db.updateWithOnConflict("UGCData", value,"UserID=? AND localId=? AND bookID=? AND folioID=? ", new String[] { userid+"", bookmarkObject.getLocalID()+"", bookID+"", bookmarkObject.getFolioID()+""}, SQLiteDatabase.CONFLICT_IGNORE);
		} catch (Exception e) {
			return -1;
		}
		return aLong;
	}
	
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

			// A null state binds an empty string, so bindString never receives null.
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
			// The database is closed after the statement runs, so the next call has to reopen it
			// through dbHelper.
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

			// The bound arguments follow placeholder order: the start time for StartTime, then
			// CFID.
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
						// A non-numeric UGCID throws NumberFormatException here; the catch below
						// skips only this entry, and the loop moves on to the next one.
						int ugcId = Integer.parseInt(vo.getUGCID());
						// The local lookup only matches type 2 rows, so a server row of any other
						// type always takes the insert branch below, and insertWithOnConflict with
						// CONFLICT_IGNORE then leaves an existing row as it is.
						boolean isDataPresentOnLocal = hasRows("SELECT * FROM UGCData WHERE UserID=" + aUserId + " AND type = 2 AND id=" + ugcId);

						SQLiteDatabase db = dbHelper.getWritableDatabase();

						ContentValues values = new ContentValues();

						// New STATUS From Server
						String query = null;
						String[] whereArgs = null;
						// The column values are filled only for NEW and UPDATE. For a DELETE
						// status, query and whereArgs stay null, and only the delete path reads
						// them.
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
								// This replaces the string pageId put a few lines above with its
								// integer form. A non-numeric page id throws, and the whole entry
								// is skipped.
								values.put("pageId",Integer.parseInt(vo.getPageID()));
							}
							values.put("folioID", vo.getFolioID());
							values.put("actionTaken", vo.getActionTaken());
							String ugc_data = vo.getUGCData();
							if (!TextUtils.isEmpty(ugc_data)) {
								// The server sends ugcData URL-encoded, so it is decoded before
								// the JSON check. An empty JSON object stores no ugcData and sets
								// actionTaken to "Y" in its place.
								ugc_data = URLDecoder.decode(ugc_data, "UTF-8");
								
								JSONObject tempJson= new JSONObject(ugc_data);
								if(tempJson.length()>0)
									values.put("ugcData",
											Utils.escapeString(ugc_data
													.toString()));
								else
									values.put("actionTaken",	"Y");
							}

							values.put("isSynced", 1);

							values.put("lastSyncedOn", vo.getTimestamp());

							String rawMetaData = vo.getMetaData();
							if (rawMetaData != null && rawMetaData.length()>0)
								{
								// The metadata is decoded before it is parsed. If it holds a
								// createdOn key, that value replaces the createdOn taken from the
								// entry itself.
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

						// An existing local row is either deleted or updated as mode "M". A
						// missing row is inserted as mode "N" with an empty receiver list. A
						// DELETE for a missing row does nothing.
						if (isDataPresentOnLocal) {
							if (status.equalsIgnoreCase("DELETE")) {
								// This delete matches on id alone, not on UserID or type.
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

						// The result reports only whether the last entry processed without an
						// exception. An empty list returns false.
						success = true;

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			return success;
		}
		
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

	public void updateFurthestPageCFID(int count, long bookid) {

		// count and bookid are numeric, so concatenating them into the SQL yields a plain UPDATE
		// statement.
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
			
			// Position, text and comments are added only when note text exists. Otherwise ugcData
			// is stored as an empty JSON object "{}".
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
			value.put("sharedWith", buildReceiversJson(highlightVO));
			// The value is 0 when the shared data has changed, which marks it as still waiting to
			// sync. It is 1 otherwise.
			value.put("sharedDataSyncStatus", highlightVO.isSharedDataChanged()?0:1);
			value.put("lastSyncedOn", "");
			value.put("actionTaken", highlightVO.getActionTakenStatus());
			value.put("commentedBy", commentsToJson(highlightVO));

			// Highlights are matched by user and localId only, unlike bookmarks, which also match
			// on book and folio.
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
		StringBuilder ugcBuilder = new StringBuilder();

		for (Long id : aUgcIds) {
			// Each id is followed by a comma, and the trailing one is cut off below. For example,
			// ids 4 and 9 become "4,9", which is then used in "in(4,9)".
			ugcBuilder.append(id + ",");
		}

		String ugcArrayString = "";
		if (ugcBuilder.length() > 0) {
			ugcArrayString = ugcBuilder.substring(0, ugcBuilder.length() - 1).trim();
		}

		boolean success = false;
		// With no ids, no query runs and the method still returns true.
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
			value.put("sharedWith", buildReceiversJson(highlightVO));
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
		// Only type 3 rows that are not yet submitted are flagged and marked unsynced. Type 5 rows
		// are flagged whatever their current state, and their isSynced value is left as it is.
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
			// If the first statement fails, the method returns false before the type 5 update
			// runs.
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
			db.close();
		}

		return true;
	}

	public long updatePenMarkers(PentoolVO pentoolVO, long userid, long BookId, boolean isedited) {

		// A leading "#" in the colour is stripped only for entries that are not being edited. For
		// example, "#FF0000" becomes "FF0000".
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

			// Pen markers are matched by their UGC id, user and book, not by localId.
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
			db.execSQL("UPDATE UGCData SET doneClicked=1 WHERE UserID"
					+ "=" + UserID + " AND folioID=? AND bookID="
					+ bookID, new Object[] { folioID });
			success = true;

		} catch (Exception ex) {
		}

		return success;
	}

	public boolean updateScormData(long scormActivityID) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean success = false;
		try {
			// Despite the method name, this deletes the ActivityScorm row for the given scorm id.
			db.execSQL("DELETE from ActivityScorm where scormId = " + scormActivityID + ";");
			success = true;
		} catch (Exception ex) {
		}
		return success;
	}

	public long updateServerIDForUGCData(String oldUGCID, String localId, String newUGCID, String syncTime) {
		long aLong = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues value = new ContentValues();

			// This replaces the id with the server-assigned id and marks the row synced. The row
			// is found by localId alone.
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
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long aLong = -1;

		try {
			ContentValues value = new ContentValues();

			value.put("id", textAnnotationVO.getUGCID());
			// Text annotations are stored with type 7. pageId must be numeric, or the method
			// returns -1.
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
			// getCustomTextAlignment() returning null throws here, and the method then returns -1
			// before the update runs.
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
}
