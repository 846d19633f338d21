/*
 * Fetches the resources attached to a content item through one GET to the remote API and returns
 * the decoded reply as a list.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.ContentResourceService
import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.util.ArrayList

class ContentResourceServiceImpl(private val client: HttpClient):ContentResourceService {
    override suspend fun getResourcesByContent(idContent: String): ArrayList<ContentResource> {
        // body() takes its target type from the declared ArrayList return type.
        return client.get(ConfigHelperData.apiURL + "v2/contentResource/GetResourcesByContent/"+idContent).body()
    }

}
