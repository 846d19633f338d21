package com.welmelia.enlace.common.ui.common.catalog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

// Empty semantics block: clears all semantics of the progress bar
private object ClearSemanticsLambda : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * The body is empty on purpose, so applying this block sets no semantics properties.
     */
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {}
}
