/*
 * Stores a composable lambda rendering the no-account string through TextH3, with the resource
 * resolved at composition time.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt19 = @Composable {
    TextH3(
        text = stringResource(R.string.no_account_label),
    )
}
