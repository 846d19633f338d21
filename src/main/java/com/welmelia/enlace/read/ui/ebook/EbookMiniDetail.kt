/*
 * Builds the ebook mini-detail sheet and opens the ebook in either the native reader or the web
 * reader. EbookMiniDetailScreenBody loads the content through EbookMiniDetailViewModel and draws
 * ContentDetail, which shows a progress button while a download runs and a Read button otherwise.
 * Mutable flags on the view model drive chained LaunchedEffects. showReaderApp asks for storage
 * permission, then calls loadEbook. showReaderWeb navigates to EbookReaderScreen. goToReader hands
 * the folder and session to openEbookReaderApp, whose close callback passes the read percentage
 * back to the view model. kitabooStarted is shared by every call in the process, so the reader SDK
 * is initialized once.
 */
package com.welmelia.enlace.read.ui.ebook

import androidx.compose.ui.ExperimentalComposeUiApi
import com.welmelia.enlace.shared.read.domain.model.response.GetSessionTokenResponse
import android.app.Application
import android.content.Context
import com.rentalio.commons.KitabooSDK
import com.rentalio.kitabooreader.PlayerActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.welmelia.enlace.R
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.MainActivity
import com.welmelia.enlace.common.ui.findActivityApp
import com.welmelia.enlace.common.ui.common.ButtonProgress
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.LoadTextB4
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.ToolTipApp
import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetail
import com.welmelia.enlace.common.ui.common.ratingStar.RatingBar
import com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.eventBus.events.DataUpdateTag
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdatePercentageBookContent
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateTagDownloadHandler
import com.welmelia.enlace.read.ui.ebookReader.EbookReaderScreen
import com.welmelia.enlace.shared.common.domain.model.miniDetail.MiniDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

/**
 * Process-wide flag that is set after the first initializeSDK call and never reset, so later opens
 * skip initialization.
 */
private var kitabooStarted = false

/**
 * Opens a downloaded ebook (its folder and reader session) in the reader SDK's PlayerActivity; the
 * SDK is set up on first use. The SDK keys books and users by Long: the app's string content id maps
 * through String.hashCode (stable across runs and devices), the user is the reader session's userID.
 * When the reader closes, how far the user read (a percentage) goes to onRead.
 */
fun openEbookReaderApp(context: Context, contentId: String, directory: String, session: GetSessionTokenResponse?, title: String, onRead: (percentage: Int) -> Unit) {
    // The SDK is given the application context, cast to Application, so the activity context
    // passed in is not kept by the SDK.
    if (!kitabooStarted) { KitabooSDK.initializeSDK(context.applicationContext as Application, null); kitabooStarted = true }
    // The callbacks are replaced on every open, so only the onRead of the most recent call gets
    // the close event.
    KitabooSDK.setReaderCaller(object : PlayerActivity.KitabooReaderCallbacks {
        override fun onBookOpened(bookId: Long, opened: Boolean) {}
        override fun onBookClosed(bookId: Long, percentageRead: Int) = onRead(percentageRead)
    })
    // hashCode is an Int widened to Long, so the book id stays in Int range and a negative hash
    // stays negative. A null session or userID sends 0L as the user.
    PlayerActivity.open(context, directory, contentId.hashCode().toLong(), session?.userID?.toLong() ?: 0L, title)
}

@Composable
fun EbookMiniDetailScreenBody(
    contentId: String,
    appState: EnlaceAppState,
    viewModel: EbookMiniDetailViewModel = hiltViewModel(),
    ratingViewModel: RatingStarViewModel = hiltViewModel(),
    hideBottomSheet: suspend () -> Unit
) {
    // Two scopes are used: this one serves the back handler, and reloadScope runs the
    // delete-triggered reloads on Dispatchers.IO. Both are cancelled when the composable leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val reloadScope = rememberCoroutineScope()
    TrackedScreen(
        screen = EbookMiniDetailScreen.instance,
        prefix = "ebook_",
        contentId = contentId,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = viewModel.firebaseService
    )

    // Enabled is always true, so system back never pops the screen directly. It only runs the
    // suspend hideBottomSheet.
    BackHandler(true) {
        coroutineScope.launch {
            hideBottomSheet()
        }
    }

    // Re-runs whenever contentId changes. An empty id skips the load, and the previous data stays.
    LaunchedEffect(contentId) {
        if (contentId.isNotEmpty())
            viewModel.loadData(contentId)
    }

    // Keyed on Unit, so it runs once each time the screen enters composition. The field is cleared
    // even when it was already null.
    LaunchedEffect(Unit) {
        // Sends the pending reading progress update, then clears it
        if (viewModel.dataInfoUserBook != null) {
            UpdatePercentageBookContent().apply {
                updatePercentageViewContentEvent(
                    viewModel.dataInfoUserBook!!
                )
            }
        }
        viewModel.dataInfoUserBook = null
    }

    // Runs on first composition and each time showActionDelete changes. It does nothing while a
    // load is in progress. It reloads genericActionManager.contentId rather than the contentId
    // parameter.
    LaunchedEffect(viewModel.genericActionManager.showActionDelete) {

        if (viewModel.isLoading) {
            return@LaunchedEffect
        }

        // The reload is launched in reloadScope rather than the effect's own scope, so a later key
        // change does not cancel a reload already running.
        reloadScope.launch(Dispatchers.IO) {
            viewModel.loadData(viewModel.genericActionManager.contentId)
        }
    }

    ContentDetail(viewModel, ratingViewModel, appState)

    // When both flags are true, the native-app branch wins. If permission is denied, loadEbook is
    // not called and showReaderApp stays true until the goToReader effect resets it.
    LaunchedEffect(viewModel.showReaderWeb, viewModel.showReaderApp) {
        if (viewModel.showReaderApp) {
            // findActivityApp's result is cast to MainActivity to use its storage-permission
            // helpers.
            val activity = appState.navController.context.findActivityApp() as MainActivity
            if (!activity.isStoragePermissionGranted) {
                activity.checkForPermission { isGranted ->
                    if (isGranted) {
                        viewModel.loadEbook()
                    }
                }
            } else {
                viewModel.loadEbook()
            }
        } else if (viewModel.showReaderWeb) {
            // The flag is reset before navigating so that recomposition with the same keys does
            // not navigate a second time.
            viewModel.showReaderWeb = false
            appState.navController.navigate(EbookReaderScreen.instance.getRuteWithParameters(viewModel.genericActionManager.contentId))
        }
    }

    // The reader opens with the view model's directory and session. Each percentage reported on
    // close goes to savePercentagesEbook. The download tag event uses the contentId parameter,
    // while the reader uses genericActionManager.contentId.
    LaunchedEffect(viewModel.goToReader) {
        if (viewModel.goToReader) {
            openEbookReaderApp(appState.navController.context, viewModel.genericActionManager.contentId, viewModel.directoryEbook, viewModel.dataKitaboo, viewModel.genericActionManager.title) {
                viewModel.savePercentagesEbook(it)
            }
            UpdateTagDownloadHandler().apply {
                updateTagDownload(
                    DataUpdateTag(
                        idContent = contentId,
                        showTag = true
                    )
                )
            }
            // Both flags are cleared after opening so that neither this effect nor the one keyed
            // on showReaderApp reopens the reader.
            viewModel.showReaderApp = false
            viewModel.goToReader = false
        }
    }
}


/**
 * Fills GenericMiniDetail with the read gradient, tags, rating and action button. openContent
 * closes the pay-per-view modal and reloads. onClickCover calls onClickAction when model?.ppv is
 * null, which includes the case where model itself is null.
 */
@Composable
private fun ContentDetail(
    viewModel: EbookMiniDetailViewModel,
    ratingViewModel: RatingStarViewModel,
    appState: EnlaceAppState
) {
    val context = LocalContext.current
    GenericMiniDetail(
        viewModel = viewModel,
        appState = appState,
        gradient = EnlaceTheme.gradients.read,
        iconsApp = IconsApp.Ebook,
        openContent = {
            viewModel.showModalPPV = false
            viewModel.loadData(viewModel.genericActionManager.contentId)
        },
        hostsLineGradient = EnlaceTheme.gradients.read,
        middleContent = {
            MiddleContent(
                viewModel.isLoading,
                viewModel.model,
                viewModel.availableRanking,
                ratingViewModel
            )
        },
        aboveCoverContent = { InfoTagsEbook(viewModel, context) },
        buttonAction = { modifier: Modifier ->
            if (viewModel.isDownload) {
                // The button takes 60% of the screen width. For example, a 360dp screen gives 360
                // × 0.6 = 216dp.
                val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                val widthMenusPanel = screenWidth.value * .6f
                val modifierLoadingButton =
                    modifier
                        .width(widthMenusPanel.dp)
                Box(
                    modifier = modifierLoadingButton
                ) {
                    // onClick is empty, so taps do nothing during a download. The fill is
                    // percentageProgress / 100f, so 45 gives 0.45.
                    ButtonProgress(
                        text = stringResource(R.string.ebookdetail_download),
                        onClick = {},
                        width = widthMenusPanel.dp,
                        contentDescription = stringResource(R.string.ebookMinidetail_download_click),
                        gradient = EnlaceTheme.gradients.read,
                        progress = viewModel.percentageProgress / 100f
                    )
                }
            } else {
                GradientButton(
                    appState.navController.context.getString(R.string.button_miniDetail_Read),
                    { viewModel.onClickAction() },
                    modifier = modifier,
                    gradient = EnlaceTheme.gradients.read,
                    contentDescription = appState.navController.context.getString(R.string.read_suffix)
                )
            }
        },
        onClickCover = {
            if (viewModel.model?.ppv == null) {
                viewModel.onClickAction()
            }
        }
    )

    // The popup shows how much of the ebook has downloaded. It cannot be dismissed by back press or
    // an outside tap, so it stays up for as long as isDownload is true.
    if (viewModel.isDownload) {
        Popup(
            alignment = Alignment.BottomEnd,
            onDismissRequest = {

            },
            properties = PopupProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                excludeFromSystemGesture = false
            )
        ) {
            // Shows the raw percentageProgress, the same number the button above uses as a
            // fraction.
            Text("${viewModel.percentageProgress}%")
        }
    }

}

/**
 * Shows the category and topic tags in uppercase at the start of the row and the language flag at
 * the end. While isLoading is true, a 16dp-high placeholder is shown with 16dp top padding.
 */
@Composable
private fun InfoTagsEbook(viewModel: EbookMiniDetailViewModel, context: Context) {

    val modifierRow = Modifier
        .fillMaxWidth()

    LazyComponent(
        modifier = modifierRow
            .padding(
                top = 16.dp
            )
            .height(16.dp),
        loading = viewModel.isLoading, content = {

            val modifierRow = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
            val roundedShape = RoundedCornerShape(2.dp)
            Row(
                modifier = modifierRow
            ) {

                // The tag is drawn only when the category is non-empty. Its content description
                // keeps the category as stored, not uppercased.
                viewModel.model?.category?.let {
                    if (it.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .padding(
                                    end = 4.dp,
                                    bottom = 8.dp
                                )
                                .clip(roundedShape)
                                .background(color = EnlaceTheme.colors.neutralSix)

                        ) {
                            // The non-null assertion re-reads model, which was non-null when the
                            // let above ran.
                            LoadTextB4(
                                text = viewModel.model!!.category.uppercase(),
                                color = EnlaceTheme.colors.neutralFive,
                                modifier = Modifier
                                    .padding(horizontal = 4.dp, vertical = 2.dp)
                                    .align(Alignment.Center)
                                    .semantics {
                                        contentDescription = viewModel.model?.category.orEmpty()
                                    },
                            )
                        }
                    }
                }

                // Same pattern as the category tag, using topic.value, with 6dp end and 4dp bottom
                // padding.
                viewModel.model?.topic?.value?.let {
                    if (it.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .padding(
                                    end = 6.dp,
                                    bottom = 4.dp
                                )
                                .clip(roundedShape)
                                .background(color = EnlaceTheme.colors.neutralSix)

                        ) {
                            LoadTextB4(
                                text = viewModel.model?.topic?.value?.uppercase() ?: "",
                                color = EnlaceTheme.colors.neutralFive,
                                modifier = Modifier
                                    .padding(horizontal = 4.dp, vertical = 2.dp)
                                    .align(Alignment.Center)
                                    .semantics {
                                        contentDescription = viewModel.model?.topic?.value.orEmpty()
                                    },
                            )
                        }
                    }
                }

                // The weighted spacer takes all remaining width, so the flag chip is pushed to the
                // row's end.
                Spacer(
                    modifier = Modifier.weight(1f)
                )

                // flag.value is used as the image URL and flag.id as the label. Either one missing
                // becomes an empty string, and the chip is still drawn.
                viewModel.model?.flag?.let { flag ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        modifier = Modifier
                            .clip(roundedShape)
                            .background(color = EnlaceTheme.colors.neutralSix)
                            .padding(
                                horizontal = 6.dp,
                                vertical = 4.dp
                            )
                    ) {
                        LoadImageWithoutCache(
                            url = flag.value ?: "",
                            modifier = Modifier
                                .size(8.dp)
                                .align(Alignment.CenterVertically)
                        )
                        LoadTextB4(
                            text = flag.id?.uppercase() ?: "",
                        )
                    }

                }
            }
        })
}

/**
 * Shows the rating bar for the loaded model under a 20dp loading placeholder. The bar's
 * showToolTip callback sets the tooltip text and opens ToolTipApp, which is layered in the same
 * Box.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun MiddleContent(
    isLoading: Boolean,
    model: MiniDetailModel?,
    availableRanking: Boolean,
    ratingViewModel: RatingStarViewModel
) {

    val context = LocalContext.current

    val modifierLoadingAnimation =
        Modifier
            .fillMaxWidth()
            .height(20.dp)

    // Kept as a MutableState object rather than a delegated var, because ToolTipApp receives the
    // state holder itself.
    val showToolTip = remember {
        mutableStateOf(false)
    }
    var textToolTip by remember {
        mutableStateOf("")
    }

    LazyComponent(
        modifier = modifierLoadingAnimation,
        loading = isLoading,
        content = {
            Box {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // No rating bar is drawn until model is non-null.
                    model?.let {
                        RatingBar(
                            typeContentText = context.getString(R.string.ebook_text),
                            color = EnlaceTheme.colors.white,
                            rating = it.contentRating,
                            contentId = it.contentId,
                            viewModel = ratingViewModel,
                            isRankingAvailable = availableRanking,
                            showToolTip = {
                                textToolTip = context.getString(R.string.ebook_text)
                                showToolTip.value = true
                            }
                        )
                    }
                }

                // Placed after the Row in the Box, so the tooltip is drawn over the rating row.
                ToolTipApp(
                    expanded = showToolTip,
                    text = textToolTip,
                    icon = IconsApp.InfoIcon
                )
            }

        }
    )
}
