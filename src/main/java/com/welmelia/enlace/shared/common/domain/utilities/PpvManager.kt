/*
 * Contract for choosing one PpvData from a list for a session, given an acquired flag; the result
 * may be null.
 */
package com.welmelia.enlace.shared.common.domain.utilities

import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.model.UserData

interface PpvManager {
    fun getPpvData(
        session: UserData?,
        ppv: List<PpvData>?,
        acquired: Boolean
    ): PpvData?
}
