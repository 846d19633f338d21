package com.welmelia.enlace.shared

import com.welmelia.enlace.shared.auth.di.AuthModule
import com.welmelia.enlace.shared.auth.domain.model.request.AuthenticateRequest
import com.welmelia.enlace.shared.auth.domain.model.request.ResetPasswordAndAuthenticateRequest
import com.welmelia.enlace.shared.auth.domain.model.request.StartForgotPasswordRequest
import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.common.domain.interfaces.service.SessionManagerService
import com.welmelia.enlace.shared.common.domain.model.ResultEnum
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.model.request.AcquireByAccessCodeRequest
import com.welmelia.enlace.shared.common.domain.model.request.PayWithExternalGatewayRequest
import com.welmelia.enlace.shared.common.domain.model.request.RegisterAndAuthenticateRequest
import com.welmelia.enlace.shared.common.domain.model.request.SearchRequest
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.watch.di.WatchModule
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import stubs.server.StandInServer

/** The shared layer's repositories, as the app builds them, against the stand-in backend. */
class RepositoriesAgainstServerTest {

    /** Keeps the session in memory, as the app's SharedPreferences-backed service does on a device. */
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
        override fun saveUserInfo(userData: UserData) { user = userData }
        override fun fetchUserInfo() = user!!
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
            CommonModule.createSessionManagerRepository(session)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val demoId = "7c1f0a52-0000-4000-8000-000000000001"

    @Before
    fun signIn() = runBlocking {
        server.failingPrefix = null
        server.paymentsApproved = false
        val response = AuthModule.createUserAuthRepository().authenticate(AuthenticateRequest("demo@enlace.test", "Demo1234"))
        session.saveAuthToken(response.data!!.jwtToken!!)
        session.saveAuthRefreshToken(response.data!!.refreshToken!!)
        session.saveUserInfo(response.data!!.userData!!)
    }

    @Test
    fun signInChecksThePassword() = runBlocking {
        val auth = AuthModule.createUserAuthRepository()
        assertEquals(demoId, session.fetchIdUser())
        assertEquals(ResultEnum.PasswordIncorrect, auth.authenticate(AuthenticateRequest("demo@enlace.test", "wrong")).data!!.result.resultEnum)
        assertEquals(ResultEnum.UserNotFound, auth.authenticate(AuthenticateRequest("nobody@enlace.test", "x")).data!!.result.resultEnum)
    }

    @Test
    fun registerThenSignInWithTheNewAccount() = runBlocking {
        val auth = AuthModule.createUserAuthRepository()
        val request = RegisterAndAuthenticateRequest("ruth@enlace.test", "Ruth5678", "Ruth5678", "Ruth", "F", "1990-01-01", "MX")
        assertEquals(ResultEnum.Ok, auth.register(request, byteArrayOf(1, 2, 3)).data!!.result.resultEnum)
        assertEquals(ResultEnum.UserAlreadyExists, auth.register(request, ByteArray(0)).data!!.result.resultEnum)
        assertEquals("Ruth", auth.authenticate(AuthenticateRequest("ruth@enlace.test", "Ruth5678")).data!!.userData!!.userName)
    }

    @Test
    fun forgotPasswordResetsItWithTheMailedToken() = runBlocking {
        val auth = AuthModule.createUserAuthRepository()
        server.addAccount("mar@enlace.test", "Old1", "Mar", id = "mar")
        assertEquals(ResultEnum.Ok, auth.startForgotPassword(StartForgotPasswordRequest("mar@enlace.test", true)).data!!.result.resultEnum)
        val mailed = server.accounts["mar"]!!.resetToken
        val reset = auth.resetPasswordAndAuthenticate(ResetPasswordAndAuthenticateRequest(mailed, "New2", "New2", "mar"))
        assertEquals(ResultEnum.Ok, reset.data!!.result.resultEnum)
        assertEquals(ResultEnum.Ok, auth.authenticate(AuthenticateRequest("mar@enlace.test", "New2")).data!!.result.resultEnum)
    }

    @Test
    fun homeCatalogsAndContentView() = runBlocking {
        val home = CommonModule.createCatalogRepository().getHome(0)
        assertEquals(EnumResultRepo.Ok, home.enumResult)
        assertTrue(home.data!!.value!!.catalogs.all { it.carousel.contents.isNotEmpty() })
        val program = CommonModule.createContentRepository().view("prg-1").data!!.value!!
        assertEquals(2, program.seasonEpisodes!!.items!!.size)
        val video = WatchModule.createVideoRepository().getVideoInformation("vid-2").data!!
        assertEquals("Fe en familia: episodio 1", video.title)
        assertEquals("vid-3", WatchModule.createVideoRepository().getNextVideo("vid-2").data!!.id)
    }

    @Test
    fun searchFindsContentByTerm() = runBlocking {
        val found = CommonModule.createSearchRepository().search(SearchRequest("familia", null), 0).data!!.value!!
        assertTrue(found.pagingResponse!!.items!!.any { it.id == "prg-1" })
    }

    @Test
    fun likeIsToggledAndShownInSocialInfo() = runBlocking {
        val before = CommonModule.createSocialInfoRepository().getSocialInfo("ebk-1").data!!.isLike == true
        assertTrue(CommonModule.createLikeRepository().getLikeInformation("ebk-1").data!!)
        assertEquals(!before, CommonModule.createSocialInfoRepository().getSocialInfo("ebk-1").data!!.isLike)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        val oldToken = session.fetchAuthToken()
        server.expireTokens()
        val user = CommonModule.createUserRepository().getUserById(demoId)
        assertEquals(EnumResultRepo.Ok, user.enumResult)
        assertEquals("demo@enlace.test", user.data!!.email)
        assertNotEquals(oldToken, session.fetchAuthToken())
    }

    @Test
    fun serverErrorIsReportedAsServiceError() = runBlocking {
        server.failingPrefix = "soa/Catalog"
        val home = CommonModule.createCatalogRepository().getHome(0)
        assertEquals(EnumResultRepo.ServiceError, home.enumResult)
        assertEquals(null, home.data)
    }

    @Test
    fun unknownUserIsAServiceError() = runBlocking {
        assertEquals(EnumResultRepo.ServiceError, CommonModule.createUserRepository().getUserById("no-such-user").enumResult)
    }

    @Test
    fun paymentsAreDeclinedUntilApprovedAndAccessCodesUnlockContent() = runBlocking {
        val wallet = CommonModule.createWalletRepository()
        val content = CommonModule.createContentRepository()
        val pay = PayWithExternalGatewayRequest(demoId, "vid-4", null, "purchase", true, 4.99, "USD", "Concierto", "token")
        assertFalse(wallet.postPayWithExternalGateway(pay).data!!.success!!)
        assertFalse(content.acquire("vid-4").data!!)
        assertEquals(1, content.acquireByAccessCode(AcquireByAccessCodeRequest("WRONG", "vid-4", demoId)).data!!.result)
        server.paymentsApproved = true
        assertTrue(wallet.postPayWithExternalGateway(pay).data!!.success!!)
        assertTrue(content.acquire("vid-4").data!!)
    }
}
