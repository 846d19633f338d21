/*
 * Runs the supplied onClose callback, then always returns true to its caller.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

private class ModalsPrayerConfirm(
    private val onClose: () -> Unit,
): () -> Boolean {
    override fun invoke(): Boolean {
        onClose()

        return true
    }
}
