/*
 * Backs a payment form screen with Compose-observable state. The UI writes the text fields, picker
 * selections and error flags. checkForm toggles the submit button as fields fill in, and sendForm
 * runs validateFields before building a CardInfo and PaymentRequest for
 * checkOutSubscriptionFounder. The chosen country drives the rest: validateCountry resets
 * dependent selections, sets isCaUsCr and isCR for three specific country ids and starts the state
 * list load. getCanton and getDistrict then load the next levels from the chosen state and canton.
 * A successful payment refreshes the stored user through the session manager before successPayment
 * is set.
 */
package com.welmelia.enlace.auth.ui.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.ChargebeeRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.CountryRepository
import com.welmelia.enlace.shared.auth.domain.model.CardInfo
import com.welmelia.enlace.shared.auth.domain.model.request.PaymentRequest
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.AlertData
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.CardEnum
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil
import com.welmelia.enlace.util.capitalize
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

/**
 * firebaseService overrides the base property and is passed to ViewModelBase; here it logs caught
 * exceptions under IdError keys.
 */
class PaymentViewModel @Inject constructor(
    private val stringUtil: StringUtil,
    private val countryRepository: CountryRepository,
    private val chargebeeRepository: ChargebeeRepository,
    private val userRepository: UserRepository,
    override val firebaseService: FirebaseService,
    val sessionManager: SessionManagerRepository,
    val configHelper: ConfigHelper,
) : ViewModelBase(firebaseService) {

    /**
     * Drives the length rule in isValidCardNumber: AMEX needs at least 15 digits and any other
     * scheme at least 16.
     */
    var cardScheme by mutableStateOf(CardEnum.UNKNOWN)


    /**
     * Used only when minimumContribution is false; an entered amount must be strictly greater than
     * this value.
     */
    var minimumAmount by mutableStateOf(0.0)
    /**
     * When true, the amount field is not required and sendForm charges a fixed 499 cents; when
     * false, amountText is required and converted to cents.
     */
    var minimumContribution by mutableStateOf(true)


    var enabledButton by mutableStateOf(false)
    var isCR by mutableStateOf(false)
    /**
     * Label for the state input; validateCountry replaces it for the three matched countries and
     * restores this default for the others.
     */
    var textState by mutableStateOf(stringUtil.getString(R.string.State_Text))
    /**
     * Selects stateItem over free-text stateText, both in the form checks and in the request.
     */
    var isCaUsCr by mutableStateOf(false)
    var statePickerPlaceholder by mutableStateOf("")

    /**
     * Set only after an Ok checkout and the user refresh; the finally block in sendForm copies it
     * into buttonLoading.
     */
    var successPayment by mutableStateOf(false)
    var openDialog by mutableStateOf(false)
    var buttonLoading by mutableStateOf(false)

    /**
     * All error flags are combined in the return value of validateFields, so any true flag blocks
     * submission.
     */
    var errorName by mutableStateOf(false)
    var errorLastName by mutableStateOf(false)
    var errorCountry by mutableStateOf(false)
    var errorState by mutableStateOf(false)
    var errorCanton by mutableStateOf(false)
    var errorDistrict by mutableStateOf(false)
    var errorZip by mutableStateOf(false)
    var errorCity by mutableStateOf(false)
    var errorAddress by mutableStateOf(false)
    var errorCard by mutableStateOf(false)
    var errorDate by mutableStateOf(false)
    var errorAmount by mutableStateOf(false)
    var errorCCV by mutableStateOf(false)
    var errorDocument by mutableStateOf(false)
    var errorEmail by mutableStateOf(false)

    /**
     * Plain lists rather than Compose state, so adding to them does not trigger recomposition by
     * itself; the item states beside them do.
     */
    var listCountry = mutableListOf<AlertData>()
    /**
     * An empty id means nothing is selected; checkForm and validateFields test only whether the id
     * is empty.
     */
    var countryItem by mutableStateOf(AlertData("", ""))

    var listCanton = mutableListOf<AlertData>()
    var cantonItem by mutableStateOf(AlertData("", ""))

    var listDistrict = mutableListOf<AlertData>()
    var districtItem by mutableStateOf(AlertData("", ""))

    var listState = mutableListOf<AlertData>()
    var stateItem by mutableStateOf(AlertData("", ""))

    var amountText by mutableStateOf("")
    var nameText by mutableStateOf("")
    var lastNameText by mutableStateOf("")
    var addressText by mutableStateOf("")
    var stateText by mutableStateOf("")
    var cityText by mutableStateOf("")
    var numberCardText by mutableStateOf("")
    var documentText by mutableStateOf("")
    var expDateText by mutableStateOf("")
    var securityCodeText by mutableStateOf("")
    var zipCodeText by mutableStateOf("")
    var emailText by mutableStateOf("")

    var descriptionState by mutableStateOf("")

    /**
     * Recomputes enabledButton from presence only (non-empty text or a selected id), not from
     * format; format checks happen in validateFields. Email is required only when isCR is set.
     */
    fun checkForm() {
        enabledButton = nameText.isNotEmpty() &&
                lastNameText.isNotEmpty() &&
                addressText.isNotEmpty() &&
                countryItem.id.isNotEmpty() &&
                numberCardText.isNotEmpty() &&
                expDateText.isNotEmpty() &&
                securityCodeText.isNotEmpty() &&
                !(isCR && emailText.isEmpty())

        if (!minimumContribution) {
            enabledButton = amountText.isNotEmpty() && enabledButton
        }

        // With isCaUsCr set and isCR clear, a state selection and a zip are required. With isCR
        // set, the zip is skipped but the canton, district and document branch below applies.
        if (isCaUsCr) {
            enabledButton = stateItem.id.isNotEmpty() && enabledButton
            if (!isCR) {
                enabledButton = zipCodeText.isNotEmpty() && enabledButton
            }
        } else {
            enabledButton = stateText.isNotEmpty() && enabledButton
        }
        // For isCR, the city text is replaced by canton, district and document; otherwise cityText
        // is required.
        if (isCR) {
            enabledButton = cantonItem.id.isNotEmpty() &&
                    stateItem.id.isNotEmpty() &&
                    districtItem.id.isNotEmpty() &&
                    documentText.isNotEmpty() && enabledButton
        } else {
            enabledButton = cityText.isNotEmpty() && enabledButton
        }
    }

    /**
     * Resets the state, canton, district and free-text state before branching, so no selection
     * from a previous country survives.
     */
    fun validateCountry() = viewModelScope.launch {
        try {
            listState.clear()
            stateItem = AlertData("", "")
            cantonItem = AlertData("", "")
            districtItem = AlertData("", "")
            stateText = ""
            isCR = false
            // Only the first id sets isCR, and always together with isCaUsCr; the three matched
            // ids otherwise differ only in their labels.
            when (countryItem.id) {
                "31036f8e-a32c-414f-bc64-f3c9f11b4568" -> {
                    isCaUsCr = true
                    // getStates launches its own coroutine, so the label updates below run without
                    // waiting for the list.
                    getStates()
                    textState = stringUtil.getString(R.string.province_territory_label_payment)
                    isCR = true
                    statePickerPlaceholder =
                        stringUtil.getString(R.string.choose_province_state_label_payment)
                    descriptionState =
                        stringUtil.getString(R.string.payment_Province_picker)
                }

                "9b475007-d87f-4e06-8cb8-430b69242bc7" -> {
                    isCaUsCr = true
                    getStates()
                    textState = stringUtil.getString(R.string.state_label_payment)
                    statePickerPlaceholder = stringUtil.getString(R.string.choose_state_label_payment)
                    descriptionState = stringUtil.getString(R.string.payment_State_picker)
                }

                "3ea049a9-a855-44ed-b4cb-ed92782c6788" -> {
                    isCaUsCr = true
                    getStates()
                    textState = stringUtil.getString(R.string.province_territory_label_payment)
                    statePickerPlaceholder =
                        stringUtil.getString(R.string.choose_province_state_label_payment)
                    descriptionState = stringUtil.getString(R.string.payment_Province_picker)
                }

                else -> {
                    // Other countries use free-text stateText and no picker list.
                    isCaUsCr = false
                    textState = stringUtil.getString(R.string.State_Text)
                }
            }
        } catch (e: Exception) {
            firebaseService.logException(e, IdError.PaymentViewModelValidateCountry)
        }
    }

    /**
     * Second level of the picker chain: loads entries for the selected stateItem's isoCode and
     * clears canton and district so stale lower selections cannot be submitted.
     */
    fun getCanton() = viewModelScope.launch {
        listCanton = mutableListOf()
        cantonItem = AlertData("", "")
        listDistrict = mutableListOf()
        districtItem = AlertData("", "")

        val repo = countryRepository.getDepartments(stateItem.isoCode)
        checkResponseRepo(repo, IdError.PaymentViewModelGetCanton) {
            // Each name is lowercased, passed through capitalize and written back onto the
            // response object; name, id and code are force-unwrapped into AlertData.
            repo.data?.forEach { state ->
                state.nameEnglish = state.nameEnglish?.lowercase()?.let { capitalize(it) }
                listCanton.add(AlertData(state.nameEnglish!!, state.id!!, state.code!!))
            }
        }
    }

    /**
     * Third level: loads districts for the selected canton's isoCode and clears only the district
     * selection.
     */
    fun getDistrict() = viewModelScope.launch {
        listDistrict = mutableListOf()
        districtItem = AlertData("", "")

        val repo = countryRepository.getDistricts(cantonItem.isoCode)
        checkResponseRepo(repo, IdError.PaymentViewModelGetDistrict) {
            repo.data?.forEach { state ->
                state.nameEnglish = state.nameEnglish?.lowercase()?.let { capitalize(it) }
                listDistrict.add(AlertData(state.nameEnglish!!, state.id!!, state.code!!))
            }
        }
    }

    /**
     * First level, started from validateCountry and keyed by countryItem.isoCode.
     */
    private fun getStates() = viewModelScope.launch {
        listState = mutableListOf()
        stateItem = AlertData("", "")

        val repo = countryRepository.getStates(countryItem.isoCode)
        checkResponseRepo(repo, IdError.PaymentViewModelGetStates) {
            repo.data?.forEach { state ->
                state.nameEnglish = state.nameEnglish?.lowercase()?.let { capitalize(it) }
                listState.add(AlertData(state.nameEnglish!!, state.id!!, state.code!!))
            }
        }
    }

    /**
     * Country names are rewritten in place, the same way as state names, before listCountry is
     * filled.
     */
    fun loadCountries() = viewModelScope.launch {
        val repo = countryRepository.getList()
        checkResponseRepo(repo, IdError.PaymentViewModelLoadCountries) {
            repo.data?.forEach { country ->
                country.name = capitalize(country.name.lowercase())
            }
            // Clearing first keeps the reloads on a country change from duplicating entries.
            repo.data?.let {
                listCountry.clear()
                listCountry.addAll(it)
            }
        }
    }

    // True when the expiry date is missing, malformed or already past
    private fun validateDate(): Boolean {
        var result = true
        try {
            // Expects four characters, MMYY with no separator; any other length leaves result
            // true, so an incomplete date counts as an error.
            if (expDateText.length == 4) {
                // Splits into month and year pairs and rejoins them as "MM/yy" for parsing.
                val partDate = expDateText.chunked(2)
                val dateFormat = SimpleDateFormat("MM/yy")
                // Non-lenient parsing makes an out-of-range month throw instead of rolling over;
                // the catch leaves result true.
                dateFormat.isLenient = false
                val newDate = dateFormat.parse(partDate[0] + "/" + partDate[1])
                val date = Date()
                // The parsed value is the first day of that month at midnight, compared with the
                // current time.
                result = newDate!!.before(date)
            }
        } catch (e: Exception) {

        }
        return result
    }

    /**
     * Recomputes the format-based flags and returns true only when every flag is false. Any
     * exception, such as amountText not being a number, is logged and returns false.
     */
    fun validateFields(): Boolean {
        try {
            errorDate = validateDate()
            // Sets errorCard as a side effect.
            isValidCardNumber()
            errorCountry = countryItem.id.isEmpty()
            errorState = if (isCaUsCr) stateItem.id.isEmpty() else stateText.isEmpty()
            if (isCR) {
                errorCanton = cantonItem.id.isEmpty()
                errorDistrict = districtItem.id.isEmpty()
                // In the isCR case only, the document needs at least 9 characters and the email
                // must pass stringUtil.validateEmail.
                errorDocument = documentText.length < 9
                errorEmail = !stringUtil.validateEmail(emailText)
            }
            if (isCaUsCr) {
                if (!isCR) {
                    // The zip must have at least 6 characters when isCaUsCr is set without isCR.
                    errorZip = zipCodeText.length < 6
                }
            }
            errorCCV = securityCodeText.length < 3
            if (!minimumContribution) {
                // Example: with minimumAmount 5.0, "5" sets errorAmount and "5.01" clears it. An
                // empty amount clears it here, though checkForm keeps the button disabled.
                errorAmount = amountText.isNotEmpty() && amountText.toDouble() <= minimumAmount
            }

            return !errorName && !errorLastName && !errorCountry &&
                    !errorState && !errorCanton && !errorDistrict && !errorZip &&
                    !errorAddress && !errorCard && !errorDate && !errorAmount && !errorCCV &&
                    !errorDocument && !errorEmail
        } catch (e: Exception) {
            firebaseService.logException(e, IdError.PaymentViewModelValidateFields)
            return false
        }
    }

    /**
     * Flow: show loading, validate, build the request from the form, call checkout, then on Ok
     * refresh the user before flagging success.
     */
    fun sendForm() = viewModelScope.launch {
        try {
            buttonLoading = true
            if (validateFields()) {
                // validateFields has already required a four-character date through errorDate, so
                // partDate holds the month pair, then the year pair.
                val partDate = expDateText.chunked(2)
                val user = sessionManager.fetchUserInfo()
                val idUser = user?.id
                // Amount in cents
                val value =
                    if (minimumContribution) 499 else (amountText.toDouble() * 100).toInt()

                val email = emailText
                val fullName = "$nameText $lastNameText"
                val zipCode = zipCodeText

                // addressText and zipCode are passed positionally.
                val cardInfo = CardInfo(
                    firstName = nameText,
                    lastName = lastNameText,
                    city = if (isCR) cantonItem.name else cityText,
                    district = districtItem.name,
                    country = countryItem.isoCode,
                    state = if (isCaUsCr) stateItem.name else stateText,
                    addressText,
                    number = numberCardText,
                    cvv = securityCodeText,
                    exp_year = partDate[1].toInt(),
                    exp_month = partDate[0].toInt(),
                    zipCode
                )
                // The document is sent only for isCR; otherwise null.
                val document = if (isCR) documentText else null
                val request = PaymentRequest(
                    idUser = idUser,
                    value = value,
                    userEmail = email,
                    userName = fullName,
                    zipcode = zipCode,
                    plan = "fundador",
                    cardInfo = cardInfo,
                    document = document
                )

                val response = chargebeeRepository.checkOutSubscriptionFounder(request)
                when (response.enumResult) {
                    EnumResultRepo.Ok -> {
                        // getUser is suspending and finishes first, so the stored user is updated
                        // before successPayment becomes true.
                        getUser()
                        successPayment = true
                    }

                    else -> openDialog = true
                }
            }
        } catch (e: Exception) {
            firebaseService.logException(e, IdError.PaymentViewModelSendForm)
        } finally {
            // Loading stays on after success and turns off after a failed validation, a non-Ok
            // response or an exception.
            buttonLoading = successPayment
        }
    }

    private suspend fun getUser() {
        // Fetches by the stored id and saves only on Ok; otherwise the stored user info is left
        // unchanged.
        val repoUser = userRepository.getUserById(sessionManager.fetchIdUser())
        if (repoUser.enumResult == EnumResultRepo.Ok) {
            sessionManager.saveUserInfo(repoUser.data)
        }
    }


    private fun isValidCardNumber() {

        // Only a minimum length is checked, with no upper bound and no digit check.
        errorCard = when (cardScheme) {
            CardEnum.AMEX -> (numberCardText.length < 15)
            else -> (numberCardText.length < 16)
        }
    }

}
