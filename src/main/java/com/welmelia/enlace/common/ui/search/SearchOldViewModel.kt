/*
 * Builds the address of a web search page and exposes it as Compose state for a screen to load.
 * The address combines the configured web base, the two search values and, when a session is
 * active, the user id.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The older search, done by the web page; used while the flag NewSearchEnable is off.
 */
@HiltViewModel
class SearchOldViewModel @Inject constructor(
    private val sessionManager: SessionManagerRepository,
    private val configHelper: ConfigHelper,
    override val firebaseService: FirebaseService
) : ViewModelBase(firebaseService) {

    /**
     * Starts empty; a screen reading this state recomposes when loadData replaces it.
     */
    var url by mutableStateOf("")

    fun loadData(contentToSearch: String, searchTerm: String) {
        // With no session started the id is empty, so the query still carries the parameter, as
        // "userId=" with no value.
        val userId = if (sessionManager.isInitSession()) sessionManager.fetchIdUser() else ""
        // "mobile/search" is appended straight after webURl, so the base has to end with a slash.
        // Example: content "video", term "fe" and user "12" give
        // <base>mobile/search?contentToSearch=video&searchTerm=fe&userId=12.
        url = "${configHelper.webURl}mobile/search?contentToSearch=$contentToSearch&searchTerm=$searchTerm&userId=$userId"
    }
}
