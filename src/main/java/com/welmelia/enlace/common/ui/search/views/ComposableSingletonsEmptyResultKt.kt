/*
 * Holds one composable body that renders EmptyResult with a fixed search term, as the sample for
 * the no-results view.
 */
package com.welmelia.enlace.common.ui.search.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:backing-property-naming")
public object `ComposableSingletons$EmptyResultKt` {
  internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
      -1033669047,
      false,
      @Composable {
          // The term is a constant, so every invocation renders the same text.
          EmptyResult(searchTerm = "Test result view")
      }
  ) as (Composer, Int) -> Unit
}
