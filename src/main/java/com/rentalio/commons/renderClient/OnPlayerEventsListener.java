package com.rentalio.commons.renderClient;

import android.graphics.Rect;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.datamodel.IPage;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.datamodel.PentoolVO;

import java.util.ArrayList;

/**
 * The renderer reports page, selection, bookmark and furthest-page events to the host app through
 * this interface. Adding a method here forces every implementer to change.
 */
public interface OnPlayerEventsListener {
    /**
     * Delivers a list of CFI strings together with an id.
     */
    void onCfidReceived(ArrayList<String> list, String id);

    void onStickynoteLongpress(View view);

    /**
     * This is a boxed Boolean, so a null can arrive and must be checked before unboxing.
     */
    void onImageTablePopupEvent(Boolean isShown);

    /**
     * x and y are the touch coordinates at which the sticky-note overlay closes.
     */
    void closeStickyNoteOverLay(float x, float y);

    /**
     * percent is the vertical scroll position expressed as a percentage.
     */
    void updateVerticalScrollPercentage(int percent);

    /**
     * This method notifies the code which is using this library ,
     * that page loading has started .
     */
    void onPageLoadingStart(IPage page);

    /**
     * This method notifies the code which is using this library ,
     * that page loading has completed .
     */
    void onPageLoadingCompleted(IPage page);

    /**
     * This method notifies the code which is using this library ,
     * that Book has been loaded successfully .
     */
    void onBookLoaded(IBook book);

    /**
     * This method notifies the code which is using this library ,
     * that Book loading has failed .
     */
    void onBookLoadingFailed(Exception e);

    /**
     * This method notifies the code which is using this library ,
     * that page loading has failed .
     */
    void onPageLoadingFailed(Exception e);

    /**
     * This method notifies the code which is using this library ,
     * that a tap
     * event has been triggered on Book.
     */
    void onTapofBookRenderer();

    /**
     * This method notifies the code which is using this library ,
     * that page has been scrolled.
     */
    void onPageScrolling();

    /**
     * This method notifies the code which is using this library ,
     * that page has been changed.
     */
    void onPageChanged(int currentPageIndex, IPage[] pages);

    /**
     * This method notifies the code which is using this library ,
     * that audio sync text is clicked
     */
    void onAudioSyncTap(String cfi);

    /**
     * This method notifies the code which is using this library ,
     * that pen markup is created and drawing is completed.
     */
    void onPenDrawCompleted(PentoolVO pentool);

    /**
     * This method notifies the code which is using this library ,
     * that undo of pen markup is completed.
     */
    void onPenUndoCompleted(PentoolVO pentool);

    /**
     * This method notifies the code which is using this library ,
     * that pen markup is selected for deletion.
     */
    void onPenSelectedForDeletion(PentoolVO pentool);

    /**
     * This method notifies the code which is using this library ,
     * that highlight is created and drawing is completed.
     */
    void onHighlightDrawComplete(HighlightVO highlight);

    /**
     * This method notifies the code which is using this library ,
     * that highlight is tapped.
     */
    void onHighlightTaped(HighlightVO highlight);

    /**
     * This method notifies the code which is using this library ,
     * that text is selected for highlight or dictionary.
     */
    void onPageTextSelected(Rect textRect, String selectedText);

    /**
     * This method notifies the code which is using this library ,
     * that Book renderers attach to its view.
     */
    void onReaderAttached();

    void onPageScrollVirtualPageCount(int start, int end, int currentPos, int total);

    /**
     * This method notifies the code which is using this library ,
     * that Bookmark is saved on the page on which user is currently.
     */
    void onBookmarkSave(BookMarkVO bookMarkVO);

    /**
     * This method provides the tapped location when bookmark displayed on view
     */
    void onBookmarkTap(View imageView);

    /**
     * This method provides the value of last visited page for bookmark
     */
    void saveLastVisitedPage(IPage iPage);

    /**
     * This method provides the value of scroll percentage for bookmark
     */
    void onPageScrollPercentage(int currentScrollPercentage);

    /**
     * This method provides the value of scroll percentage for furthest page
     */
    void saveFurthestPdfPage(int maxScrollPositionPercentage);

    /**
     * This method will save furthest cfi in db
     */
    void updateReflowableFurthestPage(String currentChapterId, String currentMaxCfi,
                                      boolean isNeedToUpdateChapterId);

    /**
     * This method used for reflowable book to get max cfi from web view
     */
    void getFirstCFIOnCurrentPage(String cfi);

    /**
     * This method used for reflowable book to get all max cfis from web view per chapter
     */
    void isAllCFIFetch(boolean isSuccess);

    /**
     * This method used for fixed_layout book to get max position from web view
     */
    void saveFixedEpubFurthestPage(IPage[] iPages);

    /**
     * This method provides the value of Furthest page for bookmark
     */
    void saveFurthestPage(IPage[] iPages);

    /**
     * This method is to close the Dictionary view when page changed.
     */
    void closeDictionaryView();

    /**
     * This method is to get the current parent position of dictionary search result.
     */
    void updateCurrentPositionOfPageSearchData(int currentPos);

    /**
     * This method provides the value of Furthest page for bookmark
     */
    void getLastFurthestPageIndex(int lastFurthestPageIndex);

    /**
     * Hands the live setting-panel widgets to the listener so it can attach its own handling for
     * scroll navigation, night mode and font size.
     */
    void settingPanelComponentHandling(SwitchCompat scrollNavigationSwitch, SwitchCompat nightModeSwitch, SeekBar fontSeekBar);

    /**
     * This method provides that if the user is allowed to change the public note
     */
    void onNoteClick(HighlightVO noteVo);
}
