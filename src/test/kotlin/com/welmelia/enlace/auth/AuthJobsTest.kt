/*
 * Exercises the sign-in, registration, password, plan, payment, subscription, cancellation and
 * profile flows under Robolectric by building the view models directly. Their repositories come
 * from AuthModule and CommonModule and are all pointed at one local server, which the class starts
 * and whose URLs it writes into ConfigHelperData. Checks without pages call view model methods and
 * poll their state with waitUntil. Page checks host the real screen bodies in a NavHost inside a
 * bare ComponentActivity and drive Compose's clock and the main looper by hand. A single in-memory
 * session is shared by all tests; each test first signs it out and resets the server's switches.
 */
package com.welmelia.enlace.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welmelia.enlace.Firebase
import com.welmelia.enlace.MemorySession
import com.welmelia.enlace.applyStateWritesOnTheMainLooper
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.changePassword.ChangePasswordViewModel
import com.welmelia.enlace.auth.ui.login.LoginViewModel
import com.welmelia.enlace.auth.ui.payment.PaymentScreen
import com.welmelia.enlace.auth.ui.payment.PaymentScreenBody
import com.welmelia.enlace.auth.ui.payment.PaymentViewModel
import com.welmelia.enlace.auth.ui.plan.PlanScreen
import com.welmelia.enlace.auth.ui.plan.PlanScreenBody
import com.welmelia.enlace.auth.ui.plan.PlanViewModel
import com.welmelia.enlace.auth.ui.profile.ProfileMenuViewModel
import com.welmelia.enlace.auth.ui.registeruser.RegisterUserViewModel
import com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordViewModel
import com.welmelia.enlace.auth.ui.subscription.SubscriptionScreen
import com.welmelia.enlace.auth.ui.subscription.SubscriptionScreenBody
import com.welmelia.enlace.auth.ui.subscription.SubscriptionViewModel
import com.welmelia.enlace.auth.ui.subscription.SwitchPlanClickAction
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonScreen
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonScreenBody
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonViewModel
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.ErrorCancelScreen
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SuccessCancelScreen
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SuccessCancelScreenBody
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SuccessCancelViewModel
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SubscriptionViewState
import com.welmelia.enlace.common.service.SessionManagerServiceImpl
import com.welmelia.enlace.common.ui.MainActivity
import com.welmelia.enlace.common.ui.home.HomeScreen
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.shared.auth.di.AuthModule
import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.common.domain.model.AlertData
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.StringUtilImpl
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The auth jobs (sign-in, registration, passwords, plans, payment, subscription, profile) through their view models. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    companion object {
        /**
         * Set in startServer before any test runs; using it earlier throws.
         */
        private lateinit var server: StandInServer
        /**
         * One session for the whole class; sessionRepository wraps it, so whatever a view model
         * stores there is what the assertions read from session.
         */
        private val session = MemorySession()

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            // The base URLs are set before any repository is created, so every repository built in
            // the tests addresses this server.
            ConfigHelperData.apiURL = server.apiUrl
            ConfigHelperData.apiSoaURL = server.soaUrl
            ConfigHelperData.blobURL = server.blobUrl
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun applyStateWrites() = applyStateWritesOnTheMainLooper()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val strings = StringUtilImpl(context)
    private val firebase = Firebase()
    /**
     * Built per test instance, on top of the shared session.
     */
    private val sessionRepository = CommonModule.createSessionManagerRepository(session)

    @Before
    fun signedOut() {
        // Every test starts signed out, with subscription approval off and no failing route,
        // whatever the previous test left behind.
        session.logout()
        server.subscriptionApproved = false
        // Tests set this to a route prefix to make the matching requests fail; null lets every
        // route answer normally.
        server.failingPrefix = null
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls for up to 10 seconds of wall time, idling 20 ms of the main looper's clock per
        // round so posted results arrive. It then asserts once more, so a timeout fails with the
        // condition still false.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /** On the pages, the test moves the frames' clock by hand, with the looper. */
    private fun draw(millis: Long) = repeat((millis / 100).toInt()) {
        Snapshot.sendApplyNotifications() // Compose sends them on the main dispatcher of the JVM's first test only
        compose.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun drawUntil(condition: () -> Boolean) {
        // At most 150 rounds of 100 ms of frames, about 15 seconds of test clock; returns as soon
        // as the condition holds.
        repeat(150) {
            if (condition()) return
            draw(100)
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Matches either visible text or a content description, so elements labelled only for
     * accessibility count too.
     */
    private fun shown(label: String) = compose.onAllNodes(hasText(label) or hasContentDescription(label)).fetchSemanticsNodes().isNotEmpty()

    /** Taps what shows the label, as a screen reader does (the page need not be scrolled to it). */
    private fun tap(label: String) {
        drawUntil { shown(label) }
        // When several nodes match, the first one is tapped.
        compose.onAllNodes(hasText(label) or hasContentDescription(label))[0].performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The pages in a graph, as the app's NavHost joins them, from the start page. */
    private fun pages(start: String, graph: NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        // Set from inside the composition, so it stays null until the content has been composed
        // once; drawUntil waits for that.
        var nav: NavHostController? = null
        // Frames advance only when draw moves the clock, so the page cannot run ahead between the
        // test's steps.
        compose.mainClock.autoAdvance = false
        // A bare ComponentActivity hosts the graph, so the pages run without the app's own
        // activity or its start flow.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            NavHost(rememberNavController().also { nav = it }, startDestination = start) { graph(nav!!) }
        }
        drawUntil { nav != null }
        return nav!!
    }

    /**
     * validateTexts is run on the given fields so activeButton reflects them; the request itself
     * only starts with validateMigrate.
     */
    private fun login(email: String, password: String) = LoginViewModel(
        strings, AuthModule.createUserAuthRepository(), CommonModule.createUserRepository(), firebase, sessionRepository,
    ).apply { emailText = email; passwordText = password; validateTexts() }

    private fun signIn(email: String = "demo@enlace.test", password: String = "Demo1234") =
        login(email, password).also { it.validateMigrate(); waitUntil { it.goToHome } }

    /** Each plan job signs in its own new account, so the plan one job leaves doesn't reach another. */
    private fun signInNew(name: String) = server.addAccount("$name@enlace.test", "Clave1234", name).also { signIn(it.email, "Clave1234") }

    @Test
    fun signInRefusesAWrongPasswordAndAnUnknownUserThenGoesHomeWithTheSession() {
        // A known email with a password that differs from the account's: the model must flag the
        // password, while an unknown email opens a dialog instead.
        val wrong = login("demo@enlace.test", "Wrong123")
        assertTrue(wrong.activeButton)
        wrong.validateMigrate()
        waitUntil { wrong.errorPassword }
        // Loading ends together with the error, so the button can be pressed again.
        assertFalse(wrong.buttonLoading)

        val unknown = login("nadie@enlace.test", "Demo1234")
        unknown.validateMigrate()
        waitUntil { unknown.openDialog }

        signIn()
        // A successful sign-in fills both the token and the user of the shared session.
        assertTrue(session.token.isNotEmpty())
        assertEquals("demo@enlace.test", session.user?.email)
        // The device's session reads the user id from the issued token
        assertEquals(session.user?.id, SessionManagerServiceImpl(context).apply { saveAuthToken(session.token) }.fetchIdUser())
    }

    @Test
    fun signInWithAnAccountThatNeedsMigrationSendsTheMigrationMail() {
        // An account flagged for migration: signing in must give it a reset token (the migration
        // mail) and must not go home.
        val account = server.addAccount("vieja@enlace.test", "Vieja1234", "Vieja").apply { needsMigration = true }
        val model = login("vieja@enlace.test", "Vieja1234")
        model.validateMigrate()
        waitUntil { model.openDialogMigration }
        assertTrue(account.resetToken != null)
        assertFalse(model.goToHome)
    }

    private fun register(email: String) = RegisterUserViewModel(
        strings, AuthModule.createUserAuthRepository(), AuthModule.createCountryRepository(), firebase, sessionRepository,
    ).apply {
        emailText = email; passwordText = "Nueva1234"; passwordConfirm = "Nueva1234"; name = "Nueva"
        // Picks fixed positions from the model's own lists, so these must hold at least 2 genders,
        // 5 days, 3 months and 11 years.
        genderItem = listGender[1]; dayItem = listDays[4]; monthItem = listMonths[2]; yearItem = listYear[10]
    }

    @Test
    fun registerAnAccountWithAvatarAndTermsGoesToThePlans() {
        val model = register("nueva@enlace.test")
        model.loadCountries()
        // Countries arrive from the server asynchronously; the first one is then chosen.
        waitUntil { model.listCountry.isNotEmpty() }
        model.countryItem = model.listCountry.first()
        model.validateForm()
        assertTrue(model.isEmptyForm) // the terms are not checked yet
        // With the terms unchecked, registerUser shows the terms error.
        model.registerUser()
        assertTrue(model.showErrorTerms)

        model.checkTerms = true
        // A temporary .png holding three bytes is enough for the registration to send an avatar,
        // as the avatarUrl check below confirms.
        model.imageFile = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        model.validateForm()
        assertFalse(model.isEmptyForm)
        model.registerUser()
        waitUntil { model.goToPlan }
        val account = server.accounts.values.single { it.email == "nueva@enlace.test" }
        assertTrue(account.avatarUrl != null)
        // Registration also signs the new account into the shared session.
        assertEquals(account.id, session.user?.id)
    }

    @Test
    fun registerWithAnEmptyFieldIsStoppedAndATakenEmailOffersTheResetMail() {
        // An empty email with the other fields valid: the form counts as empty and its message
        // names the email field.
        val empty = register("")
        empty.checkTerms = true
        empty.countryItem = AlertData("México", "MX")
        empty.validateForm()
        assertTrue(empty.isEmptyForm)
        assertEquals(strings.getString(R.string.registerUserViewModel_email), empty.messageField)
        empty.registerUser()
        assertTrue(empty.showErrorEmail)

        // Registering an address already in use opens the already-exists popup; sendEmail from it
        // then sets a reset token on that account.
        val taken = register("demo@enlace.test").apply { checkTerms = true; countryItem = AlertData("México", "MX") }
        taken.registerUser()
        waitUntil { taken.showUserAlreadyExistsPopupError }
        taken.sendEmail()
        waitUntil { server.accounts.values.single { it.email == "demo@enlace.test" }.resetToken != null }
        assertTrue(taken.goToPreLogin)
    }

    @Test
    fun aSignInOrRegistrationTheServerFailsLeavesTheButtonToTryAgain() {
        // Only the registration route fails at first; the sign-in below fails on its own route. In
        // both cases the error id is filled and loading ends.
        server.failingPrefix = "api/v2/User/registerAndAuthenticate"
        val failed = register("otra@enlace.test").apply { checkTerms = true; countryItem = AlertData("México", "MX") }
        failed.registerUser()
        waitUntil { failed.errorId.isNotEmpty() }
        assertFalse(failed.buttonLoading)

        server.failingPrefix = "api/v2/User/fromOutside"
        val signIn = login("demo@enlace.test", "Demo1234")
        signIn.validateMigrate()
        waitUntil { signIn.errorId.isNotEmpty() }
        assertFalse(signIn.buttonLoading)
    }

    @Test
    fun forgottenPasswordMailThenChangeThePasswordFromTheLink() {
        val account = server.addAccount("olvido@enlace.test", "Vieja1234", "Olvido")
        val start = StartForgotPasswordViewModel(strings, AuthModule.createUserAuthRepository(), firebase)
        // The address is typed with a leading space, and the request still succeeds, as the wait
        // for the popup shows.
        start.emailText = " olvido@enlace.test"
        start.emailIsCorrect()
        waitUntil { start.showAPopupRight }

        val change = ChangePasswordViewModel(AuthModule.createUserAuthRepository(), strings, firebase, sessionRepository)
        // The reset token from the forgot-password request and the account id are given to the
        // model, which then shows that account's email.
        change.validateToken(account.resetToken!!, account.id)
        waitUntil { change.emailLabel == "olvido@enlace.test" }
        // The two passwords differ, so the confirmation field is flagged and the server keeps the
        // old password.
        change.passwordText = "Nueva1234"; change.passwordConfirmationText = "Nueva123"
        change.sendChangePassword()
        waitUntil { change.passwordConfirmationShowError }
        change.passwordConfirmationText = "Nueva1234"
        change.sendChangePassword()
        waitUntil { change.goToHome }
        // The server account now holds the new password, and the change also signed the account
        // into the shared session.
        assertEquals("Nueva1234", account.password)
        assertEquals(account.id, session.user?.id)

        val stale = ChangePasswordViewModel(AuthModule.createUserAuthRepository(), strings, firebase, sessionRepository)
        // A token the server does not hold leads to the expired-token error.
        stale.validateToken("used-token", account.id)
        waitUntil { stale.showErrorTokenExpired }
    }

    private val configHelper: ConfigHelper = ConfigHelperImpl // what UtilModule provides

    @Test
    fun chooseAPlanPayForItSeeTheSubscriptionAndItsNextPayment() {
        // Uses a new account, so the plan this test buys cannot reach other tests.
        val account = signInNew("pago")
        val plans = PlanViewModel(AuthModule.createPlanRepository(), strings, firebase)
        val payment = PaymentViewModel(strings, AuthModule.createCountryRepository(), AuthModule.createChargebeeRepository(),
            CommonModule.createUserRepository(), firebase, sessionRepository, configHelper)
        val subscription = SubscriptionViewModel(strings, AuthModule.createChargebeeRepository(), firebase)
        // The payment route pattern with its parameter placeholder; later checks compare the
        // current destination's route against this pattern.
        val payPage = PaymentScreen.instance.routeWithParameters
        val nav = pages(PlanScreen.instance.route) { nav ->
            composable(PlanScreen.instance.route) { PlanScreenBody(nav, {}, plans) }
            // The minimumAmount argument falls back to "0" when it is absent.
            composable(payPage) { PaymentScreenBody(nav, it.arguments?.getString("minimumAmount") ?: "0", {}, payment) }
            composable(SubscriptionScreen.instance.route) { SubscriptionScreenBody(nav, subscription) }
            composable(HomeScreen.instance.route) {}
        }
        // The plans arrive after the page is drawn; the first tap on a plan opens it, the second subscribes
        tap(strings.getString(R.string.more_info))
        // The first tap, on the more-info label, opens the plan; the subscribe button must then
        // appear before it can be tapped.
        drawUntil { shown("SUSCRÍBETE") }
        Thread.sleep(500) // a button takes one tap each half second
        tap("SUSCRÍBETE")
        // Waits until payment is the current page and its model has both the 4.99 minimum amount
        // and the country list.
        drawUntil { nav.currentDestination?.route == payPage && payment.minimumAmount == 4.99 && payment.listCountry.isNotEmpty() }

        // Costa Rica asks for its provinces; the page reloads the countries on that change, without repeating them
        payment.countryItem = payment.listCountry.first { it.name == "Costa Rica" }
        // Choosing Costa Rica loads its provinces into listState.
        payment.validateCountry()
        drawUntil { payment.listState.isNotEmpty() }
        Thread.sleep(300)
        draw(500)
        // The country list, reloaded on that change, must hold no repeated entries.
        assertEquals(payment.listCountry.distinct(), payment.listCountry)
        payment.countryItem = payment.listCountry.first()
        payment.validateCountry()
        payment.apply { nameText = "Ana"; lastNameText = "Pérez"; addressText = "Calle 1"; stateText = "Centro"; cityText = "Ciudad"
            numberCardText = "4111111111111111"; expDateText = "1240"; securityCodeText = "123" }
        // The form is complete, but with approval off the server answers this first payment as
        // unpaid.
        payment.checkForm()
        tap(strings.getString(R.string.payment_confirm_button))
        drawUntil { shown(strings.getString(R.string.error_label_popup_payment)) } // the billing answers unpaid
        assertFalse(payment.successPayment)
        // After the failed payment, neither the success flag nor the loading flag stays on.
        assertFalse(payment.buttonLoading)
        // The error dialog is closed by hand before moving to the next page.
        payment.openDialog = false

        // Not subscribed, the user switches between monthly and annual, then Suscribirme pays the plan's price
        nav.navigate(SubscriptionScreen.instance.route)
        tap(strings.getString(R.string.Subscription_Accessibility_SwitchPlans))
        // The switch tap is logged as a SubscriptionSwitchEvent.
        assertTrue(Events.SubscriptionSwitchEvent in firebase.events)
        tap(strings.getString(R.string.Subscription_Accessibility_ButtonSubscribe))
        drawUntil { nav.currentDestination?.route == payPage }
        // Subscribing from the subscription page opens payment with the same 4.99 amount.
        assertEquals(4.99, payment.minimumAmount, 0.0)

        // With approval on, sending the same form succeeds and the page navigates home.
        server.subscriptionApproved = true
        payment.sendForm()
        drawUntil { nav.currentDestination?.route == HomeScreen.instance.route }
        // The shared session now carries the plan id the server holds for the account.
        assertEquals(account.planId, session.user?.planId)

        subscription.loadData()
        waitUntil { subscription.data != null && !subscription.isLoading }
        assertTrue(subscription.isMissionary)
        assertTrue(subscription.isMonthlyPayment)
        // The next payment falls a month after paying
        val nextMonth = Date.from(LocalDate.now().plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant())
        assertEquals(SimpleDateFormat("dd 'de' MMMM 'del' yyyy", Locale("es", "ES")).format(nextMonth), subscription.data?.nextPaymentDate)
        val toggle = mutableStateOf(false)
        SwitchPlanClickAction(subscription, toggle).invoke()
        // For a missionary subscriber the switch action leaves the toggle false.
        assertFalse(toggle.value) // a missionary keeps the plan
    }

    private fun cancel() = CancelSubscriptionReasonViewModel(strings, AuthModule.createChargebeeRepository(),
        CommonModule.createUserRepository(), sessionRepository, firebase).apply { loadData() }

    @Test
    fun cancelTheSubscriptionWithAReasonToTheSuccessOrTheErrorSheet() {
        // The new account's plan is set to the value of the server's PlanPlusId setting, so the
        // account starts out subscribed to that plan.
        signInNew("baja").planId = runBlocking { CommonModule.createSettingsRepository().getByName("PlanPlusId").data?.value }
        val model = cancel()
        val nav = pages(SubscriptionScreen.instance.route) { nav ->
            composable(SubscriptionScreen.instance.route) {}
            composable(CancelSubscriptionReasonScreen.instance.route) { CancelSubscriptionReasonScreenBody(nav, model) }
            composable(SuccessCancelScreen.instance.route) { SuccessCancelScreenBody(nav, remember { SuccessCancelViewModel(firebase, sessionRepository) }) }
            composable(ErrorCancelScreen.instance.route) {}
        }
        nav.navigate(CancelSubscriptionReasonScreen.instance.route)
        // The last reason needs its own text, so continue stays disabled until reasonText is set
        // and validateForm runs again.
        model.reason = model.reasons.last()
        model.validateForm()
        assertFalse(model.isEnableContinue) // "other" needs its text
        model.reasonText = "Ya no lo uso"
        model.validateForm()
        assertTrue(model.isEnableContinue)
        model.cancelSubscription()
        // A successful cancellation navigates to the success sheet.
        drawUntil { nav.currentDestination?.route == SuccessCancelScreen.instance.route }
        // Leaving the success sheet lands, and stays, on the subscription page, which no longer says subscribed
        tap(strings.getString(R.string.SuccessCancel_Button_Config))
        drawUntil { nav.currentDestination?.route == SubscriptionScreen.instance.route }
        // A further second of frames checks that the page stays on the subscription route and does
        // not move on.
        draw(1000)
        assertEquals(SubscriptionScreen.instance.route, nav.currentDestination?.route)
        // A new model reloads the subscription from the server and must report the account as no
        // longer missionary.
        val page = SubscriptionViewModel(strings, AuthModule.createChargebeeRepository(), firebase).apply { loadData() }
        waitUntil { page.data != null && !page.isLoading }
        assertFalse(page.isMissionary)

        // With the plan-change route failing, cancelling ends in the Error state.
        server.failingPrefix = "api/v2/Chargebee/changePlanToBeta"
        val failing = cancel().apply { reason = reasons.first() }
        failing.cancelSubscription()
        waitUntil { failing.stateCancel == SubscriptionViewState.Error }
    }

    @Test
    fun profileMenuTakesItsOptionsFromTheFlagsAndOffersTheMissionaryPlan() {
        signInNew("perfil")
        val model = ProfileMenuViewModel(firebase, CommonModule.createSettingsRepository(), sessionRepository,
            CommonModule.createFeaturesFlagsRepository())
        model.loadData()
        // Waits until both the user-data flag and the missionary button have loaded, then checks
        // two more flags against their expected values.
        waitUntil { model.featurePropertyMap["MobileEnableUserData"]!!.value && model.showButtonDigitalMissionary }
        assertFalse(model.featurePropertyMap["MobileEnableNotifications"]!!.value)
        assertTrue(model.featurePropertyMap["MobileEnableSuscriptions"]!!.value)
    }

    /**
     * Depth-first search for the first WebView among a view and its descendants; returns null when
     * there is none.
     */
    private fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun theMigrationMailLinkOpensTheMigrationPageAndItsSuccessLeadsBackToPreLogin() {
        // The device id and the enlace.server property are set before launch; the property is
        // cleared in finally so later tests do not see it.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f1c0a9e2b7d4c3a")
        System.setProperty("enlace.server", server.baseUrl)
        val link = "https://portal.example/auth/migration?action=UserMigration&email=vieja"
        // The link arrives as a VIEW intent aimed explicitly at MainActivity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(context, MainActivity::class.java.name)
        // The launch animation keeps the clock busy: the test moves it by hand, frames and looper together.
        compose.mainClock.autoAdvance = false
        try {
            // use closes the scenario when the block ends, on failure as well.
            ActivityScenario.launch<MainActivity>(intent).use { scenario ->
                var web: WebView? = null
                fun runUntil(condition: () -> Boolean) {
                    repeat(150) {
                        // The WebView is looked up again every round, so web turns back to null
                        // once the page is gone.
                        scenario.onActivity { web = webView(it.window.decorView) }
                        if (condition()) return
                        Snapshot.sendApplyNotifications()
                        compose.mainClock.advanceTimeBy(100)
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                        Thread.sleep(20)
                    }
                    assertTrue(condition())
                }
                // Pre-login takes the kept link once its entry is resumed
                runUntil { web != null }
                // The pre-login page must have loaded exactly the link carried by the intent.
                assertEquals(link, shadowOf(web).lastLoadedUrl)
                // Reports the page as finished on the same link with track=userMigrationSuccess
                // added.
                web!!.webViewClient.onPageFinished(web, "$link&track=userMigrationSuccess")
                val logIn = context.getString(R.string.prelogin_button_access)
                // After that success the web page closes and pre-login shows its access button.
                runUntil { web == null && compose.onAllNodesWithContentDescription(logIn).fetchSemanticsNodes().isNotEmpty() }
            }
        } finally {
            // Cleared even when the launch or an assertion fails.
            System.clearProperty("enlace.server")
        }
    }
}
