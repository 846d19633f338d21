/*
 * Exposes the watch module's five screen singletons as one list typed as ScreenApp.
 */
package com.welmelia.enlace.watch.navigation

import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.navigation.screen.ModuleScreen
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.watch.ui.live.LiveScreen
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailScreen
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailTabletScreen
import com.welmelia.enlace.watch.ui.video.VideoMiniDetailScreen
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen

/**
 * Registers the watch module's screens through ModuleScreen so navigation can collect them
 * alongside other modules.
 */
class WatchModuleScreen : ModuleScreen {
    /**
     * The getter builds a new list on every read, yet each entry is the same singleton instance
     * every time.
     */
    override val screen: List<ScreenApp>
        get() = listOf<AnimationScreen>(
            LiveScreen.instance,
            ProgramDetailScreen.instance,
            ProgramDetailTabletScreen.instance,
            VideoMiniDetailScreen.instance,
            VideoPlayerScreen.instance,
        )
}
