package com.welmelia.enlace.common.ui.common

/**
 * Parts of the test tags built from the route, e.g. "Home_Page_appbar_button_back".
 */
object IDs {
    const val APPBAR = "appbar"
    const val BUTTON = "button"
    const val BACK = "back"
}

/**
 * Fixed accessibility labels of the common widgets.
 */
object Accessibility {
    /**
     * A literal rather than a string resource, so this label is not translated with the app's
     * strings.
     */
    const val GO_BACK = "Regresar"
}
