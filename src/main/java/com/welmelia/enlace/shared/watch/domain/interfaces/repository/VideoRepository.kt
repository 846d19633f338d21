/*
 * Repository contract for video details, the player information, captions, the next video and view
 * reporting. It matches VideoService, adding a ModelResponseRepo wrapper to each result.
 */
package com.welmelia.enlace.shared.watch.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.watch.domain.model.response.Caption
import com.welmelia.enlace.shared.watch.domain.model.response.VideoPlayerInformation
import com.welmelia.enlace.shared.watch.domain.model.response.VideoResponse
import com.welmelia.enlace.shared.watch.domain.model.response.VideoSoaResponse

interface VideoRepository {
    suspend fun getVideoInformation( videoId: String ): ModelResponseRepo<VideoResponse>
    /**
     * Nests the service's ResponseBase inside ModelResponseRepo, as getVideoPlayerInformation
     * does, whereas getVideoInformation wraps a bare VideoResponse.
     */
    suspend fun getSoaVideoInformation( videoId: String ): ModelResponseRepo<ResponseBase< VideoSoaResponse >>
    suspend fun getCaption( videoId: String, language: String ): ModelResponseRepo<List<Caption>>
    suspend fun getNextVideo( videoId: String ): ModelResponseRepo<VideoResponse>
    /**
     * The service's userView returns Unit, so the Boolean here comes only from the repository
     * implementation; second is passed as a String.
     */
    suspend fun userView( videoId: String, second: String ): ModelResponseRepo<Boolean>

    suspend fun getVideoPlayerInformation(
        videoId: String
    ): ModelResponseRepo<ResponseBase<VideoPlayerInformation>>
}
