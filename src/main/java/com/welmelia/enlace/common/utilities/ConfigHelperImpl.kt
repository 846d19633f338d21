/*
 * Holds ConfigHelper's values as one process-wide singleton: the web and API bases, background and
 * card-brand image locations, default hero images, the ebook encryption flag and the donation
 * links. Every property is a mutable var, so any holder of ConfigHelper can reassign a value at
 * runtime, and every other reader sees the change because only this one instance exists.
 */
package com.welmelia.enlace.common.utilities

import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper

object ConfigHelperImpl: ConfigHelper {
    override var webURl : String = "https://portal.example/"
    override var apiURL: String = "https://api.portal.example/api/"
    override var imageBackgroundUrl: String = "https://media.portal.example/images/home_screenview/mobile/prelogin-mobile.jpg"
    override var imageBackgroundTabletUrl: String = "https://media.portal.example/images/home_screenview/mobile/prelogin-tablet.jpg"
    override var imageBirdIcon: String = "https://media.portal.example/images/unavailable/mobile/Icono-paloma.png"
    /**
     * There is one property per card brand, so supporting another brand means adding a property to
     * ConfigHelper as well as here.
     */
    override var imageCardAmexUrl : String = "https://media.portal.example/images/cards/card-AX.svg"
    override var imageCardMcUrl: String = "https://media.portal.example/images/cards/card-MC.svg"
    override var imageCardVisaUrl: String = "https://media.portal.example/images/cards/card-VI.svg"
    override var imageCardDisUrl: String = "https://media.portal.example/images/cards/card-DS.svg"
    override var imageDefaultUrl: String = "https://media.portal.example/images/hero_default/Mobile.png"
    override var imageDefaultTabletUrl: String = "https://media.portal.example/images/hero_default/Tablet.png"
    override var isEncryptEbook: Boolean = true
    override var webEnlaceDonateUrl: String = "https://donate.portal.example/ofrendar/"
    override var alternativeUrlDonate: String =  ""
}
