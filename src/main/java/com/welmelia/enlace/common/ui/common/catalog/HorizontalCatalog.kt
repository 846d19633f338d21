/*
 * Renders a catalog as a titled section above a horizontally scrolling row of content covers.
 * HorizontalCatalog draws the header and, when showSeeAllContentButton is true, makes it log an
 * analytics event and navigate to the catalog detail screen. CoversRow draws the covers and asks
 * catalog.getMoreContent for each composed index. When that returns true, it sets
 * catalog.isLoadingMore and calls onLoadMore. While that flag is true, the row appends shimmer
 * placeholders sized like the first cover.
 */
package com.welmelia.enlace.common.ui.common.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.catalog.CatalogDetailScreen
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.common.ui.common.catalog.content.CoverContent
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl

@Composable
fun HorizontalCatalog(
    catalog: CatalogBase,
    navController: NavController,
    service: FirebaseService?,
    manager: FileManager?,
    onLoadMore: () -> Unit,
    showSeeAllContentButton: Boolean,
    idContentToReload: String
) {
    // Resolved here so the header can use it as its only accessibility label.
    val nameCatalog = stringResource(id = R.string.HorizontalCatalog_label_name, catalog.name)

    // Logging and navigation both run inside ControlClickImpl.instance.clickOnce, and they receive
    // the same three values.
    val openCatalog: (String, Boolean, String) -> Unit = { titleCatalog, isHorizontal, catalogId ->
        ControlClickImpl.instance.clickOnce {
            // When service is null, no event is logged, but navigation still runs.
            service?.logEvent(Events.TitleCatalogEvent, listOf(
                LogData(key = "titleCatalog", value = titleCatalog),
                LogData(key = "catalogId", value = catalogId)
            ))

            // The header passes catalog.contentType as the title argument, so the route carries
            // the content type and not catalog.name.
            navController.navigate(
                CatalogDetailScreen.instance.getRuteWithParameters(
                    titleCatalog, isHorizontal, catalogId
                )
            )
        }
    }

    Column(
        modifier = Modifier
            .background(EnlaceTheme.colors.neutralOne)
            .padding(bottom = 24.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, bottom = 8.dp)
                .clearAndSetSemantics {
                    // clearAndSetSemantics discards the semantics of TextH4 and the arrow icon, so
                    // screen readers announce only nameCatalog for the whole header.
                    contentDescription = nameCatalog
                }
                .clickable {
                    // The header stays clickable even when the arrow is hidden, but in that case a
                    // click does nothing.
                    if (showSeeAllContentButton) {
                        openCatalog(catalog.contentType, catalog.isHorizontal, catalog.id)
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextH4(text = catalog.name)

            if (showSeeAllContentButton) {
                IconEnlace(
                    itemIconApp = IconsApp.ArrowBack,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .rotate(180f)
                        .padding(end = 9.dp)
                )
            }

        }

        CoversRow(catalog, navController, service, manager, onLoadMore, idContentToReload)
    }
}

@Composable
private fun CoversRow(
    catalog: CatalogBase,
    navController: NavController,
    service: FirebaseService?,
    manager: FileManager?,
    onLoadMore: () -> Unit,
    idContentToReload: String
) {
    // Reading this as State makes the row recompose when the loading flag flips, which adds or
    // removes the placeholders.
    val isLoadingMore = catalog.isLoadingMore.collectAsState()

    // Number of placeholder items shown while more content loads, at most 10
    val itemsToLoad = remember(catalog.contents.size, catalog.totalContents) {
        derivedStateOf {
            if (catalog.contents.size == catalog.totalContents) {
                0
            } else {
                if ((catalog.totalContents - catalog.contents.size) >= 10)
                    10
                else
                    catalog.totalContents - catalog.contents.size
            }
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        // This spacer insets the first cover by 16dp to line up with the header's padding, and
        // spacedBy adds another 7dp after it.
        item { Spacer(modifier = Modifier.padding(start = 16.dp)) }

        items(catalog.contents.size) { index ->
            val content = catalog.contents[index]
            // This check runs each time an index is composed, so it fires as covers scroll into
            // view and can fire again on recomposition.
            val getMoreContent = catalog.getMoreContent(index)

            if (getMoreContent) {
                // The flag is set before onLoadMore so that the placeholders show in the same pass
                // the request starts.
                catalog.isLoadingMore.value = true
                onLoadMore()
            }

            CoverContent(
                content = content,
                navController = navController,
                firebaseService = service,
                fileManager = manager,
                showLock = false,
                idContentToReload = idContentToReload,
            )
        }

        // Placeholders are added only while loading and always come after the real covers.
        if (isLoadingMore.value) {
            for (i in 0 until itemsToLoad.value) {
                item {
                    // Each placeholder copies the first cover's height and width so the row keeps
                    // one uniform item size.
                    val contentBase = catalog.contents.first()

                    Column(
                        modifier = Modifier
                            .background(EnlaceTheme.colors.neutralOne)
                            .fillMaxWidth()
                    ) {
                        ComponentShimmer(
                            Modifier
                                .height(height = contentBase.height.dp)
                                .width(width = contentBase.width.dp)
                                .clip(RoundedCornerShape(8.dp))
                        )
                    }
                }
            }
        }
    }
}
