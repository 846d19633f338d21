package com.rentalio.bookshelfdb.manager.sub;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.rentalio.bookshelfdb.datamodel.FecthCollaborationDataVO;
import com.rentalio.bookshelfdb.datamodel.HighlightVO;
import com.rentalio.bookshelfdb.datamodel.PentoolVO;
import com.rentalio.bookshelfdb.datamodel.RefreshCollectionVo;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.Constants.Constants;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.database.datamodels.UGCFetchResponseObject;
import com.rentalio.downloadbook.controller.UserController;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import observer.DataObserver;

/**
 * Reads and writes the local bookshelf tables. Every public method opens the database and then
 * calls releaseDatabase() on every path that reaches it, so the helpers are expected to pair open
 * and release calls.
 */
public class BookShelfDBManager {
	private BookShelfDBHandler dbHandler;
	private int dbVersion;
	private Context context;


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
					saveAnnotationPentool(user.getUserID(), ugcFetchResponseObject.getLocalID(),ugcFetchResponseObject.getUGCID(), 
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

}
