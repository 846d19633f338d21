/*
 * Sends video requests as Ktor GET calls, each building its URL from a base plus the path
 * arguments. The v2 calls use apiURL and return plain models, while the others use apiSoaURL.
 * userView discards the response; every other method deserializes the body into its declared
 * return type.
 */
package com.welmelia.enlace.shared.watch.data.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.watch.domain.interfaces.service.VideoService
import com.welmelia.enlace.shared.watch.domain.model.response.Caption
import com.welmelia.enlace.shared.watch.domain.model.response.VideoPlayerInformation
import com.welmelia.enlace.shared.watch.domain.model.response.VideoResponse
import com.welmelia.enlace.shared.watch.domain.model.response.VideoSoaResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * Video detail, player and caption calls; the SOA ones answer in a ResponseBase envelope.
 */
class VideoServiceImpl(private val client: HttpClient) : VideoService {
    override suspend fun getVideoInformation(videoId: String): VideoResponse =
        client.get("${ConfigHelperData.apiURL}v2/video/view/$videoId").body()

    /**
     * Same id as getVideoInformation, but served from apiSoaURL under Video/view.
     */
    override suspend fun getSoaVideoInformation(videoId: String): ResponseBase<VideoSoaResponse> =
        client.get("${ConfigHelperData.apiSoaURL}Video/view/$videoId").body()

    override suspend fun getVideoPlayerInformation(videoId: String): ResponseBase<VideoPlayerInformation> =
        client.get("${ConfigHelperData.apiSoaURL}Video/player/$videoId").body()

    /**
     * The language goes into the path as given, so video v with es requests v2/video/caption/v/es.
     */
    override suspend fun getCaption(videoId: String, language: String): List<Caption> =
        client.get("${ConfigHelperData.apiURL}v2/video/caption/$videoId/$language").body()

    /**
     * Returns the single video the server answers as next after videoId.
     */
    override suspend fun getNextVideo(videoId: String): VideoResponse =
        client.get("${ConfigHelperData.apiURL}v2/video/next/$videoId").body()

    /**
     * Saves where the user is in the video, in seconds.
     */
    override suspend fun userView(videoId: String, second: String) {
        // A GET records the view; the response is neither read nor deserialized.
        client.get("${ConfigHelperData.apiSoaURL}Video/user-view/$videoId/$second")
    }
}
