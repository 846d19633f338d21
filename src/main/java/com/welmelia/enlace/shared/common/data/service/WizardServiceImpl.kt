/*
 * Fetches the wizard list with one GET to ConfigHelperData.apiURL plus "v2/Wizard/list".
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.WizardService
import com.welmelia.enlace.shared.common.domain.model.Wizard
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class WizardServiceImpl(private val client: HttpClient) : WizardService {
    override suspend fun getWizards(): ArrayList<Wizard> {
        val request = client.get("${ConfigHelperData.apiURL}v2/Wizard/list"){
        }

        // The result is decoded straight into the declared ArrayList<Wizard> return type.
        return request.body()
    }
}
