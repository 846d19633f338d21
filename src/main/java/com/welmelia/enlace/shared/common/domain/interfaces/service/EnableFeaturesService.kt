/*
 * Declares one suspending call that returns a list of Feature items.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.Feature

interface EnableFeaturesService {
    suspend fun getAllFeaturesStatus(): ArrayList<Feature>
}
