/*
 * Drives the login screen: Compose state fields hold the typed credentials, validation flags,
 * dialog flags and navigation signals, and coroutines in viewModelScope update them from
 * repository results. validateMigrate is the entry point. It checks whether the email's account
 * was migrated, then authenticates, opens the not-found dialog, or starts a migration email. After
 * successful authentication it saves the tokens, sets the Firebase user id, and, when user data
 * comes back, fetches and stores the user's plan before raising goToHome. buttonLoading goes up at
 * the start of a flow and is cleared on the failing or non-navigating outcomes.
 */
package com.welmelia.enlace.auth.ui.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository
import com.welmelia.enlace.shared.auth.domain.model.request.AuthenticateRequest
import com.welmelia.enlace.shared.auth.domain.model.request.StartUserMigrationRequest
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.ResultEnum
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    private val stringUtil: StringUtil,
    private val userRepository: UserAuthRepository,
    private val userCommonRepository: UserRepository,
    override val firebaseService: FirebaseService,
    private val sessionManager: SessionManagerRepository
): ViewModelBase(firebaseService) {

    var emailText by mutableStateOf("")
    var passwordText by mutableStateOf("")
    var errorEmail by mutableStateOf(false)
    var errorPassword by mutableStateOf(false)
    var activeButton by mutableStateOf(false)
    /**
     * openDialog means the email has no account; openDialogMigration means the migration request
     * was accepted.
     */
    var openDialog by mutableStateOf(false)
    var openDialogMigration by mutableStateOf(false)
    var buttonLoading by mutableStateOf(false)
    /**
     * Raised only after a successful login, either directly or once the plan lookup has stored the
     * user info.
     */
    var goToHome by mutableStateOf(false)
    var goToPrelogin by mutableStateOf(false)


    fun validateMigrate() = viewModelScope.launch {
        // Clears a stale wrong-password error from an earlier attempt before a new one.
        errorPassword = false
        buttonLoading = true
        val repo = userRepository.getUserMigrated(emailText)

        checkResponseRepo(repo, IdError.LoginViewModelValidateMigrate) {
            when(repo.data?.result?.resultEnum) {
                ResultEnum.Ok -> {
                    // buttonLoading stays true here because executeLogin clears it only on
                    // validation failure or a result other than Ok. On success, navigation replaces
                    // the screen.
                    executeLogin()
                }
                ResultEnum.UserNotFound -> {
                    openDialog = true
                    buttonLoading = false
                }
                ResultEnum.UserNeedsMigrate -> {
                    // sendEmail runs in its own coroutine, so loading is cleared before the
                    // migration request finishes; the dialog opens later if that request returns
                    // Ok.
                    sendEmail()
                    buttonLoading = false
                }
                else -> {
                    buttonLoading = false
                }
            }
        }
        // When the repository call itself is not Ok, loading is cleared here, whatever the block
        // above did.
        if (repo.enumResult != EnumResultRepo.Ok) buttonLoading = false



    }

    private fun sendEmail() = viewModelScope.launch {
        val request = StartUserMigrationRequest(
            emailText, true
        )

        val repo = userRepository.startUserMigration(request)

        checkResponseRepo(repo, IdError.LoginViewModelStartUserMigration) {
            // Only an Ok result shows the migration dialog; any other result leaves the screen as
            // it is.
            if(repo.data?.result?.resultEnum == ResultEnum.Ok) {
                openDialogMigration = true
            }
        }
    }

    fun validateTexts() {
        activeButton = emailText.isNotEmpty() && passwordText.isNotEmpty()
    }


    private fun executeLogin() = viewModelScope.launch {
        buttonLoading = true
        // errorEmail is recomputed only for a non-empty email, so the explicit emptiness checks
        // below catch blank fields.
        validateText()

        if(errorEmail || emailText.isEmpty() || passwordText.isEmpty()) {
            buttonLoading = false
            return@launch
        }

        val request = AuthenticateRequest(
            emailText, passwordText
        )

        val repo = userRepository.authenticate(request)
        checkResponseRepo(repo, IdError.LoginViewModelExecuteLogin) {
            when(repo.data?.result?.resultEnum) {
                ResultEnum.Ok -> {
                    if(repo.data?.jwtToken != null) {
                        sessionManager.saveAuthToken(repo.data?.jwtToken!!)
                    }
                    if(repo.data?.refreshToken != null) {
                        sessionManager.saveAuthRefreshToken(repo.data?.refreshToken!!)
                    }
                    // The session's user id is read after the tokens have been saved.
                    firebaseService.setUserId(
                        sessionManager.fetchIdUser()
                    )
                    if(repo.data?.userData != null) {
                        // Navigation waits for the plan lookup, which runs in a separate
                        // coroutine, so loading stays on until that lookup ends.
                        getPlanUser(repo.data?.userData!!)
                    } else {
                        goToHome = true
                    }
                }
                ResultEnum.PasswordIncorrect -> {
                    buttonLoading = false
                    errorPassword = true
                }
                else -> {
                    buttonLoading = false
                }
            }
        }
        if (repo.enumResult != EnumResultRepo.Ok) buttonLoading = false
    }

    private fun getPlanUser(user : UserData) =
        viewModelScope.launch {
            val repo = userCommonRepository.getUserPlan(
                user.id
            )

            checkResponseRepo(repo, IdError.LoginViewModelGetPlanUser) {
                // The fetched plan overwrites userPlan on the user object before it is persisted;
                // a missing plan is stored as null.
                user.userPlan = repo.data?.userPlan
                sessionManager.saveUserInfo(user)

                goToHome = true
            }
            // A failed plan lookup clears loading and leaves the user on the login screen.
            if (repo.enumResult != EnumResultRepo.Ok) buttonLoading = false
        }


    private fun validateText() {
        if (emailText.isNotEmpty()) {
            // The flag is true when StringUtil rejects the email's format.
            errorEmail = !stringUtil.validateEmail(emailText)
        }
    }
}
