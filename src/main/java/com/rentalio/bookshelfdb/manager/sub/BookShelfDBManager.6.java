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

/**
 * Reads the user's bookshelf from the local SQLite tables and turns each row into a UserBookVO
 * with its category attached.
 */
public class BookShelfDBManager {

	private Context context;
	private BookShelfDBHandler dbHandler;

	//fetches details of all the books mapped to the given user, together with their categories
	public ArrayList<IBook> getAllBooksByUserID(long userID) 
	{

		ArrayList<IBook> booksList = new ArrayList<IBook>();
		// Selects columns from both Books and the mapping table in one join. Each name read below
		// through getColumnIndex must appear in this list.
		String dataBookQuery="SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author," +
								"Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion," +
								"Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords," +
								"Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize," +
								"Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount," +
								"Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId," +
								"Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle," +
								"Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio," +
								"Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName," +
								"Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher," +
								"Books.referenceID,Books.favourite," +
								"UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded," +
								"UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST," +
								"UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp" +
								" FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) " +
								"INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) " +
								"WHERE Users.UserID=" + userID ; 

		// Paired with releaseDatabase in the finally block.
		SQLiteDatabase dataBase = openDatabase();
		try {
			  Cursor dataBookCursor = dataBase.rawQuery(dataBookQuery, null);
			  while(dataBookCursor.moveToNext()) 
			  {

				  UserBookVO book = null;
				  book = new UserBookVO();			  
				  
				  // Every book returned here starts as NOT_STARTED. This query does not read any
				  // reading progress.
				  book.setCurrentState(BookState.NOT_STARTED);

				  long bookId          = dataBookCursor.getLong(dataBookCursor.getColumnIndex("BookId"));
				  String bookIsbn      = dataBookCursor.getString(dataBookCursor.getColumnIndex("ISBN"));
				  String bookTitle     = dataBookCursor.getString(dataBookCursor.getColumnIndex("Title"));
				  String bookDesc      = dataBookCursor.getString(dataBookCursor.getColumnIndex("Description"));
				  String bookAuthor    = dataBookCursor.getString(dataBookCursor.getColumnIndex("Author"));
				  String bookDictId    = dataBookCursor.getString(dataBookCursor.getColumnIndex("BookDictID"));
				  String bookReadItemId= dataBookCursor.getString(dataBookCursor.getColumnIndex("BookReadItemID"));
				  String bookFileSize  = dataBookCursor.getString(dataBookCursor.getColumnIndex("BookFileSize"));
				  // Stays 0 unless the category lookup below finds a positive ID for this book.
				  long categoryId = 0;
				  
				    String previewUri                   = dataBookCursor.getString(dataBookCursor.getColumnIndex("PreviewUrl"));
				    String thumbUri                     = dataBookCursor.getString(dataBookCursor.getColumnIndex("bookThumbnail"));
					// Flag columns are stored as integers, and any value above zero counts as
					// true.
					boolean isDownloadCompleted         = dataBookCursor.getInt(dataBookCursor.getColumnIndex("BookDownloaded")) > 0;
	  			  	boolean isCompletelyEncrypted       = dataBookCursor.getInt(dataBookCursor.getColumnIndex("isEncrypt")) > 0;
	  			  	boolean ugcStatus                   = dataBookCursor.getInt(dataBookCursor.getColumnIndex("BookUgcChangedStatus")) > 0;
	  			  	boolean prepacked                   = dataBookCursor.getInt(dataBookCursor.getColumnIndex("Prepacked")) > 0;
	  			  	String prevBookVersion              = dataBookCursor.getString(dataBookCursor.getColumnIndex("PreviousVersion"));
	  			  	String updatedBookVersion           = dataBookCursor.getString(dataBookCursor.getColumnIndex("UpdatedVersion"));

					// check whether some classes were associated or not
					boolean isClassAssociated = dataBookCursor.getInt(dataBookCursor.getColumnIndex("BookUserClassAssociated")) > 0;
					// Checks for the book's package on disk by ISBN and by the book ID as a
					// string, e.g. ID 42 is passed as "42".
					boolean isPhysicalBook = Utils.checkPhysicalZipFile(bookIsbn, "" + bookId);
					
					book.setBookID(bookId);
					book.setBookISBN(bookIsbn);
					book.setBookTitle(bookTitle);
					book.setDescription(bookDesc);
					book.setAuthorName(bookAuthor);
					book.setDictionaryId(bookDictId);
					book.setReadItemId(bookReadItemId);
					book.setBookFileSize(bookFileSize);
					book.setCategoryID(categoryId);
					book.setPreviewUri(previewUri);
					book.setThumbURI(thumbUri);
					book.setBookDownloaded(isDownloadCompleted);
					book.setBookEncrypt(isCompletelyEncrypted);
					book.setUgcChangedStatus(ugcStatus);
					book.setPrepackedBook(prepacked); 
					book.setPreviousBookVersion(prevBookVersion);
					book.setUpdatedBookVersion(updatedBookVersion);
					book.setClassAssociated(isClassAssociated);
					book.setPhysicalPackageAvailable(isPhysicalBook);
					// Set book type
					book.setBookType(parseEBookType(dataBookCursor.getString(dataBookCursor.getColumnIndex("BookType"))));
					
					// Stored as the raw column text. Any parsing is left to the value object.
					book.setClassJsonList(dataBookCursor.getString(dataBookCursor.getColumnIndex("BookClassLIST")));
					book.setBookChapterAccess(dataBookCursor.getString(dataBookCursor.getColumnIndex("BookChapterAccessList")));
					
					// Nullable columns are only copied when present, so the value object keeps its
					// own defaults for missing data.
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("BookAssetType")))
					book.setBookAssetType(dataBookCursor.getString(dataBookCursor.getColumnIndex("BookAssetType")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("filepath")))
						book.setBookFilePath(dataBookCursor.getString(dataBookCursor.getColumnIndex("filepath")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("mode")))
						book.setBookMode(dataBookCursor.getString(dataBookCursor.getColumnIndex("mode")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("Source")))
						book.setBookSource(dataBookCursor.getString(dataBookCursor.getColumnIndex("Source")));
					
					// The isNull check keeps a missing page count from being read as 0, which is
					// what getInt returns for NULL.
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("bookPageCount")))
						book.setBookPages(dataBookCursor.getInt(dataBookCursor.getColumnIndex("bookPageCount")));

					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("bookCollectionId")))
						book.setBookCollectionID(dataBookCursor.getInt(dataBookCursor.getColumnIndex("bookCollectionId")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("bookCollectionType")))
						book.setBookCollectionType(dataBookCursor.getString(dataBookCursor.getColumnIndex("bookCollectionType")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("bookCollectionTitle")))
						book.setBookCollectionTitle(dataBookCursor.getString(dataBookCursor.getColumnIndex("bookCollectionTitle")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("bookCollectionThumbnail")))
						book.setBookCollectionThumbnail(dataBookCursor.getString(dataBookCursor.getColumnIndex("bookCollectionThumbnail")));
					
				
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("CopyrightYear")))
						book.setCopyRightYear(dataBookCursor.getString(dataBookCursor.getColumnIndex("CopyrightYear")));
					if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("SeriesTitle")))
					book.setSeriesTitle(dataBookCursor.getString(dataBookCursor.getColumnIndex("SeriesTitle")));
				
					
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("direction")))
							book.setDirection(dataBookCursor.getString(dataBookCursor.getColumnIndex("direction")));
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("locale")))
						book.setLanguage(dataBookCursor.getString(dataBookCursor.getColumnIndex("locale")));
					
						
						/*
						 * AR LEVEL DATA
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("ARLevel")))
							book.setARLevel(dataBookCursor.getString(dataBookCursor.getColumnIndex("ARLevel")));
						
						
						/**
						 * LEXILE MEASURE
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("LexileMeasure")))
							book.setLexileMeasure(dataBookCursor.getString(dataBookCursor.getColumnIndex("LexileMeasure")));
						
						/**
						 * Folio Button visibility
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("showFolio")))
							book.setShowFolio(dataBookCursor.getInt(dataBookCursor.getColumnIndex("showFolio")) > 0);
						
						/**
						 * Intrest Level
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("InterestLevel")))
							book.setInterestLevel(dataBookCursor.getString(dataBookCursor.getColumnIndex("InterestLevel")));
						
						/**
						 * PublisherName
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("PublisherName")))
							book.setPublisherName(dataBookCursor.getString(dataBookCursor.getColumnIndex("PublisherName")));
						
						
						/**
						 * MetaData Pages
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("metaDataPages")))
							book.setMetaDataPages(dataBookCursor.getString(dataBookCursor.getColumnIndex("metaDataPages")));
						
						/**
						 * Category Name
						 */
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("CategoryName")))
							book.setCategoryName(dataBookCursor.getString(dataBookCursor.getColumnIndex("CategoryName")));
						
						//setting audio previewURL for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("audioPreviewUrl")))
							book.setClientAudioPreviewUrl(dataBookCursor.getString(dataBookCursor.getColumnIndex("audioPreviewUrl")));
						
						//setting Skill Level for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("skillLevel")))
							book.setClientSkillLevel(dataBookCursor.getString(dataBookCursor.getColumnIndex("skillLevel")));
						
						//setting Series for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("series")))
							book.setClientSeries(dataBookCursor.getString(dataBookCursor.getColumnIndex("series")));
						
						//setting Publisher for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("publisher")))
							book.setClientPublisher(dataBookCursor.getString(dataBookCursor.getColumnIndex("publisher")));
						
						//setting reference id for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("referenceID")))
							book.setClientReferenceId(dataBookCursor.getString(dataBookCursor.getColumnIndex("referenceID")));
						
						//setting isFavourite for clients
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("favourite")))
							book.setFavourite(dataBookCursor.getString(dataBookCursor.getColumnIndex("favourite")));
						
						//date time stamp
						if(!dataBookCursor.isNull(dataBookCursor.getColumnIndex("timestamp")))
							book.setBookTimestamp(dataBookCursor.getString(dataBookCursor.getColumnIndex("timestamp")));
					
					// Reads the class list from the current cursor row, so it must run before the
					// loop moves to the next row.
					setClassListFromCursor(dataBookCursor, book);
					booksList.add(book);
			  }
			  
					// This runs after the book loop so every book is already in booksList and can
					// have its category filled in here. The query filters on Categories.UserID,
					// not on the user-to-book mapping.
					String query = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName"
							+ " FROM CategoriesAndBooksMapping"
							+ " INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) "
							+ "INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId) "
							+ "WHERE Categories.UserID="
							+ userID;

					Hashtable<Integer, Integer> bookToCategoryMapperTable = new Hashtable<>();
					Hashtable<Integer, String> categoryMapperTable = new Hashtable<>();

					Cursor categoryMapperCursor = dataBase.rawQuery(query, null);
					// The first moveToNext both checks for rows and moves onto the first one. With
					// no rows the loop is skipped and every book keeps its values from the first
					// pass.
					if(categoryMapperCursor.moveToNext()) 
					{
						do {
							// put replaces any earlier entry, so a book mapped to several
							// categories ends up with the category from the last row the cursor
							// returns.
							bookToCategoryMapperTable.put(
									Integer.parseInt(categoryMapperCursor
											.getString(categoryMapperCursor
													.getColumnIndex("BookId"))),
									Integer.parseInt(categoryMapperCursor
											.getString(categoryMapperCursor
													.getColumnIndex("CategoryID"))));

							// Only the first name read for each category ID is kept, so one ID
							// always maps to a single name.
							if (!categoryMapperTable.containsKey(Integer
									.parseInt(categoryMapperCursor
											.getString(categoryMapperCursor
													.getColumnIndex("CategoryID")))))
								categoryMapperTable
										.put(Integer.parseInt(categoryMapperCursor
												.getString(categoryMapperCursor
														.getColumnIndex("CategoryID"))),
												categoryMapperCursor.getString(categoryMapperCursor
														.getColumnIndex("CategoryName")));
						} while (categoryMapperCursor.moveToNext());
					}
					
					for(IBook book : booksList) 
					{
						// Keys in the category table are Integer, so the long book ID is narrowed
						// to int to match. An ID outside the int range will not match its own row
						// and keeps its earlier category values.
						Integer categoryID = bookToCategoryMapperTable.get((int) book.getBookID());

						if (categoryID != null) 
						{
							String categoryName = categoryMapperTable.get(categoryID);

							// A category ID of zero or below is ignored. The book then keeps
							// categoryId 0 and any CategoryName already read from the Books row.
							if(categoryID > 0) // only if category exist
							{
								book.setCategoryID(categoryID);
								book.setCategoryName(categoryName);
							}
						}
					}
			
		}
		catch(Exception ex) 
		{
			ex.printStackTrace();
		}
		finally 
		{
			// Runs on every path, including exceptions, so the database is released after each
			// openDatabase call in this method.
			releaseDatabase();
		}
		return booksList;
	}

}
