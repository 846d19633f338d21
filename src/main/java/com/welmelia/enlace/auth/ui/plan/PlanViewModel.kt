/*
 * Holds Compose-observable state for choosing a plan. loadData fills listData from the plan
 * repository and toggles showLoader. subscribe then looks up the plan whose id equals
 * itemsSelected and sets either goToPayment with price, or goToHome. The screen must load data and
 * set itemsSelected before subscribe can match anything, and nothing here resets the navigation
 * flags.
 */
package com.welmelia.enlace.auth.ui.plan

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.PlanRepository
import com.welmelia.enlace.shared.auth.domain.model.response.GetPlansResponse
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlanViewModel
@Inject
constructor(
    private val planRepository: PlanRepository,
    private val stringUtil: StringUtil,
    override val firebaseService: FirebaseService,
) :
    ViewModelBase(firebaseService) {

    var showLoader by mutableStateOf(true)
    var itemsSelected by mutableStateOf("")

    var goToHome by mutableStateOf(false)
    var goToPayment by mutableStateOf(false)
    var listData: MutableList<GetPlansResponse> = mutableStateListOf()
    var price by mutableStateOf("")

    fun loadData(time: Long = 0): Job =
        viewModelScope.launch {
            // Cleared first, so a repeat call starts from an empty list instead of appending to
            // the old one.
            listData.clear()
            val repo = planRepository.getPlans()
            showLoader = true
            // Holds the loader for time milliseconds after the response arrives; the default 0
            // adds no wait.
            delay(time)
            checkResponseRepo(repo, IdError.PlanViewModelLoadData) {
                if (repo.data != null) {
                    listData.addAll(repo.data!!)
                }
            }
            showLoader = false
        }

    fun subscribe(): Job =
        viewModelScope.launch {
            // No match, for example while itemsSelected is still empty, ends the job without
            // setting any flag.
            val response = listData.find { e -> e.id == itemsSelected } ?: return@launch
            if (response.goToPay) {
                // A plan that needs payment but has an empty price goes home, like a plan with
                // goToPay false.
                if (response.price.isNotEmpty()) {
                    goToPayment = true
                    price = response.price
                } else {
                    goToHome = true
                }
            } else {
                goToHome = true
            }
        }
}
