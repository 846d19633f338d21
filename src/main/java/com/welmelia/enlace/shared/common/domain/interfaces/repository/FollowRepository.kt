package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.request.FollowItemRequest
import com.welmelia.enlace.shared.common.domain.model.response.CheckFollowResponseItem
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

/**
 * Follow state for content. The single check returns a Boolean, while getFollowCheck returns a
 * list of items.
 */
interface FollowRepository {
    /**
     * Consulta la informaci√≥n del follow de un contenido
     * @param contentId id del contenido que se desea consultar
     * @return Resultado de la llamad al servicio y la data*/
    suspend fun getFollowInformation(contentId: String): ModelResponseRepo<Boolean>

    /**
     * Consulta si el usuario tiene follow sobre el contenido
     * @param contentId id del contenido que se desea consultar
     * @return Resultado de la llamad al servicio y la data*/
    suspend fun getFollowCheck(contentId: String): ModelResponseRepo<ArrayList<CheckFollowResponseItem>>

    /**
     * Consulta si el usuario tiene follow sobre el contenido
     * @param request [FollowItemRequest]
     * @return Resultado de la llamad al servicio y la data*/
    suspend fun getFollowItem(request: FollowItemRequest): ModelResponseRepo<Boolean>


}
