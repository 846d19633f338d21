/*
 * Singleton zero-argument callback that does nothing at all when invoked.
 */
package com.welmelia.enlace.auth.ui.payment

object NoOpAction11 : () -> Unit {
    override fun invoke() {}
}
