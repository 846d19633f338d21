package com.welmelia.enlace.common.ui.common.prayerButton

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.LoadTextH5

// Shared instances of the composable lambdas used by the floating prayer button.
internal object `ComposableSingletons$FloatingButtonPrayerKt` {
    /**
     * Label shown inside an animated-visibility scope; only the end edge is padded, by 24 dp, and
     * clearAndSetSemantics drops the row's own semantics so accessibility services do not read
     * this text.
     */
    internal var lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 24.dp, bottom = 0.dp)
                .clearAndSetSemantics { },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The label comes from a string resource, so it follows the device locale.
            LoadTextH5(text = stringResource(R.string.floatingActionButton_text))
        }
        Unit
    }

    /**
     * Renders the button with extended set to true and a no-op onClick callback.
     */
    internal var lambda_2: @Composable () -> Unit = {
        FloatingButtonPrayer(
            extended = true,
            onClick = {}
        )
        Unit
    }

    /**
     * Same button with extended set to false; onClick is still a no-op, so tapping goes nowhere.
     */
    internal var lambda_3: @Composable () -> Unit = {
        FloatingButtonPrayer(
            extended = false,
            onClick = {}
        )
        Unit
    }
}
