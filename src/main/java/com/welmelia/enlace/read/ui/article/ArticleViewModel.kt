/*
 * Holds the state for the article reader screen. Its main job is building urlWebView, the web
 * reader address, from three parts: the configured web base, the article id and the logged-in
 * user's id. Because urlWebView is Compose state, the screen picks up the value as soon as
 * loadData sets it.
 */
package com.welmelia.enlace.read.ui.article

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
class ArticleViewModel @Inject constructor(
    private val sessionManager: SessionManagerRepository,
    private val configHelper: ConfigHelper,
    override val firebaseService: FirebaseService,

    ) : ViewModelBase(firebaseService) {

    var lastScroll by mutableStateOf(10)

    var urlWebView by mutableStateOf("")


    fun loadData(articleId: String) {

        val userData = sessionManager.fetchUserInfo()

        // The path is appended straight after webURl, so the base must end with a slash. Neither
        // id is encoded. With no stored user, userData?.id yields null, and the template writes
        // the text "null" as userId. Example: base B, article 42, user 7 gives
        // "Bmobile/articleReader?articleId=42&userId=7&fromMobile=true&device=android".
        urlWebView =
            "${configHelper.webURl}mobile/articleReader?articleId=${articleId}&userId=${userData?.id}&fromMobile=true&device=android"

    }


}
