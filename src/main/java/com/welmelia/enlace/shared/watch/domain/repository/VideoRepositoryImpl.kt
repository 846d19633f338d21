/*
 * Exposes VideoService to view models as ModelResponseRepo results by running each service call
 * inside getResponse. Calls that return data pass it through. userView returns nothing, so its
 * wrapper reports true when it completes and null data when it throws.
 */
package com.welmelia.enlace.shared.watch.domain.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.service.VideoService
import com.welmelia.enlace.shared.watch.domain.model.response.Caption
import com.welmelia.enlace.shared.watch.domain.model.response.VideoPlayerInformation
import com.welmelia.enlace.shared.watch.domain.model.response.VideoResponse
import com.welmelia.enlace.shared.watch.domain.model.response.VideoSoaResponse

class VideoRepositoryImpl(private val videoService: VideoService) : RepositoryBase(), VideoRepository {
    override suspend fun getVideoInformation(videoId: String): ModelResponseRepo<VideoResponse> =
        getResponse { videoService.getVideoInformation(videoId) }

    /**
     * Keeps the SOA ResponseBase envelope inside ModelResponseRepo, so callers unwrap twice.
     */
    override suspend fun getSoaVideoInformation(videoId: String): ModelResponseRepo<ResponseBase<VideoSoaResponse>> =
        getResponse { videoService.getSoaVideoInformation(videoId) }

    /**
     * language is passed on unchanged to build the caption path.
     */
    override suspend fun getCaption(videoId: String, language: String): ModelResponseRepo<List<Caption>> =
        getResponse { videoService.getCaption(videoId, language) }

    override suspend fun getNextVideo(videoId: String): ModelResponseRepo<VideoResponse> =
        getResponse { videoService.getNextVideo(videoId) }

    override suspend fun userView(videoId: String, second: String): ModelResponseRepo<Boolean> =
        getResponse {
            videoService.userView(videoId, second)
            // The Boolean is fixed; only whether userView threw decides between Ok with true and
            // an error with null.
            true
        }

    /**
     * Also nested in ResponseBase, as the service reads it from the SOA endpoint.
     */
    override suspend fun getVideoPlayerInformation(videoId: String): ModelResponseRepo<ResponseBase<VideoPlayerInformation>> =
        getResponse { videoService.getVideoPlayerInformation(videoId) }
}
