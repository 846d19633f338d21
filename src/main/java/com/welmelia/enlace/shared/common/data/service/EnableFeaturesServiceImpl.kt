/*
 * Fetches the status of every feature flag from the API with a GET to the v2 EnableFeatures
 * endpoint, and decodes the JSON body into a list of Feature.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.EnableFeaturesService
import com.welmelia.enlace.shared.common.domain.model.Feature
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class EnableFeaturesServiceImpl(private val client: HttpClient) : EnableFeaturesService {

    override suspend fun getAllFeaturesStatus(): ArrayList<Feature> {
        // apiURL is joined to the path with no separator, so it has to end in a slash for the URL
        // to be well formed.
        return client.get(urlString = "${ConfigHelperData.apiURL}v2/EnableFeatures/GetAllFeaturesStatus").body()
    }

}
