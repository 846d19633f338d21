/*
 * Returns the full width unchanged as the horizontal offset; a width of 400 gives 400.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

internal object SlideOutHorizontallyOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int) = fullWidth
}
