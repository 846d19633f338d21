/*
 * Fetches the wizard list from WizardService and wraps it, or the exception raised, in a
 * ModelResponseRepo through getResponse.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.WizardRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.WizardService
import com.welmelia.enlace.shared.common.domain.model.Wizard
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class WizardRepositoryImpl(private val wizardService: WizardService) : RepositoryBase(), WizardRepository {
    override suspend fun getWizards(): ModelResponseRepo<ArrayList<Wizard>> {
        // The ArrayList from the service is passed on as is, not copied here.
        return getResponse { wizardService.getWizards() }
    }
}
