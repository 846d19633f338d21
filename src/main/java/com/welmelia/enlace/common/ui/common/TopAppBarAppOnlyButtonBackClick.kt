/*
 * Back-click handler run inside ControlClickImpl's clickOnce: a supplied goBack replaces the
 * default, which otherwise clears focus and pops the back stack.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import com.welmelia.enlace.util.ControlClickImpl

internal class TopAppBarAppOnlyButtonBackClick(
    private val navController: NavController,
    private val goBack: (() -> Unit)?,
    private val focusManager: FocusManager
) : () -> Unit {

    override fun invoke() {
        ControlClickImpl.getInstance().clickOnce {
            if (goBack != null){
                // When goBack is set, this handler neither clears focus nor pops.
                goBack.invoke()
            }else{
                focusManager.clearFocus()
                navController.popBackStack()
            }
        }
    }
}
