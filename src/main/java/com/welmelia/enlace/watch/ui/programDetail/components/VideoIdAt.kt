/*
 * Returns the video id of the state item at an index, or an empty string if that id is null.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import com.welmelia.enlace.watch.ui.programDetail.ProgramScreenState

internal class VideoIdAt(
    private val state: ProgramScreenState
) : (Int) -> String {

    override fun invoke(index: Int): String {
        val item = state.items[index]
        return item.videoId ?: ""
    }
}
