package com.welmelia.enlace.common.utilities.ui.eventBus.events

import com.welmelia.enlace.shared.common.domain.model.UserData

/** A content was rented (with its days) or bought. */
data class UpdateContentPPV(val contentId: String, val rent: Boolean, val days: Int)

/** The download tag of a content is shown or hidden. */
data class DataUpdateTag(val idContent: String, val showTag: Boolean)

/** Asks the home and the screens that list user data to reload. */
data class HomeViewAndUser(val reload: Boolean = false, val homeViewAndUserData: ViewToReflect? = null)

/**
 * Sealed, so a when over the change is exhaustive; only the user update carries data.
 */
sealed class ViewToReflect {
    data class UpdateUserToReflect(val userData: UserData) : ViewToReflect()
    object UpdateViewRepliesToReflect : ViewToReflect()
}
