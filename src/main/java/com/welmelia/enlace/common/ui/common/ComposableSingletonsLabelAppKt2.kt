/*
 * Stores a composable lambda that shows the welcome string through LoadTextH8, resolving the
 * resource while the lambda composes.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt2 = @Composable {
    LoadTextH8(
        text = stringResource(R.string.welcome_label),
    )
}
