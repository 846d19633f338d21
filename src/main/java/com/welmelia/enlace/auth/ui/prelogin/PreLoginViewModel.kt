/*
 * Picks which configured background image URL the pre-login screen shows and publishes it through
 * urlImageState, which holds an empty string until loadData runs. Phones always get
 * imageBackgroundUrl. Tablets get imageBackgroundTabletUrl only when their screen diagonal exceeds
 * 7 inches.
 */
package com.welmelia.enlace.auth.ui.prelogin

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.sqrt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PreLoginViewModel @Inject constructor(
    val sessionManager: SessionManagerRepository,
    override val firebaseService: FirebaseService,
    private val configHelper: ConfigHelper
) : ViewModelBase(firebaseService) {

    private val _urlImageState = MutableStateFlow("")
    val urlImageState: StateFlow<String> = _urlImageState

    /**
     * Example: a tablet of 6 by 4 inches has a diagonal of sqrt(52) ≈ 7.21, so it gets the tablet
     * URL. A 4 by 3 inch tablet has a diagonal of 5, so it gets the standard URL.
     */
    fun loadData(yInch: Float, xInch: Float, isTablet: Boolean) {
        if (!isTablet || !getDevice5Inch(yInch, xInch)) {
            // tryEmit on a MutableStateFlow always succeeds and replaces the current value.
            _urlImageState.tryEmit(configHelper.imageBackgroundUrl)
        }else{
            _urlImageState.tryEmit(configHelper.imageBackgroundTabletUrl)
        }
    }

    // True when the screen diagonal is larger than 7 inches
    private fun getDevice5Inch(yInch: Float, xInch: Float): Boolean {
        return try {
            val result = sqrt(((yInch * yInch) + (xInch * xInch)).toDouble())
            result > 7
        } catch (e: Exception) {
            false
        }
    }
}
