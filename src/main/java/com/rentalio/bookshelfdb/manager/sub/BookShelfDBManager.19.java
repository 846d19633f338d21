package com.rentalio.bookshelfdb.manager.sub;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.rentalio.bookshelfdb.datamodel.HighlightVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IUserCategory;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.database.datamodels.UserSettingVO;
import java.util.ArrayList;

public class BookShelfDBManager{

	private Context	context;
	private BookShelfDBHandler dbHandler;

	/**
	 * This method is used to get total number of books in a category of the user
	 */

	public int getTotalNoOfBooksForCategory(long userId, String categoryName) {

		SQLiteDatabase db = this.openDatabase();
		Cursor cursor = null;
		int numberOfBooks = 0;
		try {
			// CategoryName is matched case-insensitively through UPPER on both sides and passed as
			// a bound argument; userId is concatenated directly, which is workable only because it
			// is a long.
			cursor = db.rawQuery("SELECT numberOfBooks FROM Categories WHERE UPPER(CategoryName) = UPPER(?) AND UserID=" + userId + ";", new String[] { String.valueOf(categoryName) });
			// With no matching category the count stays 0, so a missing category and an empty
			// category look the same to the caller.
			if (cursor.moveToFirst()) {
				numberOfBooks = cursor.getInt(cursor.getColumnIndex("numberOfBooks"));
			}
		} catch (Exception e) {
			// On any exception the method falls through and returns 0; the close here is repeated
			// by the finally block, which checks isClosed first.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			// Every path releases the database after openDatabase, so the two calls stay paired
			// even when the query throws.
			this.releaseDatabase();
		}
		return numberOfBooks;
	}

	/**
	 * This method is used to get total number of books in a sub category of the user
	 */

	public int getTotalNoOfBooksForSubCategory(long userId, String categoryName, String subCategoryName, String userType) {

		SQLiteDatabase db = this.openDatabase();
		Cursor cursor = null;
		int numberOfBooks = 0;
		try {
			// All three text filters compare case-insensitively; a row must match category, sub
			// category and user type at once.
			cursor = db.rawQuery("SELECT numberOfBooks FROM SubCategories WHERE UPPER(CategoryName) = UPPER(?) AND UPPER(SubCategoryName) = UPPER(?)"
					+ " AND UPPER(userType) = UPPER(?) AND UserID=" + userId + ";",
					new String[] { String.valueOf(categoryName), String.valueOf(subCategoryName), String.valueOf(userType) });
			if (cursor.moveToFirst()) {
				numberOfBooks = cursor.getInt(cursor.getColumnIndex("numberOfBooks"));
			}
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			this.releaseDatabase();
		}
		return numberOfBooks;
	}

	/**
	 * @return collection count of the book, or -1 if it is not found
	 */
	public long getTotalNoOfCollCountOfBook(long userID, long book_ID) {
		long collectionCountIfGroupColl = -1;
		Cursor cursor=null;
		// The join only requires the book to appear in UsersAndBooksMapping for some user; userID
		// is not used in the filter, and duplicate mappings yield several identical rows of which
		// only the first is read.
		String bookQuery = "SELECT Books.collectionCountIfGroupColl FROM UsersAndBooksMapping INNER JOIN Books ON (Books.BookId = UsersAndBooksMapping.BookId) WHERE Books.bookId=" + book_ID;
		SQLiteDatabase db = this.openDatabase();

		try {
			cursor = db.rawQuery(bookQuery, null);
			if (cursor.moveToFirst()) {
				// The column is read as int and widened to long; -1 is returned when no row
				// matches or the query fails.
				collectionCountIfGroupColl = cursor.getInt(cursor.getColumnIndex("collectionCountIfGroupColl"));
			}
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			this.releaseDatabase();
		}
		return collectionCountIfGroupColl;
	}

	/**
	 * Always returns an empty list.
	 */
	public ArrayList<IUserCategory> getUserBooksWithCategory(long userID) {
		ArrayList<IUserCategory> arryListUserBooksData = new ArrayList<IUserCategory>();

		return arryListUserBooksData;
	}

	/**
	 * Returns the user's highlights of a book that are not marked deleted, ordered by date.
	 */
	public ArrayList<HighlightVO> getUserHighlighData(long userId, long bookID) {

		// Rows whose mode is 'D' are excluded, and dateTime ordering fixes the order of the
		// returned list.
		String selectQuery = "SELECT * FROM Highlight WHERE UserID = " + userId + " AND mode != 'D'"
				+ " AND BookId = " + bookID +"  order by dateTime;";
		SQLiteDatabase db = this.openDatabase();
		HighlightVO highlightVO;
		ArrayList<HighlightVO> highlightVOs = new ArrayList<HighlightVO>();
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, null);
			if(cursor.moveToFirst()) {
				do {
					// Clearing the reference first means a failed read of one row adds nothing for
					// that row.
					highlightVO = null;
					try {
						// A row that throws while being read is skipped, so the list can be
						// shorter than the number of matching rows.
						highlightVO = this.readHighlight(cursor, userId);
						highlightVOs.add(highlightVO);
					} catch (Exception e) {}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			this.releaseDatabase();
		}

		return highlightVOs;
	}

	/**
	 * Returns the settings of the first matching row; when none exists, or reading fails, a
	 * default UserSettingVO is returned rather than null.
	 */
	public UserSettingVO getUserSettings(long userId){
		UserSettingVO objUserSettingVO = new UserSettingVO();
		SQLiteDatabase db = this.openDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT *  FROM UsersSettings WHERE UserID=" + userId, null);
			if (cursor.moveToFirst()) {
				objUserSettingVO.setIsAudioMute(cursor.getString(cursor.getColumnIndex("audioMute")));
				objUserSettingVO.setPrivacyPolicyLinkUrl(cursor.getString(cursor.getColumnIndex("privacy_policy")));
				objUserSettingVO.setTermsAndConditionsLinkUrl(cursor.getString(cursor.getColumnIndex("terms_conditions")));
				objUserSettingVO.setBookshelfClientLogoUrl(cursor.getString(cursor.getColumnIndex("client_logoURL")));
				objUserSettingVO.setBookshelfInstituteLogoUrl(cursor.getString(cursor.getColumnIndex("institute_logoURL")));
				objUserSettingVO.setBookShelfBookshelfBack(cursor.getString(cursor.getColumnIndex("bookshelf_back")));
				objUserSettingVO.setBookShelfDownloadedArea(cursor.getString(cursor.getColumnIndex("bookshelf_downloaded_Area")));
				objUserSettingVO.setBookShelfFontColor(cursor.getString(cursor.getColumnIndex("bookshelf_font_color")));
				objUserSettingVO.setBookShelfFooter(cursor.getString(cursor.getColumnIndex("bookshelf_footer")));
				objUserSettingVO.setBookShelfHeader(cursor.getString(cursor.getColumnIndex("bookshelf_header")));
				objUserSettingVO.setBookShelfIconsColor(cursor.getString(cursor.getColumnIndex("bookshelf_icons_color")));
				objUserSettingVO.setBookShelfPoweredByKitaboo(cursor.getString(cursor.getColumnIndex("bookshelf_poweredByKitaboo")));
				objUserSettingVO.setBookShelfSubHeader(cursor.getString(cursor.getColumnIndex("bookshelf_sub_header")));
				objUserSettingVO.setBookShelfUsertxt(cursor.getString(cursor.getColumnIndex("usertxt")));
				// Flag columns count as enabled only when they hold exactly 1; 0, null or any
				// other number read as false.
				objUserSettingVO.setIsAnalyticsEnabled(cursor.getInt(cursor.getColumnIndex("analytic_enable")) == 1 ? true : false);
				objUserSettingVO.setIsAutoLogOffEnabled(cursor.getInt(cursor.getColumnIndex("auto_logoff_enable")) == 1 ? true : false);
				objUserSettingVO.setmNewBookShelfEnable(cursor.getInt(cursor.getColumnIndex("new_bookshelf_enable")) == 1 ? true : false);
				objUserSettingVO.setmOldBookShelfEnable(cursor.getInt(cursor.getColumnIndex("old_bookshelf_enable")) == 1 ? true : false);
				objUserSettingVO.setmBookmarkEnable(cursor.getInt(cursor.getColumnIndex("bookmark_enable")) == 1 ? true : false);
				objUserSettingVO.setIsHighlightEnabled(cursor.getInt(cursor.getColumnIndex("highlight_enable")) == 1 ? true : false);
				objUserSettingVO.setIsNoteEnabled(cursor.getInt(cursor.getColumnIndex("note_enable")) == 1 ? true : false);
				objUserSettingVO.setIsPenEnabled(cursor.getInt(cursor.getColumnIndex("pentool_enable")) == 1 ? true : false);
				objUserSettingVO.setIsSearchEnabled(cursor.getInt(cursor.getColumnIndex("search_enable")) == 1 ? true : false);
				objUserSettingVO.setIsTeacherPenToolReviewEnabled(cursor.getInt(cursor.getColumnIndex("teacher_review_enable")) == 1 ? true : false);
				objUserSettingVO.setIsStudentReviewEnabled(cursor.getInt(cursor.getColumnIndex("student_review_enable")) == 1 ? true : false);
				objUserSettingVO.setIsUgcShareEnabled(cursor.getInt(cursor.getColumnIndex("sharing_enable")) == 1 ? true : false);
				objUserSettingVO.setHighlightStudentStudentEnable(cursor.getInt(cursor.getColumnIndex("highlight_s_s_enable")) == 1 ? true : false);
				objUserSettingVO.setHighlightTeacherStudentEnable(cursor.getInt(cursor.getColumnIndex("highlight_t_s_enable")) == 1 ? true : false);
				objUserSettingVO.setNoteStudentStudentEnable(cursor.getInt(cursor.getColumnIndex("note_s_s_enable")) == 1 ? true : false);
				objUserSettingVO.setNoteTeacherStudentEnable(cursor.getInt(cursor.getColumnIndex("note_t_s_enable")) == 1 ? true : false);
				objUserSettingVO.setReaderMenuIconsColor(cursor.getString(cursor.getColumnIndex("reader_menu_icons_color")));
				objUserSettingVO.setReaderPanelSelection(cursor.getString(cursor.getColumnIndex("reader_panel_selection")));
				objUserSettingVO.setReaderMenuSelection(cursor.getString(cursor.getColumnIndex("reader_menu_selection")));
				objUserSettingVO.setReaderPanelHeader(cursor.getString(cursor.getColumnIndex("reader_panel_header")));
				objUserSettingVO.setReaderMenuNote(cursor.getString(cursor.getColumnIndex("reader_menu_note")));
				objUserSettingVO.setReaderTabSelection(cursor.getString(cursor.getColumnIndex("reader_tab_selection")));
				objUserSettingVO.setReaderFont(cursor.getString(cursor.getColumnIndex("reader_font")));
				objUserSettingVO.setReaderFooter(cursor.getString(cursor.getColumnIndex("reader_footer")));
				objUserSettingVO.setReaderSecondColoumn(cursor.getString(cursor.getColumnIndex("reader_second_coloumn")));
				objUserSettingVO.setReaderPoweredByKitaboo(cursor.getString(cursor.getColumnIndex("reader_poweredByKitaboo")));
				// A column missing from the table makes getColumnIndex return -1 and the read
				// throw, which abandons the remaining fields but keeps those already set.
				objUserSettingVO.set_reader_bookmark_selected_color(cursor.getString(cursor.getColumnIndex("reader_bookmark")));
			}
		}
		catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			this.releaseDatabase();
		}

		return objUserSettingVO;
	}

	public String getUserType(long userId) {

		UserVO userVO = new UserVO();
		SQLiteDatabase db = this.openDatabase();
		Cursor cursor = null;
		// Stays null when the user has no row or the query fails.
		String userType = null;
		try {
			String selectQuery = "SELECT clientUserType FROM Users WHERE UserID = " + userId;
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				// Every matching row is visited, so with duplicate UserID rows the last one read
				// decides the returned type.
				do {
					userType = cursor.getString(cursor.getColumnIndex("clientUserType"));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			this.releaseDatabase();
		}
		return userType;
	}

	/**
	 * Returns the held handler as is; it may be null if it was never assigned.
	 */
	public BookShelfDBHandler getdbObject() {
		return dbHandler;
	}

}
