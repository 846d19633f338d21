@file:JvmName("CarouselKt")

package com.welmelia.enlace.shared.common.domain.model

import com.welmelia.enlace.shared.common.domain.model.content.ArticleContent
import com.welmelia.enlace.shared.common.domain.model.content.AudiobookContent
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import com.welmelia.enlace.shared.common.domain.model.content.EbookContent
import com.welmelia.enlace.shared.common.domain.model.content.PersonContent
import com.welmelia.enlace.shared.common.domain.model.content.PodcastContent
import com.welmelia.enlace.shared.common.domain.model.content.ProgramContent
import com.welmelia.enlace.shared.common.domain.model.content.VideoContent

import java.util.Locale

/**
 * Maps each content of the Carousel to its [ContentBase] form according to its type.
 * Throws if a content type is not supported.
 *
 * @param isHorizontal Whether or not the carousel is horizontal
 * @param showPlayIcon Whether or not the carousel shows the play icon
 * @param contentSettings Cover settings for video, program and podcast contents.
 */
fun Carousel.getContents(
    isHorizontal: Boolean,
    showPlayIcon: Boolean,
    contentSettings: ContentSettings = ContentSettings.default,
): List<ContentBase> {
    // The output has the same order and size as contents, and an empty carousel gives an empty
    // list.
    return this.contents.map { content ->
        val contentTypeKey = content.type.uppercase(Locale.ROOT)
        // Matching ignores case, so "video", "Video" and "VIDEO" all map to VideoContent.
        when (contentTypeKey) {
            "VIDEO" -> VideoContent(content, isHorizontal, showPlayIcon, contentSettings.useVideoCoverSmall)
            "PODCAST" -> PodcastContent(content, contentSettings.usePodcastCoverLarge)
            "EBOOK" -> EbookContent(content, isHorizontal)
            "AUDIOBOOK" -> AudiobookContent(content)
            "ARTICLE" -> ArticleContent(content)
            "PERSON" -> PersonContent(content)
            "PROGRAM" -> ProgramContent(content, isHorizontal, contentSettings.useVideoCoverSmall)
            else -> {
                // A single unrecognized type makes the whole carousel fail, and no partial list is
                // returned.
                throw Exception("${content.type} content type not implemented")
            }
        }
    }

}
