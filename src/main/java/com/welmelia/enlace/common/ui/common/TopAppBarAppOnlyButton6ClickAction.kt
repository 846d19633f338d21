/*
 * An event that just runs the caller-supplied back action, touching no navigation itself.
 */
package com.welmelia.enlace.common.ui.common

internal class TopAppBarAppOnlyButton6ClickAction(
    private val actionBack: () -> Unit
): () -> Unit {
    override fun invoke() {
        actionBack()
    }
}
