/*
 * Holds one hero entry decoded by kotlinx.serialization: titles, button text, image links, a
 * content target and an optional order.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

/**
 * Every property is nullable without a default, so null values decode, but under default settings
 * each key must still appear.
 */
@Serializable
data class HeroResponse(
    val buttonTitle: String?,
    val contentId: String?,
    val contentType: String?,
    val heroType: String?,
    val imageMobileUrl: String?,
    val imageTitleUrl: String?,
    val imageWebUrl: String?,
    val order: Int?,
    val subtitle: String?,
    val title: String?,
    val url: String?
)
