/*
 * Composable back arrow drawn by IconEnlace at 18sp, whose semantics give it a localized content
 * description and an accessibility click action that navigates up.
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

internal class TopAppBarAppActionsBackIcon(
    private val navController: NavController
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        IconEnlace(
            itemIconApp = IconsApp.ArrowBack,
            fontSize = 18.sp,
            modifier = Modifier.semantics(
                mergeDescendants = false,
                properties = {
                    // Se usa getString con el contexto
                    contentDescription = navController.context.getString(R.string.TopAppBarApp_IconEnlace_ArrowBack)

                    onClick {
                        // This accessibility action calls navigateUp, while
                        // TopAppBarAppActionsBackClick pops the back stack inside clickOnce, so
                        // the two paths can behave differently.
                        navController.navigateUp()
                        // Returning true reports the action as handled.
                        true
                    }
                }
            )
        )
    }
}
