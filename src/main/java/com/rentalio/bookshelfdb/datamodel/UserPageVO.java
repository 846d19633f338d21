/*
 * Holds one page's reading record: its page, folio and chapter identity, timing strings, counters
 * of notes and highlights created, shared, received and deleted, and the page's pen strokes,
 * links, highlights, word rectangles, bookmark and opened resources. Most counter setters also
 * raise ugcUpdate, so one flag tells whether any user-content count was written. Words and
 * highlights are joined by word ID: setWordColl sorts the words, and setHighlightColl then
 * attaches to each highlight the words inside its index range, so words must be set before
 * highlights. Lists are stored and returned by reference, never copied.
 */
package com.rentalio.bookshelfdb.datamodel;

import com.rentalio.bookshelfdb.interfaces.IPageTrackingVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UserPageVO implements IPageTrackingVO {

    /**
     * Timing values are kept as strings, and both read "0" until a setter replaces them.
     */
    private String accessTimestamp = "0";
    private String timeSpent = "0";
    private int chapterID;
    private String chapterName;
    /**
     * Counters start at zero; every setter overwrites the stored value rather than adding to it.
     */
    private int totalNotesCreated = 0;
    private int totalImpHighlightCreated = 0;
    private int totalNormalHighlightCreated = 0;
    private int totalNotesShared = 0;
    private int totalNotesReceived = 0;
    private int totalHighlightsShared = 0;
    private int totalHighlightsReceived = 0;
    private int totalImpHighlightsShared = 0;
    private int totalImpHighlightsReceived = 0;
    private int totalImpHighlightDeleted = 0;
    private int totalNormalHighlightDeleted = 0;
    private int totalNotesDeleted = 0;
    /**
     * Set to true by most count setters and never set back to false in this class, so once raised
     * it stays raised for this object's life.
     */
    private boolean ugcUpdate = false;

    private String startTimeOnPage = "";

    /**
     * Lists start empty instead of null, so their getters can be iterated before any setter runs.
     */
    private ArrayList<PentoolVO> penColl = new ArrayList<PentoolVO>();
    private ArrayList<LinkVO> linkCollection = new ArrayList<LinkVO>();
    private ArrayList<HighlightVO> highlightColl = new ArrayList<HighlightVO>();
    private ArrayList<WordRectVO> wordColl = new ArrayList<WordRectVO>();
    /**
     * bookMarks holds the bookmark object and bookMarked is a separate flag; neither setter
     * changes the other.
     */
    private BookMarkVO bookMarks = new BookMarkVO();
    private ArrayList<LinkVO> resourcesOpened = new ArrayList<LinkVO>();

    private String folioID;
    private int pageID;
    private String dateTime;
    private String resourcesJsonList;
    private boolean bookMarked = false;

    @Override
    public String getAccessTimestamp() {
        return accessTimestamp;
    }

    public BookMarkVO getBookMark() {
        return bookMarks;
    }

    public int getChapterID() {
        return chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    @Override
    public String getDateTime() {
        return dateTime;
    }

    public String getFolioID() {
        return folioID;
    }

    /**
     * Returns the live list; highlights added to it directly do not get the word matching that
     * setHighlightColl does.
     */
    public ArrayList<HighlightVO> getHighlightColl() {
        return highlightColl;
    }

    public ArrayList<LinkVO> getLinkCollection() {
        return linkCollection;
    }

    public int getPageID() {
        return pageID;
    }

    public ArrayList<PentoolVO> getPenColl() {
        return penColl;
    }

    public String getResourcesJsonList() {
        return resourcesJsonList;
    }

    @Override
    public ArrayList<LinkVO> getResourcesOpened() {
        return resourcesOpened;
    }

    public String getStartTimeOnPage() {
        return startTimeOnPage;
    }

    @Override
    public String getTimeSpent() {
        return timeSpent;
    }

    @Override
    public int getTotalHighlightsReceived() {
        return totalHighlightsReceived;
    }

    @Override
    public int getTotalHighlightsShared() {
        return totalHighlightsShared;
    }

    @Override
    public int getTotalImpHighlightsReceived() {
        return totalImpHighlightsReceived;
    }

    @Override
    public int getTotalImpHighlightsShared() {
        return totalImpHighlightsShared;
    }

    @Override
    public int getTotalImpHightlightCreated() {
        return totalImpHighlightCreated;
    }

    public int getTotalImpHightlightDeleted() {
        return totalImpHighlightDeleted;
    }

    @Override
    public int getTotalNormalHightlightCreated() {
        return totalNormalHighlightCreated;
    }

    public int getTotalNormalHightlightDeleted() {
        return totalNormalHighlightDeleted;
    }

    @Override
    public int getTotalNotesCreated() {
        return totalNotesCreated;
    }

    public int getTotalNotesDeleted() {
        return totalNotesDeleted;
    }

    @Override
    public int getTotalNotesReceived() {
        return totalNotesReceived;
    }

    @Override
    public int getTotalNotesShared() {
        return totalNotesShared;
    }

    public ArrayList<WordRectVO> getWordColl() {
        return wordColl;
    }

    public boolean isBookMarked() {
        return bookMarked;
    }

    public boolean isUGCUpdate() {
        return ugcUpdate;
    }

    public void setAccessTimestamp(String accessTimestamp) {
        this.accessTimestamp = accessTimestamp;
    }

    public void setBookMarked(boolean bookMarked) {
        this.bookMarked = bookMarked;
    }

    public void setBookMarks(BookMarkVO bookMarks) {
        this.bookMarks = bookMarks;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setFolioID(String folioID) {
        this.folioID = folioID;
    }

    /**
     * Each highlight gains every word from the current wordColl whose ID lies in its start..end
     * range, both ends included. For a highlight spanning 3..5 and words 2 to 6, words 3, 4 and 5
     * are added. With the initial empty wordColl nothing is attached, so setWordColl has to run
     * first. Words are appended to each highlight's existing list, so passing the same highlights
     * again adds the words a second time.
     */
    public void setHighlightColl(ArrayList<HighlightVO> highlightColl) {
        this.highlightColl = highlightColl;

        for (HighlightVO highlight : highlightColl) {
            for (WordRectVO wordVo : wordColl) {
                // Because setWordColl has sorted wordColl, the matching words reach each highlight
                // in ascending ID order.
                if (wordVo.getWordID() >= highlight.getStartIndex() && wordVo.getWordID() <= highlight.getEndIndex()) {
                    highlight.getWordRectVos().add(wordVo);
                }
            }
        }
    }

    public void setLinkCollection(ArrayList<LinkVO> linkCollection) {
        this.linkCollection = linkCollection;
    }

    public void setPageID(int pageID) {
        this.pageID = pageID;
    }

    public void setPenColl(ArrayList<PentoolVO> penColl) {
        this.penColl = penColl;
    }

    public void setResourcesJsonList(String resourcesJsonList) {
        this.resourcesJsonList = resourcesJsonList;
    }

    public void setResourcesOpened(ArrayList<LinkVO> resourcesOpened) {
        this.resourcesOpened = resourcesOpened;
    }

    public void setStartTimeOnPage(String startTimeOnPage) {
        this.startTimeOnPage = startTimeOnPage;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setTotalHighlightsReceived(int totalHighlightsReceived) {
        // Marks the page as holding user-content changes, then stores the count.
        this.ugcUpdate = true;
        this.totalHighlightsReceived = totalHighlightsReceived;
    }

    public void setTotalHighlightsShared(int totalHighlightsShared) {
        this.ugcUpdate = true;
        this.totalHighlightsShared = totalHighlightsShared;
    }

    public void setTotalImpHighlightsReceived(int totalImpHighlightsReceived) {
        this.totalImpHighlightsReceived = totalImpHighlightsReceived;
        this.ugcUpdate = true;
    }

    public void setTotalImpHighlightsShared(int totalImpHighlightsShared) {
        this.totalImpHighlightsShared = totalImpHighlightsShared;
        this.ugcUpdate = true;
    }

    public void setTotalImpHightlightCreated(int totalImpHighlightCreated) {
        this.ugcUpdate = true;
        this.totalImpHighlightCreated = totalImpHighlightCreated;
    }

    /**
     * Stores only the count; ugcUpdate is left unchanged here, unlike in setTotalNotesDeleted.
     */
    public void setTotalImpHightlightDeleted(int totalImpHighlightDeleted) {
        this.totalImpHighlightDeleted = totalImpHighlightDeleted;
    }

    public void setTotalNormalHightlightCreated(int totalNormalHighlightCreated) {
        this.ugcUpdate = true;
        this.totalNormalHighlightCreated = totalNormalHighlightCreated;
    }

    /**
     * Like the important-highlight variant, this leaves ugcUpdate unchanged.
     */
    public void setTotalNormalHightlightDeleted(int totalNormalHighlightDeleted) {
        this.totalNormalHighlightDeleted = totalNormalHighlightDeleted;
    }

    public void setTotalNotesCreated(int totalNotesCreated) {
        this.ugcUpdate = true;
        this.totalNotesCreated = totalNotesCreated;
    }

    public void setTotalNotesDeleted(int totalNotesDeleted) {
        this.ugcUpdate = true;
        this.totalNotesDeleted = totalNotesDeleted;
    }

    public void setTotalNotesReceived(int totalNotesReceived) {
        this.ugcUpdate = true;
        this.totalNotesReceived = totalNotesReceived;
    }

    public void setTotalNotesShared(int totalNotesShared) {
        this.ugcUpdate = true;
        this.totalNotesShared = totalNotesShared;
    }

    /**
     * The caller's own list is stored and then sorted in place by word ID, so the caller sees it
     * reordered; IDs 7, 2, 5 become 2, 5, 7.
     */
    public void setWordColl(ArrayList<WordRectVO> wordColl) {
        this.wordColl = wordColl;

        Collections.sort(wordColl, new Comparator<WordRectVO>() {
            @Override
            public int compare(WordRectVO wordRectVO, WordRectVO wordRectVO2) {
                // The ID difference is negative, zero or positive, which gives ascending word IDs.
                return wordRectVO.getWordID() - wordRectVO2.getWordID();
            }
        });
    }

    @Override
    public String toString() {
        // The text form is just the page number, so page 12 prints as 12.
        return "" + pageID;
    }
}
