/*
 * Private function object that accepts a String and ignores it entirely.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

private object ModalPetitionPreviewTextChange: (String) -> Unit {
    override fun invoke(it: String) {}
}
