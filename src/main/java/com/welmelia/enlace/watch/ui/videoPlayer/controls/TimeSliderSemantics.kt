package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Sets no semantics, so the slider's own semantics are cleared.
private object TimeSliderSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Adds no properties, so the slider carries no semantics of its own.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
