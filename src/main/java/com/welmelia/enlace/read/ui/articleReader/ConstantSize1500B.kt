/*
 * Size function that ignores its input and always returns 1500.
 */
package com.welmelia.enlace.read.ui.articleReader

internal object ConstantSize1500B : (Int) -> Int? {
    override fun invoke(size: Int) = 1500
}
