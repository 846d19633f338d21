/*
 * Declares one suspending call that returns the SocialInfoResponse for a content id.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.response.SocialInfoResponse

interface SocialInfoService {
    suspend fun getContentSocial(contentId: String): SocialInfoResponse
}
