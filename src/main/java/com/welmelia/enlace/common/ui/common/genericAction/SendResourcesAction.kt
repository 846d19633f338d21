/*
 * Callable that invokes the manager's sendResources, returning true on every call.
 */
package com.welmelia.enlace.common.ui.common.genericAction

internal class SendResourcesAction(
    private val manager: GenericActionManager
): () -> Boolean {

    override fun invoke(): Boolean {
        manager.sendResources()
        return true
    }

}
