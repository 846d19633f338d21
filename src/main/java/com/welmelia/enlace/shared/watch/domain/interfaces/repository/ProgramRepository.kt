/*
 * Repository contract for program data, mirroring ProgramService method for method but wrapping
 * each result in ModelResponseRepo.
 */
package com.welmelia.enlace.shared.watch.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.SeasonEpisodes
import com.welmelia.enlace.shared.watch.domain.model.ProgramSeason
import com.welmelia.enlace.shared.watch.domain.model.response.ProgramResponse
import java.util.ArrayList

interface ProgramRepository {
    /**
     * Season and page are plain Int here, and the service's ResponseBase envelope is kept inside
     * the wrapper.
     */
    suspend fun getProgramSeason(programId: String, season: Int, page: Int): ModelResponseRepo<ResponseBase<SeasonEpisodes>>
    /**
     * seasonNumber is typed Number, so any numeric type such as Int or Long can be passed.
     */
    suspend fun getSeasonInformation(programId: String, seasonNumber: Number): ModelResponseRepo<List<ProgramSeason>>
    /**
     * Takes both page and rows, and yields a mutable java.util.ArrayList rather than a read-only
     * List.
     */
    suspend fun getSeasonPaging(programId: String, seasonNumber: Number, page: Int, rows: Int): ModelResponseRepo<ArrayList<InfoContentCatalog>>
    suspend fun getProgramInformation( programId: String ): ModelResponseRepo<ProgramResponse>
}
