/*
 * Runs an ExoPlayer audiobook player inside an Android service. onStartCommand, onBind or an RxBus
 * playMedia action copies the book's extras into fields. preparePlayer then builds the player, the
 * bus subscription and audio focus where each is missing, and loadAndPlayMedia prepares an HLS,
 * single-file or chained-file source. For audio books, a cover loaded by Picasso feeds a media
 * notification whose buttons pass through a ForwardingPlayer into the dispatch* methods, which
 * change playback, jump between chapters by the TOC start times and send each change as a local
 * broadcast. Focus changes pause, resume or duck playback.
 */
package com.rentalio.bookreader.views.audiobook.services

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rentalio.bookreader.views.audiobook.adapter.AudioBookDescAdapter
import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
import com.rentalio.commons.renderClient.action.Actions
import com.rentalio.commons.renderClient.bus.RxBus
import com.rentalio.commons.utils.Utils
import com.rentalio.epubreader.R
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource2
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import java.io.File
import java.util.HashSet

/**
 * Works both as a started and a bound service, and the binder exposes the same player, so bound
 * clients and notification controls act on one SimpleExoPlayer. isAudio, isOnline and the chapters
 * must be set before preparePlayer and loadAndPlayMedia, since both read them.
 */
class AudioBookService : Service(), PlayerNotificationManager.NotificationListener,
    AudioManager.OnAudioFocusChangeListener {
    companion object {
        /**
         * Action of the intents that updateUI sends through LocalBroadcastManager, so only
         * receivers registered with that manager in this process get them.
         */
        const val ACTIVITY_UPDATE_ACTION = "com.rentalio.audio.NotificationUpdate"
    }

    /**
     * Holds strong references to pending Picasso targets, which Picasso itself keeps only weakly;
     * each target removes itself once its load succeeds or fails.
     */
    private val protectedFromGarbageCollectorTargets: HashSet<Target> = HashSet()
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var compositeDisposable: CompositeDisposable? = null
    private var mediaDataSourceFactory: DataSource.Factory? = null
    private var rxBus: RxBus? = null
    private var audioManager: AudioManager? = null
    private var focusRequest: AudioFocusRequest? = null
    private var playerNotificationManager: PlayerNotificationManager? = null
    /**
     * Id under which the player notification is built, and which onDestroy cancels.
     */
    private val notificationId = 898
    private var notificationManager: NotificationManager? = null
    /**
     * Decides whether chapters are read, whether a notification is shown and which player builder
     * prepareBookPlayer uses.
     */
    private var isAudio: Boolean = false
    /**
     * Picks the HTTP data source for HLS and the URL form of chained chapter files in playMedia.
     */
    private var isOnline: Boolean = false
    private var hdAudioBookModel: HDAudioBookModel? = null
    private var bookId: Long= 0
    /**
     * 1-based index of the chapter holding the playback position, as found by
     * updateChapterPosition, so toc[playingChapterPosition - 1] is the current chapter; it stays 0
     * until a lookup matches.
     */
    private var playingChapterPosition: Int = 0
    /**
     * Set while the volume is lowered for a duckable focus loss, so that regaining focus raises it
     * one step again.
     */
    private var isDucked: Boolean = false
    private var mMessenger: Messenger? = null
    class IncomingHandler(context: Context,
                          private val applicationContext: Context = context.applicationContext) : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Scaling to a single filtered pixel blends the whole cover into one colour, which becomes the
     * notification's tint.
     */
    private fun getDominantColor(bitmap: Bitmap): Int {
        val newBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true)
        val color = newBitmap.getPixel(0, 0)
        // A 1x1 cover is scaled to itself, and is still shown by the notification.
        if (newBitmap !== bitmap) newBitmap.recycle()
        return color
    }

    /**
     * Reads the same extras as onStartCommand and builds what is missing, but loads no media; a
     * null intent goes straight to returning a new binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Log.e("TAG", "Service onBind");
        intent?.let {
            this.bookId = intent.getLongExtra("bookId", 0)
            val audioUrl = intent.getStringExtra("audioUrl")
            val imageThumbnail = intent.getStringExtra("imageThumbnail")
            this.isAudio = intent.getBooleanExtra("isAudio", false)
            this.isOnline = intent.getBooleanExtra("isOnline", false)
            if (this.isAudio)
                hdAudioBookModel = intent.extras?.getParcelable("chapters")
            preparePlayer()
        }

        return AudioBookServiceBinder()
    }

    /**
     * True only while a player exists and is set to play; it does not tell whether the player is
     * buffering.
     */
    fun getPlayStatus(): Boolean {
        return simpleExoPlayer?.playWhenReady == true
    }

    /**
     * Stored in shared preferences under AudioServiceState, true from onCreate and false from
     * onDestroy, so it can be read outside the service.
     */
    private fun setRunning(running: Boolean) {
        Utils.insertSharedPreferenceBooleanValue(this, "AudioServiceState", running)
    }

    /**
     * The player is built here, before any intent has set isAudio, so it takes the branch of
     * prepareBookPlayer with the tuned load control; later preparePlayer calls keep this player
     * because it is no longer null.
     */
    override fun onCreate() {
        super.onCreate()
        Log.e("TAG", "Service onCreate");
        setRunning(true)
        prepareBookPlayer()

    }

    /**
     * Does nothing unless isAudio is set. Each call replaces the notification manager, and the old
     * one is detached first so it stops updating the notification. Colour is applied only when a
     * cover bitmap arrived and the SDK is Lollipop or newer.
     */
    private fun showAudioNotification(bitmap: Bitmap?) {
        Log.e("TAG", "Service showNotification");
        if (isAudio) {
            if (notificationManager == null)
                notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            playerNotificationManager?.setPlayer(null)
            playerNotificationManager = PlayerNotificationManager.Builder(this, notificationId, "Channel_Id")
                .setChannelNameResourceId(R.string.exo_download_notification_channel_name)
                .setMediaDescriptionAdapter(AudioBookDescAdapter(this, bitmap, hdAudioBookModel))
                .setNotificationListener(this).build()
            // Attached here, then replaced just below by the forwarding wrapper, which is the
            // player the notification keeps.
            playerNotificationManager?.setPlayer(simpleExoPlayer)
            bitmap?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    playerNotificationManager?.setColorized(true)
                    playerNotificationManager?.setColor(getDominantColor(it))
                }
            }
            // The notification's controls go through the dispatch* rules below.
            playerNotificationManager?.setPlayer(object : ForwardingPlayer(simpleExoPlayer!!) {
                override fun play() { dispatchSetPlayWhenReady(this, true) }
                override fun pause() { dispatchSetPlayWhenReady(this, false) }
                override fun seekTo(positionMs: Long) { dispatchSeekTo(this, 0, positionMs) }
                // -2 and -1 are codes that dispatchSeekTo reads as previous and next chapter, not
                // as window indices; the item and plain previous/next buttons both map to them.
                override fun seekToPreviousMediaItem() { dispatchSeekTo(this, -2, 0) }
                override fun seekToNextMediaItem() { dispatchSeekTo(this, -1, 0) }
                override fun seekToPrevious() { dispatchSeekTo(this, -2, 0) }
                override fun seekToNext() { dispatchSeekTo(this, -1, 0) }
                // Stop from the notification only reaches dispatchStop, which returns without
                // touching the player.
                override fun stop() { dispatchStop(this, false) }
            })
        }
    }

    /**
     * Each of the player, the bus subscription and audio focus is created only if it is still
     * missing, so repeated intents reuse them. Callers set isAudio, isOnline and the chapters
     * first.
     */
    private fun preparePlayer() {
        if (simpleExoPlayer == null) {
            Log.e("TAG", "Service simpleExoPlayer");
            prepareBookPlayer()
        }
        if (rxBus == null || compositeDisposable == null) {
            Log.e("TAG", "Service rxBus");
            prepareRxBusObservable()
        }
        if (audioManager == null) {
            Log.e("TAG", "Service audioManager");
            handleAudioFocus()
        }
    }

    /**
     * Creates a new bus and subscription on each call. Events reach observer on the main thread,
     * so its handlers touch the player directly. The disposable set owns the subscription, and
     * onDestroy disposes it.
     */
    private fun prepareRxBusObservable() {
        rxBus = RxBus.create()
        compositeDisposable = CompositeDisposable()
        compositeDisposable?.add(
            rxBus?.toObservable()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(observer)!!
        )

    }

    /**
     * This method and the shuffle method below only report whether the requested mode is on (for
     * repeat, any mode but 0) and leave the player unchanged.
     */
    fun dispatchSetRepeatMode(player: Player?, repeatMode: Int): Boolean = repeatMode != 0
    fun dispatchSetShuffleModeEnabled(
        player: Player?,
        shuffleModeEnabled: Boolean
    ): Boolean = shuffleModeEnabled

    /**
     * Sets the service's own player, then broadcasts a play/pause update with the position of the
     * player passed in; a null player throws after playback has already changed.
     */
    fun dispatchSetPlayWhenReady(player: Player?, playWhenReady: Boolean): Boolean {
        simpleExoPlayer?.playWhenReady = playWhenReady
        updateUI(true, playWhenReady, player!!.currentPosition, 0)
        return playWhenReady
    }

    fun dispatchStop(player: Player?, reset: Boolean): Boolean {
        return reset
    }


    /**
     * windowIndex -2 moves to the previous chapter and -1 to the next, and each then broadcasts
     * position 0 with that code. Any other index seeks within the current stream. Out-of-range
     * positions return true at once with no seek and no broadcast. While the duration is unknown,
     * ExoPlayer reports the negative C.TIME_UNSET, so every positive seek is then refused.
     */
    fun dispatchSeekTo(player: Player?, windowIndex: Int, positionMs: Long): Boolean {
        when (windowIndex) {
            -2 -> {
                updateChapterPosition(false)
            }
            -1 -> {
                updateChapterPosition(true)
            }
            else -> {
                if (positionMs < 0) return true
                else if (positionMs > player!!.duration) return true
                else
                    simpleExoPlayer?.seekTo(positionMs)
            }
        }
        updateUI(false, false, positionMs, windowIndex)
        return true
    }

    /**
     * A receiver tells a play/pause update from a seek by isPlayPauseAction; for chapter moves,
     * nextPreviousIndex carries -2 or -1.
     */
    private fun updateUI(
        isPlayPauseAction: Boolean,
        isPlayPause: Boolean?,
        seekValue: Long,
        nextPreviousIndex: Int
    ) {
        val updateActivityIntent = Intent(ACTIVITY_UPDATE_ACTION)
        updateActivityIntent.putExtra("isPlayPause", isPlayPause)
        updateActivityIntent.putExtra("isPlayPauseAction", isPlayPauseAction)
        updateActivityIntent.putExtra("SeekValue", seekValue)
        updateActivityIntent.putExtra("nextPreviousIndex", nextPreviousIndex)
        LocalBroadcastManager.getInstance(this).sendBroadcast(updateActivityIntent)
    }

    // Chapter start times are read, in seconds, from the part after "=" in each TOC url
    private fun updateChapterPosition(isNext: Boolean) {
        // Works in whole seconds: a position of 450999 ms counts as 450.
        simpleExoPlayer?.let { playerData ->
            hdAudioBookModel?.let { hdAudioBook ->
                val mCurrentPlayerPosition: Long = playerData.currentPosition / 1000
                // Entry i matches when the position is at least its start and below the next
                // entry's start; the last entry has no end. Example: with starts 0, 300 and 600
                // and a position of 450 s, only entry 1 matches (299 < 450 < 600), so the index
                // becomes 2. If no entry matches, the old index stays.
                for (i in 0 until hdAudioBook.toc.size) {
                    // A url without = throws IndexOutOfBoundsException here, and a non-numeric
                    // start throws NumberFormatException.
                    val startSecondLong: Long = hdAudioBook.toc[i].url.split("=")[1].toLong() - 1
                    var endSecondLong: Long = 0
                    if (i != hdAudioBook.toc.size - 1) {
                        endSecondLong = hdAudioBook.toc[i + 1].url.split("=")[1].toLong()
                    }
                    if (mCurrentPlayerPosition > startSecondLong) {
                        if (endSecondLong == 0L || mCurrentPlayerPosition < endSecondLong) {
                            playingChapterPosition = i + 1
                        }
                    }
                }
                // Because the index is 1-based, toc[playingChapterPosition] is the following
                // chapter, so the example seeks to 600 s, which is 600000 ms. On the last chapter
                // the index equals toc.size and nothing happens. Only when paused is the index
                // also advanced.
                if (isNext) {
                    if (playingChapterPosition > 0 && playingChapterPosition < hdAudioBook.toc.size) {
                        if (!playerData.playWhenReady) {
                            playerData.seekTo(hdAudioBook.toc[playingChapterPosition].url.split("=")[1].toLong() * 1000)
                            if (playingChapterPosition < hdAudioBook.toc.size)
                                playingChapterPosition++
                        } else {
                            playerData.seekTo(hdAudioBook.toc[playingChapterPosition].url.split("=")[1].toLong() * 1000)
                        }
                    }
                } else {
                    // Steps back by one and seeks to the start of the chapter before the current
                    // one: from index 2 it becomes 1 and seeks to toc[0], at 0 ms. On the first
                    // chapter (index 1), nothing moves.
                    if (playingChapterPosition > 1 && playingChapterPosition <= hdAudioBook.toc.size) {
                        playingChapterPosition--
                        if (!playerData.playWhenReady) {
                            playerData.seekTo(hdAudioBook.toc[playingChapterPosition - 1].url.split(
                                "="
                            )[1].toLong() * 1000)
                        } else {
                            playerData.seekTo(hdAudioBook.toc[playingChapterPosition - 1].url.split(
                                "="
                            )[1].toLong() * 1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * On Android O and later, the request object is kept in focusRequest because onDestroy needs
     * that same object to abandon focus; older versions register this listener with the
     * stream-based call. Delayed gain is accepted, so a GAIN callback may arrive later instead of
     * at once. Handler() binds callbacks to the calling thread's Looper and needs one.
     */
    private fun handleAudioFocus() {
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val mBuilder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            mBuilder.setAudioAttributes(attrs)
            mBuilder.setAcceptsDelayedFocusGain(true)
            mBuilder.setOnAudioFocusChangeListener(this, Handler())
            focusRequest = mBuilder.build()
            audioManager?.requestAudioFocus(focusRequest!!)

        } else {
            audioManager?.requestAudioFocus(
                this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }


    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Raises the volume one step only if a duck lowered it, then resumes and broadcasts
            // the play state.
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (isDucked) audioManager?.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND)
                isDucked = false
                simpleExoPlayer!!.playWhenReady = true
                dispatchSetPlayWhenReady(simpleExoPlayer, true)
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                simpleExoPlayer!!.playWhenReady = false
                dispatchSetPlayWhenReady(simpleExoPlayer, false)
            }
            // A transient loss pauses without a broadcast unless the phone is ringing. In that
            // case, after 100 ms, playback rewinds 5 s (12000 ms goes to 7000 ms, 3000 ms goes to
            // 0) and the pause is broadcast.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                simpleExoPlayer!!.playWhenReady = false
                audioManager?.let {
                    if (it.mode == AudioManager.MODE_RINGTONE) {
                        Handler().postDelayed({
                            simpleExoPlayer?.seekTo(
                                if (simpleExoPlayer?.currentPosition!! > 5000)
                                    simpleExoPlayer?.currentPosition!! - 5000
                                else 0
                            )
                            dispatchSetPlayWhenReady(simpleExoPlayer, false)

                        }, 100)
                    }
                }

            }
            // Lowers the device volume one step rather than the player's, and isDucked records
            // this so GAIN can undo it.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                isDucked = true
                audioManager?.adjustVolume(
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_PLAY_SOUND
                )
            }
            else -> {
            }
        }
    }

    /**
     * The minimum buffer is the larger of the two minimums, 1000 ms, and at most 5000 ms is kept.
     * Playback starts with 500 ms buffered, or 1000 ms after a rebuffer. A byte target of -1 is
     * C.LENGTH_UNSET, so the byte target comes from the selected tracks, and time thresholds win
     * over size.
     */
    private fun prepareBookPlayer() {
        val allocator = DefaultAllocator(true, 16)
        val minVideoBufferMs = 1000
        val minAudioBufferMs = 1000
        val maxBufferMs = 5000
        val bufferForPlaybackMs = 500
        val bufferForPlaybackAfterRebufferMs = 1000

        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(
                minVideoBufferMs.coerceAtLeast(minAudioBufferMs),
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs
            )
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(true).build()
        // The selector's parameters are rebuilt from its own without changes.
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(this, videoTrackSelectionFactory)
        val trackSelectionParameters =
            trackSelector!!.buildUponParameters().build()
        trackSelector!!.parameters = trackSelectionParameters
        // Used for offline HLS and for progressive sources in playMedia, so it must exist before
        // any media is loaded.
        mediaDataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(
                this,
                resources.getString(R.string.app_name)
            )
        )
        val renderersFactory = DefaultRenderersFactory(this)
        val defaultLoadControl = DefaultLoadControl()
        val mDefaultRenderersFactory = DefaultRenderersFactory(this)
        // isAudio picks the builder: true uses a plain DefaultLoadControl, false the tuned
        // loadControl above.
        simpleExoPlayer = if (isAudio) {
            (SimpleExoPlayer.Builder(this, mDefaultRenderersFactory)
                .setTrackSelector(trackSelector!!).setLoadControl(defaultLoadControl).build())
        } else
            (SimpleExoPlayer.Builder(this, renderersFactory)
                .setTrackSelector(trackSelector!!).setLoadControl(loadControl).build())
        // Also sets up the bus, so a player built from onCreate is already listening for playMedia
        // actions.
        prepareRxBusObservable()
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        // Only the user's dismissal stops the service; detaching the player from a notification
        // manager (a new notification, onDestroy) reports a cancel too.
        if (dismissedByUser) stopSelf()
    }


    /**
     * Every posted update reruns startForeground with the same id, which keeps the service in the
     * foreground while the notification shows. Media loaded without isAudio posts no notification,
     * so it never reaches this.
     */
    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        startForeground(notificationId, notification)
    }

    /**
     * The player is released before the notification is detached, and focus is abandoned near the
     * end. The focus call is skipped entirely when audioManager is null, so focusRequest!! only
     * runs after handleAudioFocus, which sets it on O and later.
     */
    override fun onDestroy() {
        Log.e("TAG", "Service onDestroy: ");
        setRunning(false)
        simpleExoPlayer?.release()
        simpleExoPlayer = null
        playerNotificationManager?.setPlayer(null)
        playerNotificationManager = null
        notificationManager?.cancel(notificationId)
        notificationManager = null
        trackSelector = null
        mediaDataSourceFactory = null
        hdAudioBookModel = null
        compositeDisposable?.dispose()
        compositeDisposable = null
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            audioManager?.abandonAudioFocusRequest(focusRequest!!)
        else
            audioManager?.abandonAudioFocus(this)
        audioManager = null
        rxBus = null
        super.onDestroy()
    }

    /**
     * A getter, so each read builds a new observer; prepareRxBusObservable reads it once per
     * subscription. onError and onComplete are empty, and after either one RxJava delivers no more
     * events to this observer.
     */
    private val observer: DisposableObserver<Any?>
        get() = object : DisposableObserver<Any?>() {
            override fun onNext(value: Any) {
                when (value) {
                    is Actions.onChapterChange -> {
                        // Makes the notification re-read its description adapter, so the chapter
                        // text updates.
                        playerNotificationManager?.invalidate()
                    }
                    is Actions.updatePlayPause -> {
                        // Sets playback directly, without the broadcast that
                        // dispatchSetPlayWhenReady sends.
                        simpleExoPlayer?.playWhenReady = value.playPause
                    }
                    is Actions.playMedia -> {
                        // Ignored when there is no player. Otherwise it stops current playback,
                        // copies the action's fields as onStartCommand copies extras, and loads
                        // the new media.
                        simpleExoPlayer?.let { player ->
                            player.stop()
                            bookId = value.bookId
                            val audioUrl = value.audioUrl
                            val imageThumbnail = value.imageThumbnail
                            isAudio = value.isAudio
                            isOnline = value.isOnline
                            if (isAudio) {
                                hdAudioBookModel = value.chapters
                            }
                            preparePlayer()
                            loadAndPlayMedia(Uri.parse(imageThumbnail),Uri.parse(audioUrl))
                        }

                    }
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        }

    /**
     * Media preparation starts first. The cover loads asynchronously, and the notification appears
     * only from a Picasso callback, with the bitmap or with null on failure, so a failed image
     * still gets a notification.
     */
    private fun loadAndPlayMedia(imageUri: Uri, audioUri: Uri?) {
        playMedia(audioUri!!)
        if (isAudio) {
            val target: Target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    showAudioNotification(bitmap)
                    protectedFromGarbageCollectorTargets.remove(this)
                }

                override fun onBitmapFailed(e: java.lang.Exception, errorDrawable: Drawable?) {
                    protectedFromGarbageCollectorTargets.remove(this)
                    showAudioNotification(null)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }
            protectedFromGarbageCollectorTargets.add(target)
            Picasso.get().load(imageUri)
                .into(target)
        }
    }

    /**
     * A URI ending in .m3u8 plays as HLS. Online streams fetch over a new HTTP factory with the
     * app's user agent, and local ones go through mediaDataSourceFactory. Chunkless preparation
     * lets the player prepare from playlist information without first loading media chunks.
     */
    private fun playMedia(audioUri: Uri) {
        Log.e("TAG", "Service playMedia: $audioUri");
        if (audioUri.toString().endsWith(".m3u8")) {
            val videoSource = if (isOnline) {
                HlsMediaSource.Factory(DefaultHttpDataSource.Factory()
                        .setUserAgent(Util.getUserAgent(this, resources.getString(R.string.app_name))))
                    .setAllowChunklessPreparation(true).createMediaSource(MediaItem.fromUri(audioUri))
            } else {
                HlsMediaSource.Factory(mediaDataSourceFactory!!)
                    .setAllowChunklessPreparation(true).createMediaSource(MediaItem.fromUri(audioUri))
            }
            simpleExoPlayer?.prepare(videoSource)
        } else {
            val factory = ProgressiveMediaSource.Factory(mediaDataSourceFactory!!)
            // A book in several files beside the audio (its chapters, named in the toc urls with their
            // start in seconds) plays them back to back as one stream, which the chapters' start times
            // count through. Until ExoPlayer reads a file's length it takes the time up to the next
            // chapter's start (the last file, 1 s).
            val files = hdAudioBookModel?.toc.orEmpty().distinctBy { it.url.substringBefore("?") }
            // The files list keeps only the first entry for each file name before ?, so chapters
            // sharing one file count once. A missing or non-numeric t counts as 0.
            val starts = files.map { it.url.substringAfter("?t=", "0").toLongOrNull() ?: 0L }
            // Online, the chapter name replaces the last path segment of audioUri and the query is
            // cleared; offline, it is a file beside audioUri. Example: starts 0, 300 and 650 give
            // placeholder lengths of 300000, 350000 and 1000 ms.
            val videoSource = if (files.size > 1)
                ConcatenatingMediaSource2.Builder().setMediaSourceFactory(factory).apply {
                    files.forEachIndexed { i, chapter ->
                        add(MediaItem.fromUri(if (isOnline) audioUri.buildUpon().clearQuery().path(File(audioUri.path!!).parent)
                                .appendEncodedPath(chapter.url.substringBefore("?")).build()
                            else Uri.fromFile(File(File(audioUri.path!!).parent, chapter.url.substringBefore("?")))),
                            ((starts.getOrNull(i + 1) ?: (starts[i] + 1)) - starts[i]) * 1000)
                    }
                }.build()
            else
                factory.createMediaSource(MediaItem.fromUri(audioUri))
            simpleExoPlayer?.prepare(videoSource)
        }

    }


    /**
     * START_STICKY lets the system restart the service with a null intent, which skips the block,
     * so no media is loaded then.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("TAG", "Service onStartCommand");
        intent?.let {
            this.bookId = intent.getLongExtra("bookId", 0)
            val audioUrl = intent.getStringExtra("audioUrl")
            val imageThumbnail = intent.getStringExtra("imageThumbnail")
            this.isAudio = intent.getBooleanExtra("isAudio", false)
            this.isOnline = intent.getBooleanExtra("isOnline", false)
            if (this.isAudio)
                hdAudioBookModel = intent.extras?.getParcelable("chapters")
            preparePlayer()
            loadAndPlayMedia(Uri.parse(imageThumbnail),Uri.parse(audioUrl))
        }

        return Service.START_STICKY
    }

    /**
     * Both player properties throw once the player or selector is null, for example after
     * onDestroy. serviceInstance gives clients direct calls such as getPlayStatus.
     */
    inner class AudioBookServiceBinder : Binder() {
        val serviceInstance: AudioBookService
            get() = this@AudioBookService

        val exoPlayerInstance: SimpleExoPlayer get() = simpleExoPlayer!!
        val trackSelector: DefaultTrackSelector get() = this@AudioBookService.trackSelector!!
    }
}
