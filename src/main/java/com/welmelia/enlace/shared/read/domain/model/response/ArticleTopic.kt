/*
 * Serializable value holding one required topic name string.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ArticleTopic(val name: String)
