/*
 * Composable back arrow drawn by IconEnlace at 18sp, whose accessibility click action does the
 * same as TopAppBarAppActionsWhitBackgroundBackClick: it runs the optional close callback, then
 * pops the back stack.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.R

internal class TopAppBarAppActionsWhitBackgroundBackIcon(
    private val navController: NavController,
    private val actionClose: (() -> Unit)?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        IconEnlace(
            itemIconApp = IconsApp.ArrowBack,
            fontSize = 18.sp,
            modifier = Modifier
                .semantics(
                    mergeDescendants = false,
                    properties = {
                        // Se usa getString con el contexto
                        contentDescription = navController.context.getString(R.string.TopAppBarApp_IconEnlace_ArrowBack)

                        onClick {
                            // actionClose runs before the pop, so it executes while the current
                            // destination is still on the back stack, and a null callback is
                            // skipped.
                            actionClose?.invoke()
                            navController.popBackStack()
                            // Returning true tells the semantics framework that the click action
                            // was handled.
                            true
                        }
                    }
                )
        )
    }
}
