/*
 * Backs the audiobook mini detail screen with Compose state that the UI reads and observes.
 * loadData fetches the audiobook view, its social info and a follow check, builds MiniDetailData,
 * then starts the ranking check and the host/topic follow lookup in their own coroutines.
 * loadAudiobook leads to the player in up to three steps: acquire the content if it is not owned,
 * download it if it is not on disk, then fetch a session token. Once the token arrives, the
 * audiobook directory is set and goToPlayer is raised.
 */
package com.welmelia.enlace.listen.ui.audioBook

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetailViewModelOld
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SocialInfoRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.common.domain.utilities.getPpvData
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.AudioBookRepository
import com.welmelia.enlace.shared.listen.domain.model.request.DownloadBookInfoRequest
import com.welmelia.enlace.shared.listen.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.shared.listen.domain.model.response.AudioBookViewResponse
import com.welmelia.enlace.shared.listen.domain.model.response.GetSessionTokenResponse
import com.welmelia.enlace.util.StringUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AudioBookMiniDetailViewModel @Inject constructor(
    override val firebaseService: FirebaseService,
    private val audioBookRepository: AudioBookRepository,
    private val socialInfoRepository: SocialInfoRepository,
    private val stringUtil: StringUtil,
    override val sessionManager: SessionManagerRepository,
    override val followRepository: FollowRepository,
    override val contentRepository: ContentRepository,
    private val userRepository: UserRepository,
    override val fileManager: FileManager,
    override val configHelper: ConfigHelper,
    override val likeRepository: LikeRepository,
) : GenericMiniDetailViewModelOld(
    followRepository, likeRepository, configHelper, sessionManager, contentRepository, fileManager, firebaseService
) {

    /**
     * Built once loadData gets a successful view response; loadPersonList takes its hosts and
     * topic from here.
     */
    var dataMiniDetail by mutableStateOf<MiniDetailData?>(null)

    var data by mutableStateOf<AudioBookViewResponse?>(null)

    /**
     * Session token response stored by getInfoKitaboo just before the move to the player.
     */
    var dataKitaboo by mutableStateOf<GetSessionTokenResponse?>(null)

    /**
     * Set before goToPlayer becomes true, so the player already has the local folder when
     * navigation happens.
     */
    var directoryAudiobook by mutableStateOf("")

    /**
     * Only set to true in this class, never reset here.
     */
    var goToPlayer by mutableStateOf(false)

    /**
     * True while acquiring or downloading; set back to false when the download fails, acquisition
     * is refused, or the token step finishes.
     */
    var isDownload by mutableStateOf(false)

    /**
     * Percentage reported by the download callback, reset to 0 on failure and once the token is
     * loaded.
     */
    var percentageProgress by mutableStateOf(0)

    /**
     * Held as a MutableState rather than delegated, so callers read and write it through .value.
     */
    var showTagDownload = mutableStateOf(false)

    var showToolTip = mutableStateOf(false)

    /**
     * True only when the user's recorded progress on this audiobook is at least 50 percent.
     */
    var availableRanking by mutableStateOf(false)

    var textToolTip = mutableStateOf("")

    /**
     * The view, social info and follow check are awaited one after another before the view
     * response is checked. The follow flag is true only for a non-empty result list, so a null
     * list and an empty list both give false.
     */
    override fun loadData(idContent: String) = viewModelScope.launch {
        val repo = audioBookRepository.getView(idContent)
        val repoSocialInfo = socialInfoRepository.getSocialInfo(idContent)
        val isFollowContent = followRepository.getFollowCheck(idContent).data?.isNotEmpty()?:false
        checkResponseRepo(repo, IdError.AudioBookMiniDetailLoadData) {
            data = repo.data

            // Runs in its own coroutine, so checking the file system does not hold up building the
            // mini detail data.
            viewModelScope.launch { showTagDownload.value = fileManager.audiobookExists(idContent) }

            val dataUser = sessionManager.fetchUserInfo()

            val modalAvailable = checkFollowModalAvailable(data)

            // When the view has no acquired value, it counts as acquired.
            val ppvData = getPpvData(data?.ppv, dataUser?.planId, data?.acquired ?: true)

            dataMiniDetail = MiniDetailData(
                contentId = idContent,
                imageUrl = data?.urlBackgroundImage ?: "",
                title = data?.title ?: "",
                ministry = data?.organization ?: "",
                persons = data?.hostsList ?: listOf(),
                description = data?.description ?: "",
                buttonText = stringUtil.getString(R.string.button_miniDetail_Listen),
                showPpv = (ppvData != null),
                ppv = ppvData,
                isSelectedLike = repoSocialInfo.data?.isLike ?: false,
                isSelectedFollow = isFollowContent,
                isTopic = false,
                contentType = TypeContent.Audiobook,
                topic = data?.topicName ?: "",
                topicId = data?.topicId ?: "",
                isFollowModalAvailable = modalAvailable,
                accessCodeEnable = data?.accessCodeEnable ?: false
            )

            checkAvailableRanking(idContent)

            loadPersonList()
        }
    }

    /**
     * Copies each host from the mini detail data into personList, then sets isFollow by matching
     * against followedContent. checkFollowList runs first with the content id.
     */
    private fun loadPersonList() {
        viewModelScope.launch {
            val idContent = data?.contentId ?: ""
            checkFollowList(idContent)

            dataMiniDetail?.persons?.forEach {
                (personList as MutableList<Host>).add(
                    Host(
                        id = it.id,
                        fullName = it.fullName,
                        publish = it.isPublished,
                        avatarUrl = it.image,
                        isFollow = it.isFollowed
                    )
                )
            }

            personList?.forEach { personItem ->
                val isFollowed = followedContent.any { item -> item.resourceId.lowercase() == personItem.id?.lowercase() }
                personItem.isFollow = isFollowed
            }

            topic = dataMiniDetail?.topic ?: null
            topicId = dataMiniDetail?.topicId ?: null

            // The topic counts as followed when a followed entry of type "topic" has this
            // audiobook's topic id, compared case-insensitively.
            isTopicfollow = followedContent.find { it.type.lowercase() == "topic" && it.resourceId.lowercase() == topicId?.lowercase() } != null
        }
    }

    // Following is offered when a host is published or the current audiobook has a topic.
    private fun checkFollowModalAvailable(data: AudioBookViewResponse?): Boolean {
        // Hosts come from the parameter but the topic id is read from this.data; loadData passes
        // data, so both refer to the same view.
        return if (data?.hostsList?.any { it?.isPublished == true } == true || this.data?.topicId?.isNotEmpty() == true) {
            true
        } else false
    }

    /**
     * Owned content goes straight to the token step when it is already on disk, and is downloaded
     * first otherwise. Content that is not owned is acquired first, and the download starts only
     * if acquire returns true.
     */
    fun loadAudiobook() = viewModelScope.launch {
        // Does nothing until loadData has stored a view response.
        val dataTemp = data ?: return@launch
        if (dataTemp.acquired) {
            val isAudiobook = fileManager.audiobookExists(data?.contentId ?: "")
            if (isAudiobook) {
                getInfoKitaboo()
            } else {
                isDownload = true
                getInfoDownloadKitaboo()
            }
        } else {
            val repo = contentRepository.acquire(data?.contentId ?: "")
            checkResponseRepo(repo, IdError.AudioBookMiniDetailLoadAudiobook) {
                if (repo.data == true) {
                    isDownload = true
                    viewModelScope.launch { getInfoDownloadKitaboo() }
                } else {
                    isDownload = false
                }
            }
        }
    }

    /**
     * Requests download info for the content's Kitaboo ISBN, user and device. The returned
     * responseMsg is passed to fileManager.downloadAudiobook as the download source.
     */
    private fun getInfoDownloadKitaboo() = viewModelScope.launch {
        val idUser = sessionManager.fetchIdUser()
        val androidId = sessionManager.fetchAndroidId() ?: ""
        val downloadBookRequest = DownloadBookInfoRequest(data?.contentId ?: "", data?.kitabooISBN ?: "", idUser, androidId, "ANDROID")
        val repo = audioBookRepository.downloadBookInfo(downloadBookRequest)
        checkResponseRepo(repo, IdError.AudioBookMiniDetailGetInfoDownloadKitaboo) {
            // Without a responseMsg no download is started, and isDownload keeps the value it was
            // given before this call.
            if (repo.data?.responseMsg == null) return@checkResponseRepo

            viewModelScope.launch {
                val downloadAudiobook  = fileManager.downloadAudiobook(firebaseService, repo.data!!.responseMsg ?: "", data?.contentId ?: "") { percentage ->
                    percentageProgress = percentage
                }
                // A successful download shows the downloaded tag and continues to the session
                // token. A failed one clears the download state so the user can try again.
                if (downloadAudiobook) {
                    showTagDownload.value = true
                    getInfoKitaboo()
                } else {
                    isDownload = false
                    percentageProgress = 0
                }
            }
        }
    }

    /**
     * Suspends, so loadAudiobook waits for it when the file already exists; after a download it
     * runs inside the download coroutine.
     */
    private suspend fun getInfoKitaboo() {
        val idUser = sessionManager.fetchIdUser()
        val androidId = sessionManager.fetchAndroidId() ?: ""

        val body = GetSessionTokenRequest(idUser, androidId, "ANDROID")
        val repo = audioBookRepository.getSessionToken(body)
        checkResponseRepo(repo, IdError.AudioBookMiniDetailGetInfoKitaboo) {
            dataKitaboo = repo.data

            // Progress is reset and the directory resolved before goToPlayer flips, so the player
            // opens with a valid path.
            viewModelScope.launch {
                isDownload = false
                percentageProgress = 0
                directoryAudiobook = fileManager.getDirectoryAudiobook(data?.contentId ?: "")
                goToPlayer = true
            }
        }
    }

    /**
     * Looks up this audiobook among the user's played audiobooks. For example, 50.0 enables
     * ranking, 49.9 does not, and no record leaves it false.
     */
    private fun checkAvailableRanking(idAudioBook: String) = viewModelScope.launch {
        val repo = userRepository.getContentsUserPlayedAudioBook()
        checkResponseRepo(repo, IdError.AudioBookMiniDetailCheckAvailableRanking) {
            val infoUser = (repo.data)?.find { it.contentId == idAudioBook }
            availableRanking = if (infoUser != null) { infoUser.percentage >= 50.0f } else{ false }
        }
    }
}
