/*
 * Names four states of a transcription: Idle, Loading, Loaded and Empty.
 */
package com.welmelia.enlace.common.ui.search

enum class TranscriptionState {
    Idle,
    Loading,
    Loaded,
    Empty
}
