/*
 * Chooses a PpvData: null for a null or empty list, when acquired is true, or when there is no
 * session; otherwise it selects by the session's plan.
 */
package com.welmelia.enlace.shared.common.domain.utilities

import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.model.UserData

class PpvManagerImpl: PpvManager {

    override fun getPpvData(
        session: UserData?,
        ppv: List<PpvData>?,
        acquired: Boolean
    ) = when{
        ppv.isNullOrEmpty() ||  acquired -> null
        session == null -> null
        else -> {
            if (session.planId != null) {
                // Case-insensitive match, null if none matches.
                ppv.firstOrNull { it.planId.lowercase() == session.planId?.lowercase() }
            } else {
                // Without a planId, the first entry is returned; the list is non-empty here.
                ppv.first()
            }
        }
    }
}
