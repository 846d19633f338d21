package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

/**
 * Like state for a content item, reported as a Boolean.
 */
interface LikeRepository {
    /**
     * Consulta la informaci√≥n del like de un contenido
     * @param contentId id del contenido que se desea consultar
     * @return Resultado de la llamad al servicio y la data*/
    suspend fun getLikeInformation(contentId: String): ModelResponseRepo<Boolean>
}
