/*
 * Singleton that discards every Float value passed to it, changing nothing.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private object TimeSliderValueChange : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
