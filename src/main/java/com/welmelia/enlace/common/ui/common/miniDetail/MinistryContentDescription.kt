/*
 * Supplies the screen-reader description for the ministry line of a mini-detail: the ministry
 * value followed by a localized label. Because it is a (SemanticsPropertyReceiver) -> Unit, an
 * instance can be passed directly as a semantics block.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.welmelia.enlace.R
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData

internal class MinistryContentDescription(
    private val data: MiniDetailData,
    private val context: Context
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription =
            "${data.ministry} ${context.getString(R.string.ministery_mini_detail)}"
    }
}
