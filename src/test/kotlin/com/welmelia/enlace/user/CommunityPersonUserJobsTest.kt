/*
 * Robolectric tests drive the community, person, user, account and wallet view models against one
 * StandInServer that is shared by the whole class. The URLs in ConfigHelperData point at that
 * server, and the demo account is signed in once before any test runs. Each test builds its view
 * models from the module factories and calls their load or action methods. It then uses waitUntil,
 * which pumps Compose snapshots, the Compose clock and the main looper until a condition holds.
 * Some tests compose real screens in Robolectric activities and click their nodes. A test that
 * signs in as another account or sets failingPrefix restores the demo sign-in or clears the prefix
 * in finally, so the shared server and session stay as the next test expects.
 */
package com.welmelia.enlace.user

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.welmelia.enlace.Firebase
import com.welmelia.enlace.MemorySession
import com.welmelia.enlace.applyStateWritesOnTheMainLooper
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen
import com.welmelia.enlace.common.database.entities.Ebook
import com.welmelia.enlace.common.di.UtilModule
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.community.ui.communityProductsServices.CommunityViewModel
import com.welmelia.enlace.community.ui.myAd.MyAdScreenViewModel
import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreenBody
import com.welmelia.enlace.person.ui.personDetail.PersonDetailViewModel
import com.welmelia.enlace.shared.auth.di.AuthModule
import com.welmelia.enlace.shared.auth.domain.model.request.AuthenticateRequest
import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.community.di.CommunityModule
import com.welmelia.enlace.shared.person.di.PersonModule
import com.welmelia.enlace.shared.read.di.ReadModule
import com.welmelia.enlace.shared.watch.di.WatchModule
import com.welmelia.enlace.user.ui.disableAccount.ModalDisableAccountConfirmation
import com.welmelia.enlace.user.ui.disableAccount.ModalDisableAccountViewModel
import com.welmelia.enlace.user.ui.paymentMethod.PaymentMethodViewModel
import com.welmelia.enlace.user.ui.userData.UserDataViewModel
import com.welmelia.enlace.android.read.di.DomainModule as ReadDomainModule
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import stubs.server.StandInServer

/** The community, person and user jobs through their view models, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CommunityPersonUserJobsTest {

    /**
     * The server and session live here because every test and view model uses them: view models
     * read the session through repositories, and tests inspect server.accounts directly.
     */
    companion object {
        private lateinit var server: StandInServer
        private val session = MemorySession()
        private const val DEMO_ID = "7c1f0a52-0000-4000-8000-000000000001"

        /**
         * The server starts before its URLs go into ConfigHelperData, and the shared session goes
         * to CommonModule before the first sign-in uses the auth repository.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            ConfigHelperData.apiURL = server.apiUrl
            ConfigHelperData.apiSoaURL = server.soaUrl
            ConfigHelperData.blobURL = server.blobUrl
            CommonModule.createSessionManagerRepository(session)
            // The demo account is given these values so the user data test can check their
            // formatting: the birthday 2001-03-07T00:00:00Z is expected as 07/03/2001, day first.
            server.accounts[DEMO_ID]!!.apply { gender = "female"; birthdayDate = "2001-03-07T00:00:00Z" }
            signIn("demo@enlace.test", "Demo1234")
        }

        /** Signs in through the app's auth repository and keeps the session, as the login screen does. */
        fun signIn(email: String, password: String) = runBlocking {
            // Each !! makes a failed or incomplete authentication throw, which fails the calling
            // test or, from startServer, the whole class.
            val response = AuthModule.createUserAuthRepository().authenticate(AuthenticateRequest(email, password))
            session.saveAuthToken(response.data!!.jwtToken!!)
            session.saveAuthRefreshToken(response.data!!.refreshToken!!)
            session.saveUserInfo(response.data!!.userData!!)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * The empty rule sets no content of its own; tests build ComponentActivity instances with
     * Robolectric, call setContent, and the rule finds those compositions.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun applyStateWrites() = applyStateWritesOnTheMainLooper()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val stringUtil = UtilModule().provideStringUtil(context)
    /**
     * A getter, so every access builds a new repository over the same MemorySession; all of them
     * see one sign-in state.
     */
    private val sessionRepository get() = CommonModule.createSessionManagerRepository(session)

    /**
     * Polls the condition for up to 10 seconds and fails through assertTrue if it still does not
     * hold. The condition is checked once more after the loop, so a condition that turns true at
     * the deadline still passes.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications() // Compose sends them on the main dispatcher of the JVM's first test only
            // Tests that turn autoAdvance off rely on this step to move frames forward by 20 ms
            // per round; with autoAdvance on, the rule advances the clock itself.
            if (!compose.mainClock.autoAdvance) compose.mainClock.advanceTimeBy(20)
            // Runs main-looper work that was posted with delays of up to 20 ms, so coroutines on
            // the main thread make progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue(condition())
    }


    /**
     * A factory, so each test gets a fresh view model with no state left from an earlier load.
     */
    private fun myAdViewModel() = MyAdScreenViewModel(Firebase(), ConfigHelperImpl, CommunityModule.createAdvertisementRepository(), stringUtil)

    private fun personViewModel() = PersonDetailViewModel(
        Firebase(), PersonModule.createPersonRepository(), UtilModule().provideFileManager(context), ConfigHelperImpl,
        CommonModule.createFollowRepository(), CommonModule.createLikeRepository(), sessionRepository, stringUtil,
    )

    @Test
    fun communityPageOpensTheWebCommunityFromTheApp() {
        val viewModel = CommunityViewModel(ConfigHelperImpl, Firebase())
        viewModel.loadData()
        // Example: a webURl ending in "/" yields ".../community?fromMobile=true".
        assertEquals("${ConfigHelperImpl.webURl}community?fromMobile=true", viewModel.url)
    }

    @Test
    fun myAdLoadsTheAdThenContactsByEmailAndSharesIt() {
        val viewModel = myAdViewModel()
        // loadData runs inside runBlocking so its results can be asserted on the very next line,
        // without waitUntil.
        runBlocking { viewModel.loadData() }
        assertEquals("ad-1", viewModel.data?.id)
        assertFalse(viewModel.isEmpty)
        assertEquals("${ConfigHelperImpl.webURl}user/myconfiguration/myad", viewModel.urlExternal)
        // The analytics payload carries the loaded ad's id under the key IdAd.
        assertEquals(listOf(LogData("IdAd", "ad-1")), viewModel.dataFirebase)

        // The detail screen passes its activity's context
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        viewModel.sendEmail(activity)
        // Robolectric records the intent instead of launching anything; nextStartedActivity
        // returns that recorded intent.
        val email = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf("libreria@enlace.test"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        viewModel.share(activity)
        // The started intent carries the real share intent in EXTRA_INTENT, as a chooser intent
        // does, so the text is read from the inner intent.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(
            "Mira el anuncio \"Librería Buena Nueva\" en la comunidad de Enlace ${ConfigHelperImpl.webURl}community/ad-1",
            shared.getStringExtra(Intent.EXTRA_TEXT),
        )
    }

    @Test
    fun myAdShowsNoneYetForAUserWithoutAnAd() {
        // The new account has no ad on the server; finally signs the demo account back in even
        // when an assertion fails.
        server.addAccount("new@enlace.test", "New12345", "New")
        signIn("new@enlace.test", "New12345")
        try {
            val viewModel = myAdViewModel()
            runBlocking { viewModel.loadData() }
            assertNull(viewModel.data)
            assertTrue(viewModel.isEmpty)
        } finally {
            signIn("demo@enlace.test", "Demo1234")
        }
    }

    /**
     * The fixed 411 by 891 dp screen keeps the composed layout the same on every run.
     */
    @Test @Config(qualifiers = "w411dp-h891dp")
    fun personDetailShowsMoreInfoAndPagesTheirContentThenFollowsAndLikes() {
        val viewModel = personViewModel()
        viewModel.loadData("per-1")
        waitUntil { viewModel.screenListState.items.isNotEmpty() }
        // The detail screen (as the screen's load leaves it) draws the person, their organisation and
        // content rows; its contact action opens the contact sheet. The screen's clock is driven by hand.
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The body is composed with the view model that was already loaded, so the screen draws
        // data that is ready instead of starting its own load.
        activity.get().setContent { EnlaceTheme { PersonDetailScreenBody(rememberNavController(), viewModel) } }
        waitUntil { compose.onAllNodes(hasText("Ana Pérez")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("IGLESIA MODELO").assertExists()
        compose.onNodeWithText("Pastora y conductora.").assertExists()
        compose.onNodeWithContentDescription("VIDEO, ver todo").assertExists()
        compose.onNodeWithContentDescription("Botón contacto").performClick()
        waitUntil { viewModel.showContactModal }
        // The activity is destroyed before the view model checks, so the composition no longer
        // acts on the view model while it is inspected.
        activity.destroy()

        assertEquals(ScreenState.Loaded, viewModel.screenState)
        assertEquals("Ana Pérez", viewModel.genericActionManager.title)
        assertEquals("ana@enlace.test", viewModel.contactData?.email)
        // Both lists are sorted, so the check ignores the order in which the catalogs arrived;
        // each id is the person id joined to a content type.
        assertEquals(listOf("per-1-VIDEO", "per-1-PROGRAM", "per-1-PODCAST").sorted(), viewModel.screenListState.items.map { it.id }.sorted())
        assertTrue(viewModel.screenListState.endReached)

        val videos = viewModel.screenListState.items.first { it.contentType == "VIDEO" }
        assertEquals(3, videos.contents.size)
        // The flag is raised here as the screen would raise it before paging; the wait ends when
        // the view model lowers it, and page moves from 0 to 1.
        videos.isLoadingMore.value = true
        viewModel.loadMoreContentCatalog(videos)
        waitUntil { !videos.isLoadingMore.value }
        assertEquals(1, videos.page)

        viewModel.genericActionManager.sendFollow()
        // These checks read the server's record of the demo account instead of the view model, so
        // they prove that the requests reached the server.
        waitUntil { "per-1" in server.accounts[DEMO_ID]!!.follows }
        viewModel.genericActionManager.sendLike()
        waitUntil { "per-1" in server.accounts[DEMO_ID]!!.likes }
        assertTrue(viewModel.genericActionManager.follow && viewModel.genericActionManager.like)
        assertEquals("Te invito a conocer a Ana Pérez en Enlace+", viewModel.genericActionManager.getMessageToShare())
    }

    @Test
    fun userDataShowsTheUserThenSignsOutDeletingTheDownloadedEbooks() {
        val ebookDb = ReadDomainModule().provideEbookDbRepository(context)
        val fileManager = UtilModule().provideFileManager(context)
        // A real file and database row are created first, so the later deletion can be seen on
        // disk and in the database.
        val ebookFile = File(context.filesDir, "ebook/eb-1/book.epub").apply { parentFile!!.mkdirs(); writeText("epub") }
        // The database calls run on Dispatchers.IO instead of the test thread.
        runBlocking(Dispatchers.IO) { ebookDb.saveDownloadedEbook(Ebook("eb-1", "2099-01-01")) }
        val viewModel = UserDataViewModel(
            stringUtil, sessionRepository, Firebase(), UtilModule().provideLocalEbookService(ebookDb, fileManager),
            ReadModule.createEbookRepository(), WatchModule.createVideoRepository(),
        )
        try {
            viewModel.loadData()
            waitUntil { viewModel.infoUser.value != null }
            assertEquals("demo@enlace.test", viewModel.infoUser.value?.email)
            assertEquals("Femenino", viewModel.genderFormatter)
            assertEquals("07/03/2001", viewModel.birthdayDateFormatter)

            // logOut and deleteEbooks are started back to back, and the wait requires both
            // effects: the session is cleared and the ebook file is gone.
            viewModel.logOut()
            viewModel.deleteEbooks()
            waitUntil { !session.isInitSession() && !ebookFile.exists() }
            assertTrue(runBlocking(Dispatchers.IO) { ebookDb.getAllDownloadedEbook() }.isEmpty())
        } finally {
            // Signing in again is required because logOut cleared the shared session.
            signIn("demo@enlace.test", "Demo1234")
        }
    }

    @Test
    fun disablingTheAccountAfterConfirmingDisablesItAndSignsOut() {
        val account = server.addAccount("gone@enlace.test", "Gone1234", "Gone")
        signIn("gone@enlace.test", "Gone1234")
        try {
            val ebookDb = ReadDomainModule().provideEbookDbRepository(context)
            val viewModel = ModalDisableAccountViewModel(
                CommonModule.createUserRepository(), sessionRepository, Firebase(),
                UtilModule().provideLocalEbookService(ebookDb, UtilModule().provideFileManager(context)),
                ReadModule.createEbookRepository(), WatchModule.createVideoRepository(),
            )
            // The confirmation is opened first so the next assertion can show that deleteAccount
            // closes it synchronously, while the disabling itself finishes later.
            viewModel.openModalDisableAccountConfirmation.value = true
            viewModel.deleteAccount()
            assertFalse(viewModel.openModalDisableAccountConfirmation.value)
            waitUntil { account.disabled && !session.isInitSession() }
        } finally {
            signIn("demo@enlace.test", "Demo1234")
        }
    }

    @Test
    fun confirmingWithAnExpiredTokenDisablesTheAccountAndSignsOutAfterThePageIsLeft() {
        val account = server.addAccount("tarde@enlace.test", "Tarde1234", "Tarde")
        signIn("tarde@enlace.test", "Tarde1234")
        // Tokens are expired after sign-in, so the confirm action runs with a session whose token
        // the server no longer accepts.
        server.expireTokens()
        try {
            val ebookDb = ReadDomainModule().provideEbookDbRepository(context)
            var nav: NavHostController? = null
            // The clock stays manual, so waitUntil is what moves the composition forward.
            compose.mainClock.autoAdvance = false
            Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
                // The controller is captured through also so the test can read the current route
                // after the click.
                NavHost(rememberNavController().also { nav = it }, startDestination = "userData") {
                    // The sheet's view model belongs to the page, as hiltViewModel() makes it there
                    composable("userData") {
                        val model = viewModel { ModalDisableAccountViewModel(
                            CommonModule.createUserRepository(), sessionRepository, Firebase(),
                            UtilModule().provideLocalEbookService(ebookDb, UtilModule().provideFileManager(context)),
                            ReadModule.createEbookRepository(), WatchModule.createVideoRepository(),
                        ).apply { openModalDisableAccountConfirmation.value = true } }
                        EnlaceTheme { ModalDisableAccountConfirmation(nav!!, model) }
                    }
                    // An empty destination gives navigation to the pre-login route a target to
                    // land on, which the final assertion checks.
                    composable(PreLoginScreen.instance.route) {}
                }
            }
            // The label is read from resources, so the lookup matches whatever the string resolves
            // to for the test configuration.
            val accept = context.getString(R.string.login_migration_popup_accept_button)
            waitUntil { compose.onAllNodesWithContentDescription(accept).fetchSemanticsNodes().isNotEmpty() }
            // Several nodes may carry this description; the test clicks the first.
            compose.onAllNodesWithContentDescription(accept)[0].performClick()
            waitUntil { account.disabled && !session.isInitSession() }
            assertEquals(PreLoginScreen.instance.route, nav?.currentDestination?.route)
        } finally {
            signIn("demo@enlace.test", "Demo1234")
        }
    }

    @Test
    fun paymentMethodsListTheWalletsCards() {
        val viewModel = PaymentMethodViewModel(Firebase(), CommonModule.createWalletRepository())
        viewModel.loadData()
        // the demo account's card, saved on the web portal
        waitUntil { viewModel.cards != null }
        // The wallet is expected to hold exactly one card, ending in 4242.
        assertEquals(listOf("4242"), viewModel.cards!!.map { it.last4 })
    }

    // Rules and error paths

    @Test
    fun aFailedAdLoadIsNotShownAsNoAdYet() {
        // Requests whose path starts with this prefix fail. The prefix is cleared in finally so
        // that later tests, which share the server, are not affected.
        server.failingPrefix = "soa/Advertisement"
        try {
            val viewModel = myAdViewModel()
            runBlocking { viewModel.loadData() }
            assertNull(viewModel.data)
            // isEmpty stays false on failure, which separates a load error from a user who has no
            // ad; errorId records which load failed.
            assertFalse(viewModel.isEmpty)
            assertEquals(IdError.CommunityViewModelLoadData.toString(), viewModel.errorId)
        } finally {
            server.failingPrefix = null
        }
    }

    @Test
    fun aFailedPersonLoadStillEndsTheCatalogsEmpty() {
        server.failingPrefix = "soa/Person"
        try {
            val viewModel = personViewModel()
            viewModel.loadData("per-1")
            // The wait is on endReached rather than on items, because after a failed load the
            // catalogs stay empty while endReached still turns true.
            waitUntil { viewModel.screenListState.endReached }
            assertNull(viewModel.personData)
            assertTrue(viewModel.screenListState.items.isEmpty())
            assertEquals(IdError.PersonViewModelLoadData.toString(), viewModel.errorId)
        } finally {
            server.failingPrefix = null
        }
    }

    @Test
    fun aFailedContentPageIsRolledBackToBeAskedForAgain() {
        val viewModel = personViewModel()
        viewModel.loadData("per-1")
        waitUntil { viewModel.screenListState.items.isNotEmpty() }
        val videos = viewModel.screenListState.items.first { it.contentType == "VIDEO" }
        // The prefix is set only after the first load succeeds, so only the paging call fails;
        // page staying 0 means that the same page is requested again next time.
        server.failingPrefix = "soa/Person/horizontal-paging"
        try {
            viewModel.loadMoreContentCatalog(videos)
            waitUntil { viewModel.errorId == IdError.PersonViewModelLoadItemsCatalogPaging.toString() }
            assertEquals(0, videos.page)
        } finally {
            server.failingPrefix = null
        }
    }

    @Test
    fun aPersonIsLoadedOncePerScreen() {
        val viewModel = personViewModel()
        viewModel.loadData("per-1")
        waitUntil { viewModel.personData != null }
        viewModel.loadData("per-2")
        // The main looper is idled so any work posted by the second loadData runs before the
        // assertions; the data and id stay those of per-1.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("per-1", viewModel.personData?.person?.id)
        assertEquals("per-1", viewModel.personId)
    }
}
