/*
 * Describes the common shape that content display items expose: identity and cover data, an
 * optional pay-per-view record, an on or off flag for each tag, size, and reading or playback
 * progress. Different source models fill these fields so one layout can render any of them.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Ppv

interface ContentBase {
    val id: String
    val imageUrl: String
    val stringResource: String
    val title: String
    var ppv: Ppv?
    var showTagCategory: Boolean
    var showTagDescription: Boolean
    var showTagPrice: Boolean
    var showTagRent: Boolean
    var daysAcquired: Int
    val showTagPlus: Boolean
    val showTagPlanPlus: Boolean
    val showTagTop: Boolean
    val showTagAuthor: Boolean
    var category: String
    var type: String
    var description: String
    val authorName: String
    val showPlayIcon: Boolean
    var showTagDownload: Boolean
    var showTagNarratedBible: Boolean
    var showTagTranscription: Boolean
    var height: Int
    var width: Int
    var progressPercentage: Float
    var showProgressBar: Boolean
    var openPlayer: Boolean
}
