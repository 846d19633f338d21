package com.welmelia.enlace.shared.watch.domain.model

import kotlinx.serialization.Serializable

/**
 * A live channel: its stream and the programs on its schedule.
 */
@Serializable
data class ChannelListItem(
    val id: String,
    val name: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val schedule: List<Schedule>? = null,
)
