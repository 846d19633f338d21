/*
 * Models a serializable response pairing a nullable user record, carried under the "userInfo" key,
 * with a result.
 */
package com.welmelia.enlace.shared.auth.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.Result
import com.welmelia.enlace.shared.common.domain.model.UserData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result has no default value, so decoding requires it to be present.
 */
@Serializable
class FromOutsideResponse(
	@SerialName("userInfo") val userData: UserData?,
	val result : Result
)
