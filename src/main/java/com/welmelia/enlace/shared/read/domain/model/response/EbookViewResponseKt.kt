/*
 * Builds an uppercase display label for an EbookViewResponse from its topic and category names,
 * skipping either one when it is null or empty.
 */
@file:JvmName("EbookViewResponseKt")

package com.welmelia.enlace.shared.read.domain.model.response

fun EbookViewResponse.geLabelInfoEbook(): String {
    var label = ""

    if (topicName != null && topicName!!.isNotEmpty()) {
        label += "${topicName} |"
    }
    if (categoryName != null && categoryName!!.isNotEmpty()) {
        if (label.isNotEmpty()) {
            label += " "
        }
        label += "${categoryName} "
    }
    // For example, topic "Math" and category "Algebra" give "MATH | ALGEBRA ", topic alone gives
    // "MATH |", and neither gives "".
    return label.uppercase()
}
