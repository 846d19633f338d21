/*
 * Opens a named SQLite database through Android's SQLiteOpenHelper and exposes public constants
 * that name tables and columns. The helper is built with the given file name, the default cursor
 * factory and schema version 2, and getDBObject hands out a writable or readable handle. On every
 * open, onOpen calls onCreate, and both onCreate and onUpgrade are empty, so this class creates
 * and migrates no tables itself. The constants fall into groups for books, chapters, pages,
 * glossary, links, table of contents, search, tracking, audio sync, resources and words.
 */
package com.rentalio.bookshelfdb.handler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlayerDBHandler extends SQLiteOpenHelper {

    // declare all constants
    public static final String BOOKS_TABLE = "Book";
    /**
     * Several constants share one string: URL and LINK_URL are both url, PAGEID and TOC_PAGEID are
     * both pageID, and TITLE, TOC_TITLE and RESOURCE_URL_TITLE are all title.
     */
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String AUTHOR_NAME = "author";
    public static final String BOOK_ID = "bookId";
    public static final String I18N = "i18N";
    public static final String ISBN = "ISBN";
    public static final String COVER_PAGE_PATH = "coverPagePath";
    public static final String CHAPTERS_PATH = "chaptersPath";
    /**
     * Differs from CHAPTERS_PATH only by letter case; SQLite treats column names without regard to
     * case, so the two would clash within one table.
     */
    public static final String CHAPTERS_XML_PATH = "chapterspath";
    public static final String DISPLAY_PAGES = "displayPages";
    public static final String IS_ENCRYPTED = "isEncrypted";
    public static final String CHAPTER_TABLE = "Chapter";
    public static final String CHAPTER_NAME = "chapterName";
    public static final String PAGES_RANGE = "pagesRange";
    public static final String DISPLAY_NAME = "displayNum";
    public static final String CHAPTER_ID = "chapterID";
    public static final String PAGES_TABLE = "Page";
    public static final String PAGE_TEXT = "pageText";
    public static final String PAGES_PATH = "pagesPath";
    public static final String URL = "url";
    public static final String PAGEID = "pageID";
    public static final String GLOSSARY_TABLE = "Glossary";
    public static final String GLOSSARY_ID = "glossaryID";
    /**
     * GLOSSARY_ALPHABET and ALPHABET_NAME both resolve to alphabet.
     */
    public static final String GLOSSARY_ALPHABET = "alphabet";
    public static final String GLOSSARY_KEYWORD = "keyword";
    public static final String GLOSSARY_DESCRIPTION = "description";
    /**
     * Upper-case URL matches url in SQLite, since identifiers ignore case.
     */
    public static final String GLOSSARY_URL_PATH = "URL";
    public static final String GLOSSARY_AUDIO_PATH = "audioPath";
    public static final String GLOSSARY_VIDEO_PATH = "videoPath";
    public static final String GLOSSARY_IMAGE_PATH = "imagePath";
    public static final String GLOSSARY_PATH = "GlossaryPath";

    public static final String GLOSSARY_XML_PATH = "glossarypath";
    public static final String ALPHABET_TABLE = "Alphabettable";
    /**
     * LINK_TYPE and TOC_TYPE both resolve to type.
     */
    public static final String LINK_TYPE = "type";
    public static final String LINK_BOX = "box";
    public static final String LINK_TOOL_TIP = "tooltip";
    public static final String LINK_URL = "url";
    public static final String LINK_FOLIO_NUMBER = "folioNumber";
    public static final String LINK_ICON_URL = "iconURL";
    public static final String LINK_PROPERTIES = "properties";
    public static final String LINK_LAYER = "layer";
    public static final String LINK_ALPHA = "alpha";
    public static final String LINK_TABLE = "Link";
    public static final String LINK_GROUP_NAME = "groupName";
    public static final String LINK_ACTIVITY_INJECTION = "activityText";
    public static final String LINK_ID = "linkID";
    public static final String _X = "x";
    public static final String _Y = "y";
    public static final String TOC_TABLE = "ToC";
    public static final String TOC_TITLE = "title";
    public static final String TOC_TYPE = "type";
    public static final String TOC_PATH = "tocPath";
    public static final String TOC_PAGEID = "pageID";
    public static final String TOC_ID = "tocID";
    public static final String TOC_PARENTID = "parentId";
    public static final String SEARCH_VIRTUAL_TABLE = "TextSearch";
    public static final String SEARCH_ID = "searchID";
    public static final String PRODUCT_ID = "productId";
    public static final String RECT_HIGHLIGHT_ID = "recthighlightid";
    public static final String RECT_HIGHLIGHT_CO_ORDINATES = "rectcoordinates";
    public static final String PAGE_NUM = "pageNum";
    public static final String ALPHABET_WORD = "alphabetword";
    public static final String ALPHABET_ID = "alphabetid";
    public static final String ALPHABET_NAME = "alphabet";

    public static final String SEARCH_TABLE = "Search";
    public static final String LO_ID_TRACKING_TABLE = "loidtrackingtable";
    /**
     * Column names used for page-access and time tracking values.
     */
    public static final String PAGE_ACEESS_TIMES_TAMP = "accessTimestamp";
    public static final String PAGE_TIME_SPENT = "timespent";
    public static final String TRACKING_DURATION = "duration";
    public static final String IS_IN_CURRENT_SESSION = "isincurrentsession";
    public static final String IS_ACCESSED = "isaccessed";

    public static final String AUDIOSYNC_TABLE = "AudioSync";
    public static final String AUDIOSYNC_TABLE_START = "cueStartPoint";
    public static final String AUDIOSYNC_TABLE_END = "cueEndPoint";
    public static final String AUDIOSYNC_TABLE_X = "imgX";
    public static final String AUDIOSYNC_TABLE_Y = "imgY";
    public static final String AUDIOSYNC_TABLE_WIDTH = "imgW";
    public static final String AUDIOSYNC_TABLE_HEIGHT = "imgH";
    public static final String AUDIOSYNC_TABLE_GROUPSTATUS = "groupStatus";
    public static final String RESOURCES_XML_PATH = "resourcespath";
    public static final String RESOURCE_TABLE = "Resource";
    public static final String RESOURCE_ID = "resourceid";
    public static final String FFT_ID = "fftID";
    public static final String C_ID = "cID";
    public static final String P_ID = "pID";
    public static final String RESOURCE_TITLE = "resourcetitle";
    public static final String RESOURCE_PATH = "resourcePath";

    public static final String RESOURCE_URL_TABLE = "ResourceUrlTable";
    public static final String RESOURCE_URL_ID = "resourceurlid";
    public static final String RESOURCE_URL_TITLE = "title";
    public static final String RESOURCE_URL_TYPE = "resourceurltype";
    public static final String RESOURCE_URL_URL = "resourceurl";

    public static final String VOICENOTE_ID = "voicenoteID";
    public static final String VOICENOTE_PATH = "voicenotePath";

    public static final String STICKYNOTE_ID = "stickynoteID";

    public static final String NAME = "name";
    /**
     * Passed to SQLiteOpenHelper; when an existing file holds a lower version, the helper calls
     * onUpgrade, which is empty here, and then records the new number without changing any table.
     */
    private static final int DATABASE_VERSION = 2;
    // Word table
    public static final String WORDS_TABLE = "Wordstable";
    public static final String PDF_WORD_TEXT = "wordText";
    public static final String WORD_ID = "wordid";

    public static final String PDF_EXTRACT_TABLE = "PdfExtract";

    /**
     * No file is opened here; SQLiteOpenHelper waits for the first getWritableDatabase or
     * getReadableDatabase call. The null argument selects the default cursor factory.
     */
    public PlayerDBHandler(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);

    }

    /**
     * Delegates to getDBObject(1), so the result is always the writable SQLiteDatabase, typed as
     * Object, and callers must cast it.
     */
    public Object getDBObject(boolean write) {
        return getDBObject(1);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs onCreate on every open, not only for a new file, so any statements added to
        // onCreate must cope with a schema that already exists.
        onCreate(db);
    }

    // type 1 opens the database for writing, any other value read-only
    public synchronized SQLiteDatabase getDBObject(int type) {
        // Synchronized so concurrent callers do not open the helper at the same moment;
        // SQLiteOpenHelper's readable call usually returns the same writable handle when one can
        // be opened.
        SQLiteDatabase db = null;
        if (type == 1)
            db = getWritableDatabase();
        else
            db = getReadableDatabase();
        return db;
    }

    /**
     * Empty, so a new file gets no tables from this helper, even though onOpen calls it on every
     * connection.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty: when the stored version is lower, for example 1 against 2, the helper calls this and
     * then stores version 2, leaving all tables as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
