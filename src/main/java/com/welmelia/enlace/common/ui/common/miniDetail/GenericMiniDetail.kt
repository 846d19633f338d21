/*
 * Shows a bottom-sheet detail panel for one content item, with every part driven by state on
 * GenericMiniDetailViewModel. GenericMiniDetail stacks a transparent tap-to-dismiss backdrop, the
 * sheet itself, and a set of overlays: hosts list, resources, access-code entry, follow modal,
 * access alert and payment methods. Each overlay is shown by a flag on the view model and hidden
 * by its close callback, which clears that flag. ContentDetail lays out the sheet body: a header,
 * the description, generic actions, and then either pay-per-view buy and rent buttons or a single
 * action button. openPpvModal copies the chosen price, action and return route into the view model
 * before raising showModalPPV, which the payment screen then reads.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import unnamed.isTablet
import com.welmelia.enlace.R
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ExpandingText
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LabelTextHL2
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.LoadTextH6
import com.welmelia.enlace.common.ui.common.PpvActions
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.common.genericAction.FollowModal
import com.welmelia.enlace.common.ui.common.genericAction.GenericActions
import com.welmelia.enlace.common.ui.common.listModal.LoadHostAndAuthors
import com.welmelia.enlace.common.ui.common.listModal.ResourcesContentView
import com.welmelia.enlace.common.ui.common.miniDetail.controls.TopContentDetail
import com.welmelia.enlace.common.ui.ppv.accessCode.AccessCodeApp
import com.welmelia.enlace.common.ui.ppv.accessCode.AlertAccessCode
import com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsScreen
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailScreen
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailTabletScreen

/**
 * Composes the whole mini detail: the backdrop, the sheet and every modal layered above it inside
 * one bottom-aligned Box, so later children draw over earlier ones. Callers can inject content
 * above the cover and in the middle, replace the default action button through buttonAction, and
 * handle cover taps. openContent is passed straight to the payment screen. hostsLineGradient
 * styles only the hosts list.
 */
@Composable
fun GenericMiniDetail(
    viewModel: GenericMiniDetailViewModel,
    appState: EnlaceAppState,
    gradient: Brush,
    iconsApp: IconsApp,
    openContent : () -> Unit,
    hostsLineGradient : Brush = EnlaceTheme.gradients.watch,
    middleContent: @Composable (() -> Unit) = {Spacer(modifier = Modifier)},
    aboveCoverContent: @Composable (() -> Unit) = {Spacer(modifier = Modifier)},
    buttonAction: (@Composable (Modifier) -> Unit)? = null,
    onClickCover: (() -> Unit)? = null
){

    // The dismiss callback resets the repository result to Ok and clears errorId, so that the
    // error display does not pick up the same failure again.
    ShowError(viewModel.enumResultRepo, viewModel.errorId, appState.navController) {
        viewModel.enumResultRepo = EnumResultRepo.Ok
        viewModel.errorId = ""
    }

    // This scope is tied to this composition. Coroutines launched from clicks below, such as the
    // backdrop dismiss and the access-code purchase, are cancelled when the sheet leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val info = rememberWindowInfo()
    // This is the side inset of the sheet. Compact windows use the full width. Medium and Expanded
    // windows leave one eighth of the screen width on each side, so an 800dp-wide screen gets a
    // 100dp gap on the left and on the right.
    val horizontalWidth : Dp = when(info.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 0.dp
        WindowInfo.WindowType.Medium -> screenWidth/8
        WindowInfo.WindowType.Expanded -> screenWidth/8
    }

    // This value is one third of the screen width on wider windows. ContentDetail divides it by 3
    // again and adds 16dp. On a 900dp screen that gives 300dp here and 116dp of inner horizontal
    // padding; on Compact windows it gives just 16dp.
    val padding : Dp = when(info.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 0.dp
        WindowInfo.WindowType.Medium -> screenWidth/3
        WindowInfo.WindowType.Expanded -> screenWidth/3
    }

    // BottomCenter alignment anchors the sheet to the bottom of the screen. The AnimatedVisibility
    // panels also align themselves to the bottom explicitly.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {

        // MiniDetail Mode
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // A tap anywhere on the full-screen transparent backdrop, meaning outside the
                    // sheet, hides the bottom sheet. hideBottomSheet runs inside the remembered
                    // coroutine scope.
                    coroutineScope.launch {
                        hideBottomSheet(appState)
                    }
                }
        )
        // The empty clickable with no indication absorbs taps on the sheet, so they do not fall
        // through to the dismissing backdrop composed beneath it. The side inset is applied before
        // clipping and background, so the rounded sheet itself is narrowed.
        Box(
            modifier = Modifier
                .padding(horizontal = horizontalWidth)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(EnlaceTheme.colors.neutralOne)
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {

                },
            contentAlignment = Alignment.TopStart
        ) {

            // The optional background image uses matchParentSize, so it takes the sheet's size
            // without affecting how tall the sheet measures.
            if(viewModel.showBackground) {
                BackgroundDetail(modifier = Modifier.matchParentSize(), imageUrl = viewModel.imageUrl)
            }

            ContentDetail(
                model = viewModel,
                padding = padding,
                controller = appState.navController,
                brush = gradient,
                screenWidth = screenWidth,
                aboveCoverContent = aboveCoverContent,
                middleContent = middleContent,
                buttonAction = buttonAction,
                onClickCover = onClickCover
            )

            // A half-transparent scrim covers the sheet while the follow modal or the access-code
            // panel is open. Tapping it closes both and clears any access-code error, so the next
            // time the panel opens it starts without the error state.
            if(viewModel.genericActionManager.showFollowModal || viewModel.showAccessCode) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .width(IntrinsicSize.Max)
                        .height(IntrinsicSize.Max)
                        .background(
                            EnlaceTheme.colors.neutralOne.copy(0.5f)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            viewModel.isErrorPurchaseAccessCode = false
                            viewModel.genericActionManager.showFollowModal = false
                            viewModel.showAccessCode = false
                        }
                )
            }
        }

        // The hosts list is composed only once a model is loaded. Missing hosts or guests fall
        // back to empty lists.
        if (viewModel.model != null){

            LoadHostAndAuthors(
                expanded = viewModel.showViewHost,
                hosts = viewModel.model?.hosts ?: listOf(),
                guests = viewModel.model?.guests ?: listOf(),
                onClose = {
                    viewModel.showViewHost = false
                },
                firebaseService = viewModel.firebaseService,
                lineGradients = hostsLineGradient,
                hostLabel = R.string.author_label,
                navController = appState.navController
            )
        }

        // The resources modal is likewise gated on a loaded model. Its close callback is the only
        // code here that clears showResourcesModal.
        if (viewModel.model != null) {
            ResourcesContentView(
                showModal = viewModel.genericActionManager.showResourcesModal,
                listResources = viewModel.model?.listResources,
                configHelper = viewModel.configHelper,
                navController = appState.navController,
                service = viewModel.firebaseService,
                onClose = {
                    viewModel.genericActionManager.showResourcesModal = false
                }
            )
        }

        //Access Code
        AnimatedVisibility(
            visible = viewModel.model != null && viewModel.showAccessCode,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(
                animationSpec = tween(300)
            ) {
                // The offset lambda returns the panel's full height, so over 300ms it slides up
                // from just below its own bottom edge. The exit slides it back down by the same
                // amount.
                it
            },
            exit = slideOutVertically(
                animationSpec = tween(300)
            ) {
                it
            }
        ) {
            // This no-indication clickable swallows taps on the access-code panel, so they do not
            // reach the scrim and close it. It is disabled while the follow modal is showing.
            Box(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = !viewModel.genericActionManager.showFollowModal
                ) { },
                contentAlignment = Alignment.TopStart
            ) {
                // Each callback clears the error flag first, so a new attempt, a cancel or any
                // edit removes the previous error. The purchase runs on Dispatchers.Default, away
                // from the main thread, and uses the contentId held by the action manager.
                AccessCodeApp(
                    gradient = gradient,
                    isLoading = viewModel.isLoadingPurchase,
                    isError = viewModel.isErrorPurchaseAccessCode,
                    sendCode = { code ->
                        viewModel.isErrorPurchaseAccessCode = false
                        coroutineScope.launch(Dispatchers.Default) {
                            viewModel.purchaseViaAccessCode(code, viewModel.genericActionManager.contentId)
                        }
                    },
                    onCancel = {
                        viewModel.isErrorPurchaseAccessCode = false
                        viewModel.showAccessCode = false
                    },
                    onTextChanged = {
                        viewModel.isErrorPurchaseAccessCode = false
                    }
                )
            }
        }

        //Follow Modal
        AnimatedVisibility(
            visible = viewModel.model != null && viewModel.genericActionManager.showFollowModal,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(
                animationSpec = tween(300)
            ) {
                // This uses the same full-height slide over 300ms as the access-code panel, so
                // both modals enter and leave from the bottom edge.
                it
            },
            exit = slideOutVertically(
                animationSpec = tween(300)
            ) {
                it
            }
        ) {
            Box(
                modifier = Modifier.clickable(
                    enabled = !viewModel.genericActionManager.showFollowModal
                ) { },
                contentAlignment = Alignment.TopStart
            ) {
                // Topic follow and host follow are handled by callback objects built around the
                // view model, so follow state changes go through it.
                FollowModal(
                    topic = viewModel.model?.topic?.value,
                    isTopicFollow = viewModel.isTopicFollow,
                    listPerson = viewModel.model?.hosts as MutableList<Host>?,
                    onClickTopic = GenericMiniDetailToggleTopicFollow(viewModel),
                    onClickPerson = GenericMiniDetailHostFollow(viewModel)
                )
            }
        }

        // The purchase result alert gets its own scrim over the whole screen area. Tapping outside
        // it closes only the alert and leaves the access-code panel as it is.
        if(viewModel.showAccessAlert){

            Box(
                modifier = Modifier
                    .matchParentSize()
                    .width(IntrinsicSize.Max)
                    .height(IntrinsicSize.Max)
                    .background(
                        EnlaceTheme.colors.neutralOne.copy(0.5f)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        viewModel.showAccessAlert = false
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // On close, the access-code panel is dismissed only when the purchase did not
                // fail. After an error, the panel stays open so the user can correct the code and
                // retry.
                AlertAccessCode(
                    gradient = gradient,
                    textContent = viewModel.genericActionManager.title,
                    result = viewModel.resultPurchase,
                    navController = appState.navController,
                    idTextActionButton = R.string.button_miniDetail_Read,
                    contentName = viewModel.genericActionManager.getNameContentToShow(),
                    onClose = {
                        viewModel.showAccessAlert = false
                        if(viewModel.isErrorPurchaseAccessCode.not()) {
                            viewModel.showAccessCode = false
                        }
                    }
                )
            }
        }

        // When the item belongs to a pay-per-view parent program, the payment screen targets that
        // program: type "program", programId and the program name. Otherwise it uses the content's
        // own type, id and title. Any missing value becomes an empty string.
        val type = if(viewModel.model?.parentPpv == true) "program" else viewModel.model?.contentType ?: ""
        val idContent = if(viewModel.model?.parentPpv == true) viewModel.model?.programId ?: "" else viewModel.model?.contentId ?: ""
        val title = if(viewModel.model?.parentPpv == true) viewModel.model?.program ?: "" else viewModel.model?.title ?: ""
        // The parentPpv flag is passed as reloadHome. A missing model counts as false.
        val isProgram = viewModel.model?.parentPpv ?: false

        // The payment screen reads actionPPV, pricePPV, daysPPV and backRoutePPV, which
        // openPpvModal sets before raising showModalPPV. On reLoadContent it hides itself and
        // reloads data for the current contentId.
        PaymentMethodsScreen(
            showView = viewModel.showModalPPV,
            navController = appState.navController,
            gradient = gradient,
            contentType = type,
            iconsApp = iconsApp,
            contentName = title,
            contentId = idContent,
            action = viewModel.actionPPV,
            price = viewModel.pricePPV,
            days = viewModel.daysPPV,
            reloadHome = isProgram,
            backRoute = viewModel.backRoutePPV,
            addPaddingClip = true,
            openContent = openContent,
            reLoadContent = {
                viewModel.showModalPPV = false
                viewModel.loadData(viewModel.genericActionManager.contentId)
            },
            closeView = {
                viewModel.showModalPPV = false
            }
        )

    }
}

/**
 * Lays out the sheet body from top to bottom: the drag handle, the header and injected middle
 * content, the description, the generic actions, and then either pay-per-view buttons or the main
 * action button. When showParentPpv is set, a gradient overlay covering the lower part asks the
 * user to buy the parent program first.
 */
@Composable
private fun ContentDetail(
    model: GenericMiniDetailViewModel,
    padding: Dp,
    controller: NavController,
    brush: Brush,
    screenWidth: Dp,
    aboveCoverContent: @Composable (() -> Unit),
    middleContent : @Composable (()-> Unit),
    buttonAction : (@Composable (Modifier) -> Unit)? = null,
    onClickCover : (() -> Unit)? = null
) {
    // Bottom arrangement keeps the content packed toward the sheet's lower edge. The 10dp top
    // padding leaves room above the drag handle.
    Column(
        Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {

        // drag handle
        Spacer(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .height(2.dp)
                .width(78.dp)
                .background(EnlaceTheme.colors.neutralThree)
                .align(Alignment.CenterHorizontally)
        )

        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The inner padding is the caller's third-of-width value divided by 3, plus a fixed
            // 16dp margin.
            Column(
                modifier = Modifier
                    .padding(horizontal = (padding/3)+16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // The header section receives the cover click handler and the above-cover slot
                // from the caller.
                TopContentDetail(
                    viewModel = model,
                    navController = controller,
                    aboveCoverContent = aboveCoverContent,
                    onClickCover = onClickCover
                )

                middleContent()
            }
        }

        // This Box exists so the parent-program overlay below can use matchParentSize and cover
        // exactly the description and actions column.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = (padding/3)+16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // LazyComponent shows a 30dp placeholder while loading. The description uses a
                // non-null assertion on model, so this content expects the model to be loaded by
                // the time isLoading is false.
                LazyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp),
                    loading = model.isLoading
                ) {
                    ExpandingText(
                        text = model.model!!.description
                    )
                }

                LazyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    loading = model.isLoading
                ) {
                    GenericActions(
                        navController = controller,
                        manager = model.genericActionManager
                    )
                }

                // A non-null ppv object switches this area to buy and rent buttons. Content
                // without ppv gets the single action button instead.
                if(model.model?.ppv != null) {
                    // The prices and rental days are converted to numbers for display. A missing
                    // value stays null and is passed to PpvActions as null.
                    val purchase = model.model?.ppv?.purchasePrice?.toDouble()
                    val rental = model.model?.ppv?.rentalPrice?.toDouble()
                    val day = model.model?.ppv?.rentalDays?.toInt()
                    PpvActions(
                        buyPrice = purchase,
                        rentalTime = day,
                        rentalPrice = rental,
                        gradient = brush,
                        onClickBuy = {
                            model.firebaseService.logEvent(
                                event = Events.ClickPurchaseContentEvent,
                                listData = model.genericActionManager.logFirebase
                            )
                            openPpvModal(model,true)
                        },
                        onClickRental = {
                            model.firebaseService.logEvent(
                                event = Events.ClickRentalContentEvent,
                                listData = model.genericActionManager.logFirebase
                            )
                            openPpvModal(model,false)
                        }
                    )
                    // The access-code link appears only when the model explicitly enables it. Its
                    // accessibility semantics are replaced with one label that includes the
                    // content title.
                    if(model.model?.accessCodeEnable == true) {
                        LabelTextHL2(
                            text = stringResource(id = R.string.title_accessCode_miniDetail),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 24.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    // Opening the access-code panel is left to the view model,
                                    // which owns the showAccessCode flag that the panel and the
                                    // scrim above read.
                                    model.openAccessCode()
                                }
                                .clearAndSetSemantics {
                                    contentDescription = controller.context.getString(
                                        R.string.MiniDetail_Accessibility_Label_AccessCode,
                                        model.genericActionManager.title
                                    )
                                },
                        )
                    }

                } else {
                    // The placeholder and the button are centred at 60% of the screen width.
                    LazyComponent(
                        modifier = Modifier
                            .width(screenWidth * 0.6f)
                            .height(35.dp)
                            .align(Alignment.CenterHorizontally)
                            .clip(RoundedCornerShape(20.dp)),
                        loading = model.isLoading
                    ) {
                        if (model.model != null) {
                            // A caller-supplied buttonAction replaces the default gradient button.
                            // It receives the centring modifier so that it lines up the same way.
                            if(buttonAction != null){

                                buttonAction.invoke(Modifier.align(Alignment.CenterHorizontally))

                            }else{

                                // Locale.ROOT makes the uppercasing independent of the device
                                // language, so a label like "title" always becomes "TITLE".
                                val actionText = model.actionText.uppercase(Locale.ROOT)
                                GradientButton(
                                    text = actionText,
                                    onClick = {
                                        model.onClickAction()
                                    },
                                    modifier = Modifier.align(Alignment.CenterHorizontally),
                                    gradient = brush,
                                    contentDescription = model.accessibility.buttonText
                                )
                            }

                        }
                    }
                }

            }

            // This overlay fades in over the actions from transparent to the sheet colour. Its
            // empty clickable blocks taps on the buttons underneath, and it offers its own buy and
            // rent buttons for the parent program.
            if (model.showParentPpv) {
                Column(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color(0xFF0A1229),
                                    EnlaceTheme.colors.neutralOne
                                )
                            )
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true
                        ) { }
                        .padding(horizontal = (padding/3)+16.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    TextB2(
                        text = stringResource(id = R.string.videoMiniDetail_Label_mustBuy)
                    )
                    LoadTextH6(
                        text = model.model?.program ?: "",
                        modifier = Modifier
                            .clickable {
                                // The destination depends on the device: the tablet program detail
                                // route on tablets and the phone route otherwise. The parent
                                // programId is added as the id query parameter.
                                val route = if (isTablet())
                                    ProgramDetailTabletScreen.instance.route
                                else
                                    ProgramDetailScreen.instance.route

                                controller.navigate("${route}?id=${model.model?.programId}")
                            }
                    )
                    TextB2(
                        text = stringResource(id = R.string.videoMiniDetail_Label_mustBuyToWatch)
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // These values are read from the same ppv fields as the regular branch, and
                    // the same logging and openPpvModal calls follow.
                    val purchase = model.model?.ppv?.purchasePrice?.toDouble()
                    val rental = model.model?.ppv?.rentalPrice?.toDouble()
                    val day = model.model?.ppv?.rentalDays?.toInt()
                    PpvActions(
                        buyPrice = purchase,
                        rentalTime = day,
                        rentalPrice = rental,
                        gradient = brush,
                        onClickBuy = {
                            model.firebaseService.logEvent(
                                event = Events.ClickPurchaseContentEvent,
                                listData = model.genericActionManager.logFirebase
                            )
                            openPpvModal(model,true)
                        },
                        onClickRental = {
                            model.firebaseService.logEvent(
                                event = Events.ClickRentalContentEvent,
                                listData = model.genericActionManager.logFirebase
                            )
                            openPpvModal(model,false)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Prepares the payment screen's inputs and then opens it. It uses non-null assertions on model, so
 * it may only be called once content is loaded. For a purchase, action becomes "purchase" and the
 * price comes from purchasePrice. For a rental, action becomes "rent" and the price comes from
 * rentalPrice. A missing price becomes an empty string, and missing days become 0.
 */
private fun openPpvModal(model: GenericMiniDetailViewModel, purchase : Boolean) {
    model.actionPPV = if(purchase) "purchase" else "rent"
    model.pricePPV = if(purchase) model.model!!.ppv?.purchasePrice ?: "" else model.model!!.ppv?.rentalPrice ?: ""
    model.daysPPV = model.model!!.ppv?.rentalDays?.toInt() ?: 0
    // The return route is built from the content itself, not the parent program. A video with
    // contentId 42 gives "Detail_video?id=42".
    model.backRoutePPV = "Detail_${model.model!!.contentType}?id=${model.model!!.contentId}"
    // The flag is set last, so the payment screen composes with the action, price, days and route
    // already in place.
    model.showModalPPV = true
}
