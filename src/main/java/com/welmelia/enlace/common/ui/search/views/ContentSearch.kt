/*
 * Describes each kind of search result as an enum entry with a lowercase type string, an icon, a
 * gradient brush, flags that choose which metadata lines to show, and two string resource IDs for
 * accessibility text. The entries pair up by brush: Video and Program use the watch gradient,
 * Article and Ebook the read gradient, Podcast and Audiobook the listen gradient, and Person and
 * Organization the person gradient. Every entry passes every flag explicitly, so the false
 * defaults only matter for an entry that leaves a flag out.
 */
package com.welmelia.enlace.common.ui.search.views

import androidx.compose.ui.graphics.Brush
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.gradients
import com.welmelia.enlace.common.ui.common.IconsApp

/**
 * The show flags are independent booleans and nothing here rules out any combination; for example,
 * Video sets both showSeasonAndEpisode and showYear but leaves showSeason false. accessibilityType
 * and accessibilityContentType hold string resource IDs as Int, which the caller must resolve.
 */
enum class ContentSearch(
    val typeName: String,
    val icon: IconsApp,
    val brush: Brush,
    val showAuthor: Boolean = false,
    val showHost: Boolean = false,
    val showProgramName: Boolean = false,
    val showOrganization: Boolean = false,
    val showBottomText: Boolean = false,
    val showSeasonAndEpisode: Boolean = false,
    val showArticleType: Boolean = false,
    val showCategory: Boolean = false,
    val showYear: Boolean = false,
    val showTime: Boolean = false,
    val showScore: Boolean = false,
    val showSeason: Boolean = false,
    val accessibilityType: Int,
    val accessibilityContentType: Int
) {
    /**
     * Shows program name, season-and-episode, year, time and bottom text, and uses the watch
     * accessibility string with the video content string.
     */
    Video(
        typeName = "video",
        icon = IconsApp.VideoBold,
        brush = gradients.watch,
        showAuthor = false,
        showHost = false,
        showProgramName = true,
        showOrganization = false,
        showBottomText = true,
        showSeasonAndEpisode = true,
        showArticleType = false,
        showCategory = false,
        showYear = true,
        showTime = true,
        showScore = false,
        showSeason = false,
        accessibilityType = R.string.Search_Accessibility_Watch,
        accessibilityContentType = R.string.Search_Accessibility_Video
    ),
    /**
     * Unlike Video, it shows the host and a single season instead of season-and-episode, and hides
     * time and program name.
     */
    Program(
        typeName = "program",
        icon = IconsApp.ProgramBold,
        brush = gradients.watch,
        showAuthor = false,
        showHost = true,
        showProgramName = false,
        showOrganization = false,
        showBottomText = true,
        showSeasonAndEpisode = false,
        showArticleType = false,
        showCategory = false,
        showYear = true,
        showTime = false,
        showScore = false,
        showSeason = true,
        accessibilityType = R.string.Search_Accessibility_Watch,
        accessibilityContentType = R.string.Search_Accessibility_Program
    ),
    /**
     * The only entry with showArticleType set; it also shows author, year and bottom text under
     * the read gradient.
     */
    Article(
        typeName = "article",
        icon = IconsApp.ArticleBold,
        brush = gradients.read,
        showAuthor = true,
        showHost = false,
        showProgramName = false,
        showOrganization = false,
        showBottomText = true,
        showSeasonAndEpisode = false,
        showArticleType = true,
        showCategory = false,
        showYear = true,
        showTime = false,
        showScore = false,
        showSeason = false,
        accessibilityType = R.string.Search_Accessibility_Read,
        accessibilityContentType = R.string.Search_Accessibility_Article
    ),
    /**
     * The only entry with showScore set; it shows author and bottom text but no year, under the
     * listen gradient.
     */
    Podcast(
        typeName = "podcast",
        icon = IconsApp.PodcastBold,
        brush = gradients.listen,
        showAuthor = true,
        showHost = false,
        showProgramName = false,
        showOrganization = false,
        showBottomText = true,
        showSeasonAndEpisode = false,
        showArticleType = false,
        showCategory = false,
        showYear = false,
        showTime = false,
        showScore = true,
        showSeason = false,
        accessibilityType = R.string.Search_Accessibility_Listen,
        accessibilityContentType = R.string.Search_Accessibility_Podcast
    ),
    /**
     * Shares the read gradient and accessibility string with Article, but shows category instead
     * of article type.
     */
    Ebook(
        typeName = "ebook",
        icon = IconsApp.EbookBold,
        brush = gradients.read,
        showAuthor = true,
        showHost = false,
        showProgramName = false,
        showOrganization = false,
        showBottomText = true,
        showSeasonAndEpisode = false,
        showArticleType = false,
        showCategory = true,
        showYear = true,
        showTime = false,
        showScore = false,
        showSeason = false,
        accessibilityType = R.string.Search_Accessibility_Read,
        accessibilityContentType = R.string.Search_Accessibility_Ebook
    ),
    /**
     * Has the same flags as Ebook except that showTime is true, and it uses the listen gradient
     * and accessibility string.
     */
    Audiobook(
        typeName = "audiobook",
        icon = IconsApp.AudiobookBold,
        brush = gradients.listen,
        showAuthor = true,
        showHost = false,
        showProgramName = false,
        showOrganization = false,
        showBottomText = true,
        showSeasonAndEpisode = false,
        showArticleType = false,
        showCategory = true,
        showYear = true,
        showTime = true,
        showScore = false,
        showSeason = false,
        accessibilityType = R.string.Search_Accessibility_Listen,
        accessibilityContentType = R.string.Search_Accessibility_Audiobook
    ),
    /**
     * Shows only the organization line and hides bottom text; its accessibility type is the watch
     * string.
     */
    Person(
        typeName = "person",
        icon = IconsApp.Person,
        brush = gradients.person,
        showAuthor = false,
        showHost = false,
        showProgramName = false,
        showOrganization = true,
        showBottomText = false,
        showSeasonAndEpisode = false,
        showArticleType = false,
        showCategory = false,
        showYear = false,
        showTime = false,
        showScore = false,
        showSeason = false,
        accessibilityType = R.string.Search_Accessibility_Watch,
        accessibilityContentType = R.string.Search_Accessibility_Person
    ),
    /**
     * Like Person, it hides bottom text, but it shows the host line instead of the organization
     * line.
     */
    Organization(
        typeName = "organization",
        icon = IconsApp.OrganizationBold,
        brush = gradients.person,
        showAuthor = false,
        showHost = true,
        showProgramName = false,
        showOrganization = false,
        showBottomText = false,
        showSeasonAndEpisode = false,
        showArticleType = false,
        showCategory = false,
        showYear = false,
        showTime = false,
        showScore = false,
        showSeason = false,
        accessibilityType = R.string.Search_Accessibility_Watch,
        accessibilityContentType = R.string.Search_Accessibility_Organization
    )
}
