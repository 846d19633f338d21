/*
 * Composable back arrow drawn by IconEnlace at 18sp, with a localized accessibility description
 * and a click action that follows the same branches as TopAppBarAppOnlyButtonBackClick, but
 * without the clickOnce wrapper.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.R

internal class TopAppBarAppOnlyButtonBackIcon(
    private val navController: NavController,
    private val goBack: (() -> Unit)?,
    private val focusManager: FocusManager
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
                        // A non-null goBack takes over completely, so that callback must handle
                        // focus and navigation itself.
                        if (goBack != null) {
                            goBack.invoke()
                        } else {
                            focusManager.clearFocus()
                            navController.popBackStack()
                        }
                        // Returning true marks the action as handled on either branch.
                        true
                    }
                }
            )
        )
    }
}
