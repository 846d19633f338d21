package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.model.request.RefreshTokenRequest
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json

/**
 * The app's HTTP client: OkHttp engine, JSON bodies, the stored token on every request and, on a
 * 401, a retry after a token refresh. Error statuses throw, so repositories report them.
 */
fun getHttpClientApp(sessionManagerRepository: SessionManagerRepository?): HttpClient {
    return HttpClient(OkHttp) {
        expectSuccess = true
        install(ContentNegotiation) {
            json(Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                explicitNulls = false
                encodeDefaults = true
            })
        }
        defaultRequest {
            val authToken = sessionManagerRepository?.fetchAuthToken()
            if (!authToken.isNullOrEmpty()) {
                header("Authorization", "bearer $authToken")
            }
        }
        install(HttpRequestRetry, RetryConfigurer(sessionManagerRepository))
    }
}

// Only an expired or rejected token is worth a retry
private val retryCondition: HttpRetryShouldRetryContext.(HttpRequest, HttpResponse) -> Boolean =
    { request, response ->
        response.status == HttpStatusCode.Unauthorized && request.headers.contains("Authorization")
    }

/**
 * Asks for a new token with the refresh token and stores both new tokens. While one refresh runs,
 * others return at once and their retry uses whatever token is stored.
 */
private suspend fun getNewToken(sessionManagerRepository: SessionManagerRepository?, refreshToken: String) {
    if (StateHTTPClient.isGettingNewToken) return
    StateHTTPClient.isGettingNewToken = true
    try {
        val response = UserServiceImpl(getHttpClientApp(null)).refreshToken(RefreshTokenRequest(refreshToken))
        response.jwtToken?.let { sessionManagerRepository?.saveAuthToken(it) }
        response.refreshToken?.let { sessionManagerRepository?.saveAuthRefreshToken(it) }
    } catch (e: Exception) {
        // The retry goes out with the token already stored
    } finally {
        StateHTTPClient.isGettingNewToken = false
    }
}

private class RetryConfigurer(
    private val sessionManagerRepository: SessionManagerRepository?
) : (HttpRequestRetryConfig) -> Unit {
    override fun invoke(configure: HttpRequestRetryConfig) {
        // Two retries means at most three attempts per request.
        configure.maxRetries = 2
        configure.retryIf(block = retryCondition)

        // Refresh the session before retrying an authorized request (one sent with the stored
        // token). The refresh runs in the wait before the retry, the one block of the plugin that
        // suspends, so the calling thread is not blocked while it runs.
        configure.delay { millis ->
            delay(millis)
            val refreshToken = sessionManagerRepository?.fetchAuthRefreshToken()
            if (!sessionManagerRepository?.fetchAuthToken().isNullOrEmpty() && refreshToken != null) {
                getNewToken(
                    sessionManagerRepository,
                    refreshToken
                )
            }
        }
        configure.modifyRequest { request ->
            if (request.headers.contains("Authorization")) {
                // The token is re-read after the refresh so the retry carries the refreshed value;
                // if refresh was skipped or failed, the header still gets whatever token is
                // stored.
                val authToken = sessionManagerRepository?.fetchAuthToken()
                if (!authToken.isNullOrEmpty()) {
                    request.headers.set("Authorization", "bearer $authToken")
                }
            }
        }
    }
}
