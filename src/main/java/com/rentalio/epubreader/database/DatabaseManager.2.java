package com.rentalio.epubreader.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.rentalio.commons.datamodel.IBook;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.datamodel.BookVO;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.DatabaseHelper;
import model.ChapterBookmarkVO;

/**
 * Reads bookmarks, highlights and the book list for a user from the local SQLite database held by
 * dbHelper, and shapes them either into view objects or into JSON for the UGC payload.
 */
public class DatabaseManager implements EpubConstants {
    private static DatabaseManager instance;
    Context context;
    private DatabaseHelper dbHelper;

    /**
     * Returns one entry per distinct chapter among the user's bookmarks in this book, skipping
     * rows whose mode is 'D'. Page index numbers start at 1 and follow cursor order, so three
     * distinct chapters get 1, 2 and 3.
     */
    public ArrayList<ChapterBookmarkVO> getAllBookMarkFixedLayout(long userId, long bookId) {
        ArrayList<ChapterBookmarkVO> pageItemList = new ArrayList<>();
        ArrayList<String> pageTitleList = new ArrayList<>();
        // DISTINCT runs over chapter_name, chapter_id and folioID together, so several bookmarks
        // in the same chapter with the same folio collapse into a single entry.
        String selectQuery = "SELECT  DISTINCT chapter_name,chapter_id,folioID FROM Bookmark WHERE user_id=" + userId + " AND hl_book_id=" + bookId
                + " AND mode != 'D'";
        Cursor cursor = null;
        int pageIndexNo = 1;
        try {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    ChapterBookmarkVO chapterBookmarkVO = new ChapterBookmarkVO();
                    chapterBookmarkVO.setChapterName(cursor.getString(cursor.getColumnIndex("chapter_name")));
                    chapterBookmarkVO.setChapterID(cursor.getInt(cursor.getColumnIndex("chapter_id")));
                    chapterBookmarkVO.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
                    // The entry takes the value from before the increment, which is why the first
                    // entry gets 1 and not 2.
                    int pageIndexNo2 = pageIndexNo + 1;
                    chapterBookmarkVO.setPageIndexNo(pageIndexNo);
                    pageItemList.add(chapterBookmarkVO);
                    pageIndexNo = pageIndexNo2;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (cursor == null) {
                return pageItemList;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return pageItemList;
    }


    /**
     * Builds the bookmark list for the table of contents from UGCData rows of type 4 that are not
     * marked 'D', newest first by createdOn.
     */
    public ArrayList<BookMarkVO> getAllBookMarkForToc(long userId, long bookId) {
        ArrayList<BookMarkVO> pageList = new ArrayList<>();
        ArrayList<String> pageTitleList = new ArrayList<>();
        String selectQuery = "SELECT * FROM UGCData WHERE UserID=" + userId + " AND mode != 'D' AND type = 4 AND bookID=" + bookId
                + " ORDER BY createdOn DESC;";
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // Each row is read inside its own try, so a row that throws is dropped without
                    // ending the loop over the rows after it.
                    try {
                        BookMarkVO bookmark = new BookMarkVO();
                        bookmark.setBookmarkPageID(cursor.getInt(cursor.getColumnIndex("pageId")));
                        bookmark.setLocalID(cursor.getInt(cursor.getColumnIndex("localId")));
                        bookmark.setUGCID(cursor.getInt(cursor.getColumnIndex("id")));
                        bookmark.setMode(cursor.getString(cursor.getColumnIndex("mode")));
                        bookmark.setSyncStatus(cursor.getInt(cursor.getColumnIndex("isSynced")) == 1);
                        bookmark.setFolioID(cursor.getString(cursor.getColumnIndex("folioID")));
                        int pageId = cursor.getInt(cursor.getColumnIndex("pageId"));
                        bookmark.setBookmarkPageID(pageId);
                        bookmark.setDateTime(cursor.getString(cursor.getColumnIndex("createdOn")));
                        bookmark.setBookmarkTitle(Utils.unescapeString(cursor.getString(cursor.getColumnIndex("ugcData"))));
                        String unescapedMetaData = Utils.unescapeString(cursor.getString(cursor.getColumnIndex("metadata")));
                        // A null metadata column becomes "[]". That text is not a JSON object, so
                        // the parse below throws, and the bookmark keeps only the fields read from
                        // its columns.
                        if (unescapedMetaData == null) {
                            unescapedMetaData = "[]";
                        }
                        try {
                            JSONObject bookmarkMetadata = new JSONObject(unescapedMetaData);
                            // An empty metadata object "{}" leaves the chapter id, both paths and
                            // the fixed layout page number unset.
                            if (bookmarkMetadata.length() > 0) {
                                if (bookmarkMetadata.has("ChapterId")) {
                                    bookmark.setChapterID(bookmarkMetadata.getInt("ChapterId"));
                                } else {
                                    // When metadata has no ChapterId, the pageId column is used as
                                    // the chapter id.
                                    bookmark.setChapterID(pageId);
                                }
                                String step;
                                if (bookmarkMetadata.has("idref")) {
                                    // The idref value holds a JSON object stored as a string. Only
                                    // its start and end are copied into the bookmark path, and any
                                    // other keys in it are dropped.
                                    JSONObject bookPathObject = new JSONObject(bookmarkMetadata.getString("idref"));
                                    step = bookPathObject.getString("start");
                                    String end = bookPathObject.getString("end");
                                    JSONObject bookPathRequired = new JSONObject();
                                    bookPathRequired.put("start", step);
                                    bookPathRequired.put("end", end);
                                    bookmark.setBookMarkPath(bookPathRequired.toString());
                                } else if (bookmarkMetadata.has("start") && bookmarkMetadata.has("end")) {
                                    JSONObject bookPathRequired2 = new JSONObject();
                                    bookPathRequired2.put("start", bookmarkMetadata.getString("start"));
                                    bookPathRequired2.put("end", bookmarkMetadata.getString("end"));
                                    bookmark.setBookMarkPath(bookPathRequired2.toString());
                                }
                                if (bookmarkMetadata.has("positionIdentifier")) {
                                    bookmark.setCFIBookMarkPath(bookmarkMetadata.getString("positionIdentifier"));
                                }
                                if (bookmarkMetadata.has("ChapterName")) {
                                    bookmark.setChaptername(bookmarkMetadata.getString("ChapterName"));
                                }
                                // The fixed layout page number is the chapter id plus one, so
                                // ChapterId 0 gives "1" and ChapterId 4 gives "5".
                                bookmark.setPageNoFixedEpub(String.valueOf(bookmark.getChapterID() + 1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The bookmark is kept even when its metadata could not be parsed
                        pageList.add(bookmark);
                    } catch (Exception e2) {
                        // A row that cannot be read is skipped
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            if (cursor == null || cursor.isClosed()) {
                return pageList;
            }
            cursor.close();
            return pageList;
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return pageList;
    }


    /**
     * Builds the bookmark sync payload from the Bookmark table. Rows of every mode are included,
     * including 'D', and getSyncStatus turns the row's mode into the status sent with it.
     */
    public JSONArray getAllBookmarksForUGC(long userId, long bookid) {
        JSONArray jsonArray = new JSONArray();
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        String selectQuery = "SELECT * FROM Bookmark WHERE user_id=" + userId + " AND hl_book_id=" + bookid;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String status = getSyncStatus(cursor.getString(cursor.getColumnIndex("mode")));
                    JSONObject metaData = new JSONObject();
                    metaData.put("ChapterName", cursor.getString(cursor.getColumnIndex("chapter_name")));
                    // ChapterId goes through Utils.Donullcheck, while pageId below reads the same
                    // chapter_id column directly as an int.
                    metaData.put("ChapterId", Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("chapter_id"))));
                    JSONObject newBookmarkJsonObject = new JSONObject();
                    newBookmarkJsonObject.put("id", cursor.getString(cursor.getColumnIndex("ugcID")));
                    newBookmarkJsonObject.put("localId", cursor.getString(cursor.getColumnIndex("bookmarkid")));
                    newBookmarkJsonObject.put("pageId", cursor.getInt(cursor.getColumnIndex("chapter_id")));
                    newBookmarkJsonObject.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
                    // Type "4" is the same type value getAllBookMarkForToc uses to pick bookmark
                    // rows out of UGCData.
                    newBookmarkJsonObject.put("type", "4");
                    newBookmarkJsonObject.put("ugcData", cursor.getString(cursor.getColumnIndex("bookmarkname")));
                    newBookmarkJsonObject.put("createdOn", cursor.getString(cursor.getColumnIndex("bookmarkdate")));
                    newBookmarkJsonObject.put("status", status);
                    // Metadata is sent as an escaped JSON string and not as a nested object.
                    // getAllBookMarkForToc unescapes it before it parses it.
                    newBookmarkJsonObject.put("metadata", Utils.escapeString(metaData.toString()));
                    newBookmarkJsonObject.put("lastSyncedOn", cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
                    // isSynced is read as text and only "1" counts as true. A null value throws
                    // here, which ends the loop, and the array collected so far is returned.
                    newBookmarkJsonObject.put("isSynced", cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1"));
                    jsonArray.put(newBookmarkJsonObject);
                } while (cursor.moveToNext());
            }
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (JSONException e) {
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (Exception e2) {
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }


    /**
     * Returns every book mapped to the user, joining UsersAndBooksMapping to Users and Books.
     * Per-user state such as download status and bookState comes from the mapping row.
     */
    public ArrayList<IBook> getAllBooksByUserID(long userId) {
        ArrayList<IBook> bookVoList = new ArrayList<>();
        Cursor cursor = null;
        String selectQuery = "SELECT Books.BookId,Books.ISBN,Books.Title,Books.Description,Books.Author,Books.Prepacked,Books.isEncrypt,Books.PreviousVersion,Books.UpdatedVersion,Books.PreviewUrl,Books.bookThumbnail,Books.MaxNumOfHighlights,Books.MaxNumWords,Books.BookType,Books.BookDictID,Books.BookReadItemID,Books.BookFileSize,Books.BookAssetType,Books.mode,Books.Source,Books.filepath,Books.bookPageCount,Books.bookCollectionType,Books.bookCollectionTitle,Books.bookCollectionId,Books.bookCollectionThumbnail,Books.CopyrightYear,Books.SeriesTitle,Books.direction,Books.locale,Books.ARLevel,Books.LexileMeasure,Books.showFolio,Books.InterestLevel,Books.PublisherName,Books.metaDataPages,UsersAndBooksMapping.BookUserClassAssociated,UsersAndBooksMapping.BookDownloaded,UsersAndBooksMapping.BookUgcChangedStatus,UsersAndBooksMapping.BookClassLIST,UsersAndBooksMapping.BookChapterAccessList,UsersAndBooksMapping.bookState FROM UsersAndBooksMapping INNER JOIN Users ON (UsersAndBooksMapping.UserID = Users.UserID) INNER JOIN Books ON (UsersAndBooksMapping.BookId = Books.BookId) WHERE Users.UserID="
                + userId;
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        try {
            cursor = database.rawQuery(selectQuery, null);
            // If any row throws, the exception is logged and the books already added are returned.
            // Later rows are not read.
            while (cursor.moveToNext()) {
                BookVO bookVO = new BookVO();
                // bookState must hold the exact name of a BookState constant. Any other value, or
                // null, makes valueOf throw, which stops the load at this book.
                bookVO.setCurrentState(BookState.valueOf(cursor.getString(cursor.getColumnIndex("bookState"))));
                bookVO.setBookID(cursor.getLong(cursor.getColumnIndex("BookId")));
                bookVO.setBookISBN(cursor.getString(cursor.getColumnIndex("ISBN")));
                bookVO.setBookTitle(cursor.getString(cursor.getColumnIndex("Title")));
                bookVO.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                bookVO.setAuthorName(cursor.getString(cursor.getColumnIndex("Author")));
                bookVO.setDictionaryId(cursor.getString(cursor.getColumnIndex("BookDictID")));
                bookVO.setReadItemId(cursor.getString(cursor.getColumnIndex("BookReadItemID")));
                bookVO.setBookFileSize(cursor.getString(cursor.getColumnIndex("BookFileSize")));
                // The category is always 0 here and is not read from the query.
                bookVO.setCategoryID(0L);
                bookVO.setPreviewUri(cursor.getString(cursor.getColumnIndex("PreviewUrl")));
                bookVO.setThumbURI(cursor.getString(cursor.getColumnIndex("bookThumbnail")));
                bookVO.setBookDownloaded(cursor.getInt(cursor.getColumnIndex("BookDownloaded")) > 0);
                bookVO.setBookEncrypt(cursor.getInt(cursor.getColumnIndex("isEncrypt")) > 0);
                bookVO.setUgcChangedStatus(cursor.getInt(cursor.getColumnIndex("BookUgcChangedStatus")) > 0);
                bookVO.setPrepackedBook(cursor.getInt(cursor.getColumnIndex("Prepacked")) > 0);
                bookVO.setPreviousBookVersion(cursor.getString(cursor.getColumnIndex("PreviousVersion")));
                bookVO.setUpdatedBookVersion(cursor.getString(cursor.getColumnIndex("UpdatedVersion")));
                bookVO.setClassAssociated(cursor.getInt(cursor.getColumnIndex("BookUserClassAssociated")) > 0);
                // Whether the package file exists is checked on disk from the ISBN and the book id
                // as text, not read from the database.
                bookVO.setPhysicalPackageAvailable(com.rentalio.commons.utils.Utils.checkPhysicalZipFile(bookVO.getBookISBN(), "" + bookVO.getBookID()));
                bookVO.setBookType(parseBookType(cursor.getString(cursor.getColumnIndex("BookType"))));
                bookVO.setClassJsonList(cursor.getString(cursor.getColumnIndex("BookClassLIST")));
                bookVO.setBookChapterAccess(cursor.getString(cursor.getColumnIndex("BookChapterAccessList")));
                // Nullable columns are applied only when they hold a value, so a null leaves the
                // BookVO's own default in place.
                if (!cursor.isNull(cursor.getColumnIndex("BookAssetType"))) {
                    bookVO.setBookAssetType(cursor.getString(cursor.getColumnIndex("BookAssetType")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("filepath"))) {
                    bookVO.setBookFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("mode"))) {
                    bookVO.setBookMode(cursor.getString(cursor.getColumnIndex("mode")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("Source"))) {
                    bookVO.setBookSource(cursor.getString(cursor.getColumnIndex("Source")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("bookPageCount"))) {
                    bookVO.setBookPages(cursor.getInt(cursor.getColumnIndex("bookPageCount")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionId"))) {
                    bookVO.setBookCollectionID(cursor.getInt(cursor.getColumnIndex("bookCollectionId")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionType"))) {
                    bookVO.setBookCollectionType(cursor.getString(cursor.getColumnIndex("bookCollectionType")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionTitle"))) {
                    bookVO.setBookCollectionTitle(cursor.getString(cursor.getColumnIndex("bookCollectionTitle")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("bookCollectionThumbnail"))) {
                    bookVO.setBookCollectionThumbnail(cursor.getString(cursor.getColumnIndex("bookCollectionThumbnail")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("CopyrightYear"))) {
                    bookVO.setCopyRightYear(cursor.getString(cursor.getColumnIndex("CopyrightYear")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("SeriesTitle"))) {
                    bookVO.setSeriesTitle(cursor.getString(cursor.getColumnIndex("SeriesTitle")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("direction"))) {
                    bookVO.setDirection(cursor.getString(cursor.getColumnIndex("direction")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("locale"))) {
                    bookVO.setLanguage(cursor.getString(cursor.getColumnIndex("locale")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("ARLevel"))) {
                    bookVO.setARLevel(cursor.getString(cursor.getColumnIndex("ARLevel")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("LexileMeasure"))) {
                    bookVO.setLexileMeasure(cursor.getString(cursor.getColumnIndex("LexileMeasure")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("showFolio"))) {
                    bookVO.setShowFolio(cursor.getInt(cursor.getColumnIndex("showFolio")) > 0);
                }
                if (!cursor.isNull(cursor.getColumnIndex("InterestLevel"))) {
                    bookVO.setInterestLevel(cursor.getString(cursor.getColumnIndex("InterestLevel")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("PublisherName"))) {
                    bookVO.setPublisherName(cursor.getString(cursor.getColumnIndex("PublisherName")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("metaDataPages"))) {
                    bookVO.setMetaDataPages(cursor.getString(cursor.getColumnIndex("metaDataPages")));
                }
                // Called after all the column fields are set, with the cursor still on the same
                // row.
                loadClassList(cursor, bookVO);
                bookVoList.add(bookVO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is closed on every path, including after an exception.
            database.close();
        }
        return bookVoList;
    }


    /**
     * Builds the highlight sync payload from the Highlight table, with rows of every mode
     * included.
     */
    public JSONArray getAllHighlightForUGC(long userid, long bookid) {
        JSONArray jsonArray = new JSONArray();
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        String selectQuery = "SELECT * FROM Highlight WHERE user_id=" + userid + " AND hl_book_id=" + bookid;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String status = getSyncStatus(cursor.getString(cursor.getColumnIndex("mode")));
                    JSONObject ugcDataJsonObject = new JSONObject();
                    String highlightUserData = cursor.getString(cursor.getColumnIndex("user_data"));
                    // When user_data is empty, ugcData is sent as an escaped "{}" with no
                    // position, text or comments.
                    if (!TextUtils.isEmpty(highlightUserData)) {
                        ugcDataJsonObject.put("x", cursor.getString(cursor.getColumnIndex("xPosition")));
                        ugcDataJsonObject.put("y", cursor.getString(cursor.getColumnIndex("yPosition")));
                        ugcDataJsonObject.put("Text", highlightUserData);
                        // commentedBy must hold JSON array text. Anything else throws
                        // JSONException, and the highlights collected so far are returned.
                        ugcDataJsonObject.put("Comments", new JSONArray(cursor.getString(cursor.getColumnIndex("commentedBy"))));
                    }
                    JSONObject metaData = new JSONObject();
                    metaData.put("createdOn", cursor.getString(cursor.getColumnIndex("created_date_time")));
                    metaData.put("ChapterName", cursor.getString(cursor.getColumnIndex("chapter_name")));
                    metaData.put("HighlightedText", cursor.getString(cursor.getColumnIndex("highlight_text")));
                    metaData.put("StartWordIndex", cursor.getInt(cursor.getColumnIndex("start_word_id")));
                    metaData.put("EndWordIndex", cursor.getInt(cursor.getColumnIndex("end_word_id")));
                    metaData.put("IsImportant", Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("important"))));
                    metaData.put("color", cursor.getInt(cursor.getColumnIndex("color")));
                    JSONObject newHighlightJsonObject = new JSONObject();
                    newHighlightJsonObject.put("id", cursor.getString(cursor.getColumnIndex("ugcID")));
                    newHighlightJsonObject.put("localId", cursor.getString(cursor.getColumnIndex("_id")));
                    // Highlights always send pageId 0. Their location comes from folioID and the
                    // word indexes in the metadata.
                    newHighlightJsonObject.put("pageId", 0);
                    newHighlightJsonObject.put("folioID", cursor.getString(cursor.getColumnIndex("folioID")));
                    // Type "2" marks the entry as a highlight, as type "4" marks a bookmark.
                    newHighlightJsonObject.put("type", "2");
                    newHighlightJsonObject.put("ugcData", Utils.escapeString(ugcDataJsonObject.toString()));
                    newHighlightJsonObject.put("createdOn", cursor.getString(cursor.getColumnIndex("created_date_time")));
                    newHighlightJsonObject.put("status", status);
                    newHighlightJsonObject.put("metadata", Utils.escapeString(metaData.toString()));
                    // important becomes "Y" only when Donullcheck yields 1. Every other value,
                    // including a null column, becomes "N".
                    if (Utils.Donullcheck(cursor.getString(cursor.getColumnIndex("important"))) == 1) {
                        newHighlightJsonObject.put("important", "Y");
                    } else {
                        newHighlightJsonObject.put("important", "N");
                    }
                    newHighlightJsonObject.put("lastSyncedOn", cursor.getString(cursor.getColumnIndex("lastSyncedOn")));
                    newHighlightJsonObject.put("createdBy", cursor.getString(cursor.getColumnIndex("createdBy")));
                    newHighlightJsonObject.put("isSynced", cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1"));
                    newHighlightJsonObject.put("sharedWith", cursor.getString(cursor.getColumnIndex("sharedWith")));
                    jsonArray.put(newHighlightJsonObject);
                } while (cursor.moveToNext());
            }
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (JSONException e) {
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (Exception e2) {
            if (cursor == null) {
                return jsonArray;
            }
            cursor.close();
            return jsonArray;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

}
