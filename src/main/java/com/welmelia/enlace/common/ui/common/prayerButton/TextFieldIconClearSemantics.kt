/*
 * Private semantics lambda object that sets no semantics properties on the receiver it gets.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object TextFieldIconClearSemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {}
}
