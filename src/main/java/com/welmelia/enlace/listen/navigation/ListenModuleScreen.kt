/*
 * Gathers the listen module's audiobook mini detail, podcast and tablet podcast screens into one
 * list for the ModuleScreen contract.
 */
package com.welmelia.enlace.listen.navigation

import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.navigation.screen.ModuleScreen
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.listen.ui.audioBook.AudioBookMiniDetailScreen
import com.welmelia.enlace.listen.ui.podcast.PodcastScreen
import com.welmelia.enlace.listen.ui.podcast.PodcastScreenTablet

class ListenModuleScreen: ModuleScreen {
    /**
     * The getter builds a new list on every read; it is typed as AnimationScreen, though callers
     * see it as ScreenApp.
     */
    override val screen: List<ScreenApp>
            get() = listOf<AnimationScreen>(
                AudioBookMiniDetailScreen.instance,
                PodcastScreen.instance,
                PodcastScreenTablet.instance,
            )
}
