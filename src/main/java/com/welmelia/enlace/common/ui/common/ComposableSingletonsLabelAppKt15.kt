/*
 * Stores a composable lambda that renders the pre-login info string with LoadTextSubtitleAd; the
 * resource is looked up on each composition.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt15 = @Composable {
    LoadTextSubtitleAd(
        text = stringResource(R.string.info_pre_login_label),
    )
}
