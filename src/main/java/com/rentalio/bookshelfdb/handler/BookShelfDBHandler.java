/*
 * Defines the table and column names of the app's local SQLite book-shelf database and builds that
 * schema through Android's SQLiteOpenHelper. Other code reads the public constants to write its
 * queries, while the helper itself only runs DDL. When no database file exists, onCreate issues
 * fifteen CREATE TABLE statements. When the stored schema version is below the 48 passed to the
 * constructor, onUpgrade runs instead. onUpgrade does not branch on the old version: it walks a
 * fixed list of columns through addColumnIfMissing and re-runs CREATE TABLE IF NOT EXISTS for four
 * tables, so running it again adds only what is still absent.
 */
package com.rentalio.bookshelfdb.handler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentalio.commons.utils.Utils;

/**
 * This class is used to call when database get create and also contains schema
 * of all tables in database
 * 
 */

public class BookShelfDBHandler extends SQLiteOpenHelper {

	// Database Name
	public static final String DATABASE_NAME = "KitabooBookShelf.db";

	// Books Table

	public static final String BOOKS_TABLE = "Books";
	/**
	 * Differs from BOOKS_TABLE only by its last letter. Neither onCreate nor onUpgrade creates a
	 * table named Book, so the two constants must not be swapped.
	 */
	public static final String PREPACKED_BOOKS_TABLE = "Book";
	/**
	 * SQLite matches column names without regard to case, so this bookId and BOOKID's BookId name
	 * the same column. Only the ActivityScorm table is declared with this constant; every other
	 * table here that carries a book id uses BOOKID.
	 */
	public static final String BOOK_ID = "bookId";
	public static final String BOOKID = "BookId";
	public static final String ISBN = "ISBN";
	public static final String BOOK_TITLE = "Title";
	public static final String DESCRIPTION = "Description";
	public static final String AUTHOR_NAME = "Author";
	public static final String BOOKPREVIEWURL = "PreviewUrl";
	public static final String KEYWORDS = "keywords";
	/**
	 * Books column declared bool. SQLite has no separate boolean type, so values stored here are
	 * plain numbers, or whatever else a caller writes.
	 */
	public static final String PREPACKEDBOOK = "Prepacked";
	/**
	 * Declared varchar(5) in Books, both on create and on upgrade. SQLite does not enforce the
	 * length, so a longer string is stored whole.
	 */
	public static final String EPUB_ENCRYPTION_TYPE = "epubEncryptionType";
	public static final String BOOK_CODE = "bookCode";
	public static final String EBOOK_ID = "ebookID";
	public static final String PREVIOUSBOOKVERSION = "PreviousVersion";
	public static final String UPDATEDBOOKVERSION = "UpdatedVersion";
	public static final String BOOKTYPE = "BookType";
	public static final String BOOK_FILE_SIZE = "BookFileSize";
	/**
	 * The four bookCollection columns sit in Books, and onUpgrade adds each of them when an older
	 * Books table lacks it.
	 */
	public static final String BOOK_COLLECTION_TYPE = "bookCollectionType";
	public static final String BOOK_COLLECTION_ID = "bookCollectionId";
	public static final String BOOK_COLLECTION_TITLE = "bookCollectionTitle";
	public static final String BOOK_COLLECTION_THUMBNAIL = "bookCollectionThumbnail";
	/**
	 * Holds the same text as SSYNCED, so both constants address one column named sid.
	 */
	public static final String SID = "sid";
	/**
	 * The constant name and its column text differ: BOOK_TOTAL_PAGES maps to bookPageCount, an
	 * integer column of Books.
	 */
	public static final String BOOK_TOTAL_PAGES = "bookPageCount";
	public static final String HAS_PREVIEW = "hasPreview";
	public static final String HAS_PRINT = "hasPrint";
	public static final String PUBLISHER_NAME = "PublisherName";
	public static final String BOOK_FILE_PATH = "filepath";
	public static final String CLIENT_PUBLISHER = "publisher";
	public static final String BOOK_SOURCE = "Source";
	/**
	 * Same text as MODE, HIGHLIGHT_TABLE_MODE and BOOKMARK_MODE. Books declares its mode column
	 * through this constant and the other tables through MODE, and all of them end up with a
	 * column named mode.
	 */
	public static final String BOOK_MODE = "mode";
	public static final String BOOK_THUMBNAIL = "bookThumbnail";
	public static final String COLLECTION_COUNT_IF_GROUP_COLL = "collectionCountIfGroupColl";
	public static final String MAX_NUM_HIGHLIGHTS = "MaxNumOfHighlights";
	public static final String MAX_WORDS_IN_HIGHLIGHT = "MaxNumWords";
	public static final String IS_ENCRYPT = "isEncrypt";
	public static final String COPYRIGHT_YEAR = "CopyrightYear";
	public static final String Series_Title = "SeriesTitle";
	public static final String DIRECTION = "direction";
	public static final String LOCALE = "locale";
	public static final String AR_Level = "ARLevel";
	public static final String BOOK_SUBJECT = "subject";
	public static final String Lexile_Measure = "LexileMeasure";
	public static final String IS_Show_Folio = "showFolio";
	public static final String Interest_Level = "InterestLevel";
	public static final String META_DATA_PAGES = "metaDataPages";
	public static final String CLIENT_SERIES = "series";
	public static final String CLIENT_AUDIO_PREVIEW_URL = "audioPreviewUrl";
	public static final String CLIENT_SKILL_LEVEL = "skillLevel";
	public static final String CATAGORY = "Catagory";
	public static final String SUB_CATEGORY_NAME = "SubCategoryName";
	public static final String USER_TYPE = "userType";
	public static final String BOOK_PARENT_CATEGORY_NAME = "BookParentCategoryName";
	public static final String CLIENT_REFERENCE_ID = "referenceID";
	public static final String PUBLISHER_LOGO = "publisherLogo";
	public static final String BOOK_ACTIVE = "bookActive";
	/**
	 * Used as an integer column in both Books and UsersAndBooksMapping. onUpgrade adds it to each
	 * table separately when it is absent.
	 */
	public static final String FAVOURITE = "favourite";
	public static final String REFLOW = "reflow";
	public static final String ASSIGNED_ON = "assignedOn";
	public static final String BOOK_JSON = "pagedata";
	public static final String SIZE = "Size";

	// BookShelf Common
	public static final String EXPIRYDATE = "expirydate";
	public static final String START_DATE = "startdate";

	public static final String MODE = "mode";
	public static final String BOOKINDEX = "BookIndex";
	public static final String BOOKPACKAGEPATH = "BookPackagePath";
	public static final String THUMBNAILPATH = "ThumbnailPath";
	public static final String THUMBNAILDOWNLOADSTATE = "ThumbnailDownloadState";
	public static final String UNZIPSTATE = "UnzipState";
	public static final String BOOKDOWNLOADSTATE = "BookDownloadState";
	public static final String ISPREPACKEDBOOK = "IsPrepackagedBook";
	public static final String USEDNUMBERS = "UsedNumbers";
	public static final String ISDUMMYVO = "IsDummyVo";
	public static final String ISINDELETEMODE = "IsInDeleteMode";
	public static final String BOOKDOWNLOADURL = "BookDownloadUrl";
	public static final String THUMBNAIL_URL = "ThumbnailURL";
	/**
	 * ISSYNC and ISSYNCED hold the same text. The CREATE statements use ISSYNCED, and either
	 * constant reaches the same isSynced column.
	 */
	public static final String ISSYNC = "isSynced";
	public static final String ISSYNCED = "isSynced";
	/**
	 * ISSUBMIT and ISSUBMITTED are different columns. issubmit lives in Pentool (boolean) and
	 * ActivityUserInput (integer), while issubmitted lives in UsersAndBooksMapping with DEFAULT 0.
	 */
	public static final String ISSUBMIT = "issubmit";
	public static final String ISSUBMITTED = "issubmitted";
	public static final String ISDONECLICKED = "doneClicked";
	/**
	 * Matches the timestamp column of UsersAndBooksMapping, but that CREATE statement spells the
	 * name as literal text instead of using this constant. Renaming the constant alone would
	 * therefore not rename the column.
	 */
	public static final String TIMESTAMP = "timestamp";
	public static final String BOOK_VISIT_COUNT = "BookVisitCount";
	public static final String BOOK_LAST_VISITED_PAGE = "BookLastVisitedPage";
	/**
	 * UserID is the primary key of Users and UsersSettings, and a foreign-key column in
	 * Categories, SubCategories and UsersAndBooksMapping. Bookmark, Highlight and Pentool declare
	 * it as text, while the other tables declare it integer.
	 */
	public static final String USER_ID = "UserID";
	public static final String USER_INPUT = "userinput";
	public static final String TEST_MODE = "testMode";
	/**
	 * A separator for building value lists, not a column name.
	 */
	public static final String COMMA_SEPERATOR = ",";

	/**
	 * BOOK_DICT_ID and BOOK_READ_ITEM_ID are varchar(255) columns of Books that appear in
	 * onCreate. onUpgrade has no addColumnIfMissing call for either.
	 */
	public static final String BOOK_DICT_ID = "BookDictID";
	public static final String BOOK_READ_ITEM_ID = "BookReadItemID";

	// Users Table
	public static final String USERS_TABLE = "Users";
	public static final String USERS_NAME = "UserName";
	public static final String USERS_FIRST_NAME = "FirstName";
	public static final String USERS_LAST_NAME = "LastName";
	public static final String USERS_EMAIL = "EMail";
	public static final String PASSWORD = "Password";
	public static final String ROLE_NAME = "RoleName";
	public static final String USERS_CLIENT_ID = "ClientID";
	/**
	 * Stored as varchar(255) in Users, and added there by onUpgrade when missing. It is distinct
	 * from USER_TYPE, which names the userType column in Books and the category tables.
	 */
	public static final String USER_CLIENT_USER_TYPE = "clientUserType";
	public static final String USERS_LOGO_URL = "LogoURL";
	public static final String USERS_PROFILE_PIC = "ProfilePic";
	public static final String USERS_IS_LOGEDIN = "IsLogin";
	public static final String USERS_COLOR_CODE = "ColorCode";
	/**
	 * Users stores the token as TEXT, and SQLite sets no length limit on it.
	 */
	public static final String USERS_TOKEN = "Token";
	public static final String USERS_SETTINGDATA = "SettingsData";
	public static final String USERS_TYPE = "Type";
	public static final String USER_CLIENT_AUTH = "clientAuth";
	public static final String USERS_IS_BOOKSHELF_SEEN = "IsBookShelfSeen";
	public static final String USERS_IS_BOOKPLAYER_SEEN = "IsBookPlayerSeen";
	public static final String USERS_IS_BOOKREADALOUD_SEEN = "IsBookReadAloudSeen";

	// Categories Table
	public static final String CATEGORIES_TABLE = "Categories";
	/**
	 * CategoryID is the AUTOINCREMENT key of Categories and a plain integer column in
	 * CategoriesAndBooksMapping. AUTOINCREMENT means SQLite never reuses an id, even after the row
	 * with the highest id is deleted.
	 */
	public static final String CATEGORY_ID = "CategoryID";
	public static final String CATEGORY_NAME = "CategoryName";
	/**
	 * An integer count column present in both Categories and SubCategories. onUpgrade adds it to
	 * Categories when absent, and SubCategories gets it from its CREATE TABLE IF NOT EXISTS.
	 */
	public static final String NUMBER_OF_BOOKS = "numberOfBooks";

	// SubCategories Table
	public static final String SUB_CATEGORIES_TABLE = "SubCategories";
	public static final String SUB_CATEGORY_ID = "SubCategoryID";

	// Categories And Books Mapping Table
	public static final String CATEGORIES_AND_BOOKS_MAPPING_TABLE = "CategoriesAndBooksMapping";
	/**
	 * CBID and UBID are the AUTOINCREMENT primary keys of the two mapping tables. Each link row
	 * therefore gets its own id, independent of the book and user ids it holds.
	 */
	public static final String CBID = "CBid";

	// UsersAndBooksMapping
	public static final String USERS_AND_BOOKS_MAPPING_TABLE = "UsersAndBooksMapping";
	public static final String UBID = "UBid";

	/**
	 * These columns belong to UsersAndBooksMapping and hold per-user state for one book. The bool
	 * ones carry SQLite numeric values, and the list columns are stored as text.
	 */
	public static final String BOOK_USER_CLASS_ASSOCIATION = "BookUserClassAssociated";
	public static final String BOOK_DOWNLOADED = "BookDownloaded";
	public static final String BOOK_UGC_CHANGED_STATUS = "BookUgcChangedStatus";
	public static final String BOOK_CLASS_LIST = "BookClassLIST";
	public static final String BOOK_CHAPTER_ACCESS_LIST = "BookChapterAccessList";
	public static final String IS_RECENTLY_VIEWED = "isRecentlyViewed";
	public static final String IS_RECENTLY_VIEWED_SYNCED = "isRecentlyViewedSynced";
	public static final String RECENTLY_VIEWED_TIMESTAMP = "RecentlyViewedTimestamp";
	public static final String IS_FROM_ELASTIC_SEARCH = "isFromElasticSearch";
	public static final String BOOK_PEN_TOOL_SIZE = "BookPenToolSize";

	/**
	 * Same text as SID, so both constants name a column called sid.
	 */
	public static final String SSYNCED = "sid";
	/**
	 * Same text as HIGHLIGHT_TABLE_DATE_TIME. Pentool and ActivityUserInput use this constant and
	 * Highlight uses the other, so all three get a text column named dateTime.
	 */
	public static final String DATE_TIME = "dateTime";

	/* User Settings TABLE */
	public static final String USERS_SETTING_TABLE = "UsersSettings";
	/**
	 * Theme columns of UsersSettings: the two logo URLs are varchar(100) and the colour entries
	 * are varchar(10). SQLite ignores these lengths and stores longer values anyway.
	 */
	public static final String THEAM_INSTITUTE_LOGO_URL = "institute_logoURL";
	public static final String THEAM_CLIENT_LOGO_URL = "client_logoURL";
	public static final String THEAM_BOOKSHELF_HEADER = "bookshelf_header";
	public static final String THEAM_BOOKSHELF_SUB_HEADER = "bookshelf_sub_header";
	public static final String THEAM_BOOKSHELF_DOWNLOADED_AREA = "bookshelf_downloaded_Area";
	public static final String THEAM_BOOKSHELF_BACK = "bookshelf_back";
	public static final String THEAM_BOOKSHELF_FOOTER = "bookshelf_footer";
	public static final String THEAM_BOOKSHELF_FONT_COLOR = "bookshelf_font_color";
	public static final String THEAM_BOOKSHELF_ICONS_COLOR = "bookshelf_icons_color";
	public static final String THEAM_BOOKSHELF_USER_TEXT = "usertxt";
	public static final String THEAM_BOOKSHELF_POWEREDBYKITABOO = "bookshelf_poweredByKitaboo";

	public static final String THEAM_READER_PANEL_HEADER = "reader_panel_header";
	public static final String THEAM_READER_MENU_ICON_COLOR = "reader_menu_icons_color";
	public static final String THEAM_READER_TAB_SELECTION = "reader_tab_selection";
	public static final String THEAM_READER_FONT = "reader_font";
	public static final String THEAM_READER_FOOTER = "reader_footer";
	public static final String THEAM_READER_SECOND_COLOMN = "reader_second_coloumn";
	public static final String THEAM_READER_POWEREDBYKITABOO = "reader_poweredByKitaboo";
	public static final String THEAM_READER_BOOKMARK = "reader_bookmark";
	public static final String THEAM_READER_MENU_ICON_SELECT = "reader_menu_icon_select";
	public static final String THEAM_READER_MENU_NOTE = "reader_menu_note";
	public static final String THEAM_READER_PANEL_SELECTION = "reader_panel_selection";
	public static final String THEAM_READER_MENU_SELECTION = "reader_menu_selection";
	/**
	 * privacy_policy and terms_conditions are varchar(50) in UsersSettings, unlike the integer(1)
	 * setting flags that follow them. onUpgrade adds both when missing.
	 */
	public static final String THEAM_READER_PRIVACY_POLICY_ENALBLE = "privacy_policy";
	public static final String THEAM_READER_TERMS_CONDITIONS_ENALBLE = "terms_conditions";
	/**
	 * Each of these setting flags is an integer(1) column of UsersSettings. SQLite treats the (1)
	 * only as a hint, so any integer fits.
	 */
	public static final String THEAM_READER_SETTING_NOTE_ENALBLE = "note_enable";
	public static final String THEAM_READER_SETTING_HIGHLIGHT_ENALBLE = "highlight_enable";
	public static final String THEAM_READER_SETTING_SHARING_ENALBLE = "sharing_enable";
	public static final String THEAM_READER_SETTING_PENTOOL_ENALBLE = "pentool_enable";
	public static final String THEAM_READER_SETTING_SEARCH_ENALBLE = "search_enable";
	public static final String THEAM_READER_SETTING_ANALYTICS_ENALBLE = "analytic_enable";
	public static final String THEAM_READER_SETTING_TEACHER_REVIEW_ENALBLE = "teacher_review_enable";
	public static final String THEAM_READER_SETTING_STUDENT_REVIEW_ENALBLE = "student_review_enable";
	public static final String THEAM_READER_SETTING_AUTOLOGOFF_ENABLE = "auto_logoff_enable";
	public static final String THEAM_READER_SETTING_HIGHLIGHT_STUDENT_STUDENT_ENABLE = "highlight_s_s_enable";
	public static final String THEAM_READER_SETTING_HIGHLIGHT_TEACHER_STUDENT_ENABLE = "highlight_t_s_enable";
	public static final String THEAM_READER_SETTING_NOTE_STUDENT_STUDENT_ENABLE = "note_s_s_enable";
	public static final String THEAM_READER_SETTING_NOTE_TEACHER_STUDENT_ENABLE = "note_t_s_enable";
	/**
	 * pentool_colors is varchar(50), so it holds a string rather than a single flag.
	 */
	public static final String THEAM_READER_SETTING_PENTOOL_COLORS = "pentool_colors";

	public static final String THEAM_READER_SETTING_BOOK_SIZE_POPUP_ENALBLE = "book_download_size_popup";
	public static final String NEW_BOOKSHELF_ENABLE = "new_bookshelf_enable";
	public static final String OLD_BOOKSHELF_ENABLE = "old_bookshelf_enable";
	public static final String BOOKMARK_ENABLE = "bookmark_enable";
	/**
	 * audioMute is a varchar(50) column of UsersSettings, and onUpgrade adds it when missing.
	 */
	public static final String IS_AUDIO_MUTE = "audioMute";

	/* Hash value */
	public static final String BOOKPACKAGE_HASING_TABLE = "Hashing";
	/**
	 * The Hashing table keeps one value per BookId, because BookId is its primary key, together
	 * with a UserID column.
	 */
	public static final String HASING_VALUE = "value";

	/* Highlight table */
	public static final String HIGHTLIGHT_TABLE = "Highlight";
	/**
	 * highlightID is the AUTOINCREMENT key of Highlight.
	 */
	public static final String HIGHLIGHT_TABLE_HIGHLIGHT_ID = "highlightID";
	/**
	 * PAGE_ID and PAGEID hold the same text, so they name one pageID column. The CREATE statements
	 * use PAGE_ID.
	 */
	public static final String PAGE_ID = "pageID";
	public static final String PAGEID = "pageID";
	public static final String HIGHLIGHT_TABLE_STARTWORD_INDEX = "startWordIndex";
	public static final String HIGHLIGHT_TABLE_ENDWORD_INDEX = "endWordIndex";
	public static final String HIGHLIGHT_TABLE_DATA = "stickyData";
	public static final String HIGHLIGHT_TABLE_CHAPTER_NAME = "chapterName";
	public static final String HIGHLIGHT_TABLE_DATE_TIME = "dateTime";
	/**
	 * ugcID is an integer column in Highlight, while the UGC id columns of Bookmark and Pentool
	 * are text. LINK_UGC_ID (ugcid) in ActivityUserInput matches this name once case is ignored.
	 */
	public static final String HIGHLIGHT_TABLE_UGC_ID = "ugcID";
	public static final String HIGHLIGHT_TABLE_HIGHLIGHT_COLOR = "color";
	public static final String HIGHLIGHT_TABLE_CREATED_BY = "createdBy";
	public static final String HIGHLIGHT_TABLE_MODE = "mode";
	public static final String HIGHLIGHT_TABLE_COMMENTED_BY = "commentedBy";
	public static final String HIGHLIGHT_TABLE_ACTION_TAKEN = "actionTaken";
	public static final String HIGHLIGHT_TABLE_SHARED_WITH = "sharedWith";
	public static final String HIGHLIGHT_TABLE_HIGHLIGHTED_TEXT = "highlightedText";
	public static final String HIGHLIGHT_TABLE_X_POSTION = "xPosition";
	public static final String HIGHLIGHT_TABLE_Y_POSTION = "yPosition";
	public static final String HIGHLIGHT_TABLE_IMPORTANT = "important";
	/**
	 * isNoteShared is a bool column of Highlight, and onUpgrade adds it when missing.
	 */
	public static final String HIGHLIGHT_NOTE_SHARED = "isNoteShared";

	public static final String HIGHLIGHT_TABLE_SHARED_DATA_SYNC_STATUS = "sharedDataSyncStatus";

	public static final String NOTEURL = "noteUrl";
	public static final String NOTE_UGC_ID = "noteUgcID";

	/* Bookmark table */
	public static final String BOOKMARK_TABLE = "Bookmark";
	/**
	 * bookmarkid is the AUTOINCREMENT key of Bookmark. BOOKMARK_MODE holds the same text as MODE,
	 * which is what the Bookmark CREATE statement uses.
	 */
	public static final String BOOKMARK_ID = "bookmarkid";
	public static final String BOOKMARK_NAME = "bookmarkname";
	public static final String BOOKMARK_DATE = "bookmarkdate";
	public static final String BOOKMARK_UGC_ID = "bookmarkUgcid";
	public static final String BOOKMARK_MODE = "mode";
	public static final String BOOKMARK_CHAPTER_ID = "bookmarkchapterid";
	public static final String BOOKMARK_CHAPTER_NAME = "bookmarkchaptername";

	/* Pentool table */
	public static final String PENTOOL_TABLE = "Pentool";
	/**
	 * pentoolID is the AUTOINCREMENT key of Pentool. The pen and protractor path columns are
	 * stored as text.
	 */
	public static final String PENTOOL_ID = "pentoolID";
	public static final String PENTOOL_PATH_ARRAY = "pentoolPath";
	public static final String PROTRACTOR_PATH_ARRAY = "protractorpath";
	public static final String PENTOOL_UGC_ID = "pentoolUgcID";
	public static final String IS_PENTOOL = "isPentool";

	/**
	 * BookAssetType is a varchar(50) column of Books, and onUpgrade adds it when missing.
	 */
	public static final String BOOK_ASSET_TYPE = "BookAssetType";

	// pagetracking table
	public static final String PAGE_TRACKING_TABLE = "PageTracking";
	/**
	 * pageTrackingID is the AUTOINCREMENT key of PageTracking, and every count column below it is
	 * an integer.
	 */
	public static final String PAGE_TRACKING_ID = "pageTrackingID";
	/**
	 * userID differs from USER_ID's UserID only by case, which SQLite ignores, so the two could
	 * not both be columns of one table. PageTracking uses only this one.
	 */
	public static final String PAGE_TRACKING_USERID = "userID";
	public static final String PAGE_TRACKING_RESOURCE = "resource";
	public static final String PAGE_TRACKING_TIME_SPENT = "timeSpent";
	/**
	 * ChapterName here and HIGHLIGHT_TABLE_CHAPTER_NAME's chapterName also differ only by case, so
	 * SQLite treats them as the same name.
	 */
	public static final String PAGE_TRACKING_CHAPTER_NAME = "ChapterName";
	public static final String PAGE_TRACKING_CHAPTER_ID = "ChapterID";
	public static final String PAGE_TRACKING_OPEN_TIMESTAMP = "OpenTimeStamp";
	public static final String PAGE_TRACKING_NOTE_CREATED_COUNT = "noteCreatedCount";
	public static final String PAGE_TRACKING_IMPORTANT_HIGHLIGHT_CREATED_COUNT = "impHighlightCreatedCount";
	public static final String PAGE_TRACKING_NORMAL_HIGHLIGHT_CREATED_COUNT = "normHighlightCreatedCount";
	public static final String PAGE_TRACKING_NOTE_SHARED_COUNT = "noteSharedCount";
	public static final String PAGE_TRACKING_NOTE_RECEIVED_COUNT = "noteReceivedCount";
	public static final String PAGE_TRACKING_NOTE_DELETED_COUNT = "noteDeletedCount";
	public static final String PAGE_TRACKING_HIGHLIGHT_SHARED_COUNT = "highlightSharedCount";
	public static final String PAGE_TRACKING_HIGHLIGHT_RECEIVED_COUNT = "highlightReceivedCount";
	public static final String PAGE_TRACKING_IMPORTANT_HIGHLIGHT_SHARED_COUNT = "imphighlightSharedCount";
	public static final String PAGE_TRACKING_IMPORTANT_HIGHLIGHT_RECEIVED_COUNT = "imphighlightReceivedCount";
	public static final String PAGE_TRACKING_IMPORTANT_HIGHLIGHT_DELETED_COUNT = "impHighLightDeletedCount";
	public static final String PAGE_TRACKING_NORMAL_HIGHLIGHT_DELETED_COUNT = "normalHighLightDeleteCount";

	/* Activity User Input */
	public static final String ACTIVITY_USER_INPUT_TABLE = "ActivityUserInput";
	/**
	 * fftID is the AUTOINCREMENT key of ActivityUserInput.
	 */
	public static final String FFT_ID = "fftID";
	/**
	 * folioID is a text column shared by Bookmark, Highlight, Pentool, PageTracking and
	 * ActivityUserInput.
	 */
	public static final String FOLIOID = "folioID";
	public static final String LINK_ID = "linkID";
	public static final String LINK_UGC_ID = "ugcid";
	public static final String ACTIVITY_NAME = "activityName";

	/**
	 * The constant names and column texts cross over: SCORM_ID maps to scoid, the AUTOINCREMENT
	 * key of ActivityScorm, while SCO_ID maps to scormId, a plain column.
	 */
	public static final String SCORM_ACTIVITY_TABLE = "ActivityScorm";
	public static final String SCORM_ID = "scoid";
	public static final String CMI = "cmicore";
	public static final String COURSE_ID = "CourseId";
	public static final String DEVICE_ID = "deviceID";
	public static final String CLASS_ID = "classID";
	public static final String DEVICE_TYPE = "deviceType";
	public static final String SCO_ID = "scormId";
	/**
	 * scormInput is not in the ActivityScorm CREATE statement. Both onCreate and onUpgrade add it
	 * afterwards as an integer column through addColumnIfMissing.
	 */
	public static final String SCORM_INPUT = "scormInput";
	/**
	 * createdbyme is an integer column of Pentool and ActivityUserInput.
	 */
	public static final String CREATED_BY_ME = "createdbyme";

	/* JWTOKEN DETAILS TABLE */
	public static final String JWTOKEN_DETAILS_TABLE = "JWTokenDetails";
	/**
	 * Same text as USER_TYPE. JWTokenDetails declares it as string, and that table has no primary
	 * key, so nothing in the schema limits it to one row.
	 */
	public static final String JWTOKEN_USER_TYPE = "userType";
	public static final String JWTOKEN_READER_PAGE_MODE = "readerPageMode";
	public static final String JWTOKEN_READER_SCROLLING_MODE = "readerScrollingMode";
	public static final String JWTOKEN_READER_NIGHT_MODE = "readerNightMode";
	public static final String JWTOKEN_READER_READING_MODE = "readerReadingMode";

	/**
	 * lastSyncedOn is a datetime column in Bookmark, Highlight, Pentool, PageTracking and
	 * ActivityUserInput. SQLite has no datetime storage class and keeps whatever value is written.
	 */
	public static final String LAST_SYNCED_ON = "lastSyncedOn";

	/**
	 * Only records the settings. SQLiteOpenHelper opens the file lazily, so onCreate or onUpgrade
	 * runs on the first getWritableDatabase or getReadableDatabase call, not here.
	 */
	public BookShelfDBHandler(Context context) {

		// Version 48 is compared with the version stored in the database file, and raising it is
		// what makes onUpgrade run on existing installs. The null factory selects the default
		// cursor type.
		super(context, DATABASE_NAME, null, 48);
		// Kept for onUpgrade, which passes it to Utils.insertSharedPreferenceBooleanValue.
		this.context = context;
	}

	Context context;

	/**
	 * Adds a column only when a probe query shows it is absent. rawQuery compiles the SELECT at
	 * once, and SQLite rejects a statement that names a column the table lacks, so the exception
	 * is the signal to run ALTER TABLE ADD COLUMN. Table, column and type are concatenated into
	 * SQL without quoting, so they must be plain identifiers and a valid type.
	 */
	void addColumnIfMissing(SQLiteDatabase db, String tableName, String columnName, String type) {
		try {
			// check if exists
			db.rawQuery("SELECT " + columnName + " FROM " + tableName + ";", null);
		} catch (Exception e) {
			// Any exception, not only a missing column, leads to the ALTER. If the table itself
			// does not exist, the ALTER fails too, and that second exception leaves this method
			// uncaught and aborts the surrounding onCreate or onUpgrade.
			e.printStackTrace();
			// Example: for a Books table missing BookFileSize, this runs ALTER TABLE Books ADD
			// COLUMN BookFileSize varchar(10);. Every existing row then reads NULL in the new
			// column, since no default is given.
			db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + type + ";");
		}
	}

	/**
	 * Runs only for a brand-new database file. SQLiteOpenHelper wraps this call in a transaction
	 * and stores the version afterwards, so if any statement throws, none of the tables remain and
	 * the next open tries again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// BookId is NOT NULL but not a key, so the table itself allows two rows for one book. When
		// an insert leaves them out, PreviousVersion and UpdatedVersion default to the string 0.0
		// and BookType defaults to default.
		String CREATE_BOOKS_TABLE = "CREATE TABLE " + BOOKS_TABLE + " (" + BOOKID + " integer NOT NULL, " + ISBN + " varchar(50), " + BOOK_TITLE
				+ " varchar(255), " + DESCRIPTION + " varchar(455), " + AUTHOR_NAME + " varchar(255), " + BOOKPREVIEWURL + " varchar(255), "
				+ PREPACKEDBOOK + " bool, " + PREVIOUSBOOKVERSION + " varchar(10) DEFAULT ('0.0'), " + UPDATEDBOOKVERSION + " varchar(10) DEFAULT ('0.0'), "
				+ BOOKTYPE + " varchar(10) DEFAULT ('default'), " + BOOK_DICT_ID + " varchar(255), " + BOOK_READ_ITEM_ID + " varchar(255), "
				+ BOOK_FILE_SIZE + " varchar(10), " + BOOK_ASSET_TYPE + " varchar(50), " + BOOK_SOURCE + " varchar(50), " + BOOK_MODE + " varchar(50), "
				+ BOOK_FILE_PATH + " varchar(255)," + BOOK_TOTAL_PAGES + " integer, " + BOOK_COLLECTION_TYPE + " varchar(100), " + BOOK_COLLECTION_ID
				+ " integer, " + BOOK_COLLECTION_TITLE + " varchar(255), " + BOOK_COLLECTION_THUMBNAIL + " varchar(100), " + BOOK_THUMBNAIL + " varchar(255) "
				+ "," + MAX_NUM_HIGHLIGHTS + " integer " + "," + MAX_WORDS_IN_HIGHLIGHT + " integer " + "," + IS_ENCRYPT + " bool " + "," + COPYRIGHT_YEAR
				+ " varchar(255) " + ", " + Series_Title + " varchar(255) " + ", " + DIRECTION + " varchar(255) " + ", " + LOCALE + " varchar(255) " + ", "
				+ AR_Level + " varchar(255) " + ", " + BOOK_SUBJECT + " varchar(255) " + ", " + Lexile_Measure + " varchar(255) " + ", " + IS_Show_Folio + " bool "
				+ ", " + Interest_Level + " varchar(255) " + ", " + PUBLISHER_NAME + " varchar(255) " + ", " + META_DATA_PAGES + " varchar(255)" + ", "
				+ CATEGORY_NAME + " varchar(255)" + ", " + SUB_CATEGORY_NAME + " varchar(255)" + ", " + USER_TYPE + " varchar(255), " + BOOK_PARENT_CATEGORY_NAME
				+ " varchar(255), " + BOOK_CODE + " integer, " + EBOOK_ID + " integer, " + HAS_PREVIEW + " bool, " + HAS_PRINT + " bool, " + FAVOURITE
				+ " integer, " + BOOK_ACTIVE + " bool, " + TEST_MODE + " varchar(255), " + REFLOW + " varchar(255), " + PUBLISHER_LOGO
				+ " varchar(255), " + KEYWORDS + " varchar(255), " + ASSIGNED_ON + " varchar(255), "
				+ COLLECTION_COUNT_IF_GROUP_COLL + " integer, " + CLIENT_SERIES + " varchar(255), " + CLIENT_REFERENCE_ID + " varchar(255), " + CLIENT_AUDIO_PREVIEW_URL
				+ " varchar(255), " + CLIENT_SKILL_LEVEL + " varchar(255), " + CLIENT_PUBLISHER + " varchar(255) ," + EPUB_ENCRYPTION_TYPE + " varchar(5)" + ");";

		// UserID is an INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid. An insert
		// without UserID gets the next free number, and a duplicate UserID is rejected.
		String CREATE_USERS_TABLE = "CREATE TABLE " + USERS_TABLE + " (" + USER_ID + " integer PRIMARY KEY NOT NULL," + START_DATE + " text, " + EXPIRYDATE
				+ " text, " + USERS_FIRST_NAME + " varchar(50)," + USERS_LAST_NAME + " varchar(50)," + USERS_EMAIL + " varchar(255)," + USERS_NAME
				+ " varchar(255)," + PASSWORD + " varchar(50)," + ROLE_NAME + " varchar(50)," + USERS_CLIENT_ID + " varchar(20)," + USERS_COLOR_CODE
				+ " varchar(20)," + USER_CLIENT_USER_TYPE + " varchar(255)," + USERS_LOGO_URL + " varchar(50)," + USERS_PROFILE_PIC + " varchar(50),"
				+ USERS_TOKEN + " TEXT," + USERS_IS_LOGEDIN + " bool," + USERS_SETTINGDATA + " TEXT," + USER_CLIENT_AUTH + " TEXT," + USERS_IS_BOOKSHELF_SEEN
				+ " bool, " + USERS_IS_BOOKPLAYER_SEEN + " bool, " + USERS_IS_BOOKREADALOUD_SEEN + " bool"
				+ " );";

		// Category rows point to Users through UserID with ON DELETE and ON UPDATE NO ACTION, so
		// SQLite never cascades changes from Users into this table.
		String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + CATEGORIES_TABLE + " (" + CATEGORY_ID + " integer PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ CATEGORY_NAME + " varchar(50)," + USER_ID + " integer, " + NUMBER_OF_BOOKS + " integer," + USER_TYPE + " varchar(50)," + "FOREIGN KEY ("
				+ USER_ID + ") REFERENCES " + USERS_TABLE + "(" + USER_ID + ")" + " ON DELETE NO ACTION ON UPDATE NO ACTION " + ");";

		// Keep this column list in step with the CREATE TABLE IF NOT EXISTS copy in onUpgrade,
		// which builds the same table on databases that lack it.
		String CREATE_SUB_CATEGORIES_TABLE = "CREATE TABLE " + SUB_CATEGORIES_TABLE + " (" + SUB_CATEGORY_ID + " integer PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ CATEGORY_NAME + " varchar(50)," + SUB_CATEGORY_NAME + " varchar(50)," + NUMBER_OF_BOOKS + " integer," + USER_TYPE + " varchar(50)," + USER_ID
				+ " integer, " + "FOREIGN KEY (" + USER_ID + ") REFERENCES " + USERS_TABLE + "(" + USER_ID + ")" + " ON DELETE NO ACTION ON UPDATE NO ACTION "
				+ ");";

		// Each row links one BookId to a category and a subcategory, storing their ids and names
		// together with a user type. Every FOREIGN KEY clause uses NO ACTION, so no change
		// elsewhere cascades into these rows.
		String CREATE_CATEGORIES_AND_BOOKS_MAPPING_TABLE = "CREATE TABLE " + CATEGORIES_AND_BOOKS_MAPPING_TABLE + " (" + CBID
				+ " integer PRIMARY KEY AUTOINCREMENT NOT NULL," + CATEGORY_ID + " integer," + SUB_CATEGORY_ID + " integer," + CATEGORY_NAME + " varchar(50),"
				+ SUB_CATEGORY_NAME + " varchar(50)," + USER_TYPE + " varchar(50)," + BOOKID + " integer," + "FOREIGN KEY (" + CATEGORY_ID + ") REFERENCES "
				+ SUB_CATEGORIES_TABLE + "(" + CATEGORY_ID + ")" + " ON DELETE NO ACTION ON UPDATE NO ACTION," + "FOREIGN KEY (" + SUB_CATEGORY_ID
				+ ") REFERENCES " + SUB_CATEGORIES_TABLE + "(" + SUB_CATEGORY_ID + ")" + " ON DELETE NO ACTION ON UPDATE NO ACTION," + "FOREIGN KEY ("
				+ CATEGORY_NAME + ")" + "REFERENCES " + CATEGORIES_TABLE + "(" + CATEGORY_NAME + ")" + " ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (" + SUB_CATEGORY_NAME + ")" + "REFERENCES " + SUB_CATEGORIES_TABLE + "(" + SUB_CATEGORY_NAME + ")"
				+ " ON DELETE NO ACTION ON UPDATE NO ACTION," + "FOREIGN KEY (" + USER_TYPE + ")" + "REFERENCES " + CATEGORIES_TABLE + "(" + USER_TYPE + ")"
				+ " ON DELETE NO ACTION ON UPDATE NO ACTION," + "FOREIGN KEY (" + BOOKID + ")" + "REFERENCES " + BOOKS_TABLE + "(" + BOOKID + ")"
				+ "ON DELETE NO ACTION ON UPDATE NO ACTION " + "" + ");";

		// One row per user-and-book link. issubmitted defaults to 0 when an insert omits it, and
		// the timestamp column is declared varchar(20), written inline rather than through
		// TIMESTAMP.
		String CREATE_USERS_AND_BOOKS_MAPPING_TABLE = "CREATE TABLE " + USERS_AND_BOOKS_MAPPING_TABLE + " (" + UBID
				+ " integer PRIMARY KEY AUTOINCREMENT NOT NULL," + USER_ID + " integer," + BOOKID + " integer," + ISSUBMITTED
				+ " integer DEFAULT(0),timestamp varchar(20)," + BOOK_VISIT_COUNT + " integer," + FAVOURITE + " integer," + BOOK_LAST_VISITED_PAGE
				+ " text," + BOOK_USER_CLASS_ASSOCIATION + " bool," + BOOK_DOWNLOADED + " bool," + BOOK_UGC_CHANGED_STATUS + " bool," + BOOK_CLASS_LIST + " text,"
				+ BOOK_CHAPTER_ACCESS_LIST + " text," + BOOK_PEN_TOOL_SIZE + " text," + IS_RECENTLY_VIEWED + " bool, " + IS_RECENTLY_VIEWED_SYNCED + " bool, "
				+ RECENTLY_VIEWED_TIMESTAMP + " varchar(255), " + IS_FROM_ELASTIC_SEARCH + " bool," + "FOREIGN KEY (" + BOOKID + ")" + "REFERENCES " + BOOKS_TABLE
				+ "(" + BOOKID + ")" + " ON DELETE NO ACTION ON UPDATE NO ACTION," + "FOREIGN KEY (" + USER_ID + ")" + "REFERENCES " + USERS_TABLE + "("
				+ USER_ID + ")" + " ON DELETE NO ACTION ON UPDATE NO ACTION" + ");";

		// Unlike the first six statements, this one uses IF NOT EXISTS, so it does not fail if the
		// table is already there. UserID is the key, so the table holds at most one settings row
		// per user.
		String CREATE_USERS_SETTING_TABLE = "CREATE TABLE IF NOT EXISTS " + USERS_SETTING_TABLE + " (" + USER_ID + " integer PRIMARY KEY NOT NULL, "
				+ THEAM_CLIENT_LOGO_URL + " varchar(100), " + THEAM_INSTITUTE_LOGO_URL + " varchar(100), " + THEAM_BOOKSHELF_HEADER + " varchar(10), "
				+ THEAM_BOOKSHELF_DOWNLOADED_AREA + " varchar(10), " + THEAM_BOOKSHELF_BACK + " varchar(10), " + THEAM_BOOKSHELF_FOOTER + " varchar(10), "
				+ THEAM_BOOKSHELF_FONT_COLOR + " varchar(10), " + THEAM_BOOKSHELF_ICONS_COLOR + " varchar(10), " + THEAM_BOOKSHELF_SUB_HEADER
				+ " varchar(10), " + THEAM_BOOKSHELF_USER_TEXT + " varchar(10), " + THEAM_BOOKSHELF_POWEREDBYKITABOO + " varchar(10), "
				+ THEAM_READER_MENU_NOTE + " varchar(10), " + THEAM_READER_PANEL_SELECTION + " varchar(10), " + THEAM_READER_MENU_SELECTION
				+ " varchar(10), " + THEAM_READER_PANEL_HEADER + " varchar(10), " + THEAM_READER_MENU_ICON_COLOR + " varchar(10), "
				+ THEAM_READER_TAB_SELECTION + " varchar(10), " + THEAM_READER_FONT + " varchar(10), " + THEAM_READER_FOOTER + " varchar(10),"
				+ THEAM_READER_SECOND_COLOMN + " varchar(10)," + THEAM_READER_POWEREDBYKITABOO + " varchar(10)," + THEAM_READER_BOOKMARK + " varchar(10),"
				+ THEAM_READER_MENU_ICON_SELECT + " varchar(10)," + THEAM_READER_SETTING_NOTE_ENALBLE + " integer(1),"
				+ THEAM_READER_SETTING_HIGHLIGHT_ENALBLE + " integer(1)," + THEAM_READER_SETTING_SHARING_ENALBLE + " integer(1),"
				+ THEAM_READER_SETTING_PENTOOL_ENALBLE + " integer(1)," + THEAM_READER_SETTING_SEARCH_ENALBLE + " integer(1),"
				+ THEAM_READER_SETTING_ANALYTICS_ENALBLE + " integer(1)," + THEAM_READER_SETTING_TEACHER_REVIEW_ENALBLE + " integer(1),"
				+ THEAM_READER_SETTING_STUDENT_REVIEW_ENALBLE + " integer(1)," + THEAM_READER_SETTING_AUTOLOGOFF_ENABLE + " integer(1),"
				+ THEAM_READER_SETTING_HIGHLIGHT_STUDENT_STUDENT_ENABLE + " integer(1)," + THEAM_READER_SETTING_HIGHLIGHT_TEACHER_STUDENT_ENABLE
				+ " integer(1)," + THEAM_READER_SETTING_NOTE_STUDENT_STUDENT_ENABLE + " integer(1)," + THEAM_READER_SETTING_NOTE_TEACHER_STUDENT_ENABLE
				+ " integer(1)," + NEW_BOOKSHELF_ENABLE + " integer(1)," + OLD_BOOKSHELF_ENABLE + " integer(1)," + BOOKMARK_ENABLE
				+ " integer(1)," + THEAM_READER_SETTING_PENTOOL_COLORS + " varchar(50)," + THEAM_READER_SETTING_BOOK_SIZE_POPUP_ENALBLE + " integer(1),"
				+ IS_AUDIO_MUTE + " varchar(50)," + THEAM_READER_PRIVACY_POLICY_ENALBLE + " varchar(50)," + THEAM_READER_TERMS_CONDITIONS_ENALBLE
				+ " varchar(50)" + ");";

		// Bookmark stores UserID as text and BookId as integer, and isSynced is an integer column
		// here.
		String CREATE_BOOKMARK_TABLE = "create table if not exists " + BOOKMARK_TABLE + " (" + BOOKMARK_ID
				+ " integer primary key autoincrement, " + PAGE_ID + " integer, " + BOOKMARK_NAME + " text, " + BOOKMARK_DATE + " text, "
				+ LAST_SYNCED_ON + " datetime, " + BOOKMARK_UGC_ID + " text, " + USER_ID + " text ," + BOOKMARK_CHAPTER_ID + " integer,"
				+ BOOKMARK_CHAPTER_NAME + " text," + ISSYNCED + " integer," + MODE + " text, " + BOOKID + " integer, " + FOLIOID + " text);";

		// Highlight has twenty-five columns under its AUTOINCREMENT key highlightID. Of these,
		// only isNoteShared is also checked by onUpgrade.
		String CREATE_HIGHLIGHTS_TABLE = "CREATE TABLE if not exists " + HIGHTLIGHT_TABLE + " (" + HIGHLIGHT_TABLE_HIGHLIGHT_ID
				+ " integer PRIMARY KEY AUTOINCREMENT, " + PAGE_ID + " integer, " + HIGHLIGHT_TABLE_STARTWORD_INDEX + " integer, "
				+ HIGHLIGHT_TABLE_ENDWORD_INDEX + " integer, " + HIGHLIGHT_TABLE_DATA + " text, " + HIGHLIGHT_TABLE_CHAPTER_NAME + " text, "
				+ HIGHLIGHT_TABLE_DATE_TIME + " text, " + HIGHLIGHT_TABLE_UGC_ID + " integer, " + USER_ID + " text, " + HIGHLIGHT_TABLE_HIGHLIGHTED_TEXT
				+ " text, " + ISSYNCED + " integer, " + MODE + " text, " + HIGHLIGHT_TABLE_CREATED_BY + " text, " + LAST_SYNCED_ON + " datetime, "
				+ HIGHLIGHT_TABLE_SHARED_WITH + " text, " + HIGHLIGHT_TABLE_COMMENTED_BY + " text, " + HIGHLIGHT_TABLE_ACTION_TAKEN + " text, "
				+ HIGHLIGHT_TABLE_IMPORTANT + " integer, " + HIGHLIGHT_TABLE_X_POSTION + " integer, " + HIGHLIGHT_TABLE_Y_POSTION + " integer, "
				+ HIGHLIGHT_TABLE_SHARED_DATA_SYNC_STATUS + " integer, " + HIGHLIGHT_TABLE_HIGHLIGHT_COLOR + " text, " + BOOKID + " integer, " + FOLIOID
				+ " text, " + HIGHLIGHT_NOTE_SHARED + " bool" + ");";

		// In Pentool, issubmit is declared boolean, while doneClicked and isPentool are integer.
		// onUpgrade adds doneClicked and isPentool when an older table lacks them.
		String CREATE_PENTOOL_TABLE = "create table if not exists " + PENTOOL_TABLE + " (" + PENTOOL_ID + " integer primary key autoincrement, "
				+ PAGE_ID + " integer, " + PENTOOL_PATH_ARRAY + " text, " + USER_ID + " text, " + DATE_TIME + " text, " + LAST_SYNCED_ON
				+ " datetime, " + PENTOOL_UGC_ID + " text, " + ISSYNCED + " integer," + MODE + " text," + CREATED_BY_ME + " integer," + ISSUBMIT + " boolean, "
				+ BOOKID + " integer, " + ISDONECLICKED + " integer, " + PROTRACTOR_PATH_ARRAY + " text, " + FOLIOID + " text, "
				+ IS_PENTOOL + " integer" + ");";

		// PageTracking holds integer counters keyed by page, folio and book, and its user column
		// uses PAGE_TRACKING_USERID rather than USER_ID. onUpgrade checks five of its counters:
		// noteDeletedCount and the four at the end of this list.
		String CREATE_PAGE_TRACKING_TABLE = "create table if not exists " + PAGE_TRACKING_TABLE + " (" + PAGE_TRACKING_ID
				+ " integer primary key autoincrement, " + PAGE_TRACKING_USERID + " integer, " + PAGE_ID + " integer, " + FOLIOID + " text, "
				+ LAST_SYNCED_ON + " datetime, " + PAGE_TRACKING_RESOURCE + " text, " + PAGE_TRACKING_TIME_SPENT + " integer,"
				+ PAGE_TRACKING_NOTE_CREATED_COUNT + " integer," + PAGE_TRACKING_IMPORTANT_HIGHLIGHT_CREATED_COUNT + " integer,"
				+ PAGE_TRACKING_NORMAL_HIGHLIGHT_CREATED_COUNT + " integer, " + PAGE_TRACKING_NOTE_SHARED_COUNT + " integer,"
				+ PAGE_TRACKING_NOTE_RECEIVED_COUNT + " integer," + PAGE_TRACKING_NOTE_DELETED_COUNT + " integer,"
				+ PAGE_TRACKING_HIGHLIGHT_SHARED_COUNT + " integer, " + PAGE_TRACKING_HIGHLIGHT_RECEIVED_COUNT + " integer, "
				+ PAGE_TRACKING_CHAPTER_NAME + " text, " + PAGE_TRACKING_CHAPTER_ID + " integer, " + PAGE_TRACKING_OPEN_TIMESTAMP + " text, " + BOOKID
				+ " integer, " + PAGE_TRACKING_IMPORTANT_HIGHLIGHT_SHARED_COUNT + " integer, " + PAGE_TRACKING_IMPORTANT_HIGHLIGHT_RECEIVED_COUNT
				+ " integer, " + PAGE_TRACKING_IMPORTANT_HIGHLIGHT_DELETED_COUNT + " integer, " + PAGE_TRACKING_NORMAL_HIGHLIGHT_DELETED_COUNT + " integer"
				+ ");";

		// In ActivityUserInput, isSynced is boolean and issubmit is integer. createdbyme is the
		// only column of this table that onUpgrade checks.
		String CREATE_ACTIVITY_USER_INPUT_TABLE = "create table if not exists " + ACTIVITY_USER_INPUT_TABLE + " (" + FFT_ID
				+ " integer primary key autoincrement, " + LINK_ID + " integer, " + USER_INPUT + " text, " + DATE_TIME + " text, " + MODE + " text,"
				+ ISSYNCED + " boolean, " + LAST_SYNCED_ON + " datetime, " + LINK_UGC_ID + " integer, " + USER_ID + " integer, " + ISSUBMIT
				+ " integer," + PAGE_ID + " integer, " + BOOKID + " integer, " + FOLIOID + " text, " + CREATED_BY_ME + " integer" + ");";

		// Identical to the copy in onUpgrade. scormInput is not listed here and is added by
		// addColumnIfMissing once this table exists.
		String ACTIVITY_SCORM_TABLE = "CREATE TABLE if not exists " + SCORM_ACTIVITY_TABLE + " (" + SCORM_ID + " integer primary key autoincrement, "
				+ SCO_ID + " String, " + BOOK_ID + " String, " + DEVICE_TYPE + " String, " + DEVICE_ID + " String, " + CLASS_ID + " String, " + CMI
				+ " String, " + ISSYNCED + " boolean " + ");";

		// JWTokenDetails has no key or id column, so rows can only be told apart by their values.
		String ACTIVITY_SCORM_TABLE_JWTOKEN = "CREATE TABLE if not exists " + JWTOKEN_DETAILS_TABLE + " (" + JWTOKEN_USER_TYPE + " string, "
				+ JWTOKEN_READER_PAGE_MODE + " String, " + JWTOKEN_READER_SCROLLING_MODE + " String, " + JWTOKEN_READER_NIGHT_MODE + " String, "
				+ JWTOKEN_READER_READING_MODE + " String " + ");";

		// BookId is the primary key here, so inserting a second hash for the same book violates
		// the constraint unless the caller replaces the row.
		String BOOKPACKAGE_HASHING_TABLE = "CREATE TABLE if not exists " + BOOKPACKAGE_HASING_TABLE + " (" + BOOKID + " integer PRIMARY KEY NOT NULL, "
				+ HASING_VALUE + " String," + USER_ID + " integer" + ");";

		// The statements run in order on the db that SQLiteOpenHelper provides. CREATE TABLE does
		// not check that tables named in FOREIGN KEY clauses exist, so the order among them
		// matters only for the scormInput step below.
		db.execSQL(CREATE_BOOKS_TABLE);
		db.execSQL(CREATE_USERS_TABLE);
		db.execSQL(CREATE_CATEGORIES_TABLE);
		db.execSQL(CREATE_SUB_CATEGORIES_TABLE);
		db.execSQL(CREATE_CATEGORIES_AND_BOOKS_MAPPING_TABLE);
		db.execSQL(CREATE_USERS_AND_BOOKS_MAPPING_TABLE);
		db.execSQL(CREATE_USERS_SETTING_TABLE);
		db.execSQL(CREATE_BOOKMARK_TABLE);
		db.execSQL(CREATE_HIGHLIGHTS_TABLE);
		db.execSQL(CREATE_PENTOOL_TABLE);
		db.execSQL(CREATE_PAGE_TRACKING_TABLE);
		db.execSQL(CREATE_ACTIVITY_USER_INPUT_TABLE);
		db.execSQL(ACTIVITY_SCORM_TABLE);
		// Must follow the ActivityScorm CREATE. On a table that does not yet exist the probe
		// fails, the ALTER fails as well, and onCreate aborts.
		addColumnIfMissing(db, SCORM_ACTIVITY_TABLE, SCORM_INPUT, "integer");
		db.execSQL(ACTIVITY_SCORM_TABLE_JWTOKEN);
		db.execSQL(BOOKPACKAGE_HASHING_TABLE);

	}

	/**
	 * Receives oldVersion and newVersion but reads neither, so every upgrade, from any older
	 * version, runs the whole sequence below. A column that appears only in onCreate reaches new
	 * installs, while upgraded databases get the columns checked here on top of what they already
	 * had.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs before any schema change, so the is_Required flag is set to true even if a later
		// statement throws and rolls the upgrade back.
		Utils.insertSharedPreferenceBooleanValue(context, "is_Required", true);

		// Each call costs one compiled probe query. On a database that is already current, every
		// probe succeeds and nothing is altered.
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_FILE_SIZE, "varchar(10)");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_ASSET_TYPE, "varchar(50)");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_SOURCE, "varchar(50)");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_MODE, "varchar(50)");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_FILE_PATH, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_TOTAL_PAGES, "integer");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_COLLECTION_TYPE, "varchar(100)");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_COLLECTION_ID, "integer");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_COLLECTION_TITLE, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_COLLECTION_THUMBNAIL, "varchar(100)");

		// These four calls reach beyond Books into PageTracking, ActivityUserInput, Highlight and
		// UsersAndBooksMapping. Each of those tables must already exist, because
		// addColumnIfMissing cannot create one.
		addColumnIfMissing(db, PAGE_TRACKING_TABLE, PAGE_TRACKING_NOTE_DELETED_COUNT, "integer");
		addColumnIfMissing(db, ACTIVITY_USER_INPUT_TABLE, CREATED_BY_ME, "integer");
		addColumnIfMissing(db, HIGHTLIGHT_TABLE, HIGHLIGHT_NOTE_SHARED, "bool");
		addColumnIfMissing(db, USERS_AND_BOOKS_MAPPING_TABLE, BOOK_CHAPTER_ACCESS_LIST, "text");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_THUMBNAIL, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, CATEGORY_NAME, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, SUB_CATEGORY_NAME, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, CLIENT_SERIES, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, CLIENT_REFERENCE_ID, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, CLIENT_AUDIO_PREVIEW_URL, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, CLIENT_SKILL_LEVEL, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, CLIENT_PUBLISHER, "varchar(255)");

		// CategoriesAndBooksMapping has its name and id columns checked together, and existing
		// link rows read NULL in any column added here.
		addColumnIfMissing(db, CATEGORIES_AND_BOOKS_MAPPING_TABLE, CATEGORY_NAME, "varchar(255)");
		addColumnIfMissing(db, CATEGORIES_AND_BOOKS_MAPPING_TABLE, SUB_CATEGORY_NAME, "varchar(255)");
		addColumnIfMissing(db, CATEGORIES_AND_BOOKS_MAPPING_TABLE, CATEGORY_ID, "integer");
		addColumnIfMissing(db, CATEGORIES_AND_BOOKS_MAPPING_TABLE, SUB_CATEGORY_ID, "integer");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_PARENT_CATEGORY_NAME, "varchar(255)");

		// The leading space in these type strings only adds a second space to the ALTER statement
		// and does not change the column type.
		addColumnIfMissing(db, CATEGORIES_TABLE, NUMBER_OF_BOOKS, " integer");
		addColumnIfMissing(db, CATEGORIES_TABLE, USER_TYPE, " varchar(50)");
		addColumnIfMissing(db, USERS_AND_BOOKS_MAPPING_TABLE, IS_RECENTLY_VIEWED, " bool");
		addColumnIfMissing(db, USERS_AND_BOOKS_MAPPING_TABLE, IS_RECENTLY_VIEWED_SYNCED, " bool");
		addColumnIfMissing(db, USERS_AND_BOOKS_MAPPING_TABLE, RECENTLY_VIEWED_TIMESTAMP, "varchar(255)");
		addColumnIfMissing(db, USERS_AND_BOOKS_MAPPING_TABLE, IS_FROM_ELASTIC_SEARCH, " bool");
		// FAVOURITE is checked on UsersAndBooksMapping here and on Books further down, and the two
		// columns are independent of each other.
		addColumnIfMissing(db, USERS_AND_BOOKS_MAPPING_TABLE, FAVOURITE, " integer");

		addColumnIfMissing(db, USERS_SETTING_TABLE, THEAM_READER_PRIVACY_POLICY_ENALBLE, "varchar(50)");
		addColumnIfMissing(db, USERS_SETTING_TABLE, THEAM_READER_TERMS_CONDITIONS_ENALBLE, "varchar(50)");
		addColumnIfMissing(db, USERS_SETTING_TABLE, IS_AUDIO_MUTE, "varchar(50)");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_CODE, "integer");
		addColumnIfMissing(db, BOOKS_TABLE, EBOOK_ID, "integer");
		addColumnIfMissing(db, BOOKS_TABLE, HAS_PREVIEW, "bool");
		addColumnIfMissing(db, BOOKS_TABLE, HAS_PRINT, "bool");
		addColumnIfMissing(db, BOOKS_TABLE, FAVOURITE, "integer");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_ACTIVE, "bool");
		addColumnIfMissing(db, BOOKS_TABLE, TEST_MODE, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, REFLOW, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, PUBLISHER_LOGO, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, KEYWORDS, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, ASSIGNED_ON, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, COLLECTION_COUNT_IF_GROUP_COLL, "integer");
		addColumnIfMissing(db, BOOKS_TABLE, MAX_NUM_HIGHLIGHTS, "integer");
		addColumnIfMissing(db, BOOKS_TABLE, MAX_WORDS_IN_HIGHLIGHT, "integer");
		addColumnIfMissing(db, BOOKS_TABLE, COPYRIGHT_YEAR, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, Series_Title, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, DIRECTION, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, LOCALE, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, AR_Level, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, BOOK_SUBJECT, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, Lexile_Measure, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, IS_Show_Folio, "bool");
		addColumnIfMissing(db, BOOKS_TABLE, Interest_Level, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, PUBLISHER_NAME, "varchar(255)");
		addColumnIfMissing(db, BOOKS_TABLE, META_DATA_PAGES, "varchar(255)");

		// integer(1) in an ALTER gives the same declared type as in onCreate. SQLite treats the
		// number in parentheses as a hint.
		addColumnIfMissing(db, USERS_SETTING_TABLE, NEW_BOOKSHELF_ENABLE, "integer(1)");
		addColumnIfMissing(db, USERS_SETTING_TABLE, OLD_BOOKSHELF_ENABLE, "integer(1)");
		addColumnIfMissing(db, USERS_SETTING_TABLE, BOOKMARK_ENABLE, "integer(1)");

		// Users gets its flag, user-type and date columns added here when absent.
		addColumnIfMissing(db, USERS_TABLE, USERS_IS_BOOKSHELF_SEEN, "bool");
		addColumnIfMissing(db, USERS_TABLE, USER_CLIENT_USER_TYPE, "varchar(255)");
		addColumnIfMissing(db, USERS_TABLE, USERS_IS_BOOKPLAYER_SEEN, "bool");
		addColumnIfMissing(db, USERS_TABLE, USERS_IS_BOOKREADALOUD_SEEN, "bool");

		addColumnIfMissing(db, USERS_TABLE, START_DATE, "text");
		addColumnIfMissing(db, USERS_TABLE, EXPIRYDATE, "text");

		addColumnIfMissing(db, PAGE_TRACKING_TABLE, PAGE_TRACKING_IMPORTANT_HIGHLIGHT_SHARED_COUNT, "integer");
		addColumnIfMissing(db, PAGE_TRACKING_TABLE, PAGE_TRACKING_IMPORTANT_HIGHLIGHT_RECEIVED_COUNT, "integer");
		addColumnIfMissing(db, PAGE_TRACKING_TABLE, PAGE_TRACKING_IMPORTANT_HIGHLIGHT_DELETED_COUNT, "integer");
		addColumnIfMissing(db, PAGE_TRACKING_TABLE, PAGE_TRACKING_NORMAL_HIGHLIGHT_DELETED_COUNT, "integer");

		addColumnIfMissing(db, BOOKS_TABLE, IS_ENCRYPT, "bool");

		addColumnIfMissing(db, PENTOOL_TABLE, ISDONECLICKED, "bool");

		addColumnIfMissing(db, USERS_SETTING_TABLE, THEAM_READER_SETTING_PENTOOL_COLORS, "varchar(50)");

		addColumnIfMissing(db, USERS_SETTING_TABLE, THEAM_READER_SETTING_BOOK_SIZE_POPUP_ENALBLE, "integer(1)");

		addColumnIfMissing(db, PENTOOL_TABLE, IS_PENTOOL, "integer");

		addColumnIfMissing(db, BOOKS_TABLE, EPUB_ENCRYPTION_TYPE, "varchar(5)");

		// Same statement as in onCreate. ActivityScorm and JWTokenDetails must be created before
		// the scormInput check, because addColumnIfMissing on an absent table throws from its
		// ALTER and aborts the upgrade.
		String ACTIVITY_SCORM_TABLE = "CREATE TABLE if not exists " + SCORM_ACTIVITY_TABLE + " (" + SCORM_ID + " integer primary key autoincrement, "
				+ SCO_ID + " String, " + BOOK_ID + " String, " + DEVICE_TYPE + " String, " + DEVICE_ID + " String, " + CLASS_ID + " String, " + CMI
				+ " String, " + ISSYNCED + " boolean " + ");";

		String ACTIVITY_SCORM_TABLE_JWTOKEN = "CREATE TABLE if not exists " + JWTOKEN_DETAILS_TABLE + " (" + JWTOKEN_USER_TYPE + " string, "
				+ JWTOKEN_READER_PAGE_MODE + " String, " + JWTOKEN_READER_SCROLLING_MODE + " String, " + JWTOKEN_READER_NIGHT_MODE + " String, "
				+ JWTOKEN_READER_READING_MODE + " String " + ");";

		db.execSQL(ACTIVITY_SCORM_TABLE);
		db.execSQL(ACTIVITY_SCORM_TABLE_JWTOKEN);

		// On a database where ActivityScorm was just created, this adds scormInput as integer.
		// Where the table already has the column, nothing changes.
		addColumnIfMissing(db, SCORM_ACTIVITY_TABLE, SCORM_INPUT, "integer");
		addColumnIfMissing(db, USERS_AND_BOOKS_MAPPING_TABLE, BOOK_PEN_TOOL_SIZE, "text");
		// A second check for userType on Categories. After the earlier call in this method it
		// finds the column and does nothing; otherwise it adds the column as varchar(50).
		addColumnIfMissing(db, CATEGORIES_TABLE, USER_TYPE, "varchar(50)");

		// Builds SubCategories on databases that never had it, with the same columns as onCreate.
		// An existing SubCategories table is left as it is and gets no new columns from this
		// statement.
		String CREATE_SUB_CATEGORIES_TABLE = "CREATE TABLE if not exists " + SUB_CATEGORIES_TABLE + " (" + SUB_CATEGORY_ID + " integer PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ CATEGORY_NAME + " varchar(50)," + SUB_CATEGORY_NAME + " varchar(50)," + NUMBER_OF_BOOKS + " integer," + USER_TYPE + " varchar(50)," + USER_ID
				+ " integer, " + "FOREIGN KEY (" + USER_ID + ") REFERENCES " + USERS_TABLE + "(" + USER_ID + ")" + " ON DELETE NO ACTION ON UPDATE NO ACTION "
				+ ");";
		db.execSQL(CREATE_SUB_CATEGORIES_TABLE);

		String BOOKPACKAGE_HASHING_TABLE = "CREATE TABLE if not exists " + BOOKPACKAGE_HASING_TABLE + " (" + BOOKID
				+ " integer PRIMARY KEY NOT NULL, " + HASING_VALUE + " String," + USER_ID + " integer" + ");";
		// Creates Hashing only when it is missing. If the table exists, its columns are not
		// checked.
		db.execSQL(BOOKPACKAGE_HASHING_TABLE);

		// Adds userType to Books as varchar(50), although onCreate declares it varchar(255).
		// SQLite ignores both lengths.
		addColumnIfMissing(db, BOOKS_TABLE, USER_TYPE, "varchar(50)");

	}

}
