/*
 * Runs the app's HTTP client end to end against an in-process server on a free loopback port. The
 * settings endpoint answers 200 only for "bearer new-token" and 401 for anything else, while the
 * refresh endpoint hands out new tokens or fails with refreshStatus. Each test wires
 * SettingsRepositoryImpl over SettingsServiceImpl over getHttpClientApp, using a proxy session
 * backed by the stored map. It then checks the result, the Authorization headers the server saw,
 * the refresh bodies and the stored tokens. startServer must run first because it sets
 * ConfigHelperData.apiURL to the port just bound and seeds the old tokens.
 */
package com.welmelia.enlace.shared.common.data.service

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.repository.SettingsRepositoryImpl
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The app's client against a local server: a 401 refreshes the session's token and retries.
 */
class HttpClientAppTest {
    private lateinit var server: HttpServer
    /**
     * One entry per settings request in arrival order; a request without the header adds null.
     */
    private val settingAuthorizations = mutableListOf<String?>()
    private val refreshBodies = mutableListOf<String>()
    /**
     * Any value other than 200 makes the refresh endpoint answer that status with an empty body.
     */
    private var refreshStatus = 200
    /**
     * Runs inside the refresh handler before it replies, so the client is still waiting for the
     * refresh response while this runs.
     */
    private var duringRefresh: () -> Unit = {}
    private val stored = mutableMapOf<String, String?>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, so tests never collide on a fixed one.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/v2/Setting/getByName/") { exchange ->
            val authorization = exchange.requestHeaders.getFirst("Authorization")
            settingAuthorizations.add(authorization)
            // The old token is never accepted, so the first try always gets a 401 and forces a
            // refresh.
            if (authorization == "bearer new-token") exchange.reply(200, """{"name":"MinimumVersion","value":"10"}""")
            else exchange.reply(401, "")
        }
        server.createContext("/api/v2/User/refresh-token") { exchange ->
            refreshBodies.add(exchange.requestBody.readBytes().decodeToString())
            duringRefresh()
            if (refreshStatus == 200) exchange.reply(200, """{"jwtToken":"new-token","refreshToken":"new-refresh","result":{"resultEnum":"Ok"}}""")
            else exchange.reply(refreshStatus, "")
        }
        server.start()
        // Built from the port actually bound, so the client reaches this test's server.
        ConfigHelperData.apiURL = "http://127.0.0.1:${server.address.port}/api/"
        stored["token"] = "old-token"
        stored["refresh"] = "old-refresh"
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun unauthorizedRequestRefreshesTokenAndRetriesWithIt() = runBlocking {
        val repository = SettingsRepositoryImpl(SettingsServiceImpl(getHttpClientApp(session())))

        val response = repository.getByName("MinimumVersion")

        assertEquals(EnumResultRepo.Ok, response.enumResult)
        assertEquals("10", response.data?.value)
        // The order proves the retry happens only after the refresh and uses the new token.
        assertEquals(listOf("bearer old-token", "bearer new-token"), settingAuthorizations)
        assertEquals(1, refreshBodies.size)
        // The refresh request must send the stored refresh token in its JSON body.
        assertTrue(refreshBodies[0].contains("\"refreshToken\":\"old-refresh\""))
        assertEquals("new-token", stored["token"])
        assertEquals("new-refresh", stored["refresh"])
    }

    @Test
    fun failedRefreshKeepsTokensAndEndsAsServiceError() = runBlocking {
        // Set before the client is built, so both refresh attempts fail with 500.
        refreshStatus = 500
        val repository = SettingsRepositoryImpl(SettingsServiceImpl(getHttpClientApp(session())))

        val response = repository.getByName("MinimumVersion")

        assertEquals(EnumResultRepo.ServiceError, response.enumResult)
        // First try and two retries, each retry after a refresh attempt
        assertEquals(3, settingAuthorizations.size)
        assertEquals(2, refreshBodies.size)
        // A failed refresh must not overwrite either stored token.
        assertEquals("old-token", stored["token"])
        assertEquals("old-refresh", stored["refresh"])
    }

    @Test
    fun refreshLeavesTheCallingThreadFree() {
        // The request is made from a one-thread dispatcher, as from the UI thread; while the refresh
        // is answered, that thread runs other work
        val caller = Executors.newSingleThreadExecutor()
        var callerFree = false
        // This waits up to 5 seconds for an empty task on the caller thread. It succeeds only if
        // that thread is not blocked while the refresh is pending; a timeout leaves callerFree
        // false.
        duringRefresh = { callerFree = runCatching { caller.submit {}.get(5, TimeUnit.SECONDS) }.isSuccess }

        // The whole request runs on the single caller thread, so any blocking wait there would
        // stall the task submitted in duringRefresh.
        val response = runBlocking(caller.asCoroutineDispatcher()) {
            SettingsRepositoryImpl(SettingsServiceImpl(getHttpClientApp(session()))).getByName("MinimumVersion")
        }
        caller.shutdown()

        assertEquals(EnumResultRepo.Ok, response.enumResult)
        assertTrue(callerFree)
        assertEquals(listOf("bearer old-token", "bearer new-token"), settingAuthorizations)
    }

    private fun HttpExchange.reply(status: Int, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        // A length of -1 tells the server there is no body; otherwise the exact byte count is
        // sent.
        sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) responseBody.use { it.write(bytes) }
        close()
    }

    // Session with only the token calls a request needs
    private fun session(): SessionManagerRepository =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionManagerRepository::class.java)) { _, method, args ->
            when (method.name) {
                "fetchAuthToken" -> stored["token"]
                "fetchAuthRefreshToken" -> stored["refresh"]
                "saveAuthToken" -> stored.put("token", args[0] as String).let { Unit }
                "saveAuthRefreshToken" -> stored.put("refresh", args[0] as String).let { Unit }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as SessionManagerRepository
}
