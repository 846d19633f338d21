/*
 * A no-argument action lambda whose invocation does nothing.
 */
package com.welmelia.enlace.read.ui.ebook

object ContentDetailEmptyAction : () -> Unit {
    override fun invoke() {}
}
