/*
 * Pairs two user catalogs with fixed UUID-format id strings.
 */
package com.welmelia.enlace.shared.common.domain.utilities

enum class CatalogsUser(val id: String) {
    ContinueWatching("00000000-0000-0000-0000-000000000100"),
    ContinueReading("00000000-0000-0000-0000-000000000500")
}
