/*
 * Shared slider value-change callback that ignores every value it receives.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal object TimeSliderValueChange : (Float) -> Unit {

    override fun invoke(value: Float) {

    }
}
