/*
 * Defines every navigation destination together with its route, title, deep link path patterns,
 * argument template, session flag and bottom bar data. A concrete route is built in one of two
 * ways. The first is from a map of argument values through getRuteWithParameters, which only some
 * entries override. The second is from an incoming deep link Uri through
 * getRouteWithParametersDeeplink. That method matches the Uri path segment by segment against each
 * routeDeeplink pattern and substitutes the captured values into the parameters template, unless
 * the Uri has a query, which is appended as it is.
 */
package com.welmelia.enlace.common.navigation

import android.net.Uri
import com.welmelia.enlace.common.ui.common.IconsApp

/**
 * The brace placeholders in parameters must be spelled exactly like those in routeDeeplink,
 * because substitution replaces the literal token, braces included, such as "{id}". Entries
 * without bar icons leave both icon fields null.
 */
enum class AppScreens(
    val route: String,
    val title: String,
    val routeDeeplink: List<String> = emptyList(),
    val parameters: String = "", //Esto se debe utilizar cuando se van a enviar argumentos por params via composable navigation,
    val needSessionActive: Boolean = true,
    val iconEnlaceBar: IconsApp? = null,
    val iconEnlaceSelectedBar: IconsApp? = null,
    val descriptionBottomBar: String = "",
    val showBottomBar : Boolean = true,
    val showBottomPrayer : Boolean = false

) {
    LaunchScreen(route = "Launch_Page", title = "Launch Screen", needSessionActive = false, showBottomBar = false),
    PreLoginScreen(route = "Pre_Login_Page", title = "PreLogin Screen", needSessionActive = false, showBottomBar = false),
    UpdateAppScreen(route = "Update_App_Screen", title = "Update App Screen", routeDeeplink = listOf("/updateApp"), needSessionActive = false, showBottomBar = false),
    OutServiceScreen(route = "Out_Service_Screen", title = "Out Service Screen", routeDeeplink = listOf("/out-service"), needSessionActive = false, showBottomBar = false),
    LoginScreen(route = "Login_Page", title = "Login Screen", needSessionActive = false, showBottomBar = false),
    RegisterUserScreen(route = "Register_User_Page", title = "Register User Screen", needSessionActive = false, showBottomBar = false),
    FaqScreen(route = "Faq_Page", title = "Faq Screen", routeDeeplink = listOf("/faq"), needSessionActive = false, showBottomBar = false),
    TermsScreen(route = "Terms_Of_Use_Page", title = "Terms Of Use Screen", routeDeeplink = listOf("/terms-of-use"), needSessionActive = false, showBottomBar = false),
    ConnectionInternetScreen(route = "Connection_Internet", title = "Connection Internet Screen", needSessionActive = false, showBottomBar = false),
    /**
     * HomeScreen has empty parameters, so getRouteWithParametersDeeplink returns "Home_Page"
     * without ever consulting its "/" pattern.
     */
    HomeScreen(route = "Home_Page", title = "Home Screen", routeDeeplink = listOf("/"),
        iconEnlaceBar = IconsApp.Home, iconEnlaceSelectedBar = IconsApp.HomeSelected,
        descriptionBottomBar = "INICIO", showBottomPrayer = true),
    /**
     * When the incoming link carries a query string, the query is copied onto the route as it is.
     * For example "/enlace/auth?fromMobile=1&..." becomes "Change_Password_Page?fromMobile=1&...".
     */
    ChangePasswordScreen(route = "Change_Password_Page", title = "Change Password Screen", routeDeeplink = listOf("/enlace/auth?fromMobile={fromMobile}&token={tokenUser}&user_id={idUser}&action=ForgotPassword"), parameters = "?fromMobile={fromMobile}&token={tokenUser}&user_id={idUser}&action=ForgotPassword", needSessionActive = false, showBottomBar = false),
    StartForgotPasswordScreen(route = "Start_Forgot_Password_Page", title = "Start Forgot Password Screen", needSessionActive = false, showBottomBar = false),
    PaymentScreen(route = "Payment_Page", title = "Payment Screen", parameters = "/{minimumAmount}", needSessionActive = false, showBottomBar = false),
    /**
     * Example: a link with path "/error/500" and no query captures {errorCode}=500, and the
     * template turns it into "Error_Screen?errorCode=500".
     */
    ErrorScreen(route = "Error_Screen", title = "Error Page", routeDeeplink = listOf("/error/{errorCode}"), parameters = "?errorCode={errorCode}", needSessionActive = false, showBottomBar = false),
    PlanScreen(route = "Plan_Page", title = "Plan Screen", needSessionActive = false, showBottomBar = false),
    GenericWebView(route = "Generic_WebView", title = "", parameters = "/{urlWebview}", needSessionActive = false, showBottomBar = false),
    /**
     * Navigation route that always carries both query keys, so the destination declaration can
     * list both as optional arguments.
     */
    SearchOldScreen(route = "Search_Screen", title = "Search Screen", parameters = "?contentToSearch={contentToSearch}&searchTerm={searchTerm}", showBottomBar = false) {
        override fun getRuteWithParameters(map: Map<String, String?>): String {
            // searchTerm takes precedence: when both keys are present, contentToSearch is emitted
            // empty. A null value for a present key is rendered as the text "null" by toString.
            return if (map.containsKey("searchTerm")) {
                "${route}?contentToSearch=&searchTerm=${map["searchTerm"].toString()}"
            } else {
                // When neither key is present, the route ends with "contentToSearch=" and the
                // searchTerm key is omitted altogether.
                if (map.containsKey("contentToSearch")) {
                    "${route}?contentToSearch=${map["contentToSearch"].toString()}&searchTerm="
                } else {
                    "${route}?contentToSearch="
                }
            }
        }
    },
    /**
     * A missing searchTerm key still produces "searchTerm=null", because map lookup returns null
     * and toString renders it.
     */
    BibleScreen(route = "Bible_Page", title = "Bible Screen", routeDeeplink = listOf("/bible/{searchTerm}"), parameters = "?searchTerm={searchTerm}", iconEnlaceBar= IconsApp.Bible, iconEnlaceSelectedBar = IconsApp.BibleSelected, descriptionBottomBar = "BIBLIA") {
        override fun getRuteWithParameters(map: Map<String, String?>): String = "${route}?searchTerm=${map["searchTerm"].toString()}"
    },
    LiveScreen(route = "Live_Page", title = "Live Screen", routeDeeplink = listOf("/live"),
        iconEnlaceBar = IconsApp.Live , iconEnlaceSelectedBar = IconsApp.LiveSelected,
        descriptionBottomBar = "EN VIVO"),
    DonateScreen(route = "Donate_Page", title = "Donate Screen", routeDeeplink = listOf("/ofrendar"), showBottomBar = false),
    ProfileScreen(route = "Profile_Screen", title = "Profile Screen",
        iconEnlaceBar = IconsApp.AvatarIcon , iconEnlaceSelectedBar = IconsApp.AvatarIconSelected,
        descriptionBottomBar = "PERFIL"),
    /**
     * The two patterns cover the same content reached with or without the "home" prefix. Both
     * capture into {id}, so either one yields "Detail_program?id=<value>".
     */
    ProgramDetailScreen(route = "Detail_program", title = "Program Detail Screen", routeDeeplink = listOf("/program/{id}", "/home/program/{id}"), parameters = "?id={id}", showBottomBar = false),
    ProgramDetailTabletScreen(route = "Tablet_Detail_program", title = "Program Detail Screen", routeDeeplink = listOf("/tablet/program/{id}", "/tablet/home/program/{id}"), parameters = "?id={id}", showBottomBar = false),
    VideoMiniDetail(route = "Detail_video", title = "Video Mini Detail", routeDeeplink = listOf("/video/{id}", "/home/video/{id}"), parameters = "?id={id}", showBottomBar = false),
    EbookMiniDetail(route = "Detail_ebook", title = "Ebook Mini Detail", routeDeeplink = listOf("/ebook/{id}", "/home/ebook/{id}"), parameters = "?id={id}", showBottomBar = false),
    AudioBookMiniDetail(route = "Detail_audiobook", title = "AudioBook Mini Detail", routeDeeplink = listOf("/audiobook/{id}"), parameters = "?id={id}", showBottomBar = false),
    VideoPlayerScreen(route = "Video_Player_Screen", title = "Video Player", routeDeeplink = listOf("/watch/{id}"), parameters = "?id={id}", showBottomBar = false) {
        override fun getRuteWithParameters(map: Map<String, String?>): String = "${route}?id=${map["id"].toString()}"
    },
    ArticleDetailScreen(route = "Detail_article", title = "Article Detail",  routeDeeplink = listOf("/article/{id}"), parameters = "?id={id}", showBottomBar = false),
    /**
     * Mixes path arguments, contentType and contentId, with query arguments, so both kinds must be
     * supplied in the map.
     */
    PpvScreen(route = "Ppv_Screen", title = "Ppv Screen", parameters = "/{contentType}/{contentId}?action={action}&price={price}&days={days}&reloadHome={reloadHome}&backRoute={backRoute}", showBottomBar = false) {
        override fun getRuteWithParameters(map: Map<String, String?>): String {
            // Every key except backRoute is interpolated unconditionally, so an absent key appears
            // as "null". Example: contentType=video and contentId=7 begin the route with
            // "Ppv_Screen/video/7?action=...".
            val value = "${route}/${map["contentType"]}/${map["contentId"]}?action=${map["action"]}&price=${map["price"]}&days=${map["days"]}&reloadHome=${map["reloadHome"]}"
            // backRoute is always emitted, left empty when absent, so the query shape stays the
            // same for the receiving destination.
            return if (map.containsKey("backRoute")) {
                "${value}&backRoute=${map["backRoute"].toString()}"
            } else {
                "${value}&backRoute="
            }
        }
    },
    PodcastScreen(route = "Detail_Podcast", title = "Podcast Screen", routeDeeplink = listOf("/podcast/{id}", "/home/podcast/{id}"), parameters = "?id={id}", showBottomBar = false),
    PodcastScreenTablet(route = "Tablet_Detail_Podcast", title = "Podcast Screen", routeDeeplink = listOf("/tablet/podcast/{id}", "/tablet/home/podcast/{id}"), parameters = "?id={id}", showBottomBar = false),
    EbookReader(route = "Ebook_Reader", title = "Ebook Reader Screen", parameters = "?id={id}", showBottomBar = false) {
        override fun getRuteWithParameters(map: Map<String, String?>): String = "${route}?id=${map["id"].toString()}"
    },
    DigitalMissionary(route = "Digital_Missionary", title = "Digital Missionary Screen", routeDeeplink = listOf("/get-subscription"), showBottomBar = false),
    AccountMigration(route = "Migration_WebView", title = "Migration_WebView", parameters = "/{urlWebview}", needSessionActive = false, showBottomBar = false),
    /**
     * Both values are interpolated directly, so a missing key becomes the text "null" in the
     * route.
     */
    CatalogDetailScreen(route = "Catalog_Detail_Screen", title = "Catalog Detail Screen", parameters = "?contentType={contentType}&catalogId={catalogId}", showBottomBar = false) {
        override fun getRuteWithParameters(map: Map<String, String?>) = "${route}?contentType=${map["contentType"]}&catalogId=${map["catalogId"]}"
    },
    UserDataScreen(route = "User_Data_Screen", title = "User Data Screen", showBottomBar = false),
    ModalDisableAccount(route = "Modal_Disable_Account", title = "Modal Disable Screen", showBottomBar = false),
    ModalDisableAccountConfirmation(route = "Modal_Disable_Account_Confirmation", title = "Modal Disable Account Confirmation", showBottomBar = false),
    ProfileMenuScreen(route = "Profile_Menu", title = "Profile Menu", showBottomBar = false),
    PrivacyPolicy(route = "Privacy_Policy", title = "Privacy Policy", routeDeeplink = listOf("/privacy-policies"), needSessionActive = false, showBottomBar = false),
    CommunityScreen(route = "Community_Page", title = "Community Screen", routeDeeplink = listOf("/community"),
        iconEnlaceBar = IconsApp.Community , iconEnlaceSelectedBar = IconsApp.CommunitySelected,
        descriptionBottomBar = "COMUNIDAD"),
    FavoritesScreen(route = "Favorites_Screen", title = "Favorites Screen", showBottomBar = false),
    MyAdScreen(route = "MyAd_Page", title = "My Ad", showBottomBar = false),
    MissionaryClipScreen(route = "Missionary_Clip", title = "Misionary Clip", showBottomBar = false),
    HighLightedVerseScreen(route = "HighLighted_Page", title = "MyVersesHighlight", showBottomBar = false),
    PaymentMethodScreen(route = "PaymentMethod_Screen", title = "PymentMethod", showBottomBar = false),
    SubscriptionScreen(route = "Subscription_Screen", title = "Subscription", showBottomBar = false),
    CancelSubscriptionScreen(route = "Cancel_Subscription_Screen", title = "Cancel Subscription", showBottomBar = false),
    CancelSubscriptionReasonScreen(route = "Cancel_Subscription_Reason_Screen", title = "Cancel Reason Subscription", showBottomBar = false),
    SuccessCancelScreen(route = "Success_Cancel_Screen", title = "Success Cancel Screen", showBottomBar = false),
    ErrorCancelScreen(route = "Cancel_Error_Screen", title = "Cancel Error Screen", showBottomBar = false),
    SearchScreen(route = "Search_Page", title = "Search Screen", routeDeeplink = listOf("/search-v2"), showBottomBar = false);

    /**
     * Entries that do not override this return an empty string, so only the six overriding entries
     * produce a usable route from an argument map.
     */
    open fun getRuteWithParameters(map: Map<String, String?>): String = ""
    /**
     * Turns a deep link Uri into a route for this entry's destination.
     */
    fun getRouteWithParametersDeeplink(url: Uri): String {
        // Entries with no argument template return their bare route whatever the Uri contains.
        return if (parameters.isNotEmpty()) {
            // Remains empty when no pattern matches. Any placeholders are then left unreplaced in
            // the template, such as "Detail_video?id={id}".
            var paramsWithValues = mapOf<String, String>()
            // Each pattern is tried in order. A later successful match overwrites an earlier one,
            // while a failed match keeps the previous result.
            routeDeeplink.forEach { deepLink ->
                val paramsObtain = getParametersWithValues(url, deepLink)
                // An empty map, meaning a pattern with no placeholders matched, is treated the
                // same as no match.
                if (!paramsObtain.isNullOrEmpty()) paramsWithValues = paramsObtain
            }
            // A non-null query takes priority: the values captured from the path are discarded and
            // the query is appended after "?". For example "/video/5?x=1" gives
            // "Detail_video?x=1".
            url.query?.let { "${route}?${it}" } ?: run {
                // Example: path "/home/video/42" fails the first VideoMiniDetail pattern but
                // matches the second, giving {id}=42, and the template "?id={id}" becomes
                // "Detail_video?id=42".
                var routeWithParametersDeeplink = parameters
                paramsWithValues.forEach { (key, value) ->
                    routeWithParametersDeeplink = routeWithParametersDeeplink.replace(key, value)
                }
                "${route}${routeWithParametersDeeplink}"
            }
        } else {
            route
        }
    }

    /**
     * Returns placeholder-to-value pairs when the path fits the pattern exactly, otherwise null.
     * Keys keep their braces so the caller can replace them directly in the parameters template.
     */
    private fun getParametersWithValues(url: Uri, patronOriginal: String): Map<String, String>? {
        val params = mutableMapOf<String, String>()

        // Separamos la parte del patrón
        val patronPartes = patronOriginal.removePrefix("/").split("/").flatMap { it.split("/") }
        // Blank segments are dropped from the pattern but not from the Uri path. A trailing slash
        // in the link, as in "/video/5/", leaves an extra empty segment and makes the counts
        // differ.
        val patronLimpio = patronPartes.filter { it.isNotBlank() }

        // Extraemos el path de la URI (eliminamos cualquier query: después del ?)
        val uriPath = url.path?.removePrefix("/")?.split("/") ?: emptyList()

        // Verificamos si el número de partes coincide
        if (uriPath.size != patronLimpio.size) return null

        // The two lists have equal length here, so indexing uriPath by the pattern's indices stays
        // in range.
        for (i in patronLimpio.indices) {
            val patternPart = patronLimpio[i]
            val uriPart = uriPath[i]

            // A segment that neither is a placeholder nor differs from the Uri segment needs no
            // action and the loop continues.
            when {
                // Si es un parámetro (ej. {id})
                patternPart.startsWith("{") && patternPart.endsWith("}") -> {
                    // A placeholder accepts any segment, including an empty one. A placeholder
                    // repeated in the pattern keeps the value from the last position.
                    params[patternPart] = uriPart
                }

                // Si no son idénticos
                patternPart != uriPart -> {
                    // Any literal segment mismatch rejects the whole pattern immediately.
                    return null
                }
            }
        }
        // Empty when the pattern has only literal segments that all matched.
        return params
    }
}
