package com.welmelia.enlace.watch.ui.programDetail.components

import com.welmelia.enlace.common.ui.common.genericAction.GenericActionListener
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

class ProgramDetailLikeListener(
    private val viewModel: ProgramDetailViewModel
) : GenericActionListener {

    /**
     * Follow, delete, share and resource clicks do nothing on this screen.
     */
    override fun onClickFollow() {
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
