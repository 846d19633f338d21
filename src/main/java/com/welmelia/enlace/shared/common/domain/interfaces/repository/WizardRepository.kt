/*
 * Declares one suspend call that returns the Wizard list as an ArrayList inside ModelResponseRepo.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.Wizard
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface WizardRepository {
    suspend fun getWizards(): ModelResponseRepo<ArrayList<Wizard>>
}
