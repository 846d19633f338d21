/*
 * Picks a PpvData by a plan id string: null once acquired, otherwise the entry whose planId
 * matches session ignoring case, or the first entry when session is null.
 */
package com.welmelia.enlace.shared.common.domain.utilities

import com.welmelia.enlace.shared.common.domain.model.PpvData

@Deprecated("This function will be removed")
fun getPpvData(
    ppvList: List<PpvData>?,
    session: String?,
    userAcquired: Boolean
): PpvData? {

    val acquiredData: PpvData? =
        when {
            userAcquired -> null
            session != null -> ppvList?.firstOrNull { it.planId.lowercase() == session.lowercase() }
            else -> ppvList?.firstOrNull()
        }

    return acquiredData
}
