/*
 * Lists feature flag keys as bare constants with no attached data, so each is identified only by
 * its name.
 */
package com.welmelia.enlace.shared.common.domain.utilities

enum class FeatureFlagString{
     MobileUnavailableKotlin,
     MobileReaderKotlin,
     WebEnableDonations,
     MobileUnavailableSwift,
     WebEnablePlusSubscriptionOnRegister,
     MobileEnableKitabooiOS,
     NewSearchEnable,
     NativePlayer
}
