package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Tarjeta de ejemplo con nombre fijo y sin categoría.
 */
internal object ComposableSingletonsHostsAndAuthorsAppKt {
    /**
     * Shows a fixed name and a null category, so the card renders without one.
     */
    var lambda1: @Composable () -> Unit = {
        CardIconAndName(Modifier, "Marco Vidal", null)
    }
}
