/*
 * Events a table-of-contents view sends to its host: switching to the chapter or transcript list,
 * toggling playback of an audio or video entry at a list position, and opening or deleting a
 * bookmark.
 */
package com.rentalio.bookreader.views.audiobook.controllers;

import com.rentalio.bookreader.views.audiobook.model.Content;
import com.rentalio.bookreader.views.audiobook.model.TocItem;
import com.rentalio.customui.datamodel.BookMarkVO;

public interface IHDAudioTOCControllerCallBacks {
   public void tapOnChapter();
   public void tapOnTranscript();
   public void tapOnPlayPause(TocItem tocItem, int position, boolean state );
    public void tapOnVideoPlayPauseToC(Content content, int position, boolean state);

    void tapOnBookMark(BookMarkVO bookMarkVO);

    void tapOnBookMarkDelete(BookMarkVO bookMarkVO);
}
