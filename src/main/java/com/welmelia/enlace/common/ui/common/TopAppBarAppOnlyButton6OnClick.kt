/*
 * An accessibility click action that runs actionBack and always reports the click as handled.
 */
package com.welmelia.enlace.common.ui.common

internal class TopAppBarAppOnlyButton6OnClick(
    private val actionBack: () -> Unit
): () -> Boolean {
    override fun invoke(): Boolean {
        actionBack()
        return true
    }
}
