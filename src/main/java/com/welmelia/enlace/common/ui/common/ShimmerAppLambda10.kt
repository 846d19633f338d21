/*
 * Exposes a top-level composable lambda whose only content is ShimmerPlans.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable

val ShimmerAppLambda10: @Composable () -> Unit = { ShimmerPlans() }
