/*
 * Suspends until the given hide-bottom-sheet function finishes.
 */
package com.welmelia.enlace.read.ui.ebook

suspend fun hideBottomSheetAction(hideBottomSheet: suspend () -> Unit) {
    hideBottomSheet()
}
