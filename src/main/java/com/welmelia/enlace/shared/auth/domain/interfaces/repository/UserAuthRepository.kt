/*
 * Declares the account operations as wrapped results: every method returns ModelResponseRepo
 * around the response type of the matching UserService call. Sign-in, registration and password
 * reset all yield AuthenticateResponse, so callers can handle the three the same way once
 * unwrapped.
 */
package com.welmelia.enlace.shared.auth.domain.interfaces.repository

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

interface UserAuthRepository {
    suspend fun authenticate(request: AuthenticateRequest): ModelResponseRepo<AuthenticateResponse>
    /**
     * Takes the email alone and returns FromOutsideResponse, the same types as
     * UserService.fromOutside.
     */
    suspend fun getUserMigrated(email: String): ModelResponseRepo<FromOutsideResponse>
    /**
     * imageAvatar is nullable, so registration can go through with no image; it lines up with the
     * file argument of UserService.registerAndAuthenticate.
     */
    suspend fun register(request: RegisterAndAuthenticateRequest, imageAvatar: ByteArray?): ModelResponseRepo<AuthenticateResponse>
    suspend fun resetPasswordAndAuthenticate(request: ResetPasswordAndAuthenticateRequest): ModelResponseRepo<AuthenticateResponse>
    suspend fun startForgotPassword(request: StartForgotPasswordRequest): ModelResponseRepo<StartForgotPasswordResponse>
    suspend fun startUserMigration(request: StartUserMigrationRequest): ModelResponseRepo<StartUserMigrationResponse>
    suspend fun userTokenValidation(request: UserTokenValidationRequest): ModelResponseRepo<UserTokenValidationResponse>
}
