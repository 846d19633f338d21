/*
 * Holds the pay-per-view state for one item and turns it into a web checkout address, a
 * detail-screen route and an ebook cache clear. Callers set contentId, price, contentType and
 * action first, because loadData and getUrlScreen read them at call time. urlWebViewPpv changes
 * only when loadData runs.
 */
package com.welmelia.enlace.common.ui.ppv

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository
import javax.inject.Inject

class PpvViewModel @Inject constructor(
    private val sessionManager: SessionManagerRepository,
    private val configHelper: ConfigHelper,
    override val firebaseService: FirebaseService,
    private val videoRepository: VideoRepository,
    private val ebookRepository: EbookRepository,
) : ViewModelBase(firebaseService) {

    /**
     * Compose state, so UI reading it recomposes when loadData assigns the built address; it stays
     * empty until then.
     */
    var urlWebViewPpv by mutableStateOf("")

    var contentId by mutableStateOf("")
    var price by mutableStateOf("")
    var contentType by mutableStateOf("")
    var action by mutableStateOf("")
    var days by mutableStateOf(0)


    fun loadData(){
        val infoUser = sessionManager.fetchUserInfo()

        // With contentType ebook and contentId 42 the path ends in acquire/ebook/42/mobile; no
        // slash is added after webURl.
        var url = "${configHelper.webURl}acquire/${contentType}/${contentId}/mobile"
        // If fetchUserInfo returns null, userId, planId and country each become the text null
        // through the string templates.
        url += "?userId=${infoUser?.id}&action=$action&planId=${infoUser?.planId}&country=${infoUser?.country}&price=$price"
        urlWebViewPpv = url
    }

    fun getUrlScreen(isTablet: Boolean): String {
        var urlScreen = "Detail_${contentType}?id=$contentId"
        // The comparison is case-sensitive, and only Program content gets the Tablet_ prefix on
        // tablets; for example, id 7 gives Tablet_Detail_<type>?id=7.
        if (contentType == TypeContent.Program.nameType){
            if (isTablet) urlScreen = "Tablet_$urlScreen"
        }
        return urlScreen
    }

    suspend fun clearCacheContent(){
        // Lowercasing ignores the case of contentType, but the branch matches only if nameType is
        // itself lowercase.
        val type = contentType.lowercase()
        // Any other type matches no branch, so nothing is cleared.
        when(type){
            TypeContent.Ebook.nameType -> {
                ebookRepository.clearCacheEbook()
            }
        }
    }
}
