/*
 * Holds the state of a sign-up form for a Compose screen: field values, per-field error flags and
 * messages, the option lists for the pickers, and flags the UI watches for loading and navigation.
 * On submit, registerUser validates every field locally and, only if all pass, sends the
 * registration through the repository. A successful registration stores tokens and user data in
 * the session manager and raises goToPlan. The "already exists" and "needs migration" replies open
 * the same popup, and sendEmail then starts either a migration or a forgot-password request and
 * raises goToPreLogin. Countries come from the repository through loadCountries, while gender,
 * day, month and year lists are built locally.
 */
package com.welmelia.enlace.auth.ui.registeruser

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.CountryRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository
import com.welmelia.enlace.shared.auth.domain.model.request.StartForgotPasswordRequest
import com.welmelia.enlace.shared.auth.domain.model.request.StartUserMigrationRequest
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.AlertData
import com.welmelia.enlace.shared.common.domain.model.ResultEnum
import com.welmelia.enlace.shared.common.domain.model.request.RegisterAndAuthenticateRequest
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil
import com.welmelia.enlace.util.capitalize
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RegisterUserViewModel @Inject constructor(
    private val stringUtil: StringUtil,
    private val userRepository: UserAuthRepository,
    private val countryRepository: CountryRepository,
    override val firebaseService: FirebaseService,
    private val sessionManager: SessionManagerRepository
) : ViewModelBase(firebaseService) {

    /**
     * Read in full as the image payload at registration; when null an empty byte array is sent
     * instead.
     */
    var imageFile: File? = null
    var urlImage by mutableStateOf("")

    var emailText by mutableStateOf("")
    var showErrorEmail by mutableStateOf(false)
    var messageErrorEmail by mutableStateOf("")

    var passwordText by mutableStateOf("")
    var showErrorPassword by mutableStateOf(false)
    var messageErrorPassword by mutableStateOf("")

    var passwordConfirm by mutableStateOf("")
    var showErrorPasswordConfirm by mutableStateOf(false)
    var messageErrorPasswordConfirm by mutableStateOf("")

    var name by mutableStateOf("")
    var showErrorName by mutableStateOf(false)

    /**
     * An AlertData with an empty id means nothing is picked; registerUser and validateForm check
     * the id for these pickers, but the country picker is checked by its name.
     */
    var genderItem by mutableStateOf(AlertData("", ""))
    var showErrorGender by mutableStateOf(false)
    /**
     * Each read calls loadGenders again and copies the result into a new snapshot list, so the
     * list is rebuilt on every access; the day, month and year lists below work the same way.
     */
    val listGender: List<AlertData> get() = loadGenders().toMutableStateList()

    var dayItem by mutableStateOf(AlertData("", ""))
    var showErrorDay by mutableStateOf(false)
    val listDays: List<AlertData> get() = loadDays().toMutableStateList()
    var monthItem by mutableStateOf(AlertData("", ""))
    var showErrorMonth by mutableStateOf(false)
    val listMonths: List<AlertData> get() = loadMonths().toMutableStateList()
    var yearItem by mutableStateOf(AlertData("", ""))
    var showErrorYear by mutableStateOf(false)
    val listYear: List<AlertData> get() = loadYears().toMutableStateList()
    var messageErrorDate by mutableStateOf("")

    var countryItem by mutableStateOf(AlertData("", ""))
    var showErrorCountry by mutableStateOf(false)
    /**
     * Filled only by loadCountries, which clears it before fetching so repeated loads do not pile
     * up entries.
     */
    var listCountry = mutableListOf<AlertData>()

    var checkTerms by mutableStateOf(false)
    var showErrorTerms by mutableStateOf(false)

    var isEmptyForm by mutableStateOf(false)
    /**
     * Set from the registration reply and read by sendEmail: true sends a migration request, false
     * sends a forgot-password request.
     */
    private var sendEmailMigration = false

    var showUserAlreadyExistsPopupError by mutableStateOf(false)

    var goToPlan by mutableStateOf(false)
    var showErrorLoadCountries by mutableStateOf(false)

    var buttonLoading by mutableStateOf(false)

    var goToPreLogin by mutableStateOf(false)

    /**
     * Starts with a default resource message and is replaced by the text that validateFields
     * builds.
     */
    var messageField by mutableStateOf(stringUtil.getString(R.string.registerUserViewModel_messageField))

    fun registerUser() {
        firebaseService.logEvent(Events.RegisterUserButtonEvent, listOf())
        // Parsed before any flag is set; it is null whenever a date part is empty or the three
        // parts make no real date.
        val date = validDate()
        setErrorId("")
        messageErrorDate = ""
        emailIsCorrect()
        passwordIsCorrect()
        showErrorName = name.isEmpty()
        showErrorGender = genderItem.id.isEmpty()
        showErrorDay = dayItem.id.isEmpty()
        showErrorMonth = monthItem.id.isEmpty()
        showErrorYear = yearItem.id.isEmpty()
        showErrorCountry = countryItem.name.isEmpty()
        showErrorTerms = !checkTerms
        // Reached only when day, month and year are all picked but validDate rejected them, for
        // example day 31 with month 2. All three pickers are flagged with one date message, and
        // the method stops even though the other field flags were already updated above.
        if (!showErrorDay && !showErrorMonth && !showErrorYear && date == null) {
            showErrorDay = true
            showErrorMonth = true
            showErrorYear = true
            messageErrorDate = stringUtil.getString(R.string.validate_date)
            return
        }
        // Any local error stops the request, so nothing reaches the network until every field
        // passes.
        if (showErrorEmail || showErrorPassword || showErrorPasswordConfirm ||
            showErrorName || showErrorGender || showErrorDay ||
            showErrorMonth || showErrorYear || showErrorCountry || showErrorTerms
        ) {
            return
        }
        viewModelScope.launch {
            buttonLoading = true
            var format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            // The date cannot be null here, because an empty part sets a flag and a rejected date
            // returns above. The Z is quoted text, so the timestamp is local midnight written with
            // a literal Z and is not converted to UTC.
            val startDate = format.format(date!!)
            val repo = userRepository.register(
                RegisterAndAuthenticateRequest(
                    emailText,
                    passwordText,
                    passwordConfirm,
                    name,
                    genderItem.id,
                    startDate,
                    countryItem.name
                ),
                imageFile?.readBytes() ?: ByteArray(0)
            )
            // Each branch in the block resets buttonLoading except Ok, which keeps the spinner
            // while navigating. If checkResponseRepo does not run the block, this flag stays false
            // and the check after the call clears the spinner.
            var responseHandled = false
            checkResponseRepo(repo, IdError.RegisterUserViewModelRegisterUser) {
                responseHandled = true
                when (repo.data?.result?.resultEnum) {
                    ResultEnum.Ok -> {
                        // Tokens and user info are saved before setUserId, because fetchIdUser
                        // reads the id back from the session manager.
                        repo.data?.jwtToken?.let {
                            sessionManager.saveAuthToken(it)
                        }
                        repo.data?.refreshToken?.let {
                            sessionManager.saveAuthRefreshToken(it)
                        }
                        sessionManager.saveUserInfo(repo.data?.userData)
                        firebaseService.setUserId(sessionManager.fetchIdUser())

                        goToPlan = true
                    }
                    ResultEnum.InvalidEmail -> {
                        showErrorEmail = true
                        messageErrorEmail = stringUtil.getString(R.string.validation_email)
                        buttonLoading = false
                    }
                    // This branch and the migration branch below open the same popup; only
                    // sendEmailMigration differs, and that picks which request sendEmail sends.
                    ResultEnum.UserAlreadyExists -> {
                        sendEmailMigration = false
                        showUserAlreadyExistsPopupError = true
                        buttonLoading = false
                    }
                    ResultEnum.UserNeedsMigrate -> {
                        sendEmailMigration = true
                        showUserAlreadyExistsPopupError = true
                        buttonLoading = false
                    }
                    else -> {
                        buttonLoading = false
                        // Any other result only clears the spinner and logs the enum name, with no
                        // message shown to the user.
                        firebaseService.logException(
                            Exception("Error Response register user service: Name" + repo.data?.result?.resultEnum?.name),
                            IdError.RegisterUserViewModelRegisterUserResponse
                        )
                    }
                }
            }
            if (!responseHandled) buttonLoading = false
        }
    }

    /**
     * The chosen request runs in its own coroutine and is not awaited, so the popup closes and
     * goToPreLogin is raised right away, whatever the reply turns out to be.
     */
    fun sendEmail() {
        if (sendEmailMigration) {
            startMigration()
        } else {
            forgotPassword()
        }
        showUserAlreadyExistsPopupError = false
        goToPreLogin = true
    }

    /**
     * isEmptyForm is true when any required value is missing or the terms are unchecked.
     * validateFields then rebuilds the list of missing fields, which leaves out the terms.
     */
    fun validateForm() {
        isEmptyForm = emailText.isEmpty() || passwordText.isEmpty() || passwordConfirm.isEmpty() ||
                    name.isEmpty() || genderItem.id.isEmpty()|| dayItem.id.isEmpty() ||
                    monthItem.id.isEmpty() || yearItem.id.isEmpty() || countryItem.name.isEmpty() ||
                    !checkTerms
        validateFields()
    }

    private fun loadGenders(): List<AlertData> {
        return listOf(
            AlertData(stringUtil.getString(R.string.male_text), "male"),
            AlertData(stringUtil.getString(R.string.female_text), "female"),
        )
    }

    /**
     * Always offers days 1 to 31 for every month; impossible pairs such as 30 with month 2 are
     * caught later by validDate.
     */
    private fun loadDays(): List<AlertData> {
        val data = mutableListOf<AlertData>()
        val range = IntRange(1, 31)
        for (value in range) {
            data.add(AlertData(value.toString(), value.toString()))
        }
        return data
    }

    private fun loadMonths(): List<AlertData> {
        val data = mutableListOf<AlertData>()
        // Month names always come from the Spanish locale, whatever the device language. Ids are
        // 1-based, so January gets "1", which validDate pads to "01".
        val listMonths = DateFormatSymbols(Locale("es", "ES")).months
        var index = 0
        listMonths.forEach { month ->
            index++
            data.add(AlertData(capitalize(month), index.toString()))
        }
        // DateFormatSymbols may return a 13th, empty month
        if (data.size > 12) {
            data.removeAt(12)
        }
        return data
    }

    private fun loadYears(): List<AlertData> {
        val data = mutableListOf<AlertData>()
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // If the current year is Y, the list holds Y-104 through Y-14, which is 91 years, and is
        // returned newest first.
        val minYear = currentYear - 104
        val maxYear = currentYear - 14
        for (year in minYear..maxYear) {
            data.add(AlertData(year.toString(), year.toString()))
        }
        return data.reversed()
    }

    /**
     * Country names are lowercased and passed through capitalize on the objects the repository
     * returned, before they are copied into listCountry.
     */
    fun loadCountries() = viewModelScope.launch {
        listCountry.clear()
        val repo = countryRepository.getList()
        checkResponseRepo(repo, IdError.RegisterUserViewModelLoadCountries) {
            repo.data?.forEach {
                it.name = capitalize(it.name.lowercase())
            }
            repo.data?.let { listCountry.addAll(it) }
        }
    }

    /**
     * An empty email gets the required-field message. A validator that returns false or throws
     * gets the invalid-email message instead.
     */
    private fun emailIsCorrect() {
        showErrorEmail = false
        try {
            if (emailText.isEmpty()) {
                messageErrorEmail = stringUtil.getString(R.string.required_field)
                showErrorEmail = true
            } else {
                if (!stringUtil.validateEmail(emailText)) {
                    messageErrorEmail = stringUtil.getString(R.string.Invalid_Email_Login)
                    showErrorEmail = true
                }
            }
        } catch (e: Exception) {
            messageErrorEmail = stringUtil.getString(R.string.Invalid_Email_Login)
            showErrorEmail = true
        }
    }

    /**
     * A length error is set only for a non-empty password shorter than 8 characters. A mismatch is
     * checked only when the confirmation is non-empty; it then flags both fields but blanks the
     * password message, so the text appears only under the confirmation.
     */
    private fun passwordIsCorrect() {
        showErrorPassword = false
        showErrorPasswordConfirm = false
        if (passwordText.isEmpty()) {
            messageErrorPassword = stringUtil.getString(R.string.required_field)
            showErrorPassword = true
        } else if (passwordText.length < 8) {
            messageErrorPassword = stringUtil.getString(R.string.validation_password_8_char)
            showErrorPassword = true
        }
        if (passwordConfirm.isEmpty()) {
            messageErrorPasswordConfirm = stringUtil.getString(R.string.required_field)
            showErrorPasswordConfirm = true
        } else if (passwordText != passwordConfirm) {
            messageErrorPassword = ""
            messageErrorPasswordConfirm =
                stringUtil.getString(R.string.validation_confirm_password)
            showErrorPassword = true
            showErrorPasswordConfirm = true
        }
    }

    /**
     * Builds dd-MM-yyyy from the picker ids, for example day "5", month "3", year "1990" gives
     * "05-03-1990". It is parsed with leniency off, so 31-04-1990 is rejected instead of rolling
     * over to May. Empty parts make the string unparseable, and the exception turns into null.
     */
    private fun validDate(): Date? {
        var result: Date?
        return try {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            dateFormat.isLenient = false
            result = dateFormat.parse(
                "${dayItem.id.padStart(2,'0')}-${monthItem.id.padStart(2, '0')}-${yearItem.id}"
            )
            result
        } catch (e: Exception) {
            result = null
            result
        }
    }

    /**
     * Launched without being awaited by sendEmail; a reply other than Ok is only logged and
     * changes no UI state.
     */
    private fun startMigration() = viewModelScope.launch {
        val response = userRepository.startUserMigration(
            StartUserMigrationRequest(emailText, true)
        )
        checkResponseRepo(response, IdError.RegisterUserViewModelStartMigration) {
            if (response.data?.result?.resultEnum != ResultEnum.Ok){
                firebaseService.logException(
                    Exception("Error Response start user migration service: Name" + response.data?.result?.resultEnum?.name),
                    IdError.RegisterUserViewModelStartMigration
                )
            }
        }
    }

    /**
     * Works the same way as startMigration but sends a forgot-password request for the same email.
     */
    private fun forgotPassword() = viewModelScope.launch {
        val response = userRepository.startForgotPassword(
            StartForgotPasswordRequest(emailText, true)
        )
        checkResponseRepo(response, IdError.RegisterUserViewModelForgotPassword) {
            if (response.data?.result?.resultEnum != ResultEnum.Ok){
                firebaseService.logException(
                    Exception("Error Response start forgot password service: Name" + response.data?.result?.resultEnum?.name),
                    IdError.RegisterUserViewModelForgotPassword
                )
            }
        }
    }

    /**
     * Appends one resource string per empty field in a fixed order (email, passwords, name,
     * gender, date parts, country) and adds no separators here. When every field is filled,
     * messageField becomes empty.
     */
    fun validateFields() {
        var message = ""
        if(emailText.isEmpty()) {
            message += stringUtil.getString(R.string.registerUserViewModel_email)
        }
        if(passwordText.isEmpty()) {
            message += stringUtil.getString(R.string.registerUserViewModel_password)
        }
        if(passwordConfirm.isEmpty()) {
            message += stringUtil.getString(R.string.registerUserViewModel_confirm_password)
        }
        if(name.isEmpty()) {
            message += stringUtil.getString(R.string.registerUserViewModel_name)
        }
        if(genderItem.id.isEmpty()) {
            message += stringUtil.getString(R.string.registerUserViewModel_gender)
        }
        if(dayItem.id.isEmpty()) {
            message += stringUtil.getString(R.string.registerUserViewModel_day)
        }
        if(monthItem.id.isEmpty()) {
            message += stringUtil.getString(R.string.registerUserViewModel_month)
        }
        if(yearItem.id.isEmpty()) {
            message += stringUtil.getString(R.string.registerUserViewModel_year)
        }
        if(countryItem.name.isEmpty()) {
            message += stringUtil.getString(R.string.registerUserViewModel_country)
        }
        messageField = message
    }

}
