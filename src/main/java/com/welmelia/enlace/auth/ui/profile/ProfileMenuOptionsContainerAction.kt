/*
 * Container action that accepts a label and does nothing with it.
 */
package com.welmelia.enlace.auth.ui.profile

class ProfileMenuOptionsContainerAction:  (String) -> Unit {
    override fun invoke(it: String) {
    }
}
