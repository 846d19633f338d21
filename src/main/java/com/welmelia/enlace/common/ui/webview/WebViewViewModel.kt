/*
 * Keeps state for the web view screen, exposing the injected ConfigHelper and passing the Firebase
 * service to ViewModelBase.
 */
package com.welmelia.enlace.common.ui.webview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebViewViewModel @Inject constructor(
    val configHelper: ConfigHelper,
    override val firebaseService: FirebaseService
) : ViewModelBase(firebaseService) {
    /**
     * Backed by mutableStateOf, so composables that read it recompose when it is set; it starts at
     * 10.
     */
    var lastScroll by mutableStateOf(10)
}
