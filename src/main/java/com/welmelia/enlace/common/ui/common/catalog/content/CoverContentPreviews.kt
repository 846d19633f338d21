/*
 * Builds parameterless composable lambdas that each render CoverContent with one fixed sample
 * item, one lambda per content wrapper type. Every lambda creates its own navigation controller
 * with rememberNavController, which can only be called during composition, so the controller is
 * made inside the lambda and not at file level. It then wraps a hand-built Content or
 * ResultSearchItem in the matching typed wrapper. It passes that wrapper to CoverContent together
 * with null, null, an empty string and false. The lambdas share no state, so each can be invoked
 * on its own and in any order.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.content.ArticleContent
import com.welmelia.enlace.shared.common.domain.model.content.ArticleContentSearch
import com.welmelia.enlace.shared.common.domain.model.content.AudiobookContent
import com.welmelia.enlace.shared.common.domain.model.content.EbookContent
import com.welmelia.enlace.shared.common.domain.model.content.PodcastContent
import com.welmelia.enlace.shared.common.domain.model.content.ProgramContent
import com.welmelia.enlace.shared.common.domain.model.content.VideoContent
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

// Sample covers rendering CoverContent with fixed test data for each content type.
internal val videoCoverPreview: @Composable () -> Unit = {
    val navHostController = rememberNavController()
    val videoContent = VideoContent(
        Content(
            "12345",
            "image",
            "name",
            "video",
            true,
            2,
            null,
            null,
            null,
            50
        ),
        true,
        true
    )
    CoverContent(
        videoContent,
        navHostController,
        null,
        null,
        "",
        false
    )
}

/**
 * Same shape as the video sample, but wrapped in PodcastContent, which takes only the Content. The
 * final Content argument is 0 here instead of 50.
 */
internal val podcastCoverPreview: @Composable () -> Unit = {
    val navHostController = rememberNavController()
    val podcastContent = PodcastContent(
        Content(
            "12345",
            "image",
            "name",
            "podcast",
            true,
            2,
            null,
            null,
            null,
            0
        )
    )
    CoverContent(
        podcastContent,
        navHostController,
        null,
        null,
        "",
        false
    )
}

/**
 * Unlike the two samples above, this Content passes false and 0 in the fifth and sixth positions.
 * It also fills the eighth and ninth positions with author and category text.
 */
internal val articleCoverPreview: @Composable () -> Unit = {
    val navHostController = rememberNavController()
    val articleContent = ArticleContent(
        Content(
            "12345",
            "image",
            "name",
            "article",
            false,
            0,
            null,
            "Test author",
            "Test categoria",
            0
        )
    )
    CoverContent(
        articleContent,
        navHostController,
        null,
        null,
        "",
        false
    )
}

/**
 * First sample to pass a Ppv object instead of null in the seventh Content position. Its second
 * Ppv argument is null here, while the ebook and program samples below supply a string there.
 */
internal val audiobookCoverPreview: @Composable () -> Unit = {
    val navHostController = rememberNavController()
    val audiobookContent = AudiobookContent(
        Content(
            "12345",
            "image",
            "name",
            "article",
            false,
            0,
            Ppv(
                "43576544",
                null,
                "5.4",
                3L,
                false
            ),
            "Test author",
            "Test categoria",
            30
        )
    )
    CoverContent(
        audiobookContent,
        navHostController,
        null,
        null,
        "",
        false
    )
}

/**
 * EbookContent takes a trailing Boolean after the Content, set to false here. The Ppv carries
 * "9.0" in the position the audiobook sample leaves null.
 */
internal val ebookCoverPreview: @Composable () -> Unit = {
    val navHostController = rememberNavController()
    val ebookContent = EbookContent(
        Content(
            "12345",
            "image",
            "name",
            "article",
            false,
            0,
            Ppv(
                "43576544",
                "9.0",
                "5.4",
                3L,
                false
            ),
            "Test author",
            "Test categoria",
            60
        ),
        false
    )
    CoverContent(
        ebookContent,
        navHostController,
        null,
        null,
        "",
        false
    )
}

/**
 * Only Content sample with null in both the sixth and the last position, where the others pass
 * numbers. Its author and category are also null, and ProgramContent's trailing Boolean is true.
 */
internal val programCoverPreview: @Composable () -> Unit = {
    val navHostController = rememberNavController()
    val programContent = ProgramContent(
        Content(
            "12345",
            "image",
            "name",
            "article",
            false,
            null,
            Ppv(
                "43576544",
                "12.5",
                "5.4",
                3L,
                false
            ),
            null,
            null,
            null
        ),
        true
    )
    CoverContent(
        programContent,
        navHostController,
        null,
        null,
        "",
        false
    )
}

/**
 * Builds ArticleContentSearch from a ResultSearchItem rather than a Content. Of its 22 positional
 * arguments, only the second and the eighteenth are non-null, so any change to that constructor's
 * parameter order must be mirrored here.
 */
internal val searchCoverPreview: @Composable () -> Unit = {
    val navHostController = rememberNavController()
    val articleContentSearch = ArticleContentSearch(
        ResultSearchItem(
            null,
            "Test Article",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "Vida cristiana",
            null,
            null,
            null,
            null
        )
    )
    CoverContent(
        articleContentSearch,
        navHostController,
        null,
        null,
        "",
        false
    )
}
