/*
 * Fetches the country, state, department and district lists by GET, decoding each into an
 * ArrayList. The codes go into the path and orderBy goes into the query string.
 */
package com.welmelia.enlace.shared.auth.data.service

import com.welmelia.enlace.shared.auth.domain.interfaces.service.CountryService
import com.welmelia.enlace.shared.auth.domain.model.CountryState
import com.welmelia.enlace.shared.common.domain.model.AlertData
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

import java.util.ArrayList

/**
 * Country lists for the address forms; each level is looked up by the code of the one above it.
 */
class CountryServiceImpl(private val client: HttpClient) : CountryService {
    override suspend fun getList(): ArrayList<AlertData> {
        // The top level takes no code and decodes into AlertData rather than CountryState.
        return client.get("${ConfigHelperData.apiURL}v2/Country/getList").body()
    }

    override suspend fun getStates(countryCode: String, orderBy: String): ArrayList<CountryState> {
        // E.g. "PE" with "name" requests ".../getStates/PE?orderBy=name"; both values are inserted
        // into the address verbatim.
        return client.get("${ConfigHelperData.apiURL}v2/Country/getStates/$countryCode?orderBy=$orderBy").body()
    }

    override suspend fun getDepartments(stateCode: String, orderBy: String): ArrayList<CountryState> {
        // The caller gets stateCode from an item of the getStates result.
        return client.get("${ConfigHelperData.apiURL}v2/Country/getDepartments/$stateCode?orderBy=$orderBy").body()
    }

    override suspend fun getDistricts(departmentCode: String, orderBy: String): ArrayList<CountryState> {
        // The caller gets departmentCode from an item of the getDepartments result.
        return client.get("${ConfigHelperData.apiURL}v2/Country/getDistricts/$departmentCode?orderBy=$orderBy").body()
    }
}
