/*
 * Holds the address of the community web page for CommunityScreenBody. The address is built from
 * the configured base web URL when loadData is called.
 */
package com.welmelia.enlace.community.ui.communityProductsServices

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import javax.inject.Inject

class CommunityViewModel
@Inject
constructor(private val configHelper: ConfigHelper,
            override val firebaseService: FirebaseService)
    : ViewModelBase(firebaseService) {
    // This is Compose state, so readers recompose when loadData replaces the empty starting value.
    var url by mutableStateOf("")

    fun loadData() {
        // The path is appended without a separator, so webURl must end in a slash to produce a
        // valid path.
        url = configHelper.webURl + "community?fromMobile=true"
    }
}
