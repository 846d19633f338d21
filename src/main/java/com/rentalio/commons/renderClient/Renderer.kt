/*
 * Declares the operations that the reader screens call on a book rendering component. The
 * interface covers setup for a book path and zoom, opening content through several playBook
 * overloads, page navigation, and text and page appearance. It also covers highlights, bookmarks,
 * notes, text annotations, pen and protractor tools, plain and elastic search, and audio sync
 * lists. Only signatures are given, so behaviour and any required call order come from each
 * implementation. Several names are overloaded with different parameter sets, so callers pick a
 * variant by its argument types.
 */
package com.rentalio.commons.renderClient

import android.content.Context
import android.graphics.Point
import android.view.View
import com.rentalio.commons.renderClient.action.FONT
import com.rentalio.commons.renderClient.action.FONT_STYLE
import com.rentalio.commons.renderClient.action.TEXT_ALIGNMENT
import com.rentalio.commons.renderClient.bus.AssetType
import com.rentalio.commons.renderClient.bus.AssetTypeForReview
import com.rentalio.commons.sdkDatamodel.ClientBookInfoInterface
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.customui.datamodel.HighlightVO
import com.rentalio.customui.datamodel.SearchItemVO
import com.rentalio.customui.iconify.IconButton
import com.rentalio.customui.interfaces.ISliderChangeListner
import com.rentalio.customui.popup.HighlightActionView
import com.rentalio.customui.textAnnotation.CustomFloatingActionButton
import com.rentalio.customui.views.ScalableEditText
import io.reactivex.Observable
import java.util.ArrayList

interface Renderer {
    /**
     * Takes the book location as a path string and a starting zoom factor, together with the
     * Android context the renderer needs.
     */
    fun create(context: Context, bookPath: String, zoom: Float)
    fun changeReaderMode(mode: String)
    fun setEpubPagecountVisibility(isVisible: Boolean)

    /*
	 * Goes to the given page position depending on the current mode
	 * */
    fun setCurrentItem(input: Int)

    fun openDefaultFontSettingsPopup()
    fun closeHighLight()

    fun changeReaderFontSize(size: Int)
    fun setReaderBackgroundColor(bgColor: String)
    fun setReaderFontColor(fontColor: String)
    fun setReaderTextAlignment(alignment: TEXT_ALIGNMENT)
    fun setReaderFontFamily(font: FONT)
    fun resetFontSettings()
    fun onSettingPanelNightSwitchClicked(isChecked: Boolean, offMode: String)
    fun onSettingPanelSepiaModeClicked(isChecked: Boolean, sepiaMode: String)
    fun onSettingPanelSeekBarClicked(leftValue: Int)
    fun onSettingPanelScrollSwitchClicked(isChecked: Boolean)
    fun setPageMargin(margin: String?)
    fun setPageLineSpacing(spacing: String?)
    fun setPageTextAlignment(alignment: String?)
    fun setPageFontFamily(fontFamily: String?)
    fun setFontFamily(type: String?)
    fun onDualPageModeClicked(dualPageMode: String)
    fun pageMode(i: Int)
    fun onFurthestPageClicked(file: Int)
    fun pageSwipeOff()
    fun pageSwipeOn()
    fun onEqButtonClicked()
    /**
     * Overloaded by setSearchHighlightColor(primaryColor) further down, which takes only one color
     * string.
     */
    fun setSearchHighlightColor(color: String, currentHighlightColor: String)
    fun setEqEditorButton(button: IconButton?)
    fun loadAsset(type: AssetType, parameter: String)
    fun loadAssetForReview(type: AssetTypeForReview, parameter: String)

    /**
     * Four playBook overloads exist: by id and page count, by client book info, by id and page
     * count with a cfi string, and by book info with a boolean flag.
     */
    fun playBook(bookId: String, pageCount: Long)

    fun playBook(book: ClientBookInfoInterface)

    fun playBook(bookId: String, pageCount: Long, cfi: String)
    fun playBook(bookInfoInterface: ClientBookInfoInterface, isComing: Boolean)
    fun drawTextAnnotation(scalableEditText: ScalableEditText)
    fun deleteHighlight(highlight: HighlightVO)
    fun removeAnnotationView(selectedAnnotation: ScalableEditText, shouldDeleteAnnotation: Boolean)
    fun getCurrentPageAudioSyncList(currentPageId:String)
    fun getCurrentPageAudioSyncListReadAloud(currentPageId:String)
    fun highlightAtPosition(position:Int)
    fun drawSequesntialSearchHighlight()
    fun isPenMarkerActive(isActive: Boolean)
    fun isHighlightActive(isActive: Boolean)
    fun isTextAnnotationActive(isActive: Boolean)
    fun hightlightItemClicked(isHighlightBtnClicked: Boolean)
    fun disableTextSelectionPopup()
    fun enableTextSelectionPopup()
    fun clearSearchHighlight()
    fun highlightSearchText()
   /**
    * Results come back as an RxJava Observable, so nothing is delivered until a caller subscribes,
    * and a list of SearchItemVO is emitted per result.
    */
   fun searchText(query:String): Observable<List<SearchItemVO>>
    fun setReadingTimeLeft(readingTimeLeft: String)
    fun addTextAnnotationDeleteButton(floatingActionButton: CustomFloatingActionButton, selectedColor: String)
    fun drawNote(highlight: HighlightVO)
    fun highlightText(highlight: HighlightVO)
    /**
     * One of three highlightText variants: by HighlightVO, by color string alone, or by highlight
     * data plus color.
     */
    fun highlightText(parseColor: String)
    fun setDefaultLoaderColor(color: Int)
    /**
     * The slider listener is nullable, so an implementation has to handle being given no listener.
     */
    fun setPageScrollSeekbarView(pageScrollSeekbarView: View, iSliderChangeListner: ISliderChangeListner?)

    fun mydataNavigatePage(highlight: HighlightVO)
    fun tobNavigatePage(bookMark: BookMarkVO)
    fun setPenSize(penSize: Int)
    fun setPenColor(penColor: String)
    /**
     * Carries both a page number and chapter and TOC ids, and the two flags say whether the jump
     * comes from search and in which direction.
     */
    fun navigatePage(pageNumber: Int, chapterId: String, lastVisitedTOCId: String, isFromSearch: Boolean, isSearchForward: Boolean)
    fun onNextClickElasticSearch()
    fun onPreviousClickElasticSearch()
    fun clearAllElasticSearchData()
    fun autoPageChange(AutopplayState: Int)
    fun setBookmarkView(textView: View, s: String)
    fun isPenActive(): Boolean

    /**
     * Declared non-null, so an implementation has to return a HighlightVO even when the point hits
     * no highlight.
     */
    fun isPointValid(touchPoint: Point): HighlightVO
    fun clearAllHighlights()
    fun setFontStyle(fontstyle: FONT_STYLE)

    /**
     * Both bookmark setters take java.util.ArrayList rather than List, so callers must hand over
     * that concrete mutable type.
     */
    fun setNewBookmarkData(onSavedBookmarks: ArrayList<BookMarkVO>)
    fun setBookmarkData(onSavedBookmarks: ArrayList<BookMarkVO>)

    fun setOnTouchlistener(sampleListener: View.OnTouchListener)
    fun startDragView(textAnnotationView: View)
    fun startDragAnnotation(textAnnotationView: View)
    fun isAnnotationActive(): Boolean
    /**
     * Unlike isPointValid, the result is nullable, so callers must handle a null annotation.
     */
    fun isTouchPointValid(lastTouchPoint: Point): ScalableEditText?
    fun zoomLevel(i: Int, i1: Int)
    fun openProtractor()

    fun isStickyNoteActive(isActive: Boolean)

    fun setHighlightActionView(highlightActionView: HighlightActionView)
    fun highlightText(highlightData: String, parseColor: String)

    fun isProtractorActive(isActive: Boolean)

    fun setSearchHighlightColor(primaryColor:String)
    fun onStickyNoteCancelClick()
    fun isElasticSearchActive(isElasticSearchActive: Boolean)
    /**
     * selectedSearchItem defaults to null in the interface, so callers may omit it; Kotlin does
     * not let overriding implementations declare their own default.
     */
    fun highlightSearchText(query: String, selectedSearchItem: SearchItemVO? = null, matchCase: Boolean, wholeWord: Boolean, isForwardSearch: Boolean)
    fun hideDefaultActionButtons()
    fun hideDefaultLoader()

    /**
     * The primary color is passed as a string while the secondary color is an Int, so callers must
     * supply each in its own form.
     */
    fun highlightTempElasticSearch(query: String, taskId: String, primaryColor: String, secondarycolor: Int)
    fun loadLastVisitedPage(lastVisitedPage:String)
}
