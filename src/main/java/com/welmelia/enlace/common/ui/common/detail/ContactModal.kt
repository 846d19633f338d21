/*
 * Draws a contact panel for a detail screen, anchored to the bottom of a full-screen layer, and
 * reads the contact from a BaseDetailViewModel. Tapping the layer outside the panel calls
 * changeShowContactModal(false), while taps on the panel itself are absorbed. Each present phone,
 * email and address field becomes a row whose click first calls a tracking method on the view
 * model and then asks the view model to open the matching app. A map appears when mapAddress is
 * present, and a row of link icons appears when any link field has text. Every clickable item
 * replaces its accessibility semantics with one localized description.
 */
package com.welmelia.enlace.common.ui.common.detail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.LatLng
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.MapView
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.shared.common.domain.model.Contact

/**
 * The panel is always drawn here; showContactModal only decides whether the panel consumes its own
 * taps.
 */
@Composable
fun ContactModal(
    viewModel: BaseDetailViewModel,
    showContactModal: Boolean,
    changeShowContactModal: (Boolean) -> Unit
) {
    // contactData may be null, in which case only the title and the divider render, because each
    // later block either uses a safe call or the isNullOrEmpty check.
    val contactData = viewModel.contactData
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                changeShowContactModal(false)
            }
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .clickable(enabled = showContactModal) {}
                .background(
                    EnlaceTheme.colors.neutralTwo,
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
                .padding(horizontal = 24.dp, vertical = 40.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                TextH4("CONTACTO")
                // A row is skipped only when the field is null. An empty string still produces a
                // row with blank text.
                contactData?.phone?.let { phone ->
                    ContactItem(
                        Modifier.clearAndSetSemantics {
                            // clearAndSetSemantics drops the icon and text semantics of the row
                            // and exposes a single description, formatted with the phone value.
                            contentDescription = context.getString(
                                R.string.ContactModal_Accessibility_Button_Phone,
                                phone
                            )
                        },
                        phone,
                        IconsApp.PhoneIcon
                    ) {
                        // Tracking is recorded before the call is placed, so the event is logged
                        // even if the call action fails.
                        viewModel.trackOpenPhone()
                        viewModel.makeCall(context, phone)
                    }
                }
                contactData?.email?.let { email ->
                    ContactItem(
                        Modifier.clearAndSetSemantics {
                            contentDescription = context.getString(
                                R.string.ContactModal_Accessibility_Button_Email,
                                email
                            )
                        },
                        email,
                        IconsApp.MailIcon
                    ) {
                        viewModel.trackOpenMail()
                        viewModel.sendEmail(context, email)
                    }
                }
                contactData?.address?.let { address ->
                    ContactItem(
                        Modifier.clearAndSetSemantics {
                            contentDescription = context.getString(
                                R.string.ContactModal_Accessibility_Button_Address,
                                address
                            )
                        },
                        address,
                        IconsApp.LocationIcon
                    ) {
                        viewModel.trackOpenLocation()
                        // A missing mapAddress, lat or lng falls back to 0.0. For example, an
                        // address with no mapAddress leads to openNavigation(context, 0.0, 0.0).
                        viewModel.openNavigation(
                            context,
                            contactData?.mapAddress?.lat?.toDouble() ?: 0.0,
                            contactData?.mapAddress?.lng?.toDouble() ?: 0.0,
                        )
                    }
                }

                // The map depends only on mapAddress and not on address, so it can appear without
                // an address row. Missing coordinates default to 0.0 here too.
                contactData?.mapAddress?.let { mapAddress ->
                    MapView(
                        LatLng(mapAddress.lat?.toDouble() ?: 0.0, mapAddress.lng?.toDouble() ?: 0.0),
                        ""
                    )
                }
                // A 1dp-high, full-width spacer with a fill serves as a divider and is drawn
                // regardless of the contact data.
                Spacer(
                    modifier = Modifier.height(1.dp)
                        .fillMaxWidth()
                        .background(EnlaceTheme.colors.neutralThree)
                )
                // The link row appears only when at least one of the four link fields has text.
                // For example, all four null or "" means no row.
                if (!contactData?.xUrl.isNullOrEmpty() || !contactData?.facebookUrl.isNullOrEmpty() || !contactData?.instagramUrl.isNullOrEmpty() || !contactData?.webSite.isNullOrEmpty()) {
                    // Tracking for each network happens inside SocialNetworks. This lambda only
                    // forwards the chosen URL to viewModel.openLink.
                    SocialNetworks(contact = contactData, context, viewModel) {
                        viewModel.openLink(context, it)
                    }
                }
            }
        }
    }
}

@Composable
private fun SocialNetworks(
    contact: Contact?,
    context: Context,
    viewModel: BaseDetailViewModel,
    openLink: (url: String) -> Unit
) {
    // SpaceAround spreads whichever icons are present evenly, in the fixed order Facebook,
    // Instagram, X, web.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceAround,
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each icon is gated by a non-null check only, unlike the isNullOrEmpty check the caller
        // uses to decide whether to show the row.
        contact?.facebookUrl?.let { facebookUrl ->
            SocialNetworkItem(
                IconsApp.FacebookIcon,
                Modifier.clearAndSetSemantics {
                    // The network name is passed as a fixed format argument, so only the
                    // surrounding string resource is localized.
                    contentDescription = context.getString(
                        R.string.ContactModal_Accessibility_Button_SocialNetwork,
                        "Facebook"
                    )
                }
            ) {
                viewModel.trackOpenFacebook()
                openLink(facebookUrl)
            }
        }

        contact?.instagramUrl?.let { instagramUrl ->
            SocialNetworkItem(
                IconsApp.InstagramIcon,
                Modifier.clearAndSetSemantics {
                    contentDescription = context.getString(
                        R.string.ContactModal_Accessibility_Button_SocialNetwork,
                        "Instagram"
                    )
                }
            ) {
                viewModel.trackOpenInstagram()
                openLink(instagramUrl)
            }
        }

        contact?.xUrl?.let { xUrl ->
            SocialNetworkItem(
                IconsApp.TwitterIcon,
                Modifier.clearAndSetSemantics {
                    contentDescription = context.getString(
                        R.string.ContactModal_Accessibility_Button_SocialNetwork,
                        "X"
                    )
                }
            ) {
                viewModel.trackOpenTwitter()
                openLink(xUrl)
            }
        }

        contact?.webSite?.let { webSite ->
            SocialNetworkItem(
                IconsApp.WebIcon,
                Modifier.clearAndSetSemantics {
                    // The web description uses a string resource with no format argument.
                    contentDescription = context.getString(
                        R.string.ContactModal_Accessibility_Button_Web
                    )
                }
            ) {
                viewModel.trackOpenWeb()
                openLink(webSite)
            }
        }
    }
}

/**
 * Modifier order matters here. clip comes before background and clickable, so both the fill and
 * the ripple stay circular. Padding comes after clickable, so the 12dp ring is part of the touch
 * target.
 */
@Composable
private fun SocialNetworkItem(app: IconsApp, modifier: Modifier, open: () -> Unit) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(EnlaceTheme.colors.neutralThree)
            .clickable {
                open()
            }
            .padding(12.dp)
    ) {
        // The icon is sized at 16.sp. Together with the 12dp padding, this sets the size of the
        // circle.
        IconEnlace(app, 16.sp)
    }
}

/**
 * The caller's modifier, which carries the semantics, comes first, and the click handler is
 * appended, so the whole row including the icon responds to taps.
 */
@Composable
private fun ContactItem(modifier: Modifier, text: String, app: IconsApp, action: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier.clickable {
           action()
        },
    ) {
        // The 24.sp contact-row icon is larger than the 16.sp link icons.
        IconEnlace(app, 24.sp)
        TextB2(text)
    }
}
