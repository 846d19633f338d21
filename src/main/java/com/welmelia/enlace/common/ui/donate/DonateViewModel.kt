/*
 * View model that builds the donation page URL from ConfigHelper settings and the session's user
 * id.
 */
package com.welmelia.enlace.common.ui.donate

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DonateViewModel @Inject constructor(
    private val sessionManager: SessionManagerRepository,
    private val configHelper: ConfigHelper,
    override val firebaseService: FirebaseService
) : ViewModelBase(firebaseService) {

    /**
     * The alternative address from the settings (AlternativeDonationUrl) when there is one,
     * otherwise the donation page with the user's id.
     */
    fun getUrlDonate(): String {
        // A non-empty alternative URL is returned as it is, with no userId query added.
        if (configHelper.alternativeUrlDonate.isNotEmpty()) return configHelper.alternativeUrlDonate
        // Without a started session the id is empty. For a base B this gives "B?userId=", and a
        // user id 42 gives "B?userId=42".
        val userId = if (sessionManager.isInitSession()) sessionManager.fetchIdUser() else ""
        return "${configHelper.webEnlaceDonateUrl}?userId=$userId"
    }
}
