/*
 * Feature flags are read from EnableFeaturesService and held in one nullable list shared by both
 * getters.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.EnableFeaturesService
import com.welmelia.enlace.shared.common.domain.model.Feature
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

/**
 * The flags are fetched once and kept until clear; a name the server does not list reads false.
 */
class FeaturesFlagsRepositoryImpl(private val service: EnableFeaturesService) : RepositoryBase(), FeaturesFlagsRepository {
    private var features: ArrayList<Feature>? = null

    private suspend fun getFeatures(): ArrayList<Feature> {
        // Fetches only while the cache is null; if the service throws, the cache stays null and
        // the next call retries.
        if (features == null) features = service.getAllFeaturesStatus()
        return features!!
    }

    override suspend fun get(name: String): ModelResponseRepo<Boolean> {
        return getResponse {
            // The first exact-name match wins; with only a=true listed, get("b") yields false.
            getFeatures().firstOrNull { it.feature == name }?.status ?: false
        }
    }

    override suspend fun get(names: Array<String>): ModelResponseRepo<ArrayList<Feature>> {
        return getResponse {
            // Keeps the server's order and entries; a requested name the server lacks is simply
            // absent from the result.
            ArrayList(getFeatures().filter { names.contains(it.feature) })
        }
    }

    override suspend fun clear(): ModelResponseRepo<Boolean> {
        // The cache is reset first, so the next get fetches again.
        features = null
        return getResponse { true }
    }
}
