@file:JvmName("DateTransformationKt")

package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

/**
 * El mapeo de índices se encarga de convertir la posición del cursor que es diferente
 * dependiendo si se aplica filtro, que en este caso agrega el caracter "/" en la fecha
 * */
fun dateFilter(text: AnnotatedString): TransformedText {
    // Only the first four characters are kept, so anything typed beyond that never shows.
    val trimmed = if (text.text.length >= 4) text.text.substring(0..3) else text.text
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        // The slash is added only once at least two characters exist, so "1" shows as "1" and
        // "1225" shows as "12/25".
        if (i == 1) out += "/"
    }

    val dateTranslatedOffset =
        object : OffsetMapping {
            // Original offsets 0..1 stay the same, 2..3 move right by one for the slash, and
            // anything past 4 is clamped to 5, the end of "12/25".
            override fun originalToTransformed(offset: Int): Int {
                if (offset <= 1) return offset
                if (offset <= 3) return offset + 1
                return 5
            }

            // Inverse of the mapping above: transformed 3 maps back to 2 and 5 maps back to 4;
            // past 5 is clamped to 4.
            override fun transformedToOriginal(offset: Int): Int {
                if (offset <= 2) return offset
                if (offset <= 5) return offset - 1
                return 4
            }
        }

    return TransformedText(AnnotatedString(out), dateTranslatedOffset)
}
