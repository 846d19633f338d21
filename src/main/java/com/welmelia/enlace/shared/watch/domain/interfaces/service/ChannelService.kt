/*
 * Channel service contract, built by WatchModule as ChannelServiceImpl; it returns bare values
 * without ModelResponseRepo.
 */
package com.welmelia.enlace.shared.watch.domain.interfaces.service

import com.welmelia.enlace.shared.watch.domain.model.ChannelListItem

interface ChannelService {
    suspend fun getList(): List<ChannelListItem>
    /**
     * Returns Unit, so callers learn of success only through completion or a thrown exception.
     */
    suspend fun userViewChannel( channelId: String, second: String )
}
