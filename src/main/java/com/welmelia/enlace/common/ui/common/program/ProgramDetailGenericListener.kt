/*
 * Implements the generic action callbacks for a program detail screen. A like click logs
 * LikeProgramEvent through the view model's firebaseService, tagged with the program id.
 */
package com.welmelia.enlace.common.ui.common.program

import com.welmelia.enlace.common.ui.common.genericAction.GenericActionListener
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

class ProgramDetailGenericListener(private val viewModel: ProgramDetailViewModel) :
    GenericActionListener {
    override fun onClickLike() {
        viewModel.firebaseService.logEvent(
            Events.LikeProgramEvent,
            listOf(
                LogData("content_id", viewModel.programData?.id ?: "")
            )
        )
    }

    override fun onClickDelete() {
    }

    override fun onClickFollow() {
    }

    override fun onClickResource() {
    }

    override fun onClickShare() {
    }
}
