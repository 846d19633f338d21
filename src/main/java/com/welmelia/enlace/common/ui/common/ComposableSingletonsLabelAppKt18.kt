/*
 * Stores a composable lambda that displays the register button string via TextButton, looked up
 * from resources when composed.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsLabelAppKt18 = @Composable {
    TextButton(
        text = stringResource(R.string.register_button),
    )
}
