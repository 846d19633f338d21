/*
 * Stores a composable lambda that hands the welcome string, read from resources during
 * composition, to LoadTextH3 for display.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt20 = @Composable {
    LoadTextH3(
        text = stringResource(R.string.welcome_label),
    )
}
