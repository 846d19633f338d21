package com.welmelia.enlace.shared.read.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.read.domain.model.response.BibleLastReadResponse

/**
 * Repository contract for retrieving Bible reading-related data.
 *
 * Defines the interface for accessing Bible reading data from the data source,
 * abstracting the underlying implementation details.
 */
interface BibleRepository {

    // region ❯ Bible reading

    /**
     * Retrieves the last-read Bible passage for the current user.
     *
     * @return [ModelResponseRepo] containing [BibleLastReadResponse] on success,
     * or error details on failure.
     */
    suspend fun getBibleLastRead(): ModelResponseRepo<BibleLastReadResponse?>

    // endregion
}
