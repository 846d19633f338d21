/*
 * Enumerates the visual styles a loading indicator can take.
 */
package com.welmelia.enlace.common.ui.common

enum class LoadingIndicatorTypes {
    Pulsing,
    Flashing,
    Bouncing
}
