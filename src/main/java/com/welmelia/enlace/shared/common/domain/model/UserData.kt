package com.welmelia.enlace.shared.common.domain.model

import com.welmelia.enlace.shared.auth.domain.model.response.UserPlan
import kotlinx.serialization.Serializable

/**
 * The signed-in user's profile as the API returns it and the session keeps it.
 */
@Serializable
data class UserData(
    val id: String,
    val email: String? = null,
    val userName: String? = null,
    val imageAvatar: ImageAvatar? = null,
    val gender: String? = null,
    val country: String? = null,
    val birthdayDate: String? = null,
    var planId: String? = null,
    var userPlan: UserPlan? = null,
)
