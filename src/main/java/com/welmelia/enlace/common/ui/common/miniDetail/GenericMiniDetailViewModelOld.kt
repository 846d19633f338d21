/*
 * Holds Compose-observable state for a content mini-detail screen and redeems an access code for a
 * piece of content. purchaseViaAccessCode builds a request with the current user id and sends it
 * through contentRepository. It then hands the response to checkResponseRepo, whose block records
 * the numeric result, opens the result alert, sets the error flag and logs one analytics event per
 * known result. On result 0 it also refreshes the content in a separate coroutine. loadData does
 * nothing here, so subclasses supply the actual loading that this refresh relies on.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPV
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPVHandler
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.request.AcquireByAccessCodeRequest
import com.welmelia.enlace.shared.common.domain.model.response.AcquireByAccessCodeResponse
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Deprecated("This fun will be removed", ReplaceWith("GenericMiniDetailViewModel"))
open class GenericMiniDetailViewModelOld(
    open val followRepository: FollowRepository,
    open val likeRepository: LikeRepository,
    open val configHelper: ConfigHelper,
    override val sessionManager: SessionManagerRepository,
    open val contentRepository: ContentRepository,
    override val fileManager: FileManager,
    override val firebaseService: FirebaseService,
) : GenericActionOldViewModel(
    followRepository,
    likeRepository,
    configHelper,
    sessionManager,
    firebaseService,
    fileManager
) {
    var topic: String? by mutableStateOf(null)
    var topicId: String? by mutableStateOf(null)
    var isTopicfollow: Boolean by mutableStateOf(false)
    /**
     * mutableStateOf only notices reassignment, so the UI recomposes when a new list is assigned,
     * not when the current list is changed in place.
     */
    var personList: List<Host> by mutableStateOf(mutableListOf())
    var showAccessAlert: Boolean by mutableStateOf(false)
    var showAccessCode: Boolean by mutableStateOf(false)
    var resultPurchase: Int by mutableStateOf(3)// Valor inicial diferente a los 3 valores (0,1,2)
    var isLoadingPurchase: Boolean by mutableStateOf(false)
    /**
     * Set to false for result 0 and true for results 1 and 2; any other result leaves it as it
     * was.
     */
    var isErrorPurchaseAccessCode: Boolean by mutableStateOf(false)

    /**
     * Launches an empty coroutine; subclasses override it to load the content, and it is called
     * again after a successful redemption.
     */
    open fun loadData(idContent: String): Job =
        viewModelScope.launch {
        }

    /**
     * Must be called from a coroutine; isLoadingPurchase stays true for the whole repository call
     * and the handling of its response.
     */
    suspend fun purchaseViaAccessCode(accessCode: String, contentId: String) {
        isLoadingPurchase = true
        val request =
            AcquireByAccessCodeRequest(accessCode, contentId, sessionManager.fetchIdUser())
        val response: ModelResponseRepo<AcquireByAccessCodeResponse> =
            contentRepository.acquireByAccessCode(
                request
            )
        // Example: a result of 1 sets resultPurchase to 1, shows the alert, marks the code as an
        // error and logs the invalid event. A result outside 0–2 shows the alert but changes
        // neither the error flag nor the analytics.
        checkResponseRepo(response = response, idError = IdError.PurchaseBaseViewModelPurchaseContent) {
            // Stored before branching so the alert can choose its message from the same value.
            resultPurchase = response.data?.result!!
            showAccessAlert = true//Mostramos el resultado de la compra
            when (response.data?.result) {
                0 -> {//Acceso correcto(0)
                    isErrorPurchaseAccessCode = false
                    firebaseService.logEvent(
                        Events.AcquireByAccessCodeSuccess,
                        listOf(LogData("content_id", contentId))
                    )
                    // The refresh runs in its own viewModelScope coroutine, so the loading flag
                    // can be cleared before the reload finishes. The cache is cleared before
                    // loadData so that the reload follows the clear.
                    viewModelScope.launch {
                        //Notificamos que el contenido debe refrescarse
                        clearCacheContent()
                        loadData(contentId)
                        val updateContentPPVHandler =
                            UpdateContentPPVHandler()
                        updateContentPPVHandler.updateContentPPVEvent(
                            UpdateContentPPV(contentId, false, 0)
                        )
                    }
                }//Has accedido satisfactoriamente
                1 -> {//El codigo no es valido(1)
                    isErrorPurchaseAccessCode = true
                    firebaseService.logEvent(
                        Events.AcquireByAccessCodeInvalid,
                        listOf(LogData("content_id", contentId))
                    )
                }
                2 -> {//El código ya expiro(2)
                    isErrorPurchaseAccessCode = true
                    firebaseService.logEvent(
                        Events.AcquireByAccessCodeExpired,
                        listOf(LogData("content_id", contentId))
                    )

                }
            }
        }
        // Reset after checkResponseRepo returns, whatever the result was.
        isLoadingPurchase = false
    }

}
