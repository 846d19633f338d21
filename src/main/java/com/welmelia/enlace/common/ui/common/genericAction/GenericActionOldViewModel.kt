/*
 * Holds the Compose-observed state of one content item and runs its follow and like actions.
 * Public properties wrap private mutable states that the screen reads. Launched coroutines call
 * the follow or like repository, and each response goes through checkResponseRepo with its own
 * IdError; the success block updates the local state. loadUrl needs typeContent and contentId set
 * first. clearCacheContent is an empty hook, run before the response check in loadFollow and
 * loadReaction.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.request.FollowItemRequest
import com.welmelia.enlace.shared.common.domain.model.response.CheckFollowResponseItem
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The class is open, and sessionManager, fileManager and clearCacheContent are open, so a subclass
 * can replace them; firebaseService also goes to ViewModelBase.
 */
open class GenericActionOldViewModel @Inject constructor(
    private val followRepository: FollowRepository,
    private val likeRepository: LikeRepository,
    private val configHelper: ConfigHelper,
    open val sessionManager: SessionManagerRepository,
    override val firebaseService: FirebaseService,
    open val fileManager: FileManager,

    ) : ViewModelBase(
    firebaseService,
) {

    // --------------------------------------------------------------------------------------------
    // region State
    // --------------------------------------------------------------------------------------------

    // ------------------------------- Public States
    private val typeContentState = mutableStateOf("")
    /**
     * Setting any of these properties writes to its backing mutable state, so composables that
     * read it recompose.
     */
    var typeContent: String
        get() = typeContentState.value
        set(value) {
            typeContentState.value = value
        }

    private val contentIdState = mutableStateOf("")
    var contentId: String
        get() = contentIdState.value
        set(value) {
            contentIdState.value = value
        }

    private val urlContentShareState = mutableStateOf("")
    var urlContentShare: String
        get() = urlContentShareState.value
        set(value) {
            urlContentShareState.value = value
        }

    private val contentFollowState = mutableStateOf(false)
    var contentFollow: Boolean
        get() = contentFollowState.value
        set(value) {
            contentFollowState.value = value
        }

    private val contentLikeState = mutableStateOf(false)
    var contentLike: Boolean
        get() = contentLikeState.value
        set(value) {
            contentLikeState.value = value
        }

    /**
     * This is a plain list, not a mutable state, so changing it does not by itself trigger
     * recomposition. checkFollowList replaces it, and loadFollowFromList edits it in place.
     */
    var followedContent: MutableList<CheckFollowResponseItem> = ArrayList()

    private val loadingActionState = mutableStateOf(false)
    var loadingAction: Boolean
        get() = loadingActionState.value
        set(value) {
            loadingActionState.value = value
        }

    // endregion

    // --------------------------------------------------------------------------------------------
    // region Load Method
    // --------------------------------------------------------------------------------------------

    fun loadUrl() {
        // The share URL is the configured web base followed by type and id; for example, type
        // "video" and id "42" append "video/42".
        urlContentShare = configHelper.webURl + typeContent + "/" + contentId

    }

    /**
     * contentFollow is flipped before the request is sent, whatever the response turns out to be.
     */
    fun loadFollow(contentId: String) = viewModelScope.launch {
        contentFollow = !contentFollow

        followRepository.getFollowInformation(contentId ).also {
            clearCacheContent()
            checkResponseRepo(it, IdError.FollowLoadData){}
        }
    }

    open suspend fun clearCacheContent() {}

    suspend fun checkFollowList(contentId: String?){
        loadingAction = true
        // A null contentId is sent as an empty string.
        followRepository.getFollowCheck(contentId ?: "").also { response ->
            checkResponseRepo(response, IdError.CheckFollowList) {
                response.data?.let {
                    followedContent = it
                    // The loading flag is cleared here and again after the result callback, so a
                    // failed or empty response does not leave it set.
                    loadingAction = false
                }
            }
            loadingAction = false
        }
    }

    /**
     * The list entry is toggled by whether it is present, not by isFollow; isFollow only goes into
     * the request.
     */
    fun loadFollowFromList(contentId: String, isFollow: Boolean, type: String) = viewModelScope.launch {
        loadingAction = true
        val userId = sessionManager.fetchIdUser()
        val followItem = FollowItemRequest(contentId, isFollow , type, userId)
        followRepository.getFollowItem(followItem).also {
            checkResponseRepo(it, IdError.LoadFollowFromList){
                val itemFilter = followedContent.firstOrNull{follow ->
                    follow.resourceId.lowercase(Locale.ROOT) == contentId.lowercase(Locale.ROOT)
                }


                if(itemFilter != null){
                    followedContent.remove(itemFilter)
                }else{
                    followedContent.add(CheckFollowResponseItem(contentId))
                }
                // With [A], toggling A empties the list and gives false; with [A], toggling B
                // gives [A, B] and true.
                contentFollow = followedContent.isNotEmpty()
            }
            loadingAction = false
        }
    }

    /**
     * This works like loadFollow for likes: the flag is flipped first, then the cache hook runs
     * and the response is checked.
     */
    fun loadReaction(contentId: String) = viewModelScope.launch {
        contentLike = !contentLike

        likeRepository.getLikeInformation(contentId).also {
            clearCacheContent()
            checkResponseRepo(it, IdError.LikeLoadData){}
        }
    }


    // endregion

}
