/*
 * Empty follow callback: invoking it has no effect and returns Unit.
 */
package com.welmelia.enlace.read.ui.articleReader

internal object NoOpFollowAction : () -> Unit {
    override fun invoke() = Unit
}
