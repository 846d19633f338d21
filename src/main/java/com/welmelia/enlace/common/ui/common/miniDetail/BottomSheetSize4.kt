/*
 * A sizing function that ignores its argument and always returns 700.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

object BottomSheetSize4 : (Int) -> Int {
    override fun invoke(it: Int): Int = 700
}
