/*
 * Fetches the last-read Bible position by delegating to BibleService inside RepositoryBase's
 * getResponse wrapper.
 */
package com.welmelia.enlace.shared.read.domain.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.read.domain.interfaces.repository.BibleRepository
import com.welmelia.enlace.shared.read.domain.interfaces.service.BibleService
import com.welmelia.enlace.shared.read.domain.model.response.BibleLastReadResponse

internal class BibleRepositoryImpl(private val bibleService: BibleService) : RepositoryBase(), BibleRepository {
    /**
     * Nullable payload type: a response may carry no last-read entry.
     */
    override suspend fun getBibleLastRead(): ModelResponseRepo<BibleLastReadResponse?> {
        return getResponse {
            // The service method name differs from the repository's; only this call decides what
            // is fetched.
            bibleService.getLastReadBible()
        }
    }
}
