/*
 * Stores a composable lambda rendering the register button string through LabelTextHL2, with the
 * text taken from the current configuration's resources.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt11 = @Composable {
    LabelTextHL2(
        text = stringResource(R.string.register_button),
    )
}
