package com.welmelia.enlace.watch

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import com.welmelia.enlace.common.utilities.FileManagerImpl
import com.welmelia.enlace.shared.auth.di.AuthModule
import com.welmelia.enlace.shared.auth.domain.model.request.AuthenticateRequest
import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.interfaces.service.SessionManagerService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.watch.di.WatchModule
import com.welmelia.enlace.util.StringUtilImpl
import com.welmelia.enlace.watch.ui.live.LiveViewModel
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel
import com.welmelia.enlace.watch.ui.video.VideoMiniDetailViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.JWPlayerImpl
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The watch jobs through their view models and the JW player path, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class WatchJobsTest {

    private class Firebase : FirebaseService {
        val events = mutableListOf<Events>()
        override fun logEvent(event: Events, listData: List<LogData>) { events += event }
        override fun logScreen(screenTitle: String?, screenRoute: String?, errorCode: String?, contentId: String?, url: String?) {}
        override fun logException(exception: Exception, idError: IdError) {}
        override fun setUserId(idUser: String?) {}
    }

    private class MemorySession : SessionManagerService {
        var token = ""; var refresh = ""; var user: UserData? = null
        override fun isExpiredToken() = false
        override fun logout() { token = ""; refresh = ""; user = null }
        override fun isInitSession() = token.isNotEmpty()
        override fun fetchIdUser() = user?.id ?: ""
        override fun saveAndroidId(id: String) {}
        override fun fetchAndroidId() = "test-device"
        override fun saveAuthRefreshToken(refreshToken: String) { refresh = refreshToken }
        override fun fetchAuthRefreshToken() = refresh
        override fun saveAuthToken(token: String) { this.token = token }
        override fun fetchAuthToken() = token
        override fun saveDateImagePreLogin(date: String) {}
        override fun fetchDateImagePreLogin() = ""
        override fun saveDateShowPreLogin(date: String) {}
        override fun fetchDateShowPreLogin() = ""
        override fun saveWizardViewed() {}
        override fun fetchWizardViewed() = true
        override fun saveUserInfo(userData: UserData?) { user = userData }
        override fun fetchUserInfo() = user
        override fun saveShowAnimationMissionary(status: Boolean) {}
        override fun fetchShowAnimationMissionary() = false
    }

    companion object {
        private lateinit var server: StandInServer
        private val session = MemorySession()
        private const val DEMO_ID = "7c1f0a52-0000-4000-8000-000000000001"

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            ConfigHelperData.apiURL = server.apiUrl
            ConfigHelperData.apiSoaURL = server.soaUrl
            ConfigHelperData.blobURL = server.blobUrl
            CommonModule.createSessionManagerRepository(session)
            runBlocking {
                val response = AuthModule.createUserAuthRepository().authenticate(AuthenticateRequest("demo@enlace.test", "Demo1234"))
                session.saveAuthToken(response.data!!.jwtToken!!)
                session.saveAuthRefreshToken(response.data!!.refreshToken!!)
                session.saveUserInfo(response.data!!.userData!!)
            }
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Lets the main looper run the view models' coroutines until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    @Test
    fun liveChannelsPutTheFirstOnAirThenSwitchAndSendTheSecondsWatched() {
        val firebase = Firebase()
        val viewModel = LiveViewModel(WatchModule.createChannelRepository(), firebase)
        viewModel.loadData()
        waitUntil { !viewModel.loading }
        assertEquals(listOf("chn-1", "chn-2"), viewModel.channels.map { it.id })
        assertEquals("chn-1", viewModel.currentChannel?.id)

        viewModel.selectChannel(viewModel.channels[1])
        viewModel.selectChannel(viewModel.channels[1])
        assertEquals("chn-2", viewModel.currentChannel?.id)
        assertEquals(listOf(Events.FirstEnter, Events.ChannelChanged), firebase.events)

        viewModel.sendViewChannel(20)
        waitUntil { server.accounts[DEMO_ID]!!.views["chn-2"] == 20 }
    }

    @Test
    fun programDetailLoadsTheProgramAndItsEpisodes() {
        val viewModel = ProgramDetailViewModel(
            CommonModule.createContentRepository(), Firebase(), null, null,
            WatchModule.createProgramRepository(), CommonModule.createFeaturesFlagsRepository(),
        )
        viewModel.loadData("prg-1")
        waitUntil { viewModel.state.items.isNotEmpty() }
        assertEquals("prg-1", viewModel.programData?.id)
        assertTrue(viewModel.state.items.all { !it.videoId.isNullOrEmpty() })
    }

    private val configHelper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigHelper::class.java)) { _, _, _ -> null } as ConfigHelper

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
        waitUntil { !viewModel.loading && viewModel.showNativePlayer != null }
        // The stand-in backend turns NativePlayer on, so the screen would build ExoPlayerImpl; the JW path is checked here.
        assertEquals(true, viewModel.showNativePlayer)
        assertTrue(viewModel.videoUrl.endsWith("/media/vid-2.mp4"))

        lateinit var player: JWPlayerImpl
        var closed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val owner = LocalLifecycleOwner.current
            player = remember { JWPlayerImpl(owner, activity, CastManager(activity, firebase), viewModel) { closed = true } }
            player.Content()
        }
        waitUntil { viewModel.isPlaying && viewModel.shouldShowControls }
        assertFalse(viewModel.bufferIndicator)

        player.pause()
        assertFalse(viewModel.isPlaying)
        assertFalse(closed)
    }
}
