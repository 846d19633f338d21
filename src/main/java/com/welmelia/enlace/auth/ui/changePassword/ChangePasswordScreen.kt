/*
 * Defines the change-password destination, reached by route or deep link, and hands its token and
 * user id arguments, the nav controller and the message callback to the screen body.
 */
package com.welmelia.enlace.auth.ui.changePassword

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor makes the companion's instance the only object of this screen.
 */
class ChangePasswordScreen private constructor(): AnimationScreen() {
    companion object{
        val instance= ChangePasswordScreen()
    }
    override val route = "Change_Password_Page"
    override val title = "Change Password Screen"
    /**
     * The argument names tokenUser and idUser in these placeholders are the keys Content reads
     * back.
     */
    override val parameters = "?fromMobile={fromMobile}&token={tokenUser}&user_id={idUser}&action=ForgotPassword"
    override val routeWithParameters: String= route+parameters
    override val routesDeeplink= listOf(
        "/enlace/auth$parameters"
    )
    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,currentMessage: IndicatorSuccessEnum
    ){
        // A missing argument becomes an empty string, not null.
        val tokenUser = backstackEntry.arguments?.getString("tokenUser")?: ""
        val idUser = backstackEntry.arguments?.getString("idUser")?: ""
        ChangePasswordScreenBody(tokenUser, idUser, appState.navController,appState::shoMessage)
    }

}
