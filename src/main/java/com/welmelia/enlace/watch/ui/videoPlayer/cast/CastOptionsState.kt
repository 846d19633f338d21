/*
 * Enumerates cast option phases: searching, casting, no devices found, selecting.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.cast

enum class CastOptionsState {
    SEARCHING, CASTING, NO_DEVICES, SELECT
}
