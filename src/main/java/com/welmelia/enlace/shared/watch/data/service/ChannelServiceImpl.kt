/*
 * Makes Ktor calls for live channels: fetching the channel list and reporting how long a channel
 * has been watched.
 */
package com.welmelia.enlace.shared.watch.data.service

import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.watch.domain.interfaces.service.ChannelService
import com.welmelia.enlace.shared.watch.domain.model.ChannelListItem
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class ChannelServiceImpl(private val client: HttpClient) : ChannelService {
    /**
     * body() deserializes the JSON into List<ChannelListItem>, the type taken from the return
     * type.
     */
    override suspend fun getList(): List<ChannelListItem> =
        client.get("${ConfigHelperData.apiURL}v2/channel/list").body()

    override suspend fun userViewChannel(channelId: String, second: String) {
        // The response is discarded. Both values go into the path, so channel c1 at 30 seconds
        // requests v2/channel/userview/c1/30.
        client.get("${ConfigHelperData.apiURL}v2/channel/userview/$channelId/$second")
    }
}
