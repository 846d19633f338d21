/*
 * Declares an injectable view model for the error screen that hands the Firebase service to
 * ViewModelBase and keeps the config helper.
 */
package com.welmelia.enlace.common.ui.error

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import javax.inject.Inject

class ErrorViewModel @Inject constructor(val configHelper: ConfigHelper, override val firebaseService: FirebaseService) :
    ViewModelBase(firebaseService)
{
}
