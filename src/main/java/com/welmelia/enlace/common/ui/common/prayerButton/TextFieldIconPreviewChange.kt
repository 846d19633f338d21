/*
 * Private function object that takes a String and discards it without any effect.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

private object TextFieldIconPreviewChange: (String) -> Unit {
    override fun invoke(it: String) {}
}
