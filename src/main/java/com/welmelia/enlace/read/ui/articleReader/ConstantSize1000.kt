/*
 * Size function that ignores its input and always returns 1000.
 */
package com.welmelia.enlace.read.ui.articleReader

internal object ConstantSize1000 : (Int) -> Int? {
    override fun invoke(size: Int) = 1000
}
