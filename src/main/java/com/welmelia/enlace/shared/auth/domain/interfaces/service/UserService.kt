/*
 * Declares the account calls as suspend functions returning bare response objects, the unwrapped
 * types that UserAuthRepository wraps in ModelResponseRepo. Three calls end in
 * AuthenticateResponse: plain sign-in, register-and-authenticate, and
 * reset-password-and-authenticate.
 */
package com.welmelia.enlace.shared.auth.domain.interfaces.service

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

interface UserService {
    suspend fun authenticate(request: AuthenticateRequest): AuthenticateResponse
    /**
     * Looked up by email alone; UserAuthRepository exposes the same call as getUserMigrated.
     */
    suspend fun fromOutside(email: String): FromOutsideResponse
    /**
     * file is nullable, so the request can be sent without a file; UserAuthRepository names the
     * same argument imageAvatar.
     */
    suspend fun registerAndAuthenticate(request: RegisterAndAuthenticateRequest, file: ByteArray?): AuthenticateResponse
    suspend fun resetPasswordAndAuthenticate(request: ResetPasswordAndAuthenticateRequest): AuthenticateResponse
    suspend fun startForgotPassword(request: StartForgotPasswordRequest): StartForgotPasswordResponse
    suspend fun startUserMigration(request: StartUserMigrationRequest): StartUserMigrationResponse
    suspend fun userTokenValidation(request: UserTokenValidationRequest): UserTokenValidationResponse
}
