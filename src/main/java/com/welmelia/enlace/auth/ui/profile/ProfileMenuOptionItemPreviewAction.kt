/*
 * Preview action that accepts a label and does nothing with it.
 */
package com.welmelia.enlace.auth.ui.profile

class ProfileMenuOptionItemPreviewAction:  (String) -> Unit {
    override fun invoke(it: String) {
    }
}
