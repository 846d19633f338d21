/*
 * Runs the audiobook player end to end under Robolectric. setUp clears the DatabaseManager
 * singleton, builds a resumed host Activity, gives Picasso a singleton and calls
 * handDevicePlayback, all before any player opens. openedPlayer writes two empty mp3 files, hands
 * their folder to openAudioBookPlayerApp and pulls the CustomAudioBookPlayers view out of the
 * dialog it shows. Tests act on that view through clicks and its public methods, advancing the
 * main looper after each step. servicePlayer binds AudioBookService on its own to reach the
 * ExoPlayer it holds, so assertions can compare the view with the service's state.
 */
package com.rentalio

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.rentalio.bookreader.views.audiobook.CustomAudioBookPlayers
import com.rentalio.bookreader.views.audiobook.services.AudioBookService
import com.rentalio.commons.Constants.PlayerUIConstants
import com.rentalio.commons.utils.Utils
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.R
import com.rentalio.epubreader.database.DatabaseManager
import com.squareup.picasso.Picasso
import com.welmelia.enlace.handDevicePlayback
import com.welmelia.enlace.listen.ui.audioBook.openAudioBookPlayerApp
import com.welmelia.enlace.shared.listen.domain.model.response.GetSessionTokenResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Job 2: a downloaded audiobook plays in the SDK's player (CustomAudioBookPlayers bound to
 * AudioBookService as on a device), handed over as the app hands it, and its controls work.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AudioBookJobTest {

    /**
     * Host for the player's dialogs, and the context for files, service binding and shared
     * preferences; a new one is built for each test.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Nulls the static sDatabaseManager through reflection so the next getInstance builds a
        // manager for this test's application instead of reusing one left by an earlier test.
        DatabaseManager::class.java.getDeclaredField("sDatabaseManager").apply { isAccessible = true }.set(null, null)
        // setup() takes the Activity through create, start and resume, so dialogs can be shown on
        // it.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Picasso normally starts from its provider; make sure it has a context here.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(activity.applicationContext).build()) }
        handDevicePlayback()
    }

    /** A book in two files (a chapter each, 5 min long here) opened for user 3, once its player has started. */
    private fun player(): CustomAudioBookPlayers = openedPlayer().also { idle() }

    /** The same book's player as it is shown, before its service has connected. */
    private fun openedPlayer(): CustomAudioBookPlayers {
        // The folder name matches the book id "aud-1" passed below; mkdirs does nothing if the
        // folder already exists.
        val folder = File(activity.filesDir, "aud-1").apply { mkdirs() }
        // Zero-byte files named One.mp3 and Two.mp3; the chapter titles asserted later, "One" and
        // "Two", match these file names.
        listOf("One", "Two").forEach { File(folder, "$it.mp3").writeBytes(ByteArray(0)) }
        // GetSessionTokenResponse(3) carries user 3, the user whose bookmarks are read back from
        // the database in the first test.
        openAudioBookPlayerApp(activity, "aud-1", folder.path, GetSessionTokenResponse(3), null)
        // The player is the first child of the dialog's content frame; the cast throws if the
        // latest dialog holds anything else.
        return ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as CustomAudioBookPlayers
    }

    /**
     * Runs every main-looper task due within the next 200 ms of virtual time, letting posted UI
     * work and the service connection complete.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * The click is followed by idle() so its posted effects are visible to the next assertion.
     */
    private fun tap(player: CustomAudioBookPlayers, id: Int) { player.findViewById<TextView>(id).performClick(); idle() }

    private fun textOf(player: CustomAudioBookPlayers, id: Int): CharSequence = player.findViewById<TextView>(id).text

    @Test
    fun keepsABookmarkInTheChapterChosenWithThePlayersControls() {
        val player = player()
        // A freshly started player shows the first chapter's title.
        assertEquals("One", textOf(player, R.id.audioTitleTextView))

        // Paused, the next-chapter control moves to the second chapter's start (300 s).
        tap(player, R.id.audioPlayPauseButtonTextView)
        tap(player, R.id.nextAudioTextView)
        assertEquals("Two", textOf(player, R.id.audioTitleTextView))
        // The chapter counter is updated by the same next-chapter tap.
        assertEquals("Chapter 2 of 2", textOf(player, R.id.chapterOfTextView))

        // Opens the bookmark popup; from here on ShadowDialog.getLatestDialog returns that popup
        // rather than the player's dialog.
        tap(player, R.id.audioBookMarkTextViewView)
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.audioBookMarkEditText).setText("Verse")
        popup.findViewById<Button>(R.id.addBookMarkButton).performClick()

        // The bookmark is kept at 300, the second chapter's start that the next-chapter tap moved
        // to.
        assertEquals(listOf(300), player.getBookMarkList().map { it.currentTime })
        // Rows are keyed by user 3 and by the book id string's hashCode widened to Long, not by
        // the string itself.
        val stored: List<BookMarkVO> = DatabaseManager.getInstance(activity).getBookMarks(3, "aud-1".hashCode().toLong())
        assertEquals(listOf("Verse"), stored.map { it.bookmarkTitle })
        assertEquals("Two", stored.single().chaptername)
        assertEquals(300, stored.single().currentTime)
    }

    @Test
    fun timesShowTheirHoursWhileTheSeekBarLeavesThemOut() {
        val player = player()
        // 3,725,000 ms is 1 h 2 min 5 s, giving "1:02:05"; 125,000 ms is 2 min 5 s, which
        // stringForTime pads to "00:02:05", while the seek-bar form drops the hours and gives
        // "02:05".
        assertEquals("1:02:05", player.stringForTime(3_725_000))
        assertEquals("00:02:05", player.stringForTime(125_000))
        assertEquals("02:05", player.stringForTimeSeekbar(125_000))
    }

    @Test
    fun chapterFollowsThePlaybackPosition() {
        val player = player()
        // 10 falls inside the first chapter (0 to 300); 300 is exactly the second chapter's start,
        // and already counts as the second chapter.
        player.doProgressChange(10, false)
        assertEquals("One", textOf(player, R.id.audioTitleTextView))
        player.doProgressChange(300, false)
        assertEquals("Two", textOf(player, R.id.audioTitleTextView))
    }

    @Test
    fun savedPositionIsKeptWhileTheLengthIsStillUnknown() {
        // openedPlayer skips idle(), so the service has not connected when the saved position is
        // set.
        val player = openedPlayer()
        // Resumed at 65 s; the service's player has not read the files yet when it connects.
        player.setLastPlayedPosition(65_000)
        idle()
        // After the connection the view still reports 65,000 ms instead of losing it to an unknown
        // length.
        assertEquals(65_000, player.getLastPlayedPosition())
        // servicePlayer binds again, so this reads the position the service's own ExoPlayer holds.
        assertEquals(65_000L, servicePlayer().currentPosition)
    }

    @Test
    fun aClosedPlayerIsLeftAloneByTheServicePlayerPlayingOn() {
        val player = player()
        // The state right before closing, which the closing steps must leave unchanged.
        assertEquals(PlayerUIConstants.DOWNLOAD_PAUSE_IC_TEXT, textOf(player, R.id.audioPlayPauseButtonTextView))
        assertEquals("00:00", textOf(player, R.id.currentTimeTextView))

        // The host finishes, so the service keeps its player; it moves on and reaches the end.
        player.onDestroyCalled(true)
        val servicePlayer = servicePlayer()
        // The service player keeps running after onDestroyCalled(true): it seeks to 60 s, runs a
        // second of looper time and is prepared again, which gives it events to report.
        servicePlayer.seekTo(60_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        servicePlayer.prepare()
        idle()

        // The closed view still shows its earlier button text and time, so the service player's
        // later events do not reach it.
        assertEquals(PlayerUIConstants.DOWNLOAD_PAUSE_IC_TEXT, textOf(player, R.id.audioPlayPauseButtonTextView))
        assertEquals("00:00", textOf(player, R.id.currentTimeTextView))
    }

    private fun servicePlayer(): Player {
        // Set only inside onServiceConnected; the `!!` below throws if no connection arrived
        // during idle().
        var service: AudioBookService.AudioBookServiceBinder? = null
        activity.bindService(Intent(activity, AudioBookService::class.java), object : ServiceConnection {
            // Robolectric delivers the service's own binder in-process, so the cast to
            // AudioBookServiceBinder holds.
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) { service = binder as AudioBookService.AudioBookServiceBinder }
            override fun onServiceDisconnected(name: ComponentName?) {}
        }, Context.BIND_AUTO_CREATE)
        idle()
        return service!!.exoPlayerInstance
    }

    @Test
    fun narrationSpeedPickedInItsPopupIsAppliedToTheServicePlayer() {
        val player = player()

        tap(player, R.id.audioSpeedTextView)
        val popup = ShadowDialog.getLatestDialog()
        val speeds = popup.findViewById<RecyclerView>(R.id.speedRecyclerView)
        // The popup lists seven speeds; the row at index 4 is the one the label below shows as
        // "1.5x".
        assertEquals(7, speeds.childCount)
        speeds.getChildAt(4).performClick()
        popup.findViewById<Button>(R.id.applySpeedButton).performClick()

        assertEquals("1.5x", textOf(player, R.id.audioSpeedTextView))
        // The chosen speed is checked on the service's ExoPlayer playbackParameters, not just on
        // the label.
        assertEquals(1.5f, servicePlayer().playbackParameters.speed)
    }

    @Test
    fun sleepTimerIsStoredAndClearedWhenPlaybackEnds() {
        val player = player()
        val context: Context = activity
        // Sets a timer of 1 hour and 30 minutes; the stored hours and minutes are read back below.
        player.setCountDownTimer(1, 30, 15, false, player)
        idle()
        // The default of 5 differs from every expected value, so reading 5 would show a missing
        // key, and the later 0s show the values were cleared rather than never written.
        assertEquals(1, Utils.getSharedPreferenceIntValue(context, "sleep_hours", "sleep_hours", 5))
        assertEquals(30, Utils.getSharedPreferenceIntValue(context, "sleep_mins", "sleep_mins", 5))

        // STATE_ENDED with playWhenReady false resets the stored hours, minutes and position to 0.
        player.onPlayerStateChanged(false, Player.STATE_ENDED)
        assertEquals(0, Utils.getSharedPreferenceIntValue(context, "sleep_hours", "sleep_hours", 5))
        assertEquals(0, Utils.getSharedPreferenceIntValue(context, "sleep_mins", "sleep_mins", 5))
        assertEquals(0, Utils.getSharedPreferenceIntValue(context, "position", "position", 5))
    }
}
