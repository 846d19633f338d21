package com.rentalio.epubreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.text.TextUtils;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.datamodel.CommentsVO;
import com.rentalio.customui.datamodel.FetchTeacherAnnotationVO;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.datamodel.PentoolVO;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.customui.interfaces.IClass;
import com.rentalio.customui.textAnnotation.TextAlignment;
import com.rentalio.customui.views.ScalableEditText;
import com.rentalio.database.datamodels.UserClassVO;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.datamodel.BookVO;
import com.rentalio.epubreader.fixedepubreader.enums.BOOK_TYPE;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helper.DatabaseHelper;

// This helper class wraps methods for different database manipulation
//operations(new record insertion, record updation, record deletion, lOAD data)
public class DatabaseManager implements EpubConstants{



	private static DatabaseManager instance;

	Context context;


	private DatabaseHelper dbHelper;

	/**
	 * Applies one fetched annotation to UGCData: NEW or UPDATE inserts or updates the row as
	 * synced, DELETE removes it. Returns the insert row id or update count, or -1 when nothing was
	 * written or an exception occurred.
	 */
	private long saveUgcData(long userID, FetchTeacherAnnotationVO vo, long bookID)
	{
		long l = -1;
		UserVO user = new UserVO();
		user.setUserID(userID);
		try
		{
			String status = vo.getStatus();
			// The UGC id must be numeric; a parse failure is caught below and the method returns
			// -1 without touching the database.
			int id = Integer.parseInt(vo.getUGCID());
			String where = null;
			String[] wherearg= null;
			// The lookup matches on UserID and id only, not bookID, so a UGC id reused in another
			// book counts as existing and the row gets updated instead of inserted.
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
				values.put("createdOn",vo.getTimestamp());
				// This overwrites the string pageId put above with the parsed integer; a
				// non-numeric page id throws here and the whole save is abandoned with -1.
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
					// The metadata arrives URL-encoded; after decoding it must be a JSON object,
					// or the JSONException aborts the save before the row is written.
					metaData = URLDecoder.decode(metaData, "UTF-8");
					JSONObject meta = new JSONObject(metaData);
					if(meta.has("createdOn")) {
						// A createdOn inside the metadata takes precedence over the timestamp
						// stored earlier under the same key.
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
					// This delete filters only on id, so it removes that id for every user, unlike
					// the update path, which also matches UserID.
					sql = "DELETE FROM UGCData WHERE id="+id;
					db.execSQL(sql);
				}

			}
			else
			{
				if(!status.equalsIgnoreCase("DELETE"))
				{


					// Rows created here are stamped mode N and marked already synced, since the
					// data came from the server.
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

					// CONFLICT_IGNORE makes a clashing insert return -1 instead of throwing.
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
	 * Reads type 4 bookmarks for one chapter, skipping rows in mode D. Every match is also
	 * appended to the caller's bookmarkList, unsorted; only the returned list is sorted by page
	 * id.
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
						// A missing or non-numeric id falls back to 0.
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
	 * Returns true when at least one type 5 row for this user and book is unsubmitted and has
	 * userinput other than 'Select'. The parameter b is not read.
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
	 * Returns an empty string, not null, when the object or key is absent, so callers can store
	 * the result directly.
	 */
	private String getJsonString(JSONObject jsonObject, String key) throws JSONException {
		if(jsonObject != null && key != null && jsonObject.has(key))
			return jsonObject.getString(key);

		return "";
	}

	/**
	 * Returns "[]" if serialising fails, so the stored column always holds a JSON array string.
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
	 * Produces {"receivers":[{"id":n},...]}; for [3, 7] that gives
	 * {"receivers":[{"id":3},{"id":7}]}.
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
	 * Builds a snippet of up to snippetlength chars on each side of the first case-insensitive
	 * match. With snippetlength 5, key "the quick brown fox" and term "brown", it gives "uick
	 * brown fox". Keys no longer than minNoOfCharacterToBeSearched come back unchanged.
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
	 * Matching is case-insensitive; any unknown value falls back to DEFAULT.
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
	 * Builds one ScalableEditText per cursor row. A row whose ugcData fails to parse is still
	 * added, holding only the fields set before the failure.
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

					// A null value becomes "[]", which is not a JSON object; the parse then
					// throws, the exception is caught just below, and the metadata fields are
					// skipped.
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

							// Stored colours may lack the leading '#', so it is added when
							// missing.
							if(object.getString("text_color").startsWith("#"))
								edittextAttr.setEdittextTextColor(object.getString("text_color"));
							else
								edittextAttr.setEdittextTextColor("#"+ object.getString("text_color"));

							if(object.getString("background_color").startsWith("#"))
								edittextAttr.setEdittextBackgroundColor(object.getString("background_color"));
							else
								edittextAttr.setEdittextBackgroundColor("#"+ object.getString("background_color"));

							// Unrecognised alignment values default to left alignment.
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
	 * Returns null if any column read throws, so callers must handle null.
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

			// issubmit is read after createdbyme and overwrites the submitted flag set from it.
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
	 * Returns an empty PentoolVO when the metadata is not valid JSON or lacks a required key;
	 * LineColor and toolData are optional.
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
	 * Stops at the first malformed point and keeps the points read so far.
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
	 * Upserts a linked annotation keyed by LinkID from its metadata and the user. Unlike
	 * saveUgcData it stores isSynced 0, and it closes the database before returning.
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
			values.put("createdbyme",  userID == vo.getCreatedByID() ? 1 : 0);
			values.put("bookID", bookID);

			try {
				String metaData = vo.getMetaData();
				if(metaData != null && metaData.length() > 0) {
					metaData = URLDecoder.decode(metaData, "UTF-8");
					metaDataJson = new JSONObject(metaData);
				}

				values.put("linkID", getJsonString(metaDataJson, "LinkID"));
				// metaDataJson stays null when metadata is empty, which throws here and escapes
				// this method, since only encoding and JSON exceptions are caught.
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
				// For DELETE, where and wherearg were never set, so this call has no filter and
				// would delete every UGCData row.
				db.delete("UGCData", where, wherearg);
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

		db.close();
		return l;
	}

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
			// This closes the shared helper, so other open handles from dbHelper become unusable
			// after this lookup.
			dbHelper.close();
		}

		return result;
	}

	/**
	 * Replaces the book's class list with the parsed BookClassLIST; an empty array clears the
	 * existing list without setting a new one.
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

	private String getCfidStartTime(long bookId, long userId, String cfid) {
		String result = "";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "SELECT StartTime FROM CFIDReadingTime WHERE UserID="+userId+" AND BookID="+bookId+" AND CFID= ?";

		try {
			// This cursor is never closed, including on the early return.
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
