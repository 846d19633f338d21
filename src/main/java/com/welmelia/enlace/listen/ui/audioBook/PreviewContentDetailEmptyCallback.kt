/*
 * A single object callback that does nothing when invoked and simply returns.
 */
package com.welmelia.enlace.listen.ui.audioBook

internal object PreviewContentDetailEmptyCallback: () -> Unit {
    override fun invoke() {
        return
    }
}
