/*
 * Holds the live screen's state as Compose snapshot fields. loadData fills channels and puts the
 * first one on air when none is current. selectChannel switches and logs the channel, and
 * sendViewChannel reports seconds watched through ChannelRepository.
 */
package com.welmelia.enlace.watch.ui.live

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ChannelRepository
import com.welmelia.enlace.shared.watch.domain.model.ChannelListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Live channels: the list, the channel on air in the player, and the seconds watched sent back.
 */
@HiltViewModel
class LiveViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    override val firebaseService: FirebaseService,
) : ViewModelBase(firebaseService) {

    /**
     * Starts true so the loader shows before the first load finishes.
     */
    var loading by mutableStateOf(true)
    var channels by mutableStateOf<List<ChannelListItem>>(listOf())
    var currentChannel by mutableStateOf<ChannelListItem?>(null)

    fun loadData(): Job = viewModelScope.launch {
        // A reload hides the list again until it finishes.
        loading = true
        val repo = channelRepository.getList()
        checkResponseRepo(repo, IdError.LiveViewModelLoadData) {
            channels = repo.data ?: listOf()
            // The first channel goes on air on the first entry; a reload keeps the one chosen.
            if (currentChannel == null) {
                // firstOrNull leaves null for an empty list, which means no player and no
                // watch-time reports.
                currentChannel = channels.firstOrNull()
                currentChannel?.let {
                    firebaseService.logEvent(Events.FirstEnter, listOf(LogData("channel", it.name ?: it.id)))
                }
            }
        }
        // Reached after checkResponseRepo returns, whether or not it ran the block, so the loader
        // also goes away after a failed load.
        loading = false
    }

    fun selectChannel(channel: ChannelListItem) {
        // Tapping the channel already on air changes nothing: no new state, no timer restart, no
        // logged event.
        if (channel.id == currentChannel?.id) return
        currentChannel = channel
        firebaseService.logEvent(Events.ChannelChanged, listOf(LogData("channel", channel.name ?: channel.id)))
    }

    fun sendViewChannel(second: Int): Job = viewModelScope.launch {
        // Seconds travel as a string, and the repository result is dropped, so send results never
        // pass through checkResponseRepo.
        currentChannel?.let { channelRepository.userViewChannel(it.id, second.toString()) }
    }
}
