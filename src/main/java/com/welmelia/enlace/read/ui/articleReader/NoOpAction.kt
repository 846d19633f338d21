/*
 * Empty callback: invoking it has no effect and returns Unit.
 */
package com.welmelia.enlace.read.ui.articleReader

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
