/*
 * Gives each content kind a fixed height then width; both default to 0, though every constant sets
 * them.
 */
package com.welmelia.enlace.shared.common.domain.utilities

enum class ContentSize(val height: Int = 0, val width: Int = 0) {
    Podcast(100,100),
    PodcastLarge(124, 124),
    VideoHorizontal(117, 208),
    VideoVertical(260, 130),
    VideoSmallHorizontal(90,160),
    Ebook(150, 100),
    Article(100, 180),
    AudioBook(100, 100),
    Person(117, 208)
}
