/*
 * Drives the watch feature's view models and screens under Robolectric against one StandInServer
 * shared by the whole class, logged in once as the demo account whose tokens and user go into a
 * MemorySession. View models are built directly from the CommonModule and WatchModule factories.
 * Screens are set as Compose content on plain ComponentActivity instances, which are recorded and
 * torn down after each test. With no compose test rule here, the helpers walk the window's views
 * to RootForTest semantics, read texts and content descriptions as labels, click through semantics
 * actions or raw touches, and pump the main looper while polling the view models and the server's
 * records.
 */
package com.welmelia.enlace.watch

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.jwplayer.pub.view.JWPlayerView
import com.sun.net.httpserver.HttpServer
import com.welmelia.enlace.Firebase
import com.welmelia.enlace.MemorySession
import com.welmelia.enlace.R
import com.welmelia.enlace.handDevicePlayback
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel
import com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryScreen
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.common.utilities.FileManagerImpl
import com.welmelia.enlace.shared.auth.di.AuthModule
import com.welmelia.enlace.shared.auth.domain.model.request.AuthenticateRequest
import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.watch.di.WatchModule
import com.welmelia.enlace.util.StringUtilImpl
import com.welmelia.enlace.watch.ui.live.LiveViewModel
import com.welmelia.enlace.watch.ui.programDetail.ContentBodyProgramDetailScreenMobile
import com.welmelia.enlace.watch.ui.programDetail.ContentBodyProgramDetailScreenTablet
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailScreen
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel
import com.welmelia.enlace.watch.ui.video.VideoMiniDetailViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.controls.VideoPlayerScreenBody
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.JWPlayerImpl
import com.welmelia.enlace.watch.ui.videoPlayer.controls.subtitle.Subtitle
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import unnamed.isTablet

/** The watch jobs through their view models and the JW player path, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class WatchJobsTest {

    /**
     * Server and session live for the whole class, so per-account records such as views and
     * follows carry over between tests unless a test removes what it added.
     */
    companion object {
        private lateinit var server: StandInServer
        private val session = MemorySession()
        /**
         * Key under which the tests read the logged-in account's records in server.accounts.
         */
        private const val DEMO_ID = "7c1f0a52-0000-4000-8000-000000000001"

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            // All three URLs are set before the login below, which is the first request made to
            // the server.
            ConfigHelperData.apiURL = server.apiUrl
            ConfigHelperData.apiSoaURL = server.soaUrl
            ConfigHelperData.blobURL = server.blobUrl
            // The returned repository is not kept here; the same session object is passed again
            // wherever a test needs a session manager.
            CommonModule.createSessionManagerRepository(session)
            runBlocking {
                // runBlocking is needed because a @BeforeClass method cannot suspend; each !!
                // below makes the whole class fail at setup if the login returns no data, tokens
                // or user.
                val response = AuthModule.createUserAuthRepository().authenticate(AuthenticateRequest("demo@enlace.test", "Demo1234"))
                session.saveAuthToken(response.data!!.jwtToken!!)
                session.saveAuthRefreshToken(response.data!!.refreshToken!!)
                session.saveUserInfo(response.data!!.userData!!)
            }
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Every controller built by activity() is kept here so closeScreens can take it through pause,
     * stop and destroy.
     */
    private val screens = mutableListOf<ActivityController<ComponentActivity>>()

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity is
     * already resumed and setContent draws at once.
     */
    private fun activity(): ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).also { screens += it }.setup().get()

    @Before
    fun playbackService() = handDevicePlayback()

    /** Closes the screens so that no frame or effect of theirs is left queued for the next test's screens. */
    @After
    fun closeScreens() {
        // Each screen is taken down in lifecycle order. The idle that follows runs what those
        // callbacks posted before the next test begins.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper run the view models' coroutines until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        // The limit is ten seconds of wall time, not looper time; the loop ends early as soon as
        // the condition holds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Advances the paused main looper by 20 ms, running posted messages and delayed ones
            // that fall due. The 5 ms sleep gives background threads, such as network calls, time
            // to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        // Checked once more after the loop, so a timeout fails here instead of returning silently.
        assertTrue(condition())
    }

    @Test
    fun liveChannelsPutTheFirstOnAirThenSwitchAndSendTheSecondsWatched() {
        val firebase = Firebase()
        val viewModel = LiveViewModel(WatchModule.createChannelRepository(), firebase)
        viewModel.loadData()
        // loading turns false once loadData's fetch has finished, so the channel list is filled
        // before it is read.
        waitUntil { !viewModel.loading }
        assertEquals(listOf("chn-1", "chn-2"), viewModel.channels.map { it.id })
        assertEquals("chn-1", viewModel.currentChannel?.id)

        viewModel.selectChannel(viewModel.channels[1])
        // Selecting the already current channel a second time must add no event, as the list
        // asserted below holds just one ChannelChanged.
        viewModel.selectChannel(viewModel.channels[1])
        assertEquals("chn-2", viewModel.currentChannel?.id)
        assertEquals(listOf(Events.FirstEnter, Events.ChannelChanged), firebase.events)

        viewModel.sendViewChannel(20)
        // The server records the 20 seconds under chn-2 for the demo account, so this wait shows
        // the send reached the backend.
        waitUntil { server.accounts[DEMO_ID]!!.views["chn-2"] == 20 }
    }

    @Test
    fun programDetailLoadsTheProgramAndItsEpisodes() {
        // The two nulls take the places that programDetail() fills with the session manager
        // repository and configHelper.
        val viewModel = ProgramDetailViewModel(
            CommonModule.createContentRepository(), Firebase(), null, null,
            WatchModule.createProgramRepository(), CommonModule.createFeaturesFlagsRepository(),
        )
        viewModel.loadData("prg-1")
        waitUntil { viewModel.state.items.isNotEmpty() }
        assertEquals("prg-1", viewModel.programData?.id)
        // all {} is also true on an empty list, which is why the wait above first requires at
        // least one item.
        assertTrue(viewModel.state.items.all { !it.videoId.isNullOrEmpty() })
    }

    private val configHelper: ConfigHelper = ConfigHelperImpl // what UtilModule provides

    @Test
    fun videoDetailLoadsTheVideoWithItsProgramToFollow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = VideoMiniDetailViewModel(
            Firebase(), StringUtilImpl(context), CommonModule.createSessionManagerRepository(session),
            CommonModule.createFollowRepository(), WatchModule.createVideoRepository(), CommonModule.createContentResourceRepository(),
            CommonModule.createContentRepository(), configHelper, FileManagerImpl(context), CommonModule.createLikeRepository(),
        )
        viewModel.loadData("vid-2")
        waitUntil { !viewModel.isLoading }
        assertEquals("Fe en familia: episodio 1", viewModel.genericActionManager.title)
        assertEquals("prg-1", viewModel.genericActionManager.programId)
        assertTrue(viewModel.genericActionManager.showActionFollow)
    }

    @Test
    fun videoPlayerLoadsTheVideoAndTheJwPlayerPlaysAndPausesIt() {
        val firebase = Firebase()
        val viewModel = VideoPlayerViewModel(
            firebase, CommonModule.createFeaturesFlagsRepository(), WatchModule.createVideoRepository(), configHelper,
            CommonModule.createSessionManagerRepository(session), CommonModule.createContentResourceRepository(),
            CommonModule.createSettingsRepository(),
        )
        viewModel.loadData("vid-2", 0)
        // showNativePlayer starts as null, so waiting on it as well as loading means both the
        // video and the player choice have arrived.
        waitUntil { !viewModel.loading && viewModel.showNativePlayer != null }
        // The stand-in backend turns NativePlayer on, so the screen would build ExoPlayerImpl; the JW path is checked here.
        assertEquals(true, viewModel.showNativePlayer)
        // The video URL must end with this video's HLS playlist path.
        assertTrue(viewModel.videoUrl.endsWith("/media/vid-2.m3u8"))

        // lateinit because the player is created inside the composition and used after setContent
        // has returned.
        lateinit var player: JWPlayerImpl
        var closed = false
        val activity = activity()
        activity.setContent {
            val owner = LocalLifecycleOwner.current
            // remember keeps a single JWPlayerImpl across recompositions. Its closing callback
            // only sets closed, which must still be false at the end.
            player = remember { JWPlayerImpl(owner, activity, CastManager(activity, firebase), viewModel) { closed = true } }
            player.Content()
        }
        // Playing and visible controls mean the JW player has started and reported back to the
        // view model.
        waitUntil { viewModel.isPlaying && viewModel.shouldShowControls }
        assertFalse(viewModel.bufferIndicator)

        // isPlaying is checked with no wait, so pause() must update the view model synchronously.
        player.pause()
        assertFalse(viewModel.isPlaying)
        assertFalse(closed)
    }

    /**
     * A getter, so the application context is fetched on each use rather than while the test
     * instance is constructed.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** The program detail's view model and its actions' (follow, like, share), as the screen gets them. */
    private fun programDetail() = ProgramDetailViewModel(
        CommonModule.createContentRepository(), Firebase(), CommonModule.createSessionManagerRepository(session), configHelper,
        WatchModule.createProgramRepository(), CommonModule.createFeaturesFlagsRepository(),
    ) to GenericActionOldViewModel(
        CommonModule.createFollowRepository(), CommonModule.createLikeRepository(), configHelper,
        CommonModule.createSessionManagerRepository(session), Firebase(), FileManagerImpl(context),
    )

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun programDetailOnATabletIsTheTabletBodyWithoutTheSearchBar() {
        // What the catalog cards read to open Tablet_Detail_program (ProgramDetailTabletScreen, isTablet = true).
        assertTrue(isTablet())
        val (viewModel, actions) = programDetail()
        val activity = activity()
        // ProgramDetailScreenBody(isTablet = true) loads the program and draws this body (its PPV sheet needs the Hilt activity).
        viewModel.loadData("prg-1")
        activity.setContent { ContentBodyProgramDetailScreenTablet(rememberNavController(), viewModel, actions, isTablet = true) }
        // Waits for the items and for the program's title in some node's text, then checks that no
        // node carries the search bar's label.
        waitUntil { viewModel.state.items.isNotEmpty() && labels(activity).any { "Fe en familia" in it } }
        assertFalse(context.getString(R.string.click_to_search) in labels(activity))
    }

    @Test
    fun programDetailFollowButtonFollowsTheProgramAndStillShowsItFollowedBackFromAnEpisode() {
        val (viewModel, actions) = programDetail()
        val activity = activity()
        viewModel.loadData("prg-1")
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = ProgramDetailScreen.instance.routeWithParameters) {
                composable(ProgramDetailScreen.instance.routeWithParameters) { ContentBodyProgramDetailScreenMobile(nav, viewModel, isTablet = false, actions) }
                composable(VideoPlayerScreen.instance.routeWithParameters) {}
            }
        }
        val follow = context.getString(R.string.generic_actions_follow)
        // Built from the same string resource and the program type's Spanish name, so it matches
        // the button's text once the program is followed.
        val following = context.getString(R.string.generic_actions_follow_content, TypeContent.ProgramDetail.nameSpanish)
        waitUntil { follow in labels(activity) && viewModel.state.items.isNotEmpty() }
        // The finally removes the follow from the shared server account, so later tests start with
        // prg-1 unfollowed even if an assertion fails.
        try {
            tap(activity, follow)
            waitUntil { "prg-1" in server.accounts[DEMO_ID]!!.follows }
            assertTrue(following in labels(activity))
            // Tapping play navigates to the empty video player route, so the program detail and
            // its follow label leave the tree.
            tap(activity, context.getString(R.string.clic_to_play))
            waitUntil { following !in labels(activity) }
            activity.onBackPressedDispatcher.onBackPressed()
            // Accepts either label, so a return that shows the unfollowed state fails at the
            // assertion below rather than timing out.
            waitUntil { follow in labels(activity) || following in labels(activity) }
            assertTrue(following in labels(activity))
        } finally {
            server.accounts[DEMO_ID]!!.follows.remove("prg-1")
        }
    }

    /**
     * Takes a FirebaseService so a test can pass its own Firebase and read its events and errors
     * afterward.
     */
    private fun playerViewModel(firebase: FirebaseService = Firebase()) = VideoPlayerViewModel(
        firebase, CommonModule.createFeaturesFlagsRepository(), WatchModule.createVideoRepository(), configHelper,
        CommonModule.createSessionManagerRepository(session), CommonModule.createContentResourceRepository(),
        CommonModule.createSettingsRepository(),
    )

    /** The player asks for landscape; the test's activity starts so, as it has no content to set again if recreated. */
    private fun landscapeActivity() = activity()
        .apply { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }

    /** VideoPlayerScreenBody in a graph with the one route it leaves to, with NativePlayer off (the JW player), until it plays. */
    private fun playerScreen(viewModel: VideoPlayerViewModel, videoId: String): Pair<ComponentActivity, NavHostController> {
        // Setting the flag false on the server and calling clear() on the flags repository means
        // the value the view model reads is this one, not one kept from before.
        server.features["NativePlayer"] = false
        runBlocking { CommonModule.createFeaturesFlagsRepository().clear() }
        lateinit var nav: NavHostController
        val activity = landscapeActivity()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "player") {
                composable("player") { VideoPlayerScreenBody(nav, videoId, 0, viewModel) }
                composable(DigitalMissionaryScreen.instance.route) {}
            }
        }
        // Once showNativePlayer is known, the player has been chosen, so the flag is removed and
        // cleared again to leave later reads on the server's default.
        waitUntil { viewModel.showNativePlayer != null }
        server.features.remove("NativePlayer")
        runBlocking { CommonModule.createFeaturesFlagsRepository().clear() }
        // Waits until the player plays with its controls shown before returning the activity and
        // the nav controller.
        waitUntil { viewModel.isPlaying && viewModel.shouldShowControls }
        return activity to nav
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> =
        views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }

    /**
     * Joins a node's text pieces and its content descriptions into one list of strings; orEmpty
     * makes a node with neither give an empty list.
     */
    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Labels of every node in every compose root of the window, in tree order.
     */
    private fun labels(activity: ComponentActivity) = nodes(activity).flatMap { it.labels() }

    /** Clicks the node showing the label (or the clickable inside it); where its semantics hold no click, touches its centre. */
    private fun tap(activity: ComponentActivity, label: String) {
        // Depth first: the node itself if it has an OnClick, otherwise the first descendant that
        // has one, trying children in order.
        fun clickable(n: SemanticsNode): SemanticsNode? = if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.children.firstNotNullOfOrNull(::clickable)
        // first throws if no node shows the label, so the test fails at once.
        val node = nodes(activity).first { label in it.labels() }
        // When no OnClick is found, a down and then an up at the node's window centre, both
        // stamped with the same uptime, are sent to the decor view as a tap.
        clickable(node)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: node.boundsInWindow.center.let { p ->
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                MotionEvent.obtain(time, time, action, p.x, p.y, 0).also { activity.window.decorView.dispatchTouchEvent(it) }.recycle()
            }
        }
        // The click's effects get 100 ms of looper time to run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Lists the view and all its descendants in pre-order, the parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single() fails unless exactly one JWPlayerView is in the window; the position is read from
     * the player that view gives for this activity.
     */
    private fun jwPosition(activity: ComponentActivity) =
        views(activity.window.decorView).filterIsInstance<JWPlayerView>().single().getPlayer(activity).position

    @Test
    fun playerCaptionsGiveTheTranscriptAndTheTracksToChoose() {
        val viewModel = playerViewModel()
        val (activity, _) = playerScreen(viewModel, "vid-1")
        waitUntil { viewModel.listCaptions.isNotEmpty() }
        // Two caption entries with indexes 0 and 1; the first holds the single line Bienvenidos.
        assertEquals(listOf(0, 1), viewModel.listCaptions.map { it.index })
        assertEquals(listOf("Bienvenidos"), viewModel.listCaptions[0].lines)

        tap(activity, context.getString(R.string.VideoPlayer_Accessibility_Button_OpenSubtitles))
        assertTrue(viewModel.showSelectSubtitle)
        // The first choice is the disable label, followed by one entry per subtitle track, here
        // only es.
        assertEquals(listOf(context.getString(R.string.VideoPlayer_Label_subtitleDisable), "es"), viewModel.listSubtitles.map { it.label })
        tap(activity, context.getString(R.string.VideoPlayer_Accessibility_Item_Subtitle, "es"))
        // Choosing es, the second entry, sets currentSubtitle to its index 1 and closes the
        // selector.
        assertEquals(1, viewModel.currentSubtitle)
        assertFalse(viewModel.showSelectSubtitle)
    }

    @Test
    fun nextVideoIsFetchedNearTheEndAndPlaysWhenTheVideoEnds() {
        val firebase = Firebase()
        val viewModel = playerViewModel(firebase)
        viewModel.loadData("vid-2", 0)
        waitUntil { !viewModel.loading }
        // The JW time listener passes position and duration in seconds.
        viewModel.updateTime(1470.0, 1500.0)
        viewModel.updateTime(1490.0, 1500.0)
        waitUntil { viewModel.nextVideo != null }
        assertEquals("vid-3", viewModel.nextVideo!!.id)
        assertEquals("Fe en familia: episodio 2", viewModel.nextVideo!!.title)
        assertEquals("Fe en familia", viewModel.nextVideo!!.program) // the popup's program line

        // 1499.6 is 0.4 s before the end. The view model then loads vid-3 and sets currentTime
        // back to 0.
        viewModel.updateTime(1499.6, 1500.0)
        waitUntil { !viewModel.loading && viewModel.data?.videoId == "vid-3" }
        assertEquals(0.0, viewModel.currentTime, 0.0)
        // Half a second of looper time is allowed before nextVideo must be cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(viewModel.nextVideo)

        // vid-3 (24:10) is the last episode: at its end the one fetch of a next video fails, and is not repeated.
        viewModel.updateTime(1449.6, 1450.0)
        waitUntil { IdError.VideoPlayerLoadNextVideo in firebase.errors }
        // About a second of looper time with no further ticks; a count of 1 afterward shows the
        // failed fetch was not made again.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) }
        assertEquals(1, firebase.errors.count { it == IdError.VideoPlayerLoadNextVideo })
    }

    @Test
    fun aTimeTickBeforeTheDurationIsKnownKeepsTheVideo() {
        val viewModel = playerViewModel()
        viewModel.loadData("vid-2", 0)
        waitUntil { !viewModel.loading }
        // The JW time listener reports position 0 of duration 0 until the media's duration is known.
        viewModel.updateTime(0.0, 0.0)
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) }
        assertFalse(viewModel.loading)
        assertEquals("vid-2", viewModel.data?.videoId)
        assertNull(viewModel.nextVideo)
    }

    @Test
    fun seekResumesWhereTheUserLeftAndTheControlsMoveTenSeconds() {
        // 725 seconds is 12:05 into the video.
        server.accounts[DEMO_ID]!!.views["vid-3"] = 725 // seconds of 24:10, sent by the player on leaving
        val viewModel = playerViewModel()
        try {
            val (activity, _) = playerScreen(viewModel, "vid-3")
            // Both the view model and the JW player must start at the saved 725.
            assertEquals(725.0, viewModel.currentTime, 0.0)
            assertEquals(725.0, jwPosition(activity), 0.0)

            tap(activity, context.getString(R.string.VideoPlayer_Accessibility_Button_Forward))
            // Forward moves from 725 to 735; backward then moves from 735 to 715.
            assertEquals(735.0, jwPosition(activity), 0.0)
            tap(activity, context.getString(R.string.VideoPlayer_Accessibility_Button_Backward))
            assertEquals(715.0, jwPosition(activity), 0.0)
        } finally {
            server.accounts[DEMO_ID]!!.views.remove("vid-3")
        }
    }

    @Test
    fun thePlayerOffersTheClipToANonMissionaryWhoseSubscribeOpensTheDigitalMissionaryPage() {
        val firebase = Firebase()
        val viewModel = playerViewModel(firebase)
        val (activity, nav) = playerScreen(viewModel, "vid-2")
        val subscribe = context.getString(R.string.MissionaryClip_Accessibility_ClicToSubscribe)
        waitUntil { subscribe in labels(activity) }
        tap(activity, subscribe)
        assertTrue(Events.MissionaryClipSubscribeEvent in firebase.events)
        assertFalse(viewModel.showMissionaryClip)
        assertFalse(viewModel.isPlaying)
        // The subscribe tap lands on the digital missionary route, one of the two routes in
        // playerScreen's graph.
        assertEquals(DigitalMissionaryScreen.instance.route, nav.currentDestination?.route)

        val demo = session.user!!
        // copy keeps every other field of the demo user and changes only its plan.
        session.user = demo.copy(planId = "5b0d9a3e-0000-4000-8000-0000000000A2") // the PlanPlusId setting, other case
        try {
            // A second player screen on a new activity; the first activity stays open until
            // closeScreens.
            val missionary = playerViewModel()
            val (other, _) = playerScreen(missionary, "vid-2")
            assertTrue(missionary.isMissionary)
            // For a missionary, the clip is neither flagged in the view model nor shown on screen.
            assertFalse(missionary.showMissionaryClip || subscribe in labels(other))
        } finally {
            // The demo user is put back even if the checks fail, since the session is shared by
            // the whole class.
            session.user = demo
        }
    }

    @Test
    fun nativePlayerPlaysTheHlsVideoShowsTheChosenSubtitleAndSeeks() {
        val viewModel = playerViewModel()
        val activity = landscapeActivity()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "player") { composable("player") { VideoPlayerScreenBody(nav, "vid-1", 0, viewModel) } }
        }
        // NativePlayer is on in the stand-in backend: ExoPlayerImpl plays the HLS playlist (12:30).
        waitUntil { viewModel.isPlaying && viewModel.totalDuration > 0 }
        assertEquals(true, viewModel.showNativePlayer)
        // 12:30 is 750 seconds.
        assertEquals(750.0, viewModel.totalDuration, 0.0)

        tap(activity, context.getString(R.string.VideoPlayer_Accessibility_Button_OpenSubtitles))
        assertEquals(listOf(context.getString(R.string.VideoPlayer_Label_subtitleDisable), "es"), viewModel.listSubtitles.map { it.label })
        tap(activity, context.getString(R.string.VideoPlayer_Accessibility_Item_Subtitle, "es"))
        waitUntil { viewModel.currentTextSubtitle == "Enlace" } // the server's vtt cue (its first minute)

        tap(activity, context.getString(R.string.VideoPlayer_Accessibility_Button_Forward))
        // After Forward from near the start, the position must reach at least 10 seconds.
        waitUntil { viewModel.currentTime >= 10 }
    }

    @Test
    fun theNativePlayersSubtitleFileGivesEachCueAllItsLinesAtItsTimeInSrtAndVtt() {
        // Both files hold the same two cues: 1.0 to 2.5 s with two lines, and 3.0 to 4.0 s with
        // one line.
        val files = mapOf(
            "/es.srt" to "1\n00:00:01,000 --> 00:00:02,500\nHola\nmundo\n\n2\n00:00:03,000 --> 00:00:04,000\nGracias\n",
            "/es.vtt" to "WEBVTT\n\n00:01.000 --> 00:02.500\nHola\nmundo\n\n00:03.000 --> 00:04.000\nGracias\n",
        )
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The declared length is the string's char count. It equals the byte count here because
        // every text is ASCII.
        files.forEach { (path, text) -> http.createContext(path) { e -> e.sendResponseHeaders(200, text.length.toLong()); e.responseBody.use { it.write(text.toByteArray()) } } }
        http.start()
        try {
            // Each path is also the assertion message, so a failure names the format that broke.
            files.keys.forEach { path ->
                // As ExoPlayerImpl builds it for the subtitle chosen, and looks it up each second.
                val subtitle = Subtitle(URL("http://127.0.0.1:${http.address.port}$path"))
                // 2.2 s falls in the first cue and gets both lines joined by a newline. 2.7 s
                // falls in the gap before 3.0 and gets null. 3.5 s falls in the second cue.
                assertEquals(path, "Hola\nmundo", subtitle.searchSubtitles(2.2))
                assertNull(path, subtitle.searchSubtitles(2.7))
                assertEquals(path, "Gracias", subtitle.searchSubtitles(3.5))
            }
        } finally {
            // Stops the local file server even when an assertion above has failed.
            http.stop(0)
        }
    }
}
