/*
 * Keeps chapter entries in one final list that is created with the object. getChapterList hands
 * out that list itself, so callers fill and read it in place, and it is never null. Each entry has
 * public fields (header, item ids and a map of overlay items) that start null, plus private fields
 * reached through plain getters and setters.
 */
package com.rentalio.epubreader.datamodel;

import java.util.ArrayList;
import java.util.HashMap;

import model.OverlayItem;

/** The table of contents of an EPUB book: one entry per chapter, with its media-overlay items. */
public class TableOfContent {

    private final ArrayList<ChapterEntry> chapterList = new ArrayList<>();

    public ArrayList<ChapterEntry> getChapterList() {
        return chapterList;
    }

    /** One chapter of the book. */
    public static class ChapterEntry {
        public String header;
        /**
         * Public and null until assigned; nothing here keeps it in step with the keys of itemMap.
         */
        public ArrayList<String> itemIds;
        public HashMap<String, OverlayItem> itemMap;
        private String title;
        private String url;
        private String idref;
        private String anchor;
        private String overlayPath;
        /**
         * Stays 0 until setSeq is called.
         */
        private int seq;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIdref() {
            return idref;
        }

        public void setIdref(String idref) {
            this.idref = idref;
        }

        public String getAnchor() {
            return anchor;
        }

        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        public String getOverlayPath() {
            return overlayPath;
        }

        public void setOverlayPath(String overlayPath) {
            this.overlayPath = overlayPath;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }
    }
}
