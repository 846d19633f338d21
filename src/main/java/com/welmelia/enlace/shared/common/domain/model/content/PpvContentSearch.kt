/*
 * Mirrors the Content-based pay-per-view base for search result items and applies the same rules.
 * An acquired item with a day count gets a rent tag, an unacquired item with a ppv gets a price
 * tag, and any consumption turns on a progress bar.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

abstract class PpvContentSearch(
    searchItem: ResultSearchItem
) : ContentBase {
    abstract override val id: String
    abstract override val imageUrl: String
    abstract override val title: String
    abstract override var height: Int
    abstract override var width: Int
    abstract override var type: String
    abstract override val showPlayIcon: Boolean
    abstract override val stringResource: String
    abstract override val authorName: String
    abstract override var category: String
    abstract override var progressPercentage: Float
    abstract override var showTagCategory: Boolean
    abstract override val showTagAuthor: Boolean
    abstract override val showTagPlus: Boolean
    abstract override val showTagPlanPlus: Boolean
    abstract override val showTagTop: Boolean
    override var showTagRent = false
    override var showTagPrice = false
    override var ppv: Ppv? = null
    abstract override var showProgressBar: Boolean
    override var daysAcquired: Int = 0
    abstract override var showTagDownload: Boolean

    /**
     * Assignments to abstract properties here go through the subclass overrides, and they run
     * before that subclass's own property initializers.
     */
    init {
        if (searchItem.acquired == true) {
            if (searchItem.daysAcquired != null) {
                showTagRent = true
                daysAcquired = searchItem.daysAcquired ?: 0
            }
        } else if (searchItem.ppv != null) {
            ppv = searchItem.ppv
            showTagPrice = true
        }

        if (searchItem.consumption != null) {
            showProgressBar = true
            // Scaled from a percentage to a fraction, so a consumption of 40 gives 0.4F.
            progressPercentage = searchItem.consumption!! / 100F
        }
    }
}
