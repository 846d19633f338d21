package com.rentalio.bookshelfdb.manager.sub;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalio.bookshelfdb.datamodel.BookMarkVO;
import com.rentalio.bookshelfdb.datamodel.PageTrackingVO;
import com.rentalio.bookshelfdb.datamodel.RefreshCollectionVo;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.util.ArrayList;

/**
 * Reads book, bookmark and page-tracking rows for the shelf. Every read method pairs one
 * openDatabase() call with one releaseDatabase() call, and errors are logged or swallowed rather
 * than thrown, so callers always get a value back.
 */
public class BookShelfDBManager {

	private Context mContext;
	private int mVersion;
	private BookShelfDBHandler dbHandler;

	public ArrayList<PageTrackingVO> getAnalayticsTrackingPages(long aUserID, long aBookID) {

		// Only this method locks on dbHandler, so it is serialised against other callers of this
		// method but not against the other reads here.
		synchronized (dbHandler) {

			ArrayList<PageTrackingVO> trackingVos = new ArrayList<PageTrackingVO>();

			Cursor lAnalyticsPageTrackingCursor = null;

			try {
				// Both IDs are longs, so the concatenated SQL can only contain digits and an
				// optional minus sign.
				String lAnalyticsTrackingQuery = "SELECT * FROM PageTracking WHERE userID = " + aUserID + " AND BookId = " + aBookID;

				lAnalyticsPageTrackingCursor = openDatabase().rawQuery(lAnalyticsTrackingQuery, null);

				if (lAnalyticsPageTrackingCursor.moveToFirst()) {

					do {

						PageTrackingVO trackingVO = new PageTrackingVO();
						trackingVO.setPageID(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor.getColumnIndex("pageID")));
						trackingVO.setDisplayNum(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor.getColumnIndex("folioID")));
						trackingVO.setDateTime(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("lastSyncedOn")));
						trackingVO.setmChapterID(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("ChapterID")));
						trackingVO.setmChapterName(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("ChapterName")));
						// Prepending "" turns a NULL column into the four-character text "null"
						// instead of a null reference.
						trackingVO.setmOpenTimeStamp("" + lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("OpenTimeStamp")));
						trackingVO.setTimeSpent(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("timeSpent")));
						// The raw resource column goes through parseLinks before it is stored, so
						// the stored text format must stay what parseLinks expects.
						trackingVO.setResourcesOpened(parseLinks(lAnalyticsPageTrackingCursor.getString(lAnalyticsPageTrackingCursor
								.getColumnIndex("resource"))));
						trackingVO.setTotalImpHighlightDeleted(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("impHighLightDeletedCount")));
						trackingVO.setTotalNormalHighlightDeleted(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("normalHighLightDeleteCount")));
						trackingVO.setTotalImpHightlightCreated(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("impHighlightCreatedCount")));
						trackingVO.setTotalImpHighlightsShared(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("imphighlightSharedCount")));
						trackingVO.setTotalImpHighlightsReceived(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("imphighlightReceivedCount")));
						trackingVO.setTotalNormalHightlightCreated(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("normHighlightCreatedCount")));
						trackingVO.setTotalHighlightsShared(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("highlightSharedCount")));
						trackingVO.setTotalHighlightsReceived(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("highlightReceivedCount")));
						trackingVO.setTotalNotesCreated(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("noteCreatedCount")));
						trackingVO.setTotalNotesShared(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("noteSharedCount")));
						trackingVO.setTotalNotesDeleted(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("noteDeletedCount")));
						trackingVO.setTotalNotesReceived(lAnalyticsPageTrackingCursor.getInt(lAnalyticsPageTrackingCursor
								.getColumnIndex("noteReceivedCount")));
						trackingVos.add(trackingVO);
					} while (lAnalyticsPageTrackingCursor.moveToNext());
				}
			} catch (Exception e) {
				// the rows read so far are returned
			} finally {
				if (lAnalyticsPageTrackingCursor != null && !lAnalyticsPageTrackingCursor.isClosed()) {
					lAnalyticsPageTrackingCursor.close();
				}
				// Runs even after an exception, so the openDatabase() above is always matched by a
				// release.
				releaseDatabase();
			}

			return trackingVos;
		}
	}

	/**
	 * Builds a list of books in the given category for the user. Every entry is marked downloaded
	 * and gets an empty thumbnail URI.
	 */
	public ArrayList<IBook> getBookByCategoryID(long aUserID, long aCategoryID) {

		ArrayList<IBook> bookList = new ArrayList<IBook>();

		String selectQuery = "SELECT   IUsersAndBooksMapping.UBid,  CategoriesAndBooksMapping.CBid,  Books.BookId,  Books.Isbn,  Books.Title,  Books.Description,  Books.Author, "
				+ "Books.BookDictID, Books.BookReadItemID,CategoriesAndBooksMapping.CBid,IUsersAndBooksMapping.UBid,CategoriesAndBooksMapping.CategoryID FROM  IUsersAndBooksMapping "
				+ " INNER JOIN Users ON (IUsersAndBooksMapping.UserID = Users.UserID)  AND (Users.UserID = " + aUserID + ") "
				+ " INNER JOIN Categories ON (Users.UserID = Categories.UserID)  AND (Categories.CategoryID = " + aCategoryID + ") "
				+ " INNER JOIN CategoriesAndBooksMapping ON (Categories.CategoryID = CategoriesAndBooksMapping.CategoryID) "
				+ " INNER JOIN Books ON (CategoriesAndBooksMapping.BookId = Books.BookId)  AND (IUsersAndBooksMapping.BookId = Books.BookId)";

		SQLiteDatabase database = openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToNext()) {
				do {
					UserBookVO book = new UserBookVO();
					book.setBookID(cursor.getLong(0));
					book.setBookISBN(cursor.getString(1));
					book.setThumbURI("");
					book.setBookTitle(cursor.getString(2));

					book.setDictionaryId(cursor.getString(4));
					book.setReadItemId(cursor.getString(5));
					// Always true here, not read from the row.
					book.setBookDownloaded(true);
					book.setCategoryID(cursor.getLong(9));
					bookList.add(book);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseDatabase();
		}

		return bookList;
	}

	/**
	 * Appends to the caller's builder and returns that same builder. Each ID is followed by a
	 * comma, so books 12 and 40 give "12,40," and no match leaves the builder as it was.
	 */
	public StringBuilder getBookByCollectionId(RefreshCollectionVo aRfrshCollection, long aUserID, StringBuilder aStringBuilder) {
		String selectQuery = "SELECT Books.BookId FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) "
				+ "INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID=" + aUserID
				+ " AND Books.bookCollectionId=" + aRfrshCollection.getCollectionID() + " AND Books.bookCollectionTitle= ?";

		SQLiteDatabase database = openDatabase();
		Cursor cursor = null;
		try {

			// The title is bound as a parameter. String.valueOf turns a null title into the text
			// "null", which is then matched literally.
			cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(aRfrshCollection.getCollectionTitle()) });
			// appends every matching book ID followed by a comma
			if (cursor.moveToNext()) {
				do {
					aStringBuilder.append((cursor.getLong(cursor.getColumnIndex("BookId"))) + ",");
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		releaseDatabase();

		return aStringBuilder;
	}
	
	
	/**
	 * True when at least one mapping row exists for this user and book. False when there is none
	 * or the query fails.
	 */
	public boolean getBookDownloadStatus(long aUserID, long aBookID) {
		String selectQuery = "SELECT UsersAndBooksMapping.BookId FROM UsersAndBooksMapping WHERE UsersAndBooksMapping.UserID=" + aUserID
				+ " AND UsersAndBooksMapping.BookId = " + aBookID + ";";

		SQLiteDatabase database = openDatabase();
		boolean downloadStatus = false;
		Cursor cursor = null;
		try {

			cursor = database.rawQuery(selectQuery, null);
			// any matching row means the book is mapped to the user
			if (cursor.moveToNext()) {
				do {
					// Only the existence of a row matters here, so extra rows leave the result
					// unchanged.
					downloadStatus = true;
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseDatabase();
		}
		return downloadStatus;
	}

	/**
	 * Returns 0 when the book is missing or the query fails, which is indistinguishable from a
	 * stored 0.
	 */
	public int getBookFavouriteState(long aBookID) {
		int returnFavouritState = 0;

		Cursor cursor = null;

		try {

			String selectQuery = "SELECT favourite FROM Books WHERE BookId = " + aBookID;

			cursor = openDatabase().rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					// When several rows share the ID, the last one's value is kept.
					returnFavouritState = cursor.getInt(cursor.getColumnIndex("favourite"));

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}

		return returnFavouritState;
	}

	/**
	 * Returns null when no row exists or the query fails. Only the first row is read.
	 */
	public String getBookISBNForUGC(long aBookID) {
		SQLiteDatabase database = openDatabase();
		String aEbookISBN = null;
		Cursor lGetEbookISBNFromBooksTable = null;
		try {
			String getEbookISBNFromBookTable = "SELECT ISBN FROM Books WHERE BookId=" + aBookID;

			lGetEbookISBNFromBooksTable = database.rawQuery(getEbookISBNFromBookTable, null);

			if (lGetEbookISBNFromBooksTable.moveToFirst()) {
				aEbookISBN = lGetEbookISBNFromBooksTable.getString(lGetEbookISBNFromBooksTable.getColumnIndex("ISBN"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (lGetEbookISBNFromBooksTable != null && !lGetEbookISBNFromBooksTable.isClosed()) {
				lGetEbookISBNFromBooksTable.close();
			}
			releaseDatabase();
		}
		return aEbookISBN;
	}

	public int getBookMapingCount(long aBookId) {

		Cursor lDownloadCountCursor = null;

		int lBooKdownloadCount = 0;

		try {
			// A count query always yields exactly one row, so the result is 0, not missing, when
			// no downloaded mapping exists.
			String downloadCountQuery = "SELECT count(BookDownloaded) FROM UsersAndBooksMapping WHERE BookId='" + aBookId
					+ "' AND BookDownloaded= 1;";

			lDownloadCountCursor = openDatabase().rawQuery(downloadCountQuery, null);

			if (lDownloadCountCursor.moveToFirst()) {

				do {
					try {
						// The count is read as text and parsed. If parsing fails, the value stays
						// 0.
						lBooKdownloadCount = Integer.parseInt(lDownloadCountCursor.getString(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} while (lDownloadCountCursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (lDownloadCountCursor != null && !lDownloadCountCursor.isClosed()) {
				lDownloadCountCursor.close();
			}
			releaseDatabase();
		}
		return lBooKdownloadCount;

	}

	public BookMarkVO getBookMarkOnPage(long aUserID, String aFolioID, long aBookID) {

		// A fresh VO is returned even when nothing matches, so callers get an object with default
		// fields, never null.
		BookMarkVO bookMarkVO = new BookMarkVO();

		SQLiteDatabase database = openDatabase();

		// Rows whose mode is 'D' are left out, so only bookmarks that are not marked with that
		// mode are found.
		String getBookMarkOnPageQuery = "SELECT * FROM Bookmark WHERE UserID = " + aUserID + " AND folioID =? AND BookId =" + aBookID
				+ " AND mode != 'D';";

		Cursor getBookMarkOnPageCursor = null;

		try {

			getBookMarkOnPageCursor = database.rawQuery(getBookMarkOnPageQuery, new String[] { String.valueOf(aFolioID) });

			if (getBookMarkOnPageCursor.moveToFirst()) {
				// All matching rows write into the same VO, so when a page has several live
				// bookmarks the last readable row wins.
				do {

					try {

						bookMarkVO.setLocalID(getBookMarkOnPageCursor.getInt(getBookMarkOnPageCursor.getColumnIndex("bookmarkid")));
						bookMarkVO.setBookmarkTitle(getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("bookmarkname")));
						// parseInt throws on a NULL or non-numeric bookmarkUgcid. The fields after
						// this line then keep whatever the previous row, or the empty VO, held.
						bookMarkVO.setUGCID(Integer.parseInt(getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("bookmarkUgcid"))));
						getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("folioID"));
						// The folio ID comes from the argument, which the WHERE clause already
						// forces to equal the row's folioID.
						bookMarkVO.setFolioID(aFolioID);
						bookMarkVO.setBookmarkPageID(getBookMarkOnPageCursor.getInt(getBookMarkOnPageCursor.getColumnIndex("pageID")));
						bookMarkVO.setChapterID(getBookMarkOnPageCursor.getInt(getBookMarkOnPageCursor.getColumnIndex("bookmarkchapterid")));
						bookMarkVO.setChaptername(getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("bookmarkchaptername")));
						bookMarkVO.setMode(getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("mode")));
						bookMarkVO.setDateTime(getBookMarkOnPageCursor.getString(getBookMarkOnPageCursor.getColumnIndex("bookmarkdate")));
					} catch (Exception e) {
						// a row that cannot be read is skipped
					}

				} while (getBookMarkOnPageCursor.moveToNext());
			}

		} catch (Exception e) {
			// the bookmark read so far is returned
		} finally {
			if (getBookMarkOnPageCursor != null && !getBookMarkOnPageCursor.isClosed()) {
				getBookMarkOnPageCursor.close();
			}
			releaseDatabase();
		}
		return bookMarkVO;
	}

	/**
	 * Returns the details of the given book as mapped to the given user, or an
	 * empty UserBookVO when there is no such mapping.
	 */

	public UserBookVO getBooksByUserAndBookID(long aUserID, long aBookID) {

		// With no matching mapping, this empty VO is returned unchanged. Several rows would each
		// overwrite it, leaving the last one.
		UserBookVO userBook = new UserBookVO();

		String selectQuery = "SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,"
				+ "Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,"
				+ "Books.bookCollectionId,"
				+ "UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,"
				+ "UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp FROM " +

				"UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) " +

				"INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) " +

				"WHERE Users.UserID=" + aUserID + " AND UsersAndBooksMapping.BookId=" + aBookID;

		Cursor cursor = null;

		SQLiteDatabase itemsdatabase = openDatabase();

		try {
			cursor = itemsdatabase.rawQuery(selectQuery, null);

			if (cursor.moveToNext()) {
				do {
					// Every row starts from NOT_STARTED, and the state is not read from the
					// database.
					userBook.setCurrentState(BookState.NOT_STARTED);

					userBook.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
					userBook.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
					userBook.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
					userBook.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
					userBook.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
					userBook.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
					userBook.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
					userBook.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
					// bookCollectionId is read as an int and stored as the category ID.
					userBook.setCategoryID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
					userBook.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
					userBook.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));

					// Any stored value above zero counts as true, so 1 and 2 both mean downloaded.
					// Zero, negative and NULL (read as 0) mean false.
					userBook.setBookDownloaded((cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0));
					userBook.setBookEncrypt((cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0));
					userBook.setUgcChangedStatus((cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0));
					userBook.setPrepackedBook((cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0));

					userBook.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
					userBook.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
					userBook.setClassAssociated((cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0));
					// Must stay after setBookISBN and setBookID, because it reads both back from
					// the VO to look for the book's package file.
					userBook.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(userBook.getBookISBN(), "" + userBook.getBookID()));
					userBook.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
					userBook.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
					userBook.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));
					// A NULL timestamp leaves the VO's default in place instead of storing null.
					if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
						userBook.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
					}
					// Runs last, after the scalar fields of the same row are set.
					setClassListFromCursor(cursor, userBook);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		releaseDatabase();

		return userBook;
	}

	/**
	 * Lighter form of the lookup above: only the book ID and book type are filled in, and the VO
	 * stays empty when there is no mapping.
	 */
	public UserBookVO getBooksByUserAndBookIDN(long aUserID, long aBookID) {

		UserBookVO userBook = new UserBookVO();

		String selectQuery = "SELECT Books.BookId,Books.BookType FROM UsersAndBooksMapping"
				+ " INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) " +

				"INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) " +

				"WHERE Users.UserID=" + aUserID + " AND UsersAndBooksMapping.BookId=" + aBookID;

		Cursor cursor = null;

		SQLiteDatabase itemsdatabase = openDatabase();

		try {
			cursor = itemsdatabase.rawQuery(selectQuery, null);

			if (cursor.moveToNext()) {
				do {

					userBook.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));

					userBook.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		releaseDatabase();

		return userBook;
	}

}
