/*
 * Accessibility click handler that passes the option's id, not its index, to actionSelect.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal class SelectOptionsPlayerItemAction(
    private val actionSelect: (Int) -> Unit,
    private val data: List<OptionsPlayer>,
    private val index: Int
) : () -> Boolean {

    override fun invoke(): Boolean {
        actionSelect.invoke(data[index].id)
        return true
    }
}
