/*
 * Sends analytics events and starts pay-per-view navigation for a content mini-detail.
 * fireBaseHosts logs one event for each person listed on the content, and the content type picks
 * the event and its parameters. eventPpv turns purchase or rental details into a route for the
 * pay-per-view screen and navigates there. The two functions share no state and can be called in
 * any order.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.ppv.PpvScreen
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

internal fun fireBaseHosts(
    type: TypeContent,
    firebaseService: FirebaseService?,
    person: MiniDetailData,
) {
    // Each listed person gets a separate event, so an empty list logs nothing and a null service
    // skips every call.
    person.persons.forEach {

        // Video and Podcast send both name and id, while Program, Ebook and Audiobook send only
        // the name; other types log nothing.
        when (type) {
            TypeContent.Video -> {

                firebaseService?.logEvent(
                    Events.ClickHostVideoEvent,
                    listOf(
                        LogData("host_name", it.fullName),
                        LogData("host_id", it.id)
                    )
                )
            }

            TypeContent.Podcast -> {

                firebaseService?.logEvent(
                    Events.ClickPersonPodcastEvent,
                    listOf(
                        LogData("person_id", it.id),
                        LogData("person_name", it.fullName)
                    )
                )
            }

            TypeContent.Program -> {

                firebaseService?.logEvent(
                    Events.ClickHostProgramEvent,
                    listOf(LogData("host_name", it.fullName))
                )
            }

            TypeContent.Ebook -> {

                firebaseService?.logEvent(
                    Events.ClickAuthorBookEvent,
                    listOf(LogData("author_name", it.fullName))
                )
            }

            TypeContent.Audiobook -> {

                firebaseService?.logEvent(
                    Events.ClickAuthorAudioBookEvent,
                    listOf(LogData("author_name", it.fullName))
                )
            }

            else -> {}
        }

    }
}

internal fun eventPpv(isPurchase: Boolean, data: MiniDetailData, navController: NavController) {

    // The same flag picks both the action text and the price sent, so a rental never carries the
    // purchase price.
    val buy = if (isPurchase) "purchase" else "rent"

    val price = if (isPurchase) {
        data.ppv?.purchasePrice
    } else {
        data.ppv?.rentalPrice
    }

    // Days fall back to 0 when ppv or rentalDays is null, so a 3-day rental sends "3" and a
    // missing value sends "0".
    val renValue = if (data.ppv?.rentalDays != null) data.ppv?.rentalDays else 0

    val rent = renValue ?: 0

    // A missing price is sent as "0" rather than left out of the route.
    navController.navigate(
        PpvScreen.instance.getRuteWithParameters(
            contentType = data.contentType.nameType,
            contentId = data.contentId,
            action = buy,
            price = price ?: "0",
            days = rent.toString(),
            false,
            ""
        )
    )

}
