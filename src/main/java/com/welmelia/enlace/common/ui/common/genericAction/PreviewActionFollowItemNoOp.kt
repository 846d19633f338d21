/*
 * Empty follow callback; invoking it has no effect at all.
 */
package com.welmelia.enlace.common.ui.common.genericAction

private class PreviewActionFollowItemNoOp : () -> Unit {
    override fun invoke() {
    }
}
