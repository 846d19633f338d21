/*
 * Carries everything shown about one ebook as a single immutable, serializable value: display text
 * and images, like, follow and acquisition state, optional organization, hosts, guests, category,
 * topic, flag, rating, progress percentage and a nested reader detail, which callers read rather
 * than change.
 */
package com.welmelia.enlace.shared.read.domain.model

import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.response.Category
import com.welmelia.enlace.shared.common.domain.model.response.Flag
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.model.response.Organization
import com.welmelia.enlace.shared.common.domain.model.response.Topic
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with default settings the generated serializer requires
 * every key; nullable properties accept an explicit null but not a missing key.
 */
@Serializable
data class EbookDetail(
    val id: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val airDate: String,
    val imageTitleUrl: String?,
    val like: Boolean,
    val isThereResources: Boolean,
    val organization: Organization?,
    val hosts: List<Host>?,
    val guests: List<Host>?,
    val contentPpv: Ppv?,
    val acquired:Boolean,
    val daysAcquired: Int?,
    val category: Category?,
    val topic: Topic?,
    val flag: Flag?,
    val rating: Double?,
    val isFollowing: Boolean,
    val percentage: Double?,
    val kitaboo: KitabooDetail?,
    val accessCodeEnable:Boolean?
)
