/*
 * Lists the playback requests and states that changeStatusPlayer handles.
 */
package com.welmelia.enlace.listen.media

enum class StatusMediaPlayer {
    IsPlaying,
    IsPaused,
    IsBuffering,
    NextEpisode,
    PreviousEpisode,
    Stopped,
    ChangeEpisode,
}
