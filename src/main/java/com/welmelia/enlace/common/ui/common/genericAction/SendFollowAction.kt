/*
 * Callable that invokes the manager's sendFollow and always reports true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

internal class SendFollowAction(
    private val manager: GenericActionManager
): () -> Boolean {

    override fun invoke(): Boolean {
        manager.sendFollow()
        return  true
    }
}
