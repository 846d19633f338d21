/*
 * Draws one catalog cover card for a ContentBase: its image sized to the content's width and
 * height in dp, an overlay of tags, a play icon and a progress bar, and an optional lock layer on
 * top. A tap, or the accessibility click action, runs openContentAction, which logs an analytics
 * event and then either calls the caller's openContent callback or builds a route string and
 * navigates to it. A long press runs longClickContent, which goes to the caller's long-press
 * callback or to the detail route. While showLock is true, taps and the accessibility action skip
 * opening. The showTags state gates the whole overlay.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.material.ripple
import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen
import unnamed.isTablet

/**
 * Callbacks are optional: a null CoverCallbacks, or a null field inside it, makes the card use its
 * built-in navigation or do nothing for the transcription tags. The interactionSource passed in
 * drives the card's ripple.
 */
@SuppressLint("UnrememberedMutableInteractionSource")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CoverContent(
    content: ContentBase,
    navController: NavController,
    firebaseService: FirebaseService?,
    fileManager: FileManager?,
    idContentToReload: String,
    showLock: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    callbacks: CoverCallbacks? = null
) {
    // Starts true and decides whether every tag, the gradient, the play icon and the progress bar
    // are composed at all.
    var showTags by remember { mutableStateOf(true) }

    // Toggle the tags so they recompose when this content is reloaded
    LaunchedEffect(idContentToReload) {
        // The effect reruns only when idContentToReload changes, and acts only on the card whose
        // id matches. Every other card keeps its tags as they are.
        if(idContentToReload == content.id){
            showTags = false
            showTags = true
        }
    }
    val context = LocalContext.current
    // Accessibility description resource resolved by name
    val accessibilityContent = remember {
        // Looks up a string resource id from the name in content.stringResource. With no keys,
        // remember resolves it once, so a later change of stringResource on the same card is not
        // picked up.
        context.resources.getIdentifier(
            content.stringResource,
            "string",
            context.packageName
        )
    }

    // Shared by the pointer click and the semantics click, so both log the same event and take the
    // same route.
    val openContentAction: () -> Unit = {
        try {
            // The logging and navigation all run inside ControlClickImpl's clickOnce. Any
            // exception thrown here is swallowed by the surrounding try, so a failed navigate
            // leaves the card as it was.
            ControlClickImpl.getInstance().clickOnce {
                firebaseService?.logEvent(
                    Events.ContentHomeEvent,
                    listOf(
                        LogData("content_title", content.title),
                        LogData("content_id", content.id)
                    )
                )

                if (callbacks?.openContent != null) {
                    callbacks.openContent?.invoke()
                } else {
                    // Default route, for example type "movie" and id "42" gives
                    // "Detail_movie?id=42".
                    var ruteBase = "Detail_${content.type}?id=${content.id}"
                    when {
                        // The first matching branch wins. Content that shows a play icon or sets
                        // openPlayer goes to the video player route even when it is a program or
                        // podcast on a tablet.
                        content.showPlayIcon || content.openPlayer -> {
                            ruteBase = VideoPlayerScreen.instance.getRuteWithParameters(content.id)
                        }

                        // On a tablet the default route only gets a prefix, for example
                        // "Tablet_Detail_program?id=7". Other types keep the plain Detail route.
                        content.type == "program" && isTablet() -> {
                            ruteBase = "Tablet_${ruteBase}"
                        }

                        content.type == "podcast" && isTablet() -> {
                            ruteBase = "Tablet_${ruteBase}"
                        }

                        else -> {
                            //do nothing
                        }
                    }
                    navController.navigate(ruteBase)
                }
            }
        }catch (_:Exception){}
    }
    // Unlike a tap, a long press does not check showLock, logs no event, skips clickOnce and never
    // picks the player or tablet route.
    val longClickContent: () -> Unit = {
        try {
            if (callbacks?.longPressOpenContent != null) {
                callbacks.longPressOpenContent?.invoke()
            } else {
                val ruteBase = "Detail_${content.type}?id=${content.id}"
                navController.navigate(ruteBase)
            }
        }catch (_:Exception){}
    }
    // The card is clipped to 8dp rounded corners, so the image, the tags and the lock layer are
    // all cut to the same shape.
    Box(
        modifier = Modifier
            .height(content.height.dp)
            .width(content.width.dp)
            .clip(RoundedCornerShape(8.dp))
            .semantics(mergeDescendants = false) {
                contentDescription =
                    context.resources.getString(accessibilityContent)
                // Returns true even when locked, so accessibility services see the action as
                // handled although nothing opens.
                onClick(action = {
                    if (!showLock) openContentAction()
                    true
                })
            }
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = true,
                    color = EnlaceTheme.colors.neutralSix
                ),
                onLongClick = { longClickContent() },
                onClick = { if (!showLock) openContentAction() }
            )
    ) {
        // The image is given the card's exact size and stretched with FillBounds, so its aspect
        // ratio is not kept. A shimmer of the same size shows while it loads.
        LoadImageWithoutCache(
            url = content.imageUrl,
            modifier = Modifier
                .height(content.height.dp)
                .width(content.width.dp),
            contentScale = ContentScale.FillBounds,
            loaderIndicator = {
                ComponentShimmer(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .height(content.height.dp)
                        .width(content.width.dp)
                )
            }
        )

        // Children of the Box are stacked in the order written, so tags declared later draw over
        // earlier ones that share the same corner alignment.
        if (showTags) {
            //GRADIENT
            GradientCatalog()

            //TAGS
            TagPlus(
                modifier = Modifier.align(Alignment.TopStart),
                showTag = content.showTagPlus
            )

            // Hidden whenever the price tag shows, since both sit at TopEnd. This tag and the
            // narrated Bible tag both call openTranscriptions.
            TagTranscription(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable {
                        callbacks?.openTranscriptions?.invoke()
                    },
                showTag = content.showTagTranscription && !content.showTagPrice
            )
            TagNarratedBible(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable {
                        callbacks?.openTranscriptions?.invoke()
                    },
                showTag = content.showTagNarratedBible && !content.showTagPrice
            )

            TagTop(
                modifier = Modifier.align(Alignment.TopStart),
                showTag = content.showTagTop,
                number = "0"
            )

            // clearAndSetSemantics with an empty block removes the rent and price tags from the
            // accessibility tree, so the card's own description is what gets read.
            TagRent(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clearAndSetSemantics { },
                showTag = content.showTagRent,
                days = content.daysAcquired
            )

            TagPlanPlus(
                modifier = Modifier.align(Alignment.TopEnd),
                showTag = content.showTagPlanPlus
            )

            TagPrice(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clearAndSetSemantics { },
                showTag = content.showTagPrice,
                ppv = content.ppv
            )

            // Drawn centred in white at 70% alpha over the image and gradient.
            if (content.showPlayIcon) {
                IconEnlace(
                    itemIconApp = IconsApp.Play,
                    fontSize = 39.sp,
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = EnlaceTheme.colors.white.copy(alpha = 0.7f)
                )
            }

            // Anchored at the bottom centre; showProgressBar and progressPercentage come straight
            // from the content.
            ProgressBar(
                modifier = Modifier.align(Alignment.BottomCenter),
                showProgressBar = content.showProgressBar,
                progress = content.progressPercentage
            )

            TagAuthorAndCategory(
                modifier = Modifier.align(Alignment.BottomStart),
                showTagCategory = content.showTagCategory,
                category = content.category,
                showTagAuthor = content.showTagAuthor,
                author = content.authorName
            )

            // Receives the nullable fileManager together with the content id, for the download tag
            // at the bottom-right corner.
            TagDownload(
                modifier = Modifier.align(Alignment.BottomEnd),
                manager = fileManager,
                showTag = content.showTagDownload,
                contentId = content.id
            )

            TagDescription(
                modifier = Modifier.align(Alignment.BottomStart),
                description = content.description,
                showTag = content.showTagDescription
            )
        }

        // Composed after the overlay, so the dimmed layer covers the image and every tag.
        if (showLock) {
            // This local source shadows the parameter, so presses on the lock layer do not drive
            // the card's ripple. The empty clickable with no indication absorbs taps on the
            // covered area.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = EnlaceTheme.colors.neutralOne.copy(alpha = 0.8f))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        //no action
                    },
            ) {
                // A 40sp lock icon centred on a neutralOne background at 80% alpha.
                IconEnlace(
                    itemIconApp = IconsApp.LockIcon,
                    fontSize = 40.sp,
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }
        }
    }
}
