package com.rentalio.bookshelfdb.manager.sub;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.rentalio.bookshelfdb.datamodel.BookMarkVO;
import com.rentalio.bookshelfdb.datamodel.HighlightVO;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.bookshelfdb.datamodel.PentoolVO;
import com.rentalio.bookshelfdb.datamodel.RefreshCollectionVo;
import com.rentalio.bookshelfdb.datamodel.UserChapterVO;
import com.rentalio.bookshelfdb.datamodel.UserPageVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.R;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listeners.HighlightListener;

/**
 * This class gives all data base interface for book shelf
 * 
 */
public class BookShelfDBManager {

	private SQLiteDatabase sqLiteDatabase;
	private Context context;
	private BookShelfDBHandler dbHandler;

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
					String status = toSyncAction(cursor.getString(cursor.getColumnIndex("mode")));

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

					String status = toSyncAction(cursor.getString(cursor.getColumnIndex("mode")));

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

}
