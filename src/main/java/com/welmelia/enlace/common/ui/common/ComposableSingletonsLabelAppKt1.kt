/*
 * Stores a composable lambda that shows the welcome string resource, looked up during composition,
 * styled by LoadTextH1.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt1 = @Composable {
    LoadTextH1(
        text = stringResource(R.string.welcome_label),
    )
}
