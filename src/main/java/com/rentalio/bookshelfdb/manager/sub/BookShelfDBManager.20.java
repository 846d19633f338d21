package com.rentalio.bookshelfdb.manager.sub;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.collection.SimpleArrayMap;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.epubreader.R;
import java.util.ArrayList;

public class BookShelfDBManager {

    private Context context;
    private BookShelfDBHandler dbHandler;

    /**
     * Inserts new books and updates already stored ones in a single transaction.
     *
     * @param booksList books to store
     * @param parentCategoryName value stored as BookParentCategoryName
     * @return false if storing the books failed
     */
    public boolean insertBooks(ArrayList<IBook> booksList, String parentCategoryName) {
        SQLiteDatabase mDB = openDatabase();
        // This map is a snapshot of every BookId already in Books, built before the transaction
        // starts. The non-flag branch uses it to choose between insert and update.
        SimpleArrayMap<Long, Boolean> insertedBooksBookIdMap = new SimpleArrayMap<>();

        Cursor cursor = null;

        // BookId, in same category and subcategory already exists
        int bookIdIfExists = -1;

        // First check already inserted BookId in Books Table
        try {
            String queryBookId = "SELECT BookId FROM Books";
            cursor = mDB.rawQuery(queryBookId, null);
            if (cursor.moveToFirst()) {
                do {
                    // The BookId is read as a string and parsed, so a stored value that is not
                    // numeric throws. The catch below then stops filling the map, and the books
                    // that were not read will be inserted instead of updated.
                    long statementBookId = Long.parseLong(cursor.getString(cursor.getColumnIndex("BookId")));
                    // Adding all bookId from Database in the Map
                    insertedBooksBookIdMap.put(statementBookId, true);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // If the snapshot query fails, the method still continues, and every book in the list
            // is treated as new.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }


        // One transaction covers all the inserts and updates, so the per-book statements are not
        // each committed on their own.
        mDB.beginTransaction();

        // Both statements are compiled once and reused for every book. After each execute,
        // clearBindings resets the positional values so nothing is carried over into the next row.
        SQLiteStatement insertBooksStatement = mDB.compileStatement("INSERT INTO Books (BookId,ISBN,Title,Description,Author,Prepacked,PreviewUrl,bookThumbnail,PreviousVersion,UpdatedVersion,BookType,BookDictID,BookReadItemID,BookAssetType,Source,mode,filepath,bookPageCount,bookCollectionType,bookCollectionId,bookCollectionTitle,bookCollectionThumbnail,MaxNumOfHighlights,MaxNumWords,CopyrightYear,SeriesTitle,direction,locale,ARLevel,LexileMeasure,showFolio,InterestLevel,PublisherName,metaDataPages,CategoryName,SubCategoryName,subject,series,referenceID,audioPreviewUrl,skillLevel,publisher,BookParentCategoryName,bookCode,ebookID,hasPreview,hasPrint,favourite,bookActive,testMode,reflow,publisherLogo,keywords,assignedOn,isEncrypt,epubEncryptionType) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, ?, ?, ?, ?, ?, ?, ?,?)");
        // The first SET value also writes BookId. It is bound to the same BookId used in the WHERE
        // clause, so the row keeps its key.
        SQLiteStatement updateBooksStatement = mDB.compileStatement("UPDATE Books SET BookId = ? ,ISBN = ? ,Title = ? ,Description = ? ,Author = ? ,Prepacked = ? ,PreviewUrl = ? ,PreviousVersion = ? ,BookType = ? ,BookDictID = ? ,BookReadItemID = ? ,BookAssetType = ? ,Source = ? ,mode = ? ,filepath = ? ,bookPageCount = ? ,bookCollectionType = ? ,bookCollectionId = ? ,bookCollectionTitle = ? ,bookCollectionThumbnail = ? ,MaxNumOfHighlights = ? ,MaxNumWords = ?,CopyrightYear = ?,SeriesTitle = ?,direction = ?,locale = ?,ARLevel = ?,LexileMeasure = ?,showFolio = ?,InterestLevel = ?,PublisherName = ?,metaDataPages = ?,CategoryName = ?,SubCategoryName = ?,subject = ?,series = ?,referenceID = ?,audioPreviewUrl = ?,skillLevel = ?,publisher = ?,BookParentCategoryName = ?,bookCode = ?,ebookID = ?,hasPreview = ?,hasPrint = ?,favourite = ?,bookActive = ?,testMode = ?,reflow = ?,publisherLogo = ?,keywords = ?,assignedOn = ?,isEncrypt = ?,epubEncryptionType = ? WHERE BookId = ?");
        try {


            // A resource flag picks the matching rule. When the flag is set, an existing row must
            // match on SubCategoryName, CategoryName and BookId. Otherwise, a matching BookId
            // alone is enough, taken from the snapshot read above.
            if (context.getResources().getBoolean(R.bool.is_ltpm_client)) {
                for (IBook book : booksList) {

                    // This query runs once per book, inside the open transaction, so a row
                    // inserted for an earlier book in the same list is already visible here.
                    String queryAlreadyExist = "SELECT BookId FROM Books WHERE SubCategoryName = ? AND CategoryName = ? AND BookId = ?;";
                    // String.valueOf turns a null category or subcategory into the text "null",
                    // which matches no stored row. Those books therefore always take the insert
                    // path.
                    String[] queryAlreadyExistArgs = new String[]{
                            String.valueOf(book.getSubCategoryName()),
                            String.valueOf(book.getCategoryName()),
                            String.valueOf(book.getBookID())};
                    try {
                        // Each lookup opens its cursor on a new openDatabase() handle rather than
                        // on mDB. The cursor is closed in the finally block below, whether or not
                        // the query succeeds.
                        cursor = openDatabase().rawQuery(queryAlreadyExist, queryAlreadyExistArgs);
                        if (cursor.moveToFirst()) {
                            do {
                                // Only whether a row was found matters. bookIdIfExists is used as
                                // a found flag, with -1 meaning no match, and the BookId value
                                // itself is never read afterwards.
                                bookIdIfExists = cursor.getInt(cursor.getColumnIndex("BookId"));

                            } while (cursor.moveToNext());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }

                    // No matching record, so inserting a new one
                    if (bookIdIfExists == -1) {
                        insertBooksStatement.bindLong(1, book.getBookID());
                        insertBooksStatement.bindString(2, book.getBookISBN());
                        insertBooksStatement.bindString(3, book.getBookTitle());
                        insertBooksStatement.bindString(4, book.getDescription());
                        insertBooksStatement.bindString(5, book.getAuthorName());
                        insertBooksStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                        // Optional text fields are stored as an empty string when null, because
                        // bindString does not accept null. Fields without this guard must be
                        // non-null, or the bind throws and the method returns false.
                        insertBooksStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        insertBooksStatement.bindString(8, book.getThumbURI());
                        // Positions 9 and 10 are both bound from the updated version, so a new row
                        // starts with PreviousVersion equal to UpdatedVersion.
                        insertBooksStatement.bindString(9, book.getUpdatedBookVersion());
                        insertBooksStatement.bindString(10, book.getUpdatedBookVersion());
                        // getBookType() must not be null, because toString() is called on it.
                        insertBooksStatement.bindString(11, book.getBookType().toString());
                        insertBooksStatement.bindString(12, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        insertBooksStatement.bindString(13, book.getReadItemId() != null ? book.getReadItemId() : "");
                        insertBooksStatement.bindString(14, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        insertBooksStatement.bindString(15, book.getBookSource() != null ? book.getBookSource() : "");
                        insertBooksStatement.bindString(16, book.getBookMode() != null ? book.getBookMode() : "");
                        insertBooksStatement.bindString(17, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        insertBooksStatement.bindLong(18, book.getBookPages());
                        insertBooksStatement.bindString(19, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                        insertBooksStatement.bindLong(20, book.getBookCollectionID());
                        insertBooksStatement.bindString(21, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        insertBooksStatement.bindString(22, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        insertBooksStatement.bindLong(23, book.getMaxHighlight());
                        insertBooksStatement.bindLong(24, book.getMaxWords());
                        insertBooksStatement.bindString(25, book.getCopyRightYear());
                        insertBooksStatement.bindString(26, book.getSeriesTitle());
                        insertBooksStatement.bindString(27, book.getDirection());
                        insertBooksStatement.bindString(28, book.getLanguage());
                        insertBooksStatement.bindString(29, book.getARLevel() != null ? book.getARLevel() : "");
                        insertBooksStatement.bindString(30, book.getLexileMeasure());
                        insertBooksStatement.bindLong(31, book.isShowFolio() ? 1 : 0);
                        insertBooksStatement.bindString(32, book.getInterestLevel());
                        insertBooksStatement.bindString(33, book.getPublisherName());
                        insertBooksStatement.bindString(34, book.getMetaDataPages());
                        insertBooksStatement.bindString(35, book.getCategoryName());
                        insertBooksStatement.bindString(36, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                        insertBooksStatement.bindString(37, book.getClientSeries() != null ? book.getClientSeries() : "");
                        insertBooksStatement.bindString(38, book.getClientReferenceId() != null ? book.getClientReferenceId() : "");
                        insertBooksStatement.bindString(39, book.getClientAudioPreviewUrl() != null ? book.getClientAudioPreviewUrl() : "");
                        insertBooksStatement.bindString(40, book.getClientSkillLevel() != null ? book.getClientSkillLevel() : "");
                        insertBooksStatement.bindString(41, book.getClientPublisher() != null ? book.getClientPublisher() : "");
                        // Every book in the call gets the same parent category, trimmed. If
                        // parentCategoryName is null, the first bind throws.
                        insertBooksStatement.bindString(42, parentCategoryName.trim());
                        insertBooksStatement.bindLong(43, book.getBookCode());
                        insertBooksStatement.bindLong(44, book.getEbookID());
                        insertBooksStatement.bindLong(45, book.isHasPreview() ? 1 : 0);
                        insertBooksStatement.bindLong(46, book.isHasPrint() ? 1 : 0);
                        insertBooksStatement.bindString(47, book.isFavourite() != null ? book.isFavourite() : "");
                        insertBooksStatement.bindLong(48, book.isBookActive() ? 1 : 0);
                        insertBooksStatement.bindString(49, book.getTestMode());
                        insertBooksStatement.bindString(50, book.getReflow());
                        insertBooksStatement.bindString(51, book.getPublisherLogo());
                        insertBooksStatement.bindString(52, book.getKeywords());
                        insertBooksStatement.bindString(53, book.getAssignedOn());
                        insertBooksStatement.bindString(54, book.getEpubEncryptionType());
                        insertBooksStatement.bindLong(55, book.isBookEncrypt() ? 1 : 0);
                        insertBooksStatement.execute();
                        insertBooksStatement.clearBindings();

                    } else {
                        // BookId already exists so updating existing record
                        updateBooksStatement.bindLong(1, book.getBookID());
                        updateBooksStatement.bindString(2, book.getBookISBN());
                        updateBooksStatement.bindString(3, book.getBookTitle());
                        updateBooksStatement.bindString(4, book.getDescription());
                        updateBooksStatement.bindString(5, book.getAuthorName());
                        updateBooksStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                        updateBooksStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        // On update, the updated version goes into PreviousVersion, and
                        // UpdatedVersion and bookThumbnail are left as they are.
                        updateBooksStatement.bindString(8, book.getUpdatedBookVersion());
                        updateBooksStatement.bindString(9, book.getBookType().toString());
                        updateBooksStatement.bindString(10, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        updateBooksStatement.bindString(11, book.getReadItemId() != null ? book.getReadItemId() : "");
                        updateBooksStatement.bindString(12, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        updateBooksStatement.bindString(13, book.getBookSource() != null ? book.getBookSource() : "");
                        updateBooksStatement.bindString(14, book.getBookMode() != null ? book.getBookMode() : "");
                        updateBooksStatement.bindString(15, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        updateBooksStatement.bindLong(16, book.getBookPages());
                        updateBooksStatement.bindString(17, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                        updateBooksStatement.bindLong(18, book.getBookCollectionID());
                        updateBooksStatement.bindString(19, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        updateBooksStatement.bindString(20, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        updateBooksStatement.bindLong(21, book.getMaxHighlight());
                        updateBooksStatement.bindLong(22, book.getMaxWords());
                        updateBooksStatement.bindString(23, book.getCopyRightYear());
                        updateBooksStatement.bindString(24, book.getSeriesTitle());
                        updateBooksStatement.bindString(25, book.getDirection());
                        updateBooksStatement.bindString(26, book.getLanguage());
                        updateBooksStatement.bindString(27, book.getARLevel() != null ? book.getARLevel() : "");
                        updateBooksStatement.bindString(28, book.getLexileMeasure());
                        updateBooksStatement.bindLong(29, book.isShowFolio() ? 1 : 0);
                        updateBooksStatement.bindString(30, book.getInterestLevel());
                        updateBooksStatement.bindString(31, book.getPublisherName());
                        updateBooksStatement.bindString(32, book.getMetaDataPages());
                        updateBooksStatement.bindString(33, book.getCategoryName());
                        updateBooksStatement.bindString(34, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                        updateBooksStatement.bindString(35, book.getClientSeries() != null ? book.getClientSeries() : "");
                        updateBooksStatement.bindString(36, book.getClientReferenceId() != null ? book.getClientReferenceId() : "");
                        updateBooksStatement.bindString(37, book.getClientAudioPreviewUrl() != null ? book.getClientAudioPreviewUrl() : "");
                        updateBooksStatement.bindString(38, book.getClientSkillLevel() != null ? book.getClientSkillLevel() : "");
                        updateBooksStatement.bindString(39, book.getClientPublisher() != null ? book.getClientPublisher() : "");
                        updateBooksStatement.bindString(40, parentCategoryName.trim());
                        updateBooksStatement.bindLong(41, book.getBookCode());
                        updateBooksStatement.bindLong(42, book.getEbookID());
                        updateBooksStatement.bindLong(43, book.isHasPreview() ? 1 : 0);
                        updateBooksStatement.bindLong(44, book.isHasPrint() ? 1 : 0);
                        updateBooksStatement.bindString(45, book.isFavourite() != null ? book.isFavourite() : "");
                        updateBooksStatement.bindLong(46, book.isBookActive() ? 1 : 0);
                        updateBooksStatement.bindString(47, book.getTestMode());
                        updateBooksStatement.bindString(48, book.getReflow());
                        updateBooksStatement.bindString(49, book.getPublisherLogo());
                        updateBooksStatement.bindString(50, book.getKeywords());
                        updateBooksStatement.bindString(51, book.getAssignedOn());
                        updateBooksStatement.bindLong(52, book.isBookEncrypt() ? 1 : 0);
                        updateBooksStatement.bindString(53, book.getEpubEncryptionType());


                        // This is the last placeholder, the BookId in the WHERE clause. It targets
                        // the row by BookId alone, even though the lookup also matched on
                        // category.
                        updateBooksStatement.bindLong(54, book.getBookID());
                        updateBooksStatement.execute();
                        updateBooksStatement.clearBindings();
                    }

                    // reset bookIdIfExists
                    bookIdIfExists = -1;


                }

            } else {
                for (IBook book : booksList) {
                    // A BookId that is missing from the map was not in the Books table when the
                    // method started, so the row is inserted. The map is filled only once, before
                    // the loop, so a BookId that appears twice in booksList reaches this branch
                    // both times.
                    if (insertedBooksBookIdMap.get(book.getBookID()) == null) {
                        insertBooksStatement.bindLong(1, book.getBookID());
                        insertBooksStatement.bindString(2, book.getBookISBN());
                        insertBooksStatement.bindString(3, book.getBookTitle());
                        insertBooksStatement.bindString(4, book.getDescription());
                        insertBooksStatement.bindString(5, book.getAuthorName());
                        insertBooksStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                        insertBooksStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        insertBooksStatement.bindString(8, book.getThumbURI());
                        insertBooksStatement.bindString(9, book.getUpdatedBookVersion());
                        insertBooksStatement.bindString(10, book.getUpdatedBookVersion());
                        insertBooksStatement.bindString(11, book.getBookType().toString());
                        insertBooksStatement.bindString(12, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        insertBooksStatement.bindString(13, book.getReadItemId() != null ? book.getReadItemId() : "");
                        insertBooksStatement.bindString(14, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        insertBooksStatement.bindString(15, book.getBookSource() != null ? book.getBookSource() : "");
                        insertBooksStatement.bindString(16, book.getBookMode() != null ? book.getBookMode() : "");
                        insertBooksStatement.bindString(17, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        insertBooksStatement.bindLong(18, book.getBookPages());
                        insertBooksStatement.bindString(19, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                        insertBooksStatement.bindLong(20, book.getBookCollectionID());
                        insertBooksStatement.bindString(21, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        insertBooksStatement.bindString(22, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        insertBooksStatement.bindLong(23, book.getMaxHighlight());
                        insertBooksStatement.bindLong(24, book.getMaxWords());
                        insertBooksStatement.bindString(25, book.getCopyRightYear());
                        insertBooksStatement.bindString(26, book.getSeriesTitle());
                        insertBooksStatement.bindString(27, book.getDirection());
                        insertBooksStatement.bindString(28, book.getLanguage());
                        insertBooksStatement.bindString(29, book.getARLevel() != null ? book.getARLevel() : "");
                        insertBooksStatement.bindString(30, book.getLexileMeasure());
                        insertBooksStatement.bindLong(31, book.isShowFolio() ? 1 : 0);
                        insertBooksStatement.bindString(32, book.getInterestLevel());
                        insertBooksStatement.bindString(33, book.getPublisherName());
                        insertBooksStatement.bindString(34, book.getMetaDataPages());
                        insertBooksStatement.bindString(35, book.getCategoryName());
                        insertBooksStatement.bindString(36, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                        // Only this branch stores subject, so every later position is shifted by
                        // one compared with the flag branch.
                        insertBooksStatement.bindString(37, book.getBookSubject() != null ? book.getBookSubject() : "");
                        insertBooksStatement.bindString(38, book.getClientSeries() != null ? book.getClientSeries() : "");
                        insertBooksStatement.bindString(39, book.getClientReferenceId() != null ? book.getClientReferenceId() : "");
                        insertBooksStatement.bindString(40, book.getClientAudioPreviewUrl() != null ? book.getClientAudioPreviewUrl() : "");
                        insertBooksStatement.bindString(41, book.getClientSkillLevel() != null ? book.getClientSkillLevel() : "");
                        insertBooksStatement.bindString(42, book.getClientPublisher() != null ? book.getClientPublisher() : "");
                        insertBooksStatement.bindString(43, parentCategoryName.trim());
                        insertBooksStatement.bindLong(44, book.getBookCode());
                        insertBooksStatement.bindLong(45, book.getEbookID());
                        insertBooksStatement.bindLong(46, book.isHasPreview() ? 1 : 0);
                        insertBooksStatement.bindLong(47, book.isHasPrint() ? 1 : 0);
                        insertBooksStatement.bindString(48, book.isFavourite() != null ? book.isFavourite() : "");
                        insertBooksStatement.bindLong(49, book.isBookActive() ? 1 : 0);
                        insertBooksStatement.bindString(50, book.getTestMode());
                        insertBooksStatement.bindString(51, book.getReflow());
                        insertBooksStatement.bindString(52, book.getPublisherLogo());
                        insertBooksStatement.bindString(53, book.getKeywords());
                        insertBooksStatement.bindString(54, book.getAssignedOn());
                        insertBooksStatement.bindLong(55, book.isBookEncrypt() ? 1 : 0);
                        insertBooksStatement.bindString(56, book.getEpubEncryptionType());

                        insertBooksStatement.execute();
                        insertBooksStatement.clearBindings();
                    } else if (insertedBooksBookIdMap.get(book.getBookID())) {
                        // BookId already exists so updating existing record
                        updateBooksStatement.bindLong(1, book.getBookID());
                        updateBooksStatement.bindString(2, book.getBookISBN());
                        updateBooksStatement.bindString(3, book.getBookTitle());
                        updateBooksStatement.bindString(4, book.getDescription());
                        updateBooksStatement.bindString(5, book.getAuthorName());
                        updateBooksStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                        updateBooksStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        updateBooksStatement.bindString(8, book.getUpdatedBookVersion());
                        updateBooksStatement.bindString(9, book.getBookType().toString());
                        updateBooksStatement.bindString(10, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        updateBooksStatement.bindString(11, book.getReadItemId() != null ? book.getReadItemId() : "");
                        updateBooksStatement.bindString(12, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        updateBooksStatement.bindString(13, book.getBookSource() != null ? book.getBookSource() : "");
                        updateBooksStatement.bindString(14, book.getBookMode() != null ? book.getBookMode() : "");
                        updateBooksStatement.bindString(15, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        updateBooksStatement.bindLong(16, book.getBookPages());
                        updateBooksStatement.bindString(17, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                        updateBooksStatement.bindLong(18, book.getBookCollectionID());
                        updateBooksStatement.bindString(19, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        updateBooksStatement.bindString(20, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        updateBooksStatement.bindLong(21, book.getMaxHighlight());
                        updateBooksStatement.bindLong(22, book.getMaxWords());
                        updateBooksStatement.bindString(23, book.getCopyRightYear());
                        updateBooksStatement.bindString(24, book.getSeriesTitle());
                        updateBooksStatement.bindString(25, book.getDirection());
                        updateBooksStatement.bindString(26, book.getLanguage());
                        updateBooksStatement.bindString(27, book.getARLevel() != null ? book.getARLevel() : "");
                        updateBooksStatement.bindString(28, book.getLexileMeasure());
                        updateBooksStatement.bindLong(29, book.isShowFolio() ? 1 : 0);
                        updateBooksStatement.bindString(30, book.getInterestLevel());
                        updateBooksStatement.bindString(31, book.getPublisherName());
                        updateBooksStatement.bindString(32, book.getMetaDataPages());
                        updateBooksStatement.bindString(33, book.getCategoryName());
                        updateBooksStatement.bindString(34, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                        updateBooksStatement.bindString(35, book.getBookSubject() != null ? book.getBookSubject() : "");
                        updateBooksStatement.bindString(36, book.getClientSeries() != null ? book.getClientSeries() : "");
                        updateBooksStatement.bindString(37, book.getClientReferenceId() != null ? book.getClientReferenceId() : "");
                        updateBooksStatement.bindString(38, book.getClientAudioPreviewUrl() != null ? book.getClientAudioPreviewUrl() : "");
                        updateBooksStatement.bindString(39, book.getClientSkillLevel() != null ? book.getClientSkillLevel() : "");
                        updateBooksStatement.bindString(40, book.getClientPublisher() != null ? book.getClientPublisher() : "");
                        updateBooksStatement.bindString(41, parentCategoryName.trim());
                        updateBooksStatement.bindLong(42, book.getBookCode());
                        updateBooksStatement.bindLong(43, book.getEbookID());
                        updateBooksStatement.bindLong(44, book.isHasPreview() ? 1 : 0);
                        updateBooksStatement.bindLong(45, book.isHasPrint() ? 1 : 0);
                        updateBooksStatement.bindString(46, book.isFavourite() != null ? book.isFavourite() : "");
                        updateBooksStatement.bindLong(47, book.isBookActive() ? 1 : 0);
                        updateBooksStatement.bindString(48, book.getTestMode());
                        updateBooksStatement.bindString(49, book.getReflow());
                        updateBooksStatement.bindString(50, book.getPublisherLogo());
                        updateBooksStatement.bindString(51, book.getKeywords());
                        updateBooksStatement.bindString(52, book.getAssignedOn());
                        updateBooksStatement.bindLong(53, book.isBookEncrypt() ? 1 : 0);
                        updateBooksStatement.bindString(54, book.getEpubEncryptionType());

                        // BookId for the WHERE clause
                        updateBooksStatement.bindLong(55, book.getBookID());

                        updateBooksStatement.execute();
                        updateBooksStatement.clearBindings();
                    }

                }
            }
        } catch (Exception e) {
            // When an exception occurs, the rest of the list is skipped and the caller receives
            // false. Resources are still released by the finally block.
            e.printStackTrace();
            return false;

        } finally {
            // The transaction is marked successful in the finally block, so any rows written
            // before an exception are committed rather than rolled back, even when the method
            // returns false.
            mDB.setTransactionSuccessful();
            mDB.endTransaction();
            // The statements are closed after the database handle is released, in every exit path,
            // including the early return false.
            releaseDatabase();
            insertBooksStatement.close();
            updateBooksStatement.close();
        }

        // The method returns true when the loop finishes, including when booksList is empty.
        return true;
    }

}
