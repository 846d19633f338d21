/*
 * Keeps one pending deep link in a singleton and later opens it as a native screen or in a generic
 * web view. saveLink stores the URL and isInit reports whether one is waiting. checkDeeplink
 * consumes the link once, strips the social and campaign query parameters into a log list, and
 * picks a target in this order: bible, search, account migration, a ScreenApp matched by route
 * pattern, and finally the web view. The services, the link, its tablet variant and the log list
 * are all mutable fields on the object, so each checkDeeplink call overwrites what the previous
 * one left. validationUrl separately checks a URL against the navigation graph.
 */
package com.welmelia.enlace.common.navigation

import android.content.Context
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import com.welmelia.enlace.auth.ui.accountMigration.AccountMigrationScreen
import com.welmelia.enlace.common.navigation.screen.ModuleScreenFactory
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.common.service.SessionManagerServiceImpl
import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.common.ui.search.SearchOldScreen
import com.welmelia.enlace.common.ui.webview.GenericWebViewScreen
import com.welmelia.enlace.read.ui.bible.BibleScreen
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.interfaces.service.SessionManagerService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object DeeplinkApp {
    /**
     * Pending link; an empty string means none is waiting. goToWebView and getDeepLink both clear
     * it, so each stored link is consumed once.
     */
    private var urlWebView: String = ""
    private lateinit var sessionManagerService: SessionManagerService
    private lateinit var firebaseService: FirebaseService

    private const val socialString = "social"
    private const val campaignString = "campaign"

    /**
     * Log entries for one checkDeeplink run; the private setInitProperties clears it at the start
     * of each run.
     */
    private val listLogData = mutableListOf<LogData>()
    /**
     * checkDeeplink overwrites this before any use; getMarketingParameters may then rewrite it.
     */
    private var uri: Uri = Uri.parse("deeplink.example")
    /**
     * Set only when checkDeeplink runs with isTablet true; otherwise it keeps its earlier value.
     */
    private var uriTablet: Uri = Uri.parse("deeplink.example")

    fun saveLink(uri: Uri) {
        // Only an exactly empty path is ignored, and any link already pending is kept; a null path
        // is not equal to "" and is still saved.
        if (uri.path == "")
            return

        urlWebView = uri.toString()
        urlWebView = urlWebView.replace("dev.", "")
        urlWebView = urlWebView.replace("qa.", "")
    }

    fun isInit(): Boolean {
        return urlWebView.isNotEmpty()
    }

    fun goToWebView(navController: NavController) {
        try {
            // The whole URL is encoded so it travels as a single route parameter. The field is
            // cleared before navigating, so a failed navigate still drops the link; the exception
            // is only printed.
            val deepLink = URLEncoder.encode(urlWebView, StandardCharsets.UTF_8.toString())
            urlWebView = ""
            navController.navigate(
                GenericWebViewScreen.instance.getRuteWithParameters(deepLink)
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Lets the caller inject both services; the private overload below creates defaults only for
     * those not set here.
     */
    fun setInitProperties(
        sessionManagerService: SessionManagerService,
        firebaseService: FirebaseService,
    ) {
        this.sessionManagerService = sessionManagerService
        this.firebaseService = firebaseService
    }

    private fun setInitProperties(context: Context) {
        listLogData.clear()

        if (!this::sessionManagerService.isInitialized) {
            sessionManagerService = SessionManagerServiceImpl(context)
        }
        if (!this::firebaseService.isInitialized) {
            firebaseService = FirebaseServiceImpl()
        }
    }

    fun checkDeeplink(
        navController: NavController,
        navigateToRoute: (String) -> Unit,
        isTablet: Boolean,
    ) {
        // Fills in missing services and empties the log list before any new entries are added.
        setInitProperties(navController.context)

        // Reading also clears the pending link, so a second call finds an empty string and does
        // nothing.
        val deepLink = getDeepLink()
        var navigateToWebView: Boolean

        if (deepLink.isNotEmpty()) {
            uri = Uri.parse(deepLink)

            if (isTablet) {
                val host = uri.host
                val url = uri.path
                val query =
                    if (uri.query.isNullOrEmpty()) "" else "?" + uri.query
                uriTablet = Uri.parse("https://$host/tablet$url$query")
            }

            try {
                // May rewrite uri and uriTablet without the marketing parameters, so every branch
                // below sees the stripped link.
                getMarketingParameters()

                listLogData.add(
                    LogData(
                        "userId",
                        if (sessionManagerService.isInitSession()) sessionManagerService.fetchIdUser() else ""
                    )
                )

                // The test runs on the whole string, so "/bible/" in the query also matches. Bible
                // goes through the navigateToRoute callback with only the path.
                if (uri.toString().contains("/bible/")) {
                    navigateToRoute(BibleScreen.instance.getRuteWithParameters(uri.path ?: ""))
                    try {
                        addDataInLogData(
                            BibleScreen.instance.route,
                            uri.path ?: ""
                        )
                    } catch (ex: Exception) {
                    }

                    navigateToWebView = false
                } else {
                    if (uri.toString().contains("/search?")) {
                        // The raw query string is encoded and passed as the second route
                        // parameter, with an empty first one.
                        val query = URLEncoder.encode(uri.query, StandardCharsets.UTF_8.toString())
                        navController.navigate(SearchOldScreen.instance.getRuteWithParameters("", query))
                        try {
                            addDataInLogData(
                                SearchOldScreen.instance.route,
                                query
                            )
                        } catch (ex: Exception) {
                        }

                        navigateToWebView = false
                    } else {
                        if (uri.toString().contains("action=UserMigration")) {
                            // Account migration receives the full encoded URI, query included.
                            val data = URLEncoder.encode(uri.toString(), StandardCharsets.UTF_8.toString())
                            navController.navigate(AccountMigrationScreen.instance.getRuteWithParameters(data))
                            navigateToWebView = false
                        } else {
                            // The tablet URI is tried only after the phone URI has matched a
                            // screen, and when it matches too it takes precedence.
                            var screen = getScreen(uri.toString())

                            if (screen != null) {
                                //Ya sea uri o uriTablet dependiendo de cual ruta coincida para el ScreenApp.
                                var aux = false
                                if (isTablet) {
                                    val screenTablet = getScreen(uriTablet.toString())

                                    if (screenTablet != null) {
                                        screen = screenTablet
                                        aux = true
                                    }
                                }

                                val auxUri = if (aux) uriTablet else uri

                                // With the navigateToScreen shown here this is always false, so
                                // the web view is reached only when no screen matches or something
                                // throws.
                                navigateToWebView = navigateToScreen(screen, navigateToRoute, navController, auxUri)
                            } else {
                                navigateToWebView = true
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // Any exception in the routing above, including a failed navigate, falls back to
                // the web view.
                navigateToWebView = true
            }

            if (navigateToWebView) {
                addDataInLogData(
                    GenericWebViewScreen.instance.route,
                    uri.toString()
                )
                try {
                    // The web view gets the possibly stripped phone URI, never uriTablet.
                    val deepLinkConverse = URLEncoder.encode(uri.toString(), StandardCharsets.UTF_8.toString())
                    navController.navigate(
                        GenericWebViewScreen.instance.getRuteWithParameters(deepLinkConverse)
                    )
                } catch (ex: Exception) {
                }
            }

            // The marketing event is logged only when a social or campaign entry exists; it then
            // also carries the userId and view entries.
            if (listLogData.firstOrNull { (it.key == socialString || it.key == campaignString)} != null) {
                firebaseService.logEvent(Events.MarketingEvent, listLogData)
            }
        }
    }

    private fun navigateToScreen(
        screen: ScreenApp,
        navigateToRoute: (String) -> Unit,
        navController: NavController,
        uri: Uri,
    ): Boolean {
        // A screen that needs a session is skipped without navigating when none is active.
        val allSessionValidate = if (screen.needSessionActive) sessionManagerService.isInitSession() else true

        if (allSessionValidate) {
            val deepLink = screen.getRouteWithParametersDeeplink(uri)

            // Screens with a bottom bar go through the caller's callback; the rest navigate
            // directly.
            if (screen.showBottomBar) {
                navigateToRoute(deepLink)
            } else {
                navController.navigate(deepLink)
            }
        }

        // Never falls back to the web view, not even without an active session.
        return false
    }

    private fun addDataInLogData(view: String, viewData: String) {
        listLogData.add(LogData("view", view))
        listLogData.add(LogData("viewData", viewData))
    }

    private fun getMarketingParameters() {
        // Text check that skips parsing when neither parameter name followed by "=" appears.
        if (!uri.toString().contains("$socialString=") && !uri.toString().contains("$campaignString=")) {
            return
        }

        val socialValue = uri.getQueryParameter(socialString) ?: ""
        val campaignValue = uri.getQueryParameter(campaignString) ?: ""

        if (socialValue.isNotEmpty()) {
            listLogData.add(
                LogData(
                    socialString,
                    socialValue
                )
            )
        }

        if (campaignValue.isNotEmpty()) {
            listLogData.add(
                LogData(
                    campaignString,
                    campaignValue
                )
            )
        }

        var newDeepLink = uri.toString().replace("$socialString=$socialValue", "")
        newDeepLink = newDeepLink.replace("$campaignString=$campaignValue", "")

        if (newDeepLink.last() == '&') {
            newDeepLink = newDeepLink.removeRange(newDeepLink.length - 1, newDeepLink.length)
        }

        if (newDeepLink.last() == '?') {
            newDeepLink = newDeepLink.removeRange(newDeepLink.length - 1, newDeepLink.length)
        }

        if (newDeepLink.last() == '/') {
            newDeepLink = newDeepLink.removeRange(newDeepLink.length - 1, newDeepLink.length)
        }

        uri = Uri.parse(newDeepLink)

        // The same stripping is applied to the tablet URI with the values read from the phone URI.
        var newDeepLinkTablet = uriTablet.toString().replace("$socialString=$socialValue", "")
        newDeepLinkTablet = newDeepLinkTablet.replace("$campaignString=$campaignValue", "")

        if (newDeepLinkTablet.last() == '&') {
            newDeepLinkTablet = newDeepLinkTablet.removeRange(newDeepLinkTablet.length - 1, newDeepLinkTablet.length)
        }

        if (newDeepLinkTablet.last() == '?') {
            newDeepLinkTablet = newDeepLinkTablet.removeRange(newDeepLinkTablet.length - 1, newDeepLinkTablet.length)
        }

        if (newDeepLinkTablet.last() == '/') {
            newDeepLinkTablet = newDeepLinkTablet.removeRange(newDeepLinkTablet.length - 1, newDeepLinkTablet.length)
        }

        uriTablet = Uri.parse(newDeepLinkTablet)
    }

    /**
     * Returns whether the URL can be handled natively. The "/bible/" check uses the unstripped url
     * and pops the back stack as a side effect.
     */
    fun validationUrl(navController: NavController, url: String, isTablet: Boolean): Boolean {
        return if (url.isNotEmpty()) {
            var urlFoo = url.replace("dev.", "")
            urlFoo = urlFoo.replace("qa.", "")
            val uriMovil = Uri.parse(urlFoo)
            // Local variable that shadows the object field of the same name.
            var uriTablet: Uri? = null

            if (isTablet) {
                val host = uriMovil.host
                val urlTablet = uriMovil.path
                val query =
                    if (uriMovil.query.isNullOrEmpty()) "" else "?" + uriMovil.query
                uriTablet = Uri.parse("https://$host/tablet$urlTablet$query")
            }

            if (url.contains("/bible/")) {
                navController.popBackStack()

                true
            } else {
                if (isTablet) {
                    val linkTablet = navController.graph.matchDeepLink(NavDeepLinkRequest(uriTablet, null, null))
                    // Elvis binds tighter than !=, so this is (tabletMatch ?: phoneMatch) != null:
                    // true when either URI matches the graph.
                    linkTablet ?: navController.graph.matchDeepLink(NavDeepLinkRequest(uriMovil, null, null)) != null
                } else {
                    navController.graph.matchDeepLink(NavDeepLinkRequest(uriMovil, null, null)) != null
                }
            }
        } else {
            false
        }
    }

    /**
     * Read-and-clear, so a link is processed at most once.
     */
    private fun getDeepLink(): String {
        val deepLink = urlWebView
        urlWebView = ""
        return deepLink
    }

    private fun getScreen(url: String): ScreenApp? {
        // Returns the first screen, in factory order, with any route pattern that matches; the
        // factory is created anew on each call.
        return ModuleScreenFactory().fetchScreens().firstNotNullOfOrNull { screenApp ->
            screenApp.routesDeeplink.firstNotNullOfOrNull { param ->
                if (checkURL(url, param)) {
                    screenApp
                } else {
                    null
                }
            }
        }
    }

    private fun checkURL(url: String, patronOriginal: String): Boolean {
        // The pattern gets the URL's own host with a fixed https scheme, so an http URL cannot
        // match.
        val baseUrl = "https://" + Uri.parse(url).host
        // # Paso 1: Reemplaza las partes "{XXX}" con "[a-zA-Z0-9_-]+"
        val patternStringAux = "$baseUrl$patronOriginal"
        val regexPattern = Regex("\\{[\\w]+\\}")
        var patternString = regexPattern.replace(patternStringAux) {
            "[a-zA-Z0-9_-]+"
        }

        // # Paso 2: Escapa los puntos y signos de interrogación
        patternString = patternString.replace(".", "\\.")
        // Only dots and question marks are escaped; other characters in the pattern keep their
        // regex meaning.
        patternString = patternString.replace("?", "\\?")

        // # Paso 3: Compila la expresión regular
        val patron = Regex(patternString)

        // matches needs the whole URL to fit, so query parameters that are absent from the pattern
        // make the check fail.
        return patron.matches(url)
    }
}
