/*
 * Holds two composable lambdas as shared values: one emits a circle icon followed by a close icon,
 * and one renders SeasonSelectControl with a sample season.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp

import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.shared.common.domain.model.response.Seasons

internal object `ComposableSingletons$SeasonSelectControlKt` {
  /**
   * The 45.sp circle is emitted before the 20.sp close icon, and the caller's layout decides how
   * they are placed.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    IconEnlace(IconsApp.CircleIcon, 45.sp)
    IconEnlace(IconsApp.Close, 20.sp)
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    val season: Seasons = Seasons(1, 2, emptyList())
    val context = LocalContext.current
    SeasonSelectControl(season, 3, {  }, context, {  })
  }
}
