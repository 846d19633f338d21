/*
 * Ignores its integer argument and always returns the fixed size 600.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

object BottomSheetSize8 : (Int) -> Int {
    override fun invoke(it: Int): Int = 600
}
