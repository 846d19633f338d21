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
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Reads users' recently viewed books and sub-categories from the bookshelf database; each query
 * opens the database and releases it in a finally block.
 */
public class BookShelfDBManager {
    private Context context;
    private BookShelfDBHandler dbHandler;

    /**
     * Returns the user's recently viewed books, newest first by RecentlyViewedTimestamp. On an
     * empty result or an exception the list is empty, or holds the rows read before the failure.
     */
    public ArrayList<IBook> getAllRecentlyViewedBooksByUserID(long currentUser) {
        ArrayList<IBook> books = new ArrayList<IBook>();

        String selectQuery = "SELECT Books.BookId,"
                + "Books.ISBN,"
                + "Books.Title,"
                + "Books.Description,"
                + "Books.Author,"
                + "Books.Prepacked,"
                + "Books.isEncrypt,"
                + "Books.epubEncryptionType,"
                + "Books.PreviousVersion,"
                + "Books.UpdatedVersion,"
                + "Books.PreviewUrl,"
                + "Books.bookThumbnail,"
                + "Books.MaxNumOfHighlights,"
                + "Books.MaxNumWords,"
                + "Books.BookType,"
                + "Books.BookDictID,"
                + "Books.BookReadItemID,"
                + "Books.BookFileSize,"
                + "Books.BookAssetType,"
                + "Books.mode,"
                + "Books.Source,"
                + "Books.filepath,"
                + "Books.bookPageCount,"
                + "Books.bookCollectionType,"
                + "Books.bookCollectionTitle,"
                + "Books.bookCollectionId,"
                + "Books.bookCollectionThumbnail,"
                + "Books.CopyrightYear,"
                + "Books.SeriesTitle,"
                + "Books.direction,"
                + "Books.locale,"
                + "Books.ARLevel,"
                + "Books.LexileMeasure,"
                + "Books.showFolio,"
                + "Books.InterestLevel,"
                + "Books.PublisherName,"
                + "Books.metaDataPages,"
                + "Books.CategoryName,"
                + "Books.audioPreviewUrl,"
                + "Books.skillLevel,"
                + "Books.series,"
                + "Books.publisher,"
                + "Books.referenceID,"
                + "Books.favourite,"
                + "UsersAndBooksMapping.BookUserClassAssociated,"
                + "UsersAndBooksMapping.BookDownloaded,"
                + "UsersAndBooksMapping.BookUgcChangedStatus,"
                + "UsersAndBooksMapping.BookClassLIST,"
                + "UsersAndBooksMapping.BookChapterAccessList,"
                + "UsersAndBooksMapping.timestamp"
                + " FROM UsersAndBooksMapping"
                + " INNER JOIN Users"
                + " ON (UsersAndBooksMapping.UserID = Users.UserID)"
                + " INNER JOIN Books"
                + " ON (UsersAndBooksMapping.BookId = Books.BookId)"
                + " WHERE Users.UserID=" + currentUser
                + " AND UsersAndBooksMapping.isRecentlyViewed=1" // 1 for recently viewed
                + " ORDER BY UsersAndBooksMapping.RecentlyViewedTimestamp DESC; ";

        SQLiteDatabase db = openDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // On a fresh cursor, moveToNext lands on the first row, so with no rows the loop body
            // never runs.
            if (cursor.moveToNext()) {
                do {
                    UserBookVO book = new UserBookVO();
                    // Every book starts as NOT_STARTED; this query never reads a reading state.
                    book.setCurrentState(BookState.NOT_STARTED);
                    book.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                    book.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                    book.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    book.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    book.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                    book.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                    book.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                    book.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
                    // Category starts at 0 and is replaced only by the category pass below when
                    // that pass finds a positive id.
                    book.setCategoryID(0);
                    book.setPreviewUri((cursor.getString(cursor.getColumnIndex("PreviewUrl"))));
                    book.setThumbURI((cursor.getString(cursor.getColumnIndex("bookThumbnail"))));
                    book.setBookDownloaded(cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0);
                    book.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0);
                    book.setEpubEncryptionType(cursor.getString(cursor.getColumnIndex("epubEncryptionType")));
                    book.setUgcChangedStatus(cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0);
                    book.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0);
                    book.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                    book.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));

                    book.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0);//user Class Association
                    // The package check is keyed on both the ISBN and the id as text, so it must
                    // run after setBookISBN and setBookID.
                    book.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(book.getBookISBN(), book.getBookID() + ""));

                    book.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));

                    book.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                    book.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));

                    // For the optional columns below, a NULL skips the setter and leaves the value
                    // object's own default, rather than passing null or 0.
                    if (!cursor.isNull(cursor.getColumnIndex("BookAssetType")))
                        book.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));

                    if (!cursor.isNull(cursor.getColumnIndex("filepath")))
                        book.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));

                    if (!cursor.isNull(cursor.getColumnIndex("mode")))
                        book.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));

                    if (!cursor.isNull(cursor.getColumnIndex("Source")))
                        book.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookPageCount")))
                        book.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionId")))
                        book.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionType")))
                        book.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle")))
                        book.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));

                    if (!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail")))
                        book.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));

                    if (!cursor.isNull(cursor.getColumnIndex("CopyrightYear")))
                        book.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));

                    if (!cursor.isNull(cursor.getColumnIndex("SeriesTitle")))
                        book.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));

                    if (!cursor.isNull(cursor.getColumnIndex("direction")))
                        book.setDirection(cursor.getString(cursor.getColumnIndex("direction")));

                    if (!cursor.isNull(cursor.getColumnIndex("locale")))
                        book.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));

                    if (!cursor.isNull(cursor.getColumnIndex("ARLevel")))
                        book.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("LexileMeasure")))
                        book.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));

                    if (!cursor.isNull(cursor.getColumnIndex("showFolio")))
                        book.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio")) > 0); //showFolio

                    if (!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
                        book.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("PublisherName")))
                        book.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));

                    if (!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
                        book.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));//meta data Pages

                    if (!cursor.isNull(cursor.getColumnIndex("CategoryName")))
                        book.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));

                    if (!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl")))
                        book.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));

                    if (!cursor.isNull(cursor.getColumnIndex("skillLevel")))
                        book.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));

                    if (!cursor.isNull(cursor.getColumnIndex("series")))
                        book.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));

                    if (!cursor.isNull(cursor.getColumnIndex("publisher")))
                        book.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));

                    if (!cursor.isNull(cursor.getColumnIndex("referenceID")))
                        book.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));

                    if (!cursor.isNull(cursor.getColumnIndex("favourite")))
                        book.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));

                    if (!cursor.isNull(cursor.getColumnIndex("timestamp")))
                        book.setBookTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));

                    // Class data is read from the same cursor row, so this must run before the
                    // cursor moves on.
                    setClassListFromCursor(cursor, book);
                    books.add(book);
                } while (cursor.moveToNext());
            }

            // Kept in its own try so a failure while assigning categories still returns the books
            // already read.
            try {
                Hashtable<Integer, Integer> categoryHash = new Hashtable<Integer, Integer>();
                Hashtable<Integer, String> categoriesHashTable = new Hashtable<Integer, String>();

                // Collects every book-to-category link owned by this user in one query and matches
                // it to the books in memory, instead of running a query per book.
                String selectTagQuery = "SELECT Books.BookId,"
                        + "Categories.CategoryID,"
                        + "Categories.CategoryName"
                        + " FROM CategoriesAndBooksMapping"
                        + " INNER JOIN Categories"
                        + " ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID)"
                        + " INNER JOIN Books"
                        + " ON (CategoriesAndBooksMapping.BookId=Books.BookId)"
                        + " WHERE Categories.UserID=" + currentUser;

                Cursor cursor2 = db.rawQuery(selectTagQuery, null);
                if (cursor2.moveToNext()) {
                    do {
                        // Hashtable.put replaces any earlier value, so a book in several
                        // categories keeps the last row's category. For example, book 7 linked to
                        // categories 3 and then 5 ends with 5.
                        categoryHash.put(Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("BookId"))),
                                Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("CategoryID"))));
                        // The first name read for a category id is kept, and later rows for the
                        // same id do not change it.
                        if (!categoriesHashTable.containsKey(Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("CategoryID")))))
                            categoriesHashTable.put(Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("CategoryID"))),
                                    cursor2.getString(cursor2.getColumnIndex("CategoryName")));
                    } while (cursor2.moveToNext());
                }

                for (IBook book : books) {
                    // The map keys are parsed as Integer, so the long book id is cast to int to
                    // match them.
                    Integer category = categoryHash.get((int) book.getBookID());
                    if (category != null) {
                        String categoryName = categoriesHashTable.get(category);
                        // Only positive category ids replace the default of 0; the name comes from
                        // the same query, so it belongs to that id.
                        if (category > 0) {
                            book.setCategoryID(category);
                            book.setCategoryName(categoryName);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on every path, so each openDatabase call in this method is matched by one
            // release.
            releaseDatabase();
        }
        return books;
    }

    /**
     * Returns the sub-categories stored for the user, user type and category name. The list is
     * empty when nothing matches or the query fails.
     */
    public ArrayList<IUserCategory> getAllSubCategoriesForUser(long currentUser, String categoryName, String userType) {
        ArrayList<IUserCategory> categories = new ArrayList<IUserCategory>();
        Cursor cursor = null;
        SQLiteDatabase db = openDatabase();
        try {
            // userType and categoryName are bound as arguments, so quotes in them do not change
            // the SQL.
            String selectQuery = "SELECT * FROM SubCategories"
                    + " WHERE UserID=" + currentUser
                    + " AND userType= ?" + " AND CategoryName=?;";

            cursor = db.rawQuery(selectQuery, new String[]{userType, categoryName});

            if (cursor.moveToFirst()) {
                do {
                    UserCategoryVO iUserCategory = new UserCategoryVO();
                    // Columns are read by position 0 to 3 from SELECT *, so this depends on the
                    // column order of the SubCategories table.
                    iUserCategory.setCategoryId(cursor.getLong(0));
                    iUserCategory.setCategoryName(cursor.getString(1));
                    iUserCategory.setSubCategoryName(cursor.getString(2));
                    iUserCategory.setNumberOfBooks(cursor.getLong(3));
                    categories.add(iUserCategory);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor stays null if openDatabase or rawQuery failed, so it is closed only when
            // it exists and is still open.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            releaseDatabase();
        }

        return categories;
    }
}
