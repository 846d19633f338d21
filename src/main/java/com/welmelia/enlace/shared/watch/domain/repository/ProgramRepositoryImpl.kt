/*
 * Forwards program and season requests to ProgramService, one getResponse wrapper per call. Each
 * result arrives as a ModelResponseRepo carrying the data. On an IOException it carries null and
 * ConnectionError; on any other exception, null and ServiceError.
 */
package com.welmelia.enlace.shared.watch.domain.repository

import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.SeasonEpisodes
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ProgramRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.service.ProgramService
import com.welmelia.enlace.shared.watch.domain.model.ProgramSeason
import com.welmelia.enlace.shared.watch.domain.model.response.ProgramResponse

import java.util.ArrayList

class ProgramRepositoryImpl(private val programService: ProgramService) : RepositoryBase(), ProgramRepository {
    /**
     * The result nests two wrappers: ModelResponseRepo for the call outcome, and the server's
     * ResponseBase around SeasonEpisodes.
     */
    override suspend fun getProgramSeason(programId: String, season: Int, page: Int): ModelResponseRepo<ResponseBase<SeasonEpisodes>> =
        getResponse { programService.getProgramSeason(programId, season, page) }

    /**
     * seasonNumber stays a Number here and reaches the URL through the service unchanged.
     */
    override suspend fun getSeasonInformation(programId: String, seasonNumber: Number): ModelResponseRepo<List<ProgramSeason>> =
        getResponse { programService.getSeasonInformation(programId, seasonNumber) }

    /**
     * No page or rows bounds are checked here; the service puts both into the path.
     */
    override suspend fun getSeasonPaging(
        programId: String,
        seasonNumber: Number,
        page: Int,
        rows: Int
    ): ModelResponseRepo<ArrayList<InfoContentCatalog>> =
        getResponse { programService.getSeasonPaging(programId, seasonNumber, page, rows) }

    override suspend fun getProgramInformation(programId: String): ModelResponseRepo<ProgramResponse> =
        getResponse { programService.getProgramInformation(programId) }
}
