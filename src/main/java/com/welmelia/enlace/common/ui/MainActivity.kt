package com.welmelia.enlace.common.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.welmelia.enlace.BuildConfig
import com.welmelia.enlace.common.navigation.DeeplinkApp
import com.welmelia.enlace.common.navigation.EnlaceApp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import dagger.hilt.android.AndroidEntryPoint

/**
 * The app's only activity: sets up the service URLs and the crash handler, keeps an incoming deep
 * link for [DeeplinkApp] and shows [EnlaceApp].
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private var onPermissionResult: (Boolean) -> Unit = {}

    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    /**
     * Writing downloaded books needs the storage permission only before Android 10.
     */
    val isStoragePermissionGranted: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

    fun checkForPermission(onResult: (Boolean) -> Unit) {
        onPermissionResult = onResult
        requestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    // Tamaño de pantalla "large" o mayor
    fun isTablet(): Boolean =
        (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setConfigHelperData()
        Thread.setDefaultUncaughtExceptionHandler(AppExceptionHandler(this))
        // A link that opened the app, or the "url" of a tapped push notification. DeeplinkApp takes it
        // after the launch checks, so the NavHost is not handed it as well.
        (intent.data ?: intent.extras?.getString("url")?.let { Uri.parse(it) })?.let {
            DeeplinkApp.saveLink(it)
            intent.data = null
        }
        setContent {
            EnlaceTheme {
                EnlaceApp()
            }
        }
    }

    /**
     * The system property "enlace.server" (e.g. http://127.0.0.1:8080) points the API, SOA and blob
     * URLs at one server, under /api/, /soa/ and /blob/.
     */
    private fun setConfigHelperData() {
        val server = System.getProperty("enlace.server")?.trimEnd('/')
        ConfigHelperData.apiURL = server?.let { "$it/api/" } ?: BuildConfig.api_url
        ConfigHelperData.apiSoaURL = server?.let { "$it/soa/" } ?: BuildConfig.api_soa_url
        ConfigHelperData.blobURL = server?.let { "$it/blob/" } ?: BuildConfig.blob_url
        ConfigHelperData.versionName = BuildConfig.VERSION_NAME
        ConfigHelperData.debug = BuildConfig.DEBUG
        ConfigHelperData.platform = "Android"
    }
}

/**
 * Provides the enclosing [Activity] by walking up the [ContextWrapper] chain.
 */
fun Context.findActivityApp(): Activity {
    var context = this
    // Only ContextWrapper exposes baseContext, so the walk stops at the first context that is not
    // a wrapper.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    // Reached when no Activity is found in the chain, for example from an application context.
    throw IllegalStateException("no activity")
}
