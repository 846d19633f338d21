/*
 * Private function object with an empty invoke that takes and returns nothing.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

private object TextFieldIconPrayerAction: () -> Unit {
    override fun invoke() {}
}
