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
 * Reads the user's shelf from the local SQLite database through paired openDatabase and
 * releaseDatabase calls.
 */
public class BookShelfDBManager {

    private BookShelfDBHandler dbHandler;
    private Context context;


    /**
     * Loads the books of a user's sub-category and attaches the category id and name
     * each book is mapped to for that user.
     */
    public ArrayList<IBook> getAllBooksBySubCategoryNameANDUserID(long userId, String categoryName, String subcategoryName, String userType) {
        ArrayList<IBook> bookLIST = new ArrayList<IBook>();
        // The user id is a long and is concatenated as a number. The sub-category id comes from
        // isUserSubCategoryExist with trimmed names, so the WHERE clause holds whatever that call
        // returns.
        String selectQuery = "SELECT DISTINCT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.SubCategoryName,Books.userType,Books.audioPreviewUrl,Books.skillLevel,Books.series,Books.publisher,Books.referenceID,Books.favourite,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList FROM UsersAndBooksMapping INNER JOIN Books ON (Books.BookId = UsersAndBooksMapping.BookId) INNER JOIN CategoriesAndBooksMapping ON (Books.BookId = CategoriesAndBooksMapping.BookId) WHERE UsersAndBooksMapping.UserID="
                + userId
                + " AND CategoriesAndBooksMapping.SubCategoryID=" + isUserSubCategoryExist(userId, categoryName.trim(), subcategoryName.trim(), userType);

        SQLiteDatabase db = openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            // On a fresh cursor moveToNext moves to the first row. An empty result skips the loop
            // and leaves the list empty.
            if (cursor.moveToNext()) {
                do {
                    UserBookVO book = new UserBookVO();
                    // Rows whose SubCategoryName differs from the requested name, ignoring case,
                    // are skipped. The comparison uses the untrimmed argument, while the query
                    // used the trimmed one, so surrounding spaces in the argument drop every row.
                    if (cursor.getString(cursor.getColumnIndex("SubCategoryName")).equalsIgnoreCase(
                            subcategoryName)) {
                        book.setCurrentState(BookState.NOT_STARTED);
                        book.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                        book.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                        book.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                        book.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                        book.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                        book.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                        book.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                        book.setBookFileSize((cursor.getString(cursor.getColumnIndex("BookFileSize"))));
                        // Starts at 0 and is replaced later only when a positive category id is
                        // found for this book.
                        book.setCategoryID(0);
                        book.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
                        book.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));
                        // Flags stored as integers count as true for any value above 0, so 0 and
                        // negative values both read as false.
                        book.setBookDownloaded((cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0 ? true : false));
                        book.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0 ? true : false);
                        book.setUgcChangedStatus((cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0 ? true : false));
                        book.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0 ? true : false);
                        book.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                        book.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
                        book.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0 ? true : false);
                        // Checks for a package on disk using the ISBN and the decimal text of the
                        // book id, for example ISBN plus "1234" for id 1234.
                        book.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(
                                book.getBookISBN(), book.getBookID() + ""));
                        book.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
                        book.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                        book.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));
                        // Nullable columns are copied only when not NULL, so the value object
                        // keeps its own default for each missing field.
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
                            book.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio")) > 0 ? true : false);
                        if (!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
                            book.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));
                        if (!cursor.isNull(cursor.getColumnIndex("PublisherName")))
                            book.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));
                        if (!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
                            book.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));
                        if (!cursor.isNull(cursor.getColumnIndex("CategoryName")))
                            book.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                        if (!cursor.isNull(cursor.getColumnIndex("SubCategoryName")))
                            book.setSubCategoryName(cursor.getString(cursor.getColumnIndex("SubCategoryName")));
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
                        // Runs after the direct column copies, with the cursor still on the
                        // current row.
                        setClassListFromCursor(cursor, book);
                        bookLIST.add(book);
                    }
                } while (cursor.moveToNext());
            }
            // Map each book to its category for this user
            Hashtable<Integer, Integer> categoryBookMapping = new Hashtable<Integer, Integer>();
            Hashtable<Integer, String> categoryNames = new Hashtable<Integer, String>();
            // Selects every book-to-category mapping whose category belongs to this user, not only
            // books in the requested sub-category. Lookups below are limited to books already in
            // the list.
            selectQuery = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM CategoriesAndBooksMapping INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId) WHERE Categories.UserID="
                    + userId;
            // The cursor variable is reused for the second query over the same open database.
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToNext()) {
                do {
                    // Hashtable.put overwrites, so a book mapped to several categories of this
                    // user ends up with the category from the last row returned.
                    categoryBookMapping.put(Integer.parseInt(cursor.getString(cursor.getColumnIndex("BookId"))), Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID"))));
                    // Only the first name seen for each category id is kept. Later rows with the
                    // same id do not replace it.
                    if (!categoryNames.containsKey(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID")))))
                        categoryNames.put(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID"))), cursor.getString(cursor.getColumnIndex("CategoryName")));
                } while (cursor.moveToNext());
            }
            // Books with no mapping row keep the values set in the first loop.
            for (IBook bookObj : bookLIST) {
                // The book id is narrowed to int because the map is keyed by Integer. A long id
                // above the int range would look up a different key.
                Integer categoryID = categoryBookMapping.get((int) bookObj.getBookID());
                if (categoryID != null) {
                    String CATEGORY_NAMEst = categoryNames.get(categoryID);
                    // Only positive category ids are applied. For any other id the book keeps
                    // category id 0 and the CategoryName read from the Books row.
                    if (categoryID.intValue() > 0) {
                        bookObj.setCategoryID(categoryID.longValue());
                        bookObj.setCategoryName(CATEGORY_NAMEst);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always runs, so each call to openDatabase above is matched by one release, whether
            // or not a query failed.
            releaseDatabase();
        }
        // Never null; on no match or error this is an empty or partly filled list.
        return bookLIST;
    }

}
