/*
 * Holds the Compose state of the forgot-password email form and sends the reset request.
 * ValidateNotEmptytext turns the button on or off from the raw text. emailIsCorrect removes
 * whitespace and validates the address. It then either shows an error message or calls
 * startForgotPassword. That call runs the repository request in viewModelScope and sets one of two
 * popup flags from the returned result.
 */
package com.welmelia.enlace.auth.ui.startForgotPassword

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository
import com.welmelia.enlace.shared.auth.domain.model.request.StartForgotPasswordRequest
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.ResultEnum
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil

import javax.inject.Inject

import kotlinx.coroutines.launch

class StartForgotPasswordViewModel @Inject constructor(private val stringUtil: StringUtil, private val userRepository: UserAuthRepository, override val firebaseService: FirebaseService) :
    ViewModelBase(firebaseService = firebaseService) {

    var emailText by mutableStateOf(value = "")
    var showErrorEmail by mutableStateOf(value = false)
    var messageErrorEmail by mutableStateOf(value = "")
    var showAPopupRight by mutableStateOf(value = false)
    var showAPopupError by mutableStateOf(value = false)
    var activateButton by mutableStateOf(value = false)

    fun startForgotPassword() {
        viewModelScope.launch {
            // The email sent is whatever emailText holds at launch; when reached through
            // emailIsCorrect it is already stripped of whitespace.
            val repo = userRepository.startForgotPassword(request = StartForgotPasswordRequest(email = emailText, isFromMobile = true))
            // The branch on the result is handed to the base class's checkResponseRepo as
            // functionSuccess, tagged with this IdError.
            checkResponseRepo(response = repo, idError = IdError.StartForgotPasswordViewModelValidateMigrate, functionSuccess = {
                when (repo.data?.result?.resultEnum) {
                    ResultEnum.Ok -> {
                        showAPopupRight = true
                    }
                    // Any other result value, or a null data or result, sets no flag.
                    ResultEnum.UserNotFound -> {
                        showAPopupError = true
                    }
                    else -> {
                    }
                }
            })
        }
    }

    fun ValidateNotEmptytext() {
        // Whitespace is not removed here, so " " enables the button while "" does not.
        activateButton = emailText.length > 0
    }

    fun emailIsCorrect() {
        // Strip all whitespace before validating
        emailText = Regex("""\s""").replace(emailText, "")
        showErrorEmail = false
        if (!stringUtil.validateEmail(emailText)) {
            showErrorEmail = true
            messageErrorEmail = stringUtil.getString(R.string.Invalid_Email_Login)
        } else {
            // The request is sent only after validation passes.
            startForgotPassword()
        }
    }
}
