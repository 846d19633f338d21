/*
 * Describes one profile menu entry: icon, label, target route, enabled flag and the Firebase event
 * to log. missionaryTag defaults to false.
 */
package com.welmelia.enlace.auth.ui.profile

import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.shared.common.domain.utilities.Events

data class OptionData(
    val icon: IconsApp,
    val text: String,
    val route: String,
    val isEnabled: Boolean,
    val missionaryTag: Boolean = false,
    val firebaseEvent: Events
)
