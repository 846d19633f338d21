package com.rentalio.kitabooreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalio.commons.KitabooSDK;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.epubreader.ReaderEngine;
import com.rentalio.epubreader.database.DatabaseManager;

import java.util.ArrayList;

/**
 * The SDK's reader screen: opens a downloaded book with the rendering engine and keeps the
 * reader's bookmarks, highlights and notes in the SDK database (DatabaseManager) per user and book.
 */
public class PlayerActivity extends Activity {

    public static final String EXTRA_BOOK_PATH = "bookPath";
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_BOOK_TITLE = "bookTitle";

    /** What the host app hears from the reader (set with KitabooSDK.setReaderCaller). */
    public interface KitabooReaderCallbacks {
        void onBookOpened(long bookId, boolean opened);

        void onBookClosed(long bookId);
    }

    private ReaderEngine engine;
    private long bookId;
    private long userId;

    /** Opens the reader on a downloaded (unpacked) book. */
    public static void open(Context context, String bookPath, long bookId, long userId, String title) {
        Intent intent = new Intent(context, PlayerActivity.class)
                .putExtra(EXTRA_BOOK_PATH, bookPath)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_BOOK_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0);
        userId = intent.getLongExtra(EXTRA_USER_ID, 0);

        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(EXTRA_BOOK_TITLE));
        engine = new ReaderEngine(this);
        boolean opened = engine.open(intent.getStringExtra(EXTRA_BOOK_PATH));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(engine.getView());
        setContentView(root);

        if (KitabooSDK.getReaderCaller() != null) {
            KitabooSDK.getReaderCaller().onBookOpened(bookId, opened);
        }
    }

    @Override
    protected void onDestroy() {
        if (KitabooSDK.getReaderCaller() != null) {
            KitabooSDK.getReaderCaller().onBookClosed(bookId);
        }
        super.onDestroy();
    }

    /** Bookmarks the page on screen; returns the database row id, or -1 when it was not stored. */
    public long addBookmark(String title, String chapterName) {
        BookMarkVO bookMark = new BookMarkVO();
        bookMark.setBookmarkTitle(title);
        bookMark.setChaptername(chapterName);
        bookMark.setFolioID(engine.getCurrentFolioId());
        bookMark.setBookmarkPageID(engine.getCurrentPageIndex());
        bookMark.setDateTime(Utils.getDateTime());
        bookMark.setMode("N");
        return DatabaseManager.getInstance(this).insertBookMark(bookMark, userId, bookId);
    }

    /** Highlights words of the page on screen, with an optional note; returns the row id or -1. */
    public long addHighlight(String text, int startWordId, int endWordId, String color, String note) {
        HighlightVO highlight = new HighlightVO();
        highlight.setHighlightedText(text);
        highlight.setStartWordId(startWordId);
        highlight.setEndWordId(endWordId);
        highlight.setColor(color);
        highlight.setNoteData(note == null ? "" : note);
        highlight.setFolioID(engine.getCurrentFolioId());
        highlight.setDateTime(Utils.getDateTime());
        highlight.setMode("N");
        return DatabaseManager.getInstance(this).insertHighlight(highlight, bookId, userId);
    }

    public ArrayList<BookMarkVO> getBookmarks() {
        return DatabaseManager.getInstance(this).getBookMarks(userId, bookId);
    }

    public ArrayList<HighlightVO> getHighlights() {
        return DatabaseManager.getInstance(this).getHighlight(userId, bookId);
    }

    public ReaderEngine getEngine() {
        return engine;
    }
}
