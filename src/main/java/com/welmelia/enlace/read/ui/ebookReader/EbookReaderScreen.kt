/*
 * Registers the ebook reader as a navigation destination that needs an active session. The pattern
 * "Ebook_Reader?id={id}" carries the ebook id as a query argument. Content reads that argument
 * from the back stack entry and passes it to EbookReader. getRuteWithParameters builds the
 * concrete route used to navigate here. Because the constructor is private, callers share the
 * single instance held in the companion object.
 */
package com.welmelia.enlace.read.ui.ebookReader

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class EbookReaderScreen private constructor() : AnimationScreen() {

    override val route: String
        get() = "Ebook_Reader"
    override val title: String

        get() = "Ebook Reader Screen"

    override val parameters: String
        get() = "?id={id}"
    override val routeWithParameters: String
        get() = route + parameters

    override val needSessionActive: Boolean
        get() = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // A missing id falls back to an empty string, which still reaches loadData and the URL.
        val idEbook =  backstackEntry.arguments?.getString("id") ?: ""

        EbookReader(controller = appState.navController, idEbook = idEbook)
    }

    /**
     * The route argument is ignored; every entry uses the same slide-in transition.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return slideOutHorizontally
    }

    /**
     * For id "42" this gives "Ebook_Reader?id=42", which matches the routeWithParameters pattern.
     */
    fun getRuteWithParameters(id: String): String{
        return "$route?id=$id"
    }

    companion object{
        val instance: EbookReaderScreen = EbookReaderScreen()
    }
}
