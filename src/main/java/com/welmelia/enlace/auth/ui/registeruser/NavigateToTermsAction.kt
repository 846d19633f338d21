/*
 * Returns a handler that navigates to the terms screen route and then returns true to callers that
 * need a Boolean result.
 */
package com.welmelia.enlace.auth.ui.registeruser

import androidx.navigation.NavController
import com.welmelia.enlace.common.ui.terms.TermsScreen

@Suppress("FunctionName")
internal fun NavigateToTermsAction(navController: NavController): () -> Boolean {
    return {
        navController.navigate(TermsScreen.instance.route)
        true
    }
}
