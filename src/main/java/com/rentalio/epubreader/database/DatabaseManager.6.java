package com.rentalio.epubreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.collection.SimpleArrayMap;

import com.rentalio.bookreader.views.link.ScormVO;
import com.rentalio.commons.Constants.Constants;
import com.rentalio.commons.datamodel.IBook;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.customui.views.ScalableEditText;
import com.rentalio.epubreader.Utility.EpubConstants;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.datamodel.BookVO;
import com.rentalio.epubreader.datamodel.TableOfContent;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.DatabaseHelper;
import resources.Resource;

public class DatabaseManager implements EpubConstants {

    Context context;
    private static DatabaseManager instance;
    private DatabaseHelper dbHelper;

    /**
     * Stores a highlight as a UGCData row of type 2 and returns the new row id. Returns -1 if
     * anything throws. Because of CONFLICT_IGNORE, a duplicate key also leaves the existing row
     * unchanged, and SQLite reports -1 in that case.
     */
    public synchronized long insertHighlight(HighlightVO highLightVO, long bookId,
                                             long userId) {

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("id", highLightVO.getUGCID());
            values.put("type", Integer.parseInt("2"));
            values.put("pageId", highLightVO.getPageID());
            values.put("folioID", highLightVO.getFolioID());
            values.put("createdOn", highLightVO.getDateTime());
            values.put("isSynced", highLightVO.getSyncStatus() ? 1 : 0);
            values.put("important", highLightVO.isImportant());
            values.put("createdBy", getCreatedByUserJsonData(highLightVO));
            values.put("mode", highLightVO.getMode());
            values.put("UserID", userId);
            values.put("bookID", bookId);
            // The status column is derived from the mode, the same way the text annotation insert
            // does it.
            values.put("status", getSyncStatus(highLightVO.getMode()));
            values.put("color", highLightVO.getColor());
            values.put("isNoteShared", highLightVO.isNoteShared());
            // Chapter, text and word range go into a JSON metadata string. If one put fails, the
            // keys added before it are still stored.
            JSONObject metaData = new JSONObject();
            try {
                metaData.put("createdOn", highLightVO.getDateTime());
                metaData.put("ChapterName", highLightVO.getChapterName());
                metaData.put("ChapterId", highLightVO.getChapterId());
                metaData.put("HighlightedText", highLightVO.getHighlightedText());
                metaData.put("StartWordIndex", highLightVO.getStartWordId());
                metaData.put("EndWordIndex", highLightVO.getEndWordId());
                metaData.put("IsImportant", highLightVO.isImportant() ? 1 : 0);
                metaData.put("backgroundColor", highLightVO.getColor());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            values.put("metadata",
                    Utils.escapeString(metaData.toString()));

            JSONObject ugcData = new JSONObject();

            // Note fields are added only when the note text is non-empty. Otherwise ugcData is
            // stored as an empty JSON object. getNoteData() must not return null here.
            if (!highLightVO.getNoteData().isEmpty()) {
                try {

                    ugcData.put("x", highLightVO.getX());
                    ugcData.put("y", highLightVO.getY());
                    ugcData.put("Text", highLightVO.getNoteData());
                    ugcData.put("Comments", commentsToJson(highLightVO));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            values.put("ugcData",
                    Utils.escapeString(ugcData.toString()));
            values.put("sharedWith", buildReceiversJson(highLightVO));
            // A 0 here marks shared data that still has changes to sync, and a 1 marks data with
            // none.
            values.put("sharedDataSyncStatus", highLightVO.isSharedDataChanged() ? 0 : 1);
            values.put("lastSyncedOn", "");
            values.put("actionTaken",
                    highLightVO.getActionTakenStatus());
            // Every new row starts with an empty JSON array of commenters.
            values.put("commentedBy", new JSONArray().toString());

            // CONFLICT_IGNORE keeps an existing row with the same key and makes no change to it.
            return sqLiteDatabase.insertWithOnConflict("UGCData", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Writes a highlight to the Highlight table, using one column per field instead of JSON blobs.
     * Returns the row id, or -1 on a conflict or an exception.
     */
    public synchronized long insertHighlightOLD(HighlightVO highLightVO, long bookId, long userId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("chapter_id", highLightVO.getChapterId());
            values.put("pageID", highLightVO.getPageID());
            values.put("actionTaken", highLightVO.getActionTakenStatus());
            values.put("lastSyncedOn", "");
            values.put("createdBy", getCreatedByUserJsonData(highLightVO));
            values.put("isSynced", highLightVO.getSyncStatus() ? 1 : 0);
            values.put("important", highLightVO.isImportant());
            values.put("chapter_name", highLightVO.getChapterName());
            values.put("mode", highLightVO.getMode());
            values.put("ugcID", highLightVO.getUGCID());
            values.put("hl_book_id", bookId);
            values.put("user_id", userId);
            values.put("commentedBy", new JSONArray().toString());
            values.put("color", highLightVO.getColor());
            values.put("start_word_id", highLightVO.getStartWordId());
            values.put("end_word_id", highLightVO.getEndWordId());
            values.put("created_date_time", highLightVO.getDateTime());
            values.put("highlight_text", highLightVO.getHighlightedText());
            values.put("sharedWith", buildReceiversJson(highLightVO));
            values.put("xPosition", highLightVO.getX());
            values.put("yPosition", highLightVO.getY());
            values.put("user_data", highLightVO.getNoteData());
            values.put("folioID", highLightVO.getFolioID());
            values.put("isNoteShared", highLightVO.isNoteShared());
            // Rows written here always start with sharedDataSyncStatus 0.
            values.put("sharedDataSyncStatus", 0);
            return sqLiteDatabase.insertWithOnConflict("Highlight", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Writes each book in the list to Books. Ids already in the table are updated and the rest are
     * inserted. Returns false if a write throws, otherwise true. The database and both statements
     * are closed before returning.
     */
    public boolean insertOrUpdateBooks(ArrayList<IBook> iBookList) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        SimpleArrayMap<Long, Boolean> simpleArrayMap = new SimpleArrayMap<>();
        try {
            // Collect every stored BookId once, so that each incoming book can be classified
            // without running another query.
            cursor = sqLiteDatabase.rawQuery("SELECT BookId FROM Books", null);
            if (cursor.moveToFirst()) {
                do {
                    // BookId is read as text and parsed. A value that does not parse ends the scan
                    // in the catch below, leaving the map with only the ids read before it.
                    long bookId = Long.parseLong(cursor.getString(cursor.getColumnIndex("BookId")));
                    simpleArrayMap.put(bookId, true);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        ArrayList<BookVO> newBooksToBeInserted = new ArrayList<>();
        ArrayList<BookVO> oldBooksToBeUpdated = new ArrayList<>();

        // This split into new and existing books uses the same id lookup as the write loop below.
        // Every element must be a BookVO, or the cast throws.
        for (IBook iBook : iBookList) {
            BookVO bookVO = (BookVO) iBook;
            boolean hasId = false;

            for (int itr = 0; itr < simpleArrayMap.size(); itr++) {
                Long id = simpleArrayMap.keyAt(itr);
                if (bookVO.getBookID() == id) {
                    hasId = true;
                    break;
                }
            }
            if (hasId) {
                oldBooksToBeUpdated.add(bookVO);
            } else {
                newBooksToBeInserted.add(bookVO);
            }
        }


        // All inserts and updates for the list run inside one transaction, so the Books table is
        // written in a single commit rather than once per statement.
        sqLiteDatabase.beginTransaction();


        // The INSERT binds 34 parameters, in the order of the column list. Adding or moving a
        // column means renumbering every bind index below.
        SQLiteStatement insertStmt = sqLiteDatabase.compileStatement("INSERT INTO Books (BookId,"
                + "ISBN,"
                + "Title,"
                + "Description,"
                + "Author,"
                + "Prepacked,"
                + "PreviewUrl,"
                + "bookThumbnail,"
                + "PreviousVersion,"
                + "UpdatedVersion,"
                + "BookType,"
                + "BookDictID,"
                + "BookReadItemID,"
                + "BookAssetType,"
                + "Source,"
                + "mode,"
                + "filepath,"
                + "bookPageCount,"
                + "bookCollectionType,"
                + "bookCollectionId,"
                + "bookCollectionTitle,"
                + "bookCollectionThumbnail,"
                + "MaxNumOfHighlights,"
                + "MaxNumWords,"
                + "CopyrightYear,"
                + "SeriesTitle,"
                + "direction,"
                + "locale,"
                + "ARLevel,"
                + "LexileMeasure,"
                + "showFolio,"
                + "InterestLevel,"
                + "PublisherName,"
                + "metaDataPages" +
                ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        // The UPDATE has 32 SET parameters plus the WHERE id at index 33, so its indices are
        // shifted from the INSERT. For example, the page count is bound at 18 here and at 16 in
        // the UPDATE.
        SQLiteStatement updateStmt = sqLiteDatabase.compileStatement("UPDATE Books SET " +
                "BookId = ? ," +
                "ISBN = ? ," +
                "Title = ? ," +
                "Description = ? ," +
                "Author = ? ," +
                "Prepacked = ? ," +
                "PreviewUrl = ? ," +
                "PreviousVersion = ? ," +
                "BookType = ? ," +
                "BookDictID = ? ," +
                "BookReadItemID = ? ," +
                "BookAssetType = ? ," +
                "Source = ? ," +
                "mode = ? ," +
                "filepath = ? ," +
                "bookPageCount = ? ," +
                "bookCollectionType = ? ," +
                "bookCollectionId = ? ," +
                "bookCollectionTitle = ? ," +
                "bookCollectionThumbnail = ? ," +
                "MaxNumOfHighlights = ? ," +
                "MaxNumWords = ?," +
                "CopyrightYear = ?," +
                "SeriesTitle = ?," +
                "direction = ?," +
                "locale = ?," +
                "ARLevel = ?," +
                "LexileMeasure = ?," +
                "showFolio = ?," +
                "InterestLevel = ?," +
                "PublisherName = ?," +
                "metaDataPages = ?" +
                " WHERE BookId = ?");

        try {
            for (IBook iBook : iBookList) {
                // A book is updated only when its id was read from the Books table before the
                // transaction began; every other id goes through the INSERT statement.
                Boolean isPresent = simpleArrayMap.get(iBook.getBookID());
                if (isPresent == null) {
                    // Insert the Book
                    insertStmt.bindLong(1, iBook.getBookID());
                    insertStmt.bindString(2, iBook.getBookISBN());
                    insertStmt.bindString(3, iBook.getBookTitle());
                    insertStmt.bindString(4, iBook.getDescription());
                    insertStmt.bindString(5, iBook.getAuthorName() != null ? iBook.getAuthorName() : "");
                    insertStmt.bindLong(6, iBook.IsPrepackedBook() ? 1 : 0);
                    insertStmt.bindString(7, iBook.getPreviewUri() != null ? iBook.getPreviewUri() : "");
                    insertStmt.bindString(8, iBook.getThumbURI());
                    insertStmt.bindString(9, iBook.getUpdatedBookVersion());
                    insertStmt.bindString(10, iBook.getUpdatedBookVersion());
                    insertStmt.bindString(11, iBook.getBookType().toString());
                    insertStmt.bindString(12, iBook.getDictionaryId() != null ? iBook.getDictionaryId() : "");
                    insertStmt.bindString(13, iBook.getReadItemId() != null ? iBook.getReadItemId() : "");
                    insertStmt.bindString(14, iBook.getBookAssetType() != null ? iBook.getBookAssetType() : "");
                    insertStmt.bindString(15, iBook.getBookSource() != null ? iBook.getBookSource() : "");
                    insertStmt.bindString(16, iBook.getBookMode() != null ? iBook.getBookMode() : "");
                    insertStmt.bindString(17, iBook.getBookFilePath() != null ? iBook.getBookFilePath() : "");
                    insertStmt.bindLong(18, iBook.getBookPages());
                    insertStmt.bindString(19, iBook.getBookAssetType() != null ? iBook.getBookAssetType() : "");
                    insertStmt.bindLong(20, iBook.getBookCollectionID());
                    insertStmt.bindString(21, iBook.getBookCollectionTitle() != null ? iBook.getBookCollectionTitle() : "");
                    insertStmt.bindString(22, iBook.getBookCollectionThumbnail() != null ? iBook.getBookCollectionThumbnail() : "");
                    insertStmt.bindLong(23, iBook.getMaxHighlight());
                    insertStmt.bindLong(24, iBook.getMaxWords());
                    insertStmt.bindString(25, iBook.getCopyRightYear());
                    insertStmt.bindString(26, iBook.getSeriesTitle());
                    insertStmt.bindString(27, iBook.getDirection());
                    insertStmt.bindString(28, iBook.getLanguage());
                    insertStmt.bindString(29, iBook.getARLevel() != null ? iBook.getARLevel() : "");
                    insertStmt.bindString(30, iBook.getLexileMeasure());
                    insertStmt.bindLong(31, iBook.isShowFolio() ? 1 : 0);
                    insertStmt.bindString(32, iBook.getInterestLevel());
                    insertStmt.bindString(33, iBook.getPublisherName());
                    insertStmt.bindString(34, iBook.getMetaDataPages());
                    insertStmt.execute();
                    // Clearing the bindings lets the same compiled statement be reused for the
                    // next book without values carrying over from this one.
                    insertStmt.clearBindings();
                } else if (simpleArrayMap.get(iBook.getBookID())) {
                    updateStmt.bindLong(1, iBook.getBookID());
                    updateStmt.bindString(2, iBook.getBookISBN());
                    updateStmt.bindString(3, iBook.getBookTitle());
                    updateStmt.bindString(4, iBook.getDescription());
                    updateStmt.bindString(5, iBook.getAuthorName() != null ? iBook.getAuthorName() : "");
                    updateStmt.bindLong(6, iBook.IsPrepackedBook() ? 1 : 0);
                    updateStmt.bindString(7, iBook.getPreviewUri() != null ? iBook.getPreviewUri() : "");
                    updateStmt.bindString(8, iBook.getUpdatedBookVersion());
                    updateStmt.bindString(9, iBook.getBookType().toString());
                    updateStmt.bindString(10, iBook.getDictionaryId() != null ? iBook.getDictionaryId() : "");
                    updateStmt.bindString(11, iBook.getReadItemId() != null ? iBook.getReadItemId() : "");
                    updateStmt.bindString(12, iBook.getBookAssetType() != null ? iBook.getBookAssetType() : "");
                    updateStmt.bindString(13, iBook.getBookSource() != null ? iBook.getBookSource() : "");
                    updateStmt.bindString(14, iBook.getBookMode() != null ? iBook.getBookMode() : "");
                    updateStmt.bindString(15, iBook.getBookFilePath() != null ? iBook.getBookFilePath() : "");
                    updateStmt.bindLong(16, iBook.getBookPages());
                    updateStmt.bindString(17, iBook.getBookAssetType() != null ? iBook.getBookAssetType() : "");
                    updateStmt.bindLong(18, iBook.getBookCollectionID());
                    updateStmt.bindString(19, iBook.getBookCollectionTitle() != null ? iBook.getBookCollectionTitle() : "");
                    updateStmt.bindString(20, iBook.getBookCollectionThumbnail() != null ? iBook.getBookCollectionThumbnail() : "");
                    updateStmt.bindLong(21, iBook.getMaxHighlight());
                    updateStmt.bindLong(22, iBook.getMaxWords());
                    updateStmt.bindString(23, iBook.getCopyRightYear());
                    updateStmt.bindString(24, iBook.getSeriesTitle());
                    updateStmt.bindString(25, iBook.getDirection());
                    updateStmt.bindString(26, iBook.getLanguage());
                    updateStmt.bindString(27, iBook.getARLevel() != null ? iBook.getARLevel() : "");
                    updateStmt.bindString(28, iBook.getLexileMeasure());
                    updateStmt.bindLong(29, iBook.isShowFolio() ? 1 : 0);
                    updateStmt.bindString(30, iBook.getInterestLevel());
                    updateStmt.bindString(31, iBook.getPublisherName());
                    updateStmt.bindString(32, iBook.getMetaDataPages());
                    updateStmt.bindLong(33, iBook.getBookID());
                    updateStmt.execute();
                    updateStmt.clearBindings();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            // The database is closed here, so a later call on this manager gets the database again
            // from the helper.
            sqLiteDatabase.close();
            insertStmt.close();
            updateStmt.close();
        }
        return true;

    }

    /**
     * Inserts one Resources row per resource under the given book id. insertOrThrow makes the
     * first failing row stop the loop, so any rows before it stay written, since there is no
     * transaction. The database is always closed afterwards.
     */
    public synchronized void insertResources(ArrayList<Resource> resources,
                                             long bookId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values;
        try {
            for (Resource resource : resources) {
                values = new ContentValues();
                values.put("bm_book_id", bookId);
                values.put("resources_type", resource.getType());
                values.put("resources_caption", resource.getCaption());
                values.put("resources_href", resource.getHref());
                sqLiteDatabase.insertOrThrow("Resources", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }

    }

    /**
     * Stores one SCORM record in ActivityScorm. Returns the row id, or -1 when the row is ignored
     * on a conflict or an exception is thrown. Unlike the other inserts, this one leaves the
     * database open.
     */
    public long insertScormData(ScormVO scormVo) {
        long result = -1;
        long scoId = scormVo.getmSCO_ID();
        // getmCMICORE() must not be null. The call sits outside the try, so a null here throws to
        // the caller.
        String cmiCore = scormVo.getmCMICORE().toString();
        String classId = scormVo.getmCLASS_ID();
        long bookiD = scormVo.getmBOOK_ID();
        String deviceID = scormVo.getmDEVICE_ID();
        String deviceType = scormVo.getmDEVICE_TYPE();
        boolean isSync = scormVo.ismIsSync();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("scormId", scoId);
            values.put("cmicore", cmiCore);
            values.put("classID", classId);
            values.put("bookId", bookiD);
            values.put("deviceID", deviceID);
            values.put("deviceType", deviceType);
            values.put("isSynced", scormVo.ismIsSync() ? 1 : 0);
            result = sqLiteDatabase.insertWithOnConflict("ActivityScorm",
                    null, values, SQLiteDatabase.CONFLICT_IGNORE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Writes the href of every manifest item whose id matches a spine entry, ignoring case. Spine
     * order is kept because the outer loop walks the spine. A spine id with no manifest match
     * writes nothing, and each matching manifest item gives one row.
     */
    public synchronized void insertSpine(BookVO bookVO, long bookId) {
        ArrayList<String> spineList = bookVO.getSpineList();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            for (int i = 0; i < spineList.size(); i++) {
                for (int j = 0; j < bookVO.getManifestList().size(); j++) {

                    String id = bookVO.getManifestList().get(j).id;
                    String href = bookVO.getManifestList().get(j).href;
                    if (id.equalsIgnoreCase(spineList.get(i))) {
                        ContentValues values = new ContentValues();
                        values.put("toc_book_id", bookId);
                        values.put("spine_url", href);
                        sqLiteDatabase.insertOrThrow(
                                "Spine", null, values);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }

    }

    /**
     * Inserts one TOC row per chapter entry. Nothing happens when toc or its chapter list is null.
     * A failing row stops the remaining inserts, and the database is closed in every path that
     * opened it.
     */
    public synchronized void insertTableOfContents(TableOfContent toc,
                                                   long bookId) {
        if (toc != null) {
            if (toc.getChapterList() != null) {

                ArrayList<TableOfContent.ChapterEntry> tocList = toc.getChapterList();

                SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                try {
                    for (int i = 0; i < tocList.size(); i++) {
                        TableOfContent.ChapterEntry chapterEntry = tocList.get(i);
                        ContentValues values = new ContentValues();
                        values.put("toc_book_id", bookId);
                        values.put("toc_seq", chapterEntry.getSeq());
                        // Concatenating with "" stores a null title as the text "null" rather than
                        // as SQL NULL.
                        values.put("toc_title", ""
                                + chapterEntry.getTitle());
                        values.put("toc_url", chapterEntry.getUrl());
                        values.put("toc_anchor",
                                chapterEntry.getAnchor());

                        values.put("toc_overlaypath",
                                chapterEntry.getOverlayPath());

                        values.put("toc_idref",
                                chapterEntry.getIdref());
                        values.put("toc_header",
                                chapterEntry.header);

                        sqLiteDatabase.insertOrThrow(
                                "TOC", null, values);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqLiteDatabase.close();
                }

            }
        }
    }

    /**
     * Stores a text annotation as a UGCData row of type 7. Its frame, font, text, colours and
     * alignment go into the ugcData JSON. Returns the row id, or -1 on a conflict or an exception.
     */
    public synchronized long insertTextAnnotation(ScalableEditText annotation,
                                                  long bookId, long userId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("id", annotation.getUGCID());
            values.put("type",
                    Integer.parseInt("7"));
            values.put("pageId", annotation.getPageID());
            values.put("folioID", annotation.getFolioID());
            values.put("createdOn",
                    annotation.getDateTime());
            values.put("isSynced",
                    annotation.isIsSynced() ? 1 : 0);
            values.put("mode", annotation.getMode());
            values.put("UserID", userId);
            values.put("bookID", bookId);
            values.put("status",
                    getSyncStatus(annotation.getMode()));
            JSONObject metaData = new JSONObject();
            try {
                metaData.put("createdOn", annotation.getDateTime());
                metaData.put("ChapterName",
                        annotation.getChapterName());
                metaData.put("ChapterId",
                        annotation.getChapterId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            values.put("metadata",
                    Utils.escapeString(metaData.toString()));
            JSONObject ugcData = new JSONObject();

            // A JSONException here is caught by the outer handler, so the method returns -1 and
            // inserts nothing. The metadata block above, by contrast, keeps going after a failed
            // put.
            ugcData.put("textAnnotationFrame", annotation.getAnnotationFrame());
            ugcData.put("fontName", annotation.getFontName());
            ugcData.put("Text", annotation.getmEnteredText());
            ugcData.put("text_color", annotation.getEdittextTextColor());
            ugcData.put("background_color",
                    annotation.getEdittextBackgroundColor());
            // getCustomTextAlignment() must be non-null, or the outer catch returns -1.
            ugcData.put("text_alignment",
                    annotation.getCustomTextAlignment().toString());
            values.put("ugcData",
                    Utils.escapeString(ugcData.toString()));
            values.put("lastSyncedOn", "");
            values.put("actionTaken",
                    annotation.getActionTakenStatus());
            return sqLiteDatabase.insertWithOnConflict(
                    "UGCData", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Returns the stored row id for an existing user after updating that row. The return is the
     * same whether or not the update succeeds. Otherwise it inserts a new user and returns its row
     * id.
     */
    public long insertUser(IUser user) {
        long id = isUserExists(user.getUserID());
        if (id != -1) {
            if (id == -1) {
                return id;
            } else {
                if (updateUser(id, user))
                    return id;
                else {
                    return id;
                }
            }

        }

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("UserID", user.getUserID());
            // The password is stored in the form returned by EnCryptPassword with the database
            // key, never as it was passed in.
            values.put("Password",
                    com.rentalio.commons.utils.Utils.EnCryptPassword(
                            user.getPassword(),
                            Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB));
            values.put("ClientID", user.getClientID());
            values.put("ColorCode", user.getColor());
            values.put("LogoURL", user.getLogoUrl());
            values.put("ProfilePic",
                    user.getProfilePic());
            values.put("FirstName", user.getFirstName());
            values.put("LastName", user.getLastName());
            values.put("EMail", user.getEMail());
            values.put("UserName", user.getUserName());
            values.put("RoleName", user.getRoleName());
            values.put("Token", user.getToken());
            values.put("clientAuth", user.getClientAuth());

            // A user id of -1 is stored as not logged in, and any other id as logged in.
            if (user.getUserID() == -1) {
                values.put("IsLogin", false);
            } else {
                values.put("IsLogin", true);
            }
            // CONFLICT_REPLACE deletes any row that clashes on a unique key and writes this one in
            // its place.
            return sqLiteDatabase.insertWithOnConflict("Users",
                    null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The helper is closed after the insert, whether it succeeded or threw.
            dbHelper.close();
        }
        // This line is reached only when an exception was caught, and it returns the lookup
        // result, which is -1 on this path.
        return id;

    }
}
