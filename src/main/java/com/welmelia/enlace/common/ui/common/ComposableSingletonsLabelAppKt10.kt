/*
 * Stores a composable lambda that passes the register button string, resolved when composed, to
 * LabelTextHL3 for display.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt10 = @Composable {
    LabelTextHL3(
        text = stringResource(R.string.register_button),
    )
}
