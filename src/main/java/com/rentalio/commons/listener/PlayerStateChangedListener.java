package com.rentalio.commons.listener;

import com.rentalio.bookshelfdb.datamodel.LinkVO;

/**
 * Callbacks through which the player asks the page to rebuild markups, audio-sync highlights and
 * review items. Method names keep their capitalisation as declared, so implementers must match it
 * exactly.
 */
public interface PlayerStateChangedListener {

    /**
     * Add the markup views to be shown on the page.
     */
    void AddViews();

    /**
     * Refresh the markup views shown on page.
     * It removes old and loads new markups
     */
    void AudioPageRefresh(boolean isVisible);
    /**
     * Remove the markup views shown on the page
     */
    void RemoveMarkupsFromPage();

    /**
     * This method is used to add highlight on text when audio triggers an action.
     */
    void playerAudioSyncAdd(LinkVO syncInfo);

    /**
     * This method is used to refresh highlight on text when audio triggers an event.
     */
    void playerAudioSyncRefresh(String actionName, boolean isShow);

    /**
     * This method is used to refresh the page.
     */
    void playerPageRefresh();

    /**
     * This method is used to refresh highlights on text and images.
     */
    void playerHighlightRefresh();

    /**
     * This method is called to notify the player state has changed
     */
    void playerStateChanged();
/**
 * This method is called to Refresh Annotations, Highlights, Bookmarks and StickyNotes,
 */
void refreshReviewPage();
}
