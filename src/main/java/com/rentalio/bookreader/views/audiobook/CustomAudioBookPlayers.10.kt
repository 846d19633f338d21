package com.rentalio.bookreader.views.audiobook

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.model.Content
import com.rentalio.bookreader.views.audiobook.model.TocItem
import com.rentalio.bookreader.views.audiobook.services.AudioBookService
import com.rentalio.bookreader.views.audiobook.views.AudioBookSeekBar
import com.rentalio.commons.Constants.PlayerUIConstants
import com.rentalio.commons.renderClient.action.Actions
import com.rentalio.commons.renderClient.bus.RxBus
import com.rentalio.commons.utils.DialogUtils
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.R
import com.rentalio.epubreader.database.DatabaseManager
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer
import filepath.FilePathHelper
import java.io.File

class CustomAudioBookPlayers(context: Context, private val bookId: Long, private val isAudio: Boolean) :
    RelativeLayout(context), View.OnClickListener, Player.EventListener, HDKitabooAudioBookController.OnSleepTimerSetListener {

    private lateinit var audioSeekBar: AudioBookSeekBar

    private var simpleExoPlayer: SimpleExoPlayer? = null

    private var mAudioManager: AudioManager? = null

    private var rxBus: RxBus? = null

    private var playingChapterPosition: Int = 0

    private var mAudioBookService: AudioBookService? = null

    private var intent: Intent? = null

    private lateinit var seekbar: SeekBar

    private var isPlaying: Boolean = false

    private lateinit var mAudioUrl: String

    private lateinit var bookMarkVOs:java.util.ArrayList<BookMarkVO>

    private var sleepTimerSetListener : HDKitabooAudioBookController.OnSleepTimerSetListener? = null

    lateinit var applyTimerButton: Button

    private var isManualPause: Boolean? = null

    override fun onClick(view: View) {
        when (view.id) {

            R.id.volume_button -> {
                seekbar = findViewById(R.id.seekbar)
                if (findViewById<TextView>(R.id.volume_button).text == PlayerUIConstants.SOUND_ON) {
                    setSoundOff()
                    seekbar.visibility = View.GONE
                    findViewById<TextView>(R.id.volume_button).text = PlayerUIConstants.SOUND_OFF
                } else {
                    setSoundOn()
                    seekbar.visibility = View.VISIBLE
                    setSeekbarchangelistenr()
                    seekbar.max = mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    seekbar.progress = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    findViewById<TextView>(R.id.volume_button).text = PlayerUIConstants.SOUND_ON
                }
            }

            R.id.audioPlayPauseButtonTextView, R.id.videoPlayPauseTextView -> {
                // Only a video pause made while playing is flagged as manual; audio never sets
                // this flag.
                if(!isAudio && isPlaying)
                    isManualPause = true
                HDKitabooAudioBookController.playAndPause()
            }

            R.id.audioForwardTextViewView, R.id.videoForwardTextView -> {
                HDKitabooAudioBookController.forward()
            }

            R.id.audioRewindTextView, R.id.rewindVideoTextView -> {
                HDKitabooAudioBookController.rewind()
            }

            R.id.audioSpeedTextView, R.id.videoSpeedTextView -> {
                navigateToSpeedUpPopUp()
            }

            R.id.audioBookMarkTextViewView, R.id.videoBookMarkImageView -> {
                val currentTime = simpleExoPlayer!!.currentPosition
                val title = stringForTime(simpleExoPlayer!!.currentPosition.toInt())
                navigateToBookMarkPopUp(title, simpleExoPlayer!!.currentPosition.toInt())
                Log.e("tickToAdd", "" + currentTime)
                // Position zero (nothing played yet) skips the duplicate check, but the bookmark
                // popup has already been opened above.
                if (currentTime != 0L) {
                    // A bookmark within one second of the current position counts as already present
                    var isPresent = false
                    for (j in bookMarkVOs.indices) {
                        if (currentTime.toInt() / 1000 == bookMarkVOs[j].getCurrentTime()) {
                            isPresent = true
                            break
                        } else if (currentTime.toInt() / 1000 == bookMarkVOs[j].getCurrentTime() - 1) {
                            isPresent = true
                            break
                        } else if (currentTime.toInt() / 1000 == bookMarkVOs[j].getCurrentTime() + 1) {
                            isPresent = true
                            break
                        }
                    }
                    if (isPresent)
                        Toast.makeText(context, context.getString(R.string.audio_book_bookmark_already_exist), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.nextAudioTextView, R.id.nextVideoTextView -> {
                HDKitabooAudioBookController.playNextChapter()
            }

            R.id.previousAudioTextView, R.id.previousVideoTextView -> {
                HDKitabooAudioBookController.playPreviousChapter()
            }

            R.id.fullscreen ->{
                setFullScreenforVideo()
            }

            R.id.tvSleepTimer -> {
                HDKitabooAudioBookController.onSleepTimerClicked(this)
            }
        }
    }

    fun onDestroyCalled(isFinishing: Boolean) {
        if (!isFinishing) {
            // The decrypted-copy path is built from the media url with "_encrypt" before the
            // extension, e.g. "book.mp3" becomes "book_encrypt.mp3". It is deleted only when the
            // host is not finishing.
            val deleteToWhichFile = File(FilePathHelper.removeExtension(mAudioUrl) + "_encrypt." + FilePathHelper.getExtension(mAudioUrl))
            if (deleteToWhichFile.exists()) {
                deleteToWhichFile.delete()
            }
        }
        unbindService()
        // The service is stopped only when the host is not finishing; the unbind above runs in
        // both cases.
        if (!isFinishing && intent != null)
            context.stopService(intent)
        // A finishing host only stops the countdown, while a non-finishing one dissolves the sleep
        // timer.
        if(isFinishing){
            stopCountDownTimer()
        }else{
            dissolvedTimer()
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Log.e("playerState", "Ready $playbackState")
        when(playbackState){
            // At the end of the track the sleep timer is reported as unset to the listener before
            // it is marked finished and stopped, so the UI never shows a timer with no audio left.
            Player.STATE_ENDED->{
                setPlayPause(false)
                updateChaptersInFragment()
                sleepTimerSetListener?.isTimeSet(false)
                sleepTimeFinished()
                Log.d("tick STATE_ENDED" , "cancelled")
                stopTimeOnExoStateEnd()
            }

            // Progress is refreshed each time the player becomes ready, which includes after a
            // seek has buffered.
            Player.STATE_READY->{
                setProgress()
                Log.e("playerState", "Ready")
            }
        }
    }

    /**
     * Nothing is restored until the player exists; the saved play state and speed are dropped
     * otherwise.
     */
    fun onRestoreInstanceState(isPlaying: Boolean, speedPosition: Int) {
        if (simpleExoPlayer != null) {
            setPlayPause(isPlaying)
            setAudioSpeed(speedPosition)
        }
    }

    fun onResume() {
        // The service's own play status wins over the local flag when the view resumes.
        if (mAudioBookService != null)
            setPlayPause(mAudioBookService!!.getPlayStatus())
    }

    override fun onSleepTimeSetError() {
       DialogUtils.displayToast(context , "Audio track is finished, Please start again", 0, 17)
    }

    fun onSleepTimerClicked(sleepTimerSetListener: HDKitabooAudioBookController.OnSleepTimerSetListener) {
        openSleepTimer(sleepTimerSetListener)
        this.sleepTimerSetListener = sleepTimerSetListener
    }

    /**
     * Only video playback is paused on stop, so audio keeps playing in the background.
     */
    fun onStopCalled() {
        if (!isAudio && simpleExoPlayer != null) {
            simpleExoPlayer!!.setPlayWhenReady(false)
        }
    }

    fun onVolumeDown(audioManager: AudioManager?) {
        val current = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The volume is read as a fraction of the stream maximum, and only a value of exactly zero
        // switches the button to sound-off.
        val progress = current.toFloat() / max.toFloat()
        if (progress == 0f) {
            setSoundOff()
            findViewById<TextView>(R.id.volume_button).text = PlayerUIConstants.SOUND_OFF
        }
    }

    fun playBookMark(bookMark: BookMarkVO) {
        if (simpleExoPlayer != null) {
            // Playback is started first if needed, so the seek below always lands in a playing
            // player.
            if (!isPlaying) {
                simpleExoPlayer!!.setPlayWhenReady(true)
                isPlaying = true
            }
            setPlayPause(isPlaying)
            // Stored bookmark times are in seconds and are turned back into milliseconds for the
            // seek.
            simpleExoPlayer!!.seekTo(bookMark.getCurrentTime().toLong() * 1000)
        }
    }

    fun playPause(){
        if (isAudio)
            findViewById<TextView>(R.id.audioPlayPauseButtonTextView).requestFocus()
        setPlayPause(!isPlaying)
        rxBus?.send(Actions.updatePlayPause(isPlaying))
    }

    fun previousChapter(){
        if (isAudio) {
            // Chapter positions are 1-based, so position 1 has no previous chapter and nothing
            // moves.
            if (playingChapterPosition > 1 && playingChapterPosition <= hdAutoBookModel.toc.size) {
                playingChapterPosition--
                if (!isPlaying) {
                    // The chapter start comes from the number after "=" in the table-of-contents
                    // url and is read as seconds, e.g. "...=120" seeks to 120,000 ms.
                    simpleExoPlayer!!.seekTo((hdAutoBookModel.toc[playingChapterPosition - 1] as TocItem).url.split("=")[1].toLong() * 1000)
                    findViewById<TextView>(R.id.audioTitleTextView).text = (hdAutoBookModel.toc[playingChapterPosition - 1] as TocItem).name
                    findViewById<TextView>(R.id.chapterOfTextView).text = context.getString(R.string.chapter_of,playingChapterPosition,hdAutoBookModel.toc.size)
                    audioSeekBar.setProgress(simpleExoPlayer!!.currentPosition.toInt() / 1000)
                    updateChaptersInFragment()
                } else {
                    simpleExoPlayer!!.seekTo((hdAutoBookModel.toc[playingChapterPosition - 1] as TocItem).url.split("=")[1].toLong() * 1000)
                }
            }
            // The chapter-change event is sent only for audio, and only when the bus has
            // subscribers.
            if ((rxBus != null) && rxBus!!.hasObservers()) {
                rxBus!!.send(Actions.onChapterChange())
            }
        } else {
            if (playingChapterPosition > 1 && playingChapterPosition <= hdVideoBookModel.content.size) {
                playingChapterPosition--
                if (!isPlaying) {
                    // Video chapters keep their start in seek_time, also in seconds.
                    simpleExoPlayer!!.seekTo((hdVideoBookModel.content[playingChapterPosition - 1] as Content).seek_time.toLong() * 1000)
                    findViewById<TextView>(R.id.videoTitleTextView).text = (hdVideoBookModel.content[playingChapterPosition - 1] as Content).title
                    findViewById<TextView>(R.id.chapterOfVideoTextView).text = context.getString(R.string.chapter_of,playingChapterPosition, hdVideoBookModel.content.size)
                    audioSeekBar.setProgress(simpleExoPlayer!!.currentPosition.toInt() / 1000)
                    updateChaptersInFragment()
                } else {
                    simpleExoPlayer!!.seekTo((hdVideoBookModel.content[playingChapterPosition - 1] as Content).seek_time.toLong() * 1000)
                }
            }
        }
    }

    fun rewindChapter() {
        // The rewind needs more than 16 s of playback so that a 15 s jump back leaves at least 1
        // s. Earlier positions are not moved at all.
        if (simpleExoPlayer!!.currentPosition > 16000) {
            simpleExoPlayer!!.seekTo(simpleExoPlayer!!.currentPosition - 15000)
            if (!isPlaying) audioSeekBar.setProgress(simpleExoPlayer!!.currentPosition.toInt() / 1000)
        }
    }

    fun saveBookMarkData(title: String, folioId: String, currentTime: Int) {
        val bookMarkVO = BookMarkVO()
        bookMarkVO.setBookmarkTitle(title)
        if (isAudio)
            bookMarkVO.setChaptername((hdAutoBookModel.toc[playingChapterPosition - 1] as TocItem).name)
        else
            bookMarkVO.setChaptername((hdVideoBookModel.content[playingChapterPosition - 1] as Content).title)
        // The file name is the part of the url after its last "/"; with no "/" the whole url is
        // used.
        val filename = mAudioUrl.substring(mAudioUrl.lastIndexOf("/") + 1, mAudioUrl.length)
        bookMarkVO.setFileName(filename)
        // The time is stored as whole seconds, e.g. 42,900 ms becomes 42, the same scale as the
        // duplicate check in onClick.
        bookMarkVO.setCurrentTime(currentTime / 1000)
        val dateTime = dateTime
        bookMarkVO.setDateTime(dateTime)
        bookMarkVO.setMode("N")
        bookMarkVO.setFolioID(folioId)
        // folioId has to be a decimal integer string, or parseInt throws before anything is saved.
        bookMarkVO.setBookmarkPageID(Integer.parseInt(folioId))
        bookMarkVO.setSyncStatus(false)

        val LocalID = DatabaseManager.getInstance(context)
            .insertBookMark(bookMarkVO, HDKitabooAudioBookController.getUserId(), bookId)

        // A local id of -1 means the insert failed. In that case the in-memory list, tick marks
        // and controller are left untouched.
        if (LocalID.toInt() != -1) {
            bookMarkVO.setLocalID(LocalID)
            Toast.makeText(context, context.getString(R.string.audio_book_bookmark_saved), Toast.LENGTH_SHORT).show()
            bookMarkVOs.add(bookMarkVO)
            // The tick marks and the controller are refreshed from the same list after the add, so
            // all of them show the new bookmark.
            audioSeekBar.setTickMarkCount(bookMarkVOs)
            HDKitabooAudioBookController.initAllBookMarks(bookMarkVOs)
            setIconForBookMark(bookMarkVO.getCurrentTime().toLong())
            updateBookMarksInFragment()
        }
    }
}
