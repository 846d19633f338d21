/*
 * Stores a composable lambda that resolves the welcome string at composition time and hands it to
 * LoadTextH2.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt12 = @Composable {
    LoadTextH2(
        text = stringResource(R.string.welcome_label),
    )
}
