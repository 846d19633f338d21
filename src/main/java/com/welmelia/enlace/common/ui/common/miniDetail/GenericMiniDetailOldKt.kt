/*
 * Renders a bottom-aligned mini-detail card for one content item and stacks several modal layers
 * over it inside one full-width Box. Because later children of that Box draw on top, the order
 * sets the stacking: card, person list, resources, access-code form, follow modal, and the
 * access-code result alert. The person, follow and resources flags are local remembered state.
 * ContentDetail's callbacks only set them true, and the modals or overlays set them false. The
 * access-code form, the alert and the purchase loading and error state live on the view model, so
 * the purchase and cancel helpers can drive them too.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.genericAction.FollowModal
import com.welmelia.enlace.common.ui.common.listModal.LoadHostAndAuthorsOld
import com.welmelia.enlace.common.ui.common.listModal.ResourcesContentView
import com.welmelia.enlace.common.ui.ppv.accessCode.AccessCodeApp
import com.welmelia.enlace.common.ui.ppv.accessCode.AlertAccessCodeApp
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientation
import kotlinx.coroutines.launch

/**
 * When data is null the card still renders, but the person, resources, access-code and follow
 * layers stay hidden. The alert then falls back to an empty title and TypeContent.Other.
 */
@Composable
internal fun BottomSheet(
    viewModel: GenericMiniDetailViewModelOld,
    data: MiniDetailData?,
    catalog: InfoContentCatalog,
    listener: GenericMiniDetailListener,
    middleContent: @Composable () -> Unit = { },
    aboveCoverContent: @Composable () -> Unit,
    accessibilityData: MiniDetailAccessibilityData,
    context: Context,
    coverOrientation: TypeOrientation,
    firebaseService: FirebaseService?,
    navController: NavController,
    gradient: Brush,
    showBackground: Boolean = true,
    sessionManager: SessionManagerRepository?,
    buttonAction: @Composable ((modifier: Modifier) -> Unit)? = null,
    hostLineGradient: Brush = EnlaceTheme.gradients.watch,
    configHelper: ConfigHelper
) {
    // The scope is tied to this composition and is handed to the purchase helper, so work it
    // launches is cancelled when the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val widthScreen = LocalConfiguration.current.screenWidthDp.dp
    val windowScreen = rememberWindowInfo()

    // The card's side padding grows with the width class. For example, a 800dp Medium screen gets
    // 100dp on each side, and a 1000dp Expanded screen gets 200dp on each side.
    val modifierOfScreen = when(windowScreen.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> Modifier.padding(horizontal = 0.dp)
        WindowInfo.WindowType.Medium -> Modifier.padding(horizontal = widthScreen/8)
        WindowInfo.WindowType.Expanded -> Modifier.padding(horizontal = widthScreen/5)
    }

    // Compact screens get a host width of 0dp, and wider ones get a third of the screen, so 900dp
    // gives 300dp. ContentDetail receives it as a raw dp float through value.
    val widthOfHost = when(windowScreen.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 0.dp
        WindowInfo.WindowType.Medium -> widthScreen/3
        WindowInfo.WindowType.Expanded -> widthScreen/3
    }

    // These flags survive recomposition but reset to false once BottomSheet leaves composition.
    var showPerson by remember {
        mutableStateOf(false)
    }

    var showFollow by remember {
        mutableStateOf(false)
    }

    var showListResources by remember {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Background detail
        Box (
            modifier = modifierOfScreen.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .align(Alignment.BottomCenter)
            .background(EnlaceTheme.colors.neutralOne)
        ){
            // matchParentSize makes the image take the card's size without adding to it.
            if (showBackground) {
                BackgroundDetail(Modifier.matchParentSize(), data?.imageUrl)
            }
            // The three show callbacks only open their layers, and closing is handled by each
            // modal's onClose or the scrim below.
            ContentDetail(
                viewModel,
                widthOfHost.value,
                context,
                data,
                catalog,
                accessibilityData,
                listener,
                firebaseService,
                coverOrientation,
                aboveCoverContent,
                middleContent,
                navController,
                gradient,
                widthScreen.value,
                sessionManager,
                showHost = {showPerson = true},
                showFollow = {showFollow = true},
                showResources = { showListResources = true },
                buttonAction = buttonAction
            )
            // Hack to block click on background when the follow modal with access code is displayed
            if (showFollow || viewModel.showAccessCode) {
                // This scrim sits in the card's Box, so it covers only the card, not the modals
                // drawn later in the outer Box. Tapping it shows no ripple, clears the purchase
                // error, and hides both the follow modal and the access-code form.
                Box(
                    Modifier.matchParentSize().width(IntrinsicSize.Max).height(IntrinsicSize.Max).background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.5F)).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        // Close the access code and set the default value
                        viewModel.isErrorPurchaseAccessCode = false
                        showFollow = false
                        viewModel.showAccessCode = false
                    })
                )
            }
        }

        // Person Modal
        data?.let {
            // The composable is always present when data exists, and showPerson only drives its
            // expanded state, so closing just flips the flag back.
            LoadHostAndAuthorsOld(
                expanded = showPerson,
                person = it.persons,
                onClose = {
                    showPerson = false
                }, type = it.contentType, firebaseService = firebaseService, context = navController.context, lineGradients = hostLineGradient, navController = navController
            )
        }

        // Resources Modal
        data?.let {
            // Like the person list, the resources view stays composed and is shown or hidden by
            // showListResources alone.
            ResourcesContentView(
                showModal = showListResources,
                listResources = it.listResources,
                configHelper = configHelper,
                navController = navController,
                service = firebaseService,
                onClose = {
                    showListResources = false
                }
            )
        }

        // Access code modal
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = data != null && viewModel.showAccessCode,
            enter = slideInVertically(
                animationSpec = tween(300, 0),
                initialOffsetY = { 460 }),
            exit = slideOutVertically(animationSpec = tween(300, 0),
                targetOffsetY = { 460 })
        ) {
            // This empty clickable catches taps on the form's area while the follow modal is
            // hidden. Both the access-code form and the follow modal slide 460 pixels vertically
            // over 300 ms.
            Box(
                modifier = Modifier.clickable(enabled = !showFollow) {}
            ) {
                // Loading and error indicators read the view model's purchase state directly, so
                // the helpers behind sendCode and onCancel update the form by changing those
                // fields.
                AccessCodeApp (
                    gradient = gradient,
                    isLoading = viewModel.isLoadingPurchase,
                    isError = viewModel.isErrorPurchaseAccessCode,
                    sendCode = BottomSheetPurchaseByAccessCode(firebaseService, data, coroutineScope, viewModel),
                    onCancel = BottomSheetCancelAccessCode(viewModel, firebaseService, data),
                    onTextChanged = {
                        viewModel.showAccessCode = false
                    }
                )
            }
        }

        // Follow Modal
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = data != null && showFollow,
            enter = slideInVertically(
                animationSpec = tween(300, 0),
                initialOffsetY = { 460 }),
            exit = slideOutVertically(animationSpec = tween(300, 0),
                targetOffsetY = { 460 })
        ) {
            // This box is visible only while showFollow is true, so its clickable is disabled
            // whenever it is shown. It becomes enabled only during the exit slide after showFollow
            // turns false.
            Box(
                modifier = Modifier.clickable(enabled = !showFollow) {}
            ) {
                // Both toggle callbacks are built from the view model, and the topic follow state
                // and person list are read from it on each recomposition.
                FollowModal(
                    topic = viewModel.topic.toString(),
                    isTopicFollow = viewModel.isTopicfollow,
                    listPerson = viewModel.personList,
                    onClickTopic = BottomSheetToggleTopicFollow(viewModel),
                    onClickPerson = BottomSheetToggleHostFollow(viewModel)
                )
            }
        }

        // Alert Access Code Modal
        if (viewModel.showAccessAlert) {
            // As the last child of the outer Box, this scrim covers the whole sheet, including any
            // open modal. Tapping it only hides the alert and leaves showAccessCode and the error
            // flag as they are.
            Box(
                Modifier
                    .matchParentSize()
                    .width(IntrinsicSize.Max)
                    .height(IntrinsicSize.Max)
                    .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.5F))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            viewModel.showAccessAlert = false
                        }
                    )
            ) {
                // Closing the alert after a successful purchase also closes the access-code form.
                // After a failure, isErrorPurchaseAccessCode is still true, so the form stays open
                // for another attempt.
                AlertAccessCodeApp(
                    gradient = gradient,
                    contentName = data?.title ?: "",
                    result = viewModel.resultPurchase,
                    contentType = data?.contentType ?: TypeContent.Other,
                    navController = navController,
                    onClose = {
                        viewModel.showAccessAlert = false
                        // If we have some error we keep the error card.
                        if (!viewModel.isErrorPurchaseAccessCode) {
                            // Without errors the access code is closed
                            viewModel.showAccessCode = false
                        }
                    }
                )
            }
        }
    }
}
