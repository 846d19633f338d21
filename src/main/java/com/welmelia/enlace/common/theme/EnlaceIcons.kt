package com.welmelia.enlace.common.theme

/**
 * Drawable icons (the rest of the app's icons are glyphs of the icon font, see IconsApp).
 */
object EnlaceIcons {
    /**
     * This is a platform drawable, not one of the app's own resources.
     */
    val Search: Int = android.R.drawable.ic_menu_search
}
