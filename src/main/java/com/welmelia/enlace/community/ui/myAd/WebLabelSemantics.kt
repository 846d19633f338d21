/*
 * Supplies the accessibility description for a web link. When Compose runs it as a semantics
 * block, it fills the web label string resource with the link and sets that as contentDescription.
 */
package com.welmelia.enlace.community.ui.myAd

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import com.welmelia.enlace.R

class WebLabelSemantics(
    private val navController: NavController,
    private val link: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The link is passed as the format argument of the string resource.
        val label: String =
            navController.context.getString(
                R.string.community_label_web,
                link
            )
        receiver.contentDescription = label
    }

}
