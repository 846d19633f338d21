package com.rentalio.bookshelfdb.manager.sub;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.datamodel.UserCategoryVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.bookshelfdb.interfaces.IUserCategory;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

/**
 * Reads categories and downloaded books for one user, then applies the sort order saved in shared
 * preferences when the is_AAO resource flag is set.
 */
public class BookShelfDBManager {

	private BookShelfDBHandler dbHandler;
	private Context context;
	
	/**
	 * Returns only this user's categories that have at least one book. On a query error the
	 * exception is printed and whatever rows were read before it are returned. The className
	 * argument is not read here.
	 */
	public ArrayList<IUserCategory> getAllCategoriesForUser(long userID, String className){
        ArrayList<IUserCategory> categories = new ArrayList<IUserCategory>();
        String query = "SELECT * FROM Categories WHERE UserID=" + userID; //This will give all the categories for the current user

        // Every openDatabase call here is matched by a releaseDatabase call in a finally block, so
        // an error still releases it.
        SQLiteDatabase db = openDatabase();
        Cursor cursor  = null;
        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    UserCategoryVO category = new UserCategoryVO();
                    category.setCategoryId(cursor.getLong(cursor.getColumnIndex("CategoryID")));
                    category.setNumberOfBooks(cursor.getLong(cursor.getColumnIndex("numberOfBooks")));
                    category.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                    // Categories with a numberOfBooks of zero or less are left out, so an empty
                    // category never reaches the caller.
                    if (category.getNumberOfBooks() > 0)
                        categories.add(category);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            // The cursor can still be null if rawQuery threw, hence the null check before closing.
            if((cursor!= null) && !cursor.isClosed()){
                cursor.close();
            }
            releaseDatabase();
        }
        // Without the is_AAO flag the list keeps the order the rows came from the query.
        if (context.getResources().getBoolean(R.bool.is_AAO)){
            Collections.sort(categories, new Comparator<IUserCategory>() {
                @Override
                public int compare(IUserCategory sideMenuObject1, IUserCategory sideMenuObject2) {
                    // The preference is read again on every comparison, so it is looked up many
                    // times per sort. When the value matches neither sort string, every pair
                    // compares as 0, and the stable Collections.sort leaves the query order
                    // unchanged.
                    if (Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "Category_sortBy","").equalsIgnoreCase(context.getResources().getString(R.string.category_sort_a_to_z))){
                        return sideMenuObject1.getCatagoryName().compareTo(sideMenuObject2.getCatagoryName());
                    }else if(Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "Category_sortBy","").equalsIgnoreCase(context.getResources().getString(R.string.category_sort_z_to_a))){
                        return sideMenuObject2.getCatagoryName().compareTo(sideMenuObject1.getCatagoryName());
                    }
                    return 0;
                }
            });
        }
        return categories;
    }
	
	/**
	 * Returns books marked BookDownloaded=1 for this user. Each book gets a category from a second
	 * query, but only if every book row was read without an error.
	 */
	public ArrayList<IBook> getAllDownloadedBooksByUserID(long userID){
        ArrayList<IBook> bookList = new ArrayList<IBook>();

        final String query = "SELECT DISTINCT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.epubEncryptionType,Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.favourite,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID="
                + userID + " AND UsersAndBooksMapping.BookDownloaded=1";

        SQLiteDatabase db = openDatabase();
        try
        {
            Cursor cursor = null;
            // The category lookup only runs when every book row was read without an error
            boolean booksLoaded = false;
            try
            {
                cursor = db.rawQuery(query, null);
                //Iterate the value and build the book list
                while (cursor.moveToNext())
                {
                    UserBookVO bookData = new UserBookVO();

                    // Every book read here starts as NOT_STARTED. No reading state is taken from
                    // the database.
                    bookData.setCurrentState(BookState.NOT_STARTED);
                    bookData.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                    bookData.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                    bookData.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    bookData.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    bookData.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                    bookData.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                    bookData.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                    bookData.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
                    // Category 0 is the default for a book that has no category mapping. The
                    // category pass below replaces it only with an ID greater than 0.
                    bookData.setCategoryID(0);
                    bookData.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
                    bookData.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));
                    bookData.setBookDownloaded(cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0);
                    bookData.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0);
                    bookData.setEpubEncryptionType(cursor.getString(cursor.getColumnIndex("epubEncryptionType")));
                    bookData.setUgcChangedStatus(cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0);
                    bookData.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0);
                    bookData.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                    bookData.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
                    bookData.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0);
                    // Checks for the book's zip file once per row, using the ISBN and the book ID
                    // as a string.
                    boolean isPhysicalPackageAvailable = Utils.checkPhysicalZipFile(bookData.getBookISBN(), ""+bookData.getBookID());
                    bookData.setPhysicalPackageAvailable(isPhysicalPackageAvailable);
                    bookData.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
                    bookData.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                    bookData.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));

                    /*optional columns*/
                    if (!cursor.isNull(cursor.getColumnIndex("BookAssetType")))
                        bookData.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));

                    // For each optional column, a NULL leaves the field at whatever value
                    // UserBookVO already holds, instead of setting it to null.
                    if (!cursor.isNull(cursor.getColumnIndex("filepath")))
                        bookData.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));

                    if (!cursor.isNull(cursor.getColumnIndex("mode")))
                        bookData.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));

                    if (!cursor.isNull(cursor.getColumnIndex("Source")))
                        bookData.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookPageCount")))
                        bookData.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionId")))
                        bookData.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionType")))
                        bookData.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle")))
                        bookData.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail")))
                        bookData.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));

                    if (!cursor.isNull(cursor.getColumnIndex("CopyrightYear")))
                        bookData.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));

                    if (!cursor.isNull(cursor.getColumnIndex("SeriesTitle")))
                        bookData.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));

                    if (!cursor.isNull(cursor.getColumnIndex("direction")))
                        bookData.setDirection(cursor.getString(cursor.getColumnIndex("direction")));

                    if (!cursor.isNull(cursor.getColumnIndex("locale")))
                        bookData.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));

                    if (!cursor.isNull(cursor.getColumnIndex("ARLevel")))
                        bookData.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("LexileMeasure")))
                        bookData.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));

                    if (!cursor.isNull(cursor.getColumnIndex("showFolio")))
                        bookData.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio")) > 0);

                    if (!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
                        bookData.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("PublisherName")))
                        bookData.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));

                    if (!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
                        bookData.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));

                    if (!cursor.isNull(cursor.getColumnIndex("CategoryName")))
                        bookData.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));

                    if (!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl")))
                        bookData.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));

                    if (!cursor.isNull(cursor.getColumnIndex("skillLevel")))
                        bookData.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("series")))
                        bookData.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));

                    if (!cursor.isNull(cursor.getColumnIndex("publisher")))
                        bookData.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));

                    if (!cursor.isNull(cursor.getColumnIndex("referenceID")))
                        bookData.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));

                    /*set favorite to the books*/
                    if (!cursor.isNull(cursor.getColumnIndex("favourite")))
                        bookData.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));

                    /*book timestamp*/
                    if (!cursor.isNull(cursor.getColumnIndex("timestamp")))
                        bookData.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));

                    // Runs after the single-column fields are set, so the class list it builds can
                    // take the place of anything set earlier from the same cursor.
                    setClassListFromCursor(cursor, bookData);

                    bookList.add(bookData);
                }
                // This is only reached when the loop ends normally. An exception part way through
                // keeps the books read so far but skips the category pass.
                booksLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                if((cursor!=null)&& !cursor.isClosed()){
                    cursor.close();
                }
            }

            if (booksLoaded)
            {
                // Maps a book ID to a category ID. Because put replaces the old value, a book in
                // several categories keeps the category from the last row returned.
                Hashtable<Integer,Integer> bookCategoryMapping = new Hashtable<Integer,Integer>();
                // Maps a category ID to its name. Only the first name seen for an ID is kept.
                Hashtable<Integer,String> bookCategoryNames = new Hashtable<Integer,String>();

                String newQuery = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM CategoriesAndBooksMapping INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId) WHERE Categories.UserID="
                        + userID;

                Cursor categoriesCursor = null;
                try{
                     categoriesCursor = db.rawQuery(newQuery, null);

                    //If there are any value present then parse it in pairs
                    if(categoriesCursor.moveToNext())
                    {
                        do{
                            // The IDs are read as strings and parsed as int. A value that is not a
                            // number, or is too big for an int, throws here. That ends the pass
                            // before any book is given a category, so every book keeps category 0.
                            bookCategoryMapping.put(Integer.parseInt(categoriesCursor.getString(categoriesCursor.getColumnIndex("BookId"))), Integer.parseInt(categoriesCursor.getString(categoriesCursor.getColumnIndex("CategoryID"))));
                            if(!bookCategoryNames.containsKey(Integer.parseInt(categoriesCursor.getString(categoriesCursor.getColumnIndex("CategoryID")))))
                            {
                                bookCategoryNames.put(Integer.parseInt(categoriesCursor.getString(categoriesCursor.getColumnIndex("CategoryID"))), categoriesCursor.getString(categoriesCursor.getColumnIndex("CategoryName")));
                            }
                        } while(categoriesCursor.moveToNext());
                    }

                    for(IBook event: bookList){
                        // The long book ID is cast to int so it matches the Integer keys of the
                        // mapping table.
                        int bookID = (int) event.getBookID();
                        if(bookCategoryMapping.containsKey(bookID))
                            {
                                int categoryID = bookCategoryMapping.get(bookID);
                                // A mapped category ID of 0 or less is ignored, so the book keeps
                                // its default of 0.
                                if(categoryID > 0)
                                {
                                    event.setCategoryID(bookCategoryMapping.get(bookID));
                                    event.setCategoryName(bookCategoryNames.get(categoryID));
                                }
                            }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally{
                    if((categoriesCursor != null) && !categoriesCursor.isClosed()){
                        categoriesCursor.close();
                    }
                }
            }
        }
        finally
        {
            // One release here covers both queries, since they share the database opened above.
            releaseDatabase();
        }
        
        if(context.getResources().getBoolean(R.bool.is_AAO)){
            // The sort key is read once, before sorting, so all comparisons in this sort use the
            // same value.
            final String sortKey = Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "sortBy","");
            Collections.sort(bookList, new Comparator<IBook>() {
                @Override
                public int compare(IBook sideMenuObject1, IBook sideMenuObject2) {
                    if (sortKey!=null){
                        // Only the title A-to-Z option is matched ignoring case. The other options
                        // must match their resource strings exactly.
                        if (sortKey.equalsIgnoreCase(context.getResources().getString(R.string.title_sort_a_to_z))){
                            // Each branch compares String fields directly with compareTo, so a
                            // book with a null title, author, ISBN or assigned date throws during
                            // the sort when that key is chosen.
                            return sideMenuObject1.getBookTitle().compareTo(sideMenuObject2.getBookTitle());
                        }else if(sortKey.equals(context.getResources().getString(R.string.title_sort_z_to_a))){
                            return sideMenuObject2.getBookTitle().compareTo(sideMenuObject1.getBookTitle());
                        }else if(sortKey.equals(context.getResources().getString(R.string.author_a_to_z))){
                            return sideMenuObject1.getAuthorName().compareTo(sideMenuObject2.getAuthorName());
                        }else if(sortKey.equals(context.getResources().getString(R.string.author_z_to_a))){
                            return sideMenuObject2.getAuthorName().compareTo(sideMenuObject1.getAuthorName());
                        }else if(sortKey.equals(context.getResources().getString(R.string.isbn_ascending))){
                            return sideMenuObject1.getBookISBN().compareTo(sideMenuObject2.getBookISBN());
                        }else if(sortKey.equals(context.getResources().getString(R.string.isbn_descending))){
                            return sideMenuObject2.getBookISBN().compareTo(sideMenuObject1.getBookISBN());
                        }else if(sortKey.equals(context.getResources().getString(R.string.published_date_old_to_new))){
                            // Both published-date options sort by getAssignedOn.
                            return sideMenuObject1.getAssignedOn().compareTo(sideMenuObject2.getAssignedOn());
                        }else if(sortKey.equals(context.getResources().getString(R.string.published_date_new_to_old))){
                            return sideMenuObject2.getAssignedOn().compareTo(sideMenuObject1.getAssignedOn());
                        }
                    }else{
                        // A null key sorts by title A to Z. The default of "" is not null, so it
                        // falls through to return 0.
                        return sideMenuObject1.getBookTitle().compareTo(sideMenuObject2.getBookTitle());
                    }
                    // An unknown or empty key makes every pair equal, so the stable sort keeps the
                    // order from the query.
                    return 0;
                }
            });
        }


        return bookList;
	}

}
