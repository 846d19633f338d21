/*
 * Supplies the accessibility description for a phone entry. When Compose runs it as a semantics
 * block, it fills the phone label string resource and sets that as contentDescription.
 */
package com.welmelia.enlace.community.ui.myAd

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import com.welmelia.enlace.R
import kotlin.Pair

class PhoneLabelSemantics(
    private val navController: NavController,
    private val pair: Pair<String, String>
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Only the pair's first value goes into the label, and the second value is not read here.
        val label: String =
            navController.context.getString(
                R.string.community_label_phone,
                pair.first
            )
        receiver.contentDescription = label
    }

}
