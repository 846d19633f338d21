/*
 * Describes each content kind's cover size in a horizontal and a vertical layout, together with a
 * resource key, a type name and a Spanish label. Most kinds use the same size in both layouts.
 * Video, Program and ProgramDetail switch to a 133 by 266 portrait cover when vertical.
 */
package com.welmelia.enlace.shared.common.domain.utilities

@Deprecated("This enum will be removed")
enum class TypeContent(
    val heightHorizontal: Int,
    val widthHorizontal: Int,
    val heightVertical: Int,
    val widthVertical: Int,
    val stringResource: String,
    val nameType: String,
    val nameSpanish: String
) {
    Other(
        heightHorizontal = 119,
        widthHorizontal = 213,
        heightVertical = 119,
        widthVertical = 213,
        stringResource = "type_cover_other",
        nameType = "other",
        nameSpanish = "otros"
    ),
    /**
     * Podcast and Audiobook both use a 103 square in either layout.
     */
    Podcast(
        heightHorizontal = 103,
        widthHorizontal = 103,
        heightVertical = 103,
        widthVertical = 103,
        stringResource = "type_cover_podcast",
        nameType = "podcast",
        nameSpanish = "podcast"
    ),
    /**
     * Shares Podcast's resource key and both names, differing only in its larger 161 square.
     */
    PodcastDetail(
        heightHorizontal = 161,
        widthHorizontal = 161,
        heightVertical = 161,
        widthVertical = 161,
        stringResource = "type_cover_podcast",
        nameType = "podcast",
        nameSpanish = "podcast"
    ),
    Video(
        heightHorizontal = 119,
        widthHorizontal = 213,
        heightVertical = 266,
        widthVertical = 133,
        stringResource = "type_cover_video",
        nameType = "video",
        nameSpanish = "video"
    ),
    /**
     * Ebook is portrait in both layouts, 103 wide by 163 high.
     */
    Ebook(
        heightHorizontal = 163,
        widthHorizontal = 103,
        heightVertical = 163,
        widthVertical = 103,
        stringResource = "type_cover_ebook",
        nameType = "ebook",
        nameSpanish = "libro digital"
    ),
    /**
     * Article has the smallest landscape cover, 182 by 102.
     */
    Article(
        heightHorizontal = 102,
        widthHorizontal = 182,
        heightVertical = 102,
        widthVertical = 182,
        stringResource = "type_cover_article",
        nameType = "article",
        nameSpanish = "articulo"
    ),
    /**
     * Horizontal width is 212, one less than Video's 213 at the same 119 height.
     */
    Program(
        heightHorizontal = 119,
        widthHorizontal = 212,
        heightVertical = 266,
        widthVertical = 133,
        stringResource = "type_cover_program",
        nameType = "program",
        nameSpanish = "programa"
    ),
    /**
     * Every value equals Program's, so only the constant itself tells the two apart.
     */
    ProgramDetail(
        heightHorizontal = 119,
        widthHorizontal = 212,
        heightVertical = 266,
        widthVertical = 133,
        stringResource = "type_cover_program",
        nameType = "program",
        nameSpanish = "programa"
    ),
    Audiobook(
        heightHorizontal = 103,
        widthHorizontal = 103,
        heightVertical = 103,
        widthVertical = 103,
        stringResource = "type_cover_audiobook",
        nameType = "audiobook",
        nameSpanish = "audiolibro"
    ),
    /**
     * Event matches Other in all four sizes, 213 by 119.
     */
    Event(
        heightHorizontal = 119,
        widthHorizontal = 213,
        heightVertical = 119,
        widthVertical = 213,
        stringResource = "type_cover_event",
        nameType = "event",
        nameSpanish = "evento"
    ),

}
