/*
 * Design-time previews that render CoverContent once for each content type inside EnlaceTheme,
 * each with a hand-built ContentBase. Every preview passes the same other arguments: a null
 * FirebaseService, a directly constructed FileManager, a NavController from rememberNavController,
 * an empty idContentToReload and showLock false. As a result, only the ContentBase fields differ
 * between them. The video preview is the only one that switches tags on and sets ppv and rentDays.
 * The others keep every tag flag false and leave those two fields to ContentBase's defaults.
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

@Preview
@Composable
private fun CoverVideoContentPreview() {
    // Each preview in this file draws its cover inside EnlaceTheme with the theme's default
    // arguments, so the rendering uses that theme's values.
    EnlaceTheme {
        // The null firebaseService means the preview supplies no analytics service.
        // rememberNavController keeps one controller across recompositions of the preview, and no
        // NavHost here gives it a graph.
        CoverContent(
            content = ContentBase(
                type = "video",
                title = "Title Video",
                description = "description description description description",
                authorName = "Author Name",
                category = "category",
                id = "id",
                ppv = "$ 45",
                authorId = "1",
                views = "34k",
                showPlayIcon = false,
                showProgressBar = false,
                progress = 10,
                showTagPlus = true,
                showTagTop = true,
                topTagNumber = "2",
                showTagTranscription = false,
                showTagNarratedBible = false,
                showTagPlanPlus = false,
                showTagPrice = false,
                showTagAuthor = true,
                showTagCategory = true,
                showTagRent = false,
                showTagDescription = false,
                rentDays = 5
            ),
            firebaseService = null,
            fileManager = FileManager(),
            navController = rememberNavController(),
            idContentToReload = "",
            showLock = false
        )
    }
}

/**
 * Podcast variant: every tag flag is false, so topTagNumber "9" is present while showTagTop is
 * off, and ppv and rentDays are left out.
 */
@Preview
@Composable
private fun CoverPodcastContentPreview() {
    EnlaceTheme {
        // Apart from type and title, this ContentBase matches the article, audiobook, ebook and
        // program previews field for field, so their renderings differ only in those two values.
        CoverContent(
            content = ContentBase(
                type = "podcast",
                title = "Title Podcast",
                description = "description description description description",
                authorName = "Author Name",
                category = "category",
                id = "id",
                authorId = "1",
                views = "34k",
                showPlayIcon = false,
                showProgressBar = false,
                progress = 10,
                showTagPlus = false,
                showTagTop = false,
                topTagNumber = "9",
                showTagTranscription = false,
                showTagNarratedBible = false,
                showTagPlanPlus = false,
                showTagPrice = false,
                showTagAuthor = false,
                showTagCategory = false,
                showTagRent = false,
                showTagDescription = false
            ),
            firebaseService = null,
            fileManager = FileManager(),
            navController = rememberNavController(),
            idContentToReload = "",
            showLock = false
        )
    }
}

/**
 * Article variant with the shared plain settings: no tags, no play icon, no progress bar.
 */
@Preview
@Composable
private fun CoverArticleContentPreview() {
    EnlaceTheme {
        CoverContent(
            content = ContentBase(
                type = "article",
                title = "Title Article",
                description = "description description description description",
                authorName = "Author Name",
                category = "category",
                id = "id",
                authorId = "1",
                views = "34k",
                showPlayIcon = false,
                showProgressBar = false,
                progress = 10,
                showTagPlus = false,
                showTagTop = false,
                topTagNumber = "9",
                showTagTranscription = false,
                showTagNarratedBible = false,
                showTagPlanPlus = false,
                showTagPrice = false,
                showTagAuthor = false,
                showTagCategory = false,
                showTagRent = false,
                showTagDescription = false
            ),
            firebaseService = null,
            fileManager = FileManager(),
            navController = rememberNavController(),
            idContentToReload = "",
            showLock = false
        )
    }
}

/**
 * Audiobook variant; type is the single lowercase word "audiobook".
 */
@Preview
@Composable
private fun CoverAudioBookContentPreview() {
    EnlaceTheme {
        CoverContent(
            content = ContentBase(
                type = "audiobook",
                title = "Title AudioBook",
                description = "description description description description",
                authorName = "Author Name",
                category = "category",
                id = "id",
                authorId = "1",
                views = "34k",
                showPlayIcon = false,
                showProgressBar = false,
                progress = 10,
                showTagPlus = false,
                showTagTop = false,
                topTagNumber = "9",
                showTagTranscription = false,
                showTagNarratedBible = false,
                showTagPlanPlus = false,
                showTagPrice = false,
                showTagAuthor = false,
                showTagCategory = false,
                showTagRent = false,
                showTagDescription = false
            ),
            firebaseService = null,
            fileManager = FileManager(),
            navController = rememberNavController(),
            idContentToReload = "",
            showLock = false
        )
    }
}

/**
 * Ebook variant; type is the lowercase "ebook".
 */
@Preview
@Composable
private fun CoverEbookContentPreview() {
    EnlaceTheme {
        CoverContent(
            content = ContentBase(
                type = "ebook",
                title = "Title EBook",
                description = "description description description description",
                authorName = "Author Name",
                category = "category",
                id = "id",
                authorId = "1",
                views = "34k",
                showPlayIcon = false,
                showProgressBar = false,
                progress = 10,
                showTagPlus = false,
                showTagTop = false,
                topTagNumber = "9",
                showTagTranscription = false,
                showTagNarratedBible = false,
                showTagPlanPlus = false,
                showTagPrice = false,
                showTagAuthor = false,
                showTagCategory = false,
                showTagRent = false,
                showTagDescription = false
            ),
            firebaseService = null,
            fileManager = FileManager(),
            navController = rememberNavController(),
            idContentToReload = "",
            showLock = false
        )
    }
}

/**
 * Program variant; type is "program", with the same plain tag settings as the podcast preview.
 */
@Preview
@Composable
private fun CoverProgramContentPreview() {
    EnlaceTheme {
        CoverContent(
            content = ContentBase(
                type = "program",
                title = "Title Program",
                description = "description description description description",
                authorName = "Author Name",
                category = "category",
                id = "id",
                authorId = "1",
                views = "34k",
                showPlayIcon = false,
                showProgressBar = false,
                progress = 10,
                showTagPlus = false,
                showTagTop = false,
                topTagNumber = "9",
                showTagTranscription = false,
                showTagNarratedBible = false,
                showTagPlanPlus = false,
                showTagPrice = false,
                showTagAuthor = false,
                showTagCategory = false,
                showTagRent = false,
                showTagDescription = false
            ),
            firebaseService = null,
            fileManager = FileManager(),
            navController = rememberNavController(),
            idContentToReload = "",
            showLock = false
        )
    }
}

/**
 * Uses the same type, title and ContentBase fields as CoverArticleContentPreview; only the
 * function name differs.
 */
@Preview
@Composable
private fun CoverArticleContentSearchPreview() {
    EnlaceTheme {
        CoverContent(
            content = ContentBase(
                type = "article",
                title = "Title Article",
                description = "description description description description",
                authorName = "Author Name",
                category = "category",
                id = "id",
                authorId = "1",
                views = "34k",
                showPlayIcon = false,
                showProgressBar = false,
                progress = 10,
                showTagPlus = false,
                showTagTop = false,
                topTagNumber = "9",
                showTagTranscription = false,
                showTagNarratedBible = false,
                showTagPlanPlus = false,
                showTagPrice = false,
                showTagAuthor = false,
                showTagCategory = false,
                showTagRent = false,
                showTagDescription = false
            ),
            firebaseService = null,
            fileManager = FileManager(),
            navController = rememberNavController(),
            idContentToReload = "",
            showLock = false
        )
    }
}
