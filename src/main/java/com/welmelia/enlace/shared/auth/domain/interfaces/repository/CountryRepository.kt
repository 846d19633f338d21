/*
 * Declares location lookups that return ModelResponseRepo-wrapped lists: states by country code,
 * departments by state code, districts by department code, plus an argument-free AlertData list.
 * Unlike CountryService, no method here takes a sort order.
 */
package com.welmelia.enlace.shared.auth.domain.interfaces.repository

import com.welmelia.enlace.shared.auth.domain.model.CountryState
import com.welmelia.enlace.shared.common.domain.model.AlertData
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

import java.util.ArrayList

interface CountryRepository {
    suspend fun getDepartments(stateCode: String): ModelResponseRepo<ArrayList<CountryState>>
    suspend fun getDistricts(departmentCode: String): ModelResponseRepo<ArrayList<CountryState>>
    suspend fun getList(): ModelResponseRepo<ArrayList<AlertData>>
    suspend fun getStates(countryCode: String): ModelResponseRepo<ArrayList<CountryState>>
}
