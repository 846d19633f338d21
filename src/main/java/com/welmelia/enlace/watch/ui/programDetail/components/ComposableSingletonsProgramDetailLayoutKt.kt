/*
 * Holds fixed composable lambdas as shared values: placeholder rows and a spacer for a lazy list,
 * plus sample renderings of the organization, hosts, episode and season-picker components built
 * from hard-coded data. None of these lambdas captures outside state, so each one can be created
 * once and reused by every caller.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.common.ui.common.ShimmerProgramEpisode
import com.welmelia.enlace.shared.common.domain.model.response.Episode
import com.welmelia.enlace.shared.common.domain.model.response.Host

internal object `ComposableSingletons$ProgramDetailLayoutKt` {
  /**
   * The Int index is ignored, so every list item shows the same shimmer placeholder.
   */
  internal val `lambda-1`: @Composable LazyItemScope.(Int) -> Unit = {
    ShimmerProgramEpisode()
  }

  internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp))
  }

  /**
   * Each run builds a new FirebaseServiceImpl and remembers a nav controller within the calling
   * composition.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
    OrganizationItem("Ministerio", "", FirebaseServiceImpl(), rememberNavController())
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    HostsItem(
       listOf<Host>(Host("", "Juanito", true), Host("", "Federico", true)),
       FirebaseServiceImpl(),
       rememberNavController()
    )
  }

  /**
   * Both episode handlers do nothing and the last argument is null, so this rendering has no
   * interaction.
   */
  internal val `lambda-5`: @Composable () -> Unit = {
    EpisodeItem(
       Episode("123", "titulo", "descripcion", "E1", "https://media.example/asset-0001/poster.jpg?auto=compress", "2", "50"),
       {  },
       {  },
       null
    )
  }

  internal val `lambda-6`: @Composable () -> Unit = {
    SeasonSelect(null, "", 2, {  })
  }
}
