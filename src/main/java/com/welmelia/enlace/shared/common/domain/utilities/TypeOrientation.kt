/*
 * Two orientations, read and written by name through TypeOrientationSerializer instead of the
 * default enum serializer.
 */
package com.welmelia.enlace.shared.common.domain.utilities

import kotlinx.serialization.Serializable

@Deprecated("This enum will be removed")
@Serializable(with = TypeOrientationSerializer::class)
enum class TypeOrientation {
    Vertical,
    Horizontal
}
