/*
 * A semantics block for an icon with text that lets the caller override the spoken description and
 * registers an accessibility click that navigates up.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.navigation.NavController
import com.welmelia.enlace.R

private class TopAppBarIconWithTextSemantics(
    private val accessibilityText: String?,
    private val navController: NavController
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        //Semantics Redefini un Modifier para especificar accessibilidad del composable
        semantics.contentDescription =
            accessibilityText
                ?: (navController.context.getString(R.string.TopAppBarApp_IconEnlace_ArrowBack))

        // This accessibility click calls navigateUp, whereas TopAppBarIconWithTextClick pops the
        // back stack, so the two routes may not land on the same destination.
        semantics.onClick( action = TopAppBarIconWithTextNavigateUp(
            navController = navController
        ), label = null )

    }
}
