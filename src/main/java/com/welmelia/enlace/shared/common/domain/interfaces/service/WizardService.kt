/*
 * Declares one parameterless suspending call that returns a list of Wizard items.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.Wizard

interface WizardService {
    suspend fun getWizards(): ArrayList<Wizard>
}
