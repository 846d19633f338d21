package com.welmelia.enlace.shared.common.domain.model

import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

/**
 * What a mini detail shows of a content: texts, people, price and the user's like/follow state.
 */
data class MiniDetailData(
    val id: String = "",
    val backgroundImage: String = "",
    val title: String = "",
    val canal: String = "",
    val persons: List<HostData> = listOf(),
    val description: String = "",
    val buttonText: String = "",
    val buttonSubText: Boolean = false,
    val ppvData: PpvData? = null,
    var isLike: Boolean = false,
    var isFollow: Boolean = false,
    var isTopic: Boolean = false,
    val typeContent: TypeContent = TypeContent.Other,
    val topic: String = "",
    val topicId: String = "",
    val canFollow: Boolean = false,
    val hasAccessCode: Boolean = false,
)
