/*
 * Repository contract for channels: fetch the channel list and record a channel view, with each
 * result wrapped in ModelResponseRepo.
 */
package com.welmelia.enlace.shared.watch.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.watch.domain.model.ChannelListItem

interface ChannelRepository {
    suspend fun getList(): ModelResponseRepo<List<ChannelListItem>>
    suspend fun userViewChannel( channelId: String, second: String ): ModelResponseRepo<Boolean>

}
