/*
 * Lists the screens that this community module adds to navigation: the community web page and the
 * my-ad screen, each given as its single shared instance.
 */
package com.welmelia.enlace.community.navigation

import com.welmelia.enlace.common.navigation.screen.ModuleScreen
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.community.ui.communityProductsServices.CommunityScreen
import com.welmelia.enlace.community.ui.myAd.MyAdScreen

class CommunityModuleScreen: ModuleScreen {
    override val screen: List<ScreenApp> get() {
        return listOf(CommunityScreen.instance, MyAdScreen.instance)
    }
}
