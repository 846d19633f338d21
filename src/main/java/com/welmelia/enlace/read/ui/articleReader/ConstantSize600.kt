/*
 * Size function that ignores its input and always returns 600.
 */
package com.welmelia.enlace.read.ui.articleReader

internal object ConstantSize600 : (Int) -> Int? {
    override fun invoke(size: Int) = 600
}
