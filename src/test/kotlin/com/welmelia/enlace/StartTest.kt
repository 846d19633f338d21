/*
 * Launches MainActivity under Robolectric with the system property enlace.server set to a
 * StandInServer's base URL. It then checks that ConfigHelperData's API, SOA and blob URLs equal
 * the server's, and that the pre-login screen shows its access button. Before each test, device()
 * writes an Android id into the secure settings. tearDown stops the server, clears the property
 * and restores the default uncaught exception handler captured at construction, so later tests in
 * the same JVM see none of these.
 */
package com.welmelia.enlace

import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welmelia.enlace.common.ui.MainActivity
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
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
    /**
     * An empty compose rule launches no activity of its own; it reads the compose content of
     * whatever activity the test starts, here through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new instance for each test method, so each test gets its own started server.
     */
    private val server = StandInServer().start()
    /**
     * Captured before any launch, so tearDown can put it back if the app's start-up replaces it.
     */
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
        // Set before the launch, since the three URLs asserted below must come from this server.
        System.setProperty("enlace.server", server.baseUrl)
        ActivityScenario.launch(MainActivity::class.java).use {
            assertEquals(server.apiUrl, ConfigHelperData.apiURL)
            assertEquals(server.soaUrl, ConfigHelperData.apiSoaURL)
            assertEquals(server.blobUrl, ConfigHelperData.blobURL)
            val logIn = ApplicationProvider.getApplicationContext<Context>().getString(R.string.prelogin_button_access)
            // Polls for up to 20 seconds for any node whose content description is the access
            // button's text, and fails if none appears in that time.
            compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription(logIn).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
