/*
 * Wraps the user account endpoints under ConfigHelperData.apiURL. Most methods post their request
 * object as JSON, fromOutside sends its value in the query string, and each reply is decoded with
 * body() into the declared response type. Registration is different: it goes out as multipart form
 * data, so the avatar bytes travel with the text fields. Authenticate, registration and password
 * reset all decode into AuthenticateResponse, so callers can handle them the same way.
 */
package com.welmelia.enlace.shared.auth.data.service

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
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType.Application.Json
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

/**
 * Sign-in, registration and password calls; the account outcome comes in each response's result.
 */
class UserServiceImpl(private val client: HttpClient) : UserService {
    override suspend fun authenticate(request: AuthenticateRequest): AuthenticateResponse {
        // A JSON post of the whole request, decoded into AuthenticateResponse.
        return client.post("${ConfigHelperData.apiURL}v2/User/authenticate") {
            contentType(Json)
            setBody(request)
        }.body()
    }

    override suspend fun fromOutside(email: String): FromOutsideResponse {
        return client.get("${ConfigHelperData.apiURL}v2/User/fromOutside?email=$email").body()
    }

    /**
     * Multipart: the fields of the request, and the avatar image as "file" when one was picked.
     */
    override suspend fun registerAndAuthenticate(
        request: RegisterAndAuthenticateRequest,
        file: ByteArray?
    ): AuthenticateResponse {
        // submitFormWithBinaryData sends multipart form data, with one part for each append below.
        return client.submitFormWithBinaryData(
            url = "${ConfigHelperData.apiURL}v2/User/registerAndAuthenticate",
            formData = formData {
                // The part names are the server's field names as they stand, including the
                // capitalized IsSuscriptionPlanEnable and PlanExpireDate.
                append("email", request.email)
                append("password", request.password)
                append("passwordConfirmation", request.passwordConfirmation)
                append("userName", request.userName)
                append("gender", request.gender)
                append("birthdayDate", request.birthdayDate)
                append("country", request.country)
                // The Boolean is sent as its text, "true" or "false".
                append("IsSuscriptionPlanEnable", request.isSuscriptionPlanEnable.toString())
                append("PlanExpireDate", request.planExpireDate)
                // A null array and an empty array both skip the part, so registration proceeds
                // without an avatar.
                if (file != null && file.isNotEmpty()) {
                    append("file", file, Headers.build {
                        // The file is always declared as JPEG and named avatar.jpg, whatever the
                        // bytes are.
                        append(HttpHeaders.ContentType, "image/jpeg")
                        append(HttpHeaders.ContentDisposition, "filename=\"avatar.jpg\"")
                    })
                }
            }
        ).body()
    }

    override suspend fun resetPasswordAndAuthenticate(request: ResetPasswordAndAuthenticateRequest): AuthenticateResponse {
        // A JSON post, decoded into AuthenticateResponse like sign-in.
        return client.post("${ConfigHelperData.apiURL}v2/User/resetPasswordAndAuthenticate") {
            contentType(Json)
            setBody(request)
        }.body()
    }

    override suspend fun startForgotPassword(request: StartForgotPasswordRequest): StartForgotPasswordResponse {
        // A JSON post, decoded into StartForgotPasswordResponse.
        return client.post("${ConfigHelperData.apiURL}v2/User/startForgotPassword") {
            contentType(Json)
            setBody(request)
        }.body()
    }

    override suspend fun startUserMigration(request: StartUserMigrationRequest): StartUserMigrationResponse {
        // A JSON post, decoded into StartUserMigrationResponse.
        return client.post("${ConfigHelperData.apiURL}v2/User/startUserMigration") {
            contentType(Json)
            setBody(request)
        }.body()
    }

    override suspend fun userTokenValidation(request: UserTokenValidationRequest): UserTokenValidationResponse {
        // A JSON post, decoded into UserTokenValidationResponse.
        return client.post("${ConfigHelperData.apiURL}v2/User/userTokenValidation") {
            contentType(Json)
            setBody(request)
        }.body()
    }
}
