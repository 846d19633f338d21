/*
 * Singleton semantics block whose body leaves the receiver untouched, adding no properties.
 */
package com.welmelia.enlace.auth.ui.payment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object ClearSemanticsNoOp9Second : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {}
}
