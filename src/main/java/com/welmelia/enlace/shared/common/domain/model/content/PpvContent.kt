/*
 * Base for pay-per-view covers built from a nullable Content. Subclasses supply the display
 * fields, while the init block derives rental, price and progress state from the content. Rental
 * takes precedence over price, since a price is only taken when the content is not acquired.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.model.Ppv

abstract class PpvContent(
    content: Content?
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
     * With a null content every branch is skipped and the defaults stay. Acquired content with a
     * null daysAcquired shows neither a rent tag nor a price tag, and ppv stays null.
     */
    init {
        if (content?.acquired == true) {
            if (content.daysAcquired != null) {
                showTagRent = true
                daysAcquired = content.daysAcquired
            }
        } else if (content?.ppv != null) {
            ppv = content.ppv
            showTagPrice = true
        }

        if (content?.consumption != null) {
            showProgressBar = true
            // Consumption is scaled from a percentage to a fraction, so 75 becomes 0.75F.
            progressPercentage = content.consumption / 100F
        }
    }
}
