/*
 * Shared state and handlers for the like, follow, resources, delete and share actions on a piece
 * of content, exposed to Compose through observable fields. Subclasses supply the content
 * identity, the program id, whether a follow modal is offered and the actual delete. Analytics
 * events send `logFirebase`, which is an empty list until `addLogFirebase` runs, so that call
 * should follow setting `title`, `contentId` and `contentType`. Repository requests run in
 * `viewModelScope`, and their results go through `checkResponseRepo` with an `IdError` tag.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.request.FollowItemRequest
import com.welmelia.enlace.shared.common.domain.model.response.CheckFollowResponseItem
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class GenericActionViewModel(
	override val firebaseService: FirebaseService,
	open val fileManager: FileManager,
	open val configHelper: ConfigHelper,
	private val followRepository: FollowRepository,
	private val likeRepository: LikeRepository,
	private val sessionManager: SessionManagerRepository,
	private val stringUtil: StringUtil,
) : ViewModelBase(firebaseService)
{
	abstract var contentId: String
	abstract var title: String
	abstract var contentType: String
	abstract var imageUrl: String?
	var urlContentShare by mutableStateOf("")
	var follow by mutableStateOf(false)
	var like by mutableStateOf(false)
	var followedContent: MutableList<CheckFollowResponseItem> = arrayListOf()
	var loadingAction by mutableStateOf(false)
	internal var logFirebase: List<LogData> = listOf()
	abstract var isFollowModalAvailable: Boolean
	var showFollowModal by mutableStateOf(false)
	var showResourcesModal by mutableStateOf(false)
	abstract var programId: String?

	var showActionLike by mutableStateOf(false)
	var showActionFollow by mutableStateOf(false)
	var showActionResources by mutableStateOf(false)
	var showActionDelete by mutableStateOf(false)

	fun addLogFirebase()
	{
		logFirebase = listOf(
			LogData("content_title", title),
			LogData("content_id", contentId),
			LogData("content_type", contentType)
		)
	}

	fun loadUrl()
	{
		// For example, contentType "video" and contentId "42" give `webURl` followed by
		// "video/42".
		urlContentShare = "${configHelper.webURl}$contentType/$contentId"
	}

	fun sendFollow() = viewModelScope.launch {
		// The event is picked from `follow` as it stands before the toggle below.
		firebaseService.logEvent(
			if (!follow) Events.UnFollowMiniDetailEvent else Events.FollowMiniDetailEvent,
			logFirebase
		)

		// When the modal path applies, nothing is toggled or sent here. The modal opens only if
		// the subclass reports something to follow.
		if (isFollowModalAvailable) {
			if (anyInfoToFollow()) {
				showFollowModal = true
			}
		} else {
			// The flag flips before the request, and the empty success block leaves it as it is.
			follow = !follow

			// Follows the program when there is one, otherwise the content itself
			followRepository.getFollowInformation(programId ?: contentId)
				.checkResponseRepo(
					IdError.FollowLoadData,
				) {

				}
		}
	}

	fun checkFollowList() = viewModelScope.launch {
		loadingAction = true
		followRepository.getFollowCheck(contentId).apply {
			// `followedContent` is replaced only when the response carries data.
			checkResponseRepo(
				IdError.CheckFollowList,
			) {
				data?.also {
					followedContent = it
					loadingAction = false
				}
			}
			// This also clears the loading flag when data is null or the success block is skipped.
			loadingAction = false
		}
	}

	/**
	 * The `contentId` parameter shadows the property, so the item toggled is the one passed in.
	 */
	fun loadFollowFromList(contentId: String, isFollow: Boolean, type: String) =
		viewModelScope.launch {
			loadingAction = true
			val fetchIdUser = sessionManager.fetchIdUser()
			FollowItemRequest(
				id = contentId,
				isFollow = isFollow,
				type = type,
				userId = fetchIdUser
			).let {
				followRepository.getFollowItem(it)
					.checkResponseRepo(
						IdError.LoadFollowFromList,
					) {
						// Toggles the item in the locally cached followed list
						followedContent.find { item -> item.resourceId.lowercase() == contentId.lowercase() }
							?.let { removedItem ->
								followedContent.remove(removedItem)
							} ?: kotlin.run {
							followedContent.add(CheckFollowResponseItem(contentId))
						}
						follow = followedContent.isNotEmpty()
					}
			}
			loadingAction = false
		}


	fun sendResources()
	{
		this.showResourcesModal = true
	}

	fun sendLike() = viewModelScope.launch {
		// Unlike `sendFollow`, the flag flips first, so the event matches the new value.
		like = !like
		firebaseService.logEvent(
			if (like) Events.LikeMiniDetailEvent else Events.DisLikeMiniDetailEvent,
			logFirebase
		)
		likeRepository.getLikeInformation(contentId).checkResponseRepo(
			IdError.LikeLoadData,
		) {

		}
	}

	abstract fun deleteContent()

	fun delete()
	{
		firebaseService.logEvent(Events.DeleteMiniDetailEvent, logFirebase)
		// The delete action is hidden before the subclass performs the deletion.
		showActionDelete = false
		deleteContent()
	}

	abstract fun anyInfoToFollow(): Boolean

	fun share()
	{
		firebaseService.logEvent(Events.SocialActionSharedEvent, logFirebase)
	}

	fun getMessageToShare(): String
	{
		// The title fills the format placeholder in the localized "messageRead_shareAction"
		// string.
		return String.format(
			stringUtil.getString("messageRead_shareAction"),
			title
		)
	}

	/**
	 * The lookup key comes from the content type, so "video" reads "video_text".
	 */
	fun getNameContentToShow(): String = stringUtil.getString("${contentType}_text")
}
