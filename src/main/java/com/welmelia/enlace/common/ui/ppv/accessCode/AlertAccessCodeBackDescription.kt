/*
 * Returns a semantics block that sets the back button's accessibility description from a string
 * resource.
 */
package com.welmelia.enlace.common.ui.ppv.accessCode

import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import com.welmelia.enlace.R

/**
 * The string is read from the NavController's context each time the block runs.
 */
@Suppress("FunctionName")
@Composable
fun AlertAccessCodeBackDescription(navController: NavController): (SemanticsPropertyReceiver) -> Unit = {
    it.contentDescription = navController.context.getString(R.string.AccessCode_Accessibility_Button_Back)
}
