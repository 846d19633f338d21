/*
 * Exposes a top-level composable lambda that renders ShimmerCatalogArticle with the argument 10.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable

val ShimmerAppLambda2: @Composable () -> Unit = { ShimmerCatalogArticle(10) }
