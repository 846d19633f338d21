/*
 * Exposes a top-level composable lambda whose only content is ShimmerHero.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable

val ShimmerAppLambda1: @Composable () -> Unit = { ShimmerHero() }
