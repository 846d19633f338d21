/*
 * Fetches wizard entries from WizardRepository into Compose-observed state and records through
 * SessionManagerRepository that the wizard was viewed. loadData runs in viewModelScope, so wizards
 * stays null until the block given to checkResponseRepo assigns the repository data.
 */
package com.welmelia.enlace.common.ui.wizard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.WizardRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.Wizard
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import javax.inject.Inject

class WizardViewModel @Inject constructor(
    override val firebaseService: FirebaseService,
    private val wizardRepository: WizardRepository,
    val sessionManager: SessionManagerRepository
) : ViewModelBase(firebaseService){

    /**
     * Compose tracks reassignment of this property, not changes made inside the list it holds.
     */
    var wizards: ArrayList<Wizard>? by mutableStateOf(null)

    /**
     * Returns the launched Job, which viewModelScope cancels when the ViewModel is cleared.
     */
    fun loadData() = viewModelScope.launch {

        val repo = wizardRepository.getWizards()
        checkResponseRepo(repo, IdError.WizardLoadData) {
            wizards = repo.data
        }

    }

    fun saveWizardViewed(){
        sessionManager.saveWizardViewed()
    }
}
