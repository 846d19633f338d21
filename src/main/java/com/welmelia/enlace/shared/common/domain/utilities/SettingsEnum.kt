/*
 * Three settings keys identified only by their constant names, as no values are attached.
 */
package com.welmelia.enlace.shared.common.domain.utilities

enum class SettingsEnum {
    MandatoryMinimumVersion,
    PlanPlusId,
    // Donaciones
    AlternativeDonationUrl,
}
