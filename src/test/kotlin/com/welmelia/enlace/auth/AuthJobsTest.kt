package com.welmelia.enlace.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.changePassword.ChangePasswordViewModel
import com.welmelia.enlace.auth.ui.login.LoginViewModel
import com.welmelia.enlace.auth.ui.payment.PaymentViewModel
import com.welmelia.enlace.auth.ui.plan.PlanViewModel
import com.welmelia.enlace.auth.ui.profile.ProfileMenuViewModel
import com.welmelia.enlace.auth.ui.registeruser.RegisterUserViewModel
import com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordViewModel
import com.welmelia.enlace.auth.ui.subscription.SubscriptionViewModel
import com.welmelia.enlace.auth.ui.subscription.SwitchPlanClickAction
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonViewModel
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SubscriptionViewState
import com.welmelia.enlace.common.service.SessionManagerServiceImpl
import com.welmelia.enlace.common.ui.MainActivity
import com.welmelia.enlace.shared.auth.di.AuthModule
import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.interfaces.service.SessionManagerService
import com.welmelia.enlace.shared.common.domain.model.AlertData
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtilImpl
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The auth jobs (sign-in, registration, passwords, plans, payment, subscription, profile) through their view models. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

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

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            ConfigHelperData.apiURL = server.apiUrl
            ConfigHelperData.apiSoaURL = server.soaUrl
            ConfigHelperData.blobURL = server.blobUrl
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val strings = StringUtilImpl(context)
    private val firebase = Firebase()
    private val sessionRepository = CommonModule.createSessionManagerRepository(session)

    @Before
    fun signedOut() {
        session.logout()
        server.subscriptionApproved = false
        server.failingPrefix = null
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    private fun login(email: String, password: String) = LoginViewModel(
        strings, AuthModule.createUserAuthRepository(), CommonModule.createUserRepository(), firebase, sessionRepository,
    ).apply { emailText = email; passwordText = password; validateTexts() }

    private fun signIn(email: String = "demo@enlace.test", password: String = "Demo1234") =
        login(email, password).also { it.validateMigrate(); waitUntil { it.goToHome } }

    /** Each plan job signs in its own new account, so the plan one job leaves doesn't reach another. */
    private fun signInNew(name: String) = server.addAccount("$name@enlace.test", "Clave1234", name).also { signIn(it.email, "Clave1234") }

    @Test
    fun signInRefusesAWrongPasswordAndAnUnknownUserThenGoesHomeWithTheSession() {
        val wrong = login("demo@enlace.test", "Wrong123")
        assertTrue(wrong.activeButton)
        wrong.validateMigrate()
        waitUntil { wrong.errorPassword }
        assertFalse(wrong.buttonLoading)

        val unknown = login("nadie@enlace.test", "Demo1234")
        unknown.validateMigrate()
        waitUntil { unknown.openDialog }

        signIn()
        assertTrue(session.token.isNotEmpty())
        assertEquals("demo@enlace.test", session.user?.email)
        // The device's session reads the user id from the issued token
        assertEquals(session.user?.id, SessionManagerServiceImpl(context).apply { saveAuthToken(session.token) }.fetchIdUser())
    }

    @Test
    fun signInWithAnAccountThatNeedsMigrationSendsTheMigrationMail() {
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
        genderItem = listGender[1]; dayItem = listDays[4]; monthItem = listMonths[2]; yearItem = listYear[10]
    }

    @Test
    fun registerAnAccountWithAvatarAndTermsGoesToThePlans() {
        val model = register("nueva@enlace.test")
        model.loadCountries()
        waitUntil { model.listCountry.isNotEmpty() }
        model.countryItem = model.listCountry.first()
        model.validateForm()
        assertTrue(model.isEmptyForm) // the terms are not checked yet
        model.registerUser()
        assertTrue(model.showErrorTerms)

        model.checkTerms = true
        model.imageFile = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        model.validateForm()
        assertFalse(model.isEmptyForm)
        model.registerUser()
        waitUntil { model.goToPlan }
        val account = server.accounts.values.single { it.email == "nueva@enlace.test" }
        assertTrue(account.avatarUrl != null)
        assertEquals(account.id, session.user?.id)
    }

    @Test
    fun registerWithAnEmptyFieldIsStoppedAndATakenEmailOffersTheResetMail() {
        val empty = register("")
        empty.checkTerms = true
        empty.countryItem = AlertData("México", "MX")
        empty.validateForm()
        assertTrue(empty.isEmptyForm)
        assertEquals(strings.getString(R.string.registerUserViewModel_email), empty.messageField)
        empty.registerUser()
        assertTrue(empty.showErrorEmail)

        val taken = register("demo@enlace.test").apply { checkTerms = true; countryItem = AlertData("México", "MX") }
        taken.registerUser()
        waitUntil { taken.showUserAlreadyExistsPopupError }
        taken.sendEmail()
        waitUntil { server.accounts.values.single { it.email == "demo@enlace.test" }.resetToken != null }
        assertTrue(taken.goToPreLogin)
    }

    @Test
    fun forgottenPasswordMailThenChangeThePasswordFromTheLink() {
        val account = server.addAccount("olvido@enlace.test", "Vieja1234", "Olvido")
        val start = StartForgotPasswordViewModel(strings, AuthModule.createUserAuthRepository(), firebase)
        start.emailText = " olvido@enlace.test"
        start.emailIsCorrect()
        waitUntil { start.showAPopupRight }

        val change = ChangePasswordViewModel(AuthModule.createUserAuthRepository(), strings, firebase, sessionRepository)
        change.validateToken(account.resetToken!!, account.id)
        waitUntil { change.emailLabel == "olvido@enlace.test" }
        change.passwordText = "Nueva1234"; change.passwordConfirmationText = "Nueva123"
        change.sendChangePassword()
        waitUntil { change.passwordConfirmationShowError }
        change.passwordConfirmationText = "Nueva1234"
        change.sendChangePassword()
        waitUntil { change.goToHome }
        assertEquals("Nueva1234", account.password)
        assertEquals(account.id, session.user?.id)

        val stale = ChangePasswordViewModel(AuthModule.createUserAuthRepository(), strings, firebase, sessionRepository)
        stale.validateToken("used-token", account.id)
        waitUntil { stale.showErrorTokenExpired }
    }

    private val configHelper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigHelper::class.java)) { _, _, _ -> null } as ConfigHelper

    @Test
    fun chooseAPlanPayForItSeeTheSubscriptionAndItsNextPayment() {
        val account = signInNew("pago")
        val plans = PlanViewModel(AuthModule.createPlanRepository(), strings, firebase)
        plans.loadData()
        waitUntil { !plans.showLoader && plans.listData.isNotEmpty() }
        plans.itemsSelected = plans.listData.first { it.goToPay }.id
        plans.subscribe()
        waitUntil { plans.goToPayment }
        assertEquals("4.99", plans.price)

        val payment = PaymentViewModel(strings, AuthModule.createCountryRepository(), AuthModule.createChargebeeRepository(),
            CommonModule.createUserRepository(), firebase, sessionRepository, configHelper)
        payment.loadCountries()
        waitUntil { payment.listCountry.isNotEmpty() }
        payment.countryItem = payment.listCountry.first()
        payment.validateCountry()
        payment.apply { nameText = "Ana"; lastNameText = "Pérez"; addressText = "Calle 1"; stateText = "Centro"; cityText = "Ciudad"
            numberCardText = "4111111111111111"; expDateText = "1240"; securityCodeText = "123" }
        payment.checkForm()
        assertTrue(payment.enabledButton)
        payment.sendForm()
        waitUntil { payment.openDialog } // the billing answers unpaid
        assertFalse(payment.successPayment)
        assertFalse(payment.buttonLoading)

        val before = SubscriptionViewModel(strings, AuthModule.createChargebeeRepository(), firebase)
        before.loadData()
        waitUntil { before.data != null }
        assertEquals(false, before.data?.success)
        val toggle = mutableStateOf(false)
        SwitchPlanClickAction(before, toggle).invoke()
        assertTrue(toggle.value) // a non-missionary user can switch between monthly and yearly

        server.subscriptionApproved = true
        payment.openDialog = false
        payment.sendForm()
        waitUntil { payment.successPayment }
        assertEquals(account.planId, session.user?.planId)

        val subscription = SubscriptionViewModel(strings, AuthModule.createChargebeeRepository(), firebase)
        subscription.loadData()
        waitUntil { subscription.data != null && !subscription.isLoading }
        assertTrue(subscription.isMissionary)
        assertTrue(subscription.isMonthlyPayment)
        assertEquals("01 de enero del 2030", subscription.data?.nextPaymentDate)
        SwitchPlanClickAction(subscription, toggle).invoke()
        assertTrue(toggle.value) // a missionary keeps the plan
    }

    private fun cancel() = CancelSubscriptionReasonViewModel(strings, AuthModule.createChargebeeRepository(),
        CommonModule.createUserRepository(), sessionRepository, firebase).apply { loadData() }

    @Test
    fun cancelTheSubscriptionWithAReasonToTheSuccessOrTheErrorSheet() {
        signInNew("baja")
        val model = cancel()
        model.reason = model.reasons.last()
        model.validateForm()
        assertFalse(model.isEnableContinue) // "other" needs its text
        model.reasonText = "Ya no lo uso"
        model.validateForm()
        assertTrue(model.isEnableContinue)
        model.cancelSubscription()
        waitUntil { model.stateCancel == SubscriptionViewState.Success }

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
        waitUntil { model.featurePropertyMap["MobileEnableUserData"]!!.value && model.showButtonDigitalMissionary }
        assertFalse(model.featurePropertyMap["MobileEnableNotifications"]!!.value)
        assertTrue(model.featurePropertyMap["MobileEnableSuscriptions"]!!.value)
    }

    private fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun theMigrationMailLinkOpensTheMigrationPageAndItsSuccessLeadsBackToPreLogin() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f1c0a9e2b7d4c3a")
        System.setProperty("enlace.server", server.baseUrl)
        val link = "https://portal.example/auth/migration?action=UserMigration&email=vieja"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(context, MainActivity::class.java.name)
        // The launch animation keeps the clock busy: the test moves it by hand, frames and looper together.
        compose.mainClock.autoAdvance = false
        try {
            ActivityScenario.launch<MainActivity>(intent).use { scenario ->
                var web: WebView? = null
                fun runUntil(condition: () -> Boolean) {
                    repeat(150) {
                        scenario.onActivity { web = webView(it.window.decorView) }
                        if (condition()) return
                        compose.mainClock.advanceTimeBy(100)
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                        Thread.sleep(20)
                    }
                    assertTrue(condition())
                }
                // Pre-login takes the kept link once its entry is resumed
                runUntil { web != null }
                assertEquals(link, shadowOf(web).lastLoadedUrl)
                web!!.webViewClient.onPageFinished(web, "$link&track=userMigrationSuccess")
                val logIn = context.getString(R.string.prelogin_button_access)
                runUntil { web == null && compose.onAllNodesWithContentDescription(logIn).fetchSemanticsNodes().isNotEmpty() }
            }
        } finally {
            System.clearProperty("enlace.server")
        }
    }
}
