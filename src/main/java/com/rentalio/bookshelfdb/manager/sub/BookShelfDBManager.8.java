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
 * Reads the user's bookshelf from the local SQLite database into IBook objects.
 */
public class BookShelfDBManager {

    private Context context;
    private BookShelfDBHandler dbHandler;

    /**
     * Builds the book list for a user from the category filter query, then adds each book's
     * category id and name from the category mapping tables. Never returns null. An empty result
     * or a failure both give an empty or partial list.
     */
    public ArrayList<IBook> getAllBooksByUserIDExceptRecentlyViewedANDElasticSearchBooks(long userId, String strfilterType, String strfilterValue)
    {
        ArrayList<IBook> booksList = new ArrayList<>();
        // The filter type and value only shape the query built here. Column names read below must
        // be present in its result.
        String bookxmlquery = getBooksByCategoryQuery(userId, strfilterType, strfilterValue);
        SQLiteDatabase db = openDatabase();

        try {
            Cursor cursor = db.rawQuery(bookxmlquery, null);

            while (cursor.moveToNext()) {
                UserBookVO bookinfo = new UserBookVO();
                // Every book read here starts as NOT_STARTED, whatever reading progress is stored
                // elsewhere.
                bookinfo.setCurrentState(BookState.NOT_STARTED);
                bookinfo.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                bookinfo.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                bookinfo.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                bookinfo.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                bookinfo.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                bookinfo.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                bookinfo.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                bookinfo.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
                // Placeholder category. The mapping pass below replaces it only for books that
                // have a positive mapped category.
                bookinfo.setCategoryID(0L);
                bookinfo.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
                bookinfo.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));
                // Integer flags count as true for any value above 0, so 0 and negative values read
                // as false.
                bookinfo.setBookDownloaded(cursor.getInt(cursor.getColumnIndex("BookDownloaded"))>0? true:false);
                bookinfo.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt"))>0? true:false);
                bookinfo.setUgcChangedStatus((cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus"))>0));
                bookinfo.setPrepackedBook((cursor.getInt(cursor.getColumnIndex("Prepacked"))>0));
                bookinfo.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                bookinfo.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
                bookinfo.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated"))>0? true:false);
                // Checked against storage for every row, so the result reflects the files present
                // at the moment of the query.
                bookinfo.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(bookinfo.getBookISBN(), bookinfo.getBookID() + ""));

                // Book type
                bookinfo.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
                // Book Class JSON list
                bookinfo.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                // Book Chapter Access JSON
                bookinfo.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));
                // Book Asset type
                if(!cursor.isNull(cursor.getColumnIndex("BookAssetType")))
                    bookinfo.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));

                // Optional columns are copied only when not NULL, so the UserBookVO keeps its own
                // default for absent values.
                if(!cursor.isNull(cursor.getColumnIndex("filepath")))
                    bookinfo.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
                if(!cursor.isNull(cursor.getColumnIndex("mode")))
                    bookinfo.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));
                if(!cursor.isNull(cursor.getColumnIndex("Source")))
                    bookinfo.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));
                if(!cursor.isNull(cursor.getColumnIndex("bookPageCount")))
                    bookinfo.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));
                if(!cursor.isNull(cursor.getColumnIndex("bookCollectionId")))
                    bookinfo.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
                if(!cursor.isNull(cursor.getColumnIndex("bookCollectionType")))
                    bookinfo.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));
                if(!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle")))
                    bookinfo.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));
                if(!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail")))
                    bookinfo.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));
                if(!cursor.isNull(cursor.getColumnIndex("CopyrightYear")))
                    bookinfo.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));
                if(!cursor.isNull(cursor.getColumnIndex("SeriesTitle")))
                    bookinfo.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));
                if(!cursor.isNull(cursor.getColumnIndex("direction")))
                    bookinfo.setDirection(cursor.getString(cursor.getColumnIndex("direction")));
                if(!cursor.isNull(cursor.getColumnIndex("locale")))
                    bookinfo.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));
                if(!cursor.isNull(cursor.getColumnIndex("ARLevel")))
                    bookinfo.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));
                if(!cursor.isNull(cursor.getColumnIndex("LexileMeasure")))
                    bookinfo.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));
                if(!cursor.isNull(cursor.getColumnIndex("showFolio")))
                    bookinfo.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio"))>0? true:false);
                if(!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
                    bookinfo.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));
                if(!cursor.isNull(cursor.getColumnIndex("PublisherName")))
                    bookinfo.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));
                if(!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
                    bookinfo.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));
                if(!cursor.isNull(cursor.getColumnIndex("CategoryName")))
                    bookinfo.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));

                /*****************************************Client Specific metadata values*******************************************/
                if(!cursor.isNull(cursor.getColumnIndex("audioPreviewUrl")))
                    bookinfo.setClientAudioPreviewUrl(cursor.getString(cursor.getColumnIndex("audioPreviewUrl")));
                if(!cursor.isNull(cursor.getColumnIndex("skillLevel")))
                    bookinfo.setClientSkillLevel(cursor.getString(cursor.getColumnIndex("skillLevel")));
                if(!cursor.isNull(cursor.getColumnIndex("series")))
                    bookinfo.setClientSeries(cursor.getString(cursor.getColumnIndex("series")));
                if(!cursor.isNull(cursor.getColumnIndex("publisher")))
                    bookinfo.setClientPublisher(cursor.getString(cursor.getColumnIndex("publisher")));
                if(!cursor.isNull(cursor.getColumnIndex("referenceID")))
                    bookinfo.setClientReferenceId(cursor.getString(cursor.getColumnIndex("referenceID")));
                if(!cursor.isNull(cursor.getColumnIndex("favourite")))
                    bookinfo.setFavourite(cursor.getString(cursor.getColumnIndex("favourite")));

                // Book Class list
                setClassListFromCursor(cursor, bookinfo);

                // Books are added in cursor order, and that order is preserved in the returned
                // list.
                booksList.add(bookinfo);
            }


            /************ Fetch the book id , book categoryid mapping info from categoriesandbookmapping table start ************/
            Hashtable<Integer, Integer> bookCategoryIDDetails = new Hashtable<Integer, Integer>();
            Hashtable<Integer, String> categoryIdNameDetails = new Hashtable<Integer, String>();

            // Category mappings are limited to categories owned by this user. The join on Books
            // skips mappings whose book row no longer exists.
            String categoryMappingQuery = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM CategoriesAndBooksMapping INNER JOIN Categories ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId) WHERE Categories.UserID="+userId;
            Cursor existingCatMappingcursor = db.rawQuery(categoryMappingQuery, null);
            while (existingCatMappingcursor.moveToNext())
            {
                // Hashtable.put overwrites, so a book mapped to several categories keeps the
                // category of the last row returned. Integer.parseInt throws on a non-numeric id,
                // and Hashtable rejects a null value, so a NULL CategoryName row also throws.
                // Either failure drops to the catch and the remaining books keep category 0.
                bookCategoryIDDetails.put(Integer.parseInt(existingCatMappingcursor.getString(existingCatMappingcursor.getColumnIndex("BookId"))), Integer.parseInt(existingCatMappingcursor.getString(existingCatMappingcursor.getColumnIndex("CategoryID"))));

                // The first name seen for a category id is kept. Later rows with the same id do
                // not replace it.
                if(!categoryIdNameDetails.containsKey(Integer.parseInt(existingCatMappingcursor.getString(existingCatMappingcursor.getColumnIndex("CategoryID")))))
                    categoryIdNameDetails.put(Integer.parseInt(existingCatMappingcursor.getString(existingCatMappingcursor.getColumnIndex("CategoryID"))),existingCatMappingcursor.getString(existingCatMappingcursor.getColumnIndex("CategoryName")));
            }
            /************ Fetch the book id , book categoryid mapping info from categoriesandbookmapping table end ************/

            /************************* Assign Category id by the bookId **********************/
            for(IBook item:booksList)
            {
                // The long book id is narrowed to int to match the map keys. An id beyond the int
                // range wraps and will not find its mapping.
                Integer bkID = Long.valueOf(item.getBookID()).intValue();
                Integer catID = bookCategoryIDDetails.get(bkID);
                if(catID!=null)
                {
                    String catName = categoryIdNameDetails.get(catID);
                    // Only a positive category id is applied. Otherwise the book keeps the 0 set
                    // during the row loop, and its CategoryName column value from the main query
                    // stays as it is.
                    if(catID>0)
                    {
                        item.setCategoryID(catID.longValue());
                        item.setCategoryName(catName);
                    }
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }finally {
            // Runs on success and on failure, so the database is released even when the query
            // throws.
            releaseDatabase();
        }

        return booksList;
    }


}
