/*
 * Enumerates three view states: a neutral Idle plus Success and Error outcomes.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

enum class SubscriptionViewState {
    Idle,
    Success,
    Error
}
