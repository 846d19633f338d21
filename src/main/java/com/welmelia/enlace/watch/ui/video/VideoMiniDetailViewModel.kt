/*
 * Drives the mini detail card for one video. Construction marks the card as loading and sets up
 * the shared action manager for likes, sharing and the follow check. loadData fetches the video's
 * information, and fetches its resources only when the video says it has any. Inside the block
 * passed to checkResponseRepo it copies the title, image, like and follow state into the parent's
 * fields and builds the model. The follow action is shown only when a program id is set, and
 * loading is cleared at the end of that block.
 */
package com.welmelia.enlace.watch.ui.video

import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetailViewModel
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentResourceRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import com.welmelia.enlace.shared.common.domain.model.content.VideoMiniDetailContent
import com.welmelia.enlace.shared.common.domain.model.miniDetail.VideoMiniDetailModel
import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository
import com.welmelia.enlace.util.StringUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class VideoMiniDetailViewModel @Inject constructor(
    override val firebaseService: FirebaseService,
    val stringUtil: StringUtil,
    val sessionManager: SessionManagerRepository,
    followRepository: FollowRepository,
    val videoRepository: VideoRepository,
    private val contentResource: ContentResourceRepository,
    val contentRepository: ContentRepository,
    configHelper: ConfigHelper,
    fileManager: FileManager,
    val likeRepository: LikeRepository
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
     * The second and fourth texts both use the "host_suffix" key.
     */
    override var accessibility: MiniDetailAccessibilityData =
        MiniDetailAccessibilityData(
            stringUtil.getString("video_prefix"),
            stringUtil.getString("host_suffix"),
            stringUtil.getString("click_to_play"),
            stringUtil.getString("host_suffix")
        )
    /**
     * Holds empty video content until loadData replaces it with the fetched data.
     */
    override var content: ContentBase? = VideoMiniDetailContent(null)


    init {
        isLoading = true
        genericActionManager.showActionLike = true
        genericActionManager.contentType = "video"
        genericActionManager.shareTextName = "messageWatch_shareAction"
        // Passed as a function reference, so the manager checks the current model each time it
        // asks, not the model from construction time.
        genericActionManager.anyInfoToFollowAction = ::anyInfoToFollow
        showBackground = true
    }

    override fun loadData(idContent: String): Job = viewModelScope.launch {
        isLoading = true
        // The id is stored first because the repository call below reads it back from the action
        // manager.
        genericActionManager.contentId = idContent
        val repo = videoRepository.getSoaVideoInformation(genericActionManager.contentId)
        // Stays null when the video has no resources, so the model is then built with null
        // resources.
        var responseResources: ModelResponseRepo<ArrayList<ContentResource>>? = null
        // Resources are only requested when the video reports having any
        if(repo.data?.value?.isThereResources == true)
            responseResources = contentResource.getResourcesByContent(idContent)
        checkResponseRepo(
            response = repo,
            IdError.VideoMiniDetailLoadData
        ) {
            repo.data?.value?.let { soaData ->
                genericActionManager.title = soaData.title
                imageUrl = soaData.imageURL
                model = VideoMiniDetailModel(
                    soaData,
                    "",
                    responseResources?.data,
                    null
                )
                content = VideoMiniDetailContent(soaData)
                availableRanking = false
                genericActionManager.like = soaData.like
                // A missing follow flag counts as not followed.
                genericActionManager.follow = soaData.follow ?: false
                // The parent pay-per-view is shown only when the model has a ppv value and
                // parentPpv is true.
                showParentPpv = model?.ppv!=null && model?.parentPpv == true
                genericActionManager.programId = model?.programId
                genericActionManager.showActionResources = soaData.isThereResources
            }
            // This runs even when no video data came back, and then uses whatever program id the
            // manager already held.
            genericActionManager.showActionFollow = !(genericActionManager.programId.isNullOrEmpty())
            isLoading = false
        }
    }

    // Clicking the mini detail triggers no action for videos
    override fun onClickAction() : Job = viewModelScope.launch {

    }


    /**
     * Returns true when there is at least one host, at least one guest or a non-empty topic. For
     * example, 0 hosts and 2 guests gives true. A null model counts every size as 0 and gives
     * false.
     */
    private fun anyInfoToFollow(): Boolean{
        if(model?.hosts?.size ?: 0 > 0 || model?.guests?.size ?: 0 > 0 || (model?.topic?.value?.isNotEmpty() == true))
            return true
        return false
    }
}
