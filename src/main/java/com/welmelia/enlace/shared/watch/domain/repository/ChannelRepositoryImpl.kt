/*
 * Wraps ChannelService calls in getResponse so the live screen gets channel lists and view reports
 * as ModelResponseRepo values.
 */
package com.welmelia.enlace.shared.watch.domain.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ChannelRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.service.ChannelService
import com.welmelia.enlace.shared.watch.domain.model.ChannelListItem

class ChannelRepositoryImpl(private val channelService: ChannelService) : RepositoryBase(), ChannelRepository {
    /**
     * An exception from the service leaves data null with ConnectionError or ServiceError.
     */
    override suspend fun getList(): ModelResponseRepo<List<ChannelListItem>> =
        getResponse { channelService.getList() }

    override suspend fun userViewChannel(channelId: String, second: String): ModelResponseRepo<Boolean> =
        getResponse {
            channelService.userViewChannel(channelId, second)
            // true marks only that the report call returned without throwing; the service gives
            // back no data.
            true
        }
}
