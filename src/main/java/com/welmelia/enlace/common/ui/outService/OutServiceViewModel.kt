/*
 * A view model with no logic of its own: it receives a config helper and a session manager through
 * injection, exposes both as public properties, and hands the Firebase service to ViewModelBase.
 */
package com.welmelia.enlace.common.ui.outService

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import javax.inject.Inject

class OutServiceViewModel @Inject constructor(
    val configHelper: ConfigHelper,
    val sessionManager: SessionManagerRepository,
    override val firebaseService: FirebaseService
) : ViewModelBase(firebaseService)
