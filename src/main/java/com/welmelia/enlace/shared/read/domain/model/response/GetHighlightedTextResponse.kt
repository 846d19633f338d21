/*
 * Holds one highlighted Bible passage as a serializable record whose fields are all optional, and
 * builds a share path from its identifiers.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import com.welmelia.enlace.shared.common.domain.utilities.BibleVerseColors
import kotlinx.serialization.Serializable

@Serializable
data class GetHighlightedTextResponse(
    var title: String? = null,
    var versesConcat: String? = null,
    var languageId: String? = null,
    var bibleId: String? = null,
    var bibleName: String? = null,
    var bibleCode: String? = null,
    var bookId: String? = null,
    var bookName: String? = null,
    var chapterId: String? = null,
    var verseIds: String? = null,
    var versesText: String? = null,
    var color: BibleVerseColors? = BibleVerseColors.Other
) {
    /**
     * Builds search/languageId/bibleId/chapterId:verseIds; for example, es, b1, JHN.3 and 16 give
     * search/es/b1/JHN.3:16. String.plus writes a null field as the text "null".
     */
    fun getVerseShare(): String {
        return "search/"
            .plus(languageId)
            .plus("/")
            .plus(bibleId)
            .plus("/")
            .plus(chapterId)
            .plus(":")
            .plus(verseIds)
    }
}
