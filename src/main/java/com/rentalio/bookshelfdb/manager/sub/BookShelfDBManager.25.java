package com.rentalio.bookshelfdb.manager.sub;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

public class BookShelfDBManager {
	private Context 	context = null;
	private BookShelfDBHandler dbHandler = null;
	
	
	/**
	 * Get all books available in all categories for a user.
	 * @param userID			Unique identifier of User for whom book list is required.
	 * */
	public ArrayList<IBook> updatetedGetAllBooksByUserID(final long userID){
		
		ArrayList<IBook> listBooksVO		= new ArrayList<IBook>();
		String query = "SELECT DISTINCT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked," +
				"Books.isEncrypt,Books.PreviousVersion," +
				"Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID," +
				"Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.favourite,Books.mode,Books.Source,Books.filepath,Books.bookPageCount," +
				"Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction," +
				"Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.subject," +
				"Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.epubEncryptionType," +
				"UsersAndBooksMapping.BookUserClassAssociated," +
				"UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList" +
				",UsersAndBooksMapping.timestamp" +
				" FROM UsersAndBooksMapping " +
				"INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) " +
				"INNER JOIN CategoriesAndBooksMapping ON (CategoriesAndBooksMapping.bookId = Books.bookId) "+
				"INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) " +
				"WHERE Users.UserID="+userID;
		 // The same database handle serves both queries and is released once in the finally block.
		 SQLiteDatabase	booksDB = openDatabase();
		try{
			
			 Cursor cursorGetBooks 	= booksDB.rawQuery(query, null);
			
			while(cursorGetBooks.moveToNext()){
				
				UserBookVO bookVO	= new UserBookVO();
				// Every book loaded here starts as NOT_STARTED; this method never reads any other
				// state.
				bookVO.setCurrentState(BookState.NOT_STARTED);
				bookVO.setBookID(cursorGetBooks.getLong(cursorGetBooks.getColumnIndex("BookId")));
				bookVO.setBookISBN(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("ISBN")));
				bookVO.setBookTitle(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("Title")));
				bookVO.setDescription(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("Description")));
				bookVO.setAuthorName(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("Author")));
				bookVO.setDictionaryId(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookDictID")));
				bookVO.setReadItemId(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookReadItemID")));
				bookVO.setBookFileSize(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookFileSize")));
				// This is a placeholder; the real category id is filled in by the second query
				// below, after all rows are read.
				bookVO.setCategoryID(0);
				
				bookVO.setPreviewUri(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("PreviewUrl")));
				bookVO.setThumbURI(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("bookThumbnail")));
				// Any stored integer above 0 counts as true. Zero and negative values count as
				// false.
				bookVO.setBookDownloaded(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("BookDownloaded"))>0?true:false);
				bookVO.setBookEncrypt(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("isEncrypt"))>0?true:false);
				bookVO.setUgcChangedStatus(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("BookUgcChangedStatus"))>0?true:false);
				
				bookVO.setPrepackedBook(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("Prepacked"))>0?true:false);
				bookVO.setPreviousBookVersion(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("PreviousVersion")));
				bookVO.setUpdatedBookVersion(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("UpdatedVersion")));
				bookVO.setClassAssociated(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("BookUserClassAssociated"))>0?true:false);
				// This check uses the ISBN and id already set above, so it must stay after those
				// setters.
				bookVO.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(bookVO.getBookISBN(), bookVO.getBookID()+""));
				bookVO.setBookType(parseEBookType(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookType"))));
				bookVO.setClassJsonList(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookClassLIST")));
				bookVO.setBookChapterAccess(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookChapterAccessList")));
				// Nullable columns are copied only when present, so a null column leaves the value
				// object's own default in place.
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("BookAssetType")))
					bookVO.setBookAssetType(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("BookAssetType")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("filepath")))
					bookVO.setBookFilePath(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("filepath")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("mode")))
					bookVO.setBookMode(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("mode")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("Source")))
					bookVO.setBookSource(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("Source")));
				
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("bookPageCount")))
					bookVO.setBookPages(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("bookPageCount")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("bookCollectionId")))
					bookVO.setBookCollectionID(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("bookCollectionId")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("bookCollectionType")))
					bookVO.setBookCollectionType(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("bookCollectionType")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("bookCollectionTitle")))
					bookVO.setBookCollectionTitle(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("bookCollectionTitle")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("bookCollectionThumbnail")))
					bookVO.setBookCollectionThumbnail(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("bookCollectionThumbnail")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("CopyrightYear")))
					bookVO.setCopyRightYear(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("CopyrightYear")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("SeriesTitle")))
					bookVO.setSeriesTitle(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("SeriesTitle")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("direction")))
					bookVO.setDirection(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("direction")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("locale")))
					bookVO.setLanguage(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("locale")));
				
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("ARLevel")))
					bookVO.setARLevel(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("ARLevel")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("LexileMeasure")))
					bookVO.setLexileMeasure(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("LexileMeasure")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("showFolio")))
					bookVO.setShowFolio(cursorGetBooks.getInt(cursorGetBooks.getColumnIndex("showFolio"))>0?true:false);
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("InterestLevel")))
					bookVO.setInterestLevel(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("InterestLevel")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("PublisherName")))
					bookVO.setPublisherName(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("PublisherName")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("metaDataPages")))
					bookVO.setMetaDataPages(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("metaDataPages")));
				
				// The category name read here can later be replaced by the name from the
				// Categories table when a matching positive category id is found.
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("CategoryName")))
					bookVO.setCategoryName(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("CategoryName")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("subject")))
					bookVO.setBookSubject(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("subject")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("SubCategoryName")))
					bookVO.setCategoryName(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("SubCategoryName")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("audioPreviewUrl")))
					bookVO.setClientAudioPreviewUrl(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("audioPreviewUrl")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("favourite")))
					bookVO.setFavourite(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("favourite")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("skillLevel")))
					bookVO.setClientSkillLevel(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("skillLevel")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("series")))
					bookVO.setClientSeries(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("series")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("publisher")))
					bookVO.setClientPublisher(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("publisher")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("referenceID")))
					bookVO.setClientReferenceId(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("referenceID")));

				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("timestamp")))
					bookVO.setBookTimestamp(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("timestamp")));
				if(!cursorGetBooks.isNull(cursorGetBooks.getColumnIndex("epubEncryptionType")))
					bookVO.setEpubEncryptionType(cursorGetBooks.getString(cursorGetBooks.getColumnIndex("epubEncryptionType")));
				
					// This reads more data from the same cursor row, so it must run before the
					// cursor advances.
					setClassListFromCursor(cursorGetBooks,bookVO);
	
					listBooksVO.add(bookVO);
			
			}
			
		// book id -> category id, and category id -> category name
		Hashtable			<Integer, Integer>	booksCategoryHashtable		= new Hashtable<Integer, Integer>();
		Hashtable			<Integer, String>	catIDMaxCategoryNamesHashTable	= new Hashtable<Integer, String>();

		String query2 = "SELECT DISTINCT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM CategoriesAndBooksMapping" +
				" INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID)"+
				" INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId)"+
				" WHERE Categories.UserID="+userID;

		Cursor cursorGetBooks2 			= booksDB.rawQuery(query2, null);
		// moveToNext() is called before the do-while, so an empty result skips the loop and no
		// book gets a category.
		if(cursorGetBooks2.moveToNext()){

			do{
				// put() overwrites, so a book mapped to several categories keeps the category from
				// the last row read.
				booksCategoryHashtable.put(Integer.parseInt(cursorGetBooks2.getString(cursorGetBooks2.getColumnIndex("BookId"))),
						Integer.parseInt(cursorGetBooks2.getString(cursorGetBooks2.getColumnIndex("CategoryID"))));

				// Only the first name seen for a category id is stored. Later rows with the same
				// id do not replace it.
				if(!catIDMaxCategoryNamesHashTable.containsKey(Integer.parseInt(cursorGetBooks2.getString(cursorGetBooks2.getColumnIndex("CategoryID"))))){
					catIDMaxCategoryNamesHashTable.put(Integer.parseInt(cursorGetBooks2.getString(cursorGetBooks2.getColumnIndex("CategoryID"))),
							cursorGetBooks2.getString(cursorGetBooks2.getColumnIndex("CategoryName")));
				}

			}while(cursorGetBooks2.moveToNext());
		}

		for(IBook book: listBooksVO){

			// Book ids are longs but the map is keyed by Integer, so the id is narrowed to int
			// before boxing. A boxed Long key would never equal an Integer key, and the lookup
			// would always miss.
			Integer categoryId = booksCategoryHashtable.get((int)book.getBookID());
			if(categoryId !=null){
				String categoryName = catIDMaxCategoryNamesHashTable.get(categoryId);

				// Only positive category ids are applied. Otherwise the book keeps category id 0
				// from the first pass and whatever category name its row supplied.
				if(categoryId.intValue()>0 ) {
					book.setCategoryID(categoryId.longValue());
					book.setCategoryName(categoryName);
				}
			}

		}
		}
		catch (Exception exp) {
			exp.printStackTrace();
		}
		finally{
			// This runs after both queries, so the database stays open for the category pass and
			// is released on success or failure.
			releaseDatabase();
		}
		
		// Sorting happens after the database is released and works only on the in-memory list.
		if(context.getResources().getBoolean(R.bool.is_AAO)){
			// The stored sort key is compared with localized resource strings. With the default
			// empty string, no branch matches and every comparison returns 0.
			final String sortBy = Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "sortBy", "");
			Collections.sort(listBooksVO,new Comparator<IBook>() {	
				public int compare(IBook book1, IBook book2) { 
					if(sortBy!=null){
						// Only the title A-Z option is matched ignoring case. The other options
						// must match the resource text exactly.
						if(sortBy.equalsIgnoreCase(context.getResources().getString(R.string.title_sort_a_to_z))) {
							return book1.getBookTitle().compareTo(book2.getBookTitle());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.title_sort_z_to_a))) {
							return book2.getBookTitle().compareTo(book1.getBookTitle());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.author_a_to_z))) {
							return book1.getAuthorName().compareTo(book2.getAuthorName());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.author_z_to_a))) {
							return book2.getAuthorName().compareTo(book1.getAuthorName());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.isbn_ascending))) {
							return book1.getBookISBN().compareTo(book2.getBookISBN());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.isbn_descending))) {
							return book2.getBookISBN().compareTo(book1.getBookISBN());
						}
						else if(sortBy.equals(context.getResources().getString(R.string.published_date_old_to_new))) {
							// This orders by the assigned-on value, which is not set anywhere in
							// this method.
							return book1.getAssignedOn().compareTo(book2.getAssignedOn()); 
						}
						else if(sortBy.equals(context.getResources().getString(R.string.published_date_new_to_old))) {
							return book2.getAssignedOn().compareTo(book1.getAssignedOn()); 
						}

					}else 
						return book1.getBookTitle().compareTo(book2.getBookTitle());

					// An unrecognised sort key makes every pair equal. Collections.sort is stable,
					// so the books keep the order the query returned them in.
					return 0;	
				}

			});
		} else{
			
		// sorting books by title (ascending)
		Collections.sort(listBooksVO,new Comparator<IBook>() {	
			public int compare(IBook book1, IBook book2) { 
				// String.compareTo is case-sensitive, so uppercase letters sort first. For
				// example, "Zebra" comes before "apple".
				return book1.getBookTitle().compareTo(book2.getBookTitle()); 
			}
		});
		}
		return listBooksVO;
	
	}
}
