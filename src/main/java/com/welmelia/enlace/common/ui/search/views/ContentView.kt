/*
 * Draws one search result as a clickable row: a cover on the left, a column with the title and
 * metadata, and an optional content-type icon on the right. ContentView matches the result's
 * contentType to a ContentSearch entry, falling back to Video, and that entry's flags decide which
 * metadata lines appear. getContentBaseCover turns the same result into the ContentBase model that
 * CoverContent draws. A tap or a long press always calls openContent first and then navigates to a
 * route built from contentType and id. The same two local functions are handed to CoverContent's
 * callbacks, so the cover and the row share one routing logic and one interaction source.
 */
package com.welmelia.enlace.common.ui.search.views

import androidx.compose.material.ripple
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH6
import com.welmelia.enlace.common.ui.common.TextB4
import com.welmelia.enlace.common.ui.common.TextH7
import com.welmelia.enlace.common.ui.common.catalog.content.CoverCallbacks
import com.welmelia.enlace.common.ui.common.catalog.content.CoverContent
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.content.ArticleContentSearch
import com.welmelia.enlace.shared.common.domain.model.content.AudiobookContentSearch
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import com.welmelia.enlace.shared.common.domain.model.content.EbookContentSearch
import com.welmelia.enlace.shared.common.domain.model.content.OrganizationContentSearch
import com.welmelia.enlace.shared.common.domain.model.content.PersonContentSearch
import com.welmelia.enlace.shared.common.domain.model.content.PodcastContentSearch
import com.welmelia.enlace.shared.common.domain.model.content.ProgramContentSearch
import com.welmelia.enlace.shared.common.domain.model.content.VideoContentSearch
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchImages
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen

import unnamed.isTablet

/**
 * service, manager and idContentToReload are only passed through to CoverContent, and service and
 * manager may be null. showTranscription matters only for results that reach VideoContentSearch in
 * getContentBaseCover. openTranscriptions is never called here and only goes into the cover
 * callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContentView(
    searchItem: ResultSearchItem,
    navController: NavController,
    service: FirebaseService?,
    manager: FileManager?,
    idContentToReload: String,
    showIconContent: Boolean = false,
    openContent: () -> Unit,
    openTranscriptions: () -> Unit,
    showTranscription: Boolean
) {
    val context = LocalContext.current
    // The match against typeName is exact and case-sensitive, while getContentBaseCover lowercases
    // contentType. A null or unmatched contentType gets Video's flags here, so it shows Video's
    // metadata lines.
    val type: ContentSearch =
        ContentSearch.values().find { it.typeName == searchItem.contentType } ?: ContentSearch.Video
    // Remembered once per composition so the row's combinedClickable and CoverContent receive the
    // same instance instead of a new one on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // The default route is "Detail_<contentType>?id=<id>". For example, a video with id 42, ppv
    // set and acquired false keeps "Detail_video?id=42". The same video with ppv null goes to the
    // player. A podcast on a tablet becomes "Tablet_Detail_podcast?id=42".
    fun openContentAction() {
        openContent()
        var route = "Detail_${searchItem.contentType}?id=${searchItem.id}"
        // Pay-per-view items that were not acquired open their detail page instead of the player
        val isFree = searchItem.ppv == null || searchItem.acquired == true
        // The player route is built from the id alone, and a null id is passed as an empty string.
        if (searchItem.contentType == "video" && isFree) {
            route = VideoPlayerScreen.instance.getRuteWithParameters(searchItem.id ?: "")
        } else if (((searchItem.contentType == "program") && isTablet()) || (searchItem.contentType == "podcast") && isTablet()) {
            route = "Tablet_$route"
        }
        navController.navigate(route)
    }

    // Long press never opens the player: a free video also goes to its detail page. Person and
    // organization results run openContent but do not navigate.
    fun longPressOpenContent() {
        openContent()
        var route = "Detail_${searchItem.contentType}?id=${searchItem.id}"
        if (searchItem.contentType != "person" && searchItem.contentType != "organization") {
            // The tablet prefix follows the same rule as the tap path: only programs and podcasts,
            // and only when isTablet() is true.
            if (((searchItem.contentType == "program") && isTablet()) || (searchItem.contentType == "podcast") && isTablet()) {
                route = "Tablet_$route"
            }
            navController.navigate(route)
        }
    }

    // Cover on the left, text column in the middle, optional icon on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's own semantics, so a screen reader
                // announces this single string for the whole row. The string comes from
                // type.accessibilityType, formatted with the localized content-type label and the
                // title, which is empty when null.
                contentDescription = context.getString(
                    type.accessibilityType,
                    context.getString(type.accessibilityContentType),
                    searchItem.title ?: ""
                )
            }
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = true,
                    color = EnlaceTheme.colors.neutralSix
                ),
                onLongClick = {
                    longPressOpenContent()
                },
                onClick = {
                    openContentAction()
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rebuilt from the result on every recomposition. Its height fixes the cover slot's
        // height, and its type selects the ebook spacer below.
        val contentBase = getContentBaseCover(searchItem, showTranscription)
        Box(
            modifier = Modifier.height(contentBase.height.dp),
            contentAlignment = Alignment.Center
        ) {
            // An ebook gets an empty 148dp box in the same centred Box, which makes the cover slot
            // at least 148dp wide. Its height is still bounded by contentBase.height.
            if (contentBase.type == "ebook") {
                Box(
                    modifier = Modifier
                        .size(148.dp)
                )
            }

            CoverContent(
                contentBase,
                navController = navController,
                firebaseService = service,
                fileManager = manager,
                idContentToReload = idContentToReload,
                showLock = false,
                interactionSource = interactionSource,
                callbacks = object : CoverCallbacks() {

                    // These are function references to the local functions, so a tap or long press
                    // on the cover follows exactly the routes computed for the row.
                    override val openContent: () -> Unit = ::openContentAction

                    override val longPressOpenContent: () -> Unit = ::longPressOpenContent

                    override val openTranscriptions: () -> Unit = openTranscriptions
                })
        }
        // This is the row's only weighted child, so it takes all the width left after the cover
        // and the optional icon. The value 2f has no relative effect here.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .align(Alignment.CenterVertically)
                .weight(2f)
        ) {
            LoadTextH6(
                text = searchItem.title ?: "",
                maxLines = 2
            )
            // Each metadata line needs both its type flag and a non-null value, so the ?: ""
            // fallbacks inside these blocks never apply.
            if (type.showAuthor && searchItem.author != null) {
                TextH7(
                    text = searchItem.author ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    color = EnlaceTheme.colors.grayThree,
                    maxLines = 1
                )
            }
            if (type.showHost && searchItem.host != null) {
                TextH7(
                    text = searchItem.host ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    color = EnlaceTheme.colors.grayThree,
                    maxLines = 1
                )
            }
            if (type.showOrganization && searchItem.organization != null) {
                TextH7(
                    text = searchItem.organization ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    color = EnlaceTheme.colors.grayThree,
                    maxLines = 1
                )
            }
            if (type.showProgramName && searchItem.programName != null) {
                TextH7(
                    text = searchItem.programName ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    color = EnlaceTheme.colors.grayThree,
                    maxLines = 1
                )
            }
            // Items appear in a fixed order: season/episode, article type, category, year,
            // duration, season count, score. The 1x9dp divider bars are drawn before the year,
            // duration and season count, never after an item.
            if (type.showBottomText) {
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (type.showSeasonAndEpisode) {
                        TextB4(
                            text = searchItem.seasonAndEpisode ?: "",
                            color = EnlaceTheme.colors.grayThree
                        )
                    }
                    // Article type and category are uppercased before display. A null value shows
                    // as an empty text that still takes a slot in the row.
                    if (type.showArticleType) {
                        TextB4(
                            text = searchItem.articleType?.uppercase() ?: "",
                            color = EnlaceTheme.colors.grayThree
                        )
                    }
                    if (type.showCategory) {
                        TextB4(
                            text = searchItem.category?.uppercase() ?: "",
                            color = EnlaceTheme.colors.grayThree
                        )
                    }
                    if (type.showYear && searchItem.publishYear != null) {
                        // For programs the year is shown without a leading divider, while every
                        // other type gets one.
                        if (searchItem.contentType != "program") {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp)
                                    .clip(RoundedCornerShape(1.dp))
                                    .width(1.dp)
                                    .height(9.dp)
                                    .background(EnlaceTheme.colors.neutralThree)
                            )
                        }
                        TextB4(
                            text = searchItem.publishYear ?: "",
                            color = EnlaceTheme.colors.grayThree
                        )
                    }
                    // The duration string is shown as given, with no formatting, after its own
                    // divider.
                    if (type.showTime && searchItem.duration != null) {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .clip(RoundedCornerShape(1.dp))
                                .width(1.dp)
                                .height(9.dp)
                                .background(EnlaceTheme.colors.neutralThree)
                        )
                        TextB4(text = searchItem.duration ?: "", color = EnlaceTheme.colors.grayThree)
                    }
                    // Needs totalSeasons to be present and totalEpisodes to differ from "0". A
                    // null totalEpisodes passes this check. For example, seasons "1" and episodes
                    // "8" show "8" followed by the episode label, while seasons "3" show "3"
                    // followed by the seasons label.
                    if (type.showSeason && searchItem.totalSeasons != null && searchItem.totalEpisodes != "0") {
                        // A total of "0" or "1" seasons is treated as episode-only, so the episode
                        // count is shown instead of the season count.
                        val isEpisode =
                            (searchItem.totalSeasons == "0" || searchItem.totalSeasons == "1")
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .clip(RoundedCornerShape(1.dp))
                                .width(1.dp)
                                .height(9.dp)
                                .background(EnlaceTheme.colors.neutralThree)
                        )
                        if (isEpisode) {
                            TextB4(
                                text = (searchItem.totalEpisodes ?: "") + stringResource(R.string.Search_Label_Episode),
                                color = EnlaceTheme.colors.grayThree
                            )
                        } else {
                            TextB4(
                                text = (searchItem.totalSeasons ?: "") + stringResource(R.string.Search_Label_Seasons),
                                color = EnlaceTheme.colors.grayThree
                            )
                        }
                    }
                    // The score is shown whenever the type allows it, with no null check, and "0"
                    // appears when the score is missing.
                    if (type.showScore) {
                        IconEnlace(itemIconApp = IconsApp.StarFilledIcon, fontSize = 8.sp)
                        TextB4(
                            text = searchItem.score ?: "0",
                            modifier = Modifier.padding(start = 2.dp),
                            color = EnlaceTheme.colors.grayThree
                        )
                    }
                }
            }
        }
        // If the resolved type has no icon or brush, Video's icon or brush is used in its place.
        if (showIconContent) {
            IconEnlace(
                itemIconApp = type.icon ?: ContentSearch.Video.icon,
                fontSize = 24.sp,
                brush = type.brush ?: ContentSearch.Video.brush,
                modifier = Modifier
                    .padding(start = 12.dp)
            )
        }
    }
}

/**
 * contentType is lowercased before matching, so "Podcast" and "podcast" both give
 * PodcastContentSearch. A null, "video" or any unlisted type falls to VideoContentSearch, which is
 * the only model that receives showTranscription.
 */
private fun getContentBaseCover(searchItem: ResultSearchItem, showTranscription: Boolean): ContentBase {
    return when (searchItem.contentType?.lowercase()) {
        "program" -> {
            ProgramContentSearch(searchItem)
        }
        "podcast" -> {
            PodcastContentSearch(searchItem)
        }
        "ebook" -> {
            EbookContentSearch(searchItem)
        }
        "audiobook" -> {
            AudiobookContentSearch(searchItem)
        }
        "person" -> {
            PersonContentSearch(searchItem)
        }
        "organization" -> {
            OrganizationContentSearch(searchItem)
        }
        "article" -> {
            ArticleContentSearch(searchItem)
        }
        else -> {
            VideoContentSearch(searchItem, showTranscription)
        }
    }
}


