/*
 * Gathers the screen lists of the feature modules into one registry and answers queries by screen
 * flags. Each fetch flattens the modules in the order of moduleScreens and builds a fresh list on
 * every call. A screen can appear in several results.
 */
package com.welmelia.enlace.common.navigation.screen

import com.welmelia.enlace.auth.navigation.AuthModuleScreen
import com.welmelia.enlace.common.navigation.CommonModuleScreen
import com.welmelia.enlace.community.navigation.CommunityModuleScreen
import com.welmelia.enlace.listen.navigation.ListenModuleScreen
import com.welmelia.enlace.person.navigation.PersonModuleScreen
import com.welmelia.enlace.read.navigation.ReadModuleScreen
import com.welmelia.enlace.user.navigation.UserModuleScreen
import com.welmelia.enlace.watch.navigation.WatchModuleScreen

class ModuleScreenFactory {
    /**
     * Adding a module means listing it here, and its position decides where its screens fall in
     * every fetched list.
     */
    private val moduleScreens: List<ModuleScreen> = listOf(
        CommonModuleScreen(),
        ReadModuleScreen(),
        WatchModuleScreen(),
        CommunityModuleScreen(),
        ListenModuleScreen(),
        UserModuleScreen(),
        AuthModuleScreen(),
        PersonModuleScreen(),
    )

    fun fetchScreens() = moduleScreens.flatMap { it.screen }

    fun fetchShowBottomBarScreens() = moduleScreens.flatMap { module ->
        module.screen.filter { it.showBottomBar }
    }

    /**
     * Normal means neither dialog nor bottom sheet, so tab bar and bottom bar screens are included
     * here too.
     */
    fun fetchNormalScreens() = moduleScreens.flatMap { module ->
        module.screen.filter { !it.isDialog && !it.isBottomSheet }
    }

    fun fetchBottomSheetScreens() = moduleScreens.flatMap { module ->
        module.screen.filter { it.isBottomSheet }
    }

    fun fetchTabBarScreens() = moduleScreens.flatMap { module ->
        module.screen.filter { it.isTabBar }
    }

    fun fetchDialogScreen() = moduleScreens.flatMap { module ->
        module.screen.filter { it.isDialog }
    }

    fun fetchShowBottomPrayerScreen() = moduleScreens.flatMap { module ->
        module.screen.filter { it.showBottomPrayer }
    }
}
