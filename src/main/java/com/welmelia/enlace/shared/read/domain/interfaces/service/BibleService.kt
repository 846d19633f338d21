package com.welmelia.enlace.shared.read.domain.interfaces.service

import com.welmelia.enlace.shared.read.domain.model.response.BibleLastReadResponse

/**
 * Service contract for Bible reading-related network operations.
 *
 * Defines the interface for retrieving Bible reading data from a remote data source.
 */
interface BibleService {

    // region ❯ Bible reading

    /**
     * Retrieves the last-read Bible passage for the current user.
     *
     * @return [BibleLastReadResponse] describing the last-read passage, or null when the user
     * has read none.
     */
    suspend fun getLastReadBible(): BibleLastReadResponse?

    // endregion
}
