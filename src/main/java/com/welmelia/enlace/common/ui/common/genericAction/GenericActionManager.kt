/*
 * Holds Compose-observable state and handlers for one content item's action buttons: follow, like,
 * resources, contact, delete and share. Callers set contentType, contentId, programId and title
 * first, then the UI reads the show flags and calls the action methods. Follow and like flip local
 * state before their repository call and log an analytics event built from the content fields.
 * Each response goes to the injected checkResponseRepo with an IdError, and any state change that
 * needs the response runs in the lambda passed to it. followedContent is shared by checkFollowList
 * and loadFollowFromList, and loadingAction marks their calls as running.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.request.FollowItemRequest
import com.welmelia.enlace.shared.common.domain.model.response.CheckFollowResponseItem
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GenericActionManager(
    val firebaseService: FirebaseService,
    val fileManager: FileManager,
    val configHelper: ConfigHelper,
    private val followRepository: FollowRepository,
    private val likeRepository: LikeRepository,
    private val sessionManager: SessionManagerRepository,
    private val stringUtil: StringUtil,
    private val coroutineScope: CoroutineScope,
    private val checkResponseRepo: (ModelResponseRepo<*>, IdError, () -> Unit) -> Unit
) {

    /**
     * Used as a path segment of the share URL and as the prefix of the name key in
     * getNameContentToShow.
     */
    var contentType: String = ""

    var contentId: String = ""
    /**
     * When non-null, sendFollow sends this instead of contentId.
     */
    var programId: String? = null
    var title: String = ""

    // Built on first read from the current content fields
    internal var logFirebase: List<LogData> = listOf()
        get() {
            // The list is built only while empty, so changing title or contentId after the first
            // read has no effect unless the list is set back to empty.
            if (field.isEmpty()) {
                addLogFirebase()
            }
            return field
        }

    var isFollowModalAvailable: Boolean = false

    fun loadUrl() {
        // No separator is added after webURl, so contentType "video" and contentId "42" yield
        // webURl followed by "video/42".
        urlContentShare = configHelper.webURl + contentType + "/" + contentId
    }

    var shareTextName: String = ""

    private fun addLogFirebase() {
        logFirebase = listOf(
            LogData("content_title", title),
            LogData("content_id", contentId),
            LogData("content_type", contentType)
        )
    }

    var urlContentShare by mutableStateOf("")
    var follow by mutableStateOf(false)
    var like by mutableStateOf(false)
    /**
     * Plain list rather than Compose state, so changing it does not by itself trigger
     * recomposition; follow is derived from it in loadFollowFromList.
     */
    var followedContent: MutableList<CheckFollowResponseItem> = mutableListOf()
    var loadingAction by mutableStateOf(false)
    var showFollowModal by mutableStateOf(false)
    var showResourcesModal by mutableStateOf(false)

    var showActionLike by mutableStateOf(false)
    var showActionFollow by mutableStateOf(false)
    var showActionResources by mutableStateOf(false)
    var showActionDelete by mutableStateOf(false)
    var showContact by mutableStateOf(false)

    var contactAction: () -> Unit = { }

    var deleteContentAction: () -> Unit = { }

    /**
     * sendFollow calls this when the follow modal is enabled, and opens the modal only if it
     * returns true.
     */
    var anyInfoToFollowAction: () -> Boolean = { false }

    fun sendFollow() = coroutineScope.launch {
        firebaseService.logEvent(
            if (!follow) Events.UnFollowMiniDetailEvent else Events.FollowMiniDetailEvent,
            logFirebase
        )

        // On this path follow is not toggled and no request is sent.
        if (isFollowModalAvailable) {
            if (anyInfoToFollowAction()) {
                showFollowModal = true
            }
        } else {
            // Flipped before the request, and the empty response lambda leaves it unchanged
            // whatever the response holds.
            follow = !follow
            with(followRepository.getFollowInformation(programId ?: contentId)) {
                checkResponseRepo(this, IdError.FollowLoadData) {}
            }
        }

    }

    /**
     * A suspend function, so the caller supplies the coroutine, unlike the action methods that
     * launch in coroutineScope.
     */
    suspend fun checkFollowList() {
        loadingAction = true
        // loadingAction is also cleared after the result callback, so it resets whether or not
        // the response succeeded or returned data.
        with(followRepository.getFollowCheck(contentId)) {
            checkResponseRepo(this, IdError.CheckFollowList) {
                data?.let {
                    followedContent = it
                    loadingAction = false
                }
            }
            loadingAction = false
        }
    }

    /**
     * The contentId parameter shadows the property, so both the request and the list match use the
     * argument.
     */
    fun loadFollowFromList(
        contentId: String,
        isFollow: Boolean,
        type: String
    ) =
        coroutineScope.launch {
            loadingAction = true
            with(
                followRepository.getFollowItem(
                    FollowItemRequest(
                        contentId,
                        isFollow,
                        type,
                        sessionManager.fetchIdUser()
                    )
                )
            ) {
                checkResponseRepo(this, IdError.LoadFollowFromList) {
                    // Toggle the item in the followed list; follow reflects whether any item is still followed
                    followedContent.firstOrNull { it.resourceId.lowercase() == contentId.lowercase() }
                        ?.let {
                            // Matching ignores case, so a stored "ABC" is removed when contentId
                            // is "abc"; if there is no match, a new item with isFollow true is
                            // added instead.
                            followedContent.remove(it)
                        } ?: run {
                        followedContent.add(CheckFollowResponseItem(contentId, isFollow = true))
                    }
                    // For example, removing the only followed item leaves no item with isFollow
                    // true, so follow becomes false.
                    follow = followedContent.any { it.isFollow == true }
                }
                loadingAction = false
            }

        }

    fun sendResources() {
        showResourcesModal = true
    }

    fun sendLike() = coroutineScope.launch {
        // Toggled before logging, so the event reflects the new like state.
        like = !like

        firebaseService.logEvent(
            if (like) Events.LikeMiniDetailEvent else Events.DisLikeMiniDetailEvent,
            logFirebase
        )

        with(likeRepository.getLikeInformation(contentId)) {
            checkResponseRepo(
                this, IdError.LikeLoadData
            ) {}
        }
    }

    fun contact() {
        firebaseService.logEvent(
            Events.ContactMiniDetailEvent,
            logFirebase
        )
        contactAction()
    }

    fun delete() {
        firebaseService.logEvent(
            Events.DeleteMiniDetailEvent,
            logFirebase
        )
        // The delete action is hidden before deleteContentAction runs.
        showActionDelete = false
        deleteContentAction()
    }

    fun share() {
        firebaseService.logEvent(
            Events.SocialActionSharedEvent,
            logFirebase
        )
    }

    /**
     * The text for shareTextName is used as a format pattern with title as its only argument, so a
     * pattern "Watch %s" with title "Intro" gives "Watch Intro".
     */
    fun getMessageToShare() = String.format(stringUtil.getString(shareTextName), title)
    /**
     * The lookup key is contentType with "_text" appended, so "video" becomes "video_text".
     */
    fun getNameContentToShow() = stringUtil.getString(contentType + "_text")
}
