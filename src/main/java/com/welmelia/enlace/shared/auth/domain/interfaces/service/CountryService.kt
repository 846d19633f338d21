/*
 * Declares the location lookups behind CountryRepository and adds an orderBy parameter to three of
 * them, each defaulting to the same string literal.
 */
package com.welmelia.enlace.shared.auth.domain.interfaces.service

import com.welmelia.enlace.shared.auth.domain.model.CountryState
import com.welmelia.enlace.shared.common.domain.model.AlertData

import java.util.ArrayList

interface CountryService {
    /**
     * Kotlin lets overriding methods inherit but not redeclare these defaults, so each
     * implementation gets this literal whenever a caller omits orderBy.
     */
    suspend fun getDepartments(stateCode: String, orderBy: String = "nameenlgish"): ArrayList<CountryState>
    suspend fun getDistricts(departmentCode: String, orderBy: String = "nameenlgish"): ArrayList<CountryState>
    suspend fun getList(): ArrayList<AlertData>
    suspend fun getStates(countryCode: String, orderBy: String = "nameenlgish"): ArrayList<CountryState>
}
