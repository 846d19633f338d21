package com.welmelia.enlace

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welmelia.enlace.common.navigation.DeeplinkApp
import com.welmelia.enlace.common.ui.MainActivity
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** The app starts as Android starts it: application, launcher activity, launch screen, pre-login. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun device() {
        // A device has an Android id; the host starts without one.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Secure.ANDROID_ID, "5f1c0a9e2b7d4c3a")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("enlace.server")
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun startsAgainstTheServerAndReachesPreLogin() {
        System.setProperty("enlace.server", server.baseUrl)
        ActivityScenario.launch(MainActivity::class.java).use {
            assertEquals(server.apiUrl, ConfigHelperData.apiURL)
            assertEquals(server.soaUrl, ConfigHelperData.apiSoaURL)
            assertEquals(server.blobUrl, ConfigHelperData.blobURL)
            val logIn = ApplicationProvider.getApplicationContext<Context>().getString(R.string.log_in_button)
            compose.waitUntil(20_000) { compose.onAllNodesWithText(logIn).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun withoutTheSettingTheBuildConfigUrlsStay() {
        ActivityScenario.launch(MainActivity::class.java).use {
            assertEquals(BuildConfig.api_url, ConfigHelperData.apiURL)
            assertEquals(BuildConfig.api_soa_url, ConfigHelperData.apiSoaURL)
            assertEquals("10.15.1", ConfigHelperData.versionName)
        }
    }

    @Test
    fun keepsTheLinkThatOpenedTheApp() {
        System.setProperty("enlace.server", server.baseUrl)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/faq"))
            .setClassName(ApplicationProvider.getApplicationContext(), MainActivity::class.java.name)
        ActivityScenario.launch<MainActivity>(intent).use {
            assertTrue(DeeplinkApp.isInit())
            // Pre-login takes the kept link once it is shown.
            compose.waitUntil(20_000) { !DeeplinkApp.isInit() }
        }
    }
}
