/*
 * Single callback asking the implementer to close its YouTube player.
 */
package com.rentalio.commons.listener;

public interface YoutubeChangeListener {

    /**
     * isVisible= false
     */
    void closeYoutubePlayer();

}
