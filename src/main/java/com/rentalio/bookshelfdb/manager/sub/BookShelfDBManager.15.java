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
 * A class represents a sub layer of book shelf operations.
 *
 */
public class BookShelfDBManager
{
  private Context context;
  private BookShelfDBHandler dbHandler;

	/** This method returns the recently viewed books of a user that are not synced yet.
   *
	 * @param userID id of the user
	 * @return the books, most recently viewed first
	 */
  public ArrayList<IBook> getAllUnSyncedRecentlyViewedBooksByUserID(long userID) {
  	// Stays empty when the query or a later step throws; rows read before the failure are kept and
  	// returned with category fields not yet applied.
  	ArrayList<IBook> recentlyViewedBookList = new ArrayList<IBook>();
  	// Only mapping rows with isRecentlyViewed=1 and isRecentlyViewedSynced=0 are read, newest
  	// RecentlyViewedTimestamp first. The user id is a long concatenated into the text, so it can
  	// only add digits and a sign.
  	String sql = "SELECT Books.BookId,Books.ISBN,Books.Title," +
    "Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt," +
    "Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl," +
    "Books.bookThumbnail," +
    "Books.MaxNumOfHighlights," +
    "Books.MaxNumWords," +
    "Books.BookType," +
    "Books.BookDictID," +
    "Books.BookReadItemID," +
    "Books.BookFileSize," +
    "Books.BookAssetType," +
    "Books.mode," +
    "Books.Source," +
    "Books.filepath," +
    "Books.bookPageCount," +
    "Books.bookCollectionType," +
    "Books.bookCollectionTitle," +
    "Books.bookCollectionId," +
    "Books.bookCollectionThumbnail," +
    "Books.CopyrightYear," +
    "Books.SeriesTitle," +
    "Books.direction," +
    "Books.locale," +
    "Books.ARLevel," +
    "Books.LexileMeasure," +
    "Books.showFolio," +
    "Books.InterestLevel," +
    "Books.PublisherName," +
    "Books.metaDataPages," +
    "Books.CategoryName," +
    "Books.audioPreviewUrl," +
    "Books.skillLevel," +
    "Books.series," +
    "Books.publisher," +
    "Books.referenceID," +
    "Books.favourite," +
    "UsersAndBooksMapping.BookUserClassAssociated," +
    "UsersAndBooksMapping.BookDownloaded," +
    "UsersAndBooksMapping.BookUgcChangedStatus," +
    "UsersAndBooksMapping.BookClassLIST," +
    "UsersAndBooksMapping.BookChapterAccessList," +
    "UsersAndBooksMapping.RecentlyViewedTimestamp" +
	  " FROM UsersAndBooksMapping INNER JOIN " +
	  "Users ON (UsersAndBooksMapping." +
	  "UserID = " +
	  "Users.UserID) INNER JOIN " +
	  "Books ON (UsersAndBooksMapping." +
	  "BookId = Books" +
	  ".BookId) WHERE Users" +
	  ".UserID=" + userID + " AND " +
	  "UsersAndBooksMapping." +
	  "isRecentlyViewed=" +
    "1 AND UsersAndBooksMapping." +
    "isRecentlyViewedSynced=" +
    "0 ORDER BY UsersAndBooksMapping" +
    ".RecentlyViewedTimestamp DESC; ";

    // Paired with releaseDatabase() in the finally block, so every exit path, including an
    // exception, releases it.
    SQLiteDatabase mSqlLiteDb = getDatabase();

    try {
    // Column lookups below go by name, so any column read in the loop must also be in this SELECT
    // list.
    Cursor bookViewCursor = mSqlLiteDb.rawQuery(sql,null);
    while (bookViewCursor.moveToNext())
    {
      UserBookVO bookView = new UserBookVO();
      // Every book starts as NOT_STARTED here; the query reads no reading-state column.
      bookView.setCurrentState(BookState.NOT_STARTED);
      bookView.setBookID(bookViewCursor.getLong(bookViewCursor.getColumnIndex("BookId")));
      bookView.setBookISBN(bookViewCursor.getString(bookViewCursor.getColumnIndex("ISBN")));
      bookView.setBookTitle(bookViewCursor.getString(bookViewCursor.getColumnIndex("Title")));
      bookView.setDescription(bookViewCursor.getString(bookViewCursor.getColumnIndex("Description")));
      bookView.setAuthorName(bookViewCursor.getString(bookViewCursor.getColumnIndex("Author")));
      bookView.setDictionaryId(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookDictID")));
      bookView.setReadItemId(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookReadItemID")));
      bookView.setBookFileSize(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookFileSize")));
      // Category 0 is a placeholder until the category pass after this loop overwrites it, and
      // only for books with a positive category id.
      bookView.setCategoryID(0L);
      bookView.setPreviewUri(bookViewCursor.getString(bookViewCursor.getColumnIndex("PreviewUrl")));
      bookView.setThumbURI(bookViewCursor.getString(bookViewCursor.getColumnIndex("bookThumbnail")));
      // Flags are stored as integers; any value above 0 counts as true, so 0, negative values and
      // NULL (read as 0) count as false.
      bookView.setBookDownloaded(bookViewCursor.getInt(bookViewCursor.getColumnIndex("BookDownloaded"))> 0);
      bookView.setBookEncrypt(bookViewCursor.getInt(bookViewCursor.getColumnIndex("isEncrypt"))> 0);
      bookView.setUgcChangedStatus(bookViewCursor.getInt(bookViewCursor.getColumnIndex("BookUgcChangedStatus"))> 0);
      bookView.setPrepackedBook(bookViewCursor.getInt(bookViewCursor.getColumnIndex("Prepacked"))> 0);
      bookView.setPreviousBookVersion(bookViewCursor.getString(bookViewCursor.getColumnIndex("PreviousVersion")));
      bookView.setUpdatedBookVersion(bookViewCursor.getString(bookViewCursor.getColumnIndex("UpdatedVersion")));
      bookView.setClassAssociated(bookViewCursor.getInt(bookViewCursor.getColumnIndex("BookUserClassAssociated")) > 0);
      // Checks for a package file from ISBN and book id as a string, for example id 42 gives "42".
      bookView.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(bookView.getBookISBN(), bookView.getBookID()+""));
      bookView.setBookType(parseEBookType(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookType"))));
      bookView.setClassJsonList(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookClassLIST")));
      bookView.setBookChapterAccess(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookChapterAccessList")));
      
      // Optional columns are only copied when not NULL, so the object keeps its own default
      // instead of receiving a null or a 0 read from an empty cell.
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("BookAssetType"))) {
        bookView.setBookAssetType(bookViewCursor.getString(bookViewCursor.getColumnIndex("BookAssetType")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("filepath"))) {
        bookView.setBookFilePath(bookViewCursor.getString(bookViewCursor.getColumnIndex("filepath")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("mode"))) {
        bookView.setBookMode(bookViewCursor.getString(bookViewCursor.getColumnIndex("mode")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("Source"))) {
        bookView.setBookSource(bookViewCursor.getString(bookViewCursor.getColumnIndex("Source")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("bookPageCount"))) {
        bookView.setBookPages(bookViewCursor.getInt(bookViewCursor.getColumnIndex("bookPageCount")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("bookCollectionId"))) {
        bookView.setBookCollectionID(bookViewCursor.getInt(bookViewCursor.getColumnIndex("bookCollectionId")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("bookCollectionType"))) {
        bookView.setBookCollectionType(bookViewCursor.getString(bookViewCursor.getColumnIndex("bookCollectionType")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("bookCollectionTitle"))) {
        bookView.setBookCollectionTitle(bookViewCursor.getString(bookViewCursor.getColumnIndex("bookCollectionTitle")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("bookCollectionThumbnail"))) {
        bookView.setBookCollectionThumbnail(bookViewCursor.getString(bookViewCursor.getColumnIndex("bookCollectionThumbnail")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("CopyrightYear"))) {
        bookView.setCopyRightYear(bookViewCursor.getString(bookViewCursor.getColumnIndex("CopyrightYear")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("SeriesTitle"))) {
        bookView.setSeriesTitle(bookViewCursor.getString(bookViewCursor.getColumnIndex("SeriesTitle")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("direction"))) {
        bookView.setDirection(bookViewCursor.getString(bookViewCursor.getColumnIndex("direction")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("locale"))) {
        bookView.setLanguage(bookViewCursor.getString(bookViewCursor.getColumnIndex("locale")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("ARLevel"))) {
        bookView.setARLevel(bookViewCursor.getString(bookViewCursor.getColumnIndex("ARLevel")));
      }

      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("LexileMeasure"))) {
        bookView.setLexileMeasure(bookViewCursor.getString(bookViewCursor.getColumnIndex("LexileMeasure")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("showFolio"))) {
        bookView.setShowFolio(bookViewCursor.getInt(bookViewCursor.getColumnIndex("showFolio")) > 0);
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("InterestLevel"))) {
        bookView.setInterestLevel(bookViewCursor.getString(bookViewCursor.getColumnIndex("InterestLevel")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("PublisherName"))) {
        bookView.setPublisherName(bookViewCursor.getString(bookViewCursor.getColumnIndex("PublisherName")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("metaDataPages"))) {
        bookView.setMetaDataPages(bookViewCursor.getString(bookViewCursor.getColumnIndex("metaDataPages")));
      }
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("CategoryName"))) {
        // This name can be replaced later by the name from the Categories table when the book has
        // a positive category id.
        bookView.setCategoryName(bookViewCursor.getString(bookViewCursor.getColumnIndex("CategoryName")));
      } 
      
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("audioPreviewUrl"))) {
        bookView.setClientAudioPreviewUrl(bookViewCursor.getString(bookViewCursor.getColumnIndex("audioPreviewUrl")));
      } 
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("skillLevel"))) {
        bookView.setClientSkillLevel(bookViewCursor.getString(bookViewCursor.getColumnIndex("skillLevel")));
      } 
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("series"))) {
        bookView.setClientSeries(bookViewCursor.getString(bookViewCursor.getColumnIndex("series")));
      } 
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("publisher"))) {
        bookView.setClientPublisher(bookViewCursor.getString(bookViewCursor.getColumnIndex("publisher")));
      } 
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("referenceID"))) {
        bookView.setClientReferenceId(bookViewCursor.getString(bookViewCursor.getColumnIndex("referenceID")));
      }      
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("RecentlyViewedTimestamp"))) {
        bookView.setRecentlyViewTimeStamp(bookViewCursor.getString(bookViewCursor.getColumnIndex("RecentlyViewedTimestamp")));
      }
      
      if(!bookViewCursor.isNull(bookViewCursor.getColumnIndex("favourite"))) {
        bookView.setFavourite(bookViewCursor.getString(bookViewCursor.getColumnIndex("favourite")));
      }  
      // Applied after all single-column fields, so anything it sets is not overwritten by them.
      setClassListFromCursor(bookViewCursor, bookView);
      
      recentlyViewedBookList.add(bookView);
    }

    // Book id to category id. When a book is mapped to several categories, the row read last wins.
    Hashtable<Integer, Integer> bookIDCategoryIDMap = new Hashtable<Integer, Integer>();
	  // Category id to name; only the first name seen for an id is kept.
	  Hashtable<Integer, String> categoryIDNameMap = new Hashtable<Integer, String>();
    // Covers every category of the user, not just the books in the list above; books outside the
    // list are simply never looked up.
    Cursor categoryCursor = mSqlLiteDb.rawQuery("SELECT "
	                    + "Books.BookId,"
                      + "Categories.CategoryID,"
                      + "Categories.CategoryName"
                      + " FROM CategoriesAndBooksMapping INNER JOIN Categories"
                      + " ON (CategoriesAndBooksMapping.CategoryID=" + 
                      "Categories.CategoryID)"
                      + " INNER JOIN Books ON ("
                      + "CategoriesAndBooksMapping.BookId=Books" + 
                      ".BookId) WHERE Categories." + 
                      "UserID=" + userID, null);
    // An empty result leaves both maps empty and every book keeps category 0.
    if (categoryCursor.moveToNext()) {
      do {
		  
	     // Ids are read as strings and parsed into ints; a non-numeric or NULL value throws, which
	     // the outer catch swallows, leaving the list without category data.
	     bookIDCategoryIDMap.put(Integer.parseInt(categoryCursor.getString(categoryCursor.getColumnIndex("BookId"))), Integer.parseInt(categoryCursor.getString(categoryCursor.getColumnIndex("CategoryID"))));
         if(!categoryIDNameMap.containsKey(Integer.parseInt(categoryCursor.getString(categoryCursor.getColumnIndex("CategoryID"))))){
		  	 categoryIDNameMap.put(Integer.parseInt(categoryCursor.getString(categoryCursor.getColumnIndex("CategoryID"))), categoryCursor.getString(categoryCursor.getColumnIndex("CategoryName")));
         }
      } while (categoryCursor.moveToNext());      
    }
	  
    for (IBook userBookVO : recentlyViewedBookList) {
      // Book ids are longs but the map key is an int, so ids beyond int range are truncated before
      // lookup and may match another book or none.
      Integer categoryID = bookIDCategoryIDMap.get((int)userBookVO.getBookID());
      if(categoryID != null){
        String categoryName = categoryIDNameMap.get(categoryID);
        // A category id of 0 or below is ignored, so the book stays at category 0 with the name
        // read from the Books row.
        if(categoryID > 0){
          userBookVO.setCategoryID(categoryID.longValue());
          userBookVO.setCategoryName(categoryName);
        }
      }
    }
    }catch(Exception ex) {
      ex.printStackTrace();
    }finally {
      releaseDatabase();
    }

  	return recentlyViewedBookList;
  }
}
