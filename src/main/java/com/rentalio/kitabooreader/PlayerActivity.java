package com.rentalio.kitabooreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;

import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.manager.sub.BookShelfDBManager;
import com.rentalio.commons.KitabooSDK;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.popup.HighlightActionItem;
import com.rentalio.customui.popup.HighlightActionView;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.ReaderEngine;
import com.rentalio.epubreader.database.DatabaseManager;

/**
 * The SDK's reader screen: opens a downloaded book with the rendering engine, turns its pages and
 * keeps the reader's bookmarks, highlights and notes in the SDK database (DatabaseManager) per user
 * and book, showing them again on their pages. It reopens a book at the page the user closed it on
 * (BookShelfDBManager's UsersAndBooksMapping.BookLastVisitedPage, 1 for the first page). On closing
 * it tells the host app how far the user read.
 */
public class PlayerActivity extends Activity {

    public static final String EXTRA_BOOK_PATH = "bookPath";
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_BOOK_TITLE = "bookTitle";

    private static final int ACTION_HIGHLIGHT = 1;
    private static final int ACTION_NOTE = 2;

    /** What the host app hears from the reader (set with KitabooSDK.setReaderCaller). */
    public interface KitabooReaderCallbacks {
        void onBookOpened(long bookId, boolean opened);

        /** percentageRead: the furthest page shown while the book was open, as a share of its pages. */
        void onBookClosed(long bookId, int percentageRead);
    }

    private ReaderEngine engine;
    private long bookId;
    private long userId;
    private TextView bookmarkButton;
    private TextView pageNumber;
    private int furthestPage;

    /** Opens the reader on a downloaded (unpacked) book. */
    public static void open(Context context, String bookPath, long bookId, long userId, String title) {
        Intent intent = new Intent(context, PlayerActivity.class)
                .putExtra(EXTRA_BOOK_PATH, bookPath)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_BOOK_TITLE, title);
        // Starting an activity from a context that is not an Activity needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives id 0 for both the book and the user.
        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0);
        userId = intent.getLongExtra(EXTRA_USER_ID, 0);

        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(EXTRA_BOOK_TITLE));
        title.setPadding(32, 24, 32, 24);
        engine = new ReaderEngine(this);
        // The screen is built even when the open fails. The result only goes to the host in
        // onBookOpened.
        boolean opened = engine.open(intent.getStringExtra(EXTRA_BOOK_PATH));

        // A tapped paragraph opens the SDK's highlight pop-up: highlight it, or highlight it with a note.
        HighlightActionView highlightView = new HighlightActionView(this);
        highlightView.addHighlightActionItem(new HighlightActionItem(ACTION_HIGHLIGHT, getString(R.string.reader_highlight)));
        highlightView.addHighlightActionItem(new HighlightActionItem(ACTION_NOTE, getString(R.string.reader_note)));
        highlightView.addOnActionItemClickListener((source, pos, actionId, highlight, actionWidget) -> {
            // Any action id other than ACTION_NOTE makes a highlight without a note.
            if (actionId == ACTION_NOTE) {
                askNote(highlight);
            } else {
                addHighlight(highlight, "");
            }
        });
        engine.setHighlightActionView(highlightView);

        LinearLayout top = new LinearLayout(this);
        top.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bookmarkButton = button(top, R.string.reader_bookmark);
        bookmarkButton.setOnClickListener(v -> toggleBookmark());
        LinearLayout bottom = new LinearLayout(this);
        // There is no bounds check here. Index -1, or the page count, goes to engine.goToPage as
        // it is.
        button(bottom, R.string.reader_previous_page).setOnClickListener(v -> turnTo(engine.getCurrentPageIndex() - 1));
        pageNumber = new TextView(this);
        bottom.addView(pageNumber, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        button(bottom, R.string.reader_next_page).setOnClickListener(v -> turnTo(engine.getCurrentPageIndex() + 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(top);
        root.addView(engine.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bottom);
        setContentView(root);
        // This call must come after the bars are built, because showPage writes to pageNumber and
        // bookmarkButton. The stored page counts from 1 and the engine index from 0, so a stored 5
        // opens index 4. The int casts wrap ids above Integer.MAX_VALUE: 2147483648 becomes
        // -2147483648.
        turnTo(BookShelfDBManager.getInstance(this).getLastVisitedPageID((int) userId, (int) bookId) - 1);

        // The host hears about the open after the first page is shown, and hears it even when
        // opened is false.
        if (KitabooSDK.getReaderCaller() != null) {
            KitabooSDK.getReaderCaller().onBookOpened(bookId, opened);
        }
    }

    private TextView button(LinearLayout bar, int text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setPadding(32, 24, 32, 24);
        bar.addView(button);
        return button;
    }

    @Override
    protected void onDestroy() {
        BookShelfDBManager shelf = BookShelfDBManager.getInstance(this);
        // If the user has no row for this book, one is inserted first. The page is then stored in
        // that row.
        if (shelf.getLastVisitedPageIDForEpub((int) userId, (int) bookId).isEmpty()) {
            UserBookVO book = new UserBookVO();
            book.setBookID(bookId);
            shelf.insertUserBookMapping(userId, new ArrayList<>(Collections.singletonList(book)), false);
        }
        // its parameters are named the other way round: the user id goes second, the book id third
        shelf.setLastVisitedPageID(engine.getCurrentPageIndex() + 1, (int) userId, (int) bookId);
        if (KitabooSDK.getReaderCaller() != null) {
            int pages = engine.getPageCount();
            // Example: furthest index 9 in a 40-page book gives (9+1)*100/40 = 25. The integer
            // division drops the fraction: 10 of 30 pages gives 33. Zero pages gives 0 and avoids
            // dividing by zero.
            KitabooSDK.getReaderCaller().onBookClosed(bookId, pages == 0 ? 0 : (furthestPage + 1) * 100 / pages);
        }
        super.onDestroy();
    }

    private void turnTo(int page) {
        engine.goToPage(page);
        showPage();
    }

    /** Shows the page's number, whether it is bookmarked, and its highlights and notes. */
    private void showPage() {
        int page = engine.getCurrentPageIndex();
        // This only ever grows while the book is open. The page the book reopens on counts as read
        // too.
        furthestPage = Math.max(furthestPage, page);
        // The screen shows the index plus 1.
        pageNumber.setText(getString(R.string.reader_page_of, page + 1, engine.getPageCount()));
        bookmarkButton.setText(pageBookmark() != null ? R.string.reader_bookmarked : R.string.reader_bookmark);
        // Every call draws all stored highlights of the chapter again. This is how a new highlight
        // or note appears.
        for (HighlightVO highlight : DatabaseManager.getInstance(this).getHighlightByChapter(bookId, userId, engine.getCurrentFolioId())) {
            engine.highlightText(highlight);
            engine.drawNote(highlight);
        }
    }

    private BookMarkVO pageBookmark() {
        // This scans every bookmark of the user and book on each call. It matches by folio id, so
        // the first match stands for the whole page. Here the user id comes before the book id.
        for (BookMarkVO bookMark : DatabaseManager.getInstance(this).getBookMarks(userId, bookId)) {
            if (bookMark.getFolioID().equals(engine.getCurrentFolioId())) {
                return bookMark;
            }
        }
        return null;
    }

    /** Bookmarks the page on screen, or removes its bookmark. */
    private void toggleBookmark() {
        BookMarkVO bookMark = pageBookmark();
        if (bookMark != null) {
            DatabaseManager.getInstance(this).deleteORUpdateUGCData(bookMark, userId, bookId);
        } else {
            bookMark = new BookMarkVO();
            // The title is the page label as shown on screen at that moment.
            bookMark.setBookmarkTitle(pageNumber.getText().toString());
            bookMark.setChaptername(engine.getChapterName());
            bookMark.setFolioID(engine.getCurrentFolioId());
            // This stores the engine index, counting from 0, unlike the last visited page, which
            // counts from 1.
            bookMark.setBookmarkPageID(engine.getCurrentPageIndex());
            bookMark.setDateTime(Utils.getDateTime());
            bookMark.setMode("N");
            DatabaseManager.getInstance(this).insertBookMark(bookMark, userId, bookId);
        }
        // Turning to the same page refreshes the bookmark label.
        turnTo(engine.getCurrentPageIndex());
    }

    private void askNote(HighlightVO highlight) {
        EditText note = new EditText(this);
        note.setHint(R.string.reader_note);
        new AlertDialog.Builder(this)
                .setTitle(highlight.getHighlightedText())
                .setView(note)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> addHighlight(highlight, note.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Keeps the selected words as a highlight, with an optional note, and draws it. */
    private void addHighlight(HighlightVO highlight, String note) {
        // Every highlight gets the same colour resource.
        highlight.setColor(getString(R.string.highlight_color_1));
        highlight.setNoteData(note);
        highlight.setDateTime(Utils.getDateTime());
        highlight.setMode("N");
        // Here the book id comes before the user id, the other way round from getBookMarks.
        DatabaseManager.getInstance(this).insertHighlight(highlight, bookId, userId);
        turnTo(engine.getCurrentPageIndex());
    }
}
