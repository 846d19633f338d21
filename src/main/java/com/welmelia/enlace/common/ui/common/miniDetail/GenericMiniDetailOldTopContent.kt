/*
 * Builds the upper part of the mini detail in Compose: an outer Box stacks a centered Row, holding
 * the cover and a text column, under a language badge pinned to the top end. Every section decides
 * its loading state from whether data is null. While data is null the cover becomes a shimmer and
 * each LazyComponent gets true as its flag. The content lambdas dereference data with !!, so they
 * assume LazyComponent runs them only once the flag is false. Cover taps go to
 * listener.onClickAction; host-row taps go to showHost and then fireBaseHosts.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.LoadTextB3
import com.welmelia.enlace.common.ui.common.LoadTextB4
import com.welmelia.enlace.common.ui.common.LoadTextH8
import com.welmelia.enlace.common.ui.common.LoadTextH9
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.catalog.content.GenericCatalogCover
import com.welmelia.enlace.common.ui.common.catalog.content.getSizeCover
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientation
import java.util.Locale

// Top block of the mini detail: cover, title, ministry, program, host line and language badge.
@Composable
internal fun TopContentDetail(
    context: Context,
    data: MiniDetailData?,
    infoContentCatalog: InfoContentCatalog,
    accessibilityData: MiniDetailAccessibilityData,
    listener: GenericMiniDetailListener,
    firebaseService: FirebaseService?,
    coverOrientation: TypeOrientation,
    aboveCoverContent: @Composable () -> Unit = {},
    sessionManager: SessionManagerRepository?,
    showHost: () -> Unit,
) {

    // The outer Box lets the language badge overlap the row's top-right corner without taking
    // horizontal space from the cover or text.
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // This Box layers aboveCoverContent over whichever of shimmer or cover is drawn.
            Box {

                if (data == null) {
                    // The shimmer is sized through getSizeCover with the same catalog info and
                    // orientation the cover receives.
                    ComponentShimmer(
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)).getSizeCover(
                            infoContentCatalog,
                            coverOrientation, false
                        )
                    )
                } else {
                    // The player and thumbnail stay off here, and the progress description is
                    // passed as a string only when one exists.
                    GenericCatalogCover(
                        repository = sessionManager,
                        coverOrientation = coverOrientation,
                        infoCover = infoContentCatalog,
                        showPlayer = false,
                        showThumbnail = false,
                        descriptionProgress = data.progressDescription?.toString(),
                        descriptionAccessibility = if (data.ppv?.rentalPrice != null && data.ppv?.purchasePrice != null) null
                        else {
                            // When both rental and purchase prices exist, no description is
                            // passed. Otherwise the label is the generic_click_for text, a space
                            // and the cover suffix.
                            context.getString(R.string.generic_click_for) + " " + accessibilityData.coverSuffix
                        },
                        onClickContent = { _, _ ->
                            if (data.showPpv.not()) {
                                // Taps do nothing while showPpv is true; both lambda arguments are
                                // ignored.
                                listener.onClickAction()
                            }

                        },
                        paddingStart = 0.dp,
                    )
                }
                // It is drawn after the cover, so inside the Box it sits on top.
                aboveCoverContent()
            }

            // The text column starts 16dp after the cover and spaces its entries 8dp apart.
            Column(
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {

                //===Title=====
                LazyComponent(
                    Modifier
                        .width(150.dp)
                        .height(20.dp), data == null
                ) {
                    // The title wraps to at most two lines at 150dp, and screen readers hear
                    // accessibilityData.title instead of the visible text.
                    LoadTextH9(
                        text = data!!.title,
                        modifier = Modifier
                            .width(150.dp)
                            .semantics {
                                contentDescription = accessibilityData.title
                            },
                        maxLines = 2,
                        fontWeight = FontWeight.Bold,
                    )
                }

                //=== Ministry ====
                LazyComponent(
                    Modifier
                        .width(150.dp)
                        .height(10.dp), data == null
                ) {
                    // An empty ministry draws nothing, even though its placeholder slot was 150 by
                    // 10dp.
                    if (data!!.ministry.isNotEmpty())
                        LoadTextH8(
                            text = data.ministry,
                            modifier = Modifier
                                .sizeIn(maxWidth = 150.dp)
                                .semantics {
                                    // Screen readers hear the click_to_open_host string, not the
                                    // ministry text.
                                    contentDescription =
                                        context.getString(R.string.click_to_open_host)
                                },
                        )
                }

                //=== Program ====
                LazyComponent(
                    Modifier
                        .width(150.dp)
                        .height(10.dp), data == null
                ) {
                    val program = data!!.program
                    // A null or empty program is skipped entirely.
                    if (program != null && program.isNotEmpty()) {
                        LoadTextB3(
                            text = program,
                            modifier = Modifier
                                .sizeIn(maxWidth = 150.dp)
                                .semantics {
                                    contentDescription = program
                                },
                            maxLines = 1
                        )
                    }
                }

                // clearAndSetSemantics collapses the avatar and name into one spoken label, so the
                // children are not read separately.
                Row(
                    modifier = Modifier.clearAndSetSemantics {
                        // With more than one person, the host-and-guest list string is used.
                        // Otherwise the label is the first person's name, a comma, the click
                        // string and hostPrefix. With no persons or null data, the template
                        // inserts the literal "null" as the name.
                        contentDescription = if ((data?.persons?.size ?: 0) > 1) {
                            context.getString(R.string.GenericMiniDetail_open_list_host_and_guest)
                        } else {
                            "${data?.persons?.firstOrNull()?.fullName}, ${
                                context.getString(R.string.click_to_open_host)
                            } ${accessibilityData.hostPrefix}"
                        }
                    }.clickable {
                        // showHost runs even while data is null; fireBaseHosts is called only once
                        // data is present.
                        showHost()
                        data?.let {
                            fireBaseHosts(data.contentType, firebaseService, data)
                        }
                    },
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    //=== fullname  host while load ===
                    LazyComponent(
                        Modifier
                            .width(150.dp)
                            .height(10.dp), data == null
                    ) {
                        // The avatar and name appear only when the first person has a fullName;
                        // this check also smart-casts data to non-null below.
                        if (data?.persons?.firstOrNull()?.fullName != null) {
                            IconEnlace(
                                itemIconApp = IconsApp.AvatarIcon,
                                fontSize = 18.sp,
                                color = EnlaceTheme.colors.white
                            )

                            // For Video or Program, the first host's name wins, with the first
                            // person as fallback. For example, a Video with no hosts and persons
                            // [A] shows A's name. Every other type shows the first person.
                            val text =
                                if (data.contentType == TypeContent.Video || data.contentType == TypeContent.Program) {
                                    if (data.hosts.firstOrNull() == null)
                                        data.persons.firstOrNull()?.fullName
                                    else
                                        data.hosts.firstOrNull()?.fullName
                                } else {
                                    data.persons.firstOrNull()?.fullName
                                }

                            // text can still be null when the chosen host has no fullName, and
                            // then only the avatar shows.
                            if (text != null) {
                                // The 120dp cap plus the 18sp avatar and the 5dp gap keep the row
                                // close to the column's 150dp width.
                                LoadTextB3(
                                    text,
                                    Modifier
                                        .sizeIn(maxWidth = 120.dp),
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
        }

        //=== Language ===
        LazyComponent(
            Modifier
                .width(32.dp)
                .height(16.dp)
                .align(Alignment.TopEnd), data == null && coverOrientation == TypeOrientation.Vertical
        ) {
            // The placeholder flag is true only for vertical covers without data; other
            // orientations pass false even while loading. The badge needs languages.name to be
            // non-null, although the name itself is never shown.
            if (data?.languages?.name != null) {
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clip(RoundedCornerShape(10.dp))
                        .background(EnlaceTheme.colors.neutralSix)
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.Top
                ) {

                    // A missing image URL is passed as an empty string, not skipped.
                    LoadImageWithoutCache(
                        url = data.languages?.imageUrl ?: "",
                        modifier = Modifier
                            .size(8.dp)
                            .align(Alignment.CenterVertically)
                    )

                    // Uppercasing with Locale.ROOT keeps the code independent of the device
                    // language. A missing code shows as empty text.
                    LoadTextB4(
                        data.languages?.code?.uppercase(Locale.ROOT) ?: ""
                    )
                }
            }
        }

    }
}
