/*
 * Routes action-bar clicks on a content detail. Every click except resource logs an event with the
 * shared content log data. Delete and like then go on to the mini-detail listener, follow goes
 * either there or to a follow modal, and share stops at logging. Resource only opens the resource
 * view.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import com.welmelia.enlace.common.ui.common.genericAction.GenericActionListener
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.utilities.Events

class ContentDetailActionListener(
    private val firebaseService: FirebaseService?,
    private val data: MiniDetailData,
    private val contentFirebase: List<LogData>,
    private val showFollow: () -> Unit,
    private val listener: GenericMiniDetailListener,
    private val showResources: () -> Unit
) : GenericActionListener {
    override fun onClickFollow() {
        // The event reflects the state before the click, so an already selected follow logs the
        // unfollow event.
        firebaseService?.logEvent(if (data.isSelectedFollow) Events.UnFollowMiniDetailEvent else Events.FollowMiniDetailEvent, contentFirebase)
        // When a follow modal is available, it replaces the listener call.
        if(data.isFollowModalAvailable) showFollow()
        else listener.onClickFollow()
    }

    override fun onClickResource() {
        showResources()
    }

    /**
     * The deletion is logged before the listener acts on it.
     */
    override fun onClickDelete() {
        firebaseService?.logEvent(Events.DeleteMiniDetailEvent, contentFirebase)
        listener.onClickDelete()
    }

    override fun onClickShare() {
        firebaseService?.logEvent(Events.SocialActionSharedEvent, contentFirebase)
    }

    override fun onClickLike() {
        // A selected like logs the dislike event and an unselected one logs the like event.
        firebaseService?.logEvent(if (data.isSelectedLike) Events.DisLikeMiniDetailEvent else Events.LikeMiniDetailEvent, contentFirebase)
        listener.onClickLike()
    }
}
