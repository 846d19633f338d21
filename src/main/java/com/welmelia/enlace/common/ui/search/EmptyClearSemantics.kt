/*
 * A semantics lambda that sets no property on its receiver, so invoking it adds no semantics.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private data object EmptyClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) = Unit
}
