/*
 * Holds the state for the ebook reader screen. Calling loadData builds url, the web reader
 * address, from the configured web base, the ebook id and the logged-in user's id. Unlike the
 * article reader, it adds no fromMobile or device parameters.
 */
package com.welmelia.enlace.read.ui.ebookReader

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EbookReadeViewModel @Inject constructor(
    val sessionManager: SessionManagerRepository,
    val configHelper: ConfigHelper,
    override val firebaseService: FirebaseService,
) : ViewModelBase(firebaseService) {

    var lastScroll by mutableStateOf(10)
    var url by mutableStateOf("")


    fun loadData(idEbook: String) {

        val webURl = configHelper.webURl
        val userData = sessionManager.fetchUserInfo()

        // The base must end with a slash, because "mobile/" follows it directly. A missing user
        // turns userId into the text "null". Example: ebook 9, user 7 gives
        // "Bmobile/ebookReader?ebookId=9&userId=7".
        url = "${webURl}mobile/ebookReader?ebookId=${idEbook}&userId=${userData?.id}"

    }

}
