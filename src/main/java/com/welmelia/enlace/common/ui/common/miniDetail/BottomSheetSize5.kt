/*
 * Ignores its integer argument and always returns the fixed size 700.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

object BottomSheetSize5 : (Int) -> Int {
    override fun invoke(it: Int): Int = 700
}
