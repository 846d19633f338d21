/*
 * Keeps two composable lambdas as shared values: one draws a circle icon at 45 sp with a close
 * icon at 20 sp, and the other shows SeasonSelectControl with a fixed Seasons value.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.shared.common.domain.model.response.Seasons

object `ComposableSingletons$SeasonSelectControlKt` {

    internal val lambda_1: @Composable () -> Unit = {
        IconEnlace(
            itemIconApp = IconsApp.CircleIcon,
            fontSize = 45.sp
        )
        IconEnlace(
            itemIconApp = IconsApp.Close,
            fontSize = 20.sp
        )
    }

    /**
     * The arguments are positional, so their order must match SeasonSelectControl's parameters;
     * the Context is read from LocalContext when this lambda composes.
     */
    internal val lambda_2: @Composable () -> Unit = {
        SeasonSelectControl(
            Seasons(
                currentSeason = 1,
                totalSeasons = 2,
                episodesPerSeason = listOf()
            ),
            3,
            { },
            LocalContext.current,
            { }
        )
    }
}
