/*
 * Wraps showCropImage in a handler that runs it and then returns true.
 */
package com.welmelia.enlace.auth.ui.registeruser

@Suppress("FunctionName")
internal fun ShowCropImageAction(showCropImage: () -> Unit): () -> Boolean {
    return {
        showCropImage()
        true
    }
}
