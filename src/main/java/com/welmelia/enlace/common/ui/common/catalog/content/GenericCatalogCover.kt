/*
 * Draws one catalog cover tile: a box sized from the content type, clipped to rounded corners,
 * with the cover image, overlay tags, an optional play icon and a progress bar. Fields of
 * InfoContentCatalog feed each step: the image URL choice, the rent, price, author and download
 * tags, and the progress value. Touch clicks and accessibility clicks both call onClickContent
 * with the same item and showPlayer flag. getSizeCover turns the content type, orientation and
 * window width class into a height and width, and the loading shimmer uses it as well, so the
 * placeholder takes the same space as the loaded image. Four previews render each orientation with
 * the player on and off.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ripple
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientation

/**
 * GENERIC CATALOG COVER
 *
 * This view will be deprecated, do not change nothing on this view,
 * only the ones that use this view
 */
@Deprecated("This view will be removed")
@Composable
fun GenericCatalogCover(
    repository: SessionManagerRepository?,
    coverOrientation: TypeOrientation,
    infoCover: InfoContentCatalog,
    showPlayer: Boolean,
    showThumbnail: Boolean,
    descriptionProgress: String? = null,
    descriptionAccessibility: String? = null,
    onClickContent: (InfoContentCatalog, Boolean) -> Unit,
    onLongClickContent: ((InfoContentCatalog, Boolean) -> Unit)? = null,
    paddingStart: Dp = 7.dp,
    sizeDependsOnDevice: Boolean = false
) {
    /** Some of the covers do not show the player. **/
    Box(
        modifier = Modifier
            .getSizeCover(infoCover, coverOrientation, sizeDependsOnDevice)
            .padding(start = paddingStart)
            .clip(RoundedCornerShape(8.dp))
            .semantics(mergeDescendants = false) {
                // The description is set only when one is passed; with null, this node gets no
                // content description of its own.
                descriptionAccessibility?.let { contentDescription = it }
                // This accessibility click action does the same as the touch onClick below, and
                // returning true reports that the action was handled.
                onClick {
                    onClickContent(infoCover, showPlayer)
                    true
                }
            }
            .combinedClickable(
                interactionSource = remember {
                    // remember keeps one interaction source across recompositions, so the press
                    // and ripple state is not reset on each redraw.
                    MutableInteractionSource()
                },
                indication = ripple(
                    bounded = true,
                    color = EnlaceTheme.colors.neutralSix
                ),
                onLongClick = { onLongClickContent?.invoke(infoCover, showPlayer) },
                onClick = {
                    onClickContent(infoCover, showPlayer)
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Imagen de la portada.
        LoadImageWithoutCache(
            url =
                if (showThumbnail) {
                    // With showThumbnail set, the thumbnail is taken, or an empty string when it
                    // is null. If that is empty, the ifEmpty fallback reads the thumbnail again,
                    // so the URL stays empty.
                    infoCover.thumbnailUrl ?: ""
                } else {
                    // Here urlImage is preferred. For example, urlImage = null gives "", and
                    // ifEmpty then swaps in thumbnailUrl, or "" when that is null too.
                    infoCover.urlImage ?: ""
                }.ifEmpty { infoCover.thumbnailUrl ?: "" },
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            loaderIndicator = {
                ComponentShimmer(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .getSizeCover(infoCover, coverOrientation, sizeDependsOnDevice)
                )
            }
        )

        // Box draws its children in declaration order, so later overlays sit on top of earlier
        // ones that share the same corner alignment.
        TagPlus(
            Modifier.align(Alignment.TopStart),
            false
        )
        TagTop(
            Modifier.align(Alignment.TopStart),
            false,
            "10"
        )
        // The rent tag gets the acquired flag, expire date and valid days. clearAndSetSemantics
        // removes it from the accessibility tree, so screen readers rely on the box description
        // instead.
        TagRentInfo(
            Modifier
                .align(Alignment.TopEnd)
                .clearAndSetSemantics { },
            showTag = infoCover.acquired,
            date = infoCover.expireDate,
            days = infoCover.validDays
        )
        TagPlanPlus(
            Modifier.align(Alignment.TopEnd),
            false
        )

        // The price tag gets the nullable session repository and the acquired flag, and its
        // semantics are also cleared. The previews pass a null repository here.
        TagPrice(
            Modifier
                .align(Alignment.TopEnd)
                .clearAndSetSemantics { },
            ppv = infoCover.ppv,
            sessionManager = repository,
            acquired = infoCover.acquired
        )

        /*
         * PLAYER
         */
        if (showPlayer) {
            // The same showPlayer flag that decides whether this icon is drawn is also passed to
            // both click callbacks.
            IconEnlace(
                itemIconApp = IconsApp.Play,
                fontSize = 39.sp,
                color = EnlaceTheme.colors.white.copy(alpha = 0.7f),
                modifier = Modifier.align(Alignment.Center)
            )
        }

        /*
         * PROGRESSBAR
         */
        ProgressBarApp(
            modifier = Modifier.align(Alignment.BottomCenter),
            progress = infoCover.userPercentageEndContent,
            description = descriptionProgress
        )

        // The author tag is pinned bottom-start and gets the hosts list together with the content
        // type.
        TagAuthor(modifier = Modifier.align(Alignment.BottomStart), infoCover.hostsList, infoCover.type)

        // The download tag is pinned bottom-end, opposite the author tag, and gets the type and
        // the showTagDownload flag.
        TagDownloadContent(Modifier.align(Alignment.BottomEnd), infoCover.type, infoCover.showTagDownload)
    }
}

/**
 * Get Size Cover
 *
 * This function gets the size of the cover in dp
 * based on the type and considering the orientation of the cover and the device
 * @return [Modifier] Modifier with the height and width
 */
@Deprecated("This view will be removed")
fun Modifier.getSizeCover(
    infoCover: InfoContentCatalog,
    coverOrientation: TypeOrientation,
    sizeDependsOnDevice: Boolean
): Modifier = composed {
    // composed is needed because rememberWindowInfo is a composable call, and a plain Modifier
    // factory has no composition to run it in.
    val window = rememberWindowInfo()
    // The growth factor is 0 on Compact windows, 0.13 on Medium and 0.26 on Expanded. It is always
    // 0 when sizeDependsOnDevice is false.
    val scaleBySize = if (sizeDependsOnDevice) {
        when (window.screenWidthInfo) {
            is WindowInfo.WindowType.Compact -> 0.0
            is WindowInfo.WindowType.Medium -> 0.13
            is WindowInfo.WindowType.Expanded -> 0.26
        }
    } else 0.0

    // Only Horizontal picks the horizontal dimensions, and every other orientation value uses the
    // vertical ones.
    val heightCover = (
        if (coverOrientation == TypeOrientation.Horizontal)
            infoCover.type.heightHorizontal
        else infoCover.type.heightVertical
        ).toDouble()
    val widthCover = (
        if (coverOrientation == TypeOrientation.Horizontal)
            infoCover.type.widthHorizontal
        else infoCover.type.widthVertical
        ).toDouble()
    // Height and width grow by the same factor, which keeps the aspect ratio. For example, a
    // height of 150 and a width of 100 on a Medium window give 169.5 by 113 dp.
    height((heightCover + (heightCover * scaleBySize)).dp)
        .width((widthCover + (widthCover * scaleBySize)).dp)
}

/*
* PREVIEWS
*/

/**
 *
 * PREVIEW: Cover horizontal, to show the player
 */
@Preview(showBackground = true, widthDp = 256)
@Composable
private fun videoHorizontalCoverShowPlayerPreview() {
    // This minimal item is unpublished-number, not acquired, with no image URLs, so the cover
    // shows only the shimmer or an empty image under its overlays.
    val infoCoverBasic = InfoContentCatalog(title = "Test Video", type = TypeContent.Video, contentId = "12345678", published = true, number = null, acquired = false)
    // The theme wrapper is needed because the cover reads EnlaceTheme.colors for the ripple and
    // the play icon.
    EnlaceTheme {
        GenericCatalogCover(
            repository = null,
            coverOrientation = TypeOrientation.Horizontal,
            infoCover = infoCoverBasic,
            showPlayer = true,
            showThumbnail = true,
            onClickContent = { _, _ -> }
        )
    }
}

/**
 *
 * PREVIEW: Cover horizontal, to not show the player
 */
@Preview(showBackground = true, widthDp = 256)
@Composable
private fun videoHorizontalCoverNotShowPlayerPreview() {
    val infoCoverBasic = InfoContentCatalog(title = "Test Video", type = TypeContent.Video, contentId = "12345678", published = true, number = null, acquired = false)
    EnlaceTheme {
        // Same horizontal item, but with no play icon, and urlImage is preferred over the
        // thumbnail.
        GenericCatalogCover(
            repository = null,
            coverOrientation = TypeOrientation.Horizontal,
            infoCover = infoCoverBasic,
            showPlayer = false,
            showThumbnail = false,
            onClickContent = { _, _ -> }
        )
    }
}

/**
 *
 * PREVIEW: Cover vertical, to show the player
 */
@Preview(showBackground = true, widthDp = 256)
@Composable
private fun videoVerticalCoverShowPlayerPreview() {
    val infoCoverBasic = InfoContentCatalog(title = "Test Video", type = TypeContent.Video, contentId = "12345678", published = true, number = null, acquired = false)
    EnlaceTheme {
        // Vertical orientation switches getSizeCover to the type's vertical height and width.
        GenericCatalogCover(
            repository = null,
            coverOrientation = TypeOrientation.Vertical,
            infoCover = infoCoverBasic,
            showPlayer = true,
            showThumbnail = true,
            onClickContent = { _, _ -> }
        )
    }
}

/**
 *
 * PREVIEW: Cover vertical, to not show the player
 */
@Preview(showBackground = true, widthDp = 256)
@Composable
private fun videoVerticalCoverNotShowPlayerPreview() {
    val infoCoverBasic = InfoContentCatalog(title = "Test Video", type = TypeContent.Video, contentId = "12345678", published = true, number = null, acquired = false)
    EnlaceTheme {
        // Vertical size with no play icon and urlImage preferred, which completes the four
        // orientation and player combinations.
        GenericCatalogCover(
            repository = null,
            coverOrientation = TypeOrientation.Vertical,
            infoCover = infoCoverBasic,
            showPlayer = false,
            showThumbnail = false,
            onClickContent = { _, _ -> }
        )
    }
}
