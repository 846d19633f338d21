package com.welmelia.enlace.community.ui.myAd

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.android.gms.maps.model.LatLng
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.LoadOutlinedButton
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextH3
import com.welmelia.enlace.common.ui.common.MapView
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import unnamed.isTablet

// Detail view of the user's ad: its images, type and category, the contact entries,
// the map and the share buttons. Each entry shows a shimmer while the data is loading.
@Composable
fun MyAdDetail(viewModel: MyAdScreenViewModel, navController: NavController) {

    val context = LocalContext.current

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val windowInfo = rememberWindowInfo()
    // The outer margin grows with the window. Compact uses a fixed 16dp, Medium uses an eighth of
    // the width and Expanded uses a fifth; for example, a 1000dp-wide window gets 125dp on Medium
    // and 200dp on Expanded.
    val horizontalPadding: Dp = when (windowInfo.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 16.dp
        WindowInfo.WindowType.Medium -> (screenWidth / 8)
        WindowInfo.WindowType.Expanded -> (screenWidth / 5)
    }
    // This is the inner padding of the card's content, kept separate from the outer margin so that
    // wide windows widen the margin without moving the text away from the card edge.
    val paddingX: Dp = when (windowInfo.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 16.dp
        WindowInfo.WindowType.Medium -> 32.dp
        WindowInfo.WindowType.Expanded -> 32.dp
    }

    val profileImageSize: Dp = 80.dp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Header
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

        }
        // Body
        var modifierWithOptionalClick = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(EnlaceTheme.colors.neutralThree)

        // Only the card scrolls. The outer column keeps its margins fixed and the card's rounded
        // clip and background move with the scrolled content.
        Column(
            modifier = modifierWithOptionalClick
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // When data is missing an empty URL is passed, so the image slot is still laid
                    // out while loading.
                    LoadImageWithoutCache(
                        url = viewModel.data?.detailImageUrl ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Fit,
                    )
                    // The overlay sits over the image at its size. It fades from the card colour
                    // at 10% alpha at the top to the full card colour at 65% of the height on
                    // tablets and 70% elsewhere, so the text placed over the lower part stays
                    // readable.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(
                                Brush.verticalGradient(
                                    *arrayOf(
                                        0.0f to EnlaceTheme.colors.neutralThree.copy(alpha = 0.1f),
                                        (if (isTablet()) 0.65f else 0.7f) to EnlaceTheme.colors.neutralThree
                                    )
                                )
                            )
                    )
                }

                // This column is a sibling of the image box inside the same Box, so it is drawn on
                // top of the image and gradient and starts at the top-left corner rather than
                // below them.
                Column(
                    modifier = Modifier.padding(paddingX),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each LazyComponent is given the placeholder size and shape while
                        // viewModel.data is null. It keeps that slot until the data arrives, so
                        // the layout does not jump when the real content replaces the shimmer.
                        LazyComponent(
                            Modifier.width(60.dp).height(20.dp).clip(RoundedCornerShape(5.dp)),
                            viewModel.data == null) {
                            viewModel.data?.adType?.let { AdType(it) }
                        }
                        LazyComponent(
                            Modifier.width(99.dp).height(20.dp).clip(RoundedCornerShape(5.dp)),
                            viewModel.data == null) {
                            viewModel.data?.adCategory?.let { AdCategory(it) }
                        }
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LazyComponent(
                            Modifier.size(80.dp).clip(RoundedCornerShape(5.dp)),
                            viewModel.data == null) {
                            // The avatar is drawn only when a URL exists. Otherwise the 80dp slot
                            // stays empty once loading ends.
                            viewModel.data?.avatarImageUrl?.let {
                                LoadImageWithoutCache(
                                    url = it,
                                    modifier = Modifier
                                        .size(profileImageSize)
                                        .clip(RoundedCornerShape(8.dp)),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                        LazyComponent(
                            Modifier.fillMaxWidth().height(26.dp).clip(RoundedCornerShape(5.dp)),
                            viewModel.data == null) {
                            viewModel.data?.name?.let { LoadTextH3(it) }
                        }
                    }

                    LazyComponent(
                        Modifier.fillMaxWidth().height(72.dp).clip(RoundedCornerShape(5.dp)),
                        viewModel.data == null) {
                        viewModel.data?.description?.let { LoadTextB1(it, textAlign = TextAlign.Start) }
                    }

                    LazyComponent(
                        Modifier.width(90.dp).height(20.dp).clip(RoundedCornerShape(5.dp)),
                        viewModel.data == null) {
                        // This label has no data of its own; it shares the null check only so that
                        // it appears together with the contact rows.
                        Text(stringResource(R.string.share_label_contact), color = EnlaceTheme.colors.neutralOne)
                    }
                    LazyComponent(
                        Modifier.width(200.dp).height(24.dp).clip(RoundedCornerShape(5.dp)),
                        viewModel.data == null) {
                        var email = viewModel.data?.contact?.email
                        // The email is dropped when data, contact or the address itself is missing
                        // or blank, so an empty contact never renders a mail row with an empty
                        // label.
                        email = if (viewModel.data == null || viewModel.data?.contact == null || email == null || email.isBlank()) null else email
                        email?.let {
                            // Clearing the semantics replaces what the row's children would
                            // announce with the single description from emailSemantics, so a
                            // screen reader reads the row as one item.
                            ContactItem(
                                Modifier.clearAndSetSemantics(emailSemantics(navController, it)),
                                it,
                                IconsApp.MailIcon,
                                emailClick(viewModel, context)
                            )
                        }
                    }
                    LazyComponent(
                        Modifier.width(200.dp).height(24.dp).clip(RoundedCornerShape(5.dp)),
                        viewModel.data == null) {
                        val (number, dialCode) = Pair(viewModel.data?.contact?.phone, viewModel.data?.contact?.phoneDialCode)
                        // Both the number and its dial code must be non-blank; with either missing
                        // the row is left out rather than showing a half-formed number such as "
                        // 5551234".
                        if (!number.isNullOrBlank() && !dialCode.isNullOrBlank()) ContactItem(
                            Modifier.clearAndSetSemantics(phoneSemantics(navController, Pair(number, dialCode))),
                            "$dialCode $number",
                            IconsApp.PhoneIcon,
                            phoneClick(viewModel, context)
                        )
                    }
                    LazyComponent(
                        Modifier.width(200.dp).height(24.dp).clip(RoundedCornerShape(5.dp)),
                        viewModel.data == null) {
                        val (cellphone, dialCode) = Pair(viewModel.data?.contact?.cellphone, viewModel.data?.contact?.cellphoneDialCode)
                        // Same rule as the phone row: the cellphone shows only when both it and
                        // its dial code are present, and it is shown as "<dialCode> <cellphone>".
                        if (!cellphone.isNullOrBlank() && !dialCode.isNullOrBlank()) ContactItem(
                            Modifier.clearAndSetSemantics(cellphoneSemantics(navController, Pair(cellphone, dialCode))),
                            "$dialCode $cellphone",
                            IconsApp.WhatsappIcon,
                            cellphoneClick(viewModel, context)
                        )
                    }
                    LazyComponent(
                        Modifier.width(200.dp).height(24.dp).clip(RoundedCornerShape(5.dp)),
                        viewModel.data == null) {
                        // Blank website, location and social URLs are treated the same as absent
                        // ones, and no row or icon is shown for them.
                        viewModel.data?.contact?.website?.takeIf { it.isNotBlank() }?.let { url ->
                            ContactItem(
                                Modifier.clearAndSetSemantics(websiteSemantics(navController, url)),
                                url,
                                IconsApp.WebIcon,
                                websiteClick(viewModel, context, url)
                            )
                        }
                    }
                    LazyComponent(
                        Modifier.fillMaxWidth().height(24.dp).clip(RoundedCornerShape(5.dp)),
                        viewModel.data == null) {
                        viewModel.data?.address?.exactLocation?.takeIf { it.isNotBlank() }?.let { exactLocation ->
                            ContactItem(
                                Modifier.clearAndSetSemantics(locationSemantics(navController, exactLocation)),
                                exactLocation,
                                IconsApp.LocationIcon,
                                locationClick(viewModel, context)
                            )
                        }
                    }
                    LazyComponent(
                        Modifier.fillMaxWidth().height(120.dp).clip(RoundedCornerShape(5.dp)),
                        viewModel.data == null) {
                        // A missing latitude or longitude falls back to 0.0, so the map is still
                        // drawn but centred on 0,0 rather than hidden.
                        val (latitude, longitude) = Pair(viewModel.data?.address?.latitude, viewModel.data?.address?.longitude)
                        MapView(
                            latLong = LatLng(latitude?.toDouble() ?: 0.0, longitude?.toDouble() ?: 0.0),
                            title = viewModel.data?.name ?: ""
                        )
                    }

                    Divider(color = EnlaceTheme.colors.neutralSix, thickness = 1.dp, startIndent = 0.dp)

                    // On compact widths the items in this row sit 1dp apart instead of 8dp, to
                    // leave room for the share button and up to four icons.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(
                            if (windowInfo.screenWidthInfo == WindowInfo.WindowType.Compact) 1.dp else 8.dp
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LazyComponent(
                            Modifier.width(130.dp).height(32.dp).clip(RoundedCornerShape(5.dp)),
                            viewModel.data == null)
                        {
                            LoadOutlinedButton(
                                stringResource(R.string.share_label_GenericAction),
                                IconsApp.ShareIcon,
                                onClick = shareAction(viewModel, context),
                                borderColors = Brush.verticalGradient(listOf(Color.White, Color.White)),
                                textColor = Color.White,
                                contentDescription = stringResource(R.string.community_button_share)
                            )
                        }
                        // The weighted spacer pushes the social icons to the end of the row, while
                        // the share button stays at the start.
                        Spacer(Modifier.weight(1f))
                        LazyComponent(
                            Modifier.size(32.dp).clip(RoundedCornerShape(5.dp)),
                            viewModel.data == null)
                        {
                            viewModel.data?.facebookUrl?.takeIf { it.isNotBlank() }?.let { url ->
                                ShareItem(IconsApp.FacebookIcon, stringResource(R.string.community_button_facebook), facebookShare(viewModel, context, url))
                            }
                        }
                        LazyComponent(
                            Modifier.size(32.dp).clip(RoundedCornerShape(5.dp)),
                            viewModel.data == null)
                        {
                            viewModel.data?.youtubeUrl?.takeIf { it.isNotBlank() }?.let { url ->
                                ShareItem(IconsApp.YoutubeIcon, stringResource(R.string.community_button_youtube), youtubeShare(viewModel, context, url))
                            }
                        }
                        LazyComponent(
                            Modifier.size(32.dp).clip(RoundedCornerShape(5.dp)),
                            viewModel.data == null)
                        {
                            viewModel.data?.twitterUrl?.takeIf { it.isNotBlank() }?.let { url ->
                                ShareItem(IconsApp.TwitterIcon, stringResource(R.string.community_button_twitter), twitterShare(viewModel, context, url))
                            }
                        }
                        LazyComponent(
                            Modifier.size(32.dp).clip(RoundedCornerShape(5.dp)),
                            viewModel.data == null)
                        {
                            viewModel.data?.instagramUrl?.takeIf { it.isNotBlank() }?.let { url ->
                                ShareItem(
                                    IconsApp.InstagramIcon,
                                    stringResource(R.string.community_button_instagram),
                                    instagramShare(viewModel, context, url)
                                )
                            }
                        }
                    }

                }
            }
        }

    }

}
