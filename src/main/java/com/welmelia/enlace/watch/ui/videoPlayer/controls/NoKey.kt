package com.welmelia.enlace.watch.ui.videoPlayer.controls

// Default key selector for list items: no key.
object NoKey : (Any) -> Any? {
    /**
     * Returning null leaves list items with no explicit key.
     */
    override fun invoke(item: Any) = null
}
