package com.rentalio.epubreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import com.rentalio.commons.utils.HexValidator;
import com.rentalio.customui.datamodel.CommentsVO;
import com.rentalio.customui.datamodel.FetchTeacherAnnotationVO;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import helper.DatabaseHelper;

/**
 * Converts highlight rows from cursors into HighlightVO lists and keeps per-user reading analytics
 * and CFID reading time in SQLite through dbHelper.
 */
public class DatabaseManager implements EpubConstants {

    Context context;
    private DatabaseHelper dbHelper;
    
    /**
     * Builds one HighlightVO per cursor row, in cursor order. An empty cursor gives an empty list.
     * The cursor is neither closed nor moved back to the start afterwards.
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
					
					// Only 1 marks a highlight important; 0, 2 or any other value reads as not
					// important.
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
					
					if(cursor.getInt(cursor.getColumnIndex("sharedDataSyncStatus"))==1)
						highlightVO.setSharedDataChanged(true);
					else
						highlightVO.setSharedDataChanged(false);

					String userCreatedById = cursor.getString(cursor.getColumnIndex("createdBy"));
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
							
							// Joined with one space, so "Ann" and "Lee" give "Ann Lee".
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
						// sharedWith is expected as {"receivers":[{"id":7},...]}. Only the integer
						// ids are kept.
						JSONArray jsonArray = jsonObject.getJSONArray("receivers");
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
						// commentedBy is a JSON array of objects with Text, Date, UserID and
						// DisplayName. A bad entry ends the loop, and the comments before it stay
						// in the list.
						JSONArray jsonArray = new JSONArray(commentedById);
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
					// Any failure above still lets the partly filled VO reach the list below, so
					// every row yields exactly one item.
					e.printStackTrace();
				}

				list.add(highlightVO);
			}while(cursor.moveToNext());
		}
	
		return list;
	}
    
    /**
     * UGC-table variant of prepareHighlight. Most fields come from the metadata and ugcData JSON
     * columns, and context must be set because default colors are read from resources.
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
					
						// Any positive value counts as shared here, unlike the ==1 checks used for
						// other flags.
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

							// Unlike prepareHighlight, JSON nulls are tolerated. A missing name
							// becomes "", so the display name can be " ".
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

					// metadata is unescaped before parsing. A row with no metadata gets "[]",
					// which fails as an object and leaves date, text, word ids and colors unset.
					String metadata = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("metadata")));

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
							
							// The chapter falls back to the page id when metadata has no
							// ChapterId.
							if(jsonObject.has("ChapterId"))
							{
								highlightVO.setChapterId(jsonObject.getInt("ChapterId"));
							}
							else
							{
								highlightVO.setChapterId(pageId);
							}

							// With no color key, the color comes from importance, so IsImportant
							// must be read before this point.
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

									// backgroundColor wins when both keys are present.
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
										// The color value may itself be JSON, with backgroundColor
										// either a plain string or one more nested object holding
										// backgroundColor.
										if(isValidJson(colorStr))
										{
											JSONObject colorObj = new JSONObject(colorStr);
											if(isValidJson(colorObj.get("backgroundColor").toString())) {
												highlightVO.setColor(colorObj.getJSONObject("backgroundColor").get("backgroundColor").toString());												
											} else {
												highlightVO.setColor(colorObj.get("backgroundColor").toString());
											}
											highlightVO.setTextColor(context.getResources().getString(R.string.highlight_text_color));
										}
										else
										{
											try {
												// A bare hex value gets a leading '#', so "FFCC00"
												// is stored as "#FFCC00".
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
												// Color.parseColor throws on an unparsable string.
												// That lands here, and the defaults overwrite the
												// color set above.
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
									// A failure in the nested-JSON branch only logs and keeps
									// whatever color was set before.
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
					
					if(cursor.getInt(cursor.getColumnIndex("sharedDataSyncStatus"))==1)
						highlightVO.setSharedDataChanged(true);
					else
						highlightVO.setSharedDataChanged(false);
					String ugcData="";
					int ugcType = cursor.getInt(cursor.getColumnIndex("type"));
					// A parse error in ugcData is not caught locally. It jumps to the outer catch
					// and skips the sharedWith parsing below for this row.
					if (cursor.getString(cursor.getColumnIndex("ugcData"))!= null
							&& !cursor.getString(cursor.getColumnIndex("ugcData")).isEmpty() ) {

						ugcData = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("ugcData")));
						if (ugcData == null)
							ugcData = "[]";

						JSONObject ugcDataObj = new JSONObject(ugcData);
						if (ugcDataObj.length() > 0) {

							// x and y are stored as strings and parsed to float. A missing key or
							// a missing Comments value throws to the outer catch.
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
					
					String userId = cursor.getString(cursor.getColumnIndex("sharedWith"));
					if(userId == null || userId.equalsIgnoreCase(""))
						userId = "[]";

					// The share list changes only when sharedWith is an object with a receivers
					// array. A plain array leaves it unchanged.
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
		// Keeps one ANALYTICS row per user and book. The first save inserts it and later saves
		// overwrite analyticdata.
		String queryCheck = "SELECT * FROM ANALYTICS WHERE UserID=" + userId
				+ " AND bookID = " + bookId;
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
				dbObj.updateWithOnConflict(
						"ANALYTICS",
						contentValues,
						"UserID=? AND bookID=?",
						new String[] { "" + userId, "" + bookId }, SQLiteDatabase.CONFLICT_IGNORE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The database is closed on both paths, including after an exception.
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
		// A non-empty result means a row for this book, user and CFID already exists, so the
		// elapsed time is updated instead of inserted.
		selectQuery = getCfid(bookId, userId, cfid);

		// Only the insert path can return a row id. The update path always returns -1.
		long result = -1;

		// If CFID not exists time stamp of it will be saved

		if (selectQuery != null && !selectQuery.isEmpty()) {

			selectQuery = getCfidStartTime(bookId, userId, cfid);
			int totalTime;
			if (selectQuery != "0") {

				// Seconds between the stored start time and startTime, truncated to int.
				totalTime = (int) Utils.getTimeSpentInSecond(selectQuery,
						startTime);

			} else {
				return result;
			}

			SQLiteDatabase dbObj = dbHelper.getWritableDatabase();

			try {

				// Setting StartTime to '0' marks the interval as closed, so the next call for this
				// CFID must begin a new interval before time is counted again.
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
			SQLiteDatabase dbObj = dbHelper.getWritableDatabase();
			try {
				ContentValues contentValues = new ContentValues();

				contentValues.put("CFID", cfid);
				contentValues.put("BookID", bookId);
				contentValues.put("UserID", userId);

				contentValues.put("bookId", bookId);
				contentValues.put("StartTime", startTime);

				// With CONFLICT_IGNORE, a conflicting row gives -1 instead of an exception.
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

		String selectQuery = "";
		selectQuery = getCfid(bookId, userId, cfid);

		long result = -1;

		// If CFID not exists time stamp of it will be saved

		if (selectQuery != null && !selectQuery.isEmpty()) {

			selectQuery = getCfidStartTime(bookId, userId, cfid);
			int totalTime;
			if (selectQuery != "0") {
				totalTime = (int) Utils.getTimeSpentInSecond(selectQuery,
						startTime);
			} else {
				return result;
			}

			SQLiteDatabase dbObj = dbHelper.getWritableDatabase();

			try {

				// The CFID and start time are bound as arguments, while numeric ids are inlined.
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
		try {
			// Type "3" is saved as UGC and "5" as a linked annotation. Other types are skipped.
			for (FetchTeacherAnnotationVO fetchTeacherAnnotationVO : fetchTeacherAnnotationVOList) {
				/* Add or update UGC data */
				if (fetchTeacherAnnotationVO.getType().equalsIgnoreCase("3")) {																
					// The first exception stops the loop and returns false. Annotations saved
					// before it remain saved.
					saveUgcData(bookID, fetchTeacherAnnotationVO, userId);
				} else if (fetchTeacherAnnotationVO.getType().equalsIgnoreCase("5")) {
					saveLinkedAnnotation(bookID, fetchTeacherAnnotationVO, userId);
				}
			}
            return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
