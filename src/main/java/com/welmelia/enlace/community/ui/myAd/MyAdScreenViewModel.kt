/*
 * Holds the screen state for the ad returned by getAdByUser and starts external apps to email,
 * call, message, navigate to or share it. loadData sets urlExternal, fetches the ad and, inside
 * checkResponseRepo, fills data, dataFirebase and isEmpty. The contact and share methods read
 * data, so they rely on loadData having run first.
 */
package com.welmelia.enlace.community.ui.myAd

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat

import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ui.sendEmailApp
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.community.domain.interfaces.repository.AdvertisementRepository
import com.welmelia.enlace.shared.community.domain.model.AdByUserResponse
import com.welmelia.enlace.util.StringUtil

import javax.inject.Inject

class MyAdScreenViewModel @Inject constructor(override val firebaseService: FirebaseService,
                                              private val configHelper: ConfigHelper,
                                              private val advertisementRepository: AdvertisementRepository,
                                              private val stringUtil: StringUtil): ViewModelBase(firebaseService) {

    var urlExternal: String? by mutableStateOf(null)
    var data: AdByUserResponse? by mutableStateOf(null)
    /**
     * Only ever set to true here, so a later load that finds an ad leaves it true.
     */
    var isEmpty: Boolean by mutableStateOf(false)
    /**
     * Log entries that tie events on this screen to the loaded ad's id.
     */
    var dataFirebase by mutableStateOf(listOf<LogData>())

    private fun loadUrl() {
        this.urlExternal = "${configHelper.webURl}user/myconfiguration/myad"
    }

    suspend fun loadData() {
        loadUrl()

        val response = advertisementRepository.getAdByUser()

        this.checkResponseRepo(response, IdError.CommunityViewModelLoadData) {
            val valueItem = response.data?.value

            this.data = valueItem

            // If data or its id is null, the entry still exists with an empty value, as
            // LogData("IdAd", "").
            this.dataFirebase = listOf(LogData("IdAd", this.data?.id ?: ""))

            // Marks the screen empty both when no ad came back and when the ad has no id.
            if (this.data?.id == null) {
                this.isEmpty = true
            }
        }
    }

    fun sendEmail(context: Context) {
        // A missing or empty email becomes "", and a non-empty one is non-null, so the assertion
        // below holds in both cases.
        val emailTemp = if (this.data?.contact?.email.isNullOrEmpty()) "" else this.data?.contact?.email
        sendEmailApp(context, emailTemp!!)
    }

    fun makeCall(context: Context) {
        // Dial code and phone are joined with no separator, e.g. "+34" and "600111222" give
        // tel:+34600111222.
        val aux = "tel:".plus(this.data?.contact?.phoneDialCode).plus(this.data?.contact?.phone)
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(aux))
        // A SecurityException from the dialer is caught and ignored, so the tap simply does
        // nothing.
        try {
            context.startActivity(intent)
        } catch (sc: SecurityException) { }
    }

    fun openLink(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    fun openWhatsapp(context: Context) {
        // The plus sign is stripped for the WhatsApp link, e.g. "+34" and "600111222" give
        // phone=34600111222.
        openLink(context, "https://api.whatsapp.com/send?phone=".plus(this.data?.contact?.phoneDialCode?.replace("+", ""))
            .plus(this.data?.contact?.phone))
    }

    fun openNavigation(context: Context, latitude: Double, longitude: Double) {
        val startGoogleMapIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=$latitude,$longitude")
        )
        // Restricting the intent to this package keeps other apps that handle the navigation URI
        // out.
        startGoogleMapIntent.setPackage("com.google.android.apps.maps")
        context.startActivity(startGoogleMapIntent)
    }

    fun share(context: Context) {
        // Shares the public web page of the ad, built from the same base URL as urlExternal.
        val url = "${configHelper.webURl}community/${this.data?.id}"
        val message = "${stringUtil.getString(R.string.myAd_share_label1)} \"${this.data?.name}\" ${stringUtil.getString(R.string.myAd_share_label2)} $url"
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, message)
            putExtra(Intent.EXTRA_TITLE, "")
            type = "text/*"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        ContextCompat.startActivity(context, shareIntent, null)
    }
}
