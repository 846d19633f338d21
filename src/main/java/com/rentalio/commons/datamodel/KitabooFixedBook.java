package com.rentalio.commons.datamodel;

import com.rentalio.bookreader.views.link.LinkAudioView;

import java.util.ArrayList;

/** A fixed-layout book as loaded by the reader: its pages and read-aloud kind. */
public class KitabooFixedBook {

    /** How the book reads aloud. */
    public enum ReadAloudType {
        NONE, WORD, LINE, PAGE
    }

    /**
     * The getter returns this list itself, so changes made by callers show here.
     */
    private ArrayList<IPage> allPageColl = new ArrayList<>();

    public ArrayList<IPage> getAllPageColl() {
        return allPageColl;
    }
    private boolean m_IsReadAloudAutoPlay;
    private boolean m_ReadToMe;
    private boolean m_ExternalMarkUpClicked;
    private boolean m_AudioIsPlaying;
    private String m_CurrentPageID;
    private boolean m_AutoScroll;
    private boolean m_LetMeRead;
    public boolean isIsReadAloudAutoPlay() { return m_IsReadAloudAutoPlay; }
    public boolean isReadToMe() { return m_ReadToMe; }
    public boolean isExternalMarkUpClicked() { return m_ExternalMarkUpClicked; }
    private final ArrayList<LinkAudioView> readAloudListeners = new ArrayList<>();
    private ReadAloudType lastReadAloudType = ReadAloudType.NONE;

    public void addReadAloudStateChangedListener(LinkAudioView listener) {
        // Each listener is registered once, so adding the same one twice has no effect.
        if (!readAloudListeners.contains(listener)) readAloudListeners.add(listener);
    }
    public void setAudioIsPlaying(boolean value) { this.m_AudioIsPlaying = value; }
    /** Remembers how the book read aloud last: to me, or word by word when auto-play is on. */
    public void setLastReadAloudType() {
        // Read-to-me wins over auto-play. Both on gives PAGE, auto-play alone gives WORD and
        // neither gives NONE.
        lastReadAloudType = m_ReadToMe ? ReadAloudType.PAGE : (m_IsReadAloudAutoPlay ? ReadAloudType.WORD : ReadAloudType.NONE);
    }
    public String getCurrentPageID() { return m_CurrentPageID; }
    /** Read-aloud audio of the page has ended; listeners hear state 0 (stopped). */
    public void notifyReadAloudPlayingEnd(boolean autoPlayNext) {
        m_AudioIsPlaying = false;
        // Iterating a copy lets a listener register listeners during the callback without a
        // ConcurrentModificationException.
        for (LinkAudioView listener : new ArrayList<>(readAloudListeners)) listener.ReadAloudStateChanged(0);
    }
    public void setAutoScroll(boolean value) { this.m_AutoScroll = value; }
    public boolean isLetMeRead() { return m_LetMeRead; }
    private final java.util.HashMap<Long, ArrayList<com.rentalio.bookshelfdb.datamodel.AudioSyncWordInfo>> syncWords = new java.util.HashMap<>();

    /** Read-aloud word timings of one audio link (empty when the link has none). */
    public ArrayList<com.rentalio.bookshelfdb.datamodel.AudioSyncWordInfo> _getAudioSyncWordInfosByLinkId(long linkId) {
        ArrayList<com.rentalio.bookshelfdb.datamodel.AudioSyncWordInfo> words = syncWords.get(linkId);
        // An unknown id gets a fresh empty list, never null. That list is not put in the map, so
        // adding to it stores nothing.
        return words == null ? new ArrayList<>() : words;
    }
}
