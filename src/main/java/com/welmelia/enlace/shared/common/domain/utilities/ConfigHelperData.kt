/*
 * Holds process-wide mutable settings in a singleton; strings start empty and debug false until
 * assigned.
 */
package com.welmelia.enlace.shared.common.domain.utilities

object ConfigHelperData {
    var debug = false
    var apiURL: String = ""
    var versionName: String = ""
    var platform: String = ""
    var apiSoaURL: String = ""
    var blobURL: String = ""
}
