package com.rentalio.bookshelfdb.manager.sub;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.text.TextUtils;

import com.rentalio.bookshelfdb.datamodel.BookMarkVO;
import com.rentalio.bookshelfdb.datamodel.CommentsVO;
import com.rentalio.bookshelfdb.datamodel.FetchTeacherAnnotationVO;
import com.rentalio.bookshelfdb.datamodel.HighlightVO;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.bookshelfdb.datamodel.PentoolVO;
import com.rentalio.bookshelfdb.datamodel.UserPageVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.epubreader.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShelfDBManager
{
	private BookShelfDBHandler dbHandler;
	private Context context;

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

			ArrayList<Integer> userIds = highlightVO.getUserShareColl();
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

			if (cursor.getInt(cursor.getColumnIndex("sharedDataSyncStatus")) == 1)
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

}
