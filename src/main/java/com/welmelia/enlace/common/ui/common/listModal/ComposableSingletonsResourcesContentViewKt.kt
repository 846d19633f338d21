/*
 * Holds a shared composable lambda that draws the resource list header as a lazy list item.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme

/**
 * Encabezado de la lista de recursos.
 */
internal object ComposableSingletonsResourcesContentViewKt {
    /**
     * Title text comes from a string resource, drawn with the theme's watch gradient.
     */
    var lambda1: @Composable LazyItemScope.() -> Unit = {
        TitleWithDivider(stringResource(R.string.resourcesTitle), EnlaceTheme.gradients.watch)
    }
}
