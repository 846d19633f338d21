/*
 * Shows a list of content resources inside a modal, either as a plain list modal or as an overlay
 * on a player, and holds the helpers that open a chosen resource and pick its icon and
 * description. ResourcesContentView puts a LazyColumn inside ListModalBase and fills it through
 * ResourceListContent; ResourcesPlayerContentView fades BaseSelectOptions in and out and fills it
 * through ResourcesPlayerColumnContent. Opening a resource turns its type and content type into an
 * app route with an id query, or saves a web deeplink and resolves it on the main dispatcher, or
 * hands the URL to an external ACTION_VIEW intent. The icon and description lookups use the same
 * type matching and fall back to article.
 */
package com.welmelia.enlace.common.ui.common.listModal

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.navigation.DeeplinkApp
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.listen.ui.podcast.PodcastScreen
import com.welmelia.enlace.listen.ui.podcast.PodcastScreenTablet
import com.welmelia.enlace.read.ui.articleReader.ArticleReaderScreen
import com.welmelia.enlace.read.ui.ebook.EbookMiniDetailScreen
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailScreen
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailTabletScreen
import com.welmelia.enlace.watch.ui.video.VideoMiniDetailScreen
import com.welmelia.enlace.watch.ui.videoPlayer.controls.BaseSelectOptions
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.isTablet

@Composable
fun ResourcesContentView(
    showModal: Boolean,
    listResources: ArrayList<ContentResource>?,
    configHelper: ConfigHelper,
    navController: NavController,
    service: FirebaseService?,
    onClose: () -> Unit
) {
    // This scope is tied to the composition and is passed down, so navigation launched from a row
    // is cancelled if this view leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Limits the list to a 544 dp column with 32 dp side padding, so rows do not stretch across
    // wide screens.
    val modifierWidthList = Modifier
        .padding(horizontal = 32.dp)
        .widthIn(max = 544.dp)

    // A null list draws nothing, not even the modal shell. An empty list still opens the modal,
    // with no rows.
    if (listResources != null) {
        ListModalBase(
            showModal = showModal,
            onClose = onClose
        ) {
            // The 100 dp bottom padding leaves scroll room below the last row.
            LazyColumn(
                modifier = modifierWidthList,
                contentPadding = PaddingValues(bottom = 100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // ResourceListContent returns a function, which is called here with the
                // LazyListScope to emit the rows.
                ResourceListContent(
                    listResources,
                    service,
                    context,
                    configHelper,
                    coroutineScope,
                    navController,
                    onClose
                )(this)
            }

        }
    }
}


@Composable
fun ResourcesPlayerContentView(
    showModal: Boolean,
    listResources: ArrayList<ContentResource>?,
    configHelper: ConfigHelper,
    navController: NavController,
    service: FirebaseService?,
    closePlayer: () -> Unit,
    onClose: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // The overlay only appears when showModal is true and the list is non-null, and it fades on
    // both enter and exit.
    AnimatedVisibility(
        visible = showModal && listResources != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        BaseSelectOptions(
            title =  stringResource(id = R.string.resourcesTitle),
            actionClose = onClose,
            icon = IconsApp.ResourceIcon,
            idCloseDescription = R.string.Resources_Accessibility_Close,
            idTitleContent = R.string.resourcesTitle
        ){
            // closePlayer is passed on so a row can dismiss the player before it opens content.
            // `it` is the content parameter that BaseSelectOptions hands in.
            ResourcesPlayerColumnContent(
                listResources,
                service,
                context,
                configHelper,
                coroutineScope,
                navController,
                closePlayer,
                onClose
            )(it)
        }
    }

}

/**
 * Opens a resource picked from the player overlay. It works like openContent, but before
 * navigating to an app route or a URL deeplink it closes the player and waits 500 ms.
 */
internal fun openContentFromPlayer(
    context: Context,
    item: ContentResource,
    configHelper: ConfigHelper,
    coroutineScope: CoroutineScope,
    navController: NavController,
    closePlayer: () -> Unit
) {
    // Matching ignores case. A null resourceType falls into the else branch, which opens the URL
    // externally.
    when (item.resourceType?.uppercase()) {
        "CONTENT" -> {
            val route = when (item.resourceContentType?.uppercase()) {
                "ARTICLE" -> {
                    val route = ArticleReaderScreen.instance.route
                    route
                }
                "PODCAST" -> {
                    // On tablets, podcasts and programs use their tablet screens.
                    val route = if (isTablet()) PodcastScreenTablet.instance.route  else PodcastScreen.instance.route
                    route
                }
                "EBOOK" -> {
                    val route = EbookMiniDetailScreen.instance.route
                    route
                }
                "VIDEO" -> {
                    val route = VideoMiniDetailScreen.instance.route
                    route
                }
                "PROGRAM" -> {
                    val route = if (isTablet()) ProgramDetailTabletScreen.instance.route else ProgramDetailScreen.instance.route
                    route
                }
                else ->
                    null
            }

            if (route != null) {
                // The id is the last path segment. For example, "/podcast/abc123" splits into ["",
                // "podcast", "abc123"], which gives "abc123" and a route ending in "?id=abc123". A
                // trailing slash gives an empty id, and a null resourceUrl gives "".
                val id = item.resourceUrl?.split("/")?.last() ?: ""
                val routeId = "$route?id=$id"
                // Closing the player and then waiting 500 ms keeps navigation from starting while
                // the player is still on screen.
                coroutineScope.launch {
                    closePlayer()
                    delay(500)
                    navController.navigate(routeId)
                }
            } else {
                // Drops the first character of resourceUrl before appending it to webURl. For
                // example, webURl "base/" and resourceUrl "/x/y" give "base/x/y".
                val url = "${configHelper.webURl}${item.resourceUrl?.removeRange(0, 1)}"
                // The link is saved before checkDeeplink is launched. Unlike the mapped-route
                // path, this branch does not close the player or wait.
                DeeplinkApp.saveLink(Uri.parse(url))
                coroutineScope.launch(Dispatchers.Main) {
                    DeeplinkApp.checkDeeplink(
                        navController,
                        {},
                        isTablet()
                    )
                }

            }
        }
        "URL" -> {
            // URL resources go to DeeplinkApp as they are, without the webURl prefix.
            DeeplinkApp.saveLink(Uri.parse(item.resourceUrl))
            coroutineScope.launch(Dispatchers.Main) {
                closePlayer()
                delay(500)
                DeeplinkApp.checkDeeplink(navController, {}, isTablet())
            }

        }
        else -> {
            // Every other type, such as FILE, goes to whatever external app handles ACTION_VIEW
            // for the URI.
            val uri = Uri.parse(item.resourceUrl ?: "")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        }
    }
}


/**
 * Opens a resource from the plain list modal. Known content types navigate at once to their route
 * with an id, other content becomes a web deeplink, and every other type opens externally.
 */
internal fun openContent(
    context: Context,
    item: ContentResource,
    configHelper: ConfigHelper,
    coroutineScope: CoroutineScope,
    navController: NavController
) {
    // This function has no "URL" branch, so URL resources reach the else branch and open
    // externally instead of going through DeeplinkApp.
    when (item.resourceType?.uppercase()) {
        "CONTENT" -> {
            val route = when (item.resourceContentType?.uppercase()) {
                "ARTICLE" -> {
                    val route = ArticleReaderScreen.instance.route
                    route
                }
                "PODCAST" -> {
                    val route = if (isTablet()) PodcastScreenTablet.instance.route else PodcastScreen.instance.route
                    route
                }
                "EBOOK" -> {
                    val route = EbookMiniDetailScreen.instance.route
                    route
                }
                "VIDEO" -> {
                    val route = VideoMiniDetailScreen.instance.route
                    route
                }
                "PROGRAM" -> {
                    val route = if (isTablet()) ProgramDetailTabletScreen.instance.route else ProgramDetailScreen.instance.route
                    route
                }
                else ->
                    null
            }

            if (route != null) {
                // Same id rule as in openContentFromPlayer: the last "/" segment of resourceUrl,
                // or "" when it is null.
                val id = item.resourceUrl?.split("/")?.last() ?: ""
                val routeId = "$route?id=$id"
                navController.navigate(routeId)
            } else {
                // Unknown content types are opened as a web page under webURl, with the leading
                // character of resourceUrl removed.
                val url = "${configHelper.webURl}${item.resourceUrl?.removeRange(0, 1)}"
                DeeplinkApp.saveLink(Uri.parse(url))
                coroutineScope.launch(Dispatchers.Main) {
                    DeeplinkApp.checkDeeplink(
                        navController,
                        {},
                        isTablet()
                    )
                }

            }
        }
        else -> {
            // URL, FILE and unknown or null types all end up here as an ACTION_VIEW intent.
            val uri = Uri.parse(item.resourceUrl ?: "")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        }
    }
}


/**
 * Picks the list icon from the resource's type, content type and file MIME type. Every input is
 * uppercased with Locale.ROOT, so the result does not depend on the device locale. Any unmatched
 * value gives the Article icon.
 */
internal fun getIconResources(
    type: String,
    contentType: String,
    contentFileType: String
): IconsApp {
    return when (type.uppercase(Locale.ROOT)) {
        "URL" -> IconsApp.ResourceIcon
        "CONTENT" -> {
            when (contentType.uppercase(Locale.ROOT)) {
                "VIDEO" -> IconsApp.Video
                "ARTICLE" -> IconsApp.Article
                "PODCAST" -> IconsApp.Podcast
                "EBOOK" -> IconsApp.Ebook
                "PROGRAM" -> IconsApp.Program
                else -> IconsApp.Article
            }
        }
        "FILE" -> {

            // Matches file MIME types. For example, "image/png" becomes "IMAGE/PNG" and gets the
            // Image icon, while "image/gif" matches no case and gets Article.
            when (contentFileType.uppercase(Locale.ROOT)) {

                "APPLICATION/PDF" -> IconsApp.FilePdf
                "IMAGE/JPG" -> IconsApp.Image
                "IMAGE/PNG" -> IconsApp.Image
                "IMAGE/JPEG" -> IconsApp.Image
                else -> IconsApp.Article
            }
        }
        else -> {
            IconsApp.Article
        }
    }
}


/**
 * Returns the localized description for a resource row, using the same branches and Article
 * fallbacks as getIconResources. A change to one mapping has to be made in the other as well, or a
 * row's icon and text will disagree.
 */
internal fun getStringFormatContent(
    context: Context,
    type: String,
    contentType: String,
    contentFileType: String
): String {
    return when (type.uppercase(Locale.ROOT)) {
        "URL" -> context.getString(R.string.ResourcesContent_Des_URL)
        "CONTENT" -> {
            when (contentType.uppercase(Locale.ROOT)) {
                "VIDEO" -> context.getString(R.string.ResourcesContent_Des_Video)
                "ARTICLE" -> context.getString(R.string.ResourcesContent_Des_Article)
                "PODCAST" -> context.getString(R.string.ResourcesContent_Des_Podcast)
                "EBOOK" -> context.getString(R.string.ResourcesContent_Des_Ebook)
                "PROGRAM" -> context.getString(R.string.ResourcesContent_Des_Program)
                else -> context.getString(R.string.ResourcesContent_Des_Article)
            }
        }
        "FILE" -> {
            // Only PDF and the three JPG/PNG/JPEG image types have their own text; every other
            // file type is described as an article.
            when (contentFileType.uppercase(Locale.ROOT)) {

                "APPLICATION/PDF" -> context.getString(R.string.ResourcesContent_Des_PDF)
                "IMAGE/JPG" -> context.getString(R.string.ResourcesContent_Des_Image)
                "IMAGE/PNG" -> context.getString(R.string.ResourcesContent_Des_Image)
                "IMAGE/JPEG" -> context.getString(R.string.ResourcesContent_Des_Image)
                else -> context.getString(R.string.ResourcesContent_Des_Article)
            }
        }
        else -> context.getString(R.string.ResourcesContent_Des_Article)
    }
}
