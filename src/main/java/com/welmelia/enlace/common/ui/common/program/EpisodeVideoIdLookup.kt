/*
 * Maps a list index to that episode's video id, giving an empty string when the id is null.
 */
package com.welmelia.enlace.common.ui.common.program

import com.welmelia.enlace.watch.ui.programDetail.ProgramScreenState

class EpisodeVideoIdLookup(
    private val state: ProgramScreenState
) : (Int) -> String {
    override fun invoke(index: Int): String {
        return state.items[index].videoId ?: ""
    }
}
