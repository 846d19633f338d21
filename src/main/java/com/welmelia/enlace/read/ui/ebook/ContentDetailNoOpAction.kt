/*
 * Supplies a no-argument lambda whose invocation has no effect.
 */
package com.welmelia.enlace.read.ui.ebook

object ContentDetailNoOpAction : () -> Unit {
    override fun invoke() {}
}
