/*
 * Base ViewModel for detail screens that holds the state of a contact modal and the current
 * content id, and builds one GenericActionManager tied to this ViewModel's coroutine scope. The
 * track methods send one analytics event each through the inherited Firebase service, tagged with
 * the current contentId. The Context-taking helpers start external activities for dialing,
 * browsing, email and map navigation. Subclasses must supply catalog paging through the two
 * abstract Job-returning methods.
 */
package com.welmelia.enlace.common.ui.common.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.common.catalog.CatalogViewModel
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionManager
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.sendEmailApp
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.Contact
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.StringUtil
import kotlinx.coroutines.Job

/**
 * The firebaseService parameter is not a property here, so the member functions below reach the
 * superclass's firebaseService instead.
 */
abstract class BaseDetailViewModel(
    firebaseService: FirebaseService,
    val fileManager: FileManager,
    configHelper: ConfigHelper,
    followRepository: FollowRepository,
    likeRepository: LikeRepository,
    sessionManagerRepository: SessionManagerRepository,
    stringUtil: StringUtil,
) : CatalogViewModel<CatalogBase>(firebaseService) {
    var showContactModal by mutableStateOf(false)
    var contactData by mutableStateOf<Contact?>(null)
    /**
     * Assign this before any track call, because each event reads it at call time and otherwise
     * logs the initial empty value.
     */
    var contentId by mutableStateOf("")

    /**
     * Built once during construction with viewModelScope, so the manager's coroutines end when
     * this ViewModel is cleared. Its checkResponseRepo lambda forwards every call to this
     * ViewModel's inherited checkResponseRepo, so response handling stays in one place.
     */
    var genericActionManager by mutableStateOf(
        GenericActionManager(
            firebaseService = firebaseService,
            fileManager = fileManager,
            configHelper = configHelper,
            followRepository = followRepository,
            likeRepository = likeRepository,
            sessionManager = sessionManagerRepository,
            stringUtil = stringUtil,
            coroutineScope = viewModelScope,
            checkResponseRepo = { response, idError, functionSuccess ->
                checkResponseRepo(
                    response,
                    idError,
                    functionSuccess
                )
            },
        )
    )

    /**
     * This and the six trackers below differ only in the Events value, and each sends a single
     * LogData under the key content_id.
     */
    fun trackOpenPhone() {
        firebaseService.logEvent(
            Events.ContactDetailOpenPhone,
            listOf(LogData("content_id", contentId)),
        )
    }

    fun trackOpenMail() {
        firebaseService.logEvent(
            Events.ContactDetailOpenMail,
            listOf(LogData("content_id", contentId)),
        )
    }

    fun trackOpenLocation() {
        firebaseService.logEvent(
            Events.ContactDetailOpenLocation,
            listOf(LogData("content_id", contentId)),
        )
    }

    fun trackOpenFacebook() {
        firebaseService.logEvent(
            Events.ContactDetailOpenFacebook,
            listOf(LogData("content_id", contentId)),
        )
    }

    fun trackOpenInstagram() {
        firebaseService.logEvent(
            Events.ContactDetailOpenInstagram,
            listOf(LogData("content_id", contentId)),
        )
    }

    fun trackOpenTwitter() {
        firebaseService.logEvent(
            Events.ContactDetailOpenTwitter,
            listOf(LogData("content_id", contentId)),
        )
    }

    fun trackOpenWeb() {
        firebaseService.logEvent(
            Events.ContactDetailOpenWeb,
            listOf(LogData("content_id", contentId)),
        )
    }

    fun makeCall(context: Context, phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is involved. For example, phone "555 1234" becomes the URI "tel:555
        // 1234".
        val intentCall = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        try {
            // A SecurityException is swallowed, so the tap simply does nothing. Any other
            // exception still reaches the caller.
            context.startActivity(intentCall)
        } catch (_: SecurityException) {
        }
    }

    fun openLink(context: Context, url: String) {
        // The url is parsed exactly as given, and the system picks the app that handles it.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url),
            ),
        )
    }

    fun sendEmail(context: Context, email: String) {
        // The email app flow itself lives in sendEmailApp.
        sendEmailApp(context, email)
    }

    fun openNavigation(context: Context, latitude: Double, longitude: Double) {
        // Doubles are turned into text with Kotlin's default formatting, so latitude 40.4 and
        // longitude -3.7 give "google.navigation:q=40.4,-3.7".
        val gmmIntentUri =
            Uri.parse("google.navigation:q=$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Setting the package means only the Google Maps app can handle this intent, rather than
        // any app that can view the URI.
        mapIntent.`package` = "com.google.android.apps.maps"
        context.startActivity(mapIntent)
    }

    /**
     * Returns the Job so callers can observe or cancel the loading.
     */
    abstract fun loadNextCatalogs(): Job

    abstract fun loadMoreContentCatalog(catalog: CatalogBase): Job
}
