/*
 * Declares mutable settings an implementer supplies: API and web URLs, default, background and
 * card-brand image URLs, donation URLs and an ebook encryption flag; all are vars, so callers can
 * read and reassign them.
 */
package com.welmelia.enlace.shared.common.domain.utilities

interface ConfigHelper {
    var apiURL: String
    var imageDefaultUrl: String
    var imageDefaultTabletUrl: String
    var imageCardVisaUrl: String
    var imageCardMcUrl: String
    var imageCardAmexUrl: String
    var imageCardDisUrl: String
    var imageBirdIcon: String
    var imageBackgroundUrl: String
    var imageBackgroundTabletUrl: String
    var webURl: String
    var webEnlaceDonateUrl: String
    var alternativeUrlDonate: String
    var isEncryptEbook: Boolean
}
