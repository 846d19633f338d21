package com.rentalio.epubreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.collection.SimpleArrayMap;
import com.rentalio.commons.datamodel.IBook;
import com.rentalio.commons.datamodel.LinkVO;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.interfaces.IClass;
import com.rentalio.database.datamodels.UserSettingVO;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.datamodel.BookVO;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

import helper.DatabaseHelper;
import model.ChapterBookmarkVO;

public class DatabaseManager implements EpubConstants {
	
	Context context;
	private DatabaseHelper dbHelper;
	private static DatabaseManager instance;
	
	public boolean insertUserBookMapping(long UserID, ArrayList<IBook> bookList)
	{
			// The copy lets the loop read a snapshot even if the caller's list changes meanwhile.
			CopyOnWriteArrayList<IBook> updatedBookList = new CopyOnWriteArrayList<IBook>(bookList);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			SQLiteStatement statement = null;
			SimpleArrayMap<Long, Boolean> hashMap = new SimpleArrayMap<Long, Boolean>();
			
			try
			{
				// Collects the book ids already mapped to this user so each book below can be
				// routed to an insert or an update.
				cursor = database.rawQuery("SELECT Books.BookId FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID=Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId=Books.BookId) WHERE Users.UserID="+UserID, null);
				if(cursor.moveToFirst())
				{
					do{
						hashMap.put(cursor.getLong(cursor.getColumnIndex("BookId")), true);
					}while(cursor.moveToNext());
				}
			}
			catch(Exception exe)
			{
				exe.printStackTrace();
			}
			finally
			{
				if(cursor != null && !cursor.isClosed())
					cursor.close();
			}
			
			// Every insert and update runs in one transaction, so either all rows of this call are
			// committed or none are.
			database.beginTransaction();
			statement = database.compileStatement("INSERT INTO UsersAndBooksMapping (UserID,BookId,BookUserClassAssociated,BookDownloaded,BookUgcChangedStatus,BookClassLIST,BookChapterAccessList,BookLastVisitedPage,BookPenToolSize,bookState) VALUES(?, ?, ?, ?, ?, ?, ?, ? , ?, ?)");
			SQLiteStatement statement2 = database.compileStatement("UPDATE UsersAndBooksMapping SET UserID = ? ,BookId = ? ,BookUserClassAssociated = ? ,BookDownloaded = ? ,BookUgcChangedStatus = ? ,BookClassLIST = ? ,BookChapterAccessList = ? ,BookLastVisitedPage = ? ,BookPenToolSize = ? ,bookState = ?  WHERE UserID = ? AND BookId = ?");
			
			try
			{
				// A book without class data keeps the values of the book before it
				String suspendData = "1";
				String lastPageSync = "1";
				
				for(int a=0; a<updatedBookList.size();a++)
				{
					
					// A book whose id was not found in the earlier query, or maps to false, is
					// inserted; one already mapped for this user is updated in place.
					if(hashMap.get(updatedBookList.get(a).getBookID()) == null || !hashMap.get(updatedBookList.get(a).getBookID()))
					{
						// The cast requires every entry to be a BookVO; any other IBook throws,
						// the transaction ends without being marked successful and the whole batch
						// is discarded.
						BookVO bookVO = (BookVO) updatedBookList.get(a);
						
						statement.bindLong(1, UserID);
						statement.bindLong(2, bookVO.getBookID());
						statement.bindLong(3, bookVO.IsClassAssociated()? 1 : 0 );
						statement.bindLong(4, bookVO.isBookDownloaded()? 1 : 0 );
						// The UGC changed status is always reset to 0 when the mapping is written.
						statement.bindLong(5, 0);
						statement.bindString(6, bookVO.getClassJsonList() != null? bookVO.getClassJsonList() : "" );
						statement.bindString(7, bookVO.getBookChapterAccess() != null? bookVO.getBookChapterAccess() : "" );
						
						if( bookVO.getClassList().size() > 0 && ((IClass) bookVO.getClassList().get(0)).getLastPageSync() != null)
							lastPageSync = ((IClass) bookVO.getClassList().get(0)).getLastPageSync();
						
						if( bookVO.getClassList().size() > 0 && ((IClass) bookVO.getClassList().get(0)).getSuspendData() != null)
							suspendData = ((IClass) bookVO.getClassList().get(0)).getSuspendData();
						
						// Null or the literal "data" falls back to "1"; any other value is parsed
						// as a percentage, so "50" or "50.0" becomes 50 and is stored as "2".
						if( suspendData == null || suspendData.equalsIgnoreCase("data"))
						{
							suspendData = "1";
						}
						else
						{
							int percentage = 0;
							
							try
							{
								percentage = Double.valueOf(suspendData).intValue();
							}
							catch(NumberFormatException ex)
							{
								ex.printStackTrace();
							}
							
							// Map the suspend percentage to the stored suspend value
							switch(percentage)
							{
							case 25:
								suspendData = "1";
								break;
							case 50:
								suspendData = "2";
								break;
							case 75:
								suspendData = "4";
								break;
							case 100:
								suspendData = "6";
								break;
							}
						}
						
						statement.bindString(8, lastPageSync);
						statement.bindString(9, suspendData);
						statement.bindString(10, ((BookVO)updatedBookList.get(a)).getCurrentState() != null ? ((BookVO)updatedBookList.get(a)).getCurrentState().toString() : "");
						// clearBindings lets the compiled statement be reused for the next book
						// without values left over from this one.
						statement.execute();
						statement.clearBindings();
					}
					else
					{
						BookVO bookVO = (BookVO) updatedBookList.get(a);
						
						statement2.bindLong(1, UserID);
						statement2.bindLong(2, updatedBookList.get(a).getBookID());
						statement2.bindLong(3, updatedBookList.get(a).IsClassAssociated()? 1 : 0);
						statement2.bindLong(4, updatedBookList.get(a).isBookDownloaded()? 1 : 0);
						statement2.bindLong(5, 0);
						statement2.bindString(6, updatedBookList.get(a).getClassJsonList() != null ? updatedBookList.get(a).getClassJsonList() : "");
						statement2.bindString(7, updatedBookList.get(a).getBookChapterAccess() != null ? updatedBookList.get(a).getBookChapterAccess() : "" );
						
						if( bookVO.getClassList().size() > 0 && ((IClass) bookVO.getClassList().get(0)).getLastPageSync() != null)
							lastPageSync = ((IClass) bookVO.getClassList().get(0)).getLastPageSync();
						
						if( bookVO.getClassList().size() > 0 && ((IClass) bookVO.getClassList().get(0)).getSuspendData() != null)
							suspendData = ((IClass) bookVO.getClassList().get(0)).getSuspendData();
						
						if( suspendData == null || suspendData.equalsIgnoreCase("data"))
						{
							suspendData = "1";
						}
						else
						{
							int percentage = 0;
							
							try
							{
								percentage = Double.valueOf(suspendData).intValue();
							}catch(NumberFormatException ex)
							{
								ex.printStackTrace();
								// Unlike the insert branch, an unparseable value here is reset to
								// "1"; percentage stays 0, so the switch below leaves it as "1".
								suspendData = "1";
							}
							
							switch(percentage)
							{
							case 25:
								suspendData = "1";
								break;
							case 50:
								suspendData = "2";
								break;
							case 75:
								suspendData = "4";
								break;
							case 100:
								suspendData = "6";
								break;
							}
						}
						
						statement2.bindString(8, lastPageSync);
						statement2.bindString(9, suspendData);
						statement2.bindString(10, ((BookVO)updatedBookList.get(a)).getCurrentState() != null ? ((BookVO)updatedBookList.get(a)).getCurrentState().toString() : "");
						
						// Parameters 11 and 12 select the row to update by the same user and book
						// ids written in parameters 1 and 2.
						statement2.bindLong(11, UserID);
						statement2.bindLong(12, updatedBookList.get(a).getBookID());
						statement2.execute();
						statement2.clearBindings();
					}
				}
				database.setTransactionSuccessful();
				// endTransaction sits inside the try, so when a statement throws the transaction
				// is not ended here; the exception is only logged.
				database.endTransaction();
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
			finally
			{
				dbHelper.close();
			}
			// Returns true even when the lookup or any write failed, since every exception is
			// caught and logged.
			return true;
	}
	
	/**
	 * Writes one settings row per user; CONFLICT_REPLACE deletes the conflicting row and inserts a
	 * new one, so calling again replaces the earlier settings rather than failing.
	 */
	public boolean insertUserSettings(UserSettingVO userSettingsVO, long userId) 
	{
		SQLiteDatabase writeDatabase = dbHelper.getReadableDatabase();
		try
		{
			ContentValues initialValues = new ContentValues();		
			initialValues.put("UserID", userId);
			initialValues.put("pentool_colors", String.valueOf(userSettingsVO.getPenColors()));
			initialValues.put("client_logoURL", userSettingsVO.getBookshelfClientLogoUrl());
			initialValues.put("institute_logoURL", userSettingsVO.getBookshelfInstituteLogoUrl());
			initialValues.put("bookshelf_back", userSettingsVO.getBookShelfBookshelfBack());
			initialValues.put("bookshelf_downloaded_Area", userSettingsVO.getBookShelfDownloadedArea());
			initialValues.put("bookshelf_font_color", userSettingsVO.getBookShelfFontColor());
			initialValues.put("bookshelf_footer", userSettingsVO.getBookShelfFooter());
			initialValues.put("bookshelf_header", userSettingsVO.getBookShelfHeader());
			initialValues.put("bookshelf_icons_color", userSettingsVO.getBookShelfIconsColor());
			initialValues.put("bookshelf_poweredByKitaboo", userSettingsVO.getBookShelfPoweredByKitaboo());
			initialValues.put("bookshelf_sub_header", userSettingsVO.getBookShelfSubHeader());
			initialValues.put("usertxt", userSettingsVO.getBookShelfUsertxt());
			initialValues.put("new_bookshelf_enable", userSettingsVO.getIsmNewBookShelfEnable());
			initialValues.put("old_bookshelf_enable", userSettingsVO.getIsmOldBookShelfEnable());
			initialValues.put("bookmark_enable", userSettingsVO.getIsmBookmarkEnable());
			initialValues.put("analytic_enable", userSettingsVO.getIsAnalyticsEnabled());
			initialValues.put("auto_logoff_enable", userSettingsVO.getIsAutoLogOffEnabled());
			initialValues.put("highlight_enable", userSettingsVO.getIsHighlightEnabled());
			initialValues.put("note_enable", userSettingsVO.getIsNoteEnabled());
			initialValues.put("pentool_enable", userSettingsVO.getIsPenEnabled());
			initialValues.put("search_enable", userSettingsVO.getIsSearchEnabled());
			initialValues.put("teacher_review_enable", userSettingsVO.getIsTeacherPenToolReviewEnabled());
			initialValues.put("student_review_enable", userSettingsVO.getIsStudentReviewEnabled());
			initialValues.put("sharing_enable", userSettingsVO.getIsUgcShareEnabled());
			initialValues.put("reader_menu_icons_color", userSettingsVO.getReaderMenuIconsColor());
			initialValues.put("reader_panel_selection", userSettingsVO.getReaderPanelSelection());
			initialValues.put("reader_menu_selection", userSettingsVO.getReaderMenuSelection());
			initialValues.put("reader_panel_header", userSettingsVO.getReaderPanelHeader());
			initialValues.put("reader_menu_note", userSettingsVO.getReaderMenuNote());
			initialValues.put("reader_tab_selection", userSettingsVO.getReaderTabSelection());
			initialValues.put("reader_font", userSettingsVO.getReaderFont());
			initialValues.put("reader_footer", userSettingsVO.getReaderFooter());
			initialValues.put("reader_second_coloumn", userSettingsVO.getReaderSecondColoumn());
			initialValues.put("reader_poweredByKitaboo", userSettingsVO.getReaderPoweredByKitaboo());
			initialValues.put("reader_bookmark", userSettingsVO.get_reader_bookmark_selected_color());
			initialValues.put("reader_menu_icon_select", userSettingsVO.getReaderMenuIconSelect());
			initialValues.put("highlight_s_s_enable", userSettingsVO.isHighlightStudentStudentEnable());
			initialValues.put("highlight_t_s_enable", userSettingsVO.isHighlightTeacherStudentEnable());
			initialValues.put("note_s_s_enable", userSettingsVO.isNoteStudentStudentEnable());
			initialValues.put("note_t_s_enable", userSettingsVO.isNoteTeacherStudentEnable());
			
			writeDatabase.insertWithOnConflict("UsersSettings", null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
			
			// Returns true once the insert call returns; false is returned only when building the
			// values or the insert throws.
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			writeDatabase.close();
		}
		
		return false;
	}
	
	/**
	 * True when at least one BOOK row has this exact book_path; synchronized so concurrent callers
	 * do not close the database under each other.
	 */
	public synchronized boolean isBookInited(String path) 
	{		
		boolean returnValue = false;
		
		SQLiteDatabase reader = dbHelper.getReadableDatabase();
		Cursor cursor = reader.query("BOOK", null, "book_path=?", new String[] { path }, null, null, null);
		returnValue = cursor.moveToFirst();
		cursor.close();
		reader.close();
		
		return returnValue;
	}	
	
	/**
	 * Rows whose mode is 'D' are left out, so a bookmark marked deleted does not count for the
	 * chapter.
	 */
	public boolean isBookMarkInChapter(int chapterid, long UserID, long BookId)
	{
		Cursor cursor = null;
		boolean retun = false;
		
		try
		{
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			cursor = database.rawQuery("SELECT * FROM Bookmark WHERE user_id=" + UserID + " AND hl_book_id=" + BookId + " AND chapter_id = " + chapterid+" AND mode != 'D'", null);
			if(cursor != null && cursor.moveToFirst())
			{
				retun = true;
			}
		}
		catch(Exception exe)
		{
		}
		finally
		{
			if(cursor != null) cursor.close();	
		}
		return retun;
	}
	
	/**
	 * The caller owns the database passed in; only the cursor is closed here. pageName is bound as
	 * a parameter, bookId is concatenated as a number.
	 */
	public boolean isSearchExistForBook(SQLiteDatabase database, long bookId, String pageName)
	{
		Cursor cursor = null;
		boolean isSearchExist = false;
		
		try
		{
			cursor = database.rawQuery("SELECT * FROM Search WHERE bookID="+bookId+" AND pageName = ?;", new String[]{pageName});
			if(cursor.moveToFirst())
			{
				isSearchExist = true;
			}
		}
		catch(Exception ex)
		{
		}
		finally
		{
			if(cursor!=null && !cursor.isClosed())
				cursor.close();
		}
		return isSearchExist;
	}
	
	/**
	 * Returns the stored UserID when a row exists, otherwise -1, which is also returned when the
	 * query throws.
	 */
	public long isUserExists(long ref_UserID)
	{
		long UserId = -1;
		Cursor cursor = null;
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		String query = "SELECT * FROM Users WHERE UserID=" + ref_UserID;
		try
		{
			cursor = database.rawQuery(query, null);
			if(cursor!=null && cursor.moveToFirst())
			{
				UserId = cursor.getLong(cursor.getColumnIndex("UserID"));
			}
		}
		catch(Exception ex)
		{}
		finally
		{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
			dbHelper.close();
		}
		
		return UserId;
	}
	
	/**
	 * Fills linkVO from the UGC rows of type 5 that are not marked deleted; when several rows
	 * match, the last row read wins for every field.
	 */
	public void loadUserinputdata(LinkVO linkVO, long UserId, long BookId)
	{
		String query = "SELECT * FROM UGCData WHERE linkID = " + linkVO.getLinkID() + " AND UserID = " + UserId + " AND bookID = " + BookId + " AND type = 5 AND mode != 'D' ;";
		
		Cursor cursor = null;
		try
		{
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			cursor = database.rawQuery(query, null);
			if(cursor.moveToFirst())
			{
				do{
					linkVO.setUserAnswer(cursor.getString(cursor.getColumnIndex("ugcData")));
					linkVO.setUserAnswer(Utils.unescapeString(linkVO.getUserAnswer()));
					linkVO.setDateTime(cursor.getString(cursor.getColumnIndex("createdOn")));
					linkVO.setMode(cursor.getString(cursor.getColumnIndex("mode")));
					// isSynced is compared as text, so only a stored "1" counts as synced.
					linkVO.setSyncStatus((cursor.getString(cursor.getColumnIndex("isSynced"))).equalsIgnoreCase("1"));
					linkVO.setUGCID(cursor.getInt(cursor.getColumnIndex("id")));
					
					// Once linkVO already has math view set, a row with isMathView 0 does not
					// clear it.
					if(cursor.getInt(cursor.getColumnIndex("isMathView")) == 1 || linkVO.ismIsMathView() )
						linkVO.setmIsMathView(true);
					else
						linkVO.setmIsMathView(false);
				
					if(cursor.getInt(cursor.getColumnIndex("issubmit")) == 1)
					{
						linkVO.setSubmitted(true);
					}
					else
					{
						linkVO.setSubmitted(false);
					}
				}while(cursor.moveToNext());
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
		}
	}
	
	/**
	 * Always returns 0, whatever the outcome of the write.
	 */
	public long manupulateFIBToDB(LinkVO linkVO, long UserId, long BookId)
	{
		long result = 0;
		
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put("userinput", linkVO.getUserAnswer());
			initialValues.put("ugcData", linkVO.getUserAnswer());
			initialValues.put("linkID", Long.valueOf(linkVO.getLinkID()));
			initialValues.put("pageId", linkVO.getPageID());
			
			JSONObject jsonObject = new JSONObject();
			
			if(linkVO.ismIsMathView())
			{
				jsonObject.put("type", "EE");
			}
			
			jsonObject.put("LinkID", linkVO.getLinkID());
			
			// The metadata JSON always carries LinkID and adds "type":"EE" only for math-view
			// answers, for example {"type":"EE","LinkID":12}.
			initialValues.put("metadata", Utils.escapeString(jsonObject.toString()));
			initialValues.put("UserID", UserId);
			initialValues.put("createdOn", linkVO.getDateTime());
			initialValues.put("id", Long.valueOf(linkVO.getUGCID()));
			initialValues.put("isSynced", linkVO.getSyncStatus()? 1 : 0);
			initialValues.put("type", "5");
			initialValues.put("mode", linkVO.getMode());
			initialValues.put("issubmit", 0);
			initialValues.put("lastSyncedOn", "");
			initialValues.put("bookID" , BookId);
			initialValues.put("status", getSyncStatus(linkVO.getMode()));
			initialValues.put("folioID", linkVO.getFolioID());
			initialValues.put("isMathView", linkVO.ismIsMathView()? 1 : 0);
			
				try
				{
					// A non-empty answer inserts a new row; an empty answer updates the existing
					// rows for this link, user and book instead of adding one. A null answer
					// throws here and is only logged, so nothing is written.
					if(!linkVO.getUserAnswer().isEmpty())
					{
						dbHelper.getWritableDatabase().insert("UGCData", null, initialValues);
					}
					else
					{
						dbHelper.getWritableDatabase().update("UGCData", initialValues, "linkID = ? AND UserID = ? AND BookId = ?", new String[]{""+linkVO.getLinkID(), ""+UserId, ""+BookId});
					}
				}
				catch(Exception exe)
				{
					exe.printStackTrace();
				}
				
			}
			catch(Exception exe)
			{
			}
		return result;  
	}
	
	/**
	 * Returns one entry per distinct chapter with bookmarks not marked deleted, numbered from 1 in
	 * query order, plus an "All" entry placed first when any bookmarks were loaded.
	 */
	public ArrayList<ChapterBookmarkVO> modifygetAllBookMark(long UserID, long BookID) {
		ArrayList<ChapterBookmarkVO> chapterBookmark = new ArrayList<ChapterBookmarkVO>();
		ArrayList<BookMarkVO> ALL_BOOKMARK_List = new ArrayList<BookMarkVO>();
		
		String query = "SELECT " + " DISTINCT " + "chapter_name"
				+ "," + "chapter_id" + " FROM Bookmark" + " WHERE "
				+ "user_id" + "=" + UserID + " AND " + "hl_book_id"
				+ "=" + BookID+" AND mode != 'D'";
		Cursor cursor = null;
		
		try  {
			
			
			SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			int chapterIndex = 1;
			
			if (cursor.moveToFirst()) {
				do {
					ChapterBookmarkVO mchapterBookmark = new ChapterBookmarkVO();
					String name = cursor.getString(cursor
							.getColumnIndex("chapter_name"));
					mchapterBookmark.setChapterName(name);

					mchapterBookmark.setChapterID(cursor.getInt(cursor
							.getColumnIndex("chapter_id")));
					// folioID is not among the selected columns, so getColumnIndex finds nothing
					// here; any exception leaves the method returning the chapters collected so
					// far.
					mchapterBookmark.setFolioID(cursor.getString(cursor
							.getColumnIndex("folioID")));

					mchapterBookmark.setChapterIndex(chapterIndex);
					chapterIndex = chapterIndex + 1;

					// loadBookmarks receives ALL_BOOKMARK_List on every pass, which is how the
					// "All" entry below gathers bookmarks across chapters.
					ArrayList<BookMarkVO> bookmarklist = loadBookmarks(
							ALL_BOOKMARK_List, name, UserID, BookID);

					mchapterBookmark.setBookmarks(bookmarklist);
					chapterBookmark.add(mchapterBookmark);
				} while (cursor.moveToNext());
			}

			if (ALL_BOOKMARK_List.size() > 0) {
				ChapterBookmarkVO mAllBookMark = new ChapterBookmarkVO();
				mAllBookMark.setChapterName("All");
				mAllBookMark.setBookmarks(ALL_BOOKMARK_List);
				chapterBookmark.add(0, mAllBookMark);
			}

		} catch (Exception e) {
		}
		finally
		{
			if(cursor != null) cursor.close();
		}
		return chapterBookmark;
	}
	
}
