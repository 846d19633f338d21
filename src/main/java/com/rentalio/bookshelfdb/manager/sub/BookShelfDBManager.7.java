package com.rentalio.bookshelfdb.manager.sub;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.collection.SimpleArrayMap;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.util.ArrayList;
import java.util.Hashtable;

// Reads user books and their categories from the local database.
public class BookShelfDBManager
{
	
    private Context context;
	private BookShelfDBHandler dbHandler;
	private static final String KEY_PreviewURL = "PreviewUrl";
	private static final String KEY_CategoryName = "CategoryName";
	private static final String KEY_CategoryID = "CategoryID";   
	private static final String KEY_ThumbURL = "bookThumbnail";
	private static final String KEY_BookType = "BookType";
	private static final String KEY_BookAssetType = "BookAssetType";
	private static final String KEY_Prepacked = "Prepacked";
	private static final String KEY_PreviousVersion = "PreviousVersion";
	private static final String KEY_UpdatedVersion = "UpdatedVersion";
	private static final String KEY_mode = "mode";
	private static final String KEY_bookPages = "bookPageCount";
	private static final String KEY_bookSource = "Source";
	private static final String KEY_BookFilePath = "filepath";

	private static final String KEY_BookUserAssociatedClass = "BookUserClassAssociated";
	private static final String KEY_BookClassLIST = "BookClassLIST";
	
	private static final String KEY_BookCategoryType = "bookCollectionType";
	private static final String KEY_BookCollectionTitle = "bookCollectionTitle";
	private static final String KEY_BookCollectionID = "bookCollectionId";
	private static final String KEY_Thumbnail ="bookCollectionThumbnail";
	private static final String KEY_BookChapterAccess = "BookChapterAccessList";

	private static final String KEY_CopyrightYear = "CopyrightYear";
	private static final String KEY_SeriesTitle = "SeriesTitle";
	private static final String KEY_direction = "direction";
	private static final String KEY_locale = "locale";
	private static final String KEY_ARLevel = "ARLevel";
	private static final String KEY_LexileMeasure = "LexileMeasure";
	private static final String KEY_showFolio = "showFolio";
	private static final String KEY_InterestLevel = "InterestLevel";
	private static final String KEY_PublisherName = "PublisherName";
	private static final String KEY_metaDataPages = "metaDataPages";
	
    private static final String KEY_Favorite ="favourite";

    private static final String KEY_SERIES = "series";
    private static final String KEY_SKILL_LEVEL = "skillLevel";
    private static final String KEY_PUBLISHER = "publisher";
    private static final String KEY_REFERENCE_ID = "referenceID";
    private static final String KEY_AUDIO_PREVIEW_URL = "audioPreviewUrl";
    private static final String KEY_SUB_CATEGORY = "SubCategoryName";
    
    private static final String KEY_bookTimestamp = "timestamp";


    private static final String KEY_ENCRYPT = "isEncrypt";


	private final String bookListFromQuery = "SELECT Books.BookId,Books.ISBN,Books.Title,"
			+ "Books.Description,Books.Author,Books.Prepacked,"
			+ "Books.PreviousVersion,Books.UpdatedVersion,"
			+ "Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,"
			+ "Books.MaxNumWords,Books.BookType,Books.BookDictID,"
			+ "Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,"
			+ "Books.Source,Books.filepath,Books.bookPageCount,"
			+"Books.SubCategoryName,"
			+ "Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,"
			+ "Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,"
			+ "Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,"
			+ "Books.PublisherName,Books.metaDataPages,UsersAndBooksMapping.BookUserClassAssociated,"
			+ "UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,"
			+ "UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp "
			+ "FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID"
			+ " = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId ="
			+ " Books.BookId)";

    /**
     * Gets the user's books whose ids are mapped to false in the given list, with their categories.
     *
     * @param userID
     * @return ArrayList of the matching user books.
     */
    public ArrayList<IBook> getAllBooksByUserIDAfterExpiry(long userID, ArrayList<IBook> lBookstoExcludeVOs, String currentUTCTime) {
        // Built from the caller's books so each row can be looked up by id in constant time. The
        // currentUTCTime argument is not read anywhere in this method.
        SimpleArrayMap<Long,Boolean> lBooksToExclude = new SimpleArrayMap<>();
        for(IBook bookToExclude : lBookstoExcludeVOs) {
            lBooksToExclude.put(bookToExclude.getBookID(),true);
        }
        ArrayList<IBook> userBooksList = new ArrayList<IBook>();
        // The user id is a long joined straight into the SQL text, so no quoting is needed; the
        // books query is reused and only this filter is appended.
        String userBooksQuery = bookListFromQuery + " WHERE Users.UserID="
                + userID;
        SQLiteDatabase db = openDatabase();
        try 
        {
        	Cursor cursorObj = db.rawQuery(userBooksQuery, null);
			// moveToNext on a fresh cursor moves to the first row, so an empty result skips the
			// loop and the list stays empty.
			if (cursorObj.moveToNext()) {
				do {
					// Only ids present in the map with the value false are kept; ids missing from
					// the map are skipped too, so an empty list returns no books. Every id is
					// stored as true, so as written no row passes this test.
					if (lBooksToExclude.get(cursorObj.getLong(cursorObj
							.getColumnIndex("BookId"))) !=null && !lBooksToExclude.get(cursorObj
							.getLong(cursorObj.getColumnIndex("BookId")))) {

						UserBookVO bookObj = new UserBookVO();
						bookObj.setCurrentState(BookState.NOT_STARTED);
						bookObj.setBookID(cursorObj.getLong(cursorObj
								.getColumnIndex("BookId")));
						bookObj.setBookISBN(cursorObj.getString(cursorObj
								.getColumnIndex("ISBN")));
						bookObj.setBookTitle(cursorObj.getString(cursorObj
								.getColumnIndex("Title")));
						bookObj.setDescription(cursorObj.getString(cursorObj
								.getColumnIndex("Description")));
						bookObj.setAuthorName(cursorObj.getString(cursorObj
								.getColumnIndex("Author")));
						bookObj.setDictionaryId(cursorObj.getString(cursorObj
								.getColumnIndex("BookDictID")));
						bookObj.setReadItemId(cursorObj.getString(cursorObj
								.getColumnIndex("BookReadItemID")));
						bookObj.setBookFileSize(cursorObj.getString(cursorObj
								.getColumnIndex("BookFileSize")));
						// Category starts at 0 and is only replaced later if the category query
						// finds a positive id for this book.
						bookObj.setCategoryID(0);
						bookObj.setPreviewUri(cursorObj.getString(cursorObj
								.getColumnIndex(KEY_PreviewURL)));
						bookObj.setThumbURI(cursorObj.getString(cursorObj
								.getColumnIndex(KEY_ThumbURL)));
						// Flag columns are stored as integers; any value above 0 counts as true,
						// so 0 and negative values read as false.
						bookObj.setBookDownloaded(0 < cursorObj
								.getInt(cursorObj
										.getColumnIndex("BookDownloaded")));
						bookObj.setUgcChangedStatus(0 < cursorObj
								.getInt(cursorObj
										.getColumnIndex("BookUgcChangedStatus")));
						bookObj.setPrepackedBook(0 < cursorObj.getInt(cursorObj
								.getColumnIndex(KEY_Prepacked)));
						bookObj.setPreviousBookVersion(cursorObj
								.getString(cursorObj
										.getColumnIndex(KEY_PreviousVersion)));
						bookObj.setUpdatedBookVersion(cursorObj
								.getString(cursorObj
										.getColumnIndex(KEY_UpdatedVersion)));
						bookObj.setClassAssociated(0 < cursorObj
								.getInt(cursorObj
										.getColumnIndex(KEY_BookUserAssociatedClass)));
						// The id is turned into text by appending an empty string before it is
						// handed to the zip check together with the ISBN.
						bookObj.setPhysicalPackageAvailable(Utils
								.checkPhysicalZipFile(bookObj.getBookISBN(),
										bookObj.getBookID() + ""));
						bookObj.setBookType(parseEBookType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookType))));
						bookObj.setClassJsonList(cursorObj.getString(cursorObj.
								getColumnIndex(KEY_BookClassLIST)));
						bookObj.setBookChapterAccess(cursorObj.getString(cursorObj.
								getColumnIndex(KEY_BookChapterAccess)));
						// Optional columns are copied only when not NULL, so the object keeps its
						// own default for anything the row leaves empty.
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookAssetType)))
	                    	bookObj.setBookAssetType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookAssetType)));

						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookFilePath)))
							bookObj.setBookFilePath(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookFilePath)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_mode)))
							bookObj.setBookMode(cursorObj.getString(cursorObj.getColumnIndex(KEY_mode)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookSource)))
							bookObj.setBookSource(cursorObj.getString(cursorObj.getColumnIndex(KEY_bookSource)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookPages)))
							bookObj.setBookPages(cursorObj.getInt(cursorObj.getColumnIndex(KEY_bookPages)));

						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCollectionID)))
							bookObj.setBookCollectionID(cursorObj.getInt(cursorObj.getColumnIndex(KEY_BookCollectionID)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCategoryType)))
							bookObj.setBookCollectionType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookCategoryType)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCollectionTitle)))
							bookObj.setBookCollectionTitle(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookCollectionTitle)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_Thumbnail)))
							bookObj.setBookCollectionThumbnail(cursorObj.getString(cursorObj.getColumnIndex(KEY_Thumbnail)));

						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_CopyrightYear)))
							bookObj.setCopyRightYear(cursorObj.getString(cursorObj.getColumnIndex(KEY_CopyrightYear)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_SeriesTitle)))
							bookObj.setSeriesTitle(cursorObj.getString(cursorObj.getColumnIndex(KEY_SeriesTitle)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_direction)))
							bookObj.setDirection(cursorObj.getString(cursorObj.getColumnIndex(KEY_direction)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_locale)))
							bookObj.setLanguage(cursorObj.getString(cursorObj.getColumnIndex(KEY_locale)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_ARLevel)))
							bookObj.setARLevel(cursorObj.getString(cursorObj.getColumnIndex(KEY_ARLevel)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_LexileMeasure)))
							bookObj.setLexileMeasure(cursorObj.getString(cursorObj.getColumnIndex(KEY_LexileMeasure)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_showFolio)))
							bookObj.setShowFolio(0 < cursorObj
									.getInt(cursorObj
											.getColumnIndex(KEY_showFolio)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_InterestLevel)))
							bookObj.setInterestLevel(cursorObj.getString(cursorObj.getColumnIndex(KEY_InterestLevel)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_PublisherName)))
							bookObj.setPublisherName(cursorObj.getString(cursorObj.getColumnIndex(KEY_PublisherName)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_metaDataPages)))
							bookObj.setMetaDataPages(cursorObj.getString(cursorObj.getColumnIndex(KEY_metaDataPages)));

						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_SUB_CATEGORY)))
							bookObj.setSubCategoryName(cursorObj.getString(cursorObj.getColumnIndex(KEY_SUB_CATEGORY)));
						if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookTimestamp)))
							bookObj.setBookTimestamp(cursorObj.getString(cursorObj.getColumnIndex(KEY_bookTimestamp)));


						// Runs after every column above is copied, while the cursor is still on
						// this row.
						setClassListFromCursor(cursorObj, bookObj);

						userBooksList.add(bookObj);
					}
				} while (cursorObj.moveToNext());
			}

			// Book id maps to one category id; a book in several categories keeps only the last
			// row read, since put replaces the value.
			Hashtable<Integer, Integer> usersBookIDsVsCategoryIDs = new Hashtable<Integer, Integer>();
			// The first name read for a category id is kept and later rows for the same id are
			// ignored.
			Hashtable<Integer, String> categoriesVsCategoryNames = new Hashtable<Integer, String>();

			// Categories are limited by their own UserID, not by the user's book mapping, so it
			// may hold books that are not in the list.
			String getBooksCategoriesQuery = "SELECT Books."
					+ "BookId" + ",Categories."
					+ KEY_CategoryID + ",Categories." + KEY_CategoryName + " "
					+ "FROM CategoriesAndBooksMapping INNER JOIN Categories "
					+ "ON (CategoriesAndBooksMapping." + KEY_CategoryID
					+ "=Categories." + KEY_CategoryID + ") "
					+ "INNER JOIN Books ON (CategoriesAndBooksMapping."
					+ "BookId" + "=Books."
					+ "BookId" + ") "
					+ "WHERE Categories.UserID=" + userID;

			// The cursor variable is reused for the second query; the first cursor is not closed
			// here.
			cursorObj = db.rawQuery(getBooksCategoriesQuery, null);

			if (cursorObj.moveToNext()) {
				do {

					// Ids are read as text and parsed, so a non-numeric value throws
					// NumberFormatException, which lands in the catch below and leaves the rest of
					// the categories unset.
					usersBookIDsVsCategoryIDs.put(
							Integer.parseInt(cursorObj.getString(cursorObj
									.getColumnIndex("BookId"))),
							Integer.parseInt(cursorObj.getString(cursorObj
									.getColumnIndex(KEY_CategoryID))));

					if (!categoriesVsCategoryNames
							.containsKey(Integer.parseInt(cursorObj
									.getString(cursorObj
											.getColumnIndex(KEY_CategoryID))))) {

						categoriesVsCategoryNames
								.put(Integer.parseInt(cursorObj
										.getString(cursorObj
												.getColumnIndex(KEY_CategoryID))),
										cursorObj.getString(cursorObj
												.getColumnIndex(KEY_CategoryName)));

					}

				} while (cursorObj.moveToNext());
			}
			for (IBook userBookVO : userBooksList) {
				// The long book id is cast to int to match the table keys; an id above
				// Integer.MAX_VALUE wraps and will not find its category.
				Integer categoryID = usersBookIDsVsCategoryIDs.get((int) userBookVO.getBookID());

				if (categoryID != null) {
					String categoryName = categoriesVsCategoryNames
							.get(categoryID);

					// A category id of 0 or below is treated as no category and the book keeps id
					// 0 and no name.
					if (categoryID > 0) {
						userBookVO.setCategoryID(categoryID.longValue());
						userBookVO.setCategoryName(categoryName);

					}

				}
			}

		}catch(Exception ex) {
			// Any failure is only printed; whatever books were already added are still returned,
			// possibly without categories.
			ex.printStackTrace();
		}finally{
			// Runs on success and on failure, so the database is released exactly once per call.
			releaseDatabase();
		}
        return userBooksList;
    }

	/**
	 * Returns the book with the given id from the books of the specific user
	 * @param userID i.e.,long
	 * @return UserBookVO of the book, empty if it was not found
	 */
	public UserBookVO getAllBooksByUserIDAndBookId(long userID,long bookId) {


		// Created before the query so that a missing book or a failure returns an empty object
		// rather than null.
		UserBookVO userBooksObj = new UserBookVO();

		// Differs from the shared books query: it also reads isEncrypt, CategoryName and the audio
		// preview, skill level, series, publisher, reference id and favourite columns, but not
		// SubCategoryName.
		String userBooksQuery = "SELECT Books.BookId,Books.ISBN,Books.Title,"
				+ "Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,"
				+ "Books.PreviousVersion,Books.UpdatedVersion,"
				+ "Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,"
				+ "Books.MaxNumWords,Books.BookType,Books.BookDictID,"
				+ "Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,"
				+ "Books.Source,Books.filepath,Books.bookPageCount,"
				+ "Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,"
                + "Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,"
				+ "Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,"
				+ "Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,"
                + "Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.favourite,"
				+ "UsersAndBooksMapping.BookUserClassAssociated,"
				+ "UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,"
				+ "UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp "
                + "FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID"
				+ " = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId ="
				+ " Books.BookId) WHERE Users.UserID="
				+ userID+" AND Books.bookId="+bookId;

		SQLiteDatabase db = openDatabase();
		try {
			Cursor cursorObj = db.rawQuery(userBooksQuery, null);
			// The loop writes every matching row into the same object, so if more than one row
			// matches, the last row's values win.
			if (cursorObj.moveToNext()) {
				do {
					userBooksObj.setCurrentState(BookState.NOT_STARTED);
					userBooksObj.setBookID(cursorObj.getLong(cursorObj
							.getColumnIndex("BookId")));
					userBooksObj.setBookISBN(cursorObj.getString(cursorObj
							.getColumnIndex("ISBN")));
					userBooksObj.setBookTitle(cursorObj.getString(cursorObj
							.getColumnIndex("Title")));
					userBooksObj.setDescription(cursorObj.getString(cursorObj
							.getColumnIndex("Description")));
					userBooksObj.setAuthorName(cursorObj.getString(cursorObj
							.getColumnIndex("Author")));
					userBooksObj
							.setDictionaryId(cursorObj.getString(cursorObj
									.getColumnIndex("BookDictID")));
					userBooksObj
							.setReadItemId(cursorObj.getString(cursorObj
									.getColumnIndex("BookReadItemID")));
					userBooksObj
							.setBookFileSize(cursorObj.getString(cursorObj
									.getColumnIndex("BookFileSize")));
					// Set to 0 every row; unlike the list method, no category lookup follows, only
					// the category name column below.
					userBooksObj.setCategoryID(0);
					userBooksObj.setPreviewUri(cursorObj.getString(cursorObj
							.getColumnIndex(KEY_PreviewURL)));
					userBooksObj.setThumbURI(cursorObj.getString(cursorObj
							.getColumnIndex(KEY_ThumbURL)));
					userBooksObj
							.setBookDownloaded(0 < cursorObj
									.getInt(cursorObj
											.getColumnIndex("BookDownloaded")));
					// isEncrypt is read only here; the list method's query does not select it.
					userBooksObj.setBookEncrypt(0 < cursorObj
							.getInt(cursorObj
									.getColumnIndex(KEY_ENCRYPT)));
					userBooksObj
							.setUgcChangedStatus(0 < cursorObj
									.getInt(cursorObj
											.getColumnIndex("BookUgcChangedStatus")));
					userBooksObj.setPrepackedBook(0 < cursorObj
							.getInt(cursorObj.getColumnIndex(KEY_Prepacked)));
					userBooksObj.setPreviousBookVersion(cursorObj
							.getString(cursorObj
									.getColumnIndex(KEY_PreviousVersion)));
					userBooksObj.setUpdatedBookVersion(cursorObj
							.getString(cursorObj
									.getColumnIndex(KEY_UpdatedVersion)));
					userBooksObj
							.setClassAssociated(0 < cursorObj
									.getInt(cursorObj
											.getColumnIndex(KEY_BookUserAssociatedClass)));

					userBooksObj.setPhysicalPackageAvailable(Utils
							.checkPhysicalZipFile(userBooksObj.getBookISBN(),
									userBooksObj.getBookID() + ""));
					userBooksObj.setBookType(parseEBookType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookType))));
					userBooksObj.setClassJsonList(cursorObj.getString(cursorObj.
							getColumnIndex(KEY_BookClassLIST)));
					userBooksObj.setBookChapterAccess(cursorObj.getString(cursorObj.
							getColumnIndex(KEY_BookChapterAccess)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookAssetType)))
						userBooksObj.setBookAssetType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookAssetType)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookFilePath)))
						userBooksObj.setBookFilePath(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookFilePath)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_mode)))
						userBooksObj.setBookMode(cursorObj.getString(cursorObj.getColumnIndex(KEY_mode)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookSource)))
						userBooksObj.setBookSource(cursorObj.getString(cursorObj.getColumnIndex(KEY_bookSource)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookPages)))
						userBooksObj.setBookPages(cursorObj.getInt(cursorObj.getColumnIndex(KEY_bookPages)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCollectionID)))
						userBooksObj.setBookCollectionID(cursorObj.getInt(cursorObj.getColumnIndex(KEY_BookCollectionID)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCategoryType)))
						userBooksObj.setBookCollectionType(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookCategoryType)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_BookCollectionTitle)))
						userBooksObj.setBookCollectionTitle(cursorObj.getString(cursorObj.getColumnIndex(KEY_BookCollectionTitle)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_Thumbnail)))
						userBooksObj.setBookCollectionThumbnail(cursorObj.getString(cursorObj.getColumnIndex(KEY_Thumbnail)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_CopyrightYear)))
						userBooksObj.setCopyRightYear(cursorObj.getString(cursorObj.getColumnIndex(KEY_CopyrightYear)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_SeriesTitle)))
						userBooksObj.setSeriesTitle(cursorObj.getString(cursorObj.getColumnIndex(KEY_SeriesTitle)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_direction)))
						userBooksObj.setDirection(cursorObj.getString(cursorObj.getColumnIndex(KEY_direction)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_locale)))
						userBooksObj.setLanguage(cursorObj.getString(cursorObj.getColumnIndex(KEY_locale)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_ARLevel)))
						userBooksObj.setARLevel(cursorObj.getString(cursorObj.getColumnIndex(KEY_ARLevel)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_LexileMeasure)))
						userBooksObj.setLexileMeasure(cursorObj.getString(cursorObj.getColumnIndex(KEY_LexileMeasure)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_showFolio)))
						userBooksObj.setShowFolio(0 < cursorObj
								.getInt(cursorObj
										.getColumnIndex(KEY_showFolio)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_InterestLevel)))
						userBooksObj.setInterestLevel(cursorObj.getString(cursorObj.getColumnIndex(KEY_InterestLevel)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_PublisherName)))
						userBooksObj.setPublisherName(cursorObj.getString(cursorObj.getColumnIndex(KEY_PublisherName)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_metaDataPages)))
						userBooksObj.setMetaDataPages(cursorObj.getString(cursorObj.getColumnIndex(KEY_metaDataPages)));
					// The category name comes straight from the Books table here instead of the
					// Categories join used for the list.
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_CategoryName)))
						userBooksObj.setCategoryName(cursorObj.getString(cursorObj.getColumnIndex(KEY_CategoryName)));

					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_AUDIO_PREVIEW_URL)))
						userBooksObj.setClientAudioPreviewUrl(cursorObj.getString(cursorObj.getColumnIndex(KEY_AUDIO_PREVIEW_URL)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_SKILL_LEVEL)))
						userBooksObj.setClientSkillLevel(cursorObj.getString(cursorObj.getColumnIndex(KEY_SKILL_LEVEL)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_SERIES)))
						userBooksObj.setClientSeries(cursorObj.getString(cursorObj.getColumnIndex(KEY_SERIES)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_PUBLISHER)))
						userBooksObj.setClientPublisher(cursorObj.getString(cursorObj.getColumnIndex(KEY_PUBLISHER)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_REFERENCE_ID)))
						userBooksObj.setClientReferenceId(cursorObj.getString(cursorObj.getColumnIndex(KEY_REFERENCE_ID)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_Favorite)))
						userBooksObj.setFavourite(cursorObj.getString(cursorObj.getColumnIndex(KEY_Favorite)));
					if (!cursorObj.isNull(cursorObj.getColumnIndex(KEY_bookTimestamp)))
						userBooksObj.setBookTimestamp(cursorObj.getString(cursorObj.getColumnIndex(KEY_bookTimestamp)));

					// Must stay inside the loop while the cursor points at the current row.
					setClassListFromCursor(cursorObj, userBooksObj);

				} while (cursorObj.moveToNext());
			}
		}
		catch (Exception e) {
			// Errors are only printed and the partly filled object is returned, so callers cannot
			// tell a failure from a missing book.
			e.printStackTrace();
		}
		finally{
			// Always released, even when the query throws.
			releaseDatabase();
		}
		return userBooksObj;
	}

}
