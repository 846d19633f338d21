/*
 * Video service contract, which WatchModule builds once as VideoServiceImpl over an HttpClient and
 * wraps in the single VideoRepositoryImpl. Results are unwrapped; two of them carry a ResponseBase
 * envelope and the others are plain values.
 */
package com.welmelia.enlace.shared.watch.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.watch.domain.model.response.Caption
import com.welmelia.enlace.shared.watch.domain.model.response.VideoPlayerInformation
import com.welmelia.enlace.shared.watch.domain.model.response.VideoResponse
import com.welmelia.enlace.shared.watch.domain.model.response.VideoSoaResponse

interface VideoService {
    suspend fun getVideoInformation(videoId: String): VideoResponse
    suspend fun getSoaVideoInformation(videoId: String): ResponseBase<VideoSoaResponse>

    suspend fun getVideoPlayerInformation(
        videoId: String
    ): ResponseBase<VideoPlayerInformation>

    suspend fun getCaption(videoId: String, language: String): List<Caption>
    suspend fun getNextVideo(videoId: String): VideoResponse
    /**
     * Returns Unit; second is a String, and nothing is returned to confirm that the view was
     * recorded.
     */
    suspend fun userView(videoId: String, second: String)
}
