/*
 * Shared semantics block for the time slider that sets no properties.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TimeSliderSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {

    }
}
