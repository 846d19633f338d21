/*
 * Sets an element's accessibility content description from the content title, so a screen reader
 * reads the prefix and then the title.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData

class TopContentDetailSemantics(
    private val accessibilityData: MiniDetailAccessibilityData,
    private val data: MiniDetailData
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        // The prefix and the title are joined by one space, so "Video" and "Cats" give "Video
        // Cats".
        it.contentDescription =
            "${accessibilityData.titlePrefix} ${data.title}"
    }
}
