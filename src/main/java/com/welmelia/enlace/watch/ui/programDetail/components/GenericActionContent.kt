/*
 * Renders the shared generic action bar for the program detail screen. It takes the program's id,
 * title and follow flag from ProgramDetailViewModel, and a ProgramDetailLikeListener over the same
 * view model receives the bar's callbacks. Follow toggles therefore land back in
 * viewModel.isMyList.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.welmelia.enlace.common.ui.common.genericAction.GenericActionApp
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal class GenericActionContent(
    private val viewModel: ProgramDetailViewModel,
    private val navController: NavController,
    private val viewModelGenericAction: GenericActionOldViewModel
) {
    @Composable
    operator fun invoke() {
        // With no program data loaded, the bar gets an empty content id and a null description.
        GenericActionApp(
            contentType = TypeContent.ProgramDetail,
            contentId = viewModel.programData?.id ?: "",
            description = viewModel.programData?.title,
            horizontalArrangement = Arrangement.SpaceEvenly,
            listener = ProgramDetailLikeListener(viewModel),
            viewModel = viewModelGenericAction,
            isSelectedFollow = viewModel.isMyList,
            navController = navController
        )
    }
}
