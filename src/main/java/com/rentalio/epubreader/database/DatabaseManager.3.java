package com.rentalio.epubreader.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.datamodel.PentoolVO;
import com.rentalio.customui.datamodel.SearchItemVO;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.datamodel.BookVO;
import com.rentalio.epubreader.fixedepubreader.enums.BOOK_TYPE;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import imaging.ImageUtils;

import dbhelper.DatabaseHelper;

import tracking.PageTrackingVO2;

/**
 * Reads user content, bookmarks, search text, page tracking and book records through dbHelper.
 * Every list method returns an empty list rather than null when nothing matches or the query
 * fails.
 */
public class DatabaseManager implements EpubConstants {

	private DatabaseHelper dbHelper;
	Context context;
	
	/**
	 * Collects only synced notes (type 2) for this user and book whose shared data has not yet
	 * been synced. Each result pairs the note id with its receivers array.
	 */
	public JSONArray getAllNoteDataForCollabService(long userID,long bookId)
	{
		JSONArray  noteSharedForThis = new JSONArray();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		Cursor cursor = null;
		
		try {
			cursor = db.rawQuery("SELECT * FROM UGCData WHERE UserID=" + userID
					+ " AND isSynced = 1 AND type = 2 AND bookID = " + bookId + " AND sharedDataSyncStatus = 0;", null);
			
			// The catches sit outside the loop. A malformed sharedWith value, or one without
			// "receivers", ends the scan and returns only the rows collected before it.
			if(cursor.moveToFirst()){
				do{
					String id =  cursor.getString(cursor.getColumnIndex("id"));
					String sharedWith =  cursor.getString(cursor.getColumnIndex("sharedWith"));
					
					// Rows with no sharedWith value are skipped, so every entry returned has both
					// ugcID and receivers.
					if(!TextUtils.isEmpty(sharedWith)){
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("ugcID", id);
						
						JSONObject shareWithObject = new JSONObject(sharedWith);
						JSONArray shareWithArray = shareWithObject.getJSONArray("receivers");
						
						jsonObject.put("receivers", shareWithArray);
						
						noteSharedForThis.put(jsonObject);
					}
					
				}while(cursor.moveToNext());
				
			}
		} catch (JSONException e) {
		}catch (Exception e) {
			
		}finally{
	    	if(cursor != null){
	    		cursor.close();
	    		cursor = null;
	    	}
	    }
		return noteSharedForThis;

	}

	
	/**
	 * Pen markers are type 3 with isPentool 1. Rows in mode 'D' are excluded, and results come
	 * back in creation order.
	 */
	public ArrayList<PentoolVO> getAllPenMarkersByPage(long userId, String folioId, long bookId){
		
		String queryString = "SELECT * FROM UGCData WHERE UserID=" + userId
				+ " AND mode != 'D'  AND type = 3 AND folioID= ? AND isPentool = 1 AND bookID="
				+ bookId + " ORDER BY createdOn;";
		ArrayList<PentoolVO> pentoolVOs = new ArrayList<PentoolVO>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// folioId is bound as an argument, while the numeric ids are placed into the SQL text
			// directly.
			cursor = db.rawQuery(queryString, new String[]{folioId});
			if(cursor.moveToFirst()){
				do{
					
					PentoolVO penVo = readPentool(cursor);
					
					int createdByMe = cursor.getInt(cursor.getColumnIndex("createdbyme"));
					// Only an explicit 0 clears the created-by-me flag. Any other value keeps what
					// readPentool set.
					if(createdByMe == 0){
						penVo.setCreatedbyME(false);
					}
					
					if(penVo != null)
					pentoolVOs.add(penVo);
					
				}while(cursor.moveToNext());
			}
		} catch (Exception e) {
		e.printStackTrace();	
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor = null;
				}
			}
		}
		
		return pentoolVOs;
	}
	
	
	/**
	 * Protractors are type 6 with isPentool 0 and share the pen marker reader. The filters and
	 * ordering otherwise match the pen marker query.
	 */
	public ArrayList<PentoolVO> getAllProtractorsByPage(long userId, String folioId, long bookId){
		
		String queryString = "SELECT * FROM UGCData WHERE UserID=" + userId
				+ " AND mode != 'D'  AND type = 6 AND folioID= ? AND isPentool = 0 AND bookID="
				+ bookId + " ORDER BY createdOn;";
		
		ArrayList<PentoolVO> pentoolVOs = new ArrayList<PentoolVO>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(queryString, new String[]{folioId});
			if(cursor.moveToFirst()){
				do{
					
					PentoolVO penVo = readPentool(cursor);
					
					int createdByMe = cursor.getInt(cursor.getColumnIndex("createdbyme"));
					if(createdByMe == 0){
						penVo.setCreatedbyME(false);
					}
					
					if(penVo != null)
					pentoolVOs.add(penVo);
					
				}while(cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor = null;
				}
			}
		}
		
		return pentoolVOs;
	}
	
	
	public ArrayList<SearchItemVO> getAllSearchList(long bookId){
		String query = "SELECT * FROM Search WHERE bookID = " + bookId;
		
		ArrayList<SearchItemVO> searchItemVOs =new ArrayList<SearchItemVO>();
		Cursor cursor = null;
		try {
			
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery(query, null);
			
			if(cursor.moveToFirst()){
				do{
					SearchItemVO searchItemVO = new SearchItemVO();
					
					searchItemVO.set_pageNumber(cursor.getString(cursor.getColumnIndex("pageNum")));
					searchItemVO.set_pageTextData(cursor.getString(cursor.getColumnIndex("pageText")));
					searchItemVO.set_displayNumber(cursor.getString(cursor.getColumnIndex("displayNum")));
					
					searchItemVO.setChapterName(cursor.getString(cursor.getColumnIndex("pageName")));
					searchItemVO.setTocTitle(cursor.getString(cursor.getColumnIndex("tocName")));
					
					// The same tocName and pageName values feed both the generic and the
					// EPUB-specific fields.
					searchItemVO.setChapterTitleEpub(cursor.getString(cursor.getColumnIndex("tocName")));
					searchItemVO.setChapterIdEpub(cursor.getString(cursor.getColumnIndex("pageName")));
					
				searchItemVOs.add(searchItemVO);
					
				}
				while(cursor.moveToNext());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor = null;
				}
			}
		}
		
	return searchItemVOs;	
	}
	
	public ArrayList<SearchItemVO> getAllSearchListEpub(long bookId){
		// DISTINCT over these six columns collapses rows that repeat the same page text.
		// getAllSearchList returns every row, duplicates included.
		String query = "SELECT DISTINCT bookID, pageNum, displayNum, tocName, pageName, pageText FROM Search WHERE bookID = "
				+ bookId;
		
		ArrayList<SearchItemVO> searchItemVOs =new ArrayList<SearchItemVO>();
		Cursor cursor = null;
		try {
			
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery(query, null);
			
			if(cursor.moveToFirst()){
				do{
					SearchItemVO searchItemVO = new SearchItemVO();
					
					searchItemVO.set_pageNumber(cursor.getString(cursor.getColumnIndex("pageNum")));
					searchItemVO.set_pageTextData(cursor.getString(cursor.getColumnIndex("pageText")));
					searchItemVO.set_displayNumber(cursor.getString(cursor.getColumnIndex("displayNum")));
					
					searchItemVO.setChapterName(cursor.getString(cursor.getColumnIndex("pageName")));
					searchItemVO.setTocTitle(cursor.getString(cursor.getColumnIndex("tocName")));
					
					searchItemVO.setChapterTitleEpub(cursor.getString(cursor.getColumnIndex("tocName")));
					searchItemVO.setChapterIdEpub(cursor.getString(cursor.getColumnIndex("pageName")));
					
				searchItemVOs.add(searchItemVO);
					
				}
				while(cursor.moveToNext());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor = null;
				}
			}
		}
		
	return searchItemVOs;	
	}
	
	/**
	 * Bookmarks marked with mode 'D' are left out and the rest come back oldest first. A row that
	 * fails to read is skipped, and the other rows are still returned.
	 */
	public ArrayList<BookMarkVO> getAllbookmarks(long userId, long bookId){
	
		String query = "SELECT * FROM Bookmark WHERE user_id = " + userId +
				" AND hl_book_id =" + bookId +
				" AND mode != 'D' ORDER BY bookmarkdate ASC;";
ArrayList<BookMarkVO> bookMarkList = new ArrayList<BookMarkVO>();
Cursor cursor = null;		
SQLiteDatabase db;	
try {
		db = dbHelper.getWritableDatabase();
		cursor = db.rawQuery(query, null);
		
		if(cursor.moveToFirst()){
				do{
					try {
					
				
					BookMarkVO bookmarkData = new BookMarkVO();
					bookmarkData.setLocalID(cursor.getInt(cursor.getColumnIndex("bookmarkid")));
					bookmarkData.setBookmarkTitle(cursor.getString(cursor.getColumnIndex("bookmarkname")));
					// ugcID is read as text and parsed to an int. A null or non-numeric value
					// throws, and the inner catch drops only that row.
					bookmarkData.setUGCID(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ugcID"))));
					bookmarkData.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
					bookmarkData.setBookmarkPageID(cursor.getInt(cursor.getColumnIndex("pageID")));
					bookmarkData.setChapterID(cursor.getInt(cursor.getColumnIndex("chapter_id")));
					bookmarkData.setChaptername(cursor.getString(cursor.getColumnIndex("chapter_name")));
					bookmarkData.setMode(cursor.getString(cursor.getColumnIndex("mode")));
					bookmarkData.setDateTime(cursor.getString(cursor.getColumnIndex("bookmarkdate")));
					
					bookMarkList.add(bookmarkData);
					} catch (Exception e) {
					}
				}while(cursor.moveToNext());
			}	
			
		} catch (Exception e) {
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor = null;
				}
			}
		}
		
		return bookMarkList;
	}
	
	public ArrayList<PageTrackingVO2> getAnalayticsTrackingPages(long userId, long bookId) {
		// Locking on dbHelper serialises this read with any other code that synchronises on the
		// same helper.
		synchronized (dbHelper) {
			String query = "SELECT * FROM PageTrackingTable WHERE userID = " + userId +
							" AND BookId = " + bookId;
			ArrayList<PageTrackingVO2> bookMarkList = new ArrayList<PageTrackingVO2>();
			Cursor cursor = null;		
			SQLiteDatabase db;	
			try {
				db = dbHelper.getWritableDatabase();
				cursor = db.rawQuery(query, null);
				if(cursor.moveToFirst()){
						do{
							PageTrackingVO2 pageTracking = new PageTrackingVO2();
							pageTracking.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
							pageTracking.setLastSyncedOn(cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
							pageTracking.setChapterID(cursor.getString(cursor.getColumnIndex("ChapterID")));
							pageTracking.setChapterName(cursor.getString(cursor.getColumnIndex("ChapterName")));
							// Concatenating with "" turns a null timestamp into the text "null"
							// instead of passing null on.
							pageTracking.setOpenTimeStamp(""+cursor.getString(cursor.getColumnIndex("OpenTimeStamp")));
							pageTracking.setTimeSpent(cursor.getString(cursor.getColumnIndex("timeSpent")));
							pageTracking.setImpHighlightDeletedCount(cursor.getInt(cursor.getColumnIndex("impHighLightDeletedCount")));
							pageTracking.setNormalHighlightDeletedCount(cursor.getInt(cursor.getColumnIndex("normalHighLightDeletedCount")));
							pageTracking.setImpHighlightCreatedCount(cursor.getInt(cursor.getColumnIndex("impHighlightCreatedCount")));
							pageTracking.setImpHighlightSharedCount(cursor.getInt(cursor.getColumnIndex("imphighlightSharedCount")));
							pageTracking.setImpHighlightReceivedCount(cursor.getInt(cursor.getColumnIndex("imphighlightReceivedCount")));
							pageTracking.setNormHighlightCreatedCount(cursor.getInt(cursor.getColumnIndex("normHighlightCreatedCount")));
							pageTracking.setHighlightSharedCount(cursor.getInt(cursor.getColumnIndex("highlightSharedCount")));
							pageTracking.setHighlightReceivedCount(cursor.getInt(cursor.getColumnIndex("highlightReceivedCount")));
							pageTracking.setNoteCreatedCount(cursor.getInt(cursor.getColumnIndex("noteCreatedCount")));
							pageTracking.setNoteSharedCount(cursor.getInt(cursor.getColumnIndex("noteSharedCount")));
							pageTracking.setNoteDeletedCount(cursor.getInt(cursor.getColumnIndex("noteDeletedCount")));
							pageTracking.setNoteReceivedCount(cursor.getInt(cursor.getColumnIndex("noteReceivedCount")));
							
							bookMarkList.add(pageTracking);
						}
					while(cursor.moveToNext());
				}	
					
				} 
			catch (Exception e) 
				{
				}
			finally
				{
					if(cursor != null)
					{
						if(!cursor.isClosed())
						{
							cursor.close();
							cursor = null;
						}
					}
				}
				return bookMarkList;
			}
		}

	public BookVO getBookInfo(String bookPath) {
		BookVO book = null;
		String bookTableColumns [] = {"_id", 
				"book_type", 
				"book_title",
				"book_author",
				"book_publisher",
				"book_isbn",
				"book_language",
				"book_image",
				"book_path"};
		// The path is passed as a bound argument, so quotes or other SQL characters in it cannot
		// change the query.
		String selection = "book_path=?";
		String selectionArgs[] = {bookPath};
		
		SQLiteDatabase db;	
	
			
			db = dbHelper.getReadableDatabase();
			Cursor bookCursor = 
					db.query("BOOK", bookTableColumns, 
							selection, selectionArgs, null, null, null);
			
			book = new BookVO();
			// Only the first matching row is read. If no row matches the path, the caller gets an
			// empty BookVO, not null.
			if(bookCursor.moveToFirst()){
					long bookID = bookCursor.getLong(bookCursor.getColumnIndex("_id"));
					String bookTitle = bookCursor.getString(bookCursor.getColumnIndex("book_title"));
					String bookAuthor= bookCursor.getString(bookCursor.getColumnIndex("book_author"));
					String bookPublisher= bookCursor.getString(bookCursor.getColumnIndex("book_publisher"));
					String bookISBN= bookCursor.getString(bookCursor.getColumnIndex("book_isbn"));
					String bookLanguage= bookCursor.getString(bookCursor.getColumnIndex("book_language"));
					
					byte[] byteImage= bookCursor.getBlob(bookCursor.getColumnIndex("book_image"));
					String filePath = bookCursor.getString(bookCursor.getColumnIndex("book_path"));
					
					book.setBookID(bookID);
					book.setBookTitle(bookTitle);
					book.setAuthorName(bookAuthor);
					book.setPublisher(bookPublisher);
					
					book.setBookISBN(bookISBN);

					book.setLanguage(bookLanguage);

					// The stored cover blob is decoded scaled to 120 by 160.
					book.setCoverImg(ImageUtils.decodeScaledBitmap(byteImage, 120, 160));
					
					book.setBookFilePath(filePath);
					String bookType = bookCursor.getString(bookCursor.getColumnIndex("book_type"));
					// Only EPUB, TEXT and HTML map to a book type. Any other value leaves the type
					// unset.
					if ("EPUB".equals(bookType)) {
						book.setBookType(BOOK_TYPE.EPUB);
					} else if("TEXT".equals(bookType)) {
						book.setBookType(BOOK_TYPE.TEXT);
					}else if("HTML".equals(bookType)) {
						book.setBookType(BOOK_TYPE.HTML);
					}
			}
			
			bookCursor.close();
			db.close();
		
		return book;
	}
	

	/**
	 * Page bookmarks are UGC rows of type 4 for one folio, excluding mode 'D', in creation order.
	 */
	public ArrayList<BookMarkVO> getBookMarkOnPage(long userID, String folioID, long hlBookID){
		
		String fetchNoteString = "SELECT * FROM UGCData WHERE UserID=" + userID
				+ " AND mode != 'D' AND type = 4 AND folioID= ? AND bookID=" + hlBookID + " ORDER BY createdOn;";
		ArrayList<BookMarkVO> bookMarkList = new ArrayList<BookMarkVO>();
		
		Cursor cursor = null;
		
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery(fetchNoteString, new String[]{folioID});
			if(cursor.moveToFirst()){
				do{
					try {
	
					BookMarkVO bookmarkData = new BookMarkVO();
					bookmarkData.setBookmarkPageID(cursor.getInt(cursor.getColumnIndex("pageId")));
					bookmarkData.setLocalID(cursor.getInt(cursor.getColumnIndex("localId")));
					bookmarkData.setUGCID(cursor.getInt(cursor.getColumnIndex("id")));
					
					bookmarkData.setMode(cursor.getString(cursor.getColumnIndex("mode")));

					// Only the value 1 counts as synced. Every other value, including 0, reads as
					// not synced.
					bookmarkData.setSyncStatus(cursor.getInt(cursor.getColumnIndex("isSynced"))==1?true:false);
					bookmarkData.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
					
					int pageId = cursor.getInt(cursor.getColumnIndex("pageId"));
					
					bookmarkData.setBookmarkPageID(pageId);
					
					bookmarkData.setDateTime(cursor.getString(cursor.getColumnIndex("createdOn")));
					bookmarkData.setBookmarkTitle(Utils.unescapeString(cursor.getString(cursor.getColumnIndex("ugcData"))));
				
					String metadata = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("metadata")));
					JSONObject bookmarkMetadataObject = null;
					if(metadata == null){
						// A null metadata column becomes "[]". That is not a JSON object, so the
						// parse below throws and is caught. The bookmark is still added, but it
						// has no chapter, path or page number from metadata.
						metadata = "[]";
					}
					
					
					try {
						if(!metadata.isEmpty()){
							bookmarkMetadataObject = new JSONObject(metadata);	
							// An empty object `{}` sets none of the chapter, path or page fields.
							if(bookmarkMetadataObject.length() > 0){
								if(bookmarkMetadataObject.has("ChapterId")){
									bookmarkData.setChapterID(bookmarkMetadataObject.getInt("ChapterId"));	
								}else{
									bookmarkData.setChapterID(pageId);
								}
								
							if(bookmarkMetadataObject.has("idref")){
									// The idref value is itself a JSON string and is parsed a
									// second time. When idref is present, its start and end win
									// over any top-level start and end keys.
									JSONObject idrefObject = new JSONObject(bookmarkMetadataObject.getString("idref"));
									JSONObject intentObject = new JSONObject();
									intentObject.put("start", idrefObject.getString("start"));
									intentObject.put("end", idrefObject.getString("end"));
									bookmarkData.setBookMarkPath(intentObject.toString());	
								}else{
									// A path is built only when both start and end exist. With
									// just one of them, the bookmark path stays unset.
									if(bookmarkMetadataObject.has("start") && bookmarkMetadataObject.has("end")){
										JSONObject intentObject = new JSONObject();
										intentObject.put("start", bookmarkMetadataObject.getString("start"));
										intentObject.put("end", bookmarkMetadataObject.getString("end"));
										bookmarkData.setBookMarkPath(intentObject.toString());	
									}
								}
								
								if(bookmarkMetadataObject.has("positionIdentifier")){
									bookmarkData.setCFIBookMarkPath(bookmarkMetadataObject.getString("positionIdentifier"));
								}
								// The fixed-layout page number is the chapter ID plus one, so
								// ChapterId 4 gives "5". Without a ChapterId key it falls back to
								// pageId, so pageId 9 gives "10".
								String pageNofixedEpub = String.valueOf(bookmarkData.getChapterID()+1);
								bookmarkData.setPageNoFixedEpub(pageNofixedEpub);
								
								if(bookmarkMetadataObject.has("ChapterName")){
									bookmarkData.setChaptername(bookmarkMetadataObject.getString("ChapterName"));
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// a bookmark whose chapter columns cannot be read is skipped
					try {
						// On clients where this flag is true, the chapter name and ID come from
						// the dedicated columns. They replace whatever the metadata set above.
						if(context.getResources().getBoolean(R.bool.ltpm_client)){
							bookmarkData.setChaptername(cursor.getString(cursor.getColumnIndex("bookmarkChapterName")));
							bookmarkData.setChapterID(cursor.getInt(cursor.getColumnIndex("bookmarkChapterID")));
						}
					
					
					bookMarkList.add(bookmarkData);
					} catch (Exception e) {
					}
					
					} catch (Exception e) {
					}
				}while(cursor.moveToNext());
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				if(!cursor.isClosed()){
					cursor.close();
					cursor= null;
				}
			}
			
		}
	return bookMarkList;
	}

}
