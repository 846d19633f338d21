/*
 * A RelativeLayout that plays an audio or video book through an ExoPlayer view handed in by the
 * caller, keeping the media URL, the user and book ids and the audio and video book models. Each
 * constructor stores its arguments. Only the attribute-set constructor goes on to set up the video
 * view. When encryption is on for the user on a tablet, getDecryptedFile writes a decrypted copy
 * of the media into the cache directory and points mAudioUrl at it. startBoundService starts the
 * audio service and hooks this view into the controller's sleep timer, while releaseMediaPlayer
 * pauses and detaches the player and then stops the service notification.
 */
package com.rentalio.bookreader.views.audiobook

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Crypto
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
import com.rentalio.bookreader.views.audiobook.model.HDVideoBookModel
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.bookreader.views.audiobook.views.AudioBookSeekBar
import com.rentalio.commons.Constants.PlayerUIConstants
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.R
import com.rentalio.epubreader.database.DatabaseManager
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import kotlinx.android.synthetic.main.custom_video_book_controller_view.view.*
import timber.log.Timber

import utils.TabletUtils

class CustomAudioBookPlayers : RelativeLayout, View.OnClickListener, Player.EventListener, HDKitabooAudioBookController.OnSleepTimerSetListener {

    /**
     * Set once in each constructor; the two model-based constructors fix bookId and fullScreen at
     * 0.
     */
    private val userId : Long
    private val bookId : Long
    private val isAudio: Boolean
    private val fullScreen: Int

    /**
     * Every constructor fills both models, giving the one it was not passed a new empty instance,
     * so neither lateinit is read before assignment.
     */
    lateinit var hdAutoBookModel : HDAudioBookModel
    lateinit var hdVideoBookModel : HDVideoBookModel
    /**
     * Starts as null and is cleared again by releaseMediaPlayer; the members that use it either
     * check for null or use !!.
     */
    var mSimpleExoPlayer: SimpleExoPlayer? = null
    var mExoPlayerView: HDKitabooExoPlayerView
    /**
     * Holds the URL passed to the constructor until getDecryptedFile swaps it for the path of a
     * decrypted temp file.
     */
    private var mAudioUrl = ""
    private lateinit var mAudioManager: AudioManager
    private lateinit var audioSeekBar: AudioBookSeekBar
    private lateinit var seekbar: SeekBar
    /**
     * Takes the view's own context during construction, so it is set before any constructor body
     * runs.
     */
    private  var mContext: Context? = context
    private var preMode = 0
    private lateinit var audioVideoBookTheme: AudioVideoBookThemeVo
    private lateinit var bookMarkVOs: ArrayList<BookMarkVO>
    private lateinit var controlLayout: HDKitabooControllerLayout

    /**
     * Sets isAudio to false and calls initVideoPLayerView last, after the URL, ids, player view
     * and both models are assigned.
     */
    constructor(context: Context, attrs: AttributeSet?, url: String, userID: Long, fullScreen: Int, bookID: Long, exoPlayerViewObject : HDKitabooExoPlayerView) : super(
        context,
        attrs
    ) {
        mAudioUrl = url
        this.userId=userID
        this.bookId=bookID
        this.fullScreen=fullScreen
        this.isAudio = false
        mExoPlayerView = exoPlayerViewObject
        hdAutoBookModel = HDAudioBookModel()
        hdVideoBookModel = HDVideoBookModel()
        initVideoPLayerView()
    }

    /**
     * Audio-model constructor: it stores the theme and model but does not call
     * initVideoPLayerView.
     */
    constructor(
        context: Context, url: String, audioVideoBookThemeVo: AudioVideoBookThemeVo, audioBookModel
        : HDAudioBookModel, isAudio : Boolean, userID: Long, exoPlayerViewObject : HDKitabooExoPlayerView
    ) : super(context) {
        mAudioUrl = url
        this.audioVideoBookTheme = audioVideoBookThemeVo
        this.hdAutoBookModel = audioBookModel
        this.isAudio = isAudio
        this.userId=userID
        this.bookId = 0
        this.fullScreen = 0
        mExoPlayerView = exoPlayerViewObject
        this.hdVideoBookModel = HDVideoBookModel()
    }

    /**
     * Video-model version of the constructor above, with the same defaults for bookId and
     * fullScreen.
     */
    constructor(
        context: Context, url: String, audioVideoBookThemeVo: AudioVideoBookThemeVo, videoBookModel
        : HDVideoBookModel, isAudio : Boolean, userID: Long, exoPlayerViewObject : HDKitabooExoPlayerView
    ) : super(context) {
        mAudioUrl = url
        this.audioVideoBookTheme = audioVideoBookThemeVo
        this.hdVideoBookModel = videoBookModel
        this.isAudio = isAudio
        this.userId=userID
        this.bookId = 0
        this.fullScreen = 0
        mExoPlayerView = exoPlayerViewObject
        this.hdAutoBookModel = HDAudioBookModel()
    }



    /**
     * Decrypts the given file into a temporary file, which becomes the url played, when encryption
     * is enabled for the user on a tablet.
     */
    private fun getDecryptedFile(audioFile: String) {
        val user = Users.getInstance(mContext)!!.getUser(userId)
        // Decryption runs only when both checks pass; otherwise mAudioUrl keeps the URL it had.
        if (user!!.isEncryptEnabled() == true && AppDeviceInfo.getInstance(mContext)!!.isTablet()) {
            val inputStream: InputStream
            val tmpFile: File
            var audioPath=""
            try {
                // The cipher reads its keys from shared preferences through mContext, and the
                // entity name goes into the cipher, so it must match the name used when the file
                // was encrypted.
                val mCrypto = Crypto(
                    Entity.create("com.example.mediaentity"), SharedPrefsBackedKeyChain(
                        mContext
                    ), SystemNativeCryptoLibrary()
                )
                tmpFile = File(audioFile)
                // Both branches do the same work: they open tmpFile through the cipher and copy
                // the plain bytes into a new cache-directory file.
                if (audioFile.contains("https://")) {

                    inputStream = mCrypto.getCipherInputStream(tmpFile)
                    audioPath = File.createTempFile("temp", null, mContext!!.cacheDir)
                            .toString()
                    // output file
                    val outputStream = FileOutputStream(File(audioPath))
                    try {
                        val buffer = ByteArray(4096)
                        // read returns -1 at end of stream, which stops the loop; for 10000 bytes
                        // it copies 4096, 4096 and 1808 bytes and then stops.
                        var length = inputStream.read(buffer)
                        while (length > 0) {
                            outputStream.write(buffer, 0, length)
                            length = inputStream.read(buffer)
                        }
                        // Flushing before close pushes the last buffered bytes into the temp file.
                        outputStream.flush()
                        outputStream.close()
                        inputStream.close()
                    } catch (e: IOException) {
                        // Rethrowing as Error takes the exception past the three catch clauses
                        // below, which do not catch it.
                        throw Error(e)
                    }
                }
                else{
                    inputStream = mCrypto.getCipherInputStream(tmpFile)
                    audioPath = File.createTempFile("temp", null, mContext!!.cacheDir)
                        .toString()
                    // output file
                    val outputStream = FileOutputStream(File(audioPath))
                    try {
                        val buffer = ByteArray(4096)
                        var length = inputStream.read(buffer)
                        while (length > 0) {
                            outputStream.write(buffer, 0, length)
                            length = inputStream.read(buffer)
                        }
                        outputStream.flush()
                        outputStream.close()
                        inputStream.close()
                    } catch (e: IOException) {
                        throw Error(e)
                    }
                }
                // Reached only after a full copy, so the player gets the decrypted file rather
                // than the encrypted source.
                mAudioUrl = audioPath
            } catch (e: FileNotFoundException) {
                Timber.e(e)
            } catch (e: CryptoInitializationException) {
                Timber.e(e)
            } catch (e: KeyChainException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Reports playWhenReady, meaning the player's intent to play, so it stays true while
     * buffering; it throws if no player is set.
     */
    val isPlaying: Boolean
        get() {
            return mSimpleExoPlayer!!.playWhenReady
        }

    /**
     * Checks for null first, unlike isPlaying, so a call before a player exists does nothing.
     */
    fun setVolume(volume: Float) {
        if (mSimpleExoPlayer == null) return
        mSimpleExoPlayer!!.setVolume(volume)
    }

    private fun startBoundService() { // start the music player service
        try {
            val playIntent =
                Intent(mContext, HDKitabooAudioBookService::class.java)
            mContext!!.startService(playIntent)
            // Setting this view as the controller's static listener sends sleep-timer events to
            // it; any failure is logged and not rethrown.
            HDKitabooAudioBookController.timerListener = this
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun releaseMediaPlayer() {
        try {
            if (isReleaseCall)
                releaseMediaPlayerView()
            if (mSimpleExoPlayer != null) {
                // This isPlaying call comes after the null check because isPlaying throws on a
                // null player.
                if (isPlaying) {
                    mSimpleExoPlayer!!.playWhenReady = false
                }
                // The view's player and visibility listener are cleared after the reference is
                // dropped, so the view holds no link to the old player.
                mSimpleExoPlayer = null
                mExoPlayerView.setPlayer(null)
                mExoPlayerView.setControllerVisibilityListener(null)
            }
            // A null mContext makes the !! below throw, and the catch then logs it.
            val audioService = mContext
                ?.let { HDKitabooAudioBookService.getInstance(it) }
            audioService!!.setStopNotification()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }





}
