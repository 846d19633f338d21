/*
 * Empty like callback; invoking it has no effect at all.
 */
package com.welmelia.enlace.common.ui.common.genericAction

private class PreviewActionLikeItemNoOp : () -> Unit {
    override fun invoke() {
    }
}
