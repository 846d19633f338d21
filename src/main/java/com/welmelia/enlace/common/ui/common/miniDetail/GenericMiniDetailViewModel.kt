/*
 * Holds the shared, Compose-observable state and actions behind the mini and maxi detail screens
 * of a content item. Subclasses supply the content and accessibility data and implement loading
 * and the main action as coroutine jobs, while composables read and flip the state fields declared
 * here. Redeeming an access code sends a request to the content repository and passes the reply
 * through checkResponseRepo. On success it reloads the data and posts a PPV update event. The
 * embedded GenericActionManager runs on this view model's scope and sends its replies back through
 * the same checkResponseRepo.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionManager
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPV
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPVHandler
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import com.welmelia.enlace.shared.common.domain.model.miniDetail.MiniDetailModel
import com.welmelia.enlace.shared.common.domain.model.request.AcquireByAccessCodeRequest
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each field declared with mutableStateOf triggers recomposition of any composable that reads it
 * when its value is assigned.
 */
abstract class GenericMiniDetailViewModel(var configHelper: ConfigHelper,
                                          var fileManager: FileManager,
                                          firebaseService: FirebaseService,
                                          private val contentRepository: ContentRepository,
                                          private val sessionManager : SessionManagerRepository,
                                          followRepository : FollowRepository,
                                          likeRepository : LikeRepository,
                                          stringUtil: StringUtil) :
    ViewModelBase(firebaseService) {

    /**
     * Subclasses decide where the content comes from, and the base class never reads it directly.
     */
    abstract var content: ContentBase?

    //Default
    var model:MiniDetailModel? by mutableStateOf(null)
    var isLoading:Boolean by mutableStateOf(false)

    abstract var accessibility: MiniDetailAccessibilityData

    //Maxi
    var availableRanking:Boolean by mutableStateOf(false)

    //Mini
    var showBackground:Boolean by mutableStateOf(false)
    var percentageProgress: Int by mutableStateOf(0)
    var showToolTip:Boolean by mutableStateOf(false)
    var textToolTip:String by mutableStateOf("")

    var openContent:Boolean by mutableStateOf(false)

    //Acquire by access code
    var showAccessAlert:Boolean by mutableStateOf(false)
    var showAccessCode:Boolean by mutableStateOf(false)
    var showParentPpv:Boolean by mutableStateOf(false)
    /**
     * Holds the result code from the last access-code reply. The purchase flow handles 0, 1 and 2,
     * and the starting value 3 is none of those.
     */
    var resultPurchase:Int by mutableStateOf(3)
    var isLoadingPurchase:Boolean by mutableStateOf(false)
    var isErrorPurchaseAccessCode:Boolean by mutableStateOf(false)

    //Host
    var showViewHost:Boolean by mutableStateOf(false)

    //Action Button
    var actionText: String by mutableStateOf("")

    //ImageUrl
    var imageUrl:String by mutableStateOf("")

    //Topic Follow
    var isTopicFollow:Boolean by mutableStateOf(false)

    //PPV MODAL
    var showModalPPV:Boolean by mutableStateOf(false)
    var actionPPV:String by mutableStateOf("")
    var pricePPV:String by mutableStateOf("")
    var daysPPV:Int by mutableStateOf(0)
    var backRoutePPV:String by mutableStateOf("")

    /**
     * Returning a Job lets callers wait for or cancel the load. purchaseViaAccessCode calls it
     * again after a successful redemption.
     */
    abstract fun loadData(idContent:String) : Job
    abstract fun onClickAction() : Job

    /**
     * Logs the first host's name, or an empty string when the model or its hosts are null, before
     * the host view is shown.
     */
    fun showHostView() = viewModelScope.launch {
        firebaseService.logEvent(Events.ClickAuthorBookEvent,
            listOf(LogData("author_name", model?.hosts?.first()?.fullName ?: "")))
        showViewHost = true
    }

    /**
     * Suspends while the repository call runs. isLoadingPurchase stays true from before the
     * request until the reply has been handled.
     */
    suspend fun purchaseViaAccessCode(accessCode:String, contentId:String){
        isLoadingPurchase = true

        // The request pairs the typed code and content id with the id of the current session's
        // user.
        val params = AcquireByAccessCodeRequest(accessCode,contentId,sessionManager.fetchIdUser())

        val responseAcquire = contentRepository.acquireByAccessCode(params)

        // The block is handed to checkResponseRepo, which decides whether it runs for this reply.
        checkResponseRepo(responseAcquire, IdError.PurchaseBaseViewModelPurchaseContent){

            resultPurchase = responseAcquire.data?.result!!

            // The alert is raised for every result code that reaches this block, not only for
            // failures.
            showAccessAlert = true

            when(responseAcquire.data?.result){
                // A result of 0 clears the error flag. It then refreshes the screen and tells
                // listeners the content is now owned, with rent false and days 0.
                0 ->{
                    isErrorPurchaseAccessCode = false
                    firebaseService.logEvent(Events.AcquireByAccessCodeSuccess, listOf(LogData("content_id", contentId)))
                    // Launching in viewModelScope keeps the reload and the event tied to the view
                    // model's lifetime rather than to the caller's coroutine.
                    viewModelScope.launch {
                        loadData(contentId)
                        UpdateContentPPVHandler().updateContentPPVEvent(
                            UpdateContentPPV(contentId = contentId,
                                rent = false,
                                days = 0))
                    }
                }
                // Codes 1 and 2 both set the error flag and differ only in the event they log. Any
                // other code just updates resultPurchase and the alert.
                1 ->{
                    isErrorPurchaseAccessCode = true
                    firebaseService.logEvent(Events.AcquireByAccessCodeInvalid, listOf(LogData("content_id", contentId)))
                }
                2 ->{
                    isErrorPurchaseAccessCode = true
                    firebaseService.logEvent(Events.AcquireByAccessCodeExpired, listOf(LogData("content_id", contentId)))
                }
            }
        }
        isLoadingPurchase = false
    }

    fun openAccessCode(){
        // The content id comes from the action manager, not from the content field.
        firebaseService.logEvent(Events.OpenAcquireByAccessCode, listOf(LogData("content_id", genericActionManager.contentId)))
        showAccessCode = true
    }

    /**
     * The manager is given this view model's scope and a lambda that forwards to
     * checkResponseRepo, so its follow, like and file actions share this class's error handling.
     */
    var genericActionManager:GenericActionManager by mutableStateOf(
        GenericActionManager(firebaseService,fileManager,configHelper,
            followRepository, likeRepository, sessionManager,stringUtil,viewModelScope){ response, idError, functionSuccess ->
            checkResponseRepo(response, idError, functionSuccess)
        })
}
