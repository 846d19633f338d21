package com.welmelia.enlace.community.ui.myAd

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH7
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.TopAppBarIconWithText
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo

// Sets up the screen: error display, tracking, the data load effect,
// the top bar and the detail or empty content.
@Composable
fun MyAdScreenBody(
    controller: NavController,
    model: MyAdScreenViewModel = hiltViewModel()
) {

    // The dismiss callback resets the result to Ok and clears the error id, so the same error is
    // not shown again on the next recomposition.
    ShowError(model.enumResultRepo, model.errorId, controller) {
        model.enumResultRepo = EnumResultRepo.Ok
        model.errorId = ""
    }


    TrackedScreen(
        screen = MyAdScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService
    )
    
    // Keyed on Unit, so the load runs once when this composable enters composition, not on each
    // recomposition; it starts again only if the screen leaves and re-enters composition.
    LaunchedEffect(key1 = Unit) {
        model.loadData()
    }

    Column(
        modifier = Modifier.background(EnlaceTheme.colors.neutralOne),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            TopAppBarIconWithText(
                navController = controller,
                text = stringResource(R.string.myAd_button_back),
            )
            // The edit action only appears once loaded data carries an id; while data is null or
            // has no id the top bar shows only the back control.
            if(model.data?.id != null) {
                Row (
                    modifier = Modifier.padding(
                         top = 33.dp,
                            end = 12.dp
                        )
                        .align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    LoadTextH7(
                        text = stringResource(R.string.myAd_button_edit)
                    )
                    IconEnlace(
                        itemIconApp = IconsApp.EditIcon,
                        fontSize = 15.sp
                    )
                }
            }
        }
        // Exactly one of the two bodies is shown, chosen by isEmpty() on the view model rather
        // than by the id check above.
        if (model.isEmpty()) {
            EmptyScreen(controller, model)
        }else {
            MyAdDetail(model, controller)
        }
    }

}
