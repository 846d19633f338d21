/*
 * Lists four user states: one active state and three pending ones.
 */
package com.welmelia.enlace.shared.auth.domain.model.response

enum class UserState {
    ACTIVE,
    PENDING_ACTIVATION,
    PENDING_MASTER_CHECK,
    PENDING_ADMIN_APPROVAL
}
