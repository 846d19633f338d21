/*
 * Private no-argument function object that performs no action when invoked.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

private object ModalPetitionPreviewDismiss: () -> Unit {
    override fun invoke() {}
}
