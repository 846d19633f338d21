// Stand-in for the reader's rendering engine (page layout, pagination and drawing of a book):
// a plain placeholder that lists the book's content files and shows the current one's name.
package com.rentalio.epubreader;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ReaderEngine {

    private final TextView pageView;
    private final ArrayList<String> pages = new ArrayList<>();
    private int currentPage;

    public ReaderEngine(Context context) {
        pageView = new TextView(context);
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
                pages.add(file.getName());
            }
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            collect(child);
        }
    }

    private void show() {
        pageView.setText(pages.isEmpty() ? "" : pages.get(currentPage));
    }

    public View getView() {
        return pageView;
    }

    public int getPageCount() {
        return pages.size();
    }

    /** Id of the page on screen (its file name). */
    public String getCurrentFolioId() {
        return pages.isEmpty() ? "" : pages.get(currentPage);
    }

    public int getCurrentPageIndex() {
        return currentPage;
    }

    public void goToPage(int index) {
        if (index >= 0 && index < pages.size()) {
            currentPage = index;
            show();
        }
    }
}
