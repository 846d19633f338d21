/*
 * Supplies the list of screens this module contributes, each given as the shared instance of its
 * screen type.
 */
package com.welmelia.enlace.common.navigation

import com.welmelia.enlace.common.navigation.screen.ModuleScreen
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.common.navigation.screen.SimpleScreen
import com.welmelia.enlace.common.ui.catalog.CatalogDetailScreen
import com.welmelia.enlace.common.ui.connection.ConnectionInternetScreen
import com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryScreen
import com.welmelia.enlace.common.ui.donate.DonateScreen
import com.welmelia.enlace.common.ui.error.ErrorScreen
import com.welmelia.enlace.common.ui.faq.FaqScreen
import com.welmelia.enlace.common.ui.favorites.FavoritesScreen
import com.welmelia.enlace.common.ui.home.HomeScreen
import com.welmelia.enlace.common.ui.launch.LaunchScreen
import com.welmelia.enlace.common.ui.missionaryClip.MissionaryClipScreen
import com.welmelia.enlace.common.ui.organization.OrganizationDetailScreen
import com.welmelia.enlace.common.ui.outService.OutServiceScreen
import com.welmelia.enlace.common.ui.ppv.PpvScreen
import com.welmelia.enlace.common.ui.ppv.successPurchase.SuccessPurchaseScreen
import com.welmelia.enlace.common.ui.privacyPolicy.PrivacyPolicyScreen
import com.welmelia.enlace.common.ui.search.SearchOldScreen
import com.welmelia.enlace.common.ui.search.SearchScreen
import com.welmelia.enlace.common.ui.terms.TermsScreen
import com.welmelia.enlace.common.ui.updateApp.UpdateAppScreen
import com.welmelia.enlace.common.ui.webview.GenericWebViewScreen

/**
 * Implements ModuleScreen by exposing a fixed set of twenty screens.
 */
class CommonModuleScreen: ModuleScreen {
    /**
     * A getter rather than a stored value, so a new list is built on every read, though it always
     * holds the same instance objects in the same order.
     */
    override val screen: List<ScreenApp> get() {
        // The list is typed as SimpleScreen and returned as List<ScreenApp>, which compiles
        // because Kotlin's List is covariant and every SimpleScreen is a ScreenApp; an entry that
        // is not a SimpleScreen would not compile here. To add a screen, append its instance.
        return listOf<SimpleScreen>(
            CatalogDetailScreen.instance,
            ConnectionInternetScreen.instance,
            DigitalMissionaryScreen.instance,
            DonateScreen.instance,
            ErrorScreen.instance,
            FaqScreen.instance,
            FavoritesScreen.instance,
            HomeScreen.instance,
            LaunchScreen.instance,
            MissionaryClipScreen.instance,
            OutServiceScreen.instance,
            PpvScreen.instance,
            SuccessPurchaseScreen.instance,
            PrivacyPolicyScreen.instance,
            SearchOldScreen.instance,
            SearchScreen.instance,
            TermsScreen.instance,
            UpdateAppScreen.instance,
            GenericWebViewScreen.instance,
            OrganizationDetailScreen.instance
        )
    }
}
