/*
 * Chooses which background image URL the update screen shows, based on screen size. loadData takes
 * the tablet URL from ConfigHelper only when the system reports a large or bigger screen layout
 * and the given inch sizes give a diagonal over seven. Otherwise it takes the regular URL. The
 * chosen URL goes out through a state flow that starts as an empty string.
 */
package com.welmelia.enlace.common.ui.updateApp

import android.content.res.Configuration
import android.content.res.Resources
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
class UpdateAppViewModel @Inject constructor(
    val sessionManager: SessionManagerRepository,
    override val firebaseService: FirebaseService,
    private val configHelper: ConfigHelper
) : ViewModelBase(firebaseService) {

    private val _urlImageState = MutableStateFlow("")
    val urlImageState: StateFlow<String> get() = _urlImageState

    /**
     * Both tests must pass for the tablet image; tryEmit on a MutableStateFlow always succeeds and
     * replaces the previous URL.
     */
    fun loadData(yInch: Float, xInch: Float) {
        if (isTablet() && getDevice5Inch(yInch, xInch)) {
            _urlImageState.tryEmit(configHelper.imageBackgroundTabletUrl)
        }
        else {
            _urlImageState.tryEmit(configHelper.imageBackgroundUrl)
        }
    }

    // True when the screen diagonal is larger than seven inches
    private fun getDevice5Inch(yInch: Float, xInch: Float): Boolean {
        return try {
            // Example: 4 by 6 inches gives sqrt(52), about 7.21, so true; 3 by 5 gives about 5.83,
            // so false.
            sqrt((xInch * xInch + yInch * yInch).toDouble()) > 7
        } catch (e: Exception) {
            false
        }
    }

    private fun isTablet(): Boolean {
        // The mask keeps only the size bits, and values 3 and up are the large and xlarge sizes;
        // this reads the system resources, not an activity's.
        return (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= 3
    }
}
