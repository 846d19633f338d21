package com.welmelia.enlace.common.ui.common.program

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import com.welmelia.enlace.R

/**
 * Semantics block that gives the hero area a single accessibility label.
 */
internal class HeroContentDescription(
    private val navController: NavController,
) : SemanticsPropertyReceiver.() -> Unit {
    override fun SemanticsPropertyReceiver.invoke() {
        // The text comes from the clic_to_play string resource, resolved through the
        // NavController's context each time the block runs.
        contentDescription = navController.context.getString(R.string.clic_to_play)
    }
}
