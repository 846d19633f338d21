/*
 * Empty share callback; invoking it has no effect at all.
 */
package com.welmelia.enlace.common.ui.common.genericAction

private class PreviewActionShareItemNoOp : () -> Unit {
    override fun invoke() {
    }
}
