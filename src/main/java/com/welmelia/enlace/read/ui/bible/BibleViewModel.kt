package com.welmelia.enlace.read.ui.bible

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.read.domain.interfaces.repository.BibleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The Bible is the web reader. A deep link or search opens its own passage; otherwise the user's
 * last-read chapter opens, or the Bible's start page when there is none.
 */
@HiltViewModel
class BibleViewModel @Inject constructor(
    val sessionManagerRepository: SessionManagerRepository,
    val configHelper: ConfigHelper,
    private val bibleRepository: BibleRepository,
    override val firebaseService: FirebaseService,
) : ViewModelBase(firebaseService) {
    var url by mutableStateOf("")

    /**
     * Worked paths: "" gives "bible", or the last-read chapter; "x/y" gives "bible/x/y";
     * "/bible/x" gives "bible/x". The final url is webURl + path + "?fromMobile=true".
     */
    fun loadData(searchTerm: String) = viewModelScope.launch {
        // A deep link passes its whole path, such as "/bible/search/es/b1/c3:5".
        var path = searchTerm.removePrefix("/")
        if (path.isEmpty()) {
            path = "bible"
            // Without an active session the start page "bible" opens, and no last-read lookup is
            // made.
            if (sessionManagerRepository.isInitSession()) {
                val response = bibleRepository.getBibleLastRead()
                if (response.enumResult == EnumResultRepo.Ok) {
                    // An Ok response with null data also leaves the start page.
                    response.data?.let { path = "bible/search/${it.language}/${it.version}/${it.book}.${it.chapter}" }
                } else {
                    // A failed lookup is reported under IdError.GetLastReadBible, and the start
                    // page still opens.
                    checkResponseRepo(response, IdError.GetLastReadBible) {}
                }
            }
        } else if (!path.startsWith("bible")) {
            path = "bible/$path"
        }
        // `url` is Compose state, so this assignment recomposes the web view with the new page.
        url = "${configHelper.webURl}$path?fromMobile=true"
    }
}
