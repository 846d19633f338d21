/*
 * Private no-argument function object whose invoke body is empty.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

private object ModalsPrayerEmptyAction: () -> Unit {
    override fun invoke() {}
}
