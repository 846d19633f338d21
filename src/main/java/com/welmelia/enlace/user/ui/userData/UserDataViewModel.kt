/*
 * Backs the user data screen: loadData copies the signed-in user from the session manager into
 * observable state and derives display text for gender and birthday, while logOut and deleteEbooks
 * clear stored ebooks. Each action launches its own coroutine in viewModelScope and returns the
 * Job, so callers can wait on or cancel it.
 */
package com.welmelia.enlace.user.ui.userData

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.R
import com.welmelia.enlace.common.service.localEbook.LocalEbookService
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository
import com.welmelia.enlace.util.StringUtil
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserDataViewModel @Inject constructor(
    private val stringUtil: StringUtil,
    val sessionManager: SessionManagerRepository,
    override val firebaseService: FirebaseService,
    private val localEbookService: LocalEbookService,
    private val ebookRepository: EbookRepository,
    private val videoRepository: VideoRepository,
) : ViewModelBase(firebaseService) {

    //Modals views
    var openModalDisableAccount: MutableState<Boolean> = mutableStateOf(false)

    //User info
    var infoUser: MutableState<UserData?> = mutableStateOf<UserData?>(null)
    /**
     * Plain strings, not Compose state, that stay empty until loadData runs.
     */
    var genderFormatter = ""
    var birthdayDateFormatter = ""

    /**
     * Formatting runs after fetchUserInfo resumes, so both strings follow the user just stored; a
     * null user gives the unknown gender text and an empty date.
     */
    fun loadData(): Job = viewModelScope.launch {
        infoUser.value = sessionManager.fetchUserInfo()
        genderFormatter = formatterGender(infoUser.value?.gender)
        birthdayDateFormatter = formatterDate(infoUser.value?.birthdayDate)
    }

    private fun formatterGender(gender: String?) : String {
        return when(gender) {
            "male" -> stringUtil.getString(R.string.male_text)
            "female" -> stringUtil.getString(R.string.female_text)
            else -> stringUtil.getString(R.string.unknown_text)
        }
    }

    private fun formatterDate(birthdayDate: String?) : String {
        return if(birthdayDate != null) {
            // Uppercasing and dropping Z lets an ISO timestamp such as 1990-05-07T10:00:00z parse
            // as a local date-time; text without a time part throws DateTimeParseException.
            val dateTime = LocalDateTime.parse(birthdayDate.uppercase().replace("Z", ""))
            // Zero padding turns the example above into 07/05/1990.
            val day = String.format("%02d", dateTime.dayOfMonth)
            val month = String.format("%02d", dateTime.monthValue)
            val year = dateTime.year
            "${day}/${month}/${year}"
        } else {
            ""
        }
    }

    fun logOut(): Job = viewModelScope.launch {
        // The ebook cache is cleared before the session ends, one call after the other in this
        // coroutine.
        ebookRepository.clearCacheEbook()
        sessionManager.logout()
    }

    /**
     * Runs on Dispatchers.IO to keep ebook deletion off the main thread.
     */
    fun deleteEbooks(): Job = viewModelScope.launch(Dispatchers.IO){
        localEbookService.deleteAllEbooks()
    }
}
