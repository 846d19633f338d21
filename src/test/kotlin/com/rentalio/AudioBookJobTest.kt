package com.rentalio

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.rentalio.bookreader.views.audiobook.CustomAudioBookPlayers
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.model.FolioTimeIndex
import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
import com.rentalio.bookreader.views.audiobook.model.TocItem
import com.rentalio.bookreader.views.audiobook.services.AudioBookService
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeController
import com.rentalio.commons.utils.Utils
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.database.DatabaseManager
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Job 2: a downloaded audiobook plays in the SDK's player (CustomAudioBookPlayers bound to AudioBookService). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AudioBookJobTest {

    private lateinit var activity: Activity
    private lateinit var service: AudioBookService

    @Before
    fun setUp() {
        DatabaseManager::class.java.getDeclaredField("sDatabaseManager").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Picasso normally starts from its provider; make sure it has a context here.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(activity.applicationContext).build()) }
        service = Robolectric.buildService(AudioBookService::class.java).create().get()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).setComponentNameAndServiceForBindService(
            ComponentName(activity, AudioBookService::class.java), service.onBind(null)
        )
    }

    private fun player(): CustomAudioBookPlayers {
        val audio = File(activity.filesDir, "book.mp3").apply { writeBytes(ByteArray(0)) }
        AudioVideoBookThemeController.getInstance(activity).parseAudioVideoBookTheme()
        val theme = AudioVideoBookThemeController.getInstance(activity).audioVideoBookPlayerTheme
        val model = HDAudioBookModel(isbn = "978", toc = listOf(TocItem("One", "", "book.mp3?t=0"), TocItem("Two", "", "book.mp3?t=90")), title = "Psalms")
        HDKitabooAudioBookController.setUser(3)
        return CustomAudioBookPlayers(
            activity, false, audio.path, "Psalms", File(activity.filesDir, "cover.png").toURI().toString(), 0, 5L, 3L, 1, -1, 0, true,
            theme, ArrayList(), model, emptyList<FolioTimeIndex>()
        )
    }

    @Test
    fun playsADownloadedAudiobookAndKeepsItsBookmarks() {
        val player = player()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Playback reaching 95 s is in the second chapter (it starts at 90 s).
        player.doProgressChange(95, false)
        player.saveBookMarkData("Verse", "1", 95_400)

        assertEquals(listOf(95), player.getBookMarkList().map { it.currentTime })
        val stored: List<BookMarkVO> = DatabaseManager.getInstance(activity).getBookMarks(3, 5)
        assertEquals(listOf("Verse"), stored.map { it.bookmarkTitle })
        assertEquals("Two", stored.single().chaptername)
        assertEquals(95, stored.single().currentTime)
    }

    @Test
    fun timesAreShownWithHoursOnlyWhenNeeded() {
        val player = player()
        assertEquals("1:02:05", player.stringForTime(3_725_000))
        assertEquals("00:02:05", player.stringForTime(125_000))
        assertEquals("02:05", player.stringForTimeSeekbar(125_000))
    }

    @Test
    fun chapterFollowsThePlaybackPosition() {
        val player = player()
        player.doProgressChange(10, false)
        assertEquals("One", titleOf(player))
        player.doProgressChange(90, false)
        assertEquals("Two", titleOf(player))
    }

    @Test
    fun narrationSpeedIsAppliedToTheServicePlayer() {
        val player = player()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        player.setAudioSpeed(4)

        assertEquals(4, player.getSpeed())
        assertEquals(1.5f, (service.onBind(null) as AudioBookService.AudioBookServiceBinder).exoPlayerInstance.playbackParameters.speed)
        assertEquals("1.5x", player.findViewById<android.widget.TextView>(com.rentalio.epubreader.R.id.audioSpeedTextView).text)
    }

    private fun titleOf(player: CustomAudioBookPlayers): CharSequence =
        player.findViewById<android.widget.TextView>(com.rentalio.epubreader.R.id.audioTitleTextView).text

    @Test
    fun sleepTimerIsStoredAndClearedWhenPlaybackEnds() {
        val player = player()
        val context: Context = activity
        player.setCountDownTimer(1, 30, 15, false, player)
        player.stopTimeOnExoStateEnd()

        assertEquals(0, Utils.getSharedPreferenceIntValue(context, "sleep_hours", "sleep_hours", 5))
        assertEquals(0, Utils.getSharedPreferenceIntValue(context, "sleep_mins", "sleep_mins", 5))
        assertEquals(0, Utils.getSharedPreferenceIntValue(context, "position", "position", 5))
    }
}
