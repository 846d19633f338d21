/*
 * Progress of a screen's data load: not started, running, finished.
 */
package com.welmelia.enlace.common.utilities.ui

enum class ScreenState {
    Idle,
    Loading,
    Loaded
}
