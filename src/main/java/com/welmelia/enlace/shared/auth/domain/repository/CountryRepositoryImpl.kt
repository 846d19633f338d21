/*
 * Serves a chain of location lookups by handing each request to CountryService inside
 * RepositoryBase's getResponse wrapper. The lookups run from the country list to states,
 * departments and districts. The parameters tie each level to the one above it: a country code
 * gives states, a state code gives departments, and a department code gives districts.
 */
package com.welmelia.enlace.shared.auth.domain.repository

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.CountryRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.service.CountryService
import com.welmelia.enlace.shared.auth.domain.model.CountryState
import com.welmelia.enlace.shared.common.domain.model.AlertData
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase

import java.util.ArrayList

class CountryRepositoryImpl(private val countryService: CountryService) : RepositoryBase(), CountryRepository {
    override suspend fun getList(): ModelResponseRepo<ArrayList<AlertData>> {
        return getResponse {
            countryService.getList()
        }
    }

    /**
     * The three lower levels share the CountryState element type, so their results differ only by
     * which code is passed in.
     */
    override suspend fun getStates(countryCode: String): ModelResponseRepo<ArrayList<CountryState>> {
        return getResponse {
            countryService.getStates(countryCode)
        }
    }

    override suspend fun getDepartments(stateCode: String): ModelResponseRepo<ArrayList<CountryState>> {
        return getResponse {
            countryService.getDepartments(stateCode)
        }
    }

    override suspend fun getDistricts(departmentCode: String): ModelResponseRepo<ArrayList<CountryState>> {
        return getResponse {
            countryService.getDistricts(departmentCode)
        }
    }
}
