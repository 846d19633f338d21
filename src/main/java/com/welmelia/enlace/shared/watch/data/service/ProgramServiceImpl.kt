/*
 * Makes Ktor calls for program data: season episodes from the SOA base URL, and season details,
 * paged season content and program info from the v2 API. Each method appends its arguments to the
 * base URL, with no slash added, and deserializes the body into its return type.
 */
package com.welmelia.enlace.shared.watch.data.service

import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.SeasonEpisodes
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.watch.domain.interfaces.service.ProgramService
import com.welmelia.enlace.shared.watch.domain.model.ProgramSeason
import com.welmelia.enlace.shared.watch.domain.model.response.ProgramResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

import java.util.ArrayList

class ProgramServiceImpl(private val client: HttpClient) : ProgramService {
    /**
     * Uses apiSoaURL, not apiURL. Program p, season 2, page 1 requests Program/season/p/2/1, and
     * the body is an envelope around SeasonEpisodes.
     */
    override suspend fun getProgramSeason(programId: String, season: Int, page: Int): ResponseBase<SeasonEpisodes> =
        client.get("${ConfigHelperData.apiSoaURL}Program/season/$programId/$season/$page").body()

    /**
     * seasonNumber is written with its toString, so an Int 3 gives .../3 while a Double 3.0 gives
     * .../3.0.
     */
    override suspend fun getSeasonInformation(programId: String, seasonNumber: Number): List<ProgramSeason> =
        client.get("${ConfigHelperData.apiURL}v2/program/season/$programId/$seasonNumber").body()

    /**
     * page and rows both go into the path, page before rows, with no bounds check.
     */
    override suspend fun getSeasonPaging(
        programId: String,
        seasonNumber: Number,
        page: Int,
        rows: Int
    ): ArrayList<InfoContentCatalog> =
        client.get("${ConfigHelperData.apiURL}v2/program/seasonpaging/$programId/$seasonNumber/$page/$rows").body()

    override suspend fun getProgramInformation(programId: String): ProgramResponse =
        client.get("${ConfigHelperData.apiURL}v2/program/view/$programId").body()
}
