/*
 * Defines the property set shared by the ebook and video mini-detail models, so callers can render
 * either one through this type. A var can be reassigned after construction, while a val is fixed
 * once the subclass initializes it. Both concrete subclasses give every member a value, from their
 * own source data or as a fixed default.
 */
package com.welmelia.enlace.shared.common.domain.model.miniDetail

import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.model.response.Flag
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.model.response.Organization
import com.welmelia.enlace.shared.common.domain.model.response.Topic

abstract class MiniDetailModel {

    abstract var buttonText: String
    abstract var showFollowModal: Boolean
    abstract var progressDescription: String?
    abstract var progressBar: Float?
    abstract var parentPpv: Boolean
    abstract var imageUrl: String
    abstract var download: Boolean
    abstract var contentId: String
    abstract var contentType: String
    abstract var title: String
    abstract var description: String
    abstract var organization: Organization?
    abstract var program: String?
    abstract var hosts: List<Host>
    abstract var guests: List<Host>
    abstract var programId: String?
    abstract var host: String?
    abstract var like: Boolean
    abstract var follow: Boolean
    abstract var resources: Boolean
    /**
     * Because this is a val, a subclass may override it as either val or var. The video model
     * takes it as a constructor var, and the ebook model fixes it to null.
     */
    abstract val listResources: ArrayList<ContentResource>?
    abstract var airDate: String?
    abstract var icon: String?
    abstract var ppv: Ppv?

    abstract val category: String
    abstract val language: String?
    abstract val availableRanking: Boolean
    abstract val contentRating: Double
    abstract val topic: Topic?
    abstract val languagesImage: String
    abstract val accessCodeEnable: Boolean
    abstract val flag: Flag?

}
