/*
 * Three connection states a cast session can be in: connected, connecting or disconnected.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.cast

enum class CastState {
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
}
