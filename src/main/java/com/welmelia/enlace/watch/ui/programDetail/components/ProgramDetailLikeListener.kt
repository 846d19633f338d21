package com.welmelia.enlace.watch.ui.programDetail.components

import com.welmelia.enlace.common.ui.common.genericAction.GenericActionListener
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

class ProgramDetailLikeListener(
    private val viewModel: ProgramDetailViewModel
) : GenericActionListener {

    /**
     * Keeps isMyList with the follow the user set, so the action bar shows it when it is composed
     * again (back from an episode); delete, share and resource clicks do nothing on this screen.
     */
    override fun onClickFollow() {
        viewModel.isMyList = !viewModel.isMyList
    }

    /**
     * Logs the like with the program id, or an empty id when no program data is loaded yet.
     */
    override fun onClickLike() {
        viewModel.firebaseService.logEvent(Events.LikeProgramEvent, listOf(
            LogData("content_id", viewModel.programData?.id ?: "")
        ))
    }

    override fun onClickDelete() {
    }

    override fun onClickShare() {

    }

    override fun onClickResource() {

    }
}
