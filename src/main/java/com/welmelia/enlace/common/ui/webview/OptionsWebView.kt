/*
 * Lists the web pages the web view can show, each giving its path segment as ruta, for example
 * "terms-of-use" for Terms.
 */
package com.welmelia.enlace.common.ui.webview

enum class OptionsWebView {
    Faq {
        override val ruta: String
            get() = "faq"
    },
    Terms {
        override val ruta: String
            get() = "terms-of-use"
    },
    Generic {
        override val ruta: String
            get() = "generic-webView"
    },
    PrivacyPolicy {
        override val ruta: String
            get() = "privacy-policies"
    };
    abstract val ruta:String
}
