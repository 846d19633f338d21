/*
 * Gathers the auth feature's screens into a single ModuleScreen so the navigation layer can
 * register all of them together. Each entry is the shared instance that the screen class itself
 * holds, so no new screen objects are created here.
 */
package com.welmelia.enlace.auth.navigation

import com.welmelia.enlace.auth.ui.accountMigration.AccountMigrationScreen
import com.welmelia.enlace.auth.ui.changePassword.ChangePasswordScreen
import com.welmelia.enlace.auth.ui.login.LoginScreen
import com.welmelia.enlace.auth.ui.payment.PaymentScreen
import com.welmelia.enlace.auth.ui.plan.PlanScreen
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen
import com.welmelia.enlace.auth.ui.profile.ProfileMenuScreen
import com.welmelia.enlace.auth.ui.registeruser.RegisterUserScreen
import com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordScreen
import com.welmelia.enlace.auth.ui.subscription.SubscriptionScreen
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonScreen
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionScreen
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.ErrorCancelScreen
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SuccessCancelScreen
import com.welmelia.enlace.common.navigation.screen.ModuleScreen
import com.welmelia.enlace.common.navigation.screen.ScreenApp

class AuthModuleScreen : ModuleScreen {

  /**
   * Because this is a getter, every read builds a new list. The objects inside are still the same
   * instance singletons each time, and they always appear in the order written here.
   */
  override val screen: List<ScreenApp> get() = listOf(
    AccountMigrationScreen.instance,
    ChangePasswordScreen.instance,
    LoginScreen.instance,
    PaymentScreen.instance,
    PlanScreen.instance,
    PreLoginScreen.instance,
    ProfileMenuScreen.instance,
    RegisterUserScreen.instance,
    StartForgotPasswordScreen.instance,
    SubscriptionScreen.instance,
    CancelSubscriptionReasonScreen.instance,
    CancelSubscriptionScreen.instance,
    ErrorCancelScreen.instance,
    SuccessCancelScreen.instance
  )
}
