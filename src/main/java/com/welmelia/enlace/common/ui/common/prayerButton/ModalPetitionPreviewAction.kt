/*
 * Private function object whose invocation does nothing and returns Unit.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

private object ModalPetitionPreviewAction: () -> Unit {
    override fun invoke() {}
}
