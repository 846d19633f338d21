/*
 * Shows the mini-detail sheet for one audiobook and opens a downloaded audiobook in the reader
 * SDK's player. AudioBookMiniDetailScreenBody loads the book through its view model, shows errors,
 * and intercepts back to hide the sheet. It passes the view model's state to ContentDetail, which
 * builds the cover info, the like/follow/delete listener, and either a Listen button or, while a
 * download runs, a progress button and a percentage popup. The Listen button calls the view
 * model's loadAudiobook. When the view model later sets goToPlayer, the screen opens the player
 * from the download folder and session, posts a download-tag update and clears the flag.
 */
package com.welmelia.enlace.listen.ui.audioBook

import androidx.compose.material.Text
import android.app.Dialog
import android.content.Context
import com.rentalio.bookreader.views.audiobook.CustomAudioBookPlayers
import android.media.MediaPlayer
import android.net.Uri
import com.rentalio.bookreader.views.audiobook.controllers.HDAudioBookMarkController
import com.rentalio.bookreader.views.audiobook.controllers.HDAudioBookPlayer
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.controllers.HDNarrationSpeedController
import com.rentalio.bookreader.views.audiobook.controllers.IBookMarkCallBacks
import com.rentalio.bookreader.views.audiobook.controllers.IHDKitabooAudioControllerCallBack
import com.rentalio.bookreader.views.audiobook.controllers.IHDNarrationSpeedCallBack
import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
import com.rentalio.bookreader.views.audiobook.model.TocItem
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeController
import java.io.File
import com.welmelia.enlace.shared.listen.domain.model.response.GetSessionTokenResponse
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ButtonProgress
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetailListener
import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetailOld
import com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.eventBus.events.DataUpdateTag
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateTagDownloadHandler
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientation
import com.welmelia.enlace.shared.listen.domain.model.response.AudioBookViewResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Plays a downloaded audiobook (its folder and player session) in the reader SDK's audiobook player,
 * shown in a dialog; closing the dialog stops playback. The SDK keys books and users by Long: the
 * app's string content id maps through String.hashCode (stable across runs and devices), the user is
 * the player session's userID. Each audio file of the folder, in name order, is a chapter, starting
 * where the files before it end. The player's controls reach the SDK's controllers, which hand them
 * back to the player; back closes the dialog.
 */
fun openAudioBookPlayerApp(context: Context, contentId: String, directory: String, session: GetSessionTokenResponse?, book: AudioBookViewResponse?) {
    // Walks the folder recursively, so audio in subfolders counts too, and the isFile filter drops
    // the folders themselves. Sorting uses the file name only, not the path, so 01.mp3 in any
    // subfolder comes before 02.mp3 anywhere.
    val files = File(directory).walk().filter { it.isFile }.sortedBy { it.name }.toList()
    val toc = ArrayList<TocItem>()
    // Running offset, in whole seconds, where the next chapter begins. It grows only for files
    // that MediaPlayer could open.
    var start = 0
    for (file in files) {
        // MediaPlayer.create returns null when it cannot prepare a file. Such a file gets no
        // chapter and adds nothing to the offset, but it stays in files.
        val mediaPlayer = MediaPlayer.create(context, Uri.fromFile(file)) ?: continue
        // The chapter title is the file name without its extension. The url carries the file name
        // plus its start second, e.g. 02.mp3?t=125.
        toc.add(TocItem(file.nameWithoutExtension, "", "${file.name}?t=$start"))
        // MediaPlayer.getDuration is in milliseconds, and integer division drops the remainder. A
        // 125,400 ms first file puts the second chapter at 125 s, and the dropped milliseconds of
        // each file are not added to later offsets.
        start += mediaPlayer.duration / 1000
        // Each probe player is released right after its duration is read, so no native player
        // stays open for every file.
        mediaPlayer.release()
    }
    // With no session or no userID, user 0 is used. The same value goes to the controller and to
    // the player below.
    val userId = session?.userID?.toLong() ?: 0L
    HDKitabooAudioBookController.setUser(userId)
    // apply runs parseAudioVideoBookTheme on the instance from getInstance before the theme
    // property is read, so the player gets the parsed theme.
    val theme = AudioVideoBookThemeController.getInstance(context).apply { parseAudioVideoBookTheme() }.audioVideoBookPlayerTheme
    // The start file is found by cutting the ?t= part from the first chapter url and matching it
    // against file names. Playback therefore opens at the first file MediaPlayer could open, which
    // is not always files[0].
    val player = CustomAudioBookPlayers(context, false, files.first { it.name == toc.first().url.substringBefore("?") }.path, book?.title, book?.urlBackgroundImage, 0, contentId.hashCode().toLong(), userId, 1, -1, 0, true,
        theme, ArrayList(), HDAudioBookModel(isbn = book?.kitabooISBN, toc = toc, title = book?.title), emptyList())
    // The dismiss listener is set before the dialog is shown. Any way of closing the dialog,
    // including the SDK back tap below, then runs the same onDestroyCalled(false) path.
    val dialog = Dialog(context).apply { setContentView(player); setOnDismissListener { player.onDestroyCalled(false) } }
    // Makes the player the target of the SDK's transport controls. Each override forwards one
    // control to the matching player method with no extra logic.
    HDKitabooAudioBookController.addPlayerCallBack(object : HDAudioBookPlayer {
        override fun playNext() = player.nextChapter()
        override fun playPrevious() = player.previousChapter()
        override fun rewindAudio() = player.rewindChapter()
        override fun forwardAudio() = player.forwardChapter()
        override fun playOrPause() = player.playPause()
        override fun seekBarDragged(progressValue: Int, isManuallyDragged: Boolean) = player.doProgressChange(progressValue, isManuallyDragged)
    })
    // A back tap in the SDK's own UI dismisses the dialog, which then triggers the dismiss
    // listener above. The sleep-timer listener is handed to the player unchanged.
    HDKitabooAudioBookController.addCallBack(object : IHDKitabooAudioControllerCallBack {
        override fun didTapOnBackButton() = dialog.dismiss()
        override fun onSleepTimerClicked(sleepTimerListener: HDKitabooAudioBookController.OnSleepTimerSetListener) = player.onSleepTimerClicked(sleepTimerListener)
        // Orientation, full screen and zoom are asked by video books only.
        override fun setOrientationToLand() {}
        override fun setOrientationToLandReq() {}
        override fun setOrientationToPort() {}
        override fun setFullScreenMode() {}
        override fun setDefaultSCreenMode() {}
        override fun updateMediaAspectRatio(width: Int, height: Int) {}
        override fun setOrientationSensor() {}
        override fun clickOnZoomInOut(isEntry: Boolean) {}
        override fun setOrientationLandHalf() {}
    })
    // Apply passes the chosen list position, not a speed value, to the player. Cancel is routed to
    // speedSetCancel.
    HDNarrationSpeedController.addCallBack(object : IHDNarrationSpeedCallBack {
        override fun didTapOnApply(selectedPostion: Int) = player.setAudioSpeed(selectedPostion)
        override fun didTapOnCancelSpeed() = player.speedSetCancel()
    })
    // Bookmark adds reach the player with the title, description and position the SDK reports.
    // Cancelling needs no action here.
    HDAudioBookMarkController.addCallBack(object : IBookMarkCallBacks {
        override fun didTapOnAdd(title: String, description: String, curentPlayerPos: Int) = player.saveBookMarkData(title, description, curentPlayerPos)
        override fun didTapOnCancel() {}
    })
    // Shown only after every callback is registered, so controls tapped on the visible dialog
    // already have a receiver. show() does not block, so the function returns while the player is
    // still open.
    dialog.show()
}

/**
 * Entry composable for one audiobook's mini detail. Hilt supplies both view models by default.
 * hideBottomSheet is a suspend function, so it is always launched on this composition's coroutine
 * scope.
 */
@Composable
fun AudioBookMiniDetailScreenBody(
    audioBookId: String,
    navController: NavController,
    viewModel: AudioBookMiniDetailViewModel = hiltViewModel(),
    viewModelRating: RatingStarViewModel = hiltViewModel(),
    hideBottomSheet: suspend () -> Unit,
) {
    val coroutine = rememberCoroutineScope()
    // Hands the screen, the audiobook_ prefix, the content id and the current lifecycle owner to
    // TrackedScreen, together with the view model's Firebase service.
    TrackedScreen(
        screen = AudioBookMiniDetailScreen.instance,
        prefix = "audiobook_",
        contentId = audioBookId,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = viewModel.firebaseService
    )

    // Enabled unconditionally, so a system back press here does not pop navigation. It only
    // launches hideBottomSheet.
    BackHandler(true) {
        coroutine.launch { hideBottomSheet() }
    }

    // When the error is dismissed, the lambda resets the state passed in: the result goes back to
    // Ok and the error id to empty.
    ShowError(viewModel.enumResultRepo, viewModel.errorId, navController) {
        viewModel.enumResultRepo = EnumResultRepo.Ok
        viewModel.errorId = ""
    }

    // Keyed on the id, so loading runs again only when a different audiobook is shown. An empty id
    // loads nothing.
    LaunchedEffect(audioBookId) {
        if (audioBookId.isNotEmpty()) {
            viewModel.loadData(audioBookId)
        }
    }

    // Reads the view model's fields on each recomposition and passes them down as plain values and
    // states. ContentDetail keeps no view-model state of its own.
    ContentDetail(
        viewModel = viewModel,
        viewModelRating = viewModelRating,
        dataMiniDetail = viewModel.dataMiniDetail,
        response = viewModel.data,
        availableRanking = viewModel.availableRanking,
        navController = navController,
        showToolTip = viewModel.showToolTip,
        firebaseService = viewModel.firebaseService,
        fileManager = viewModel.fileManager,
        loadAudiobook = { viewModel.loadAudiobook() },
        isDownload = viewModel.isDownload,
        percentageProgress = viewModel.percentageProgress,
        showTagDownload = viewModel.showTagDownload,
        sessionManager = viewModel.sessionManager,
        textTooltip = viewModel.textToolTip,
        configHelper = viewModel.configHelper
    )

    // Once the player is opened, tag the audiobook and reset the flag
    LaunchedEffect(viewModel.goToPlayer) {
        // Setting goToPlayer to false at the end reruns this effect with false. That run fails
        // this check and does nothing.
        if (viewModel.goToPlayer) {
            // The dialog uses the nav controller's context. The folder, the session and the book
            // data are whatever the view model holds at this moment. If data is null, the player
            // gets no title, cover or ISBN.
            openAudioBookPlayerApp(navController.context, audioBookId, viewModel.directoryAudiobook, viewModel.dataKitaboo, viewModel.data)
            // The download-tag update is posted right after the player dialog is shown, because
            // openAudioBookPlayerApp returns without waiting for the player to close.
            val handler = UpdateTagDownloadHandler()
            val tag = DataUpdateTag(audioBookId, true)
            handler.updateTagDownload(tag)
            viewModel.goToPlayer = false
        }
    }
}

/**
 * Stateless body of the mini detail: every value arrives as a parameter, which lets the previews
 * pass sample data. showTagDownload, showToolTip and textTooltip are states shared with the
 * children that change them.
 */
@Composable
private fun ContentDetail(
    viewModel: AudioBookMiniDetailViewModel?,
    viewModelRating: RatingStarViewModel?,
    dataMiniDetail: MiniDetailData?,
    response: AudioBookViewResponse?,
    availableRanking: Boolean,
    navController: NavController,
    showToolTip: MutableState<Boolean>,
    firebaseService: FirebaseService?,
    fileManager: FileManager?,
    showBackground: Boolean = true,
    loadAudiobook: () -> Unit,
    isDownload: Boolean,
    percentageProgress: Int,
    showTagDownload: MutableState<Boolean>,
    sessionManager: SessionManagerRepository?,
    textTooltip: MutableState<String>,
    configHelper: ConfigHelper,
) {
    val coroutineScope = rememberCoroutineScope()

    // Rebuilt only when the response or the download-tag flag changes. Missing response fields
    // become empty strings or false, the title stays empty, and number is 0.
    val infoCover = remember(response, showTagDownload.value) {
        InfoContentCatalog(
            title = "",
            urlImage = response?.urlBackgroundImage ?: "",
            contentId = response?.contentId ?: "",
            type = TypeContent.Audiobook,
            published = true,
            acquired = response?.acquired ?: false,
            expireDate = response?.expireDate,
            validDays = response?.validDays,
            ppv = response?.ppv?.toMutableList(),
            showTagDownload = showTagDownload.value,
            number = 0
        )
    }

    // Copies the tag flag into dataMiniDetail.download each time it changes. With null data
    // nothing is written.
    LaunchedEffect(showTagDownload.value) {
        dataMiniDetail?.download = showTagDownload.value
    }

    // A new listener object is created on every recomposition, so onClickDelete always captures
    // the latest infoCover and data.
    val listener = object : GenericMiniDetailListener {
        override fun onClickAction() {}

        override fun onClickLike() {
            with(dataMiniDetail) {
                // Toggles the flag: false becomes true and true becomes false. With null data, the
                // safe call skips the write.
                this?.isSelectedLike = (this?.isSelectedLike == false)
            }
        }

        override fun onClickFollow() {
            with(dataMiniDetail) {
                // Same toggle as the like flag, applied to follow.
                this?.isSelectedFollow = (this?.isSelectedFollow == false)
            }
        }

        override fun onClickDelete() {
            // Deletion runs on the IO dispatcher inside the remembered scope, so it is cancelled
            // if ContentDetail leaves the composition.
            coroutineScope.launch(Dispatchers.IO) {
                deleteAudiobookMiniDetail(dataMiniDetail, fileManager, infoCover, showTagDownload)
            }
        }
    }

    // The accessibility labels are read from string resources through the nav controller's
    // context. The middle rating box keeps a 20 dp loading placeholder until a response exists.
    GenericMiniDetailOld(
        viewModel = viewModel!!,
        data = dataMiniDetail,
        infoContentCatalog = infoCover,
        listener = listener,
        coverOrientation = TypeOrientation.Horizontal,
        accessibilityData = MiniDetailAccessibilityData(
            titlePrefix = navController.context.getString(R.string.audioBook_prefix),
            hostPrefix = navController.context.getString(R.string.host_ebook_suffix),
            buttonText = navController.context.getString(R.string.audioBook_suffix),
            coverSuffix = navController.context.getString(R.string.cover_audioebook_suffix)
        ),
        middleContent = {
            LazyComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp),
                loading = response == null,
                content = {
                    AudioBookRatingBox(
                        showToolTip,
                        textTooltip,
                        response,
                        navController,
                        viewModelRating!!,
                        availableRanking,
                        firebaseService
                    )
                }
            )
        },
        firebaseService = firebaseService,
        navController = navController,
        gradient = EnlaceTheme.gradients.listen,
        showBackground = showBackground,
        sessionManager = sessionManager,
        configHelper = configHelper,
        buttonAction = { modifier ->
            val buttonWidth = LocalConfiguration.current.screenWidthDp.dp * 0.6f
            val buttonSizeModifier = modifier
                .width(buttonWidth)

            if (isDownload) {
                // buttonWidth is 60% of the screen width, e.g. 216 dp on a 360 dp screen, and this
                // box takes that width.
                Box(
                    modifier = buttonSizeModifier,
                ) {
                    // Progress is the percentage scaled to 0..1, e.g. 45 becomes 0.45. The empty
                    // onClick makes taps do nothing while the download runs.
                    ButtonProgress(
                        text = stringResource(R.string.ebookdetail_download),
                        gradient = EnlaceTheme.gradients.listen,
                        width = buttonWidth,
                        contentDescription = stringResource(R.string.audiobookMinidetail_download_click),
                        progress = percentageProgress / 100f,
                        onClick = {}
                    )
                }
            } else {
                // Shown when no download is running. It receives the passed modifier without the
                // 60% width, and a tap calls loadAudiobook.
                GradientButton(
                    text = navController.context.getString(R.string.button_miniDetail_Listen),
                    gradient = EnlaceTheme.gradients.listen,
                    modifier = modifier,
                    onClick = {
                        loadAudiobook()
                    },
                    contentDescription = navController.context.getString(R.string.audioBook_suffix),
                )
            }
        }
    )
    // While downloading, a popup pinned bottom-end shows how much has downloaded. Back press and
    // outside taps cannot dismiss it, and onDismissRequest is empty, so it goes away only when
    // isDownload turns false.
    if (isDownload) {
        Popup(
            alignment = Alignment.BottomEnd,
            onDismissRequest = {},
            properties = PopupProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                excludeFromSystemGesture = false
            )
        ) {
            // Shows the raw percentage, e.g. 45%, and recomposes as percentageProgress changes.
            Text("$percentageProgress%")
        }
    }
}

/**
 * Preview with a PPV price, one host, and a response carrying a category and a topic. Every
 * service is null, and the config is ConfigHelperImpl.
 */
@Preview
@Composable
private fun PreviewContentDetail() {
    // Remembered so the flags keep their values across preview recompositions, as the screen's
    // states do.
    val showTagDownload = remember { mutableStateOf(false) }
    val showToolTip = remember { mutableStateOf(false) }
    val textTooltip = remember { mutableStateOf("") }
    EnlaceTheme {
        val data = MiniDetailData(
            imageUrl = "",
            topicId = "",
            title = "Él lo hará otra vez Él lo hará otra",
            ministry = "IGLESIA MODELO",
            topic = "Iglesia Modelo",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur lorem ex, cursus et sodales eget, malesuada ut quam. Praesent accumsan imperdiet elementum. Lorem ipsum dolor",
            showPpv = true,
            persons = listOf(
                HostData("Test Name", "", "", "", 1)
            ),
            ppv = PpvData(
                planId = "",
                purchasePrice = "32.2",
                rentalPrice = "10.3",
                rentalDays = 31
            ),
            contentId = "",
            contentType = TypeContent.Audiobook,
        )
        val response = AudioBookViewResponse(
            false, null, "Category", null, null, null, null, null, null, null,
            "Language", null, null, null, null, null, null, null, null, null,
            null, null, null, "Topic", null, null, null, null, false, false
        )

        ContentDetail(
            viewModel = null,
            viewModelRating = null,
            dataMiniDetail = data,
            response = response,
            availableRanking = false,
            navController = rememberNavController(),
            showToolTip = showToolTip,
            firebaseService = null,
            fileManager = null,
            showBackground = false,
            loadAudiobook = {},
            isDownload = false,
            percentageProgress = 0,
            showTagDownload = showTagDownload,
            sessionManager = null,
            textTooltip = textTooltip,
            configHelper = ConfigHelperImpl,
        )
    }
}

/**
 * Preview variant without PPV, with no hosts, and a response without a topic.
 */
@Preview
@Composable
private fun PreviewContentDetail2() {
    val showTagDownload = remember { mutableStateOf(false) }
    val showToolTip = remember { mutableStateOf(false) }
    val textTooltip = remember { mutableStateOf("") }
    EnlaceTheme {
        val data = MiniDetailData(
            imageUrl = "",
            topicId = "",
            title = "Él lo hará otra vez Él lo hará otra",
            ministry = "IGLESIA MODELO",
            topic = "Iglesia Modelo",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur lorem ex, cursus et sodales eget, malesuada ut quam. Praesent accumsan imperdiet elementum. Lorem ipsum dolor",
            showPpv = false,
            persons = listOf(),
            ppv = PpvData(
                planId = "",
                purchasePrice = "32.2",
                rentalPrice = "10.3",
                rentalDays = 31
            ),
            contentId = "",
            contentType = TypeContent.Audiobook,
        )
        val response = AudioBookViewResponse(
            false, null, "Category", null, null, null, null, null, null, null,
            "Language", null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, false, false
        )

        ContentDetail(
            viewModel = null,
            viewModelRating = null,
            dataMiniDetail = data,
            response = response,
            availableRanking = false,
            navController = rememberNavController(),
            showToolTip = showToolTip,
            firebaseService = null,
            fileManager = null,
            showBackground = false,
            loadAudiobook = {},
            isDownload = false,
            percentageProgress = 0,
            showTagDownload = showTagDownload,
            sessionManager = null,
            textTooltip = textTooltip,
            configHelper = ConfigHelperImpl,
        )
    }
}

/**
 * Preview variant with an empty ministry and topic, a response without a category, and ranking
 * available.
 */
@Preview
@Composable
private fun PreviewContentDetail3() {
    val showTagDownload = remember { mutableStateOf(false) }
    val showToolTip = remember { mutableStateOf(false) }
    val textTooltip = remember { mutableStateOf("") }
    EnlaceTheme {

        val data = MiniDetailData(
            imageUrl = "",
            topicId = "",
            title = "Él lo hará otra vez Él lo hará otra",
            ministry = "",
            topic = "",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur lorem ex, cursus et sodales eget, malesuada ut quam. Praesent accumsan imperdiet elementum. Lorem ipsum dolor",
            showPpv = false,
            persons = listOf(),
            ppv = PpvData(
                planId = "",
                purchasePrice = "32.2",
                rentalPrice = "10.3",
                rentalDays = 31
            ),
            contentId = "",
            contentType = TypeContent.Audiobook,
        )
        val response = AudioBookViewResponse(
            false, null, null, null, null, null, null, null, null, null,
            "Language", null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, false, false
        )

        ContentDetail(
            viewModel = null,
            viewModelRating = null,
            dataMiniDetail = data,
            response = response,
            availableRanking = true,
            navController = rememberNavController(),
            showToolTip = showToolTip,
            firebaseService = null,
            fileManager = null,
            showBackground = false,
            loadAudiobook = {},
            isDownload = false,
            percentageProgress = 0,
            showTagDownload = showTagDownload,
            sessionManager = null,
            textTooltip = textTooltip,
            configHelper =  ConfigHelperImpl,
        )
    }
}
