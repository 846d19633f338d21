/*
 * Maps a non-null VideoSoaResponse onto MiniDetailModel, taking the button text, the resource list
 * and the icon from the caller. Video fields are copied directly during construction. There is no
 * init block, so showFollowModal and download stay false unless they are reassigned later. Values
 * with no video source, such as topic, rating and ranking, are fixed defaults.
 */
package com.welmelia.enlace.shared.common.domain.model.miniDetail

import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.model.response.Flag
import com.welmelia.enlace.shared.common.domain.model.response.Topic
import com.welmelia.enlace.shared.watch.domain.model.response.VideoSoaResponse

class VideoMiniDetailModel(
    data: VideoSoaResponse,
    override var buttonText: String,
    override var listResources: ArrayList<ContentResource>?,
    override var icon: String?,
): MiniDetailModel() {

    override var showFollowModal: Boolean = false
    /**
     * It is false when the response carries no pay-per-view data.
     */
    override var parentPpv = data.contentPpv?.isParentPpv ?: false
    override var contentType = "video"
    override var contentId = data.id
    override var imageUrl = data.imageURL
    override var title = data.title
    override var description = data.description
    override var organization = data.organization
    override var program = data.program?.title
    /**
     * When there is no program, program stays null but programId becomes an empty string.
     */
    override var programId: String? = data.program?.id ?: ""
    override var hosts = data.hosts ?: emptyList()
    override var host = data.hosts?.firstOrNull()?.fullName
    override var guests = data.guests ?: emptyList()
    override var ppv = data.contentPpv
    override var progressDescription: String? = data.seasonAndEpisode
    override var like = data.like
    override var follow = data.follow ?: false
    override var resources = data.isThereResources
    override var download: Boolean = false
    /**
     * Consumption is converted to Float for the progress bar, and a null consumption leaves it
     * null.
     */
    override var progressBar: Float? = data.consumption?.toFloat()
    override var airDate: String? = data.airDate

    override val language: String? = null
    override val contentRating: Double = 0.0
    override val topic: Topic? = null
    override val category = ""
    override val languagesImage = ""
    override val availableRanking = false
    override val accessCodeEnable = data.accessCodeEnable ?: false
    override val flag: Flag? = null
}
