/*
 * Supplies a view model for the error screen that fetches nothing: loadData only sets the screen
 * state to Loaded, so BaseScreen can show the content.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import javax.inject.Inject

class ErrorCancelViewModel @Inject constructor(
    firebaseService: FirebaseService
) : ViewModelBase(firebaseService) {
    fun loadData() {
        setScreenState(ScreenState.Loaded)
    }
}
