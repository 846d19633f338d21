/*
 * Loads an ebook's mini-detail screen, then acquires, downloads or opens the book and sets the
 * state the reader screen needs. loadData fetches the detail and fills model, content, title and
 * follow marks. loadEbook picks a path from the acquired flag and the local file. One path is
 * getInfoDownloadKitaboo, which gets a download URL, downloads the file and stores an expiry
 * record. The other is getInfoKitaboo, which gets a session token and then sets goToReader. The
 * ebook field is shared by all of these, and loadEbook stops early until loadData has set model.
 */
package com.welmelia.enlace.read.ui.ebook

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.R
import com.welmelia.enlace.common.database.entities.Ebook
import com.welmelia.enlace.common.database.interfaces.EbookDbRepository
import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetailViewModel
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.InfoUserBook
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import com.welmelia.enlace.shared.common.domain.model.content.EbookDetailContent
import com.welmelia.enlace.shared.common.domain.model.miniDetail.EbookMiniDetailModel
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.FeatureFlagString
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ContentReadRepository
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository
import com.welmelia.enlace.shared.read.domain.model.EbookDetail
import com.welmelia.enlace.shared.read.domain.model.request.DownloadBookInfoRequest
import com.welmelia.enlace.shared.read.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.shared.read.domain.model.response.GetSessionTokenResponse
import com.welmelia.enlace.util.StringUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * configHelper and fileManager are constructor parameters only, so the later uses of those names
 * in methods resolve to members of GenericMiniDetailViewModel.
 */
class EbookMiniDetailViewModel @Inject constructor(
    configHelper: ConfigHelper,
    fileManager: FileManager,
    override val firebaseService: FirebaseService,
    val sessionManager: SessionManagerRepository,
    private val ebookRepository: EbookRepository,
    private val contentReadRepository: ContentReadRepository,
    private val featuresFlagsRepository: FeaturesFlagsRepository,
    private val ebookDbRepository: EbookDbRepository,
    private val contentRepository: ContentRepository,
    internal val stringUtil: StringUtil,
    likeRepository: LikeRepository,
    followRepository: FollowRepository
) : GenericMiniDetailViewModel(
    configHelper,
    fileManager,
    firebaseService,
    contentRepository,
    sessionManager,
    followRepository,
    likeRepository,
    stringUtil
) {

    /**
     * The labels are looked up by string key once, at construction.
     */
    override var accessibility: MiniDetailAccessibilityData = MiniDetailAccessibilityData(
        buttonText = stringUtil.getString("read_suffix"),
        coverSuffix = stringUtil.getString("cover_ebook_suffix"),
        hostPrefix = stringUtil.getString("host_ebook_suffix"),
        titlePrefix = stringUtil.getString("ebook_prefix")
    )

    /**
     * This holds a detail-less placeholder until loadData replaces it with one wrapping the
     * fetched ebook.
     */
    override var content: ContentBase? = EbookDetailContent(null)

    /**
     * getInfoKitaboo fills this with the session token; the reader needs it along with
     * directoryEbook.
     */
    var dataKitaboo by mutableStateOf<GetSessionTokenResponse?>(null)
    var directoryEbook by mutableStateOf("")
    /**
     * This is set true only at the end of getInfoKitaboo, after the token and the directory are in
     * place.
     */
    var goToReader by mutableStateOf(false)
    var textToShare by mutableStateOf("")
    /**
     * onClickAction sets these two flags from the reader feature flag.
     */
    var showReaderApp by mutableStateOf(false)
    var showReaderWeb by mutableStateOf(false)
    var dataInfoUserBook by mutableStateOf<InfoUserBook?>(null)
    /**
     * It is true while acquisition or download is in progress, and it goes back to false on
     * download failure or once a session token arrives.
     */
    var isDownload by mutableStateOf(false)
    /**
     * This is a plain field, not observable state; loadData sets it, and loadEbook, the download
     * request and saveEbookDb read it.
     */
    var ebook: EbookDetail? = null

    /**
     * Loading starts as true before any data exists; the delete and follow-info callbacks of the
     * action manager are bound to this class's methods.
     */
    init {
        isLoading = true
        genericActionManager.apply {
            showActionFollow = true
            showActionLike = true
            contentType = "ebook"
            isFollowModalAvailable = true
            shareTextName = "messageRead_shareAction"
            deleteContentAction = { deleteContent() }
            anyInfoToFollowAction = { anyInfoToFollow() }
        }
        showBackground = true
    }

    override fun loadData(idContent: String) = viewModelScope.launch {

        isLoading = true

        // contentId is stored first because the request below and every later method read it from
        // genericActionManager.
        genericActionManager.contentId = idContent

        val repoResponse = contentReadRepository.view(
            genericActionManager.contentId
        )

        checkResponseRepo(repoResponse, IdError.EbookMiniDetailLoadData) {

            // The local-file check runs in its own coroutine, so it does not hold up filling the
            // detail below.
            viewModelScope.launch {
                genericActionManager.showActionDelete =
                    fileManager.ebookExists(idContent)
            }

            // With no data, only isLoading is cleared and the model keeps its previous value.
            repoResponse.data?.value?.let { ebook ->
                this@EbookMiniDetailViewModel.ebook = ebook

                genericActionManager.title = ebook.title

                imageUrl = ebook.imageUrl

                model = EbookMiniDetailModel(
                    ebook,
                    stringUtil.getString(R.string.button_miniDetail_Read),
                    null,
                    false
                )

                content = EbookDetailContent(
                    ebook
                )

                // This is called after model is assigned, because it walks model.hosts and
                // model.topic.
                loadPersonList()

                // Ranking becomes available once at least half of the book has been read
                availableRanking = (ebook.percentage ?: 0.0) >= 50.0

                genericActionManager.like = ebook.like

                genericActionManager.follow = ebook.isFollowing

            }

            // The flag is cleared inside the success block, whether or not data was present.
            isLoading = false
        }

    }

    /**
     * Refreshes the followed list, then marks each host and the topic as followed or not.
     */
    private fun loadPersonList() {

        viewModelScope.launch {

            // The lookups below read followedContent, so the list is refreshed first.
            genericActionManager.checkFollowList()

            model?.hosts?.forEach { host ->
                val followedPerson =
                    genericActionManager.followedContent.find {
                        // Ids are compared case-insensitively, and only entries with isFollow true
                        // count.
                        it.resourceId?.lowercase() == host.id?.lowercase() && it.isFollow == true
                    }

                host.isFollow = followedPerson != null

            }

            val followedTopic =
                genericActionManager.followedContent.find {
                    // Only a followed entry of type topic with this ebook's topic id, compared
                    // case-insensitively, marks the topic as followed.
                    it.type?.lowercase() == "topic" && it.resourceId.lowercase() == model?.topic?.id?.lowercase()
                }

            isTopicFollow = followedTopic != null

        }

    }

    /**
     * Builds quote, formatted line and link; e.g. a 300-character excerpt keeps its first 280
     * characters inside the quotes.
     */
    fun loadTextToShare(text: String) {
        textToShare = "\""
        // The quoted excerpt is limited to 280 characters
        textToShare += if (text.length > 280) {
            text.substring(0, 280)
        } else {
            text
        }
        textToShare += "\""
        val textShare = stringUtil.getString("ebookdetail_Text_Share")
        val title = genericActionManager.title
        val host = model?.hosts?.firstOrNull()?.fullName ?: ""
        // The format string receives the title first and then the first host's full name, which is
        // empty when there are no hosts.
        val shared = String.format(textShare, title, host)
        textToShare += "\n$shared"
        // The link is webURl, then contentType ("ebook", set in init), a slash and the content id.
        textToShare += "\n${configHelper.webURl}${genericActionManager.contentType}/${genericActionManager.contentId}"
    }

    /**
     * Runs one of three paths: acquire then download, open a local file, or download an acquired
     * book.
     */
    fun loadEbook() = viewModelScope.launch {

        if (model == null) return@launch

        val ebookDetail = ebook
        val ebookId = genericActionManager.contentId

        // An unacquired book is acquired first, and this path returns afterwards; on success the
        // download starts at once through the branch below.
        if (!ebookDetail!!.acquired) {

            val repoResponse = contentRepository.acquire(ebookId)

            checkResponseRepo(repoResponse, IdError.EbookMiniDetailShowBook) {

                // Only data equal to true counts as acquired; false or null shows the
                // download-error tooltip.
                if (repoResponse.data == true) {
                    isDownload = true
                    viewModelScope.launch {
                        getInfoDownloadKitaboo()
                    }
                } else {
                    isDownload = false
                    textToolTip = stringUtil.getString(R.string.ebook_minidetail_error_download)
                    showToolTip = true
                }
            }

            return@launch
        }

        // For an acquired book, an existing local file goes straight to the session token;
        // otherwise it is downloaded first.
        if (fileManager.ebookExists(ebookId)) {
            getInfoKitaboo()
        } else {
            isDownload = true
            getInfoDownloadKitaboo()
        }

    }

    /**
     * Progress is sent before consumption is saved; failures of either are only logged.
     */
    fun savePercentagesEbook(percentages: Int) = viewModelScope.launch {
        sendPercentagesEbook(percentages)
        saveConsumption()
    }

    private suspend fun sendPercentagesEbook(percentages: Int) {
        val response =
            contentReadRepository.savePercentagesEbook(
                genericActionManager.contentId,
                percentages
            )

        // Errors are logged and nothing on screen changes.
        response.exception?.let { error ->
            firebaseService.logException(
                error,
                IdError.EbookMiniSendPercentagesEbook
            )
        }
    }

    private suspend fun saveConsumption() {

        val response = contentReadRepository.saveConsumption(
            genericActionManager.contentId
        )

        response.exception?.let { error ->
            firebaseService.logException(error, IdError.EbookMiniSaveConsumption)
        }

    }

    /**
     * Missing Kitaboo or device ids are sent as empty strings.
     */
    private fun getInfoDownloadKitaboo() = viewModelScope.launch {

        val userId = sessionManager.fetchIdUser()
        val deviceId = sessionManager.fetchAndroidId() ?: ""

        val request = DownloadBookInfoRequest(
            bookId = genericActionManager.contentId,
            kitabooBookId = ebook?.kitaboo?.id ?: "",
            userID = userId,
            deviceID = deviceId,
            deviceType = "ANDROID"
        )

        val repoResponse = ebookRepository.downloadBookInfo(request)

        checkResponseRepo(repoResponse, IdError.EbookMiniDetailLoadDataKitaboo) {

            // Only a non-null responseMsg starts the download, and it is used as the file URL.
            if (repoResponse.data?.responseMsg != null) {
                viewModelScope.launch {

                    val responseMsg = repoResponse.data?.responseMsg ?: ""

                    val downloadOk =
                        fileManager.downloadEbook(
                            firebaseService = firebaseService,
                            url = responseMsg,
                            idEbook = genericActionManager.contentId
                        ) { progress ->
                            percentageProgress = progress
                        }

                    // A failed download resets progress and the downloading flag and shows the
                    // error tooltip.
                    if (!downloadOk) {
                        isDownload = false
                        percentageProgress = 0
                        textToolTip = stringUtil.getString(R.string.ebook_minidetail_error_download)
                        showToolTip = true
                        return@launch
                    }

                    // saveEbookDb launches its own IO job and returns it without being joined, so
                    // getInfoKitaboo runs without waiting for the database write.
                    genericActionManager.showActionDelete = true

                    saveEbookDb()

                    getInfoKitaboo()

                }
            }
        }

    }

    /**
     * Stores an expiry date of today plus daysAcquired, formatted yyyy-MM-dd; e.g. 7 gives the
     * date seven days after the current day. Nothing is stored when daysAcquired is null, and
     * exceptions are logged.
     */
    private suspend fun saveEbookDb() = viewModelScope.launch(Dispatchers.IO) {
        try {
            ebook?.daysAcquired?.let { daysAcquired ->
                val datePlusDays = Calendar.getInstance()
                datePlusDays.add(Calendar.DATE, daysAcquired)
                val date = datePlusDays.time
                // Locale.US keeps the digits ASCII whatever the device locale is.
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                val downloaded = Ebook(
                    genericActionManager.contentId,
                    outputFormat.format(date)
                )

                ebookDbRepository.saveDownloadedEbook(downloaded)
            }
        } catch (e: Exception) {
            firebaseService.logException(e, IdError.EbookMiniDetailSaveLocalDownloaded)
        }
    }

    /**
     * Requests a reading session token and, on success, sets the state that opens the reader.
     */
    private suspend fun getInfoKitaboo() {

            val idUser = sessionManager.fetchIdUser()
            val androidId = sessionManager.fetchAndroidId() ?: ""

            val request = GetSessionTokenRequest(
                bookUserId = idUser,
                deviceID = androidId,
                deviceType = "ANDROID"
            )

            val repoResponse = ebookRepository.getSessionToken(request)

            checkResponseRepo(repoResponse, IdError.EbookMiniDetailLoadData) {
                // The token is stored before the coroutine below raises goToReader, so the reader
                // sees it.
                dataKitaboo = repoResponse.data

                viewModelScope.launch {

                    content?.showTagDownload = true

                    genericActionManager.showActionDelete = true

                    isDownload = false

                    percentageProgress = 0

                    directoryEbook =
                        fileManager.getDirectoryEbook(genericActionManager.contentId)

                    // This is set last so the directory and token are ready when the screen
                    // reacts.
                    goToReader = true

                }
            }

        }


    /**
     * Logs the open event, then chooses the in-app or web reader from the MobileReaderKotlin flag.
     */
    override fun onClickAction() = viewModelScope.launch {

        firebaseService.logEvent(
            Events.OpenEbookReader,
            emptyList()
        )

        val repoResponse =
            featuresFlagsRepository.get(FeatureFlagString.MobileReaderKotlin.name)

        checkResponseRepo(repoResponse, IdError.EbookMiniDetailCheckAvailableRanking) {
            // Despite its name, availableRanking here holds the reader feature flag value: true
            // shows the app reader and false shows the web reader.
            repoResponse.data?.let { availableRanking ->
                if (availableRanking) {
                    showReaderApp = true
                } else {
                    showReaderWeb = true
                }
            }

                ?: run {
                    // If the flag has no value, the web reader is used and the app reader is
                    // turned off.
                    showReaderApp = false
                    showReaderWeb = true
                }
        }
    }

    /**
     * Only the download tag is hidden here; the file itself is not touched in this method.
     */
    fun deleteContent() {
        content?.showTagDownload = false
    }

    /**
     * Returns true when the model has at least one host, one guest or a non-empty topic value, and
     * false when model is null.
     */
    fun anyInfoToFollow(): Boolean {
        return model?.let {
            (it.hosts?.size ?: 0) > 0 || (it.guests?.size
                ?: 0) > 0 || (it.topic?.value?.isNotEmpty() == true)
        } ?: false
    }

}
