/*
 * Loads every hero entry from the v3 Hero GetAll endpoint and decodes the JSON body into a list of
 * HeroResponse.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.HeroService
import com.welmelia.enlace.shared.common.domain.model.response.HeroResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class HeroServiceImpl(private var client: HttpClient) : HeroService {

    override suspend fun getAll(): List<HeroResponse> {
        // An empty JSON array in the response gives an empty list rather than an error.
        return client.get(urlString = "${ConfigHelperData.apiURL}v3/Hero/GetAll").body()
    }

}
