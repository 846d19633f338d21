package com.welmelia.enlace.shared.common.domain.model

import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.read.domain.model.response.Languages

/**
 * What a mini detail shows of a content: texts, people, price and the user's like/follow state.
 */
data class MiniDetailData(
    val contentId: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val ministry: String = "",
    val description: String = "",
    val buttonText: String = "",
    val persons: List<HostData> = listOf(),
    val hosts: List<HostData> = listOf(),
    val ppv: PpvData? = null,
    val showPpv: Boolean = false,
    val contentType: TypeContent = TypeContent.Other,
    val topic: String = "",
    val topicId: String = "",
    val program: String? = null,
    val programId: String? = null,
    val languages: Languages? = null,
    val progressDescription: Float? = null,
    val areThereResources: Boolean = false,
    var isSelectedLike: Boolean = false,
    var isSelectedFollow: Boolean = false,
    val isTopic: Boolean = false,
    val isFollowModalAvailable: Boolean = false,
    val accessCodeEnable: Boolean = false,
    var download: Boolean = false,
    val listResources: ArrayList<ContentResource>? = null,
)
