/*
 * Declares a 7 dp wide spacer lambda, run in a lazy item scope, that leaves a gap between items of
 * a horizontal catalog list.
 */
package com.welmelia.enlace.common.ui.common.catalog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val horizontalCatalogSpacer1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(7.dp))
}
