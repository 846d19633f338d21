/*
 * Stores a composable lambda that renders the pre-login info string with LoadTextTitleAd, resolved
 * from resources during composition.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt14 = @Composable {
    LoadTextTitleAd(
        text = stringResource(R.string.info_pre_login_label),
    )
}
