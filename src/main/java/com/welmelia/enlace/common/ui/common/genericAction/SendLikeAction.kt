/*
 * Callable that invokes the manager's sendLike and always reports true.
 */
package com.welmelia.enlace.common.ui.common.genericAction

internal class SendLikeAction(
    private val manager: GenericActionManager
): () -> Boolean {

    override fun invoke(): Boolean {
        manager.sendLike()
        return  true
    }
}
