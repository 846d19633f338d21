/*
 * Eight Compose previews of ContentView, each feeding it a hand-built ResultSearchItem with a
 * different contentType: video, program, podcast, ebook, audiobook, person, organization and
 * article. Every preview wraps the call in EnlaceTheme and passes the same companions: a
 * NavController from rememberNavController(), null as the third argument, a FileManager on the
 * preview Context, an empty idContentToReload, and empty lambdas for openContent and
 * openTranscriptions. The functions are private and take no parameters, so nothing outside this
 * file calls them and they are reached through their @Preview annotation.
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
 * Video sample. It is the only preview with images set to null rather than a one-entry list, and
 * the only one that passes showIconContent = true, so the other seven leave that parameter at
 * ContentView's default. Its duration is written "01:31h" where most samples use "1h 31m",
 * category is "PLACEHOLDER", and both season and totalSeasons are "1".
 */
@Preview(showBackground = true)
@Composable
private fun VideoContentViewPreview() {
    // EnlaceTheme wraps each preview so ContentView draws inside the app theme, whose values other
    // screens read through EnlaceTheme.colors.
    EnlaceTheme {
        // Arguments after the item go by position. rememberNavController() builds a controller
        // that is kept across recompositions but has no graph attached, and the third parameter is
        // given null. FileManager is built on LocalContext.current, the Context the preview
        // supplies. The empty openContent and openTranscriptions lambdas make those callbacks do
        // nothing, and showTranscription is false, as hasTranscription is.
        ContentView(
            ResultSearchItem(
                id = "",
                name = "",
                contentType = "video",
                organization = "Organization",
                title = "Ejemplo de titulo para el evento realizado en el dia de hoy, en san jose",
                images = null,
                description = null,
                duration = "01:31h",
                songs = "0",
                author = null,
                articleType = "Placeholder",
                host = null,
                total = "0",
                programName = null,
                season = "1",
                seasonAndEpisode = "s1c1",
                totalEpisodes = "30",
                totalSeasons = "1",
                category = "PLACEHOLDER",
                publishYear = "2021",
                urlSpread = null,
                isRadio = null,
                hasTranscription = false,
            ),
            rememberNavController(),
            null,
            FileManager(LocalContext.current),
            idContentToReload = "",
            showIconContent = true,
            openContent = {},
            openTranscriptions = {},
            showTranscription = false
        )
    }
}

/**
 * Program sample with one image entry, host and programName filled in, season and totalSeasons
 * both "0", and totalEpisodes "434"; category is null here, unlike the video sample. Counts such
 * as songs, total and totalEpisodes are strings in ResultSearchItem, so they are written as text,
 * not numbers.
 */
@Preview(showBackground = true)
@Composable
private fun ProgramContentViewPreview() {
    EnlaceTheme {
        // Unlike the video preview, this call leaves out showIconContent, so ContentView falls
        // back to its default for it. Every other argument matches the video call, so the two
        // renderings differ only through the item and that one flag.
        ContentView(
            ResultSearchItem(
                id = "",
                name = "",
                contentType = "program",
                organization = "Placeholder",
                title = "Ejemplo de titulo para el evento realizado en el dia de hoy, en san jose",
                images = listOf(
                    ResultSearchImages(
                        name = "heartbeat hearing invitation",
                        url = "https://media.example/images/biography.png"
                    )
                ),
                description = null,
                duration = "1h 31m",
                songs = "2",
                author = null,
                articleType = "Placeholder",
                host = "Nombre Demo",
                total = "0",
                programName = "NombrePrograma",
                season = "0",
                seasonAndEpisode = "s1c1",
                totalEpisodes = "434",
                totalSeasons = "0",
                category = null,
                publishYear = "2021",
                urlSpread = null,
                isRadio = null,
                hasTranscription = false,

                ),
            rememberNavController(),
            null,
            FileManager(LocalContext.current),
            idContentToReload = "",
            openContent = {},
            openTranscriptions = {},
            showTranscription = false
        )
    }
}

/**
 * Podcast sample with blank text: title and publishYear are empty strings, while host, programName
 * and one image are present. The preview therefore shows how ContentView lays out a result with
 * nothing in those two fields.
 */
@Preview(showBackground = true)
@Composable
private fun PodcastContentViewPreview() {
    EnlaceTheme {
        // The argument list repeats the program preview exactly, and the two items differ only in
        // contentType, title and publishYear, so comparing the program and podcast previews
        // isolates those three fields.
        ContentView(
            ResultSearchItem(
                id = "",
                name = "",
                contentType = "podcast",
                organization = "Placeholder",
                title = "",
                images = listOf(
                    ResultSearchImages(
                        name = "heartbeat hearing invitation",
                        url = "https://media.example/images/biography.png"
                    )
                ),
                description = null,
                duration = "1h 31m",
                songs = "2",
                author = null,
                articleType = "Placeholder",
                host = "Nombre Demo",
                total = "0",
                programName = "NombrePrograma",
                season = "0",
                seasonAndEpisode = "s1c1",
                totalEpisodes = "434",
                totalSeasons = "0",
                category = null,
                publishYear = "",
                urlSpread = null,
                isRadio = null,
                hasTranscription = false,

                ),
            rememberNavController(),
            null,
            FileManager(LocalContext.current),
            idContentToReload = "",
            openContent = {},
            openTranscriptions = {},
            showTranscription = false
        )
    }
}

/**
 * Ebook sample. It differs from the program sample in contentType, in programName "Nombre", and in
 * totalSeasons, which is an empty string rather than "0". The audiobook, person, organization and
 * article samples keep that empty totalSeasons too.
 */
@Preview(showBackground = true)
@Composable
private fun EbookContentViewPreview() {
    EnlaceTheme {
        // FileManager(LocalContext.current) is not wrapped in remember, so each recomposition of
        // this preview builds a new FileManager on the same preview Context.
        ContentView(
            ResultSearchItem(
                id = "",
                name = "",
                contentType = "ebook",
                organization = "Placeholder",
                title = "Ejemplo de titulo para el evento realizado en el dia de hoy, en san jose",
                images = listOf(
                    ResultSearchImages(
                        name = "heartbeat hearing invitation",
                        url = "https://media.example/images/biography.png"
                    )
                ),
                description = null,
                duration = "1h 31m",
                songs = "2",
                author = null,
                articleType = "Placeholder",
                host = "Nombre Demo",
                total = "0",
                programName = "Nombre",
                season = "0",
                seasonAndEpisode = "s1c1",
                totalEpisodes = "434",
                totalSeasons = "",
                category = null,
                publishYear = "2021",
                urlSpread = null,
                isRadio = null,
                hasTranscription = false,

                ),
            rememberNavController(),
            null,
            FileManager(LocalContext.current),
            idContentToReload = "",
            openContent = {},
            openTranscriptions = {},
            showTranscription = false
        )
    }
}

/**
 * Audiobook sample with the same field values as the ebook sample apart from contentType and the
 * organization text. Placing the two previews side by side therefore shows what those two fields
 * change in ContentView.
 */
@Preview(showBackground = true)
@Composable
private fun AudiobookContentViewPreview() {
    EnlaceTheme {
        // rememberNavController() gives each preview its own NavController, created on first
        // composition and then kept, so the eight previews share no navigation state.
        ContentView(
            ResultSearchItem(
                id = "",
                name = "",
                contentType = "audiobook",
                organization = "Apple",
                title = "Ejemplo de titulo para el evento realizado en el dia de hoy, en san jose",
                images = listOf(
                    ResultSearchImages(
                        name = "heartbeat hearing invitation",
                        url = "https://media.example/images/biography.png"
                    )
                ),
                description = null,
                duration = "1h 31m",
                songs = "2",
                author = null,
                articleType = "Placeholder",
                host = "Nombre Demo",
                total = "0",
                programName = "Nombre",
                season = "0",
                seasonAndEpisode = "s1c1",
                totalEpisodes = "434",
                totalSeasons = "",
                category = null,
                publishYear = "2021",
                urlSpread = null,
                isRadio = null,
                hasTranscription = false,

                ),
            rememberNavController(),
            null,
            FileManager(LocalContext.current),
            idContentToReload = "",
            openContent = {},
            openTranscriptions = {},
            showTranscription = false
        )
    }
}

/**
 * Person sample whose item equals the ebook sample except for contentType. Name stays empty while
 * title carries the long sample sentence, and host and programName keep their program-style
 * values.
 */
@Preview(showBackground = true)
@Composable
private fun PersonContentViewPreview() {
    EnlaceTheme {
        // The call matches the ebook preview's call, so the person and ebook previews differ only
        // by contentType.
        ContentView(
            ResultSearchItem(
                id = "",
                name = "",
                contentType = "person",
                organization = "Placeholder",
                title = "Ejemplo de titulo para el evento realizado en el dia de hoy, en san jose",
                images = listOf(
                    ResultSearchImages(
                        name = "heartbeat hearing invitation",
                        url = "https://media.example/images/biography.png"
                    )
                ),
                description = null,
                duration = "1h 31m",
                songs = "2",
                author = null,
                articleType = "Placeholder",
                host = "Nombre Demo",
                total = "0",
                programName = "Nombre",
                season = "0",
                seasonAndEpisode = "s1c1",
                totalEpisodes = "434",
                totalSeasons = "",
                category = null,
                publishYear = "2021",
                urlSpread = null,
                isRadio = null,
                hasTranscription = false,

                ),
            rememberNavController(),
            null,
            FileManager(LocalContext.current),
            idContentToReload = "",
            openContent = {},
            openTranscriptions = {},
            showTranscription = false
        )
    }
}

/**
 * Organization sample. It is the only one with a non-empty name, "Organizacion Demo", and a null
 * organization. Its title is a short question, duration reads "0:09 min" and publishYear is
 * "2022", values that no other sample uses.
 */
@Preview(showBackground = true)
@Composable
private fun OrganizationContentViewPreview() {
    EnlaceTheme {
        // The arguments match the other calls that omit showIconContent, so only the item
        // distinguishes this preview.
        ContentView(
            ResultSearchItem(
                id = "",
                name = "Organizacion Demo",
                contentType = "organization",
                organization = null,
                title = "Que es un titulo?",
                images = listOf(
                    ResultSearchImages(
                        name = "heartbeat hearing invitation",
                        url = "https://media.example/images/biography.png"
                    )
                ),
                description = null,
                duration = "0:09 min",
                songs = "2",
                author = null,
                articleType = "Placeholder",
                host = "Nombre Demo",
                total = "0",
                programName = "Nombre",
                season = "0",
                seasonAndEpisode = "s1c1",
                totalEpisodes = "434",
                totalSeasons = "",
                category = null,
                publishYear = "2022",
                urlSpread = null,
                isRadio = null,
                hasTranscription = false,

                ),
            rememberNavController(),
            null,
            FileManager(LocalContext.current),
            idContentToReload = "",
            openContent = {},
            openTranscriptions = {},
            showTranscription = false
        )
    }
}

/**
 * Article sample. It is the only item with author set, to "Nombre Demo", and with articleType
 * "Opinión" instead of "Placeholder". Host and programName are null, so the program-style fields
 * that most samples fill are empty here.
 */
@Preview(showBackground = true)
@Composable
private fun ArticleContentViewPreview() {
    EnlaceTheme {
        // This is the last of the eight calls; idContentToReload is empty and the callbacks are
        // empty lambdas here too, so this preview differs from the others only through its item.
        ContentView(
            ResultSearchItem(
                id = "",
                name = "",
                contentType = "article",
                organization = "Placeholder",
                title = "Ejemplo de titulo para el evento realizado en el dia de hoy, en san jose",
                images = listOf(
                    ResultSearchImages(
                        name = "heartbeat hearing invitation",
                        url = "https://media.example/images/biography.png"
                    )
                ),
                description = null,
                duration = "1h 31m",
                songs = "2",
                author = "Nombre Demo",
                articleType = "Opinión",
                host = null,
                total = "0",
                programName = null,
                season = "0",
                seasonAndEpisode = "s1c1",
                totalEpisodes = "434",
                totalSeasons = "",
                category = null,
                publishYear = "2021",
                urlSpread = null,
                isRadio = null,
                hasTranscription = false,

                ),
            rememberNavController(),
            null,
            FileManager(LocalContext.current),
            idContentToReload = "",
            openContent = {},
            openTranscriptions = {},
            showTranscription = false
        )
    }
}
