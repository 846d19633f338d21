/*
 * A sizing function that ignores its argument and always returns 600.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

object BottomSheetSize7 : (Int) -> Int {
    override fun invoke(it: Int): Int = 600
}
