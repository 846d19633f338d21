/*
 * Writes a TypeOrientation as its constant name and reads it back ignoring case, so "vertical" and
 * "VERTICAL" both decode to Vertical. The descriptor exposes the value as a primitive string named
 * "type".
 */
package com.welmelia.enlace.shared.common.domain.utilities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Deprecated("This object will be removed")
object TypeOrientationSerializer : KSerializer<TypeOrientation> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("type", PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: TypeOrientation
    ) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): TypeOrientation {
        val value = decoder.decodeString()
        // Text matching neither name, such as "up", throws SerializationException rather than
        // falling back to a default.
        return TypeOrientation.values().firstOrNull { it.name.uppercase() == value.uppercase() }
            ?: throw SerializationException("Unknown TypeOrientation: $value")
    }
}
