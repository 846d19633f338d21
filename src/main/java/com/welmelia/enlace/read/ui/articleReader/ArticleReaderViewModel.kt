/*
 * Drives an article reader screen: loadData fetches the article, its social info and the user's
 * follow list, then fills Compose state for the UI. Like, follow and share behaviour is delegated
 * to a GenericActionManager, which the init block configures for articles and which shares this
 * view model's coroutine scope and response check. After the fetches finish, the person list and
 * the topic follow flag are derived by matching the article's people and topic against the
 * manager's followedContent.
 */
package com.welmelia.enlace.read.ui.articleReader

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionManager
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SocialInfoRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ArticleRepository
import com.welmelia.enlace.shared.read.domain.model.response.ArticleResponse
import com.welmelia.enlace.util.StringUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import javax.inject.Inject

class ArticleReaderViewModel @Inject constructor(
    firebaseService: FirebaseService,
    fileManager: FileManager,
    configHelper: ConfigHelper,
    followRepository: FollowRepository,
    likeRepository:   LikeRepository,
    sessionManager:   SessionManagerRepository,
    stringUtil:       StringUtil,
    private val articleRepository: ArticleRepository,
    private val socialInfoRepository: SocialInfoRepository
): ViewModelBase(firebaseService)
{
    var articleData by mutableStateOf<ArticleResponse?>(null)
    var persons: List<Host> = mutableListOf()
    var isTopicFollow by mutableStateOf(false)
    /**
     * The manager receives viewModelScope and a lambda forwarding to checkResponseRepo, so its own
     * repository calls run in this view model's scope and pass through the same response check.
     */
    var genericActionManager by mutableStateOf(
        GenericActionManager(
            firebaseService, fileManager, configHelper, followRepository, likeRepository, sessionManager, stringUtil, viewModelScope,
            { response, idError, functionSuccess -> checkResponseRepo(response, idError, functionSuccess) }
        )
    )
    /**
     * Compared against an already lowercased type, so it must stay lowercase.
     */
    private val topicType = "topic"

    init {
        genericActionManager.contentType = "article"
        genericActionManager.isFollowModalAvailable = true
        genericActionManager.showActionLike = true
        genericActionManager.showActionFollow = true
        genericActionManager.shareTextName = "messageRead_shareAction"
        // Passed as a function reference, so the manager reads the current articleData each time
        // it calls it, not a snapshot taken at init.
        genericActionManager.anyInfoToFollowAction = ::anyInfoToFollow
    }

    fun loadData(articleId:String) {
        // Returns early once loaded so a repeated call does not refetch; contentId is set before
        // the load so the manager's actions target this article.
        if(screenState == ScreenState.Loaded) return
        genericActionManager.contentId = articleId
        screenState = ScreenState.Loading
        loadArticle(articleId)
    }

    // Article, social info and follow list are fetched concurrently
    private fun loadArticle(id:String) = viewModelScope.launch {
        val articleResultDeferred = async { articleRepository.view(id) }
        val socialResultDeferred = async { socialInfoRepository.getSocialInfo(id) }
        // Uses launch rather than async because checkFollowList's result is read afterwards
        // through genericActionManager.followedContent.
        val followResultDeferred = launch { genericActionManager.checkFollowList() }

        val articleResult = articleResultDeferred.await()
        val socialResult = socialResultDeferred.await()
        // Waits for the follow list because loadFollows and the follow flag below both read
        // followedContent.
        followResultDeferred.join()
        checkResponseRepo(articleResult, IdError.ArticleReaderLoadArticle) {
            articleData = articleResult.data
            // Must run after articleData is assigned, since it reads the article's people and
            // topic from it.
            loadFollows()
            genericActionManager.title = articleData?.article?.content?.title.orEmpty()
            // Null social data or a null isLike both give false.
            genericActionManager.like = socialResult.data?.isLike == true
            // True when the follow list has any entry at all, not only one tied to this article.
            genericActionManager.follow = genericActionManager.followedContent.isNotEmpty()
            screenState = ScreenState.Loaded
        }
    }

    private fun loadFollows() {
        val articleContentPeopleOrNull = articleData?.article?.content?.contentPeople?.map {
            it.person.let { itPerson ->
                Host(
                    it.personId, itPerson?.fullName, itPerson?.published, itPerson?.faceImageUrl,
                    genericActionManager.followedContent.any {
                        // Ids are compared lowercased, so resourceId "AB12" matches personId
                        // "ab12" when that entry's isFollow is true; a null personId never
                        // matches.
                        itFollowed -> itFollowed.resourceId.lowercase() == it.personId?.lowercase() &&
                            itFollowed.isFollow
                    }
                )
            }
        }?.toMutableList()
        // An article without content people yields an empty list.
        persons = articleContentPeopleOrNull ?: mutableListOf()

        // True if a followed item of type "topic" with the article's topic id exists in the follow
        // list, matched case-insensitively, regardless of its isFollow flag.
        isTopicFollow = genericActionManager.followedContent.any {
            it.type.lowercase() == topicType && it.resourceId.lowercase() == articleData?.article?.content?.topicId?.lowercase()
        }
    }

    /**
     * True when the article has at least one content person or a non-empty topic name; zero people
     * plus a null or empty topic name gives false.
     */
    private fun anyInfoToFollow():Boolean {
        val publicationPeopleOneOrNull = (articleData?.article?.content?.contentPeople?.size?:0) > 0
        val publicationTopicOrNull = !articleData?.article?.content?.topic?.name.isNullOrEmpty()
        return publicationPeopleOneOrNull || publicationTopicOrNull
    }

    /**
     * Logs the font size event with no parameters.
     */
    fun trackFontSize(){
        firebaseService.logEvent(Events.ArticleReaderFontSizeEvent, emptyList())
    }
}
