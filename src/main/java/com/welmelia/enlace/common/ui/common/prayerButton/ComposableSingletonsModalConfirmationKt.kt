package com.welmelia.enlace.common.ui.common.prayerButton

import androidx.compose.runtime.Composable

// Shared instance of the confirmation pop-up composable lambda.
internal object `ComposableSingletons$ModalConfirmationKt` {
    /**
     * Pop-up rendered with an empty trailing callback, so its action does nothing.
     */
    internal var lambda_1: @Composable () -> Unit = {
        PopUpConfirmationPrayer {}
        Unit
    }
}
