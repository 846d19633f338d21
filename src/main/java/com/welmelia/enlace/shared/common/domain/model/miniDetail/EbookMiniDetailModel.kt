/*
 * Maps an EbookDetail onto the MiniDetailModel contract, with the caller supplying the button
 * text, the progress text and the download flag. Most properties are copied from the detail during
 * construction. Fields with no ebook counterpart are fixed to null, empty or false. The init block
 * runs after every property initializer, so it can overwrite ppv and showFollowModal using hosts
 * and topic, which are already set.
 */
package com.welmelia.enlace.shared.common.domain.model.miniDetail

import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.read.domain.model.EbookDetail

class EbookMiniDetailModel(
    ebookDetail: EbookDetail,
    override var buttonText: String,
    override var progressDescription: String?,
    override var download: Boolean
): MiniDetailModel() {

    override var showFollowModal = false
    override var parentPpv = false
    override var contentType = "ebook"
    override var contentId = ebookDetail.id
    override var imageUrl = ebookDetail.imageUrl
    override var title = ebookDetail.title
    override var description = ebookDetail.description
    override var organization = ebookDetail.organization
    override var program: String? = null
    override var hosts = ebookDetail.hosts ?: emptyList()
    override var guests = ebookDetail.guests ?: emptyList()
    override var programId: String? = null
    /**
     * Only the first host's full name is kept; it is null when hosts is null or empty.
     */
    override var host = ebookDetail.hosts?.firstOrNull()?.fullName
    override var like = ebookDetail.like
    override var follow = ebookDetail.isFollowing
    override var resources = ebookDetail.isThereResources
    override val listResources: ArrayList<ContentResource>? = null
    override var airDate: String? = null
    override var icon: String? = null
    override var ppv: Ppv? = null
    override var progressBar: Float? = ebookDetail.percentage?.toFloat()

    override val language: String? = null
    override val contentRating: Double = ebookDetail.rating ?: 0.0
    override val topic = ebookDetail.topic
    override val category = ebookDetail.category?.value ?: ""
    override val languagesImage = ""
    /**
     * Ranking is available only above 50: 50.0 gives false and 50.5 gives true, and a null
     * percentage counts as 0.
     */
    override val availableRanking = (ebookDetail.percentage ?: 0.0) > 50.0
    override val accessCodeEnable = ebookDetail.accessCodeEnable ?: false
    override val flag = ebookDetail.flag

    init {
        // The pay-per-view offer is exposed only for an ebook that has not been acquired;
        // otherwise ppv stays null.
        if(!ebookDetail.acquired) {
            ppv = ebookDetail.contentPpv
        }
        showFollowModal = ebookDetail.hosts.isNullOrEmpty().not() || topic?.value.isNullOrEmpty().not()
    }

}
