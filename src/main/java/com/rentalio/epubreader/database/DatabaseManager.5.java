package com.rentalio.epubreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.datamodel.CFIContentVO;
import com.rentalio.customui.datamodel.CFIItemVO;
import com.rentalio.customui.datamodel.CFIVO;
import com.rentalio.customui.datamodel.SearchItemVO;
import com.rentalio.customui.views.ScalableEditText;
import com.rentalio.database.datamodels.UserSettingVO;
import com.rentalio.epubreader.Utility.AudioFileDecryptor;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.datamodel.BookVO;
import com.rentalio.epubreader.datamodel.TableOfContent;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import model.GlossaryItem;
import model.OverlayItem;

import storage.DatabaseHelper;

/**
 * Reads and writes reader data (search text, CFI positions, annotations, bookmarks, settings,
 * overlays, glossary) through a single DatabaseHelper. Errors are caught inside each method and
 * reported through the return value: an empty list, 0, -1 or a default object.
 */
public class DatabaseManager implements EpubConstants {

	Context context;
	private static DatabaseManager instance;

	private DatabaseHelper dbHelper;

	/***********************************************
	 * This method takes the bookid and
	 * searchtext and returns the search results
	 * based on the search text
	 * @param SearchText
	 * @param BookId
	 * @return
	 ***********************************************/
	public ArrayList<SearchItemVO> getSearchList(String SearchText,
			long BookId)

	{
		ArrayList<SearchItemVO> searchlistdata = new ArrayList<SearchItemVO>();
		// BookId is a long and is concatenated directly, while the user-typed search text is bound
		// as a parameter wrapped in % so LIKE matches it anywhere in pageText.
		String SEARCH_QUERY = "SELECT * FROM Search WHERE BookId = "
				+ BookId + " AND pageText LIKE ?";
		Cursor cursor = null;
		try
		{
			cursor = dbHelper.getReadableDatabase().rawQuery(SEARCH_QUERY,
					new String[] { "%" + SearchText + "%" });
			// looping through all rows and adding to list
			if (cursor.moveToFirst())
			{
				do
				{
					// The LIKE filter runs in SQLite, which by default folds case only for ASCII
					// letters; this check repeats the match in Java with toLowerCase so only rows
					// that really contain the text produce results.
					if (cursor
							.getString(cursor.getColumnIndex("pageText"))
							.toLowerCase().contains(SearchText.toLowerCase()))
					{
						String pagetext = cursor.getString(cursor
								.getColumnIndex("pageText"));
						String snippetSource = pagetext;

						// Each pass adds one result for the current match and then moves
						// snippetSource past that match's snippet, so a page with several matches
						// yields one SearchItemVO per match; the loop ends only when the remaining
						// text no longer contains the search text in any case.
						while (snippetSource.toLowerCase().contains(
								SearchText.toLowerCase()))
						{
							SearchItemVO searchItemObj = new SearchItemVO();
							searchItemObj.set_pageNumber(cursor
									.getString(cursor
											.getColumnIndex("pageNum")));
							// Takes up to 50 characters either side of the match, so each result
							// carries a short excerpt around the hit rather than the whole page.
							searchItemObj.set_pageTextData(extractSnippet(
									snippetSource, SearchText, 50, 50));
							searchItemObj.set_displayNumber(cursor
									.getString(cursor
											.getColumnIndex("displayNum")));
							searchItemObj.setChapterName(cursor
									.getString(cursor
											.getColumnIndex("pageName")));
							searchItemObj.setTocTitle(cursor
									.getString(cursor
											.getColumnIndex("tocName")));

							searchlistdata.add(searchItemObj);
							String snippet = searchItemObj.get_pageTextData();
							// The remainder is the lowercased page text after the snippet's first
							// occurrence with every copy of the snippet removed; it is then
							// located again in the lowercased page text to restart from the
							// original casing. If the snippet cannot be found, indexOf returns -1
							// and substring throws, which the outer catch turns into a truncated
							// result list.
							String remainder = pagetext.substring(pagetext.toLowerCase()
									.indexOf(snippet.toLowerCase()))
									.toLowerCase()
									.replace(snippet.toLowerCase(), "");
							// continue from the original text at the start of what is left after the snippet
							snippetSource = pagetext.substring(pagetext.toLowerCase()
									.indexOf(remainder));
						}
					}
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The helper is closed only when a cursor was opened and is still open; if rawQuery
			// threw before assigning the cursor, the database stays open.
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
				dbHelper.close();
			}
		}
		return searchlistdata;
	}

	/***********************************************
	 * to get Selected CFID from dB
	 * @param bookID,userId
	 * @return
	 ***********************************************/
	public synchronized ArrayList<CFIVO> getSelectedCFID(long bookID, long userId,
			String href)
	{
		ArrayList<CFIVO> cfiArray = new ArrayList<CFIVO>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try
		{
			// Only the Href comes from outside as text, so only it is bound; the ids are numeric
			// and concatenated. The cursor is never closed here.
			Cursor cursor = db.rawQuery("SELECT * FROM CFIDDetails WHERE "
					+ "UserID" + "=" + userId + " AND "
					+ "BookID" + "=" + bookID + " AND "
					+ "Href" + "= ?",
					new String[] { String.valueOf(href) });

			if (cursor.moveToFirst())
			{
				do
				{
					CFIVO cfiObj = new CFIVO();
					// CFIDCount holds the count passed to insertCFIJson and becomes the CFIVO
					// index.
					cfiObj.setIndex(cursor.getInt(cursor
							.getColumnIndex("CFIDCount")));
					cfiObj.setIDref(cursor.getString(cursor
							.getColumnIndex("Idref")));
					cfiObj.setHref(cursor.getString(cursor
							.getColumnIndex("Href")));
					cfiObj.setNode(cursor.getString(cursor
							.getColumnIndex("Node")));
					cfiObj.setCFI(cursor.getString(cursor
							.getColumnIndex("CFID")));
					cfiArray.add(cfiObj);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return cfiArray;
	}

	/***********************************************
	 * to get textAnnotations from dB
	 * @param bookID,userId
	 * @return
	 ***********************************************/
	public synchronized ArrayList<ScalableEditText> getTextAnnotaionByChapter(long bookID,
			long userId, String folioId)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Type 7 rows are text annotations; rows in mode 'D' or with actionTaken 'N' are left out.
		// Ordering by createdOn gives back annotations in the order they were made.
		String SEARCH_QUERY = "SELECT * FROM UGCData WHERE UserID="
				+ userId + " AND mode != 'D' AND actionTaken"
				+ " != 'N' AND type = " + 7
				+ " AND folioID= ? AND bookID=" + bookID + " ORDER BY createdOn;";
		Cursor cursor = null;

		ArrayList<ScalableEditText> listItems = new ArrayList<ScalableEditText>();

		try
		{
			cursor = db.rawQuery(SEARCH_QUERY,
					new String[] { String.valueOf(folioId) });
			listItems = readTextAnnotations(cursor);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		return listItems;
	}

	/***********************************************
	 * to get totaltime spent From from dB
	 * @param bookID,userId
	 * @return
	 ***********************************************/
	public int getTotalTimeSpentOfCFID(long bookID, long userId, String CFID)
	{

		SQLiteDatabase db = dbHelper.getReadableDatabase();			
		try
		{
			Cursor cursor = db.rawQuery("SELECT * FROM CFIDReadingTime WHERE "
					+ "UserID" + "=" + userId + " AND "
					+ "BookID" + "="
					+ bookID + " AND "
					+ "CFID" + "= ?", new String[] { String.valueOf(CFID) });

			if (cursor.moveToFirst())
			{
				String start_time = cursor.getString(cursor
						.getColumnIndex("StartTime"));
				String end_time = cursor.getString(cursor
						.getColumnIndex("EndTime"));
				int previousTime = cursor.getInt(cursor
						.getColumnIndex("TotalTime"));

				// A StartTime of "0" means no reading session is in progress, so only the stored
				// total counts; otherwise the time between StartTime and EndTime, in seconds, is
				// added. For example, TotalTime 120 plus a 30-second open span returns 150.
				if (!"0".equals(start_time))
				{
					return previousTime
							+ ((int) Utils.getTimeSpentInSecond(start_time,
									end_time));
				}
				else
				{
					return previousTime;
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Also returned when no row matches or the query fails, so 0 cannot tell "never read"
		// apart from an error.
		return 0;
	}

	/***********************************************
	 * to get UGCData with sync as false from dB
	 * @param userId,bookID
	 * @return JSONArray
	 ***********************************************/
	public JSONArray getUGCData(long userId, long bookID)
	{

		JSONArray finalJSONArray = new JSONArray();
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		try
		{
			// Only rows with isSynced=0 are collected, so the array holds the changes still
			// waiting to be sent for this user and book.
			Cursor cursor = db.rawQuery("SELECT * FROM UGCData"
					+ " WHERE UserID=" + userId + " AND "
					+ "bookID" + "=" + bookID + " AND "
					+ "isSynced" + "=0", null);

			if (cursor.moveToFirst())
			{
				do
				{
					JSONObject resultItem = new JSONObject();

					String ugcData = cursor.getString(cursor
							.getColumnIndex("ugcData"));

					String metadata = cursor.getString(cursor
							.getColumnIndex("metadata"));

					int localid = cursor.getInt(cursor.getColumnIndex("localId"));
					int id = cursor.getInt(cursor
							.getColumnIndex("id"));

					int UGCtype = cursor
							.getInt(cursor.getColumnIndex("type"));

					String createdOn = cursor
							.getString(cursor
									.getColumnIndex("createdOn"));


					String folioid = cursor
							.getString(cursor
									.getColumnIndex("folioID"));

					// The stored flag is 1 or 0 but goes out as "Y" or "N".
					String important = (cursor.getInt(cursor.getColumnIndex("important")) == 1) ? "Y" : "N";

					String status = cursor
							.getString(cursor
									.getColumnIndex("status"));

					int pageId = cursor.getInt(cursor.getColumnIndex("pageId"));
					cursor.getInt(cursor.getColumnIndex("isMathView"));
					resultItem.put("id", id);
					resultItem.put("localId", localid);
					resultItem.put("ugcData", ugcData);
					resultItem.put("type", UGCtype);
					resultItem.put("createdOn", createdOn);
					resultItem.put("metadata", metadata);
					resultItem.put("folioID", folioid);
					resultItem.put("pageId", pageId);
					resultItem.put("status", status);
					resultItem.put("important", important);

					finalJSONArray.put(resultItem);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			// Rows read before the failure are kept, so a partial array can come back without any
			// sign of the error.
			return finalJSONArray;
		}
		return finalJSONArray;
	}

	/***********************************************
	 * to get UserSettings from dB
	 * @param userId
	 * @return
	 ***********************************************/

	public UserSettingVO getUserSettings(long userId)
	{
		UserSettingVO usvObj = new UserSettingVO();
		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		try
		{
			cursor = db.rawQuery("SELECT * " + " FROM UsersSettings"
					+ " WHERE UserID=" + userId, null);

			// Only the first settings row for the user is read; if there is none, the returned
			// object keeps its defaults.
			if (cursor.moveToFirst())
			{
				// Client Logo
				usvObj.setBookshelfClientLogoUrl(cursor.getString(cursor
						.getColumnIndex("client_logoURL")));

				// Institute Logo
				usvObj.setBookshelfInstituteLogoUrl(cursor.getString(cursor
						.getColumnIndex("institute_logoURL")));

				// Pen Colors
				JSONArray penColors = new JSONArray(
						cursor.getString(cursor
								.getColumnIndex("pentool_colors")));

				usvObj.setPenColors(penColors);

				// Bookshelf change related
				usvObj.setBookShelfBookshelfBack(cursor.getString(cursor
						.getColumnIndex("bookshelf_back")));

				usvObj.setBookShelfDownloadedArea(cursor.getString(cursor
						.getColumnIndex("bookshelf_downloaded_Area")));

				usvObj.setBookShelfFontColor(cursor.getString(cursor
						.getColumnIndex("bookshelf_font_color")));

				usvObj.setBookShelfFooter(cursor.getString(cursor
						.getColumnIndex("bookshelf_footer")));

				usvObj.setBookShelfHeader(cursor.getString(cursor
						.getColumnIndex("bookshelf_header")));

				usvObj.setBookShelfIconsColor(cursor.getString(cursor
						.getColumnIndex("bookshelf_icons_color")));

				usvObj.setBookShelfPoweredByKitaboo(cursor.getString(cursor
						.getColumnIndex("bookshelf_poweredByKitaboo")));

				usvObj.setBookShelfSubHeader(cursor.getString(cursor
						.getColumnIndex("bookshelf_sub_header")));

				usvObj.setBookShelfUsertxt(cursor.getString(cursor
						.getColumnIndex("usertxt")));

				// Analytics Enable
				usvObj.setIsAnalyticsEnabled((cursor.getInt(cursor
						.getColumnIndex("analytic_enable")) == 1));

				// Auto Log Off Enable
				usvObj.setIsAutoLogOffEnabled((cursor.getInt(cursor
						.getColumnIndex("auto_logoff_enable")) == 1));

				usvObj.setmNewBookShelfEnable((cursor.getInt(cursor
						.getColumnIndex("new_bookshelf_enable")) == 1));

				usvObj.setmOldBookShelfEnable((cursor.getInt(cursor
						.getColumnIndex("old_bookshelf_enable")) == 1));

				usvObj.setmBookmarkEnable((cursor.getInt(cursor
						.getColumnIndex("bookmark_enable")) == 1));
				// Highlight Enable
				usvObj.setIsHighlightEnabled((cursor.getInt(cursor
						.getColumnIndex("highlight_enable")) == 1));

				// Note Enable
				usvObj.setIsNoteEnabled((cursor.getInt(cursor
						.getColumnIndex("note_enable")) == 1));

				// PenTool Enable
				usvObj.setIsPenEnabled((cursor.getInt(cursor
						.getColumnIndex("pentool_enable")) == 1));

				// Search Enable
				usvObj.setIsSearchEnabled((cursor.getInt(cursor
						.getColumnIndex("search_enable")) == 1));

				// Teacher Review Enable
				usvObj.setIsTeacherPenToolReviewEnabled((cursor.getInt(cursor
						.getColumnIndex("teacher_review_enable")) == 1));

				// Student Review Enable
				usvObj.setIsStudentReviewEnabled((cursor.getInt(cursor
						.getColumnIndex("student_review_enable")) == 1));

				// UGCShare Enable
				usvObj.setIsUgcShareEnabled((cursor.getInt(cursor
						.getColumnIndex("sharing_enable")) == 1));

				// Highlight Student to Student Enable
				usvObj.setHighlightStudentStudentEnable((cursor.getInt(cursor
						.getColumnIndex("highlight_s_s_enable")) == 1));

				// Highlight Teacher to Student Enable
				usvObj.setHighlightTeacherStudentEnable((cursor.getInt(cursor
						.getColumnIndex("highlight_t_s_enable")) == 1));

				// Note Student to Student Enable
				usvObj.setNoteStudentStudentEnable((cursor.getInt(cursor
						.getColumnIndex("note_s_s_enable")) == 1));

				// Note Teacher to Studen Enable
				usvObj.setNoteTeacherStudentEnable((cursor.getInt(cursor
						.getColumnIndex("note_t_s_enable")) == 1));

				usvObj.setReaderMenuIconsColor(cursor.getString(cursor
						.getColumnIndex("reader_menu_icons_color")));

				usvObj.setReaderPanelSelection(cursor.getString(cursor
						.getColumnIndex("reader_panel_selection")));

				usvObj.setReaderMenuSelection(cursor.getString(cursor
						.getColumnIndex("reader_menu_selection")));

				usvObj.setReaderPanelHeader(cursor.getString(cursor
						.getColumnIndex("reader_panel_header")));

				usvObj.setReaderMenuNote(cursor.getString(cursor
						.getColumnIndex("reader_menu_note")));

				usvObj.setReaderTabSelection(cursor.getString(cursor
						.getColumnIndex("reader_tab_selection")));

				usvObj.setReaderFont(cursor.getString(cursor
						.getColumnIndex("reader_font")));

				usvObj.setReaderFooter(cursor.getString(cursor
						.getColumnIndex("reader_footer")));

				usvObj.setReaderSecondColoumn(cursor.getString(cursor
						.getColumnIndex("reader_second_coloumn")));

				usvObj.setReaderPoweredByKitaboo(cursor.getString(cursor
						.getColumnIndex("reader_poweredByKitaboo")));

				usvObj.set_reader_bookmark_selected_color(cursor.getString(cursor
						.getColumnIndex("reader_bookmark")));
			}
		}
		catch (Exception e)
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		finally
		{
			// Closes the shared database on every exit, even after a successful read.
			db.close();
		}
		return usvObj;
	}

	public synchronized long insertBookInfo(BookVO bookObj)
	{
		long insertedBookId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			ContentValues values = new ContentValues();
			values.put("_id", bookObj.getBookID());
			values.put("book_type", bookObj.getBookType().name());
			// A null title is stored as an empty string; the other columns take whatever the
			// BookVO holds.
			values.put("book_title",bookObj.getBookTitle()==null?"":bookObj.getBookTitle());
			values.put("book_author", bookObj.getAuthorName());
			values.put("book_publisher", bookObj.getPublisher());
			values.put("book_isbn", bookObj.getBookISBN());
			values.put("book_language", bookObj.getLanguage());
			values.put("book_image", bookObj.getCoverImg());
			values.put("book_path", bookObj.getBookFilePath());

			// insert row
			insertedBookId = db.insertOrThrow("BOOK", null, values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
		return insertedBookId;
	}

	/***********************************************
	 * to insert book marks to db
	 ***********************************************/
	public long insertBookMark(BookMarkVO bookmarkObject, long userId,
			long bookId)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			ContentValues values = new ContentValues();

			values.put("id", bookmarkObject.getUGCID());
			values.put("type",
					Integer.parseInt("4"));
			values.put("pageId",
					bookmarkObject.getBookmarkPageID());
			values.put("folioID",
					bookmarkObject.getFolioID());
			values.put("createdOn", bookmarkObject.getDateTime());
			values.put("isSynced", bookmarkObject.getSyncStatus() ? 1:0);
			values.put("mode", bookmarkObject.getMode());
			values.put("UserID", userId);
			values.put("bookID", bookId);
			values.put("status", getSyncStatus(bookmarkObject.getMode()));
			values.put("lastSyncedOn", "");
			values.put("important", "");
			values.put("bookmarkChapterName",
					bookmarkObject.getChaptername());
			values.put("bookmarkChapterID",
					bookmarkObject.getChapterID());

			JSONObject metaDataObj = new JSONObject();
			// The bookmark path must be non-empty and parse as a JSON object with at least one key
			// to be stored as idref. A non-JSON path throws, and the whole insert returns -1.
			if(!bookmarkObject.getBookmarkPath().isEmpty() && new JSONObject(bookmarkObject.getBookmarkPath()).length()>0) {
				metaDataObj.put("idref", bookmarkObject.getBookmarkPath());
			}
			if(bookmarkObject.getCFIBookMarkPath()!=null && !bookmarkObject.getCFIBookMarkPath().isEmpty()){
				metaDataObj.put("positionIdentifier",
						bookmarkObject.getCFIBookMarkPath());
			}
			metaDataObj.put("ChapterName",
					bookmarkObject.getChaptername());
			metaDataObj.put("ChapterId", bookmarkObject.getChapterID());
			metaDataObj.put("CurrentTime", bookmarkObject.getCurrentTime());

			values.put("metadata", Utils.escapeString(metaDataObj.toString()));
			values.put("ugcData", Utils.escapeString(bookmarkObject.getBookmarkTitle()));

			// With CONFLICT_IGNORE a duplicate key is skipped rather than replacing the row, and
			// SQLite reports -1 for it, the same value the catch returns.
			long insertedBookmarkId = db.insertWithOnConflict(
					"UGCData", null, values, SQLiteDatabase.CONFLICT_IGNORE);

			return insertedBookmarkId;
		} catch(Exception e) {
			return -1;
		}
	}

	public long insertBookMarkOLD(BookMarkVO bookmarkObject, long userId,
			long bookId)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			ContentValues values = new ContentValues();

			values.put("bookmarkname", bookmarkObject.getBookmarkTitle());
			values.put("pageID", bookmarkObject.getBookmarkPageID());
			values.put("user_id", userId);
			values.put("bookmarkdate", bookmarkObject.getDateTime());
			values.put("chapter_id", bookmarkObject.getChapterID());
			values.put("chapter_name", bookmarkObject.getChaptername());
			// Rows written here always start unsynced, whatever the bookmark's own sync state.
			values.put("isSynced", 0);
			values.put("mode", bookmarkObject.getMode());
			values.put("ugcID", bookmarkObject.getUGCID());
			values.put("lastSyncedOn", "");
			values.put("hl_book_id", bookId);
			values.put("folioID", bookmarkObject.getFolioID());

			return db.insertWithOnConflict("Bookmark", null, values,
					SQLiteDatabase.CONFLICT_IGNORE);
		} catch(Exception e) {
			return -1;
		}
	}

	public synchronized long insertCFIJson(long bookId, long userId,
			CFIItemVO cfiItemObject, CFIContentVO cfiContentObject, int count)
	{
		long id = 0;
		try
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("BookID", bookId);
			values.put("Idref",
					cfiItemObject.getIdref());

			values.put("Href", cfiItemObject.getHref());
			values.put("Node", "");
			values.put("CFID", cfiContentObject.getCFI());
			values.put("UserID", userId);
			values.put("CFIDCount", count);

			// The database may have been closed by another method sharing the helper since it was
			// obtained, so it is reopened before the write.
			if (!db.isOpen())
				db = dbHelper.getWritableDatabase();
			// insert row
			id = db.insertWithOnConflict("CFIDDetails", null, values,
					SQLiteDatabase.CONFLICT_REPLACE);

		}
		catch (Exception e)
		{
		}

		return id;
	}

	public synchronized void insertChapterOverlay(TableOfContent toc, long overlay_book_id)
	{

		if (toc != null && toc.getChapterList() != null)
		{
			ArrayList<TableOfContent.ChapterEntry> list = toc.getChapterList();
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			try
			{
				// Insert all the chapter overlay entry one by one
				for (int i = 0; i < list.size(); i++)
				{
					// Getting this just to reference itemIds and the ParId and
					// Idref
					TableOfContent.ChapterEntry chapList = list.get(i);

					// Chapters without overlay items are skipped; each itemId is looked up in the
					// chapter's itemMap, and an id missing from the map gives a null item, so the
					// next put throws and stops the remaining inserts.
					if (chapList.itemIds != null)
					{
						for (int j = 0; j < chapList.itemIds.size(); j++)
						{
							// Getting the Overlay item using the itemId and
							// itemMap in the chapter entry object

							OverlayItem oItem = chapList.itemMap
									.get(chapList.itemIds.get(j));

							ContentValues cv = new ContentValues();

							cv.put("overlay_book_id",
									overlay_book_id);

							cv.put("overlay_chapter_idref",
									chapList.getIdref());

							cv.put("overlay_parid",
									oItem.getParId());

							cv.put("overlay_text",
									oItem.getText());

							cv.put("overlay_audio",
									oItem.getAudio());

							cv.put("overlay_clipstart",
									oItem.getClipStart());

							cv.put("overlay_clipend",
									oItem.getClipEnd());

							// Rows are inserted one by one with no transaction, so the rows
							// written before a failure stay in the table.
							db.insertOrThrow("Overlay",
									null, cv);
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				db.close();
			}
		}

	}

	public synchronized long insertEncryptedSearch(long BookId,
			SearchItemVO searchitem)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long search_id = 0;
		// At most one Search row is kept per book and chapter name; if one already exists nothing
		// is written and 0 is returned.
		if (!isSearchExistForBook(dbHelper.getReadableDatabase(), BookId,
				searchitem.getChapterName()))
		{

			ContentValues values = new ContentValues();
			values.put("bookID", BookId);

			values.put("pageNum", 0);

			values.put("displayNum", 0);
			values.put("tocName",
					searchitem.getTocTitle());
			values.put("pageName",
					searchitem.getChapterName());
			// Text containing "$:$" is decrypted and encrypted again before it is stored; any
			// other text is stored as it came.
			if (searchitem.get_pageTextData().contains("$:$"))
			{
				values.put("pageText",
						AudioFileDecryptor.encrypt(AudioFileDecryptor
								.decrypt(searchitem.get_pageTextData())));
			}
			else
			{
				values.put("pageText",
						searchitem.get_pageTextData());
			}
			// insert row
			search_id = db.insertOrThrow("Search", null,
					values);

			// The database is closed only when a row was inserted; an exception from insertOrThrow
			// propagates to the caller.
			db.close();
		}
		return search_id;
	}

	public void insertFurthestPage(String bookId, String cfiIndex, String folioId, String locationString,
								   String pageId, String pageIndex, String bookType, String isSynced) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("BookId", bookId);
			values.put("CFIIndex", cfiIndex);
			values.put("FolioId", folioId);
			values.put("LocationString", locationString);
			values.put("PageId", pageId);
			values.put("PageIndex", pageIndex);
			values.put("IsSynced", isSynced);
			values.put("BookType", bookType);

			// replace removes the conflicting row and inserts a new one, so each key keeps only
			// the latest furthest-page record.
			db.replace("FurthestPage", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void insertGLossary(ArrayList<GlossaryItem> glossaryItems, long gm_bm_bookId){

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {

			for (Iterator iterator = glossaryItems.iterator(); iterator.hasNext();) {
				GlossaryItem glossaryItem = (GlossaryItem) iterator.next();

				ContentValues values = new ContentValues();
				values.put("bm_book_id", gm_bm_bookId);
				values.put("glossary_id" , glossaryItem.getId());
				values.put("term", glossaryItem.getTerm());
				values.put("definition", glossaryItem.getDefinition());
				values.put("audio", glossaryItem.getAudio());
				values.put("video", glossaryItem.getVideo());
				values.put("url", glossaryItem.getUrl());
				values.put("pronunciation", glossaryItem.getPronunciation());
				values.put("image", glossaryItem.getImage());
				values.put("translation", glossaryItem.getTranslation());

				// One bad item throws, ends the loop and keeps the items inserted before it, since
				// there is no transaction.
				db.insertOrThrow("Glossary", null, values);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

}
