/*
 * Function object that resets the prayer modal state through the view model's onClose, then logs a
 * close-modal event with an empty data list.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

import com.welmelia.enlace.shared.common.domain.utilities.Events

internal class LoadPrayerModalsCloseAction(
    private val viewModel: FloatingButtonPrayerViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.onClose()

        viewModel.firebaseService
            .logEvent(
                event = Events.ClosePrayerModalEvent,
                listData = listOf()
            )
    }
}
