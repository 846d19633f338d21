package com.rentalio.bookshelfdb.manager.sub;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.collection.SimpleArrayMap;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import java.util.ArrayList;

public class BookShelfDBManager {
    private Context _context;
    private BookShelfDBHandler dbHandler;

    /**
     * Inserts books whose id is not yet in Books and updates those that are, all in one
     * transaction. It returns false if any bind or execute throws. Either way the earlier writes
     * are kept.
     */
    public boolean insertBooks(ArrayList<IBook> bookModelArrayList) {
        boolean status=true;
        SQLiteDatabase sqldb = openDatabase();
        String query;
        Cursor cursor = null;
        // Book ids already stored, used to choose between insert and update
        SimpleArrayMap<Long, Boolean> bookidsArrayMap = new SimpleArrayMap<Long, Boolean>();
        try {
            query = "SELECT BookId FROM Books";
            cursor = sqldb.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    // BookId is read as text and parsed, so a non-numeric value throws. The
                    // exception is caught below, leaving the map holding only the ids read so far,
                    // and later ids are treated as new.
                    long bookid = Long.parseLong(cursor.getString(cursor.getColumnIndex("BookId")));
                    bookidsArrayMap.put(bookid, true);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // The transaction starts only after the id cursor is closed, so the lookup runs outside
        // it.
        sqldb.beginTransaction();
        // There are 35 columns and 35 placeholders, and the bind index below must match this
        // column order. Adding a column means adding a placeholder and shifting every later index.
        String insertsql = "INSERT INTO Books (BookId,ISBN,Title,Description,Author,Prepacked,PreviewUrl,bookThumbnail,PreviousVersion,UpdatedVersion,BookType,BookDictID,BookReadItemID,BookAssetType,Source,mode,filepath,bookPageCount,bookCollectionType,bookCollectionId,bookCollectionTitle,bookCollectionThumbnail,MaxNumOfHighlights,MaxNumWords,CopyrightYear,SeriesTitle,direction,locale,ARLevel,LexileMeasure,showFolio,InterestLevel,PublisherName,metaDataPages,CategoryName) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";

        // Both statements are compiled once and reused for every book, which avoids re-parsing the
        // SQL in the loop.
        SQLiteStatement insert = sqldb.compileStatement(insertsql);
        // There are 34 placeholders: 33 SET values followed by the WHERE id in slot 34. Unlike the
        // insert, this leaves bookThumbnail and UpdatedVersion untouched, so slot 8 writes the
        // version into PreviousVersion.
        String updatesql = "UPDATE Books SET BookId = ? ,ISBN = ? ,Title = ? ,Description = ? ,Author = ? ,Prepacked = ? ,PreviewUrl = ? ,PreviousVersion = ? ,BookType = ? ,BookDictID = ? ,BookReadItemID = ? ,BookAssetType = ? ,Source = ? ,mode = ? ,filepath = ? ,bookPageCount = ? ,bookCollectionType = ? ,bookCollectionId = ? ,bookCollectionTitle = ? ,bookCollectionThumbnail = ? ,MaxNumOfHighlights = ? ,MaxNumWords = ?,CopyrightYear = ?,SeriesTitle = ?,direction = ?,locale = ?,ARLevel = ?,LexileMeasure = ?,showFolio = ?,InterestLevel = ?,PublisherName = ?,metaDataPages = ?,CategoryName = ? WHERE BookId = ?";
        SQLiteStatement update = sqldb.compileStatement(updatesql);
        try {
            for (IBook book : bookModelArrayList) {
                {
                    // A null lookup means the id was not stored when the method began. Ids
                    // inserted during this loop are never added to the map, so a duplicate id
                    // later in the same list is inserted a second time.
                    Boolean isbookidExist = bookidsArrayMap.get(book.getBookID());
                    if (isbookidExist == null) {
                        insert.bindLong(1, book.getBookID());
                        // Android's bindString throws on null, so any getter bound without a null
                        // check must return non-null. Otherwise the exception ends the loop, and
                        // the remaining books are not written.
                        insert.bindString(2, book.getBookISBN());
                        insert.bindString(3, book.getBookTitle());
                        insert.bindString(4, book.getDescription());
                        insert.bindString(5, book.getAuthorName());
                        // Booleans are stored as 1 or 0.
                        insert.bindLong(6, book.IsPrepackedBook()?1:0);
                        insert.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        insert.bindString(8, book.getThumbURI());
                        insert.bindString(9, book.getUpdatedBookVersion());
                        insert.bindString(10, book.getUpdatedBookVersion());
                        // getBookType must be non-null here, because toString is called on it
                        // directly.
                        insert.bindString(11, book.getBookType().toString());
                        insert.bindString(12, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        insert.bindString(13, book.getReadItemId() != null ? book.getReadItemId() : "");
                        insert.bindString(14, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        insert.bindString(15, book.getBookSource() != null ? book.getBookSource() : "");
                        insert.bindString(16, book.getBookMode() != null ? book.getBookMode() : "");
                        insert.bindString(17, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        insert.bindLong(18, book.getBookPages());
                        insert.bindString(19, book.getBookAssetType()!= null ? book.getBookAssetType() : "");
                        insert.bindLong(20, book.getBookCollectionID());
                        insert.bindString(21, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        insert.bindString(22, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        insert.bindLong(23, book.getMaxHighlight());
                        insert.bindLong(24, book.getMaxWords());
                        insert.bindString(25, book.getCopyRightYear());
                        insert.bindString(26, book.getSeriesTitle());
                        insert.bindString(27, book.getDirection());
                        insert.bindString(28, book.getLanguage());
                        insert.bindString(29, book.getARLevel()!= null ? book.getARLevel() : "");
                        insert.bindString(30, book.getLexileMeasure());
                        insert.bindLong(31, book.isShowFolio()?1:0);
                        insert.bindString(32, book.getInterestLevel());
                        insert.bindString(33, book.getPublisherName());
                        insert.bindString(34, book.getMetaDataPages());
                        insert.bindString(35, book.getCategoryName());
                        insert.execute();
                        // Clearing the bindings keeps values from the previous book out of the
                        // reused compiled statement.
                        insert.clearBindings();
                    }else if(bookidsArrayMap.get(book.getBookID())){
                        update.bindLong(1, book.getBookID());
                        update.bindString(2, book.getBookISBN());
                        update.bindString(3, book.getBookTitle());
                        update.bindString(4, book.getDescription());
                        update.bindString(5, book.getAuthorName());
                        update.bindLong(6, book.IsPrepackedBook()?1:0);
                        update.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        update.bindString(8, book.getUpdatedBookVersion());
                        update.bindString(9, book.getBookType().toString());
                        update.bindString(10, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        update.bindString(11, book.getReadItemId() != null ? book.getReadItemId() : "");
                        update.bindString(12, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        update.bindString(13, book.getBookSource() != null ? book.getBookSource() : "");
                        update.bindString(14, book.getBookMode() != null ? book.getBookMode() : "");
                        update.bindString(15, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        update.bindLong(16, book.getBookPages());
                        update.bindString(17, book.getBookAssetType()!= null ? book.getBookAssetType() : "");
                        update.bindLong(18, book.getBookCollectionID());
                        update.bindString(19, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        update.bindString(20, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        update.bindLong(21, book.getMaxHighlight());
                        update.bindLong(22, book.getMaxWords());
                        update.bindString(23, book.getCopyRightYear());
                        update.bindString(24, book.getSeriesTitle());
                        update.bindString(25, book.getDirection());
                        update.bindString(26, book.getLanguage());
                        update.bindString(27, book.getARLevel()!= null ? book.getARLevel() : "");
                        update.bindString(28, book.getLexileMeasure());
                        update.bindLong(29, book.isShowFolio()?1:0);
                        update.bindString(30, book.getInterestLevel());
                        update.bindString(31, book.getPublisherName());
                        update.bindString(32, book.getMetaDataPages());
                        update.bindString(33, book.getCategoryName());
                        // Slot 34 is the WHERE key. It is the same id as slot 1, so the row keeps
                        // its BookId.
                        update.bindLong(34, book.getBookID());
                        update.execute();
                        // Clearing the bindings keeps values from the previous book out of the
                        // reused compiled statement.
                        update.clearBindings();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            status=false;
        } finally {
            // The transaction is always marked successful, even after an exception, so every row
            // written before a failure stays committed while the method still returns false.
            sqldb.setTransactionSuccessful();
            // endTransaction must run before the database is released.
            sqldb.endTransaction();
            releaseDatabase();
            // The statements are closed after the transaction ends and on every path, including
            // when an exception was thrown.
            insert.close();
            update.close();
        }
        return status;
    }


}
