/*
 * Holds four composable lambdas as object-level values, each wrapped once by
 * composableLambdaInstance so every composition reuses the same instance instead of building a new
 * one.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$TopAppBarAppKt` {
  /**
   * Each wrapper gets its own fixed integer key, and passing false leaves it untracked.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-561690118, false, TopAppBarAppLambda1)

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-500742586, false, TopAppBarAppLambda2)

  internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-25879045, false, TopAppBarAppLambda3)

  internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(1314501341, false, TopAppBarAppLambda4)
}
