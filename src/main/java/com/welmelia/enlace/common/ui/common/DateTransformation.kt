/*
 * Visual transformation delegating to dateFilter, which shows at most four characters and inserts
 * a slash after the second.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DateTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return dateFilter(text)
    }
}
