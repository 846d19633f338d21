package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Empty semantics block; sets no properties.
object ClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Intentionally empty, so applying it adds no semantics properties.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
