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

    private Context context;
    private BookShelfDBHandler dbHandler;

    /**
     * Reads the user's favourite books from the database, attaches their categories,
     * and sorts them by the saved preference when that option is enabled.
     */
    public ArrayList<IBook> getAllFavouriteBookList(long userID) {
        ArrayList<IBook> books = new ArrayList<>();
        // The user id is concatenated straight into the SQL. A book counts as a favourite when the
        // favourite column holds either 1 or the text "true", so both storage forms are accepted.
        // DISTINCT together with the join can still return a book more than once if its mapping
        // columns differ between rows.
        String query = "SELECT DISTINCT Books.BookId,Books.ISBN,Books.Title,Books.Description," +
                "Books.Author,Books.Prepacked,Books.isEncrypt,Books.epubEncryptionType,Books.PreviousVersion,Books.UpdatedVersion," +
                "Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords," +
                "Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize," +
                "Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType," +
                "Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear," +
                "Books.SeriesTitle,Books.direction,Books.locale," +
                "Books.ARLevel,Books.LexileMeasure,Books.showFolio," +
                "Books.InterestLevel,Books.PublisherName,Books.metaDataPages,Books.CategoryName,Books.audioPreviewUrl,Books.skillLevel," +
                "Books.series,Books.publisher,Books.referenceID,Books.favourite,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded," +
                "UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.timestamp " +
                "FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) INNER JOIN Books " +
                "ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID=" + userID + " AND (Books.favourite=1 OR Books.favourite=\"true\") ORDER BY UsersAndBooksMapping.RecentlyViewedTimestamp DESC; ";
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                UserBookVO book = new UserBookVO();
                // Every book read here starts in the NOT_STARTED state; no reading progress is
                // loaded by this query.
                book.setCurrentState(BookState.NOT_STARTED);
                book.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                book.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                book.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                book.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                book.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                book.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                book.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                book.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
                // The category id starts at 0 and is replaced only after the category query runs
                // further down.
                book.setCategoryID(0);
                book.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
                book.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));
                // Integer flags count as true for any value above zero, so 0, negative numbers and
                // NULL (read as 0) all become false.
                book.setBookDownloaded(cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0);
                book.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0);
                book.setEpubEncryptionType(cursor.getString(cursor.getColumnIndex("epubEncryptionType")));
                book.setUgcChangedStatus(cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0);
                book.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0);
                book.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                book.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
                book.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0);
                // This checks the file system for a package named by the ISBN and the book id as
                // text. It runs once per row, inside the cursor loop.
                book.setPhysicalPackageAvailable(Utils.
                        checkPhysicalZipFile(
                                book.getBookISBN(),
                                book.getBookID() + ""
                        )
                );

                book.setBookType(parseEBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
                book.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                book.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));

                // The optional columns are read only when they are not NULL, so a NULL keeps
                // whatever default UserBookVO holds instead of overwriting it with null or 0.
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
                    book.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio")) > 0);

                if (!cursor.isNull(cursor.getColumnIndex("InterestLevel")))
                    book.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));

                if (!cursor.isNull(cursor.getColumnIndex("PublisherName")))
                    book.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));

                if (!cursor.isNull(cursor.getColumnIndex("metaDataPages")))
                    book.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));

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

                // Set Class list
                setClassListFromCursor(cursor, book);

                books.add(book);
            }

            // categoryMap maps a book id to a category id, and categoryNameMap maps a category id
            // to its name. Both are filled from one pass over the category rows.
            final Hashtable<Integer, Integer> categoryMap = new Hashtable<>();
            final Hashtable<Integer, String> categoryNameMap = new Hashtable<>();

            // Query to get all the categoryId for books for respective user.
            query = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName "
                    + "FROM CategoriesAndBooksMapping INNER JOIN Categories ON " +
                    "(CategoriesAndBooksMapping.CategoryID=Categories.CategoryID) INNER JOIN Books ON " +
                    "(CategoriesAndBooksMapping.BookId=Books.BookId) WHERE Categories.UserID="
                    + userID;
            // This reuses the cursor variable without closing the first cursor, so only this
            // second cursor is reachable afterwards.
            cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                // When a book belongs to several categories, each put overwrites the earlier one,
                // so a book ends up with whichever category row the cursor returns last. A BookId
                // or CategoryID that does not parse as an int throws, and the catch below then
                // skips category assignment for every book.
                categoryMap.put(Integer.parseInt(cursor.getString(cursor.getColumnIndex("BookId"))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID"))));

                // The first name seen for a category id is kept and later rows for the same id are
                // ignored, unlike categoryMap, where the last row wins.
                if (!categoryNameMap.containsKey(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID"))))) {

                    categoryNameMap.put(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryID"))),
                            cursor.getString(cursor.getColumnIndex("CategoryName")));
                }
            }

            for (IBook book : books) {
                // Book ids are stored as long but the map is keyed by int, so the id is narrowed
                // with a cast; an id above Integer.MAX_VALUE would wrap and miss its entry.
                Integer categoryId = categoryMap.get((int) book.getBookID());
                if (categoryId != null) {
                    String categoryName = categoryNameMap.get(categoryId);
                    // A category id of zero or less is not applied, so the book keeps the category
                    // id of 0 and the category name it read from its own CategoryName column.
                    if (categoryId > 0) {
                        book.setCategoryID(categoryId);
                        book.setCategoryName(categoryName);
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is released on every path, including after an exception, before the
            // optional sort begins.
            releaseDatabase();
        }

        // Sorting happens only when the is_AAO resource flag is true; otherwise the list keeps the
        // SQL order, most recently viewed first. The sort runs after the database is released, so
        // it works purely on the in-memory list.
        if (context.getResources().getBoolean(R.bool.is_AAO)) {
            final String sortBy = Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "sortBy", "");
            Collections.sort(books, new Comparator<IBook>() {

                @Override
                public int compare(IBook lhs, IBook rhs) {

                    // If the preference lookup returns null, books fall back to ascending title
                    // order. An unmatched, non-null value returns 0 for every pair, and because
                    // Collections.sort is stable the recently-viewed order is kept.
                    if (sortBy != null) {
                        // Only the A to Z title option matches case-insensitively; every other
                        // option needs an exact match with its localized resource string.
                        if (sortBy.equalsIgnoreCase(context.getResources().getString(R.string.title_sort_a_to_z))) {
                            // The comparisons call compareTo on the getter results directly, so a
                            // null title, author, ISBN or assigned date in either book throws a
                            // NullPointerException out of the sort.
                            return lhs.getBookTitle().compareTo(rhs.getBookTitle());
                        } else if (sortBy.equals(context.getResources().getString(R.string.title_sort_z_to_a))) {
                            return rhs.getBookTitle().compareTo(lhs.getBookTitle());
                        } else if (sortBy.equals(context.getResources().getString(R.string.author_a_to_z))) {
                            return lhs.getAuthorName().compareTo(rhs.getAuthorName());
                        } else if (sortBy.equals(context.getResources().getString(R.string.author_z_to_a))) {
                            return rhs.getAuthorName().compareTo(lhs.getAuthorName());
                        } else if (sortBy.equals(context.getResources().getString(R.string.isbn_ascending))) {
                            return lhs.getBookISBN().compareTo(rhs.getBookISBN());
                        } else if (sortBy.equals(context.getResources().getString(R.string.isbn_descending))) {
                            return rhs.getBookISBN().compareTo(lhs.getBookISBN());
                        } else if (sortBy.equals(context.getResources().getString(R.string.published_date_old_to_new))) {
                            // The published-date options sort by getAssignedOn, which this query
                            // never sets, so the sort depends on whatever UserBookVO holds by
                            // default.
                            return lhs.getAssignedOn().compareTo(rhs.getAssignedOn());
                        } else if (sortBy.equals(context.getResources().getString(R.string.published_date_new_to_old))) {
                            return rhs.getAssignedOn().compareTo(lhs.getAssignedOn());
                        } else {
                            return 0;
                        }
                    } else {
                        return lhs.getBookTitle().compareTo(rhs.getBookTitle());
                    }
                }
            });
        }
        return books;
    }

}
