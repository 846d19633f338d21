package com.rentalio.epubreader.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rentalio.bookreader.views.link.ScormVO;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.datamodel.CFIVO;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.datamodel.PentoolVO;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.DatabaseHelper;

public class DatabaseManager implements EpubConstants {

	private DatabaseHelper dbHelper;
	
	Context context;

	public ArrayList<PentoolVO> getNonSyncedPenCollections(long userID,long bookID)
	{
		ArrayList<PentoolVO> res=new ArrayList<PentoolVO>();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		// Selects pen annotations (type 3) for this user and book whose doneClicked flag is 0.
		String selectQuery = "SELECT * FROM UGCData WHERE UserID = "+userID   +
				
				" AND BookId = "+bookID+
				" AND type = 3"	+
				" AND doneClicked = 0 "	;
		
		Cursor cursor = null;
		
		try {
			cursor = db.rawQuery(selectQuery, null);
			
			if (cursor.moveToFirst()) {
				do {
					PentoolVO bookMarkVO=null;
					
					bookMarkVO= readPentool(cursor);
					// Rows whose createdbyme column is 0 are marked as not created by this user.
					if(cursor.getInt(cursor.getColumnIndex("createdbyme")) == 0)
					{
						bookMarkVO.setCreatedbyME(false);
					}

					if(bookMarkVO!=null){
						res.add(bookMarkVO);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return res;
	}

	public synchronized ArrayList<HighlightVO> getHighlight(long userID, long bookId) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    // Selects highlights (type 2) that are not in mode 'D', oldest first.
	    String selectQuery = "SELECT * FROM UGCData WHERE UserID="+userID+" AND mode != 'D' AND type = 2 AND bookID="+bookId+" ORDER BY createdOn;";

		Cursor cursor = null;
		ArrayList<HighlightVO> res = new ArrayList<HighlightVO>();
		
		try {
			cursor = db.rawQuery(selectQuery, null);
			
			res = prepareHighlightUGC(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor!=null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return res;
	}

	public ArrayList<BookMarkVO> getBookMarks(long userID, long bookId) {

		ArrayList<BookMarkVO> bookmarkArr = new ArrayList<BookMarkVO>();

		// Selects bookmarks (type 4) that are not in mode 'D', newest first.
		String selectQuery = "SELECT * FROM UGCData WHERE UserID="+userID+" AND mode != 'D' AND type = 4"+" AND bookID="+bookId+" ORDER BY createdOn DESC;";

		Cursor cursor = null;

		try {
			cursor = dbHelper.getWritableDatabase().rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {

					// Each row is parsed in its own try, so a row that throws is dropped and the
					// remaining rows are still read.
					try
					{

						BookMarkVO bookMarkVO = new BookMarkVO();

						bookMarkVO.setBookmarkPageID(cursor.getInt(cursor.getColumnIndex("pageId")));
						bookMarkVO.setLocalID(cursor.getInt(cursor.getColumnIndex("localId")));
						bookMarkVO.setUGCID(cursor.getInt(cursor.getColumnIndex("id")));
						bookMarkVO.setMode(cursor.getString(cursor
								.getColumnIndex("mode")));
						bookMarkVO.setSyncStatus(cursor.getInt(cursor.getColumnIndex("isSynced"))==1);
						bookMarkVO.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));

						int pageId=(cursor.getInt(cursor.getColumnIndex("pageId")));
						bookMarkVO.setBookmarkPageID(pageId);

						String dateTime=(cursor.getString(cursor

								.getColumnIndex("createdOn")));
						bookMarkVO.setDateTime(dateTime);

						String s = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("ugcData")));
						bookMarkVO.setBookmarkTitle(s);

						String metadata = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("metadata")));
						// A null metadata becomes "[]", which is not a JSON object, so the parse
						// below throws and is caught. The chapter id, paths and chapter name then
						// stay unset from metadata.
						if(metadata==null){
							metadata="[]";
						}
						JSONObject jsonObject=null;
						try {

							if(!metadata.isEmpty()) {
								jsonObject = new JSONObject(metadata);
								if(jsonObject.length()>0) {

									if(jsonObject.has("ChapterId")){
										bookMarkVO.setChapterID(jsonObject.getInt("ChapterId"));
									}else{
										// Without a ChapterId in the metadata, the page id stands
										// in as the chapter id.
										bookMarkVO.setChapterID(pageId);
									}

									if(jsonObject.has("idref"))
									{
										// The idref value is itself a JSON string holding start
										// and end. It takes precedence over top-level start and
										// end keys.
										JSONObject jsonObjectIDREF = new JSONObject(jsonObject.getString("idref"));
										JSONObject jsonObjectBookmarkPath = new JSONObject();

										jsonObjectBookmarkPath.put("start", jsonObjectIDREF.getString("start"));
										jsonObjectBookmarkPath.put("end", jsonObjectIDREF.getString("end"));
										bookMarkVO.setBookMarkPath(jsonObjectBookmarkPath.toString());
									}
									else if(jsonObject.has("start")&&jsonObject.has("end"))
									{
										JSONObject jsonObjectBookmarkPath = new JSONObject();

										jsonObjectBookmarkPath.put("start", jsonObject.getString("start"));
										jsonObjectBookmarkPath.put("end", jsonObject.getString("end"));
										bookMarkVO.setBookMarkPath(jsonObjectBookmarkPath.toString());


									}
									if(jsonObject.has("positionIdentifier"))
									{
										bookMarkVO.setCFIBookMarkPath(jsonObject.getString("positionIdentifier"));
									}
									// The displayed page number is one-based from the chapter id.
									// For example, chapter id 4 shows as page "5".
									bookMarkVO.setPageNoFixedEpub(String.valueOf(bookMarkVO.getChapterID()+1));
									if(jsonObject.has("ChapterName")){
										bookMarkVO.setChaptername(jsonObject.getString("ChapterName"));
									}

									if(jsonObject.has("CurrentTime")){
										bookMarkVO.setCurrentTime(jsonObject.getInt("CurrentTime"));
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}


						// ltpm clients keep chapter name and id in their own columns
						try {
							// This runs after the metadata parse, so for these clients the column
							// values replace any chapter name and id taken from metadata.
							if(context.getResources().getBoolean(R.bool.ltpm_client)){
								bookMarkVO.setChaptername(cursor.getString(cursor.getColumnIndex("bookmarkChapterName")));
								bookMarkVO.setChapterID(cursor.getInt(cursor.getColumnIndex("bookmarkChapterID")));
							}

							// A bookmark is added only if the client-resource lookup above did not
							// throw.
							bookmarkArr.add(bookMarkVO);
						}catch (Exception e){

						}

					}catch(Exception exp)
					{

					}

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return bookmarkArr;
	}

	public HashMap<String, String> getFurthestPageDetailsByBookId(String mBookId) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM FurthestPage Where BookId=" + mBookId;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		
		try {
			cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					// Each row overwrites the same keys, so when several rows match, the last row
					// read wins. No match returns an empty map.
					hashMap.put("CFIIndex", cursor.getString(cursor.getColumnIndex("CFIIndex")));
					hashMap.put("FolioId", cursor.getString(cursor.getColumnIndex("FolioId")));
					hashMap.put("LocationString", cursor.getString(cursor.getColumnIndex("LocationString")));
					hashMap.put("PageId", cursor.getString(cursor.getColumnIndex("PageId")));
					hashMap.put("PageIndex", cursor.getString(cursor.getColumnIndex("PageIndex")));

				}while (cursor.moveToNext());
			}
		}catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			// The database is closed here, unlike most other reads in this class.
			if (db != null) {
				db.close();
			}
		}

		return hashMap;
	}

	public synchronized int getHighlightCount(long userID,long bookId)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// Counts only highlights whose actionTaken is 'N'.
		String selectQuery = "SELECT COUNT(actionTaken) FROM Highlight"
								+" WHERE user_id=" + userID+
								" AND hl_book_id="+bookId+		   
								" AND actionTaken = 'N';"
								;

		Cursor cursor = null;

		int count = 0;

		try {
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					try {
						// COUNT yields a single row. If its text fails to parse, the count stays
						// 0.
						count=Integer.parseInt(cursor.getString(0));
					}catch (Exception e){}
				} while(cursor.moveToNext());
			}
		} catch (Exception e) {

		} finally {
			if ( cursor!=null ){
				cursor.close();
			}
		}
		return count;
	}

	public synchronized ArrayList<HighlightVO> getHighlightByID(int startId, int endId, long bookId,long userID, int chapterID) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    // Matches highlights on the exact start word, end word and chapter, ordered by creation
	    // time.
	    String selectQuery = "SELECT * FROM Highlight"
	    										+" WHERE user_id="+userID+
	    										" AND start_word_id="+startId+
	    										" AND end_word_id="+endId+
	    										" AND chapter_id="+chapterID+	    										
	    										" AND mode != 'D'"+
	    										" AND hl_book_id="+bookId+
	    										" ORDER BY created_date_time;";

		Cursor cursor = null;
		ArrayList<HighlightVO> res = new ArrayList<HighlightVO>();

		try {
			cursor = db.rawQuery(selectQuery, null);

			res = prepareHighlight(cursor);
		} catch (Exception e) {

		} finally {
			if ( cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return res;
	}
	
	public synchronized ArrayList<HighlightVO> getHighlightByChapterOLD(long bookId,long userID, String folioID) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    // The folio id is passed as a bound argument. Rows with actionTaken 'N' are excluded.
	    String selectQuery = "SELECT * FROM Highlight"+
	    										" WHERE user_id="+userID+
	    										" AND mode != 'D'"+
	    										" AND actionTaken != 'N'"+
	    										" AND folioID= ?"+
	    										" AND hl_book_id="+bookId+
	    										" ORDER BY created_date_time;";

		Cursor cursor = null;
		ArrayList<HighlightVO> res = new ArrayList<HighlightVO>();
		
		try {
			cursor = db.rawQuery(selectQuery, new String[]{folioID});
			
			res = prepareHighlight(cursor);
		} catch (Exception e) {
			
		} finally {
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return res;
	}
	
	
	
	public synchronized ArrayList<HighlightVO> getHighlightByChapter(long bookId,long userID, String folioID) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    // Same filter as above, but against UGCData type 2 rows.
	    String selectQuery = "SELECT * FROM UGCData WHERE UserID="+userID+" AND mode != 'D' AND actionTaken != 'N' AND type = 2 AND folioID"+"= ?"+" AND bookID="+bookId+" ORDER BY createdOn;";

		Cursor cursor = null;
		ArrayList<HighlightVO> res = new ArrayList<HighlightVO>();
		try {
			cursor = db.rawQuery(selectQuery, new String[]{folioID});
			
			res = prepareHighlightUGC(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return res;
	}
	
	public synchronized HighlightVO getHighlightByUGCID(long id) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    String selectQuery = "SELECT * FROM UGCData"+
	    										" WHERE id="+id+
	    										";";

		Cursor cursor = null;
		ArrayList<HighlightVO> res = new ArrayList<HighlightVO>();
		HighlightVO res2 = null;
		try {
			cursor = db.rawQuery(selectQuery, null);
			
			res = prepareHighlightUGC(cursor);
			
			// An empty result makes get(0) throw, which is caught, so a missing id returns null.
			// With several rows, only the first is returned.
			res2 = res.get(0);
			
		} catch (Exception e) {
			
		} finally {
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return res2;
	}

	public synchronized HashMap getCFIDData(long bookId,long userID) {
		CFIVO cfivo = new CFIVO();
		// The set keeps each Href once, so the per-Href lookup below runs once per distinct value.
		// Null and empty Hrefs are skipped.
		Set<String> set = new HashSet<>();
		HashMap<String, ArrayList<CFIVO>> stringCFIVOHashMap =  new HashMap<>();
		ArrayList<CFIVO> map = new ArrayList<>();
		String selectQuery = "SELECT * FROM CFIDDetails WHERE UserID="+userID+
				" AND BookID="+bookId;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					set.add(cursor.getString(cursor.getColumnIndex("Href")));
				} while (cursor.moveToNext());
			}
			for (String selectedHref : set)
			{
				if(selectedHref!=null && !selectedHref.isEmpty()) {
					if(stringCFIVOHashMap.get(selectedHref)==null) {
						// Map keys are stored trimmed.
						stringCFIVOHashMap.put(selectedHref.trim(), getSelectedCFID(bookId, userID, selectedHref));
					}
				}
			}

		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return stringCFIVOHashMap;
	}
	public synchronized int getCurrentCFIDCount(String currentCFID,long bookId,long userID) {
		Log.d("currentCFID DB",currentCFID);
		String selectQuery = "SELECT CFIDCount FROM CFIDDetails WHERE UserID="+userID+
				" AND BookID="+bookId+" AND CFID= ?";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			Cursor cursor = db.rawQuery(selectQuery, new String[]{currentCFID});
			if (cursor.moveToFirst()) {
				// Only the first matching row is used. No match returns 0.
				return  cursor.getInt(cursor.getColumnIndex("CFIDCount"));
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	public synchronized String getCurrentPageId(String currentCFID,long bookId,long userID) {
		Log.d("currentCFID DB",currentCFID);
		String selectQuery = "SELECT Href FROM CFIDDetails WHERE UserID="+userID+
				" AND BookID="+bookId+" AND CFID= ?";

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			Cursor cursor = db.rawQuery(selectQuery, new String[]{currentCFID});
			if (cursor.moveToFirst()) {
				// No matching row returns an empty string, not null.
				return  cursor.getString(cursor.getColumnIndex("Href"));
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public int getCFIDTotalTime(long bookId,long userID,String cfid) {
		String selectQuery = "SELECT TotalTime FROM CFIDReadingTime WHERE UserID="+userID+
				" AND BookID="+bookId+" AND CFID= ?";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			Cursor cursor = db.rawQuery(selectQuery, new String[]{cfid});
			if (cursor.moveToFirst()) {
				// Only the first matching row is used. With no row, or on error, the result is 0.
				return  cursor.getInt(cursor.getColumnIndex("TotalTime"));
			}

		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;

	}

	public void getCFIList() {
		String selectQuery = "SELECT * FROM CFIDDetails";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					int i = cursor.getInt(cursor.getColumnIndex("CFIDCount"));
				} while (cursor.moveToNext());
			}

		}catch (Exception e)
		{
			e.printStackTrace();
		}

	}

    public long getLargestCFID(long bookId, long userID) {
		long count = 0;
		Cursor cursor=null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			// Reads the highest CFIDCount stored for this book and user.
			cursor = db.rawQuery("SELECT MAX(CFIDCount) FROM CFIDDetails where bookId =+"+bookId+" AND userID =" + userID, null);
			if (cursor.moveToFirst()) {
				// the single result column is MAX(CFIDCount), read it by position
				count = cursor.getInt(0);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
			// This method closes the database after reading.
			db.close();
		}
		return count;
	}

	public ScormVO getOfflineScormData()
	{
		ScormVO scormVO=null;
		JSONArray unsyncedScorm=new JSONArray();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Selects ActivityScorm rows whose isSynced flag is 0.
		String selectQuery = "SELECT * FROM ActivityScorm"+
				" WHERE isSynced =  0 " +
				" ;";

		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, null);
			// only the first unsynced record is read
			if (cursor.moveToFirst()) {
				// The object is created before the fields are read. If cmicore below is not a JSON
				// object, the exception is caught and a partly filled object is returned. With no
				// unsynced row, the result is null.
				scormVO= new ScormVO(context);

				long  scorm_id = cursor.getLong(cursor.getColumnIndex("scormId"));
				scormVO.setmSCO_ID(scorm_id);

				String class_id = cursor.getString(cursor.getColumnIndex("classID"));
				scormVO.setmCLASS_ID( class_id);

				JSONObject cmiCore = new JSONObject(cursor.getString(cursor.getColumnIndex("cmicore")));
				scormVO.setmCMICORE( cmiCore);

				long book_id = cursor.getLong(cursor.getColumnIndex("bookId"));
				scormVO.setmBOOK_ID(book_id);

				String device_id = cursor.getString(cursor.getColumnIndex("deviceID"));
				scormVO.setmDEVICE_ID(device_id);

				String device_type = cursor.getString(cursor.getColumnIndex("deviceType"));
				scormVO.setmDEVICE_TYPE(device_type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if ( cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return scormVO;
	}
	}
