package com.welmelia.enlace.auth.ui.changePassword

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository
import com.welmelia.enlace.shared.auth.domain.model.request.ResetPasswordAndAuthenticateRequest
import com.welmelia.enlace.shared.auth.domain.model.request.UserTokenValidationRequest
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.ResultEnum
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Drives the password-reset screen: checks the recovery token and user id, validates the two
 * password fields, then stores the returned session and signals navigation home.
 */
class ChangePasswordViewModel @Inject constructor(
    private val userRepository: UserAuthRepository,
    private val stringUtil: StringUtil,
    override val firebaseService: FirebaseService,
    private val sessionManager: SessionManagerRepository
) : ViewModelBase(firebaseService) {

    var passwordText by mutableStateOf("")
    var passwordShowError by mutableStateOf(false)
    var passwordConfirmationText by mutableStateOf("")
    var passwordConfirmationShowError by mutableStateOf(false)
    var passwordConfirmErrorText by mutableStateOf("")
    var emailLabel by mutableStateOf("")

    var enableConfirmButton by mutableStateOf(false)

    var goToHome by mutableStateOf(false)
    var showLoader by mutableStateOf(false)
    var showErrorTokenExpired by mutableStateOf(false)

    /**
     * Filled only after a successful token validation; sendChangePassword sends them as they are,
     * so they stay empty if validation failed or never ran.
     */
    private var tokenUser: String = ""
    private var infoIdUser: String = ""

    /**
     * An empty token or user id is treated as expired without calling the repository.
     */
    fun validateToken(token: String, idUser: String) = viewModelScope.launch {
        if (token.isEmpty() || idUser.isEmpty()) {
            showErrorTokenExpired = true
            return@launch
        }

        val requestCallBackTokenValidation = UserTokenValidationRequest(
            token = token, userId = idUser
        )
        val response = userRepository.userTokenValidation(requestCallBackTokenValidation)
        checkResponseRepo(response, IdError.ChangePasswordViewModelValidateToken) {
            // Any result other than Ok, including a missing result, shows the expired-token error.
            if (response.data?.result != null && response.data?.result?.resultEnum == ResultEnum.Ok) {
                // A missing email leaves the label empty, while the token and user id are still
                // kept.
                val email = response.data?.email ?: ""
                emailLabel = email
                tokenUser = token
                infoIdUser = idUser
            } else {
                showErrorTokenExpired = true
            }
        }
    }

    fun validatePasswords() {
        // Only checks that both fields are non-empty; length and match rules run on submit.
        enableConfirmButton = passwordText.isNotEmpty() && passwordConfirmationText.isNotEmpty()
    }

    fun sendChangePassword() = viewModelScope.launch {
        // Order matters: the confirm check must run second so checkPasswords sees both length
        // flags, e.g. "abc12345" vs "abc12346" passes length and then fails the match.
        checkPasswordText()
        checkPasswordConfirmText()

        if (passwordShowError || passwordConfirmationShowError) {
            return@launch
        }

        showLoader = true
        val requestChangePassword = ResetPasswordAndAuthenticateRequest(
            mailingUserToken = tokenUser,
            password = passwordText,
            passwordConfirmation = passwordConfirmationText,
            userId = infoIdUser
        )
        val responseChangePassword = userRepository.resetPasswordAndAuthenticate(requestChangePassword)
        checkResponseRepo(responseChangePassword, IdError.ChangePasswordViewModelSendChangePassword) {
            // Cleared inside the callback too, so the loader is gone before goToHome is set.
            showLoader = false
            if (responseChangePassword.data?.result?.resultEnum != ResultEnum.Ok) {
                setErrorId(IdError.ChangePasswordViewModelSendChangePassword.toString())
                return@checkResponseRepo
            }
            // User info is saved before fetchIdUser is read for the analytics user id.
            sessionManager.saveUserInfo(responseChangePassword.data?.userData)
            val token: String = responseChangePassword.data?.jwtToken ?: ""
            sessionManager.saveAuthToken(token)

            val refreshToken: String = responseChangePassword.data?.refreshToken ?: ""
            sessionManager.saveAuthRefreshToken(refreshToken)

            firebaseService.setUserId(sessionManager.fetchIdUser())
            goToHome = true
        }
        // Also clears the loader after checkResponseRepo, whatever path the callback took.
        showLoader = false
    }

    private fun checkPasswordText() {
        // Passwords shorter than 8 characters are rejected; exactly 8 passes.
        passwordShowError = passwordText.length < 8
        checkPasswords()
    }

    private fun checkPasswordConfirmText() {
        passwordConfirmationShowError = passwordConfirmationText.length < 8
        if (passwordConfirmationShowError) {
            passwordConfirmErrorText = stringUtil.getString(com.welmelia.enlace.R.string.password_min_8_char_message)
        }
        checkPasswords()
    }

    // Only compares the two fields once both pass the length check
    private fun checkPasswords() {
        if (!passwordShowError && !passwordConfirmationShowError) {
            if (passwordText != passwordConfirmationText) {
                passwordConfirmationShowError = true
                passwordConfirmErrorText = stringUtil.getString(com.welmelia.enlace.R.string.validation_confirm_password)
            }
            // Re-enabled whenever both lengths pass, even when the match check just failed.
            enableConfirmButton = true
        }
    }
}
