/*
 * Renders the mini-detail sheet by first handing the view model's error state to ShowError,
 * together with a lambda that resets that state, and then passing every other argument unchanged
 * to BottomSheet inside a Box. The view model is shared by both calls, so the error fields the
 * reset lambda writes live on the same object BottomSheet receives.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientation

// Deprecated mini detail screen: shows an error dialog when the view model reports one
// and places the bottom sheet inside a box.
@Composable
@Deprecated("This fun will be removed", ReplaceWith("GenericMiniDetail"))
fun GenericMiniDetailOld(
    viewModel: GenericMiniDetailViewModelOld,
    data: MiniDetailData?,
    infoContentCatalog: InfoContentCatalog,
    listener: GenericMiniDetailListener,
    coverOrientation: TypeOrientation,
    accessibilityData: MiniDetailAccessibilityData,
    middleContent: @Composable () -> Unit = {},
    aboveCoverContent: @Composable () -> Unit = {},
    firebaseService: FirebaseService?,
    navController: NavController,
    gradient: Brush,
    showBackground: Boolean = true,
    sessionManager: SessionManagerRepository?,
    buttonAction: @Composable ((Modifier) -> Unit)? = null,
    hostsLineGradient: Brush = EnlaceTheme.gradients.watch,
    configHelper: ConfigHelper
) {
    // Read here because BottomSheet takes a Context argument, and LocalContext.current can only be
    // read inside a composable.
    val context = LocalContext.current

    // The trailing lambda writes EnumResultRepo.Ok and clears errorId on the view model, so once
    // it runs the view model no longer holds the previous failure.
    ShowError(enumResultRepo = viewModel.enumResultRepo, errorId = viewModel.errorId, navController = navController) {
        viewModel.enumResultRepo = EnumResultRepo.Ok
        viewModel.errorId = ""
    }

    // A bare Modifier adds no size, padding or alignment, so BottomSheet lays itself out.
    Box(modifier = Modifier) {

        // Arguments are positional and follow a different order from this function's parameters;
        // middleContent and aboveCoverContent share a type, so swapping them compiles silently.
        BottomSheet(
            viewModel,
            data,
            infoContentCatalog,
            listener,
            middleContent,
            aboveCoverContent,
            accessibilityData,
            context,
            coverOrientation,
            firebaseService,
            navController,
            gradient,
            showBackground,
            sessionManager,
            buttonAction,
            hostsLineGradient,
            configHelper
        )
    }
}
