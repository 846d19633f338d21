// Stand-in for the reader's rendering engine (page layout, pagination and drawing of a book):
// a plain placeholder that pages the book's content files, one page a file, and shows a page's
// headings and paragraphs as text; a tapped paragraph is the selection the highlight pop-up acts on.
package com.rentalio.epubreader;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.popup.HighlightActionView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReaderEngine {

    private static final Pattern BLOCK = Pattern.compile("(?is)<(h[1-6]|p)\\b[^>]*>(.*?)</\\1>");

    private final Context context;
    private final ScrollView pageView;
    private final LinearLayout blocks;
    private final ArrayList<File> pages = new ArrayList<>();
    /** The page's headings and paragraphs, each with the page-wide index of its first word. */
    private final ArrayList<TextView> shown = new ArrayList<>();
    private final ArrayList<Integer> firstWords = new ArrayList<>();
    private String chapterName = "";
    private int currentPage;
    private HighlightActionView highlightActionView;

    public ReaderEngine(Context context) {
        this.context = context;
        pageView = new ScrollView(context);
        blocks = new LinearLayout(context);
        blocks.setOrientation(LinearLayout.VERTICAL);
        pageView.addView(blocks);
    }

    /** Opens the unpacked book folder; returns false when there is nothing to show. */
    public boolean open(String bookPath) {
        pages.clear();
        if (bookPath != null) {
            collect(new File(bookPath));
        }
        currentPage = 0;
        show();
        return !pages.isEmpty();
    }

    private void collect(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            if (file.getName().matches("(?i).*\\.(x?html?|pdf|txt)$")) {
                pages.add(file);
            }
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            collect(child);
        }
    }

    private void show() {
        blocks.removeAllViews();
        shown.clear();
        firstWords.clear();
        chapterName = "";
        if (pages.isEmpty()) {
            return;
        }
        String page;
        try {
            page = new String(Files.readAllBytes(pages.get(currentPage).toPath()), "UTF-8");
        } catch (IOException e) {
            return;
        }
        Matcher block = BLOCK.matcher(page);
        int words = 0;
        while (block.find()) {
            String text = Html.fromHtml(block.group(2), Html.FROM_HTML_MODE_LEGACY).toString().trim();
            if (text.isEmpty()) {
                continue;
            }
            boolean heading = block.group(1).toLowerCase().startsWith("h");
            if (heading && chapterName.isEmpty()) {
                chapterName = text;
            }
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(heading ? 22 : 17);
            view.setPadding(32, 16, 32, 16);
            final int first = words;
            final int last = words + text.split("\\s+").length - 1;
            view.setOnClickListener(v -> select(v, ((TextView) v).getText().toString(), first, last));
            blocks.addView(view);
            shown.add(view);
            firstWords.add(first);
            words = last + 1;
        }
    }

    /** A paragraph tapped: its words go to the highlight pop-up, shown at it. */
    private void select(View view, String text, int startWordId, int endWordId) {
        if (highlightActionView == null) {
            return;
        }
        HighlightVO highlight = new HighlightVO();
        highlight.setHighlightedText(text);
        highlight.setStartWordId(startWordId);
        highlight.setEndWordId(endWordId);
        highlight.setFolioID(getCurrentFolioId());
        highlight.setChapterName(chapterName);
        highlightActionView.setHighlightObj(highlight);
        try {
            highlightActionView.show(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHighlightActionView(HighlightActionView highlightActionView) {
        this.highlightActionView = highlightActionView;
    }

    /** Draws a highlight of the page on screen in its colour, on the paragraphs its words cover. */
    public void highlightText(HighlightVO highlight) {
        for (TextView view : covered(highlight)) {
            view.setBackgroundColor(Color.parseColor(highlight.getColor()));
            view.setTextColor(Color.parseColor(context.getString(R.string.highlight_text_color)));
        }
    }

    /** Shows a highlight's note under its last paragraph. */
    public void drawNote(HighlightVO highlight) {
        ArrayList<TextView> covered = covered(highlight);
        if (highlight.getNoteData().isEmpty() || covered.isEmpty()) {
            return;
        }
        TextView note = new TextView(context);
        note.setText(highlight.getNoteData());
        note.setTextColor(Color.DKGRAY);
        note.setPadding(64, 0, 32, 16);
        blocks.addView(note, blocks.indexOfChild(covered.get(covered.size() - 1)) + 1);
    }

    private ArrayList<TextView> covered(HighlightVO highlight) {
        ArrayList<TextView> covered = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            int last = i + 1 < shown.size() ? firstWords.get(i + 1) - 1 : Integer.MAX_VALUE;
            if (getCurrentFolioId().equals(highlight.getFolioID())
                    && firstWords.get(i) <= highlight.getEndWordId() && last >= highlight.getStartWordId()) {
                covered.add(shown.get(i));
            }
        }
        return covered;
    }

    public View getView() {
        return pageView;
    }

    public int getPageCount() {
        return pages.size();
    }

    /** Id of the page on screen (its file name). */
    public String getCurrentFolioId() {
        return pages.isEmpty() ? "" : pages.get(currentPage).getName();
    }

    /** The first heading of the page on screen. */
    public String getChapterName() {
        return chapterName;
    }

    public int getCurrentPageIndex() {
        return currentPage;
    }

    public void goToPage(int index) {
        if (index >= 0 && index < pages.size()) {
            if (index != currentPage) {
                pageView.scrollTo(0, 0);
            }
            currentPage = index;
            show();
        }
    }
}
