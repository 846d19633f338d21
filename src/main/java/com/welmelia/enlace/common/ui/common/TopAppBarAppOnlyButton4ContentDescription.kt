/*
 * A semantics block that sets only a content description, read from the topbar_back_button string
 * resource through the NavController's context.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import com.welmelia.enlace.R

private class TopAppBarAppOnlyButton4ContentDescription(
    private val navController: NavController
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        //Semantics Redefini un Modifier para especificar accessibilidad del composable
        semantics.contentDescription =
            navController.context.getString(R.string.topbar_back_button)
    }
}
