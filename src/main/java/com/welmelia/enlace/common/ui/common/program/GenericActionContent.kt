/*
 * Wraps a GenericActionApp call in a composable function object so the program detail screen can
 * pass it as content. Each invocation reads the view model's current programData, so the id, title
 * and image reflect whatever it holds at composition time. It also builds a fresh
 * ProgramDetailGenericListener over the same view model.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.welmelia.enlace.common.ui.common.genericAction.GenericActionApp
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

private class GenericActionContent(
    private val viewModel: ProgramDetailViewModel,
    private val navController: NavController,
    private val viewModelGenericAction: GenericActionOldViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // When programData is null, title and imageUrl pass through as null, while contentId falls
        // back to an empty string.
        return GenericActionApp(
            typeContent = TypeContent.ProgramDetail,
            contentId = viewModel.programData?.id ?: "",
            title = viewModel.programData?.title,
            navController = navController,
            spaceMenu = Arrangement.SpaceEvenly,
            listener = ProgramDetailGenericListener(viewModel),
            imageUrl = viewModel.programData?.imageUrl,
            isMyList = viewModel.isMyList(),
            viewModel = viewModelGenericAction,
        )
    }
}
