/*
 * Semantics block that sets the back button's accessibility content description to the
 * topbar_back_button string, read through the NavController's context each time the block runs.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import com.welmelia.enlace.R

internal class TopAppBarAppActionsWhitBackgroundBackDescription(
    private val navController: NavController
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver.contentDescription = navController.context.getString(R.string.topbar_back_button)
    }
}
