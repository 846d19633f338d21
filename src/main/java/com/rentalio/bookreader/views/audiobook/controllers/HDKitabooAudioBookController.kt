/*
 * Acts as the entry point that the host screen and the player wire together. addCallBack registers
 * the screen-level callback for orientation, screen mode, back, sleep timer and zoom actions, and
 * addPlayerCallBack registers the player that receives transport commands. initializeAudios and
 * initializeVideos record the media type and, for a non-null model, push chapter data and the
 * theme into HDAudioTOCController. Book, user, token and version values are plain public state set
 * by their setters.
 */
package com.rentalio.bookreader.views.audiobook.controllers

import com.rentalio.bookreader.views.audiobook.model.AudioSleepTimerModel
import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
import com.rentalio.bookreader.views.audiobook.model.HDVideoBookModel
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.customui.datamodel.BookMarkVO

object HDKitabooAudioBookController {

    /**
     * Every screen-level action below reads this, so calling one before addCallBack throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hdKitabooAudioBookCallBack: IHDKitabooAudioControllerCallBack

    /**
     * Receives rewind, forward, play or pause, chapter skips and seeks, and must be set through
     * addPlayerCallBack before any of those calls.
     */
    lateinit var hdAudioBookPlayer: HDAudioBookPlayer

    /**
     * These stay at 0 and empty until their setters run, and nothing here checks that they were
     * set.
     */
    var bookID: Long = 0
    var userId: Long = 0
    var userToken: String = ""
    var bookVersions: String = ""
    var isAudio = false

    fun setBookId(bookID: Long) {
        this.bookID = bookID
    }

    fun setUser(userId: Long) {
        this.userId = userId
    }

    fun setToken(tokenValue: String) {
        this.userToken = tokenValue
    }

    fun setBookVersion(bookVersion: String) {
        this.bookVersions = bookVersion
    }

    fun addCallBack(callbacks: IHDKitabooAudioControllerCallBack) {
        this.hdKitabooAudioBookCallBack = callbacks
    }

    fun addPlayerCallBack(callback: HDAudioBookPlayer) {
        this.hdAudioBookPlayer = callback
    }

    private fun initializeHDAudioTOCController(
        audioBookModel: HDAudioBookModel,
        audioVideoBookTheme: AudioVideoBookThemeVo, isAudio: Boolean
    ) {
        // The theme is written to the same shared fields as in the video path, so whichever
        // initializer runs last decides the side-panel and popup themes.
        HDAudioTOCController.setAudioChapterData(audioBookModel)
        HDAudioTOCController.setTheme(audioVideoBookTheme)
    }

    private fun initializeHDNarrationSpeedController() {

    }

    private fun initializeHDVideoTOCController(
        videoBookModel: HDVideoBookModel,
        audioVideoBookTheme: AudioVideoBookThemeVo, isAudio: Boolean
    ) {
        HDAudioTOCController.setVideoChapterData(videoBookModel)
        HDAudioTOCController.setTheme(audioVideoBookTheme)
    }

    fun initAllBookMarks(bookMarkVOs:ArrayList<BookMarkVO>){
        HDAudioTOCController.setBookMarkData(bookMarkVOs)

    }

    fun setSensor() {
        hdKitabooAudioBookCallBack.setOrientationSensor()
    }

    fun setPortMode() {
        hdKitabooAudioBookCallBack.setOrientationToPort()
    }

    fun setLandScapeMode() {
        hdKitabooAudioBookCallBack.setOrientationToLand()
    }

    fun setLandReqMode() {
        hdKitabooAudioBookCallBack.setOrientationToLandReq()
    }

    fun setLandHalfMode() {
        hdKitabooAudioBookCallBack.setOrientationLandHalf()
    }

    fun setFullScreen() {
        hdKitabooAudioBookCallBack.setFullScreenMode()
    }

    fun setDefaultScreen() {
        hdKitabooAudioBookCallBack.setDefaultSCreenMode()
    }

    fun backButtonPressed() {
        hdKitabooAudioBookCallBack.didTapOnBackButton()
    }





    fun initializeAudios(
        model: HDAudioBookModel?, isAudio: Boolean,
        audioVideoBookTheme: AudioVideoBookThemeVo
    ) {
        this.isAudio = isAudio
        // With a null model only the audio flag changes, and the table-of-contents state keeps its
        // previous values.
        model?.let { initializeHDAudioTOCController(it, audioVideoBookTheme, isAudio) }
    }

    fun initializeVideos(
        model: HDVideoBookModel?, isAudio: Boolean,
        audioVideoBookTheme: AudioVideoBookThemeVo
    ) {
        this.isAudio = isAudio
        model?.let { initializeHDVideoTOCController(it, audioVideoBookTheme, isAudio) }
    }

    fun rewind() {
        hdAudioBookPlayer.rewindAudio()
    }

    fun forward() {
        hdAudioBookPlayer.forwardAudio()
    }

    fun playAndPause() {
        hdAudioBookPlayer.playOrPause()
    }

    fun playNextChapter() {
        hdAudioBookPlayer.playNext()
    }

    fun playPreviousChapter() {
        hdAudioBookPlayer.playPrevious()
    }

    fun audioSeekBarDragged(progress: Int, isUserInteractionTrue: Boolean) {
        // Passes both values through unchanged, with no range check here.
        hdAudioBookPlayer.seekBarDragged(progress, isUserInteractionTrue)
    }

    fun onSleepTimerClicked(sleepTimerSetListener: OnSleepTimerSetListener){
        hdKitabooAudioBookCallBack.onSleepTimerClicked(sleepTimerSetListener)
    }

    fun setZoomInOutStatus(isZoomInDisable: Boolean){
        hdKitabooAudioBookCallBack.clickOnZoomInOut(isZoomInDisable)
    }

    /**
     * Implemented by the caller of onSleepTimerClicked; onSleepTimerSet has an empty default body,
     * so only isTimeSet and onSleepTimeSetError must be overridden.
     */
    interface OnSleepTimerSetListener {
        fun isTimeSet(timeSet: Boolean)
        fun onSleepTimeSetError()
        fun onSleepTimerSet(sleepTimeModel: AudioSleepTimerModel) {}

    }

}
