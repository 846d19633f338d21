/*
 * Renders the detail screen for one program id. The entry composable sets up event-bus
 * subscriptions, screen tracking, error display and the first data load. It then shows a tablet or
 * phone body and a pay-per-view payment sheet. Both bodies wrap the same ProgramDetailLayout: the
 * tablet one sits in a rounded panel 80% of the screen width, and the phone one sits under a top
 * bar with a search action. The view model holds the shared state: its error fields, programData
 * and PPV fields drive what is shown, and the payment sheet's callbacks reload the program through
 * it.
 */
package com.welmelia.enlace.watch.ui.programDetail

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.ImageIcon
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.TopAppBarAppActions
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel
import com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsScreen
import com.welmelia.enlace.common.ui.search.SearchOldScreen
import com.welmelia.enlace.common.ui.search.SearchScreen
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateHomeViewAndUser
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdatePercentageViewContent
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl
import com.welmelia.enlace.watch.ui.programDetail.components.ProgramDetailLayout

/**
 * Both view models default to Hilt instances from the nearest ViewModelStoreOwner, so the chosen
 * body, the payment sheet and the bus callbacks all read and write the same
 * ProgramDetailViewModel.
 */
@Composable
fun ProgramDetailScreenBody(
    programId: String,
    isTablet: Boolean,
    navController: NavController,
    viewModel: ProgramDetailViewModel = hiltViewModel(),
    viewModelGenericAction: GenericActionOldViewModel = hiltViewModel(),
) {
    // Passed to both bus subscriptions below.
    val lifecycleOwner = LocalLifecycleOwner.current

    //Control reload data cuando no hay error
    val loadDataByState = rememberSaveable {
        // Starts true so the first composition requests the program; the load effect sets it false
        // once that request is made.
        mutableStateOf(true)
    }
    //Subscribe to the bus for events
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so the subscriptions are made once when the screen enters composition,
        // not on every recomposition; viewing-progress values from the bus go to
        // updateContentWithTime.
        UpdatePercentageViewContent().subscribeUpdatePercentageViewContentEvent(lifecycleOwner) {
            viewModel.updateContentWithTime(it)
        }

        // A home/user refresh event reloads the program with the id this screen was opened with.
        UpdateHomeViewAndUser().subscribeUpdateHomeViewAndUserEvent(lifecycleOwner) {
            viewModel.loadData(programId)
        }
    }

    // The tracked screen differs by form factor; the content id is the program id, sent with the
    // "program_" prefix.
    TrackedScreen(screen = if (isTablet) ProgramDetailTabletScreen.instance else ProgramDetailScreen.instance,
        prefix = "program_",
        contentId = programId,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = viewModel.firebaseService)

    // Shows whatever error the view model holds; when ShowError calls the trailing lambda, it
    // resets the state to Ok with an empty error id, so the same error is not shown again on the
    // next recomposition.
    ShowError(
        enumResultRepo = viewModel.enumResultRepo, errorId = viewModel.errorId,
        navController = navController
    ) {
        viewModel.enumResultRepo = EnumResultRepo.Ok
        viewModel.errorId = ""
    }

    //Load data
    LaunchedEffect(key1 = Unit) {
        // The flag is saveable, so it survives configuration changes and process recreation; the
        // initial load runs only on first entry, not again when the screen is recomposed or
        // recreated after rotation, unless the view model holds no program (e.g. after process
        // recreation).
        if (loadDataByState.value || viewModel.programData == null) {
            // Cleared before loading, so a recreation does not request the program again while
            // programData is still set.
            loadDataByState.value = false
            viewModel.loadData(programId)
        }
    }

    // Only one body is composed, and each passes a fixed isTablet value down to
    // ProgramDetailLayout.
    if (isTablet)
        ContentBodyProgramDetailScreenTablet(
            navController = navController,
            viewModel = viewModel,
            viewModelGenericAction = viewModelGenericAction,
            isTablet = true
        )
    else
        ContentBodyProgramDetailScreenMobile(
            navController = navController,
            viewModel = viewModel,
            isTablet = false,
            viewModelGenericAction = viewModelGenericAction
        )

    //PPV payment methods
    PaymentMethodsScreen(
        showView = viewModel.showModalPPV,
        navController = navController,
        gradient = EnlaceTheme.gradients.watch,
        contentType = "program",
        iconsApp = IconsApp.Program,
        contentName = viewModel.programData?.title.orEmpty(),
        contentId = viewModel.programData?.id.orEmpty(),
        action = viewModel.actionPPV,
        price = viewModel.pricePPV,
        days = viewModel.daysPPV,
        addPaddingClip = true,
        backRoute = viewModel.backRoutePPV,
        reloadHome = false,
        openContent = {
            reLoadContent(viewModel)
        },
        reLoadContent = {
            reLoadContent(viewModel)
        },
        closeView = { viewModel.showModalPPV = false }
    )
}

/**
 * Used by both the openContent and reLoadContent callbacks of the payment sheet. It reloads by the
 * id in programData rather than the screen's programId; if programData is null, loadData receives
 * an empty id.
 */
private fun reLoadContent(viewModel: ProgramDetailViewModel) {
    viewModel.loadData(
        programId=  viewModel.programData?.id.orEmpty()
    )
}

/**
 * Full-height panel with rounded top corners whose width is 80% of the current screen width; for
 * example, a 1000 dp wide screen gives an 800 dp panel. Unlike the phone body, it has no top bar.
 */
@Composable
fun ContentBodyProgramDetailScreenTablet(
    navController: NavController,
    viewModel: ProgramDetailViewModel,
    viewModelGenericAction: GenericActionOldViewModel,
    isTablet: Boolean
){
    // Read from the composition local, so the panel width is recomputed when the configuration
    // changes, such as on rotation.
    val configuration = LocalConfiguration.current

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width((configuration.screenWidthDp * 0.8).dp)
            .clip(
                RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp
                )
            )
            .background(EnlaceTheme.colors.neutralOne)
    ) {
        ProgramDetailLayout(
            navController = navController,
            viewModel = viewModel,
            isTablet = isTablet,
            viewModelGenericAction = viewModelGenericAction
        )
    }
}
/**
 * Puts a top bar, whose only action is a search button, above the same ProgramDetailLayout that
 * the tablet body uses.
 */
@Composable
fun ContentBodyProgramDetailScreenMobile(
    navController: NavController,
    viewModel: ProgramDetailViewModel,
    isTablet: Boolean,
    viewModelGenericAction: GenericActionOldViewModel
){
    Column(
        modifier = Modifier
            .background(EnlaceTheme.colors.neutralOne),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // actions is a list of composable lambdas; this list holds the single search button.
        TopAppBarAppActions(
            navController = navController,
            actions = listOf(
                {
                    // Search
                    IconButton(
                        onClick = { onclickSearch(viewModel, navController) },
                        modifier = Modifier.clearAndSetSemantics {
                            // clearAndSetSemantics replaces the icon's own semantics with this
                            // description and a click action that runs the same handler as a tap.
                            // Accessibility services therefore see one labelled button.
                            contentDescription = navController.context.getString(R.string.click_to_search)
                            onClick(label = null) {
                                onclickSearch(viewModel, navController)
                                // Returning true reports the accessibility click as handled.
                                true
                            }
                        },
                        content = {
                            ImageIcon(
                                modifier = Modifier.size(20.dp),
                                iconRef = IconsApp.Search.idIcon,
                                contentDescription = "null",
                                tint = EnlaceTheme.colors.neutralTwo
                            )
                        })
                }
            )
        )

        ProgramDetailLayout(
            navController = navController,
            viewModel = viewModel,
            isTablet = isTablet,
            viewModelGenericAction = viewModelGenericAction
        )
    }
}

/**
 * The analytics event is logged outside the clickOnce block, so it runs on every call, whatever
 * clickOnce does with the navigation.
 */
private fun onclickSearch(model: ProgramDetailViewModel, controller: NavController){
    model.firebaseService.logEvent(Events.SearchEvent, emptyList())
    ControlClickImpl.instance.clickOnce {
        // showNewSearch picks the destination: the newer search route, or the older search route
        // built with two empty parameters.
        if(model.showNewSearch) controller.navigate(SearchScreen.instance.route)
        else controller.navigate(SearchOldScreen.instance.getRuteWithParameters("", ""))
    }
}
@Preview(device = Devices.PHONE, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun PreviewProgramDetailScreen() {
    EnlaceTheme {
    }
}
