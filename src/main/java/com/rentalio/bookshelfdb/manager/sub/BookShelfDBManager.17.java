package com.rentalio.bookshelfdb.manager.sub;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.rentalio.bookshelfdb.datamodel.HighlightVO;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.datamodel.UserCategoryVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.bookshelfdb.interfaces.IUserCategory;
import com.rentalio.commons.Constants.Constants;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.util.ArrayList;
import java.util.Hashtable;

public class BookShelfDBManager {

	private Context context;

	private BookShelfDBHandler dbHandler;

	/**
	 * This method is used to get the book (along with all its relevant properties) from database for given user ID and eBook ID
	 *
	 * @param userId
	 * @param eBookId
	 * @return book object, empty if no matching book exists
	 */
	public UserBookVO getBooksByUserAndeBookID(long userId, long eBookId) {
		// A fresh object is returned when no row matches, so callers get an empty book rather than
		// null.
		UserBookVO book = new UserBookVO();

		String query = "SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.favourite,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID="
				+ userId
				+ " AND Books.ebookID=" + eBookId;
		SQLiteDatabase db = openDatabase();
		try {
			Cursor cursor = db.rawQuery(query, null);
			if (cursor.moveToNext()) {

				// Every row is written into the same object, so if several rows match, the fields
				// of the last row win.
				do {
					// The state is reset to NOT_STARTED on each read; it is not stored in these
					// columns.
					book.setCurrentState(BookState.NOT_STARTED);
					book.setBookID(cursor.getLong(cursor
							.getColumnIndex("BookId")));
					book.setBookISBN(cursor.getString(cursor
							.getColumnIndex("ISBN")));
					book.setBookTitle(cursor.getString(cursor
							.getColumnIndex("Title")));
					book.setDescription(cursor.getString(cursor
							.getColumnIndex("Description")));

					book.setAuthorName(cursor.getString(cursor
							.getColumnIndex("Author")));
					
					book.setDictionaryId(cursor.getString(cursor
							.getColumnIndex("BookDictID")));
					book.setReadItemId(cursor.getString(cursor
							.getColumnIndex("BookReadItemID")));
					book.setBookFileSize(cursor.getString(cursor
							.getColumnIndex("BookFileSize")));
					// The category ID is always 0 here, because this query does not join the
					// category tables.
					book.setCategoryID(0);
					book.setPreviewUri(cursor.getString(cursor
							.getColumnIndex("PreviewUrl")));
					book.setThumbURI(cursor.getString(cursor
							.getColumnIndex("bookThumbnail")));
					// Integer flag columns count as true for any value above 0, so 1 or 2 both
					// mean set.
					book.setBookDownloaded(cursor
							.getInt(cursor
									.getColumnIndex("BookDownloaded")) > 0 ? true
							: false);

					book.setBookEncrypt(cursor.getInt(cursor
							.getColumnIndex("isEncrypt")) > 0 ? true
							: false);
					book.setUgcChangedStatus((cursor.getInt(cursor
							.getColumnIndex("BookUgcChangedStatus"))) > 0);

					book.setPrepackedBook((cursor.getInt(cursor
							.getColumnIndex("Prepacked")) > 0) ? true
							: false);
					book.setPreviousBookVersion(cursor.getString(cursor
							.getColumnIndex("PreviousVersion")));
					book.setUpdatedBookVersion(cursor.getString(cursor
							.getColumnIndex("UpdatedVersion")));
					book.setClassAssociated((cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated"))>0 ? true : false));
					// Whether the package is present is checked on storage using the ISBN and the
					// book ID as text, so BookID must be set before this line.
					book.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(book.getBookISBN(),""+book.getBookID()));
					book.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
					book.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
					book.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));
					// Optional columns are read only when non-null, so a NULL leaves the object's
					// default instead of overwriting it.
					if(!cursor.isNull(cursor.getColumnIndex("BookAssetType")))
						book.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));
					if(!cursor.isNull(cursor.getColumnIndex("filepath")))
						book.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
					if(!cursor.isNull(cursor.getColumnIndex("mode")))
						book.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));
					if(!cursor.isNull(cursor.getColumnIndex("Source")))
						book.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));
					if(!cursor.isNull(cursor.getColumnIndex("bookPageCount")))
						book.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));
					if(!cursor.isNull(cursor.getColumnIndex("bookCollectionId")))
						book.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
					if(!cursor.isNull(cursor.getColumnIndex("bookCollectionType")))
						book.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));
					if(!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle")))
						book.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));
					if(!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail")))
						book.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));
					if(!cursor.isNull(cursor.getColumnIndex("CopyrightYear")))
						book.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));
					if(!cursor.isNull(cursor.getColumnIndex("SeriesTitle")))
						book.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));
					if(!cursor.isNull(cursor.getColumnIndex("direction")))
						book.setDirection(cursor.getString(cursor.getColumnIndex("direction")));
					if(!cursor.isNull(cursor.getColumnIndex("locale")))
						book.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));
					if(!cursor.isNull(cursor.getColumnIndex("ARLevel")))
						book.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));
					if(!cursor.isNull(cursor.getColumnIndex("LexileMeasure")))
						book.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));
					if(!cursor.isNull(cursor.getColumnIndex("showFolio")))
						book.setShowFolio((cursor.getInt(cursor.getColumnIndex("showFolio"))>0?true:false));
					if(!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
						book.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));
					if(!cursor.isNull(cursor.getColumnIndex("PublisherName")))
						book.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));
					if(!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
						book.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));
					if(!cursor.isNull(cursor.getColumnIndex("CategoryName")))
						book.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));					
					if(!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl")))
						book.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));					
					if(!cursor.isNull(cursor.getColumnIndex("skillLevel")))
						book.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));					
					if(!cursor.isNull(cursor.getColumnIndex("series")))
						book.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));					
					if(!cursor.isNull(cursor.getColumnIndex("publisher")))
						book.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));					
					if(!cursor.isNull(cursor.getColumnIndex("referenceID")))
					       book.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));					
					if(!cursor.isNull(cursor.getColumnIndex("favourite")))
						book.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));	
					if(!cursor.isNull(cursor.getColumnIndex("timestamp")))
						book.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
					
					// Class details are filled from the same row after the scalar fields are set.
					setClassListFromCursor(cursor, book);
					
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			// On any failure the partly filled book is still returned.
			e.printStackTrace();
		}
		releaseDatabase();
		return book;
	}

	/**
	 * This method is used to get the category of each book from database for given User ID
	 *
	 * @param userID
	 * @return table mapping each book ID to its category ID
	 */

	public Hashtable<Long, Long> getBooksWithCategory(long userID) {
		// A book linked to several categories keeps only the category from the last row read,
		// because put replaces the earlier value.
		Hashtable<Long, Long> bookHavingCategory = new Hashtable<Long, Long>();

		String query = "SELECT Books.BookId,Categories.CategoryID FROM CategoriesAndBooksMapping INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId) WHERE Categories.UserID="
				+ userID;
		SQLiteDatabase db = openDatabase();
		try {
			Cursor cursor = db.rawQuery(query, null);

			if (cursor.moveToNext()) {
				do {

						// Both IDs are read as text and parsed to long; a parse failure ends the
						// loop but keeps the entries already added.
						bookHavingCategory.put(Long.parseLong(cursor.getString(cursor
								.getColumnIndex("BookId"))),Long.parseLong(cursor.getString(cursor.getColumnIndex("CategoryID"))));
					
				} while (cursor.moveToNext());
			} 
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The release happens in finally, so it runs whether or not the query fails.
			releaseDatabase();
		}
		
		return bookHavingCategory;
	}
	
	/**
	 * Returns the CBid of the first mapping row for this category and book, or -1 when there is no
	 * such row or the query fails.
	 */
	public long getCategoryAndBookMapingID(long categoryID, long bookID){
		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
	  
		long cid = -1;
		String query = "SELECT * FROM CategoriesAndBooksMapping"
				+ " WHERE CategoryID="
				+ categoryID+ " AND BookId"
				+ "='" + bookID + "';";

		try {
			cursor = db.rawQuery(query, null);
		
			if (cursor.moveToFirst()) {
				cid = cursor.getInt(cursor.getColumnIndex("CBid"));
			} 
		} catch (Exception e) {
			return -1;
		} finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}
		return cid;
	}

	/**
	 * This method is used to get a category (excluding books relevant to it) with given name and user ID
	 *
	 * @param userId
	 * @param categoryName
	 * @return the Category object; left empty if category with given name and user ID does not exist in the database
	 */
	public UserCategoryVO getCategoryObjForCategory(long userId,
			String categoryName) {

		UserCategoryVO userCategoryVO = new UserCategoryVO();

		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
		try {
			// The name is compared with UPPER on both sides, so "Math" matches "MATH". The name is
			// passed as a bound argument.
			String query = "SELECT CategoryID,CategoryName,numberOfBooks FROM "
					+"Categories WHERE UPPER(CategoryName)"
					+" = UPPER(?) AND UserID="+userId+";";

			cursor = db.rawQuery(query, new String[] { categoryName });
			// Only the first matching row is used; with no match the object keeps its defaults.
			if(cursor.moveToFirst()){
				userCategoryVO.setCategoryId(cursor.getInt(
						cursor.getColumnIndex("CategoryID")));
				userCategoryVO.setCategoryName(cursor.getString(
						cursor.getColumnIndex("CategoryName")));
				userCategoryVO.setNumberOfBooks(cursor.getInt(
						cursor.getColumnIndex("numberOfBooks")));
			}
		} catch (Exception e) {

		} finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}
		return userCategoryVO;
	}

	/**
	 * This method is used to group the given books by category, in chunks of at most booksPerCategory books
	 *
	 * @param categoryListToDisplay
	 * @param listOfRecentBooks
	 * @param booksPerCategory
	 * @return list of category objects, each holding one chunk of books
	 */
	public ArrayList<UserCategoryVO> getCategoryWiseBookshelfCategoryVO(
			ArrayList<IUserCategory> categoryListToDisplay,
			ArrayList<IBook> listOfRecentBooks, int booksPerCategory) {
		ArrayList<UserCategoryVO> bookshelfCategoryVOList = new ArrayList<UserCategoryVO>();

		try {
			// Books are grouped by comparing category names without case and without surrounding
			// spaces, so " Art" and "art" fall into the same category.
			for (IUserCategory categoryVO : categoryListToDisplay) {

				int bookCount = 0;

				UserCategoryVO userCategoryVO = null;
				ArrayList<UserBookVO> bookList = new ArrayList<UserBookVO>();

				for (int i = 0; i < listOfRecentBooks.size(); i++) {
					IBook bookObj = listOfRecentBooks.get(i);

					if (categoryVO.getCatagoryName()
							.trim()
							.equalsIgnoreCase(
									bookObj.getCategoryName().trim())) {
						userCategoryVO = null;
						bookList.add((UserBookVO) bookObj);
						bookCount++;
						// A full chunk is closed when it reaches booksPerCategory, and a new list
						// starts. For example, with 3 per chunk, six matching books give two
						// chunks of 3.
						if (bookCount == booksPerCategory) {
							userCategoryVO = new UserCategoryVO();
							userCategoryVO.setCategoryName(categoryVO
									.getCatagoryName());
							userCategoryVO.setCategoryId(categoryVO
									.getCategoryId());
							userCategoryVO.setNumberOfBooks(categoryVO
									.getNumberOfBooks());
							userCategoryVO.setBooks(bookList);
							bookshelfCategoryVOList.add(userCategoryVO);
							bookList = new ArrayList<UserBookVO>();
							bookCount = 0;
							userCategoryVO = null;
						} else if (bookCount < booksPerCategory) {
							// A shorter chunk is closed here only when the current book is the
							// last element of the whole list.
							if (i == listOfRecentBooks.size() - 1) {
								userCategoryVO = new UserCategoryVO();
								userCategoryVO.setCategoryName(categoryVO
										.getCatagoryName());
								userCategoryVO.setCategoryId(categoryVO
										.getCategoryId());
								userCategoryVO.setNumberOfBooks(categoryVO
										.getNumberOfBooks());
								userCategoryVO.setBooks(bookList);
								bookshelfCategoryVOList.add(userCategoryVO);
								bookList = new ArrayList<UserBookVO>();
								bookCount = 0;
								userCategoryVO = null;
							}
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bookshelfCategoryVOList;
	}

	/**
	 * This method is used to get the dummy user (user ID -1) from database
	 *
	 * @return DummyUserVO object, left empty if it cannot be read
	 */
	public IUser getDummyUserVO() {
		UserVO users = new UserVO();
		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
		// The dummy user is the row stored with UserID -1.
		String selectUsersQuery = "SELECT * FROM Users"
				+ " WHERE UserID=-1";

		try {
			cursor = db.rawQuery(selectUsersQuery, null);

			if (cursor.moveToFirst()) {
				do {
					String pwd;
					users.setUserID(cursor.getLong(cursor
							.getColumnIndex("UserID")));
					users.setFirstName(cursor.getString(cursor
							.getColumnIndex("FirstName")));
					users.setLastName(cursor.getString(cursor
							.getColumnIndex("LastName")));

					// The display name is always null for this user, whatever is stored.
					users.setDisplayName(null);
					users.setEMail(cursor.getString(cursor
							.getColumnIndex("EMail")));
					users.setUserName(cursor.getString(cursor
							.getColumnIndex("UserName")));

					pwd = cursor.getString(cursor
							.getColumnIndex("Password"));
					// Passwords are stored encrypted in the table and decrypted here with the
					// database key constant.
					users.setUserPassword(Utils.DeCryptPassword(pwd, Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB));

					users.setRoleName(cursor.getString(cursor
							.getColumnIndex("RoleName")));
					users.setClientID(cursor.getString(cursor
							.getColumnIndex("ClientID")));
					users.setColor(cursor.getString(cursor
							.getColumnIndex("ColorCode")));
					users.setLogoUrl(cursor.getString(cursor
							.getColumnIndex("LogoURL")));
					users.setProfilePic(cursor.getString(cursor
							.getColumnIndex("ProfilePic")));
					users.setToken(cursor.getString(cursor
							.getColumnIndex("Token")));

					users.setClientAuthToken(cursor.getString(cursor
							.getColumnIndex("clientAuth")));

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		} finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}
		return users;
	}

	/**
	 * This method is used to split the given books into chunks of at most booksPerCategory books
	 * 
	 * @param bookList
	 * @param booksPerCategory
	 * @return list of category objects, each holding one chunk of books
	 */
	public ArrayList<UserCategoryVO> getFavouriteBooklist(ArrayList<IBook> bookList,
			int booksPerCategory) {
		ArrayList<UserCategoryVO> userCategoryVOList = new ArrayList<UserCategoryVO>();
		try {
			int bookCount = 0;
			ArrayList<UserBookVO> bookVOList = new ArrayList<UserBookVO>();
			// Books are split in list order. For example, 7 books with 3 per chunk give chunks of
			// 3, 3 and 1. An empty list gives an empty result.
			for (int i = 0; i < bookList.size(); i++) {
				UserBookVO bookObj = (UserBookVO) bookList.get(i);
				bookCount++;
				bookVOList.add(bookObj);
				// Name and ID of each chunk come from the last book placed in it, not from the
				// first.
				if (bookCount == booksPerCategory) {
					UserCategoryVO userCategoryVO = new UserCategoryVO();
					userCategoryVO.setCategoryName(bookList.get(i)
							.getCategoryName());
					userCategoryVO.setCategoryId(bookList.get(i)
							.getCategoryID());
					userCategoryVO.setBooks(bookVOList);
					userCategoryVOList.add(userCategoryVO);
					bookVOList = new ArrayList<UserBookVO>();
					bookCount = 0;
					userCategoryVO = null;
				} else if (bookCount < booksPerCategory) {
					// The trailing, shorter chunk is added when the loop reaches the final book.
					if (i == bookList.size() - 1) {
						UserCategoryVO userCategoryVO = new UserCategoryVO();
						userCategoryVO.setCategoryName(bookList.get(i)
								.getCategoryName());
						userCategoryVO.setCategoryId(bookList.get(i)
								.getCategoryID());
						userCategoryVO.setBooks(bookVOList);
						userCategoryVOList.add(userCategoryVO);
						bookVOList = new ArrayList<UserBookVO>();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userCategoryVOList;
	}

	/**
	 * This method is used to get the highlights (along with their relevant properties) on the given page from database for given user ID and book ID
	 * 
	 * @param UserId
	 * @param pageNo
	 * @param bookId
	 * @return
	 */
	public ArrayList<HighlightVO> getHighlighDataOnPage(long UserId,
			String pageNo, long bookId) {
		Cursor cursor = null;
		ArrayList<HighlightVO> highlightVOList = new ArrayList<HighlightVO>();

		// Only rows with actionTaken 'Y' and a mode other than 'D' are returned, oldest dateTime
		// first. The page is a bound argument.
		String query = "SELECT * FROM Highlight WHERE "
				+ "UserID = " + UserId + " AND "
				+ "folioID = ?"
				+ " AND actionTaken = 'Y"
				+ ( "' AND BookId") + " = " + bookId 
				+ " AND mode != '"+"D"+"' "+" order by "
				+ "dateTime;";
		SQLiteDatabase db = openDatabase();
		try {
			cursor = db.rawQuery(query, new String[] { pageNo });

			if (cursor.moveToFirst()) {
				do {
					// A row that fails to convert is skipped, so one bad row does not drop the
					// rest of the page.
					try {
						highlightVOList.add(readHighlight(cursor, UserId));
					} catch (Exception e) {

					}
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		} finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}
		return highlightVOList;
	}

	
	/**
	 * This method is used to get the count of highlights with x position 0 for given Book ID
	 * 
	 * @param BookId
	 * @return
	 */
	public int getHighlightCount(long BookId) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		try {
			// Only highlights with xPosition 0 are counted.
			String query = "SELECT count(highlightID) FROM Highlight WHERE BookId='"+BookId+"' AND xPosition= 0;";
			db = openDatabase();
			cursor = db.rawQuery(query, null);
			// The count query yields one row; its single column is parsed, and count stays 0 if
			// anything fails.
			if(cursor.moveToFirst())
			do {
				try {
					count = Integer.parseInt(cursor.getString(0));;   
				} catch (Exception e) {					
					e.printStackTrace();
				}
			} while(cursor.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();						
		} finally {

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			releaseDatabase();
		}
		return count;
	}
}
