/*
 * Keeps one composable lambda that receives a LazyItemScope as a single shared instance for lazy
 * list items.
 */
package com.welmelia.enlace.common.ui.common.catalog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$HorizontalCatalogKt` {
  /**
   * Built once, when the object is first accessed.
   */
  internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-716191494, false, HorizontalCatalogLambda1)
}
