/*
 * Holds the shared state for the audio and video table-of-contents screens. Chapter models,
 * bookmarks, the typeface and the side-panel and popup themes are stored through setters and read
 * back through getters, while tap actions are forwarded to one registered callback. Every field is
 * lateinit, so each getter throws UninitializedPropertyAccessException until its setter has run,
 * and each forwarding method needs addCallBack first. The state lives in the singleton, so a later
 * setter call replaces what earlier screens read.
 */
package com.rentalio.bookreader.views.audiobook.controllers

import android.graphics.Typeface
import com.rentalio.bookreader.views.audiobook.model.ChaptersModel
import com.rentalio.bookreader.views.audiobook.model.Content
import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
import com.rentalio.bookreader.views.audiobook.model.HDVideoBookModel
import com.rentalio.bookreader.views.audiobook.model.TocItem
import com.rentalio.bookreader.views.audiobook.theme.AllPopups
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.bookreader.views.audiobook.theme.Sidepanel
import com.rentalio.customui.datamodel.BookMarkVO

/**
 * Responsible for controller player and manage table of contents.
 */
object HDAudioTOCController {

    private lateinit var audioMediaToc: HDAudioBookModel
    private lateinit var videoMediaToc: HDVideoBookModel
    private lateinit var audioTOCCallBack: IHDAudioTOCControllerCallBacks
    private lateinit var audioToCSidePanel: Sidepanel
    private lateinit var allPopups:AllPopups
    private lateinit var bookMarkList:ArrayList<BookMarkVO>
    private lateinit var chapterBookMarksList:ArrayList<ChaptersModel>

    private lateinit var typeface: Typeface

    /**
     * Returns the video table of contents.
     */
    fun getVideoChapterData(): ArrayList<Content> {
        // Throws NullPointerException when the video model has no content list.
        return videoMediaToc.content!!
    }

    fun getTypeface(): Typeface = typeface
    fun getTheme(): Sidepanel {
        return audioToCSidePanel
    }
    fun getAllPopUpTheme(): AllPopups {
        return allPopups
    }

    fun getBookMArkData(): ArrayList<BookMarkVO> {

        // Sorts the stored list in place by folioID, so the list handed to setBookMarkData is
        // reordered too; lists of zero or one item are returned unchanged.
        if(bookMarkList.size > 1) bookMarkList.sortWith(compareBy<BookMarkVO> { it.folioID })
        return bookMarkList
    }

    fun addTypeface(pTypeface: Typeface) {
        typeface = pTypeface
    }



    /**
     * @see IHDAudioTOCControllerCallBacks.tapOnPlayPause
     */
    fun playPause(content: TocItem, pChapterID: Int, isSelected:Boolean) {
        audioTOCCallBack.tapOnPlayPause(content, pChapterID,isSelected)
    }

    fun getAudioChapterData():List<TocItem> {
        // Throws NullPointerException when the audio model has no toc list.
        return audioMediaToc.toc!!
    }

    fun playPauseVideoFromToC(content: Content,position:Int,isSelected:Boolean) {
        audioTOCCallBack.tapOnVideoPlayPauseToC(content,position,isSelected)
    }

    fun playBookMark(chapter: BookMarkVO) {
        audioTOCCallBack.tapOnBookMark(chapter)
    }

    fun deleteBookMark(chapter: BookMarkVO) {
        audioTOCCallBack.tapOnBookMarkDelete(chapter)
    }

    fun setAudioChapterData(audioMediaToc: HDAudioBookModel?){
        // The parameter is nullable, but a null value throws here and leaves any earlier model in
        // place.
        this.audioMediaToc = audioMediaToc!!
    }

    fun setBookMarkData(bookMarkVOs: ArrayList<BookMarkVO>) {
        // Keeps the caller's list itself, not a copy, so later changes made by either side are
        // shared.
        this.bookMarkList = bookMarkVOs
    }

    fun setTranscriptData(){

    }

    fun setVideoChapterData(hdVideoBookModel: HDVideoBookModel){
        videoMediaToc = hdVideoBookModel
    }

    fun getBookId(){

    }

    /**
     * @see IHDAudioTOCControllerCallBacks.tapOnChapter
     */
    fun tapOnChapter(){
        audioTOCCallBack.tapOnChapter()
    }

    /**
     * @see IHDAudioTOCControllerCallBacks
     */
    fun addCallBack(ihc: IHDAudioTOCControllerCallBacks){
        audioTOCCallBack = ihc
    }

    fun setTheme(audioVideoBookTheme: AudioVideoBookThemeVo) {
        // Both themes come from the same player section, and a later call replaces both.
        val sidePanelTheme =
                audioVideoBookTheme.audioVideoBookPlayer.sidepanel
        audioToCSidePanel = sidePanelTheme
        val allPopUpTheme =
                audioVideoBookTheme.audioVideoBookPlayer.allPopups
        allPopups = allPopUpTheme

    }


}
