/*
 * Calls loadAudiobook only when invoked with true; a false argument does nothing.
 */
package com.welmelia.enlace.listen.ui.audioBook

internal class ContentDetail4LoadCallback(
    private val loadAudiobook: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(booleanParameter: Boolean) {
        if (booleanParameter) {
            loadAudiobook()
        }
    }
}
