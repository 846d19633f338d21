package helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reader's SQLite database. UGCData holds every piece of user content of a book (bookmarks
 * type 4, highlights and notes type 2, pen marks 3, user input 5, annotations 6) keyed by a local
 * row id, with the columns the DatabaseManager reads and writes.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "rentalio_reader.db";

    /**
     * Only localId has a declared type; every other column is untyped, so SQLite keeps each value
     * in the type it is written with.
     */
    private static final String CREATE_UGC_DATA = "CREATE TABLE IF NOT EXISTS UGCData ("
            + "localId INTEGER PRIMARY KEY AUTOINCREMENT, BookType, CFIIndex, ChapterId, ChapterName, Comments, CurrentTime, EndTime, EndWordIndex, HighlightedText, IsImportant, LocationString, PageIndex, StartTime, StartWordIndex, Text, TotalTime, UserID, actionTaken, audio, backgroundColor, background_color, bm_book_id, bookID, bookmarkChapterID, bookmarkChapterName, bookmarkdate, bookmarkid, bookmarkname, chapter_id, chapter_name, color, commentedBy, createdBy, createdOn, createdbyme, dateTime, definition, doneClicked, end, folioID, fontName, glossary_id, id, idref, image, important, isMathView, isNoteShared, isPentool, isSynced, issubmit, lastSyncedOn, linkID, metadata, mode, pageId, positionIdentifier, pronunciation, receivers, sharedDataSyncStatus, sharedWith, start, status, term, textAnnotationFrame, text_alignment, text_color, toc_anchor, toc_book_id, toc_header, toc_idref, toc_overlaypath, toc_seq, toc_title, toc_url, translation, type, ugcData, ugcID, url, userinput, video, x, y)";

    public DatabaseHelper(Context context) {
        // Schema version 1. onUpgrade only reruns the same CREATE TABLE IF NOT EXISTS, which
        // leaves the columns of an existing table as they are.
        super(context, DATABASE_NAME, null, 1);
    }

    /** Opens the database (creating its tables on first use) for the given schema version. */
    public void initDatabase(int version) {
        // The first writable open creates the file and calls onCreate; later opens reuse the
        // table.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_UGC_DATA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CREATE_UGC_DATA);
    }
}
