/*
 * A semantics block for the back arrow that reads its description from the
 * TopAppBarApp_IconEnlace_ArrowBack string but delegates the click to a caller-supplied actionBack
 * rather than to navigation.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.navigation.NavController
import com.welmelia.enlace.R

internal class TopAppBarAppOnlyButton6Semantics(
    private val navController: NavController,
    private val actionBack: () -> Unit
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        //Semantics Redefini un Modifier para especificar accessibilidad del composable
        semantics.contentDescription =
            navController.context.getString(R.string.TopAppBarApp_IconEnlace_ArrowBack)

        // Unlike the Button4 variant, the click never calls the NavController;
        // TopAppBarAppOnlyButton6OnClick runs actionBack directly, without clickOnce, and returns
        // true.
        semantics.onClick( action = TopAppBarAppOnlyButton6OnClick(
            actionBack = actionBack
        ), label = null )

    }
}
