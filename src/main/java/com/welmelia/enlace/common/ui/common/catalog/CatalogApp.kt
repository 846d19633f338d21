/*
 * Renders a catalog as a header row followed by a horizontally scrolling row of covers that pages
 * itself in as the user scrolls. HorizontalCatalog draws the title and the optional see-all arrow,
 * then hands the catalog and its click callbacks to coversRow. coversRow draws one cover per
 * loaded item. When the last loaded item is composed and more exist, it sets the shared isLoading
 * flag on the CatalogInfo and calls onLoadMore. While that flag is true, it appends shimmer
 * placeholders sized like the first item.
 */
package com.welmelia.enlace.common.ui.common.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH4
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.catalog.content.GenericCatalogCover
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.model.CatalogInfo
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientation

import java.util.Locale

/**
 * Header clicks and long or short cover clicks only reach the caller through the passed callbacks,
 * and onLoadMore receives the whole catalog being extended.
 */
@Composable
@Deprecated("This view will be removed")
fun HorizontalCatalog(
    catalog: CatalogInfo,
    description: String,
    showSeeAll: Boolean,
    sessionManager: SessionManagerRepository?,
    onClickContent: (content: InfoContentCatalog, isCourse: Boolean) -> Unit,
    onLongClickContent: (content: InfoContentCatalog, isCourse: Boolean) -> Unit,
    openCatalogDetail:(typeCatalog:String, typeOrientation:String, idCatalog:String)->Unit,
    onLoadMore: (CatalogInfo) -> Unit
) {
    Column(
        modifier =
            Modifier
                .background(EnlaceTheme.colors.neutralOne)
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
    ) {
        // The header row always receives clicks, but openCatalogDetail fires only when showSeeAll
        // is true. It passes defaultContentType (an empty string when null), the orientation type
        // as text, and the catalog id.
        Row(
            modifier =
                Modifier.padding(start = 16.dp, bottom = 8.dp)
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the semantics of the title and arrow, so
                        // accessibility services announce only description for the whole header.
                        contentDescription = description
                    }.clickable { if (showSeeAll) openCatalogDetail(catalog.defaultContentType ?: "", catalog.type.toString(), catalog.id) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
           // The title is uppercased with the device's default locale, so casing rules follow the
           // user's language.
           LoadTextH4(
                text = catalog.name.uppercase(Locale.getDefault()),
                modifier = Modifier
            )
            // The arrow is rotated 180 degrees to point forward and appears under the same
            // condition that enables the header click.
            if (showSeeAll) {
                IconEnlace(
                    itemIconApp = IconsApp.ArrowBack,
                    fontSize = 12.sp,
                    modifier = Modifier.rotate(degrees = 180f).padding(end = 9.dp)
                )
            }
        }
        coversRow(
            info = catalog,
            sessionManager = sessionManager,
            onClickContent =  onClickContent,
            onLongClickContent = onLongClickContent
        ) {
            onLoadMore(catalog)
        }
    }
}

@Composable
@Deprecated("This view will be removed")
private fun coversRow(
    info: CatalogInfo,
    sessionManager: SessionManagerRepository?,
    onClickContent: (content: InfoContentCatalog, isCourse: Boolean) -> Unit,
    onLongClickContent: (content: InfoContentCatalog, isCourse: Boolean) -> Unit,
    onLoadMore: () -> Unit
) {
    val context = LocalContext.current
    // Resolved once per composition of this row from the first item's type; an empty list gives
    // 0, and getIdentifier returns 0 when no string of that name exists.
    val stringResource = remember {
        info.contentCatalogViewModels.firstOrNull()?.let { first ->
            context.resources.getIdentifier(
                first.type.stringResource,
                "string",
                context.packageName
            )
        } ?: 0
    }
    // Recomputed when the loaded count or totalItems changes, this gives the number of
    // placeholders: zero when all are loaded, else the remaining count capped at 10. For example,
    // 25 total and 20 loaded gives 5, while 25 total and 10 loaded gives 10.
    val itemsToLoad by remember(info.contentCatalogViewModels.size, info.totalItems) {
        derivedStateOf {
            if (info.contentCatalogViewModels.size == info.totalItems) {
                0 // everything is loaded, no placeholders needed
            } else {
                val itemsLeft = info.totalItems - info.contentCatalogViewModels.size
                // If more loaded items exist than totalItems, itemsLeft is negative, and repeat
                // below runs zero times.
                if (itemsLeft >= 10) {
                    10
                } else {
                    itemsLeft
                }
            }
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // empty leading item
        item {
        }
        // The load-more check runs while the last loaded item is composed. It fires only if fewer
        // than totalItems are loaded and no load is already in progress.
        items(info.contentCatalogViewModels.size) { index ->
            val asset = info.contentCatalogViewModels[index]
            if (
                info.contentCatalogViewModels.size < info.totalItems
                &&
                index == info.contentCatalogViewModels.size-1
                && info.isLoading.not()
            ) {
                // The flag is set before onLoadMore so that recompositions of the same last item
                // do not request another page. This composable only sets it and never clears it.
                info.isLoading = true
                onLoadMore()
            }

            // Covers show a player when the catalog is isMySee or isMyList, but a thumbnail only
            // for isMySee. The accessibility text is built from each item's title.
            GenericCatalogCover(
                repository = sessionManager,
                coverOrientation = info.type,
                infoCover = asset,
                showPlayer = info.isMySee || info.isMyList,
                showThumbnail = info.isMySee,
                descriptionAccessibility = "Haz clic aquí para abrir ${asset.title}",
                paddingStart = 7.dp,
                onClickContent = onClickContent,
                onLongClickContent = onLongClickContent
            )
        }
        // Placeholders are appended after the real covers only while isLoading is true, one item
        // per unit of itemsToLoad.
        if (info.isLoading) {
            repeat(itemsToLoad){
                item {
                    // Every placeholder takes its dimensions from the first loaded item's type, so
                    // all shimmers match that item's cover size.
                    val asset = info.contentCatalogViewModels.first()
                    Column(
                        modifier =
                            Modifier
                                .background(EnlaceTheme.colors.neutralOne)
                                .fillMaxWidth(),
                    ) {
                        // Horizontal catalogs use the type's horizontal height and width; any
                        // other orientation uses the vertical pair.
                        ComponentShimmer(
                            modifier =
                                Modifier
                                    .padding(horizontal = 3.5.dp)
                                    .height(if (info.type == TypeOrientation.Horizontal) asset.type.heightHorizontal.dp else asset.type.heightVertical.dp)
                                    .width(
                                        if (info.type == TypeOrientation.Horizontal) {asset.type.widthHorizontal.dp}
                                        else{
                                            asset.type.widthVertical.dp
                                        })
                                    .clip(RoundedCornerShape(8.dp)),
                        )
                    }
                }
            }

        }
    }
}
