/*
 * Wires the advertisement feature by building an AdvertisementRepositoryImpl over an
 * AdvertisementService kept in this object's mutable field. The service is created on the first
 * request and reused after that.
 */
package com.welmelia.enlace.shared.community.di

import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.community.data.service.AdvertisementServiceImpl
import com.welmelia.enlace.shared.community.domain.interfaces.repository.AdvertisementRepository
import com.welmelia.enlace.shared.community.domain.interfaces.service.AdvertisementService
import com.welmelia.enlace.shared.community.domain.repository.AdvertisementRepositoryImpl
import io.ktor.client.HttpClient

object CommunityModule {

    private var advertisementService: AdvertisementService? = null

    // The service is created once and reused for later repositories.
    private fun createAdvertisementService(client: HttpClient): AdvertisementService {
        if (advertisementService == null) {
            advertisementService = AdvertisementServiceImpl(client)
        }
        // If the field was null it was assigned just above, so the !! reads a non-null value.
        return advertisementService!!
    }

    fun createAdvertisementRepository(): AdvertisementRepository {
        // A new repository comes back on each call, and a new client is requested each time, but
        // after the first call the cached service keeps its original client.
        return AdvertisementRepositoryImpl(createAdvertisementService(CommonModule.createHttpClient()))
    }

}
