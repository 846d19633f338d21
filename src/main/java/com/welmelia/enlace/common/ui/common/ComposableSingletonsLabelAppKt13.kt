/*
 * Stores a composable lambda showing the no-account string resource through LoadTextPlaceholderB2,
 * read when the lambda composes.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt13 = @Composable {
    LoadTextPlaceholderB2(
        text = stringResource(R.string.no_account_label),
    )
}
