/*
 * Maps month numbers 1 to 12 to lowercase Spanish month names; any other key gives null from get.
 */
package com.welmelia.enlace.shared.common.domain.utilities

val monthDictionary = mapOf(
    1 to "enero",
    2 to "febrero",
    3 to "marzo",
    4 to "abril",
    5 to "mayo",
    6 to "junio",
    7 to "julio",
    8 to "agosto",
    9 to "septiembre",
    10 to "octubre",
    11 to "noviembre",
    12 to "diciembre",
)
