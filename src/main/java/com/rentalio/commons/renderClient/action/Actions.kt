/*
 * Defines plain holder classes nested in Actions, one per reader command or event, such as playing
 * a book, searching, highlighting, navigating pages, changing font and page settings, using the
 * pen, sticky note or text annotation tools, and playing media. They carry only constructor data
 * and have no methods. Secondary constructors fill in defaults for the common call shapes. Most
 * fields are var and can be changed after construction, while ActionPlayBook, AddEqEditorButton
 * and playMedia use val and stay fixed.
 */
package com.rentalio.commons.renderClient.action

import android.graphics.Point
import android.view.View

import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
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

import java.util.ArrayList

class Actions {
    /**
     * Takes either a book object or a path, id and token. The unused side keeps its default: a
     * null book, an empty path or token, and an id of 0. isJumpToBookInNative has no default, so
     * every direct call to the primary constructor must supply it.
     */
    class ActionPlayBook(
        val book: ClientBookInfoInterface? = null,
        val bookPath: String = "",
        val bookId: Long = 0,
        val userToken: String = "",
        val isJumpToBookInNative: Boolean
    ) {
        /**
         * Book-based form: the path and token stay empty and bookId is 0, so a receiver can tell
         * this case apart by book being non-null.
         */
        constructor(book: ClientBookInfoInterface, jumpToBookInNative: Boolean) : this(book, "", 0, "", jumpToBookInNative)
        /**
         * Path-based form: book is null and native jumping is always false here.
         */
        constructor(bookPath: String, bookId: Long, userToken: String) : this(null, bookPath, bookId, userToken, false)
        /**
         * Same as the path form above but with an empty userToken, for callers without a token.
         */
        constructor(bookPath: String, bookId: Long) : this(null, bookPath, bookId, "", false)
    }

    /**
     * searchItemVO defaults to null, but the three flags after it have no defaults, so a
     * positional call must still pass all five values; only named arguments can skip it.
     */
    class ActionSearch(var searchText: String, var searchItemVO: SearchItemVO? = null, var isFromElasticSearch: Boolean, var isPrevButtonClicked:Boolean,var isIndexHighlightRequired:Boolean)
    class ElasticSearchActive(var value :Boolean)
    class HighLightSerchText()
    class ActionSequentialSearch()
    class ActionFontSettings()
    class ActionReaderMode( var mode : String)
    class ActionReaderFontSize(var size : Int)
    class ActionToggleTextSelection(var status: Boolean)
    class ActionSetHighlightActionView(var highlightActionView:HighlightActionView)
    class ActionSetBookmarkView(var bookmarkview:View,var folioid:String)
    class ActionSetPageScrollSeekbarView(var pageScrollSeekbar:View,var iSliderChangeListner:ISliderChangeListner)
    class ActionAddTextAnnotationDeleteView(var textView: CustomFloatingActionButton,var folioid:String)
    /**
     * Carries either colors for a new highlight or an existing HighlightVO; the two secondary
     * constructors cover each case.
     */
    class ActionHighlightText(var textColor:String, var backgroundColor:String,var highlightVo: HighlightVO? = null){
        /**
         * Color-only form: the text color is fixed to "#000000" and highlightVo is null. For
         * example, ActionHighlightText("#FFFF00") yields textColor "#000000" and backgroundColor
         * "#FFFF00".
         */
        constructor(backgroundColor:String) : this("#000000",backgroundColor, null)
        /**
         * Existing-highlight form: the background color is left as an empty string and the colors
         * are taken as coming from highlightVo.
         */
        constructor(highlightVo: HighlightVO) : this("#000000","", highlightVo)
    }
    class ActionSearchHighlightColor(var textColor:String, var backgroundColor:String){
        /**
         * Same defaulting as ActionHighlightText: only the background is given and the text color
         * becomes "#000000".
         */
        constructor(backgroundColor:String) : this("#000000",backgroundColor)
    }
    class ActionDeleteHighlight(var highlightObj:HighlightVO)
    class ActionClearAllHighlights()
    class ActionClearSearchHighlights()
    class ActionSetReaderBackgroundColor(var backgroundColor : String)
    class ActionSetReaderFontColor(var fontColor : String)
    class ActionFontFamily(var font : FONT)
    class ActionTextAlignment(var alignment : TEXT_ALIGNMENT)
    class ActionHideLoader()
    class ActionHideDefaultActionButtons()
    class ActionResetFontSettings()
    class ActionChangeFontStyle(var style : FONT_STYLE)
    class ActionSetReaderLoaderColor(var loaderColor : Int)
    class ActionSaveNote(var highlightObj:HighlightVO)
    class ActionSetBookmarkData(var bookmarkdata: ArrayList<BookMarkVO>)
    class ActionSetNewBookmarkData(var bookmarkdata: ArrayList<BookMarkVO>)
    /**
     * pageindex is a Boolean flag rather than an index, and it travels alongside the numeric
     * pageid.
     */
    class ActionNavigatePage(var pageid: Int,var baseUrl:String,var anchor:String,var ismobile:Boolean,var pageindex:Boolean)
    class ActionMydataNavigatePage(var highlightObj: HighlightVO)
    class ActionTOBNavigatePage(var tobtObj:BookMarkVO)
    class ActionLoadLastVisitPage(var folioId:String)
    /**
     * Groups the search text with a temporary background color, the color for the current match
     * and that match's position.
     */
    class ActionLoadTempElasticSearchWord(var searchText: String,var tmpBackgroundColor:String,var searchHighlightedColor:String,var searchHighlightPosition : Int)
    class ActionDragView(var view: View)
    class ActionDragAnnotationView(var view: View)
    class ActionLoadAsset(var type : AssetType,var folioId:String)
    class ActionLoadAssetForReview(var type : AssetTypeForReview,var folioId:String)
    class OnEqEditorButtonClicked()
    /**
     * The point is set at construction, while highlightobj starts as null and can only be attached
     * afterwards by assignment.
     */
    class ActionStickynoteTouchpointValid(var point:Point){
        var highlightobj : HighlightVO?=null
    }
    class PenMarkerActivate()
    class DeActivatePenMarker()
    class onPenColorSelected(var selectedPenColor:String)
    class PenSizeChanged(var selectedPenSize:Int)
    class CloseHighLight()
    class onNextClickElasticSearch()
    class onPreviousClickElasticSearch()
    class HightLightAtPosition(var position : Int)
    class onClearAllElasticSearchData()
    class PageSwipe(var on: Boolean)
    class StickyNoteActivate(var on: Boolean)
    class StickyNoteCancelClick()
    class TextAnnotationActivate(var on: Boolean)
    class SetProtractorActivate(var value: Boolean)
    class OpenProtractor()
    class HighlightActivate(var on: Boolean)
    class HandleSettingPanelSeekBarSize(var fontSize: Int)
    class SettingPanelScrollSwitchActivate(var on: Boolean)
    class SettingPanelSepiaModeActivate(var on: Boolean, var backgroundColor: String)
    class SettingTextAlignClicked(var alignValue: String)
    class SettingPanelNightSwitchActivate(var on: Boolean, var backgroundColor: String)
    class PageModeType(var pageMode: String)
    class ActionSaveTextAnnotation(var annotationVO: ScalableEditText)
    class ActionRemoveTextAnnotation(var annotationView: ScalableEditText,var isFromDoneButton:Boolean)
    class SetFontFamily(var fontName : String)
    class setCurrentItem(var currentItem:Int)
    class getCurrentPageAudioSyncList(var mFolioId:String)
    class getCurrentPageAudioSyncListReadAloud(var mFolioId:String)
    class autoPageChange(var currentItem:Int)
    class AddEqEditorButton(val button: IconButton)
    class setPageMode(var currentItem:Int)
    class setZoomLevel(var zoomType:Int,var zoomLevel:Int)
    class onFontFamilyButtonPressed(var mode: String)
    class onMarginClicked(var margin: String)
    class onLineSpacingButtonPressed(var space: String)
    class onChapterChange()
    class updatePlayPause(var playPause:Boolean)
    class onReadingTimeLeftRecived(var mTimeLeftShowing:String)
    class onPageCountVisibiltyAction(var isVisible:Boolean)
    class OnFurthestPageClickedAction(var currentCFID:Int)
    /**
     * All fields are val, so a playMedia instance cannot change after it is built; chapters may be
     * null.
     */
    class playMedia(val audioUrl : String, val isOnline: Boolean, val imageThumbnail:String, val bookId: Long, val isAudio : Boolean, val chapters: HDAudioBookModel?)
}
