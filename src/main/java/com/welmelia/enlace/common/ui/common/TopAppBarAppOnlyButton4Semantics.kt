/*
 * A semantics block for the back arrow: it sets a content description from the
 * TopAppBarApp_IconEnlace_ArrowBack string and registers an accessibility click that pops the back
 * stack.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.navigation.NavController
import com.welmelia.enlace.R

internal class TopAppBarAppOnlyButton4Semantics(
    private val navController: NavController
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        //Semantics Redefini un Modifier para especificar accessibilidad del composable
        semantics.contentDescription =
            navController.context.getString(R.string.TopAppBarApp_IconEnlace_ArrowBack)

        // This path calls popBackStack through TopAppBarAppOnlyButton4ClickPop directly, not via
        // ControlClickImpl, and always returns true; a null label gives the action no custom name.
        semantics.onClick( action = TopAppBarAppOnlyButton4ClickPop(
            navController = navController
        ), label = null )

    }
}
