/*
 * Returns a callback that navigates to the terms screen route, the same step as
 * NavigateToTermsAction but with no result.
 */
package com.welmelia.enlace.auth.ui.registeruser

import androidx.navigation.NavController
import com.welmelia.enlace.common.ui.terms.TermsScreen

@Suppress("FunctionName")
internal fun NavigateToTermsCallback(navController: NavController): () -> Unit {
    return {
        navController.navigate(TermsScreen.instance.route)
    }
}
