/*
 * A callback that does nothing, for a bottom-sheet slot needing no action.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

object BottomSheetEmptyAction6 : () -> Unit {
    override fun invoke() {}
}
