/*
 * Checks the common module's work against a local StandInServer: launch checks, home, wizard,
 * catalogs, organisations, search, pay-per-view and access codes, donations, prayer, favourites,
 * error and lost-connection screens, deep links and push. The companion starts the server once,
 * points ConfigHelperData's base URLs at it, signs in the demo account and keeps the tokens in one
 * shared MemorySession, which every sessionRepo reads. View-model tests build their subjects from
 * CommonModule and WatchModule repositories and poll their state with waitUntil. UI tests either
 * compose chosen screens inside MainActivity through host, or launch the app with
 * ActivityScenario, then drive it by visible text and content descriptions through settle,
 * settleUntil, shows and tap. The @After step undoes the server toggles and the billing answer,
 * and tests that change other shared state undo it themselves.
 */
package com.welmelia.enlace.common

import android.app.NotificationManager
import android.provider.Settings
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.espresso.Espresso
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.navigation.compose.NavHost
import com.welmelia.enlace.Firebase
import com.welmelia.enlace.MemorySession
import com.welmelia.enlace.applyStateWritesOnTheMainLooper
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.rememberEnlaceAppState
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.welmelia.enlace.common.service.purchase.PurchaseContentService
import com.welmelia.enlace.common.service.purchase.PurchaseContentServiceImpl
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.connection.ConnectionInternetScreen
import com.welmelia.enlace.common.ui.connection.ConnectionViewModel
import com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryScreen
import com.welmelia.enlace.common.ui.error.ErrorScreen
import com.welmelia.enlace.common.ui.faq.FaqScreen
import com.welmelia.enlace.common.ui.favorites.FavoritesScreenBody
import com.welmelia.enlace.common.ui.favorites.FavoritesViewModel
import com.welmelia.enlace.common.ui.launch.LaunchScreen
import com.welmelia.enlace.common.ui.missionaryClip.MissionaryClipScreen
import com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsScreen
import com.welmelia.enlace.common.ui.ppv.successPurchase.SuccessPurchaseScreen
import com.welmelia.enlace.common.ui.privacyPolicy.PrivacyPolicyScreen
import com.welmelia.enlace.common.ui.terms.TermsScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import org.junit.Rule
import java.net.ServerSocket
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.welmelia.enlace.BuildConfig
import com.welmelia.enlace.common.navigation.DeeplinkApp
import com.welmelia.enlace.common.service.MyFirebaseMessagingService
import com.welmelia.enlace.common.ui.MainActivity
import com.welmelia.enlace.common.ui.catalog.CatalogDetailViewModel
import com.welmelia.enlace.common.ui.common.prayerButton.FloatingButtonPrayerViewModel
import com.welmelia.enlace.common.service.SessionManagerServiceImpl
import com.welmelia.enlace.common.ui.home.HomeScreenBody
import com.welmelia.enlace.common.ui.home.HomeViewModel
import com.welmelia.enlace.common.ui.home.PurchaseSuccessNavigation
import com.welmelia.enlace.common.ui.launch.LaunchViewModel
import com.welmelia.enlace.common.ui.launch.LaunchViewState
import com.welmelia.enlace.common.ui.organization.OrganizationDetailViewModel
import com.welmelia.enlace.common.ui.ppv.PpvViewModel
import com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsViewModel
import com.welmelia.enlace.common.ui.search.SearchOldScreen
import com.welmelia.enlace.common.ui.search.SearchScreen
import com.welmelia.enlace.handDevicePlayback
import com.welmelia.enlace.listen.ui.podcast.PodcastScreen
import com.welmelia.enlace.read.ui.ebook.EbookMiniDetailScreen
import com.welmelia.enlace.watch.ui.video.VideoMiniDetailScreen
import com.welmelia.enlace.common.ui.search.SearchScreenState
import com.welmelia.enlace.common.ui.search.SearchViewModel
import com.welmelia.enlace.common.ui.webview.GenericWebViewScreen
import com.welmelia.enlace.common.ui.wizard.WizardViewModel
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.common.utilities.FileManagerImpl
import com.welmelia.enlace.read.ui.bible.BibleScreen
import com.welmelia.enlace.shared.auth.di.AuthModule
import com.welmelia.enlace.shared.auth.domain.model.request.AuthenticateRequest
import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.repository.SessionManagerRepositoryImpl
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.common.domain.utilities.SettingsEnum
import com.welmelia.enlace.shared.watch.di.WatchModule
import com.welmelia.enlace.util.StringUtilImpl
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** The common module's jobs through their view models, the push service and the deep links, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CommonJobsTest {

    /**
     * Holds state shared by all tests in the class: the server and the signed-in session live for
     * the whole run, not for one test.
     */
    companion object {
        private lateinit var server: StandInServer
        /**
         * The one session every test reads. It holds the demo account's tokens and user from
         * startServer onward.
         */
        private val session = MemorySession()
        /**
         * The demo account's user id. Tests expect it in built URLs, look the account up on the
         * server with it, and check it against the stored user after a refresh.
         */
        private const val DEMO_ID = "7c1f0a52-0000-4000-8000-000000000001"

        /**
         * Runs once before any test, so every test starts signed in against the same running
         * server.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            // The API, SOA and blob base URLs are pointed at the server before anything
            // authenticates, so the sign-in below and every later repository call reach it.
            ConfigHelperData.apiURL = server.apiUrl
            ConfigHelperData.apiSoaURL = server.soaUrl
            ConfigHelperData.blobURL = server.blobUrl
            // Registers the shared session with CommonModule before any repository is created. The
            // signed-out test calls this again in its finally block to put this session back.
            CommonModule.createSessionManagerRepository(session)
            // Authentication is a suspend call. Blocking here means no test starts before the
            // tokens and user are saved.
            runBlocking {
                val response = AuthModule.createUserAuthRepository().authenticate(AuthenticateRequest("demo@enlace.test", "Demo1234"))
                // Each !! makes setup fail at once if the answer lacks data, a token, a refresh
                // token or user data, so no test runs signed out by accident.
                session.saveAuthToken(response.data!!.jwtToken!!)
                session.saveAuthRefreshToken(response.data!!.refreshToken!!)
                session.saveUserInfo(response.data!!.userData!!)
            }
        }

        /**
         * Shuts the server down once, after the last test.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * An empty rule starts no activity of its own. host and the ActivityScenario tests supply
     * MainActivity, and the rule finds whatever Compose content that activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun applyStateWrites() = applyStateWritesOnTheMainLooper()

    /**
     * Undoes what single tests switch on the server and in the process: feature flags, settings,
     * payment approval, the enlace.server property and the billing answer. The failing prefix and
     * the accounts' acquired lists are not reset here, so the tests that change them clean up
     * themselves.
     */
    @After
    fun resetServer() { server.features.clear(); server.settings.clear(); server.paymentsApproved = false; System.clearProperty("enlace.server"); BillingClient.answer = Purchase.PurchaseState.UNSPECIFIED_STATE }

    /**
     * Polls for up to 10 s. Between checks it runs main-looper work due within 20 ms and then
     * sleeps briefly, so that work posted to the main thread and work running on other threads
     * both move forward.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Robolectric's main looper is paused, so posted work runs only when time is advanced
            // here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        // The condition is checked one last time, so a wait that ran out of time fails the test
        // instead of passing silently.
        assertTrue(condition())
    }

    /**
     * Builds a JDK dynamic proxy for interface T where every method returns null. T must be an
     * interface, and a call to a method with a primitive return type fails when that null is
     * unboxed.
     */
    private inline fun <reified T> none(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Builds a new repository on each read, always over the shared signed-in session.
     */
    private val sessionRepo get() = CommonModule.createSessionManagerRepository(session)

    /**
     * Runs the launch checks with the app's own version and returns the first state seen other
     * than Idle. The default repository is signed in; a repository over an empty MemorySession
     * makes the launch see no session.
     */
    private fun launch(sessionRepository: com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository = sessionRepo): LaunchViewState {
        val viewModel = LaunchViewModel(
            CommonModule.createFeaturesFlagsRepository(), CommonModule.createSettingsRepository(), sessionRepository,
            Firebase(), CommonModule.createUserRepository(), none(), none(),
        )
        // The version passed here is what the launch compares with the server's
        // MandatoryMinimumVersion setting.
        viewModel.loadData(BuildConfig.VERSION_NAME)
        // Later state changes are not seen: the state is read as soon as it leaves Idle.
        waitUntil { viewModel.state != LaunchViewState.Idle }
        return viewModel.state
    }

    // ---------------------------------------------------------------- launch checks

    @Test
    fun launchGoesOutOfServiceWhenTheServerFlagsTheAppUnavailable() {
        // With this flag on, the launch stops at the out-of-service state before any version or
        // session check matters.
        server.features["MobileUnavailableKotlin"] = true
        assertEquals(LaunchViewState.GoToOutService, launch())
    }

    @Test
    fun launchAsksForTheUpdateBelowTheMandatoryMinimumVersion() {
        // 99.0.0 is above the app's own version, so the launch asks for an update.
        server.settings["MandatoryMinimumVersion"] = "99.0.0"
        assertEquals(LaunchViewState.GoToUpdateApp, launch())
    }

    @Test
    fun launchGoesHomeWithASessionAndToPreLoginWithout() {
        // Setting the minimum to the app's own version passes the version check, so the session
        // alone decides the result: the signed-in one goes home, and the empty MemorySession below
        // goes to the pre-login.
        server.settings["MandatoryMinimumVersion"] = BuildConfig.VERSION_NAME
        assertEquals(LaunchViewState.GoToHome, launch())
        assertEquals(LaunchViewState.GoToPreLogin, launch(SessionManagerRepositoryImpl(MemorySession())))
    }

    // ---------------------------------------------------------------- home, wizard, catalog, organisation

    @Test
    fun homeLoadsHeroesAndCatalogsAndAsksForTheUpdateBelowTheMinimumVersion() {
        val viewModel = HomeViewModel(
            CommonModule.createSettingsRepository(), CommonModule.createHeroRepository(), CommonModule.createCatalogRepository(),
            CommonModule.createFeaturesFlagsRepository(), CommonModule.createUserRepository(), FileManagerImpl(context), sessionRepo,
            Firebase(), ConfigHelperImpl, none(),
        )
        // The screen height is set before loadData, as every home view model in this class is.
        viewModel.heightScreen = 1092f
        viewModel.loadData()
        // The wait ends only when heroes, catalogs and the new-search setting have all arrived.
        waitUntil { viewModel.heroListResponse.isNotEmpty() && viewModel.catalogs.isNotEmpty() && viewModel.showNewSearch }

        // The minimum is raised after the first load. checkVersionApp reads it again, so
        // goToUpdateApp turns true without reloading home.
        server.settings["MandatoryMinimumVersion"] = "99.0.0"
        viewModel.checkVersionApp(BuildConfig.VERSION_NAME)
        waitUntil { viewModel.goToUpdateApp }
    }

    @Test
    fun wizardLoadsItsPages() {
        val viewModel = WizardViewModel(Firebase(), CommonModule.createWizardRepository(), sessionRepo)
        viewModel.loadData()
        // wizards stays null until loaded, and null never equals the list, so the wait goes on
        // until the titles arrive.
        waitUntil { viewModel.wizards?.map { it.title } == listOf("Bienvenido") }
    }

    @Test
    fun catalogDetailLoadsTheCatalog() {
        val viewModel = CatalogDetailViewModel(sessionRepo, ConfigHelperImpl, Firebase(), CommonModule.createCatalogRepository(), FileManagerImpl(context))
        viewModel.loadData("cat-1")
        waitUntil { viewModel.catalog != null }
        // Checked without waiting, so contents must already be filled once catalog is set.
        assertTrue(viewModel.contents.isNotEmpty())
    }

    @Test
    fun organisationDetailLoadsItsPeopleAndCatalogs() {
        val viewModel = OrganizationDetailViewModel(
            Firebase(), CommonModule.createOrganizationRepository(), FileManagerImpl(context), ConfigHelperImpl,
            CommonModule.createFollowRepository(), CommonModule.createLikeRepository(), sessionRepo, StringUtilImpl(context),
        )
        viewModel.loadData("org-1")
        waitUntil { viewModel.organizationData != null }
        // The organisation's name comes back nested under organizationData.organization.
        assertEquals("Iglesia Modelo", viewModel.organizationData?.organization?.name)
    }

    // ---------------------------------------------------------------- search

    @Test
    fun searchFindsContentsSavesTheTermAndSaysWhenNothingMatches() {
        val viewModel = search()
        viewModel.searchTerm = "familia"
        // The three calls run together. The wait below covers both the results and the saved term.
        viewModel.getSearch(); viewModel.getSearchBible(); viewModel.addSearchTerm()
        // searchesUser lists the user's saved terms, so "familia" shows up there only after
        // addSearchTerm's call has returned.
        waitUntil { viewModel.stateView == SearchScreenState.LoadedSearch && viewModel.searchesUser.any { it.searchTerm == "familia" } }
        // Compared as a set, so the order of the results and any repeated ids do not matter.
        assertEquals(setOf("vid-2", "vid-3", "prg-1"), viewModel.searchResults.map { it.id }.toSet())

        // A term with no match: once both searches answer, the state becomes EmptySearch rather
        // than LoadedSearch.
        viewModel.searchTerm = "zzzz"
        viewModel.getSearch(); viewModel.getSearchBible()
        waitUntil { viewModel.stateView == SearchScreenState.EmptySearch }
    }

    @Test
    fun aFailedSearchEndsItsLoadingAsNothingFound() {
        val viewModel = search()
        viewModel.searchTerm = "familia"
        // Makes the server fail this search path. resetServer does not clear it, so the finally
        // block below does.
        server.failingPrefix = "soa/Search/find"
        try {
            viewModel.getSearch(); viewModel.getSearchBible()
            waitUntil { viewModel.stateView == SearchScreenState.EmptySearch }
        } finally {
            server.failingPrefix = null
        }
    }

    @Test
    fun olderSearchOpensTheWebSearchForTheUser() {
        val viewModel = com.welmelia.enlace.common.ui.search.SearchOldViewModel(sessionRepo, ConfigHelperImpl, Firebase())
        viewModel.loadData("VIDEO", "fe")
        // Built at once inside loadData, which is why no wait is needed: the web URL plus
        // mobile/search with the content type, the term and the signed-in user's id.
        assertEquals("${ConfigHelperImpl.webURl}mobile/search?contentToSearch=VIDEO&searchTerm=fe&userId=$DEMO_ID", viewModel.url)
    }

    // ---------------------------------------------------------------- pay-per-view

    @Test
    fun ppvBuildsTheAcquireUrlForTheUser() {
        val viewModel = PpvViewModel(sessionRepo, ConfigHelperImpl, Firebase(), WatchModule.createVideoRepository(), none())
        // loadData reads these fields to build the URL, so they must be set first.
        viewModel.contentId = "vid-4"; viewModel.contentType = "video"; viewModel.action = "rent"; viewModel.price = "1.99"
        viewModel.loadData()
        // Only the start up to action=rent is checked; anything the view model appends after it is
        // not.
        assertTrue(viewModel.urlWebViewPpv.startsWith("${ConfigHelperImpl.webURl}acquire/video/vid-4/mobile?userId=$DEMO_ID&action=rent"))
    }

    /**
     * A buy of vid-4 at 4.994. The total must come out as 4.99 (4.994 rounded to two decimals),
     * which the test below checks.
     */
    private fun payment(): PaymentMethodsViewModel = PaymentMethodsViewModel(
        CommonModule.createWalletRepository(), sessionRepo, StringUtilImpl(context), none(), Firebase(),
    ).apply { contentId = "vid-4"; contentType = "video"; action = "buy"; contentName = "Concierto de alabanza"; price = 4.994 }

    @Test
    fun theSavedCardIsTheSelectedMethodTotalsTheRoundedPriceAndItsDeclinedPaymentShowsTheError() {
        val viewModel = payment()
        viewModel.loadData()
        waitUntil { !viewModel.isLoading }
        // The server has one saved card for the demo account, ending in 4242.
        assertEquals(listOf("4242"), viewModel.methodsPayment?.map { it.last4 })
        assertEquals("card-1", viewModel.itemSelected?.cardId)
        // The delta of 0.0 means an exact match with 4.99, not just a close one.
        assertEquals(4.99, viewModel.totalPrice, 0.0)
        // paymentsApproved is false here, since resetServer clears it after each test, so the
        // server turns the payment down.
        viewModel.payContent()
        waitUntil { viewModel.showErrorPurchase }
        // A declined payment shows no success sheet and records nothing as acquired on the server.
        assertFalse(viewModel.showSuccessPurchase || "vid-4" in server.accounts[DEMO_ID]!!.acquired)
    }

    /**
     * Fixes the screen's size and density, so the layouts these UI tests tap are the same on every
     * run.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun theAccessCodeFormTakesTheCodeAndOnlyTheRightOneUnlocksTheContent() {
        SessionManagerServiceImpl(context).saveAuthToken(session.token) // signed in where the app keeps the session
        // Only the video mini detail is added to the graph, next to the empty start, launch and
        // digital-missionary destinations.
        host(VideoMiniDetailScreen.instance)
        nav.navigate(VideoMiniDetailScreen.instance.getRuteWithParameters("vid-4"))
        // A substring match, since the button's full description also names the content.
        settleUntil { shows("Botón ingresar código de acceso") }
        tap("Botón ingresar código de acceso para Concierto de alabanza")
        // Replaces the text of the first node that accepts text input, which is the form's code
        // field, and then lets the UI settle.
        fun code(digits: String) { compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(digits); settle() }
        // With a single digit typed, the form must stay open and keep its title.
        code("4")
        assertTrue(shows("Ingresa el código de acceso")) // the form stays while the code is typed

        code("000000")
        tap("Botón enviar código de acceso")
        settleUntil { shows("no es válido") }
        // Closes the rejection alert. The form then keeps the invalid-code message in view.
        tap("Aceptar")
        assertTrue(shows("Código de acceso no válido"))
        // A rejected code grants nothing on the server.
        assertFalse("vid-4" in server.accounts[DEMO_ID]!!.acquired)

        // The code this test expects the server to accept for vid-4.
        code("482913")
        tap("Botón enviar código de acceso")
        settleUntil { shows("¡Código validado!") }
        // After the success alert, the detail must show its play button, so the content has been
        // unlocked.
        tap("Leer")
        settleUntil { shows("Reproducir") }
        assertTrue("vid-4" in server.accounts[DEMO_ID]!!.acquired)
        // Cleared by hand because resetServer does not touch acquired contents, and other tests
        // expect vid-4 not bought.
        server.accounts[DEMO_ID]!!.acquired.clear()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun theAccessCodeAlertsLinkWritesToSupportOnAWrongCodeAndGoesToMyContentOnTheRightOne() {
        SessionManagerServiceImpl(context).saveAuthToken(session.token)
        val activity = host(VideoMiniDetailScreen.instance)
        nav.navigate(VideoMiniDetailScreen.instance.getRuteWithParameters("vid-4"))
        settleUntil { shows("Botón ingresar código de acceso") }
        tap("Botón ingresar código de acceso para Concierto de alabanza")
        fun code(digits: String) { compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(digits); settle() }

        code("111111")
        tap("Botón enviar código de acceso")
        settleUntil { shows("no es válido") }
        // The rejection alert carries a support address, and tapping it must start a mail intent.
        tap("soporte@enlace.example")
        // nextStartedActivity takes the recorded intent off the queue, so the check after the
        // valid code sees only intents started after this point.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity?.action)
        tap("Aceptar")

        code("482913")
        tap("Botón enviar código de acceso")
        settleUntil { shows("¡Código validado!") }
        // The success alert's second choice. It must close the alert without starting any other
        // activity.
        tap("Ir a Mi contenido")
        assertEquals(null, shadowOf(activity).nextStartedActivity) // no mail to support
        assertFalse(shows("¡Código validado!"))
        server.accounts[DEMO_ID]!!.acquired.clear()
    }

    // ---------------------------------------------------------------- donate, digital missionary, bottom bar

    @Test
    fun donateOpensTheUsersDonationPageUntilTheLaunchBringsTheAlternativeUrl() {
        // With the alternative URL empty, the donation URL is built from webEnlaceDonateUrl plus
        // the user's id.
        ConfigHelperImpl.alternativeUrlDonate = ""
        val viewModel = com.welmelia.enlace.common.ui.donate.DonateViewModel(sessionRepo, ConfigHelperImpl, Firebase())
        assertEquals("${ConfigHelperImpl.webEnlaceDonateUrl}?userId=$DEMO_ID", viewModel.getUrlDonate())
        // A launch loads the settings, which bring the server's alternative donation URL into
        // ConfigHelperImpl.
        launch()
        // Polled, so it covers the alternative URL arriving after the launch's first state.
        waitUntil { viewModel.getUrlDonate() == "${server.baseUrl}/web/donate" }
    }

    @Test
    fun digitalMissionaryOpensTheSubscriptionPageThenRefreshesTheUserAndGoesHome() {
        val viewModel = com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryViewModel(
            sessionRepo, ConfigHelperImpl, CommonModule.createUserRepository(), Firebase(),
        )
        viewModel.loadData()
        // Built at once from the web URL, the fromMobile flag and the user's id.
        assertEquals("${ConfigHelperImpl.webURl}get-subscription?fromMobile=true&userId=$DEMO_ID", viewModel.url)
        // Fetches the user again from the server and then sets goToHome. The stored user must
        // still be the demo account afterwards.
        viewModel.getUser()
        waitUntil { viewModel.goToHome }
        assertEquals(DEMO_ID, session.user?.id)
    }

    @Test
    fun bottomBarTabsLogTheirEventWithTheUser() {
        // This Firebase records each logged event and its data in logged, so the test reads them
        // back from there.
        val firebase = Firebase()
        val viewModel = com.welmelia.enlace.common.ui.bottomBar.BottomBarViewModel(sessionRepo, firebase)
        // The live tab logs LiveTabBar with the user's id. The second call, with a route not tied
        // to any tab event, logs nothing, so exactly one entry is expected.
        viewModel.logTabBarEvent(com.welmelia.enlace.common.navigation.AppScreens.LiveScreen.route)
        viewModel.logTabBarEvent("Some_Other_Page")
        assertEquals(listOf(Events.LiveTabBar to listOf(LogData("userId", DEMO_ID))), firebase.logged)
    }

    // ---------------------------------------------------------------- prayer

    @Test
    fun prayerPetitionIsSentOnlyWhenLongEnough() {
        val viewModel = FloatingButtonPrayerViewModel(sessionRepo, CommonModule.createPrayRepository(), Firebase())
        // Called first, before the petition is typed and validated.
        viewModel.closeButtonPrayer()
        // Three characters are too short, so validation leaves the send button off.
        viewModel.petition = "ame"
        viewModel.validationPetition()
        assertFalse(viewModel.activeButtonSend)

        viewModel.petition = "Por mi familia"
        // countChart counts the petition's characters: "Por mi familia" has 14.
        viewModel.countChart(); viewModel.validationPetition()
        assertEquals(14, viewModel.characterCounter)
        viewModel.sendRequest()
        // After a successful send, the confirmation popup opens, the modal closes and the petition
        // is emptied, as checked below.
        waitUntil { viewModel.openPopup }
        assertFalse(viewModel.openModal)
        assertEquals("", viewModel.petition)
        // The server holds exactly this one petition for the demo account.
        assertEquals(listOf("Por mi familia"), server.accounts[DEMO_ID]!!.prayers.toList())
    }

    // ---------------------------------------------------------------- favourites, error, lost connection, web pages, missionary clip, purchase outcomes

    private lateinit var nav: NavHostController
    /**
     * Set inside host's composition, like nav, and read by tests once host has returned.
     */
    private lateinit var appState: EnlaceAppState

    /** The app's activity (its Hilt view models) showing [start] and the given screens' Content as EnlaceApp's graph joins them. */
    private fun host(vararg screens: ScreenApp, start: @Composable () -> Unit = {}): MainActivity {
        // Tells the app which server to use. It is set before the activity is built and cleared by
        // resetServer.
        System.setProperty("enlace.server", server.baseUrl)
        // Gives the device a fixed ANDROID_ID before the activity is created.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f1c0a9e2b7d4c3a")
        // The default uncaught-exception handler is saved before create and put back right after
        // it, so whatever create installs there does not stay for later tests.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // With auto-advance off, the Compose clock moves only in settle, so animations and timed
        // effects go forward only when a test advances it.
        compose.mainClock.autoAdvance = false
        // Only created at this point, so the content set below replaces whatever onCreate composed
        // before the activity starts.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        Thread.setDefaultUncaughtExceptionHandler(handler)
        val activity = controller.get()
        activity.setContent {
            EnlaceTheme {
                // appState and nav are captured from composition. Recomposing assigns them the
                // same remembered objects again.
                appState = rememberEnlaceAppState()
                nav = appState.navController
                NavHost(nav, startDestination = "start") {
                    composable("start") { start() }
                    // The launch and digital-missionary routes are empty destinations, so screens
                    // can navigate to them and tests can check the route they reach.
                    composable(LaunchScreen.instance.routeWithParameters) {}
                    composable(DigitalMissionaryScreen.instance.routeWithParameters) {}
                    // Each screen gets its route and arguments and is shown with the app state,
                    // its back-stack entry and the current message, as in the app's own graph.
                    screens.forEach { s -> composable(s.routeWithParameters, s.argumentsNavGraph) { e -> s.Content(appState, e, appState.currentMessage) } }
                }
            }
        }
        // Started, resumed and made visible only after setContent, then settled so the start
        // destination has composed.
        controller.start().resume().visible()
        settle()
        return activity
    }

    /**
     * Moves in 100 ms slices. The default of 1500 ms makes 15 slices, each one advancing the
     * Compose clock and the main looper.
     */
    private fun settle(millis: Long = 1500) {
        repeat((millis / 100).toInt()) {
            Snapshot.sendApplyNotifications() // Compose sends them on the main dispatcher of the JVM's first test only
            // Auto-advance is off, so this is the only thing that moves Compose time.
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A short real sleep gives coroutines on other threads time to answer between slices.
            Thread.sleep(10)
        }
    }

    /**
     * Settles one 100 ms slice at a time until the condition holds or the time runs out (10 s by
     * default), then asserts, so a timeout fails the test.
     */
    private fun settleUntil(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) settle(100)
        assertTrue(condition())
    }

    /**
     * Matches text or content description by substring in the merged tree. It is true if any node
     * matches and never throws.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true) or hasContentDescription(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Matches the exact text or description in the unmerged tree, so labels inside merged buttons
     * are found too. It clicks the first match, throws if there is none, and then settles.
     */
    private fun tap(text: String) { compose.onAllNodes(hasText(text) or hasContentDescription(text), useUnmergedTree = true)[0].performClick(); settle() }
    /**
     * The current destination's route pattern, placeholders included, which is why tests compare
     * it with routeWithParameters.
     */
    private fun route() = nav.currentDestination?.route
    /**
     * Unlike pressBack, pressBackUnconditionally does not throw when back closes the last
     * activity.
     */
    private fun back() { Espresso.pressBackUnconditionally(); settle() }

    private fun search() = SearchViewModel(
        CommonModule.createUserSearchRepository(), sessionRepo, CommonModule.createSearchRepository(), ConfigHelperImpl,
        CommonModule.createBibleSearchRepository(), Firebase(), FileManagerImpl(context), WatchModule.createVideoRepository(),
    )

    private fun favourites() = FavoritesViewModel(
        CommonModule.createCatalogRepository(), CommonModule.createUserRepository(), FileManagerImpl(context), sessionRepo,
        Firebase(), WatchModule.createVideoRepository(),
    ).apply { heightScreen = 891f }

    @Test
    fun favouritesListTheLikedContentsAndSayWhenThereAreNone() {
        // Loaded before anything is liked, so the list must come back empty.
        val none = favourites().apply { loadData() }
        waitUntil { none.isEmpty }
        val likes = CommonModule.createLikeRepository()
        // The second identical call below toggles the like off again, which leaves the account as
        // it was.
        runBlocking { likes.getLikeInformation("vid-1") } // the like button toggles the like
        val viewModel = favourites().apply { loadData() }
        waitUntil { viewModel.state.items.isNotEmpty() }
        // A single catalog row is expected, holding only the liked vid-1.
        assertEquals(listOf("vid-1"), viewModel.state.items.single().contentCatalogViewModels.map { it.contentId })
        assertFalse(viewModel.isEmpty)
        runBlocking { likes.getLikeInformation("vid-1") }
    }

    @Test
    fun aFailedCallShowsTheErrorScreenWithItsCodeWhoseButtonGoesBackToTheLaunch() {
        // Writing this state recomposes the start destination, which makes ShowError act on the
        // new failure.
        val failure = mutableStateOf<Pair<EnumResultRepo?, String>>(null to "")
        // ShowError navigates with nav. Its callback resets the failure so it is handled only
        // once.
        host(ErrorScreen.instance) { ShowError(failure.value.first, failure.value.second, nav) { failure.value = null to "" } }
        // A service error tagged with home's hero-loading id.
        failure.value = EnumResultRepo.ServiceError to IdError.HomeViewModelLoadHero.toString()
        settleUntil { route() == ErrorScreen.instance.routeWithParameters }
        // The code the error screen shows for this id.
        assertTrue(shows("Código de error: 801"))
        tap("Regresar")
        // The error screen's back button leads to the launch route, not back to start.
        assertEquals(LaunchScreen.instance.routeWithParameters, route())
    }

    @Test
    fun aCallWithoutAnswerShowsTheLostConnectionScreenThatOpensTheInternetPanelAndLeavesWhenOnline() {
        val viewModel = favourites()
        val open = mutableStateOf(false)
        // The favourites body is composed only once open turns true, so its first call goes out
        // after the API URL has been switched.
        val activity = host(ConnectionInternetScreen.instance) { if (open.value) FavoritesScreenBody(nav, viewModel) }
        val apiUrl = ConfigHelperData.apiURL
        // ServerSocket(0) takes a free port and closes it right away, so calls to this URL are
        // refused.
        ConfigHelperData.apiURL = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/" // nothing listens there
        try {
            open.value = true
            settleUntil(30) { route() == ConnectionInternetScreen.instance.routeWithParameters } // after the client's two retries (2-3 s, 4-5 s)
            assertTrue(shows("Sin conexión a internet"))
            tap("Configurar internet")
            // The connection screen's button opens Android's internet connectivity panel.
            assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(activity).nextStartedActivity.action)
            // Scoped to the current entry, which is the connection screen, so this is the same
            // view model the screen uses. Setting the flag stands for an answered ping and makes
            // the screen move on to the launch.
            ViewModelProvider(nav.currentBackStackEntry!!)[ConnectionViewModel::class.java].isNetworkAvailable = true // its ping answered
            settle()
            assertEquals(LaunchScreen.instance.routeWithParameters, route())
        } finally {
            // Restored in finally so later tests reach the server again even if this one fails.
            ConfigHelperData.apiURL = apiUrl
        }
    }

    /**
     * Searches the view tree depth-first and returns the first WebView it finds, or null when
     * there is none.
     */
    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun faqTermsAndPrivacyOpenTheirWebPageAndGoBack() {
        val activity = host(FaqScreen.instance, TermsScreen.instance, PrivacyPolicyScreen.instance)
        // Each page is opened from start, checked for its URL, and then closed with its own back
        // button.
        listOf(FaqScreen.instance.route to "faq", TermsScreen.instance.route to "terms-of-use", PrivacyPolicyScreen.instance.route to "privacy-policies").forEach { (screen, path) ->
            nav.navigate(screen)
            settle()
            // lastLoadedUrl is the URL Robolectric recorded for the screen's WebView.
            assertEquals(ConfigHelperImpl.webURl + path, shadowOf(activity.window.decorView.webView()).lastLoadedUrl)
            tap("Regresar")
            // Regresar on each page returns to start, so the next page is opened from the same
            // place.
            assertEquals("start", route())
        }
    }

    /**
     * A home view model with real repositories by default. Tests can swap the settings, purchase
     * service or catalogs, and the purchase service defaults to the null proxy.
     */
    private fun home(
        settings: SettingsRepository = CommonModule.createSettingsRepository(), purchases: PurchaseContentService = none(),
        catalogs: CatalogRepository = CommonModule.createCatalogRepository(),
    ) = HomeViewModel(
        settings, CommonModule.createHeroRepository(), catalogs,
        CommonModule.createFeaturesFlagsRepository(), CommonModule.createUserRepository(), FileManagerImpl(context), sessionRepo,
        Firebase(), ConfigHelperImpl, purchases,
    ).apply { heightScreen = 1092f }

    @Test
    fun homeOffersTheMissionaryClipWhenItsPlanAnswerComesAfterTheCatalogsAndItsSubscribeOpensTheDigitalMissionaryPage() {
        // Holds back the PlanPlusId settings answer until the test completes it.
        val planAnswer = CompletableDeferred<Unit>()
        val settings = CommonModule.createSettingsRepository()
        // A delegate that forwards every call to the real repository. Only getByName is wrapped,
        // and it waits on planAnswer after the real answer for PlanPlusId has come back.
        val home = home(object : SettingsRepository by settings {
            override suspend fun getByName(name: String) = settings.getByName(name).also { if (name == SettingsEnum.PlanPlusId.name) planAnswer.await() }
        }, PurchaseContentServiceImpl(context, sessionRepo, Firebase(), CommonModule.createWalletRepository()))
        // Home is composed at start and given start's back-stack entry.
        host(MissionaryClipScreen.instance) { HomeScreenBody(appState, nav.getBackStackEntry("start"), IndicatorSuccessEnum.NoMessage, home) }
        // The catalogs must show while the plan answer is still pending.
        settleUntil { home.screenListState.items.isNotEmpty() }
        planAnswer.complete(Unit)
        // Even though the plan answer arrives after the catalogs, home must still move to the
        // clip.
        settleUntil { route() == MissionaryClipScreen.instance.routeWithParameters }
        assertTrue(shows("Hazte Misionero Digital"))
        // The subscribe button is found by its exact content description.
        tap("Toca dos veces para suscribirte")
        assertEquals(DigitalMissionaryScreen.instance.route, route())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi") // the payment sheet's button within the screen
    fun googlePayAnswersShowTheErrorThePendingAndTheSuccessSheets() {
        // With approval on, the server records the purchase once Play reports it as paid.
        server.paymentsApproved = true
        // The real purchase service. The purchase state it reports is taken from
        // BillingClient.answer, which the test changes between attempts.
        val play = PurchaseContentServiceImpl(context, sessionRepo, Firebase(), CommonModule.createWalletRepository())
        val viewModel = PaymentMethodsViewModel(CommonModule.createWalletRepository(), sessionRepo, StringUtilImpl(context), play, Firebase())
        var closed = false
        // No screens are added: the payment screen is itself the start destination.
        host {
            PaymentMethodsScreen(
                model = viewModel, showView = true, navController = nav, gradient = EnlaceTheme.gradients.watch, contentType = "video",
                iconsApp = IconsApp.Video, contentName = "Concierto de alabanza", contentId = "vid-4", action = "purchase", price = "4.99",
                days = 3, reloadHome = false, backRoute = "", addPaddingClip = false, openContent = {}, reLoadContent = {}, closeView = { closed = true },
            )
        }
        settleUntil { !viewModel.isLoading }
        tap("Pagar con Google Pay") // Play has the content's product; the saved card comes first
        // BillingClient.answer is still unspecified here, since resetServer sets it so, and the
        // error sheet is expected.
        tap("Botón pagar")
        assertTrue(shows("No se pudo realizar la compra")) // Play's answer: unpaid
        // Back closes each sheet without calling closeView, and the sheet's flag is checked as
        // turned off.
        back()
        assertFalse(viewModel.showErrorPurchase || closed)

        // A pending Play answer shows the pending sheet instead.
        BillingClient.answer = Purchase.PurchaseState.PENDING
        tap("Botón pagar")
        assertTrue(shows("Pago pendiente"))
        back()
        assertFalse(viewModel.showPendingPurchase || closed)

        // A paid answer shows the success sheet and records vid-4 as acquired on the server.
        BillingClient.answer = Purchase.PurchaseState.PURCHASED
        tap("Botón pagar")
        settleUntil { shows("¡Compra exitosa!") }
        assertTrue("vid-4" in server.accounts[DEMO_ID]!!.acquired)
        // Cleared by hand, since resetServer leaves acquired contents alone.
        server.accounts[DEMO_ID]!!.acquired.clear()
    }

    @Test
    fun aPlayPurchaseLeftUnreportedFoundByHomeReloadsItAndOpensTheSuccessSheet() {
        val home = home()
        host(SuccessPurchaseScreen.instance)
        PurchaseSuccessNavigation(home, appState)("vid-4") // what home hands to Play's checkOldPurchase
        settle()
        assertEquals(SuccessPurchaseScreen.instance.routeWithParameters, route())
        // The content id reaches the success screen as its contentId argument.
        assertEquals("vid-4", nav.currentBackStackEntry?.arguments?.getString("contentId"))
        assertTrue(shows("¡Compra exitosa!"))
        // The same callback also makes home reload its catalogs.
        waitUntil { home.catalogs.isNotEmpty() }
    }

    @Test
    fun aKeptLinkIsTakenByHomeOnceItsEntryResumes() {
        SessionManagerServiceImpl(context).saveAuthToken(session.token) // signed in where the app keeps the session
        System.setProperty("enlace.server", server.baseUrl)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f1c0a9e2b7d4c3a")
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        compose.mainClock.autoAdvance = false
        try {
            // use closes the scenario when the block ends, so the activity is torn down before the
            // finally block.
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                settleUntil(20) { shows("Continuar") } // home, loaded, under the wizard
                tap("Continuar")
                settleUntil { shows("Hazte Misionero Digital") } // the clip home offers once it resumes with the wizard seen
                back()
                tap("\uE955") // the avatar opens the profile menu
                settleUntil { shows("Botón Datos de usuario") }
                DeeplinkApp.saveLink(Uri.parse("https://portal.example/bible/juan-3")) // kept while the profile menu is over home
                back()
                settle(500) // home resumed; its heroes turn (and recompose it) only 4 s after it shows
                var web: WebView? = null
                // onActivity runs on the main thread; the WebView found there is read after it
                // returns.
                scenario.onActivity { web = it.window.decorView.webView() }
                // The kept link opens in the web view as the web URL plus the link's path and
                // fromMobile=true.
                assertEquals(ConfigHelperImpl.webURl + "bible/juan-3?fromMobile=true", web?.let { shadowOf(it).lastLoadedUrl })
                // Once home has taken the link, none is left waiting.
                assertFalse(DeeplinkApp.isInit())
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            // Overwrites DeeplinkApp's private urlWebView field by reflection, so no link is left
            // kept for later tests.
            DeeplinkApp::class.java.getDeclaredField("urlWebView").apply { isAccessible = true }.set(DeeplinkApp, "")
        }
    }

    @Test
    fun aTabTappedSignedOutAfterALinkOpenedTheBibleLeadsToThePreLogin() {
        System.setProperty("enlace.server", server.baseUrl)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f1c0a9e2b7d4c3a")
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        compose.mainClock.autoAdvance = false
        // The link is aimed at MainActivity explicitly, as a launch from a browser would be, with
        // no session saved first.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/bible/juan-3"))
            .setClassName(context, MainActivity::class.java.name)
        try {
            ActivityScenario.launch<MainActivity>(link).use {
                settleUntil(20) { shows("INICIO") && !shows("Botón iniciar sesión") } // the Bible, opened by the link over the pre-login
                tap("INICIO")
                // The pre-login sign-in button must show after the home tab is tapped.
                settleUntil { shows("Botón iniciar sesión") }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            CommonModule.createSessionManagerRepository(session) // the app's signed-out one stays global otherwise
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun inicioAfterAnotherTabBringsBackTheHomeLeftThereAlone() = onHome {
        tap("EN VIVO")
        settleUntil { shows("Enlace música") }
        tap("INICIO")
        settleUntil { shows("Esperanza para hoy") }
        // Gives home time to show anything a new home would offer before the check below.
        settle(3000)
        assertFalse(shows("Hazte Misionero Digital")) // the same home, whose clip was seen, not a new one
        // The one activity resumed at this point.
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
        assertFalse(activity.onBackPressedDispatcher.hasEnabledCallbacks()) // home alone on the back stack: back leaves the app
    }

    /** The app launched as Android does, signed in, on home past the wizard and the clip it offers then. */
    private fun onHome(block: () -> Unit) {
        // Saves the token where the app keeps its session, so the launch goes home signed in.
        SessionManagerServiceImpl(context).saveAuthToken(session.token)
        System.setProperty("enlace.server", server.baseUrl)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f1c0a9e2b7d4c3a")
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        compose.mainClock.autoAdvance = false
        try {
            // block runs inside use, while the activity is live. The activity is closed after
            // block returns or throws.
            ActivityScenario.launch(MainActivity::class.java).use {
                settleUntil(20) { shows("Continuar") }
                tap("Continuar")
                settleUntil { shows("Hazte Misionero Digital") } // the clip home offers once it resumes with the wizard seen
                // Back closes the clip home offered, so block starts on home itself.
                back()
                block()
            }
        } finally {
            // Puts back the handler saved before the launch.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun homeShowsTheHeroesThatOpenTheirContentAndTheSearchBarThatOpensTheSearch() = onHome {
        assertTrue(shows("Esperanza para hoy")) // the first hero
        tap("Esperanza para hoy")
        // The video's play button shows once the hero has opened its content.
        settleUntil { shows("Reproducir") } // its video
        back()
        // Waits until the video screen has gone before tapping the search bar.
        settleUntil { !shows("Reproducir") }
        tap("Buscar")
        settleUntil { shows("Filtrar por video") }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aHomeRowBringsItsNextCoversAtItsEndWhileTheHomeLoadsItsNextCatalogs() {
        // Holds back every catalog page after the first until the test completes it, and this test
        // never does.
        val nextCatalogs = CompletableDeferred<Unit>()
        val catalogs = CommonModule.createCatalogRepository()
        val home = home(catalogs = object : CatalogRepository by catalogs {
            // Page 0 answers at once; any later page waits on nextCatalogs.
            override suspend fun getHome(page: Int) = catalogs.getHome(page).also { if (page > 0) nextCatalogs.await() }
        }).apply { missionaryClipWasShowed = true }
        host { HomeScreenBody(appState, nav.getBackStackEntry("start"), IndicatorSuccessEnum.NoMessage, home) }
        settleUntil { shows("TODO ENLACE") }
        home.loadNextCatalogs() // as the list asks at its last catalog; the answer stays pending
        settle()
        // the rows under the catalogs' titles: Destacados', then Todo Enlace's
        val row = compose.onAllNodes(hasScrollToIndexAction() and hasParent(hasAnyChild(hasContentDescription("TODO ENLACE, ver todo"))))[1]
        row.performScrollToIndex(10) // its tenth cover, the last of the first page
        settle()
        // Scrolling past the first page's last cover must bring the row's next covers, even while
        // the next catalogs are still pending.
        row.performScrollToIndex(11)
        settleUntil { shows("María López") } // the second page's
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun backFromTheSearchThePodcastListsEachEpisodeOnce() {
        handDevicePlayback()
        SessionManagerServiceImpl(context).saveAuthToken(session.token)
        host(PodcastScreen.instance, SearchScreen.instance)
        // Opens the podcast through its query parameter.
        nav.navigate("${PodcastScreen.instance.route}?id=pod-1")
        settleUntil { shows("Día 2") }
        // Goes to search on top of the podcast and then back, so the podcast shows a second time.
        nav.navigate(SearchScreen.instance.route)
        settle()
        back()
        settle(3000) // the podcast loads again once it shows
        // Exactly one node shows this episode, so loading again did not add its episodes twice.
        assertEquals(1, compose.onAllNodes(hasText("Día 2")).fetchSemanticsNodes().size)
    }

    // ---------------------------------------------------------------- home without a stored user, a screen reader on the rating stars

    @Test
    fun homeWithoutAStoredUserShowsTheProfileIcon() {
        // A repository over an empty session, so home has no stored user.
        val signedOut = SessionManagerRepositoryImpl(MemorySession())
        val home = HomeViewModel(
            CommonModule.createSettingsRepository(), CommonModule.createHeroRepository(), CommonModule.createCatalogRepository(),
            CommonModule.createFeaturesFlagsRepository(), CommonModule.createUserRepository(), FileManagerImpl(context), signedOut,
            Firebase(), ConfigHelperImpl, none(),
        ).apply { heightScreen = 1092f }
        host { HomeScreenBody(appState, nav.getBackStackEntry("start"), IndicatorSuccessEnum.NoMessage, home) }
        // With no stored user, the profile icon shows in place of a picture.
        assertTrue(shows("\uE955")) // the profile icon, in place of the user's picture
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aScreenReadersStarOnABookNotHalfReadSendsNoRating() {
        SessionManagerServiceImpl(context).saveAuthToken(session.token)
        host(EbookMiniDetailScreen.instance)
        nav.navigate(EbookMiniDetailScreen.instance.getRuteWithParameters("ebk-1")) // not read yet, so not to be rated
        settleUntil { shows("Calificar libro digital con 4 estrellas") }
        // Sends the semantics OnClick action, as a screen reader does, instead of a touch.
        compose.onAllNodes(hasContentDescription("Calificar libro digital con 4 estrellas"), useUnmergedTree = true)[0].performSemanticsAction(SemanticsActions.OnClick)
        settle()
        // The server holds no rating for the book afterwards.
        assertEquals(null, server.accounts[DEMO_ID]!!.ratings["ebk-1"])
    }

    // ---------------------------------------------------------------- deep links and push

    private fun navController(): NavHostController = NavHostController(context).apply {
        // Adding ComposeNavigator lets composable destinations exist on a controller with no
        // composition.
        navigatorProvider.addNavigator(ComposeNavigator())
        // Only start, the older search and the web view are routes, so the test can see which one
        // each link reaches.
        graph = createGraph(startDestination = "start") {
            composable("start") {}
            composable(SearchOldScreen.instance.routeWithParameters) {}
            composable(GenericWebViewScreen.instance.routeWithParameters) {}
        }
    }

    @Test
    fun deepLinksGoToTheBibleTheOlderSearchOrTheWebViewAndLogTheCampaign() {
        val firebase = Firebase()
        // The campaign event goes to this Firebase, which records it for the checks below.
        DeeplinkApp.setInitProperties(session, firebase)
        val routes = mutableListOf<String>()
        val nav = navController()

        DeeplinkApp.saveLink(Uri.parse("https://portal.example/bible/juan-3?campaign=pascua"))
        // A Bible link is handed to the callback, not to nav, so it shows up in routes.
        DeeplinkApp.checkDeeplink(nav, { routes += it }, false)
        assertEquals(listOf(BibleScreen.instance.getRuteWithParameters("/bible/juan-3")), routes)
        // The campaign parameter is logged as a single marketing event carrying the campaign's
        // value.
        assertEquals(Events.MarketingEvent, firebase.logged.single().first)
        assertTrue(LogData("campaign", "pascua") in firebase.logged.single().second)

        DeeplinkApp.saveLink(Uri.parse("https://portal.example/search?searchTerm=fe"))
        DeeplinkApp.checkDeeplink(nav, { routes += it }, false)
        // A search link makes nav navigate to the older search.
        assertEquals(SearchOldScreen.instance.routeWithParameters, nav.currentDestination?.route)

        DeeplinkApp.saveLink(Uri.parse("https://portal.example/no-screen-here"))
        DeeplinkApp.checkDeeplink(nav, { routes += it }, false)
        // A path no screen handles opens the generic web view.
        assertEquals(GenericWebViewScreen.instance.routeWithParameters, nav.currentDestination?.route)
        // After the last link is handled, none is left waiting.
        assertFalse(DeeplinkApp.isInit())
    }

    @Test
    fun pushMessageShowsItsNotificationThatOpensTheAppAtItsLink() {
        // Builds and creates the messaging service under Robolectric, so onMessageReceived can be
        // called directly.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The gcm.n keys give the message a notification part with its title and body, and url is
        // a plain data entry.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Nuevo video"); putString("gcm.n.body", "Esperanza para hoy")
            putString("url", "https://portal.example/video/vid-1")
        }))
        // Exactly one notification must be posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the intent Robolectric recorded inside the notification's PendingIntent.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The push's url must reach MainActivity as an extra.
        assertEquals("https://portal.example/video/vid-1", intent.getStringExtra("url"))
    }
}
