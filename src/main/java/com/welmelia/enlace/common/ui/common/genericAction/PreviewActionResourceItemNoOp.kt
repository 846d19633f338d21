/*
 * Empty resource callback; invoking it has no effect at all.
 */
package com.welmelia.enlace.common.ui.common.genericAction

private class PreviewActionResourceItemNoOp : () -> Unit {
    override fun invoke() {
    }
}
