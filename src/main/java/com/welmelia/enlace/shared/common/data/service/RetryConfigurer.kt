package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import io.ktor.client.plugins.HttpRequestRetry
import kotlinx.coroutines.runBlocking

private class RetryConfigurer(
    private val sessionManagerRepository: SessionManagerRepository?
) : (HttpRequestRetry.Configuration) -> Unit {
    override fun invoke(configure: HttpRequestRetry.Configuration) {
        // Two retries means at most three attempts per request.
        configure.maxRetries = 2
        configure.retryIf(block = retryCondition)

        // Refresh the session before retrying an authorized request
        configure.modifyRequest { request ->
            if (request.headers.contains("Authorization")) {
                val refreshToken = sessionManagerRepository?.fetchAuthRefreshToken()
                if (refreshToken != null) {
                    // modifyRequest is not a suspend block, so the refresh blocks this thread
                    // until it completes.
                    runBlocking {
                        getNewToken(
                            sessionManagerRepository,
                            refreshToken
                        )
                    }
                }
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
