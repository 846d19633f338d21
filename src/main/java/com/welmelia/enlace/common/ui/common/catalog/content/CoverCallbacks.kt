/*
 * Optional open, long-press and transcription callbacks; each defaults to null and subclasses may
 * override it.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

abstract class CoverCallbacks(
    open val openContent: (() -> Unit)? = null,
    open val longPressOpenContent: (() -> Unit)? = null,
    open val openTranscriptions: (() -> Unit)? = null,
)
