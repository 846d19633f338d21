/*
 * Forwards each account call (sign-in, register, password reset, migration, token check) to
 * UserService and hands the call's result to RepositoryBase.getResponse, which yields the
 * ModelResponseRepo the interface returns. The class keeps no state of its own: every method is
 * one service call inside one getResponse block. Results, and whatever getResponse makes of a
 * thrown error, depend only on the service and the base class.
 */
package com.welmelia.enlace.shared.auth.domain.repository

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.service.UserService
import com.welmelia.enlace.shared.auth.domain.model.request.AuthenticateRequest
import com.welmelia.enlace.shared.auth.domain.model.request.ResetPasswordAndAuthenticateRequest
import com.welmelia.enlace.shared.auth.domain.model.request.StartForgotPasswordRequest
import com.welmelia.enlace.shared.auth.domain.model.request.StartUserMigrationRequest
import com.welmelia.enlace.shared.auth.domain.model.request.UserTokenValidationRequest
import com.welmelia.enlace.shared.auth.domain.model.response.AuthenticateResponse
import com.welmelia.enlace.shared.auth.domain.model.response.FromOutsideResponse
import com.welmelia.enlace.shared.auth.domain.model.response.StartForgotPasswordResponse
import com.welmelia.enlace.shared.auth.domain.model.response.StartUserMigrationResponse
import com.welmelia.enlace.shared.auth.domain.model.response.UserTokenValidationResponse
import com.welmelia.enlace.shared.common.domain.model.request.RegisterAndAuthenticateRequest
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase

class UserAuthRepositoryImpl(private val userService: UserService) : RepositoryBase(), UserAuthRepository {
    /**
     * Sign-in with a request body; one of three calls here that end in an AuthenticateResponse,
     * along with register and resetPasswordAndAuthenticate.
     */
    override suspend fun authenticate(request: AuthenticateRequest): ModelResponseRepo<AuthenticateResponse> {
        return getResponse { userService.authenticate(request) }
    }

    /**
     * Looks the email up through the service's fromOutside call; only the email string is sent,
     * with no request object.
     */
    override suspend fun getUserMigrated(email: String): ModelResponseRepo<FromOutsideResponse> {
        return getResponse { userService.fromOutside(email) }
    }

    /**
     * imageAvatar may be null; when present, the bytes go to the service together with the
     * request.
     */
    override suspend fun register(
        request: RegisterAndAuthenticateRequest,
        imageAvatar: ByteArray?
    ): ModelResponseRepo<AuthenticateResponse> {
        return getResponse { userService.registerAndAuthenticate(request, imageAvatar) }
    }

    override suspend fun resetPasswordAndAuthenticate(request: ResetPasswordAndAuthenticateRequest): ModelResponseRepo<AuthenticateResponse> {
        return getResponse { userService.resetPasswordAndAuthenticate(request) }
    }

    override suspend fun startForgotPassword(request: StartForgotPasswordRequest): ModelResponseRepo<StartForgotPasswordResponse> {
        return getResponse { userService.startForgotPassword(request) }
    }

    /**
     * Starts a migration and returns the service's StartUserMigrationResponse unchanged.
     */
    override suspend fun startUserMigration(request: StartUserMigrationRequest): ModelResponseRepo<StartUserMigrationResponse> {
        return getResponse { userService.startUserMigration(request) }
    }

    override suspend fun userTokenValidation(request: UserTokenValidationRequest): ModelResponseRepo<UserTokenValidationResponse> {
        return getResponse { userService.userTokenValidation(request) }
    }
}
