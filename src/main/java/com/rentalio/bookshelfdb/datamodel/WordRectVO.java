/*
 * Carries one word of a page: its text and ID, its horizontal position and width, the vertical
 * position and height of its line, the line, paragraph and page IDs it belongs to, and an Android
 * RectF for its box. Word IDs are the key that UserPageVO sorts on and matches against highlight
 * start and end indices.
 */
package com.rentalio.bookshelfdb.datamodel;

import android.graphics.RectF;

public class WordRectVO {

    private String wordText;
    private float wordX;
    private int wordID;
    private float wordWidth;
    private float lineY;
    private float lineH;
    private int lineID;
    private int pageID;
    private int paraID;
    /**
     * Stored apart from wordX, wordWidth, lineY and lineH; no setter here derives one from the
     * others, so each must be set on its own.
     */
    private RectF rect;

    public float getLineH() {
        return lineH;
    }

    public int getLineID() {
        return lineID;
    }

    public float getLineY() {
        return lineY;
    }

    public int getPageID() {
        return pageID;
    }

    public int getParaID() {
        return paraID;
    }

    public RectF getRect() {
        return rect;
    }

    public int getWordID() {
        return wordID;
    }

    public String getWordText() {
        return wordText;
    }

    public float getWordWidth() {
        return wordWidth;
    }

    public float getWordX() {
        return wordX;
    }

    public void setLineH(float lineH) {
        this.lineH = lineH;
    }

    public void setLineID(int lineID) {
        this.lineID = lineID;
    }

    public void setLineY(float lineY) {
        this.lineY = lineY;
    }

    public void setPageID(int pageID) {
        this.pageID = pageID;
    }

    public void setParaID(int paraID) {
        this.paraID = paraID;
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }

    public void setWordID(int wordID) {
        this.wordID = wordID;
    }

    public void setWordText(String wordText) {
        this.wordText = wordText;
    }

    public void setWordWidth(float wordWidth) {
        this.wordWidth = wordWidth;
    }

    public void setWordX(float wordX) {
        this.wordX = wordX;
    }
}
