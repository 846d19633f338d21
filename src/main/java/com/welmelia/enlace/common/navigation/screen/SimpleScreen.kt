/*
 * Gives ScreenApp defaults so a screen overrides only what differs: flags false, no icons,
 * parameters or deeplink patterns, and null transitions. Its logic turns a deeplink into a route
 * by matching the URI path against routesDeeplink and substituting captured values into
 * parameters.
 */
package com.welmelia.enlace.common.navigation.screen

import android.net.Uri
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NamedNavArgument
import com.welmelia.enlace.common.ui.common.IconsApp

abstract class SimpleScreen : ScreenApp {
    override val iconEnlaceBar: IconsApp? = null
    override val iconEnlaceSelectedBar: IconsApp? = null
    override val isBottomSheet: Boolean = false
    override val isDialog: Boolean = false
    override val isTabBar: Boolean = false
    override val needSessionActive: Boolean = false
    override val showBottomBar: Boolean = false
    override val showBottomPrayer: Boolean = false
    override val parameters: String = ""
    override val routesDeeplink: List<String> = emptyList()
    override val descriptionBottomBar: String = ""
    override val argumentsNavGraph: List<NamedNavArgument> = emptyList()

    // Al ser una ruta con parámetros de navegación hay que reemplazar cada parámetro por su valor real
    // por ejemplo route: word, parameters: /{word}, routesDeeplink: word/{word}, url: word/3, retorna word/3
    override fun getRouteWithParametersDeeplink(url: Uri): String {
        return if (parameters.isNotEmpty()) {
            // A query such as id=5 is passed through unchanged, so route word yields word?id=5 and
            // path matching is skipped.
            url.query?.let { "$route?$it" } ?: run {
                // The last pattern that yields a non-empty map wins, and patterns without
                // placeholders give an empty map and are ignored.
                val realRoute = routesDeeplink.fold(emptyMap<String, String>()) { acc, patronOriginal ->
                    val map = getParametersWithValues(url, patronOriginal)
                    if (!map.isNullOrEmpty()) {
                        map
                    } else {
                        acc
                    }
                }
                // If no pattern matched, parameters is appended with its placeholders untouched.
                val value = realRoute.entries.fold(parameters) { acc, element ->
                    acc.replace(element.key, element.value)
                }
                route + value
            }
        } else {
            route
        }
    }

    /**
     * Returns null when pattern and path differ in segment count or in any literal segment;
     * otherwise it maps each braced placeholder, braces included, to the path segment at the same
     * position.
     */
    private fun getParametersWithValues(url: Uri, patronOriginal: String): MutableMap<String, String>? {
        val map = mutableMapOf<String, String>()
        val partesRuta = patronOriginal.removePrefix("/")
            .split("/")
            .flatMap { it.split("/") }.filter { it.isNotBlank() }
        // Path segments are not filtered for blanks, so a trailing slash as in /word/3/ adds an
        // empty segment and the counts no longer match.
        val partesUri = url.path?.removePrefix("/")?.split("/") ?: listOf()
        if (partesUri.size != partesRuta.size) {
            return null
        }
        for (i in partesRuta.indices) {
            val parte = partesRuta[i]
            if (parte.startsWith("{") && parte.endsWith("}")) {
                map[parte] = partesUri[i]
            } else if (parte != partesUri[i]) {
                return null
            }
        }
        return map
    }

    override fun getEnterTransition(route: String): EnterTransition? = null
    override fun getPopEnterTransition(route: String): EnterTransition? = null
    override fun getExitTransition(route: String): ExitTransition? = null
    override fun getPopExitTransition(route: String): ExitTransition? = null
}
