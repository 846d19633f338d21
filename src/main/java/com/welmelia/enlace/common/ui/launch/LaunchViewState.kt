/*
 * Launch outcomes: idle, or one of four destinations to navigate to.
 */
package com.welmelia.enlace.common.ui.launch

enum class LaunchViewState {
    Idle,
    GoToOutService,
    GoToHome,
    GoToPreLogin,
    GoToUpdateApp
}
