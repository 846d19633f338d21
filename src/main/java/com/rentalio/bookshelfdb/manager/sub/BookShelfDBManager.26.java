package com.rentalio.bookshelfdb.manager.sub;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import com.rentalio.bookshelfdb.datamodel.FetchTeacherAnnotationVO;
import com.rentalio.bookshelfdb.datamodel.HighlightVO;
import com.rentalio.bookshelfdb.datamodel.JWTokenResponseVO;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.Constants.Constants;
import com.rentalio.commons.Constants.EBookType;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.datamodel.UserClassVO;
import com.rentalio.customui.interfaces.IClass;
import com.rentalio.customui.interfaces.IUser;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShelfDBManager
{
	private static BookShelfDBManager instance;
	private BookShelfDBHandler dbHandler;
	private Context context;
	private SQLiteDatabase database;
	private int dbVersion;
	

	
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
	
}
