/*
 * Program service contract, which WatchModule builds as ProgramServiceImpl over an HttpClient and
 * wraps in ProgramRepositoryImpl. It returns unwrapped results, so failures can only surface as
 * exceptions or as the contents of ResponseBase.
 */
package com.welmelia.enlace.shared.watch.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.SeasonEpisodes
import com.welmelia.enlace.shared.watch.domain.model.ProgramSeason
import com.welmelia.enlace.shared.watch.domain.model.response.ProgramResponse
import java.util.ArrayList

interface ProgramService {
    suspend fun getProgramSeason(programId: String, season: Int, page: Int): ResponseBase<SeasonEpisodes>
    /**
     * seasonNumber accepts any Number, while getProgramSeason takes season as Int.
     */
    suspend fun getSeasonInformation(programId: String, seasonNumber: Number): List<ProgramSeason>
    /**
     * Returns a mutable java.util.ArrayList; both page and rows are passed through.
     */
    suspend fun getSeasonPaging(programId: String, seasonNumber: Number, page: Int, rows: Int): ArrayList<InfoContentCatalog>
    suspend fun getProgramInformation( programId: String ): ProgramResponse
}
