/*
 * Holds fixed composable lambdas as shared values that are created once, when the object is first
 * used. They cover a shimmer placeholder row for a lazy list, a 10 dp spacer, and sample
 * renderings of the organization, hosts, episode and season selector items built from hard-coded
 * data.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.common.ui.common.ShimmerProgramEpisode
import com.welmelia.enlace.shared.common.domain.model.response.Episode
import com.welmelia.enlace.shared.common.domain.model.response.Host

object `ComposableSingletons$ProgramDetailLayoutKt` {

    /**
     * The Int argument is never read, so every row this lambda draws is the same shimmer
     * placeholder.
     */
    internal val lambda_1: @Composable LazyItemScope.(Int) -> Unit = {
        ShimmerProgramEpisode()
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(height = 10.dp))
    }

    /**
     * FirebaseServiceImpl is constructed inside the composable body, so each time this lambda runs
     * it gets a new instance.
     */
    internal val lambda_3: @Composable () -> Unit = {
        OrganizationItem(
            imageUrl = "Ministerio",
            firebaseService = FirebaseServiceImpl()
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        HostsItem(
            hosts = listOf(
                Host(id = "", imageUrl = "Juanito", isHost = true),
                Host(id = "", imageUrl = "Federico", isHost = true)
            ),
            firebaseService = FirebaseServiceImpl()
        )
    }

    /**
     * Passing null for firebaseService means EpisodeItem must handle a missing service here, and
     * both callbacks do nothing.
     */
    internal val lambda_5: @Composable () -> Unit = {
        EpisodeItem(
            episode = Episode(
                id = "123",
                title = "titulo",
                description = "descripcion",
                programId = "E1",
                videoUrl = "https://videos.example/asset-0000/episode_000001.jpg?auto=compress",
                seasonNum = "2",
                episodeNum = "50"
            ),
            onEpisodeClick = { },
            hasPermission = { },
            firebaseService = null
        )
    }

    /**
     * There is no active season and the name is empty, and selectSeason discards whatever is
     * picked.
     */
    internal val lambda_6: @Composable () -> Unit = {
        SeasonSelect(
            activeSeason = null,
            name = "",
            seasons = 2,
            selectSeason = { }
        )
    }
}
