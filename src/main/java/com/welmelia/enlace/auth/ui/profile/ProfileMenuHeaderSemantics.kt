/*
 * Semantics block for the profile menu header that sets no properties on the receiver.
 */
package com.welmelia.enlace.auth.ui.profile

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ProfileMenuHeaderSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {

    }
}
