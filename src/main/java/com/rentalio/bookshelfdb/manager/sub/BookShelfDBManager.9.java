package com.rentalio.bookshelfdb.manager.sub;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.util.ArrayList;
import java.util.Hashtable;

public class BookShelfDBManager {

	private Context context;

	private BookShelfDBHandler dbHandler;

	/**
	 * Method to fetch all downloaded books of a user
	 * 
	 * @param userId
	 *            - User Id
	 * @return list of Book object
	 */
	public ArrayList<IBook> getAllBooksByUserIDForSyncing(long userId) {
		ArrayList<IBook> bookList = new ArrayList<IBook>();
		// userId is a long, so joining it into the SQL text yields only digits. The string
		// category filters below go through ? arguments instead.
		String query = "SELECT * FROM UsersAndBooksMapping WHERE UsersAndBooksMapping.UserID=" + userId
				+ " AND UsersAndBooksMapping.BookDownloaded = 1;";

		SQLiteDatabase database = openDatabase();
		Cursor cursor;
		try {
			// Any failure while reading is only printed, and the rows read so far are still
			// returned. An empty list can mean either no matches or an error.
			cursor = database.rawQuery(query, null);
			// moveToNext on a new cursor moves to the first row. If it returns false there are no
			// rows and the loop is skipped.
			if (cursor.moveToNext()) {
				do {
					UserBookVO book = new UserBookVO();
					book.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
					// Integer flags are turned into booleans by > 0, so 0 and negative values read
					// as false. A NULL column reads as 0 from getInt and so as false.
					book.setBookDownloaded((cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0)
							? true : false);
					book.setUgcChangedStatus((cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0)
							? true : false);
					book.setClassAssociated((cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0) ? true
							: false);

					// The class list is filled from the same row, so the query must select the
					// columns that helper reads. Here SELECT * selects every mapping column.
					setClassListFromCursor(cursor, book);

					bookList.add(book);
				} while (cursor.moveToNext());

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each openDatabase call is paired with this release in the finally block, whether the
			// read succeeds or fails.
			releaseDatabase();
		}

		return bookList;
	}

	/**
	 * Method to fetch all books of a user in the given category and parent category
	 * 
	 * @param userId
	 *            - User Id
	 * @param categoryName
	 *            - Category name
	 * @param parentCategoryName
	 *            - Parent category name
	 * @return list of Book object
	 */
	public ArrayList<IBook> getAllBooksByUserIDHavingPerticulerParentName(long userId, String categoryName, String parentCategoryName) {
		ArrayList<IBook> bookList = new ArrayList<IBook>();
		String query = "SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,"
				+ "Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion,"
				+ "Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,"
				+ "Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,"
				+ "Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,"
				+ "Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,"
				+ "Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,"
				+ "Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,"
				+ "Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,"
				+ "Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.favourite,"
				+ "UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,"
				+ "UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,"
				+ "UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp FROM "
				+ "UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID)"
				+ " INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId)"
				+ " WHERE Users.UserID=" + userId
				+ " AND UPPER(Books.CategoryName) = UPPER(?)"
				+ " AND UPPER(Books.BookParentCategoryName) = UPPER(?);";
		// trim() throws NullPointerException on a null category or parent name before the database
		// is opened, so callers must pass non-null strings. Matching is case-insensitive through
		// UPPER on both sides, so "Math" matches "MATH".
		String[] selectionArgs = new String[] { categoryName.trim(), parentCategoryName.trim() };

		SQLiteDatabase database = openDatabase();
		Cursor cursor;
		try {
			cursor = database.rawQuery(query, selectionArgs);
			if (cursor.moveToNext()) {
				do {
					UserBookVO book = new UserBookVO();
					// Every book from this query starts as NOT_STARTED, whatever reading state was
					// saved before.
					book.setCurrentState(BookState.NOT_STARTED);
					book.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
					book.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
					book.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
					book.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
					book.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
					book.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
					book.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
					book.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
					// Starts at 0 and is replaced later only when the user category lookup finds a
					// positive id.
					book.setCategoryID(0);

					book.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
					book.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));

					book.setBookDownloaded(
							(cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0) ? true
									: false);
					book.setBookEncrypt(
							(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0)
									? true : false);
					book.setUgcChangedStatus((cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0)
							? true : false);
					book.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0);
					book.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
					book.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
					book.setClassAssociated((cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0) ? true
							: false);
					// Whether the package exists is checked on disk for each row using ISBN and
					// id. This adds a file-system check per book while the database is held open.
					book.setPhysicalPackageAvailable(
							Utils.checkPhysicalZipFile(book.getBookISBN(), book.getBookID() + ""));

					book.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));

					book.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
					book.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));

					// The optional columns are set only when non-null, so for NULL columns the
					// UserBookVO defaults stay in place instead of being overwritten with null or
					// 0.
					if (!cursor.isNull(cursor.getColumnIndex("BookAssetType"))) {
						book.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("filepath"))) {
						book.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("mode"))) {
						book.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("Source"))) {
						book.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));
					}

					if (!cursor.isNull(cursor.getColumnIndex("bookPageCount"))) {
						book.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("bookCollectionId"))) {
						book.setBookCollectionID(
								cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("bookCollectionType"))) {
						book.setBookCollectionType(
								cursor.getString(cursor.getColumnIndex("bookCollectionType")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle"))) {
						book.setBookCollectionTitle(
								cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail"))) {
						book.setBookCollectionThumbnail(
								cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("CopyrightYear"))) {
						book.setCopyRightYear(
								cursor.getString(cursor.getColumnIndex("CopyrightYear")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("SeriesTitle"))) {
						book.setSeriesTitle(
								cursor.getString(cursor.getColumnIndex("SeriesTitle")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("direction"))) {
						book.setDirection(cursor.getString(cursor.getColumnIndex("direction")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("locale"))) {
						book.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("ARLevel"))) {
						book.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("LexileMeasure"))) {
						book.setLexileMeasure(
								cursor.getString(cursor.getColumnIndex("LexileMeasure")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("showFolio"))) {
						book.setShowFolio((cursor.getInt(cursor.getColumnIndex("showFolio")) > 0) ? true
								: false);
					}
					if (!cursor.isNull(cursor.getColumnIndex("InterestLevel"))) {
						book.setInterestLevel(
								cursor.getString(cursor.getColumnIndex("InterestLevel")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("PublisherName"))) {
						book.setPublisherName(
								cursor.getString(cursor.getColumnIndex("PublisherName")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("metaDataPages"))) {
						book.setMetaDataPages(
								cursor.getString(cursor.getColumnIndex("metaDataPages")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("CategoryName"))) {
						// This category name may be replaced later by the user's category name.
						book.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl"))) {
						book.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("skillLevel"))) {
						book.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("series"))) {
						book.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("publisher"))) {
						book.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("referenceID"))) {
						book.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("favourite"))) {
						book.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));
					}
					if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
						book.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
					}

					// This runs after the fields above, and BookClassLIST was already stored
					// through setClassJsonList.
					setClassListFromCursor(cursor, book);

					bookList.add(book);
				} while (cursor.moveToNext());
			}

			// Map each book to its user category and each category id to its name
			Hashtable<Integer, Integer> bookIdCategoryIdMappingHashTable = new Hashtable<Integer, Integer>();
			Hashtable<Integer, String> categoryIdCategoryNameMappingHashTable = new Hashtable<Integer, String>();

			// Only categories owned by this user are joined, so other users' categories never
			// reach the lookup.
			String bookCategoryQuery = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM "
					+ "CategoriesAndBooksMapping INNER JOIN Categories ON "
					+ "(CategoriesAndBooksMapping.CategoryID=Categories.CategoryID)"
					+ " INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId)"
					+ " WHERE Categories.UserID=" + userId;

			// This reassigns cursor without closing the first result set. The second query runs on
			// the same database handle before releaseDatabase in the finally block.
			cursor = database.rawQuery(bookCategoryQuery, null);
			if (cursor.moveToNext()) {
				do {
					// A book in several of this user's categories keeps only the last row seen,
					// because put replaces the earlier value, and row order is not fixed by the
					// query.
					bookIdCategoryIdMappingHashTable.put(
							Integer.parseInt(cursor.getString(cursor.getColumnIndex("BookId"))),
							Integer.parseInt(cursor.getString(
									cursor.getColumnIndex("CategoryID"))));

					// Add category name
					if (!categoryIdCategoryNameMappingHashTable.containsKey(Integer.parseInt(
							cursor.getString(cursor.getColumnIndex("CategoryID"))))) {
						categoryIdCategoryNameMappingHashTable.put(
								Integer.parseInt(cursor.getString(cursor.getColumnIndex(
										"CategoryID"))),
								cursor.getString(cursor.getColumnIndex("CategoryName")));
					}
				} while (cursor.moveToNext());
			}

			// Overlays the user's own category onto each book. Only a positive category id
			// replaces the values read from the row; a missing or zero id keeps category id 0 and
			// the Books.CategoryName read earlier.
			for (IBook book : bookList) {
				// The book id is narrowed from long to int to match the table keys. An id above
				// Integer.MAX_VALUE wraps to a different value and then finds no category.
				Integer bookId = Long.valueOf(book.getBookID()).intValue();
				Integer categoryId = bookIdCategoryIdMappingHashTable.get(bookId);
				if (categoryId != null) {
					String categoryNameOfBook = categoryIdCategoryNameMappingHashTable.get(categoryId);
					if (categoryId > 0) {
						book.setCategoryID(categoryId);
						book.setCategoryName(categoryNameOfBook);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseDatabase();
		}

		return bookList;
	}

}
