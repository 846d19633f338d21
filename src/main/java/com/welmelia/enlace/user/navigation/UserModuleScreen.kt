/*
 * Supplies the user module's navigable screens to the shared navigation through the ModuleScreen
 * contract.
 */
package com.welmelia.enlace.user.navigation

import com.welmelia.enlace.common.navigation.screen.ModuleScreen
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.user.ui.paymentMethod.PaymentMethodScreen
import com.welmelia.enlace.user.ui.userData.UserDataScreen

class UserModuleScreen : ModuleScreen {
    /**
     * A getter, so each read builds a new list from both singleton instances.
     */
    override val screen: List<ScreenApp> get() = listOf(
        PaymentMethodScreen.instance, UserDataScreen.instance
    )
}
