/*
 * Runs paged loading through callbacks. loadNextItems requests the current key, derives the next
 * key from the returned items, and reports loading, error and success in that flow; reset only
 * rewinds the key.
 */
package com.welmelia.enlace.common.utilities.ui.pagination

/**
 * Loads pages one at a time: a request while another runs is ignored, and each success moves the
 * key on.
 */
class DefaultPagination<Key, Item>(
    private val initialKey: Key,
    private val onLoadUpdated: (Boolean) -> Unit,
    private val onRequest: suspend (nextKey: Key) -> Result<List<Item>>,
    private val getNextKey: suspend (List<Item>) -> Key,
    private val onError: suspend (Throwable?) -> Unit,
    private val onSuccess: suspend (items: List<Item>, newKey: Key) -> Unit
) {
    private var currentKey = initialKey
    private var isMakingRequest = false

    suspend fun loadNextItems() {
        // A call made while another is suspended in onRequest returns at once and leaves the
        // loading state untouched.
        if (isMakingRequest) return
        isMakingRequest = true
        onLoadUpdated(true)
        val result = onRequest(currentKey)
        isMakingRequest = false
        // On failure the key is not advanced, so the next call asks for the same page again.
        val items = result.getOrElse {
            onError(it)
            onLoadUpdated(false)
            return
        }
        // onSuccess receives the key that has already been advanced; for example, a page key of 2
        // followed by getNextKey returning 3 passes 3.
        currentKey = getNextKey(items)
        onSuccess(items, currentKey)
        onLoadUpdated(false)
    }

    fun reset() {
        currentKey = initialKey
    }
}
