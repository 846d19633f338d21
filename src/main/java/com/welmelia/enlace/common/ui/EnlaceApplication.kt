/*
 * Marks the application class so Hilt can set up dependency injection.
 */
package com.welmelia.enlace.common.ui

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class EnlaceApplication : Hilt_EnlaceApplication()
