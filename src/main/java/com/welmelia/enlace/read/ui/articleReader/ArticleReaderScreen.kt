/*
 * Declares the singleton article reader screen. Its route takes an optional id query argument
 * bound to articleId, and a deep link pattern fills the same argument. Content reads that argument
 * from the back stack entry and passes it, with the nav controller, to ArticleReaderScreenBody.
 * Entry and pop exit use horizontal slides.
 */
package com.welmelia.enlace.read.ui.articleReader

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class ArticleReaderScreen private constructor() : AnimationScreen() {
    companion object {
        val instance = ArticleReaderScreen()
    }

    override val route: String = "Detail_article"
    override val title: String = "Article Reader Screen"
    override val parameters: String = "?id={articleId}"
    override val routeWithParameters: String = route + parameters
    override val needSessionActive: Boolean = true
    override val routesDeeplink: List<String> = listOf("/article/{articleId}")

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        val navController = appState.navController
        // A missing argument gives an empty id, not null.
        val id = backstackEntry.arguments?.getString("articleId") ?: ""

        ArticleReaderScreenBody(navController, id)
    }

    override fun getEnterTransition(route: String): EnterTransition {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return slideOutHorizontally
    }

    /**
     * For articleId 42 this yields Detail_article?id=42, which matches routeWithParameters.
     */
    fun getRuteWithParameters(articleId: String): String {
        return "$route?id=$articleId"
    }

}
