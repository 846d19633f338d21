package com.welmelia.enlace.shared.listen.domain.model.response

/**
 * Builds an uppercase label such as "FICTION | DRAMA " from topic then category; returns empty
 * when both are null or empty.
 */
fun AudioBookViewResponse.geLabelInfoAudiobook(): String {
    val labelBuilder = StringBuilder()
    if (!topicName.isNullOrEmpty()) {
        labelBuilder.append("$topicName |")
    }
    if (!categoryName.isNullOrEmpty()) {
        if (labelBuilder.isNotEmpty()) {
            labelBuilder.append(" ")
        }
        labelBuilder.append("$categoryName ")
    }
    return labelBuilder.toString().uppercase()
}
