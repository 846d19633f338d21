package com.welmelia.enlace.person.ui.personDetail

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.BaseScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.detail.BaseDetailScreen
import com.welmelia.enlace.common.ui.common.detail.BaseDetailScreenLoading
import com.welmelia.enlace.common.ui.common.detail.DetailHeader

/**
 * Private constructor, so the companion instance is the only one and every caller shares it.
 */
class PersonDetailScreen private constructor() : AnimationScreen() {
    companion object {
        val instance = PersonDetailScreen()
    }
    override val route: String = "Detail_Person"
    override val title = "Person Detail screen"

    //Parameters right of screen
    override val parameters = "?id={id}"
    /**
     * Gives "Detail_Person?id={id}", the pattern navigation matches; id is an optional query
     * argument.
     */
    override val routeWithParameters: String = "$route$parameters"
    override val needSessionActive: Boolean = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum,
    ) {
        // A missing id becomes an empty string instead of null, so the body always receives a
        // String.
        val id = backstackEntry.arguments?.getString("id") ?: ""
        PersonDetailScreenBody(id, controller = appState.navController)
    }

    override fun getEnterTransition(route: String): EnterTransition = slideInHorizontally
    override fun getPopExitTransition(route: String): ExitTransition = slideOutHorizontally

    /**
     * Fills the pattern with a value, e.g. "42" gives "Detail_Person?id=42". Keep the "id" key the
     * same as in parameters and in Content.
     */
    fun getRuteWithParameters(id: String): String {
        return "$route?id=$id"
    }

}


@Composable
private fun PersonDetailScreenBody(
    personId: String,
    controller: NavController,
    model: PersonDetailViewModel = hiltViewModel<PersonDetailViewModel>()
) {

    Box(
        Modifier
            .background(EnlaceTheme.colors.neutralOne)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // loadData is passed as initialFn, and loading content is shown until mainFn renders the
        // detail.
        BaseScreen(model = model,
            navController = controller,
            screen = PersonDetailScreen.instance,
            initialFn = {
                model.loadData(personId = personId)
            }, mainFn = {
            PersonDetailScreenBody(controller, model)
        }, loadingContent = {
            BaseDetailScreenLoading(controller)
        })
    }
}


@Composable
fun PersonDetailScreenBody(
    navController: NavController,
    personDetailViewModel: PersonDetailViewModel
) {
    // Before personData loads, image, name and description fall back to empty strings; position
    // stays nullable.
    val image = personDetailViewModel.personData?.person?.imageURL ?: ""
    BaseDetailScreen(navController, image,personDetailViewModel, header = {
        val name = personDetailViewModel.personData?.person?.fullName ?: ""
        val position = personDetailViewModel.personData?.person?.organization
        val description = personDetailViewModel.personData?.person?.description ?: ""
        DetailHeader(
            name = name,description,navController,personDetailViewModel.genericActionManager,position
        )
    })

}
