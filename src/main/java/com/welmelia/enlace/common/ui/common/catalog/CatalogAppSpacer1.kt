/*
 * Declares a 9 dp wide spacer lambda, run in a lazy item scope, that leaves a gap between catalog
 * items in a lazy list.
 */
package com.welmelia.enlace.common.ui.common.catalog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val catalogAppSpacer1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(9.dp))
}
