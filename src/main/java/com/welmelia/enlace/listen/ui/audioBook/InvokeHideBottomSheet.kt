/*
 * Suspends until the given hide-bottom-sheet action returns.
 */
package com.welmelia.enlace.listen.ui.audioBook

suspend fun invokeHideBottomSheet(hideBottomSheet:suspend () -> Unit) {
    hideBottomSheet()
}
