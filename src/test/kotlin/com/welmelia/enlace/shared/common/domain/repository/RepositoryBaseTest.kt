/*
 * Runs HeroRepositoryImpl over a ktor client from getHttpClientApp against a JDK HttpServer on a
 * free local port. The server's one GetAll endpoint answers with whatever status the status field
 * holds, and it sends no body. Before each test, ConfigHelperData.apiURL is pointed at that port,
 * so the repository's call lands on this handler. The tests then check which EnumResultRepo value
 * and which exception type come back for a 500, a 404 and a stopped server.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.sun.net.httpserver.HttpServer
import com.welmelia.enlace.shared.common.data.service.HeroServiceImpl
import com.welmelia.enlace.shared.common.data.service.getHttpClientApp
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.IOException
import java.net.InetSocketAddress

/**
 * getResponse turns failures into results: error statuses are service errors, no answer is a
 * connection error.
 */
class RepositoryBaseTest {
    private lateinit var server: HttpServer
    /**
     * Read by the handler at request time, so a test can change it between two calls without
     * restarting the server.
     */
    private var status = 200

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back from server.address for the
        // base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/v3/Hero/GetAll") { exchange ->
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        // The config is shared global state, so it is set again before every test to the current
        // server's port.
        ConfigHelperData.apiURL = "http://127.0.0.1:${server.address.port}/api/"
    }

    @After
    fun stopServer() = server.stop(0)

    private fun repository() = HeroRepositoryImpl(HeroServiceImpl(getHttpClientApp(null)))

    @Test
    fun errorStatusIsServiceError() = runBlocking {
        status = 500
        val serverError = repository().getAll()

        assertEquals(EnumResultRepo.ServiceError, serverError.enumResult)
        assertNull(serverError.data)
        // The 500 surfaces as ServerResponseException and the 404 below as ClientRequestException,
        // yet both map to the same ServiceError result.
        assertTrue(serverError.exception is ServerResponseException)

        status = 404
        val notFound = repository().getAll()

        assertEquals(EnumResultRepo.ServiceError, notFound.enumResult)
        assertTrue(notFound.exception is ClientRequestException)
    }

    @Test
    fun noServerIsConnectionError() = runBlocking {
        // With the server stopped, nothing listens on the port, so the request fails at connection
        // and ends as an IOException.
        server.stop(0)
        val response = repository().getAll()

        assertEquals(EnumResultRepo.ConnectionError, response.enumResult)
        assertTrue(response.exception is IOException)
    }
}
