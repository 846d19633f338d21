/*
 * Stores a tapped narration speed's position in the adapter's speedPosition and redraws all rows
 * so the highlight moves; the tapped speed model itself is not read.
 */
package com.rentalio.bookreader.views.audiobook

import com.rentalio.bookreader.views.audiobook.adapter.NarrationSpeedAdapter
import com.rentalio.bookreader.views.audiobook.model.AudioNarrationSpeedModel

class NarrationSpeedClickListener(private val narrationAdapter: NarrationSpeedAdapter):NarrationSpeedAdapter.NarrationSpeedsClick {
    override fun onSpeedClick(position: Int, audioNarrationSpeedModel: AudioNarrationSpeedModel) {
        narrationAdapter.speedPosition = position
        narrationAdapter.notifyDataSetChanged()
    }
}
