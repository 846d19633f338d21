/*
 * Holds the reader URL as Compose state and reports ebook views. loadData must run before
 * sendTimeScreen, because it stores the id that the report uses; until then both url and idEbook
 * are empty.
 */
package com.welmelia.enlace.read.ui.ebookReader

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EbookReaderViewModel @Inject constructor(
    val sessionManager: SessionManagerRepository,
    val configHelper: ConfigHelper,
    override val firebaseService: FirebaseService,
    private val ebookRepository: EbookRepository,
): ViewModelBase(firebaseService) {
    var url by mutableStateOf("")
    private var idEbook: String = ""

    fun loadData(idEbook: String){
        this.idEbook = idEbook
        val webUrl = configHelper.webURl
        val data = sessionManager.fetchUserInfo()
        // The base URL is joined as is, with no separator added before "mobile/". If fetchUserInfo
        // returns null, userId becomes the literal text "null".
        url = "${webUrl}mobile/ebookReader?ebookId=$idEbook&userId=${data?.id}"
    }

    /**
     * Launched in viewModelScope and returns the Job; it sends whichever id loadData last stored.
     */
    fun sendTimeScreen(time: String) = viewModelScope.launch{
        ebookRepository.userView(idEbook, time)
    }
}
