/*
 * Runs the app's read and listen features end to end under Robolectric, building real view models
 * from the CommonModule, ListenModule and ReadModule factories and driving them against a
 * StandInServer started once for the class. The companion's startServer points ConfigHelperData at
 * that server and logs the demo account into a MemorySession before any test runs; view models
 * built here read that session through sessionRepo. Tests check both view-model state and the
 * records the server keeps for the account, such as ratings, follows, likes, views and played.
 * waitUntil is the shared pump: it flushes Compose snapshot writes, steps a paused screen clock
 * and idles the main looper until a condition holds or ten seconds pass. Some tests wrap a
 * repository with Kotlin delegation to change one call, and some hand downloaded content to the
 * reader SDK's player or reader and inspect its views.
 */
package com.welmelia.enlace.read

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.content.Context
import android.media.session.MediaSession
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.rentalio.bookreader.views.audiobook.CustomAudioBookPlayers
import com.rentalio.kitabooreader.PlayerActivity
import com.squareup.picasso.Picasso
import com.welmelia.enlace.Firebase
import com.welmelia.enlace.MemorySession
import com.welmelia.enlace.applyStateWritesOnTheMainLooper
import com.welmelia.enlace.common.database.AppDatabase
import com.welmelia.enlace.common.database.entities.Ebook
import com.welmelia.enlace.common.database.repositories.EbookDbRepositoryImpl
import com.welmelia.enlace.common.media.NotificationWrapper
import com.welmelia.enlace.common.media.ServiceMediaConnection
import com.welmelia.enlace.common.media.session.MediaSessionManagerRepository
import com.welmelia.enlace.common.navigation.rememberEnlaceAppState
import com.welmelia.enlace.common.service.localEbook.LocalEbookServiceImpl
import com.welmelia.enlace.common.service.purchase.PurchaseContentService
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.MainActivity
import com.welmelia.enlace.deliverStartedServices
import com.welmelia.enlace.handDevicePlayback
import com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel
import com.welmelia.enlace.common.ui.launch.LaunchViewModel
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.common.utilities.FileManagerImpl
import com.welmelia.enlace.listen.ui.audioBook.AudioBookMiniDetailViewModel
import com.welmelia.enlace.listen.ui.audioBook.openAudioBookPlayerApp
import com.welmelia.enlace.listen.ui.podcast.PodcastScreenBody
import com.welmelia.enlace.listen.ui.podcast.PodcastScreenTabletBody
import com.welmelia.enlace.listen.ui.podcast.PodcastViewModel
import com.welmelia.enlace.read.ui.articleReader.ArticleReaderScreenBody
import com.welmelia.enlace.read.ui.articleReader.ArticleReaderViewModel
import com.welmelia.enlace.read.ui.bible.BibleViewModel
import com.welmelia.enlace.read.ui.ebook.EbookMiniDetailScreenBody
import com.welmelia.enlace.read.ui.ebook.EbookMiniDetailViewModel
import com.welmelia.enlace.read.ui.ebook.openEbookReaderApp
import com.welmelia.enlace.read.ui.ebookReader.EbookReaderViewModel
import com.welmelia.enlace.read.ui.highlightedVerse.HighLightedVerseViewModel
import com.welmelia.enlace.shared.auth.di.AuthModule
import com.welmelia.enlace.shared.auth.domain.model.request.AuthenticateRequest
import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.response.CheckFollowResponseItem
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.listen.di.ListenModule
import com.welmelia.enlace.shared.read.di.ReadModule
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ContentReadRepository
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository
import com.welmelia.enlace.shared.read.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.util.StringUtilImpl
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.server.StandInServer

/** The read and listen jobs through their view models (and the reader SDK hand-off), against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ReadListenJobsTest {

    /**
     * Holds what every test in the class shares: one server and one session for the whole run, so
     * what a test writes on the server, such as a follow or a like, is still there for the tests
     * after it.
     */
    companion object {
        private lateinit var server: StandInServer
        /**
         * Keeps the logged-in account's tokens and user. Every sessionRepo is built over this one
         * object, and anotherAccountHasItsOwnReaderUser swaps its contents for a while and puts
         * the demo's back.
         */
        private val session = MemorySession()
        /**
         * Key of the authenticated account in server.accounts; the demo getter and the web reader
         * URL assertion both depend on it.
         */
        private const val DEMO_ID = "7c1f0a52-0000-4000-8000-000000000001"

        /**
         * Runs once before the first test: the three base URLs are set before anything talks to
         * the network, so the login below and every repository created later reach this server.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            // start() gives back the server, so it is started and stored in one expression.
            server = StandInServer().start()
            ConfigHelperData.apiURL = server.apiUrl
            ConfigHelperData.apiSoaURL = server.soaUrl
            ConfigHelperData.blobURL = server.blobUrl
            // Called for its effect of registering the in-memory session with CommonModule; the
            // repository it returns is not kept here.
            CommonModule.createSessionManagerRepository(session)
            // runBlocking because authenticate suspends and @BeforeClass is a plain function. The
            // !! calls make setup fail at once if the login answer lacks the token, the refresh
            // token or the user data.
            runBlocking {
                val response = AuthModule.createUserAuthRepository().authenticate(AuthenticateRequest("demo@enlace.test", "Demo1234"))
                session.saveAuthToken(response.data!!.jwtToken!!)
                session.saveAuthRefreshToken(response.data!!.refreshToken!!)
                session.saveUserInfo(response.data!!.userData!!)
            }
        }

        /**
         * Stops the shared server after the last test; since the server lives across tests, a test
         * that changes failingPrefix resets it in its own finally block.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun applyStateWrites() = applyStateWritesOnTheMainLooper()

    /** The app's activity points the service clients at the session it keeps; the next test goes on with this one's. */
    @After
    fun keepTheTestSession() { CommonModule.createSessionManagerRepository(session) }

    /**
     * JUnit makes a new instance for each test, so this is read again per test; it feeds file
     * managers, string utils and the Room databases.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, not a stored value: each read calls createSessionManagerRepository(session) again,
     * so each view model gets a repository over the same MemorySession, including after a test has
     * swapped the token in it.
     */
    private val sessionRepo get() = CommonModule.createSessionManagerRepository(session)
    /**
     * Looked up on each read, so assertions see the server's latest state; the !! fails the test
     * if the server has no account under DEMO_ID. Its maps are read only after waiting, because
     * view models write to the server asynchronously.
     */
    private val demo get() = server.accounts[DEMO_ID]!!

    /** Lets the main looper run the view models' coroutines (and a paused screen clock) until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        // Ten-second wall-clock budget; when it runs out the loop exits into the assertTrue below,
        // so a stalled coroutine fails the test instead of hanging it.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications() // Compose sends them on the main dispatcher of the JVM's first test only
            // The clock is stepped only when a test has turned autoAdvance off; each pass moves it
            // 20 ms, so a paused clock gains one second of screen time every 50 passes.
            if (!compose.mainClock.autoAdvance) compose.mainClock.advanceTimeBy(20)
            // Moves Robolectric's paused main looper 20 ms ahead, running posted and delayed
            // messages due in that window; this is where the view models' main-dispatcher
            // coroutines resume.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A short real sleep gives IO threads and the HTTP server time to answer, since they
            // run on real threads that idling the looper does not drive.
            Thread.sleep(5)
        }
        // The condition is evaluated once more at the end, so the failure reflects its state at
        // the timeout; conditions are called many times, and the ones in this class only read
        // state.
        assertTrue(condition())
    }

    /**
     * A new in-memory Room database on each call, so nothing persists between tests; each test
     * that opens one closes it.
     */
    private fun database() = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    /**
     * Built from the module factories, so it calls the server as the app would; firebase and
     * follows are parameters so a test can read recorded errors and events or pass a wrapped
     * follow repository.
     */
    private fun audiobookViewModel(firebase: FirebaseService = Firebase(), follows: FollowRepository = CommonModule.createFollowRepository()) =
        AudioBookMiniDetailViewModel(
            firebase, ListenModule.createAudioBookRepository(), CommonModule.createSocialInfoRepository(), StringUtilImpl(context),
            sessionRepo, follows, CommonModule.createContentRepository(), CommonModule.createUserRepository(),
            FileManagerImpl(context), ConfigHelperImpl, CommonModule.createLikeRepository(),
        )

    /** The server's follows, with the follow check also listing the topic [topic] as followed. */
    private fun followsWithTopic(topic: String): FollowRepository {
        val follows = CommonModule.createFollowRepository()
        // Interface delegation: every FollowRepository call goes to the real repository except
        // getFollowCheck.
        return object : FollowRepository by follows {
            // Adds one item of type "topic" to whatever the server returned; orEmpty turns a null
            // list into an empty one first, so the answer always holds at least that item. An
            // answer of two follows comes back with three, the topic last.
            override suspend fun getFollowCheck(contentId: String) = follows.getFollowCheck(contentId)
                .let { it.copy(data = ArrayList(it.data.orEmpty() + CheckFollowResponseItem(topic, type = "topic"))) }
        }
    }

    /**
     * The database argument is required so EbookDbRepositoryImpl records downloads in that test's
     * own in-memory database; ebooks, follows and reads can be replaced with wrappers.
     */
    private fun ebookViewModel(
        db: AppDatabase, firebase: FirebaseService = Firebase(), ebooks: EbookRepository = ReadModule.createEbookRepository(),
        follows: FollowRepository = CommonModule.createFollowRepository(), reads: ContentReadRepository = ReadModule.createContentReadRepository(),
    ) = EbookMiniDetailViewModel(
        ConfigHelperImpl, FileManagerImpl(context), firebase, sessionRepo, ebooks,
        reads, CommonModule.createFeaturesFlagsRepository(), EbookDbRepositoryImpl(db),
        CommonModule.createContentRepository(), StringUtilImpl(context), CommonModule.createLikeRepository(), follows,
    )

    /** The ebook's detail in the app's activity, whose Hilt view models the detail's payment sheet takes. */
    private fun showEbookDetail(viewModel: EbookMiniDetailViewModel) {
        // Paused so waitUntil advances screen time itself, 20 ms per pass.
        compose.mainClock.autoAdvance = false
        // Set only around MainActivity's creation and cleared right after, so later activities in
        // the run don't see it.
        System.setProperty("enlace.server", server.baseUrl)
        // Saves the default uncaught-exception handler so that whatever handler the activity's
        // creation installs is replaced by the saved one afterward.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        val activity = Robolectric.buildActivity(MainActivity::class.java).create()
        Thread.setDefaultUncaughtExceptionHandler(handler)
        System.clearProperty("enlace.server")
        // Replaces the activity's content with the ebook detail alone, before start and resume, so
        // the composition is in place when the window becomes visible.
        activity.get().setContent {
            EnlaceTheme { EbookMiniDetailScreenBody("ebk-1", rememberEnlaceAppState(), viewModel, RatingStarViewModel(Firebase(), CommonModule.createContentRepository())) {} }
        }
        // visible() attaches the window, which lets Compose lay out the body and the rule find its
        // nodes.
        activity.start().resume().visible()
        // Returns only once the detail has loaded, so callers can tap it or call loadEbook right
        // away.
        waitUntil { !viewModel.isLoading && viewModel.model != null }
    }

    @Test
    fun audiobookDetailRatesFollowsDownloadsAndOpensThePlayer() {
        // One Firebase instance is given to both the detail and the rating view models.
        val firebase = Firebase()
        val viewModel = audiobookViewModel(firebase)
        viewModel.loadData("aud-1")
        waitUntil { viewModel.dataMiniDetail != null }
        // The title shows that the server's record for aud-1 reached the detail.
        assertEquals("Salmos para el camino", viewModel.dataMiniDetail!!.title)

        val rating = RatingStarViewModel(firebase, CommonModule.createContentRepository())
        rating.sendRating(4, "aud-1")
        // Waits on the view model's own rating first, then checks that the server stored 4 under
        // aud-1 for the demo account.
        waitUntil { rating.contentRating == 4.0 }
        assertEquals(4, demo.ratings["aud-1"])

        viewModel.loadFollow("aud-1")
        // The follow is checked on the server side, in the demo account's follows.
        waitUntil { "aud-1" in demo.follows }

        viewModel.loadAudiobook()
        waitUntil { viewModel.goToPlayer }
        // After the download, the folder holds exactly the two chapter files; the names are sorted
        // because File.list returns them in no fixed order. isDownload below is back to false once
        // it is done.
        assertEquals(listOf("Salmo 1.mp3", "Salmo 23.mp3"), File(viewModel.directoryAudiobook).list()!!.sorted())
        assertFalse(viewModel.isDownload)

        // The detail's effect hands the downloaded folder to the SDK's player, shown in a dialog; bound
        // to its service and starting it as on a device, it plays the first of the book's two chapters.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Picasso.setSingletonInstance throws if a singleton is already set, which happens in any
        // later test of the same JVM; runCatching ignores that.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(context).build()) }
        handDevicePlayback()
        openAudioBookPlayerApp(activity, "aud-1", viewModel.directoryAudiobook, viewModel.dataKitaboo, viewModel.data)
        deliverStartedServices()
        // Gives the main looper 200 ms to run the posted work that shows the dialog and starts
        // playback before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The player is the first child of the dialog's content frame; the cast fails the test if
        // the SDK shows something else there.
        val player = dialog.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as CustomAudioBookPlayers
        assertTrue(player.getPlaying())
        assertEquals("Salmo 1", player.findViewById<android.widget.TextView>(com.rentalio.epubreader.R.id.audioTitleTextView).text)
        // The title and counter show the first chapter of two, so both files were taken as
        // chapters.
        assertEquals("Chapter 1 of 2", player.findViewById<android.widget.TextView>(com.rentalio.epubreader.R.id.chapterOfTextView).text)
    }

    @Test
    fun anAudiobookFolderThatHoldsItsCoverHasOnlyItsAudioAsChapters() {
        val viewModel = audiobookViewModel()
        viewModel.loadData("aud-1")
        waitUntil { viewModel.dataMiniDetail != null }
        viewModel.loadAudiobook()
        waitUntil { viewModel.goToPlayer }
        // Beside its two chapters the folder holds the book's cover, which a player can't read
        val cover = File(viewModel.directoryAudiobook, "Cover.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32)) }
        handDevicePlayback()
        // Robolectric's ShadowMediaPlayer throws this IOException when a player is given the
        // cover's Uri; the counter below still reading "Chapter 1 of 2" shows the cover was not
        // counted as a chapter.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, Uri.fromFile(cover)), IOException("not audio"))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(context).build()) }
        // The same hand-off as in the first test, now over a folder with three files.
        openAudioBookPlayerApp(activity, "aud-1", viewModel.directoryAudiobook, viewModel.dataKitaboo, viewModel.data)
        deliverStartedServices()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val player = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as CustomAudioBookPlayers
        assertEquals("Salmo 1", player.findViewById<TextView>(com.rentalio.epubreader.R.id.audioTitleTextView).text)
        assertEquals("Chapter 1 of 2", player.findViewById<TextView>(com.rentalio.epubreader.R.id.chapterOfTextView).text)
    }

    @Test
    fun audiobookDetailStopsLoadingTheFollowsWhenTheirCheckFails() {
        // Makes the server fail the follow check; the finally block clears it, because later tests
        // use the same server.
        server.failingPrefix = "api/v3/Follow/check"
        try {
            val firebase = Firebase()
            val viewModel = audiobookViewModel(firebase)
            viewModel.loadData("aud-1")
            // The error is read from the Firebase instance the view model records into;
            // loadingAction must then be false rather than left on.
            waitUntil { IdError.CheckFollowList in firebase.errors }
            assertFalse(viewModel.loadingAction)
        } finally {
            server.failingPrefix = null
        }
    }

    /**
     * A phone-sized screen for both passes; only the composable body differs between them.
     */
    @Test @Config(qualifiers = "w411dp-h891dp")
    fun podcastScreenShowsTheDetailAndPlaysAnEpisodeOnPhoneAndTablet() {
        // The loading shimmer is an infinite animation, so the screen's clock is driven by hand.
        compose.mainClock.autoAdvance = false
        handDevicePlayback()
        // The tablet has its own route and body (a sheet without the top bar) over the same view model.
        for ((tablet, heard) in listOf(false to 42, true to 21)) {
            val viewModel = PodcastViewModel(
                ListenModule.createContentListenRepository(), ListenModule.createPodcastRepository(), CommonModule.createFeaturesFlagsRepository(),
                sessionRepo, ConfigHelperImpl, CommonModule.createSocialInfoRepository(), Firebase(), CommonModule.createFollowRepository(),
                FileManagerImpl(context), CommonModule.createLikeRepository(), StringUtilImpl(context),
            )
            val rating = RatingStarViewModel(Firebase(), CommonModule.createContentRepository())
            // Each pass has its own activity, destroyed at the end of the pass, so the two bodies
            // are never composed at once.
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            activity.get().setContent {
                EnlaceTheme {
                    val navController = rememberNavController()
                    if (tablet) PodcastScreenTabletBody(navController, "pod-1", viewModel, rating)
                    else PodcastScreenBody(navController, "pod-1", viewModel, rating)
                }
            }
            // The screen leaves its loading state once the episode's player has prepared the first episode.
            waitUntil { viewModel.state.items.size == 2 && !viewModel.isLoading && !viewModel.state.isLoading }
            compose.onNodeWithText("Palabra diaria").assertExists()
            compose.onNodeWithText("Iglesia Modelo").assertExists()
            // With nothing chosen, the first episode is selected.
            assertEquals("pit-1", viewModel.selectedPodcastItem?.id)
            // Reopened, the first episode resumes at the seconds heard the time before.
            assertEquals(if (tablet) 42 else 0, viewModel.currentTimePlayerSeconds)

            // Tapping the second episode reports the seconds heard of the first, then the player plays the second.
            viewModel.currentTimePlayerSeconds = heard
            compose.onNodeWithText("Día 2").performClick()
            waitUntil { viewModel.isPlaying && viewModel.selectedPodcastItem?.id == "pit-2" }
            // The server's views for pit-1 hold exactly the seconds set before the tap.
            assertEquals(heard, demo.views["pit-1"])
            // With the second episode playing, the previous-episode button is enabled.
            assertTrue(viewModel.enablePreviousEpisodeButton)
            activity.destroy()
        }
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun podcastPlayerShownAgainPlaysOnAndItsNotificationShowsIt() {
        compose.mainClock.autoAdvance = false
        handDevicePlayback()
        val viewModel = PodcastViewModel(
            ListenModule.createContentListenRepository(), ListenModule.createPodcastRepository(), CommonModule.createFeaturesFlagsRepository(),
            sessionRepo, ConfigHelperImpl, CommonModule.createSocialInfoRepository(), Firebase(), CommonModule.createFollowRepository(),
            FileManagerImpl(context), CommonModule.createLikeRepository(), StringUtilImpl(context),
        )
        val rating = RatingStarViewModel(Firebase(), CommonModule.createContentRepository())
        // Each call builds a new activity over the same view model and rating, which outlive it as
        // they would across a rotation.
        fun show() = Robolectric.buildActivity(ComponentActivity::class.java).setup().apply {
            get().setContent { EnlaceTheme { PodcastScreenBody(rememberNavController(), "pod-1", viewModel, rating) } }
        }
        val first = show()
        waitUntil { viewModel.state.items.size == 2 && !viewModel.isLoading && !viewModel.state.isLoading }
        compose.onNodeWithText("Día 2").performClick()
        waitUntil { viewModel.isPlaying && viewModel.selectedPodcastItem?.id == "pit-2" }

        // Shown again over the same view model (as after a rotation), the new player prepares the episode and plays
        // on by itself; its notification shows it playing.
        first.destroy()
        // Destroying the first activity stops playback; waiting for that ensures the isPlaying
        // awaited next comes from the new player.
        waitUntil { !viewModel.isPlaying }
        show()
        waitUntil { viewModel.isPlaying }
        // Looked up by NotificationWrapper.NOTIFICATION_ID; FLAG_ONGOING_EVENT set means the
        // notification is shown as ongoing while the episode plays.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(NotificationWrapper.NOTIFICATION_ID)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun podcastStoppedFromTheMediaControlsKeepsItsEpisode() {
        compose.mainClock.autoAdvance = false
        handDevicePlayback()
        // A call that the player's state does not allow puts it in error, as on a device
        ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE) }
        val viewModel = PodcastViewModel(
            ListenModule.createContentListenRepository(), ListenModule.createPodcastRepository(), CommonModule.createFeaturesFlagsRepository(),
            sessionRepo, ConfigHelperImpl, CommonModule.createSocialInfoRepository(), Firebase(), CommonModule.createFollowRepository(),
            FileManagerImpl(context), CommonModule.createLikeRepository(), StringUtilImpl(context),
        )
        val rating = RatingStarViewModel(Firebase(), CommonModule.createContentRepository())
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EnlaceTheme { PodcastScreenBody(rememberNavController(), "pod-1", viewModel, rating) }
        }
        waitUntil { viewModel.state.items.size == 2 && !viewModel.isLoading && !viewModel.state.isLoading }
        // Narrowed to the clickable node carrying the text, so the matcher resolves to the episode
        // row alone.
        compose.onNode(hasText("Día 1") and hasClickAction()).performClick()
        waitUntil { viewModel.isPlaying }

        // Stop reloads the episode; it stays the one selected, ready to play again.
        sendToPlayerSession("onStop")
        // A fixed 500 ms idle instead of waitUntil, because the expected state is the unchanged
        // one; it lets the stop and the reload it starts finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("pit-1", viewModel.selectedPodcastItem?.id)
        assertFalse(viewModel.isLoading)
    }

    /**
     * Android's part when a media controller (the system's media controls, a headset) sends a command to the
     * session of the player on screen: the system calls the session's callback binder, which Robolectric leaves out.
     */
    private fun sendToPlayerSession(command: String) {
        // The last ServiceMediaConnection bound is the one of the player shown most recently.
        val connection = shadowOf(context as Application).boundServiceConnections.filterIsInstance<ServiceMediaConnection>().last()
        // The repository sits in a non-public field, so it is read by reflection with access
        // turned on.
        val player = ServiceMediaConnection::class.java.getDeclaredField("mediaSessionManagerRepository")
            .apply { isAccessible = true }.get(connection) as MediaSessionManagerRepository
        // mCbStub is the platform MediaSession's callback binder; it is read from the session held
        // by the repository.
        val callback = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(player.mediaSession.mediaSession)
        // Looks up the command by name with a (String, int, int) signature and calls it as the
        // system's controller would, naming com.android.systemui as the caller; only commands of
        // that shape can be sent this way.
        callback.javaClass.getMethod(command, String::class.java, Int::class.java, Int::class.java).invoke(callback, "com.android.systemui", 0, 1000)
    }

    @Test
    fun articleReaderShowsTheArticleLikesFollowsTheAuthorAndShares() {
        val viewModel = ArticleReaderViewModel(
            Firebase(), FileManagerImpl(context), ConfigHelperImpl, CommonModule.createFollowRepository(), CommonModule.createLikeRepository(),
            sessionRepo, StringUtilImpl(context), ReadModule.createArticleRepository(), CommonModule.createSocialInfoRepository(),
        )
        // Paused so waitUntil steps the screen clock by hand.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EnlaceTheme { ArticleReaderScreenBody(rememberNavController(), "art-1", viewModel) }
        }
        // Waits for both the data and the author's name on screen, since the screen can lag behind
        // the view model.
        waitUntil { viewModel.articleData != null && compose.onAllNodesWithText("Luis Gómez").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Publicado el", substring = true).assertExists()
        val actions = viewModel.genericActionManager
        assertEquals("Cinco hábitos de oración", actions.title)
        // The article names one person, per-2, who is followed below.
        assertEquals(listOf("per-2"), viewModel.persons.map { it.id })

        // The like state before this test is not fixed, since the server is shared across tests,
        // so the current state is recorded and the test expects it flipped both on the server and
        // in actions.like.
        val liked = "art-1" in demo.likes
        actions.sendLike()
        waitUntil { ("art-1" in demo.likes) != liked }
        assertEquals(!liked, actions.like)

        // Following opens the modal (the article names a person), where the author is followed.
        actions.sendFollow()
        waitUntil { actions.showFollowModal }
        // Follows per-2 as a "person" from the modal's list; the wait needs both the server record
        // and the follow flag.
        actions.loadFollowFromList("per-2", true, "person")
        waitUntil { "per-2" in demo.follows && actions.follow }

        actions.loadUrl()
        // The share link is webURl followed by "article/" and the id; the message to share
        // contains the title.
        assertEquals("${ConfigHelperImpl.webURl}article/art-1", actions.urlContentShare)
        assertTrue(actions.getMessageToShare().contains("Cinco hábitos de oración"))
    }

    @Test
    fun bibleOpensTheLastChapterReadAndSearchesAVerse() {
        val viewModel = BibleViewModel(sessionRepo, ConfigHelperImpl, ReadModule.createBibleRepository(), Firebase())
        // An empty query opens the last chapter read, which for the demo account is RVR1960 John 3
        // in Spanish.
        viewModel.loadData("")
        waitUntil { viewModel.url.isNotEmpty() }
        assertEquals("${ConfigHelperImpl.webURl}bible/search/es/RVR1960/JHN.3?fromMobile=true", viewModel.url)

        // A reference goes into the path as typed: the expected URL keeps its space and colon, and
        // both URLs end in fromMobile=true.
        viewModel.loadData("Juan 3:16")
        waitUntil { viewModel.url.contains("Juan") }
        assertEquals("${ConfigHelperImpl.webURl}bible/Juan 3:16?fromMobile=true", viewModel.url)
    }

    @Test
    fun ebookDownloadIsKeptInTheDatabaseAndOpensInTheReader() {
        val db = database()
        val viewModel = ebookViewModel(db)
        viewModel.loadData("ebk-1")
        waitUntil { !viewModel.isLoading && viewModel.model != null }

        viewModel.loadEbook()
        waitUntil { viewModel.goToReader }
        // The expected expiry is today plus 30 days in yyyy-MM-dd with Locale.US: a download on
        // day N is stored with day N+30.
        val expires = Calendar.getInstance().apply { add(Calendar.DATE, 30) }.time
        // Waited for separately because the database write can land after goToReader; Room is read
        // on Dispatchers.IO because it refuses main-thread queries.
        waitUntil { runBlocking(Dispatchers.IO) { EbookDbRepositoryImpl(db).getAllDownloadedEbook() }.isNotEmpty() }
        assertEquals(listOf(Ebook("ebk-1", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(expires))), runBlocking(Dispatchers.IO) { EbookDbRepositoryImpl(db).getAllDownloadedEbook() })

        // The detail's effect opens the SDK's reader on the downloaded folder, and sends how far the user read.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The callback passes each reading percentage on to savePercentagesEbook, which sends it
        // to the server.
        openEbookReaderApp(activity, "ebk-1", viewModel.directoryEbook, viewModel.dataKitaboo, viewModel.genericActionManager.title) {
            viewModel.savePercentagesEbook(it)
        }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // The SDK is given the String hashCode of "ebk-1" as a Long for the book id, and 1 for the
        // demo account's user id.
        assertEquals("ebk-1".hashCode().toLong(), intent.getLongExtra(PlayerActivity.EXTRA_BOOK_ID, 0))
        assertEquals(1L, intent.getLongExtra(PlayerActivity.EXTRA_USER_ID, 0))
        val reader = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        // Flattens a view tree depth-first, parent before its children, so every TextView on the
        // reader's window can be searched.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun texts() = views(reader.get().window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts().containsAll(listOf("La luz de cada mañana", "Page 1 of 3")))
        // single() fails the test unless exactly one "Next" text view is on screen.
        views(reader.get().window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "Next" }.performClick()
        assertTrue(texts().containsAll(listOf("Pasos pequeños", "Page 2 of 3")))
        // Back, then the rest of the lifecycle, closes the reader; the progress is awaited on the
        // server only after this.
        reader.get().onBackPressed()
        reader.pause().stop().destroy()

        // 66 must reach the demo account's played record for ebk-1 through the callback passed
        // above.
        waitUntil { demo.played["ebk-1"] == 66 }
        db.close()
    }

    @Test
    fun ebookOpensInTheWebReaderWhenTheAppReaderIsOff() {
        val firebase = Firebase()
        val db = database()
        val viewModel = ebookViewModel(db, firebase)
        viewModel.loadData("ebk-1")
        waitUntil { !viewModel.isLoading && viewModel.model != null }
        // The tap opens the web reader, not the app reader, and exactly one OpenEbookReader event
        // is recorded.
        viewModel.onClickAction()
        waitUntil { viewModel.showReaderWeb }
        assertFalse(viewModel.showReaderApp)
        assertEquals(listOf(Events.OpenEbookReader), firebase.events)

        val reader = EbookReaderViewModel(sessionRepo, ConfigHelperImpl, Firebase(), ReadModule.createEbookRepository())
        reader.loadData("ebk-1")
        // The web reader URL carries both the ebook id and the demo account's id.
        assertEquals("${ConfigHelperImpl.webURl}mobile/ebookReader?ebookId=ebk-1&userId=$DEMO_ID", reader.url)
        db.close()
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun ebookDetailShowsHowMuchOfTheBookHasDownloaded() {
        val db = database()
        val ebooks = ReadModule.createEbookRepository()
        val readerSession = CompletableDeferred<Unit>()
        // The reader's session is asked for once the whole book is on disk; it is held there, while the download shows.
        val viewModel = ebookViewModel(db, ebooks = object : EbookRepository by ebooks {
            // Suspends until readerSession is completed, then calls the real repository, so the
            // download's final state stays on screen as long as the test wants.
            override suspend fun getSessionToken(request: GetSessionTokenRequest) = readerSession.await().let { ebooks.getSessionToken(request) }
        })
        showEbookDetail(viewModel)
        viewModel.loadEbook() // as the detail's effect does once Leer is tapped
        // While the session is held, isDownload stays true and the detail shows 100%.
        waitUntil { viewModel.isDownload && compose.onAllNodesWithText("100%").fetchSemanticsNodes().isNotEmpty() }
        readerSession.complete(Unit)
        // Once released, the download indicator disappears along with the flag.
        waitUntil { !viewModel.isDownload && compose.onAllNodesWithText("100%").fetchSemanticsNodes().isEmpty() }
        db.close()
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun theListOfAnEbooksAuthorsShowsItsOneGuest() {
        val db = database()
        val firebase = Firebase()
        val reads = ReadModule.createContentReadRepository()
        // The ebook names a second author and one guest.
        val viewModel = ebookViewModel(db, firebase, reads = object : ContentReadRepository by reads {
            // The server's answer is changed in place: per-1 is added to the hosts and per-3
            // becomes the one guest.
            override suspend fun view(contentId: String) = reads.view(contentId).also { answer ->
                answer.data?.value = answer.data?.value?.let { it.copy(hosts = it.hosts.orEmpty() + Host("per-1", "Ana Pérez", true), guests = listOf(Host("per-3", "Marta Ruiz", false))) }
            }
        })
        showEbookDetail(viewModel)
        // The matchers use the unmerged tree because a child's content description can be merged
        // into its parent's node in the merged tree.
        val authors = hasContentDescription("Toca dos veces para ver presentadores e invitados")
        waitUntil { compose.onAllNodes(authors, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(authors, useUnmergedTree = true).performClick()
        waitUntil { compose.onAllNodesWithText("Invitados").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("Marta Ruiz"), useUnmergedTree = true).performClick()
        // Tapping the guest records ClickGuestVideoEvent on the Firebase instance given to the
        // view model.
        waitUntil { Events.ClickGuestVideoEvent in firebase.events }
        db.close()
    }

    @Test
    fun anEbooksTopicShowsFollowedOnlyWhenThatTopicIsFollowed() {
        val db = database()
        // The follow check lists a topic the user follows: another one, then the ebook's own.
        for ((topic, followed) in listOf("top-2" to false, "top-1" to true)) {
            // One database for both passes, a new view model for each.
            val viewModel = ebookViewModel(db, follows = followsWithTopic(topic))
            viewModel.loadData("ebk-1")
            // Both flags are awaited because the follow check can finish after the detail has
            // loaded.
            waitUntil { !viewModel.isLoading && !viewModel.genericActionManager.loadingAction }
            assertEquals("Esperanza", viewModel.model?.topic?.value)
            assertEquals(followed, viewModel.isTopicFollow)
        }
        db.close()
    }

    @Test
    fun aTopicFollowedElsewhereIsNotShownFollowedOnAnAudiobookOrAnArticle() {
        // One wrapped follow repository serves both view models, so both see top-2 as followed.
        val otherTopic = followsWithTopic("top-2")
        val audiobook = audiobookViewModel(follows = otherTopic)
        audiobook.loadData("aud-1")
        val article = ArticleReaderViewModel(
            Firebase(), FileManagerImpl(context), ConfigHelperImpl, otherTopic, CommonModule.createLikeRepository(),
            sessionRepo, StringUtilImpl(context), ReadModule.createArticleRepository(), CommonModule.createSocialInfoRepository(),
        )
        article.loadData("art-1")
        // Waits until both view models have loaded before reading their topic flags.
        waitUntil { audiobook.personList.isNotEmpty() && article.articleData != null }
        assertFalse(audiobook.isTopicfollow)
        assertFalse(article.isTopicFollow)
    }

    @Test
    fun expiredEbooksAreDeletedAtLaunch() {
        val db = database()
        val store = EbookDbRepositoryImpl(db)
        val files = FileManagerImpl(context)
        // getDirectoryEbook suspends, so runBlocking is used; both folders exist before the check.
        val old = File(runBlocking { files.getDirectoryEbook("old") }).apply { mkdirs() }
        val kept = File(runBlocking { files.getDirectoryEbook("kept") }).apply { mkdirs() }
        // Room answers off the main thread only; the launch screen runs the check on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            // One expiry long past and one far ahead, so the outcome does not depend on the day
            // the test runs.
            store.saveDownloadedEbook(Ebook("old", "2020-01-01"))
            store.saveDownloadedEbook(Ebook("kept", "2999-01-01"))
        }
        // A dynamic proxy whose every method returns null, used only to satisfy the constructor.
        val purchases = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PurchaseContentService::class.java)) { _, _, _ -> null } as PurchaseContentService
        val launch = LaunchViewModel(
            CommonModule.createFeaturesFlagsRepository(), CommonModule.createSettingsRepository(), sessionRepo, Firebase(),
            CommonModule.createUserRepository(), LocalEbookServiceImpl(store, files), purchases,
        )
        runBlocking(Dispatchers.IO) { launch.checkExpiredEbooks() }
        // Only the unexpired row stays in the database, and only the expired folder is deleted
        // from disk.
        assertEquals(listOf("kept"), runBlocking(Dispatchers.IO) { store.getAllDownloadedEbook() }.map { it.id })
        assertFalse(old.exists())
        assertTrue(kept.exists())
        db.close()
    }

    @Test
    fun highlightedVersesHistoryLoadsPageByPageAndStopsAtAShortPage() {
        val viewModel = HighLightedVerseViewModel(ReadModule.createContentReadRepository(), Firebase(), ConfigHelperImpl)
        viewModel.loadData()
        waitUntil { viewModel.data != null && !viewModel.loadingCatalog }
        // The first page holds 15 verses, the first of them Psalm 23:1.
        assertEquals(15, viewModel.data!!.size)
        assertEquals("Jehová es mi pastor; nada me faltará.", viewModel.data!!.first().versesText)

        // The second page holds the last verse; shorter than the page size, it ends the history.
        viewModel.loadNextPage()
        // After the second page the list has 16 verses, ending with Josué 1:9.
        waitUntil { viewModel.data!!.size > 15 && !viewModel.loadingCatalog }
        assertEquals("Josué 1:9", viewModel.data!!.last().title)
        viewModel.loadNextPage()
        // A plain idle instead of waitUntil, because nothing is expected to change: the third call
        // loads nothing, request.page stays 1 and the list stays at 16.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, viewModel.request.page)
        assertEquals(16, viewModel.data!!.size)
    }

    // ---------------------------------------------------------------- book archives

    @Test
    fun anEbookArchiveThatListsNoFoldersIsUnpacked() {
        // Many archives name only their files ("OEBPS/content.opf"), without an entry for the folder.
        val zip = ByteArrayOutputStream().also { b -> ZipOutputStream(b).use { z ->
            listOf("mimetype", "META-INF/container.xml", "OEBPS/content.opf").forEach { z.putNextEntry(ZipEntry(it)); z.write(it.toByteArray()) }
        } }.toByteArray()
        // Port 0 lets the system pick a free port on loopback; it is read back from
        // http.address.port below.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path answers with the same archive, its exact length given in the header.
        http.createContext("/") { ex -> ex.sendResponseHeaders(200, zip.size.toLong()); ex.responseBody.use { it.write(zip) } }
        http.start()
        try {
            val files = FileManagerImpl(context)
            var downloaded: Boolean? = null
            // Launched on the main dispatcher, so it progresses as waitUntil idles the looper;
            // downloaded stays null until the download returns true or false.
            CoroutineScope(Dispatchers.Main).launch { downloaded = files.downloadEbook(Firebase(), "http://127.0.0.1:${http.address.port}/ebk-9.epub", "ebk-9") {} }
            waitUntil { downloaded != null }
            assertEquals(true, downloaded)
            // The file unpacks into its folder even though the archive has no entry for that
            // folder.
            assertTrue(File(runBlocking { files.getDirectoryEbook("ebk-9") }, "OEBPS/content.opf").exists())
        } finally {
            http.stop(0)
        }
    }

    @Test
    fun anotherAccountHasItsOwnReaderUser() {
        // A second account on the shared server; its login goes through the same repository as the
        // demo's.
        server.addAccount("otra@enlace.test", "Otra1234", "Otra")
        val other = runBlocking { AuthModule.createUserAuthRepository().authenticate(AuthenticateRequest("otra@enlace.test", "Otra1234")) }.data!!
        // The demo's token and user are saved first so the finally block can put them back for
        // every later test.
        val demoToken = session.token
        val demoUser = session.user
        session.saveAuthToken(other.jwtToken!!)
        session.saveUserInfo(other.userData)
        try {
            // The reader SDK keeps bookmarks by its user: this account's is not the demo's (1).
            val db = database()
            val ebook = ebookViewModel(db)
            ebook.loadData("ebk-1")
            waitUntil { !ebook.isLoading && ebook.model != null }
            ebook.loadEbook()
            waitUntil { ebook.goToReader }
            // The reader data for this account must carry a user id other than the demo's 1.
            assertNotEquals(1, ebook.dataKitaboo!!.userID)
            db.close()
        } finally {
            session.saveAuthToken(demoToken)
            session.saveUserInfo(demoUser)
        }
    }
}
