/*
 * Names six verse highlight colors, each holding a #RRGGBB hex string; Other is white.
 */
package com.welmelia.enlace.shared.common.domain.utilities

enum class BibleVerseColors(val hex: String) {
    Other("#FFFFFF"),
    MarkColor1("#FFF266"),
    MarkColor2("#FFB680"),
    MarkColor3("#C8D6FE"),
    MarkColor4("#99F5FF"),
    MarkColor5("#B2FFE5")
}
