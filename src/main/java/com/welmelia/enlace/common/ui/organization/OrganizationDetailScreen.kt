/*
 * Navigation screen for an organization's detail page, plus the composable body it shows.
 * OrganizationDetailScreen exposes one shared instance whose route takes an id query argument.
 * Content reads that id from the back stack entry and passes it, with the app's NavController, to
 * OrganizationDetailScreenBody. The body hands loading and drawing to BaseScreen with
 * OrganizationDetailViewModel.
 */
package com.welmelia.enlace.common.ui.organization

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
 * A ministry: its header (name, description, follow/share/contact) and its catalogs and people.
 */
class OrganizationDetailScreen private constructor() : AnimationScreen() {

    override val route: String = "Detail_Organization"
    override val title = "Organization Detail screen"
    override val parameters = "?id={id}"
    /**
     * Yields "Detail_Organization?id={id}", the pattern that Content reads the id argument from.
     */
    override val routeWithParameters: String = "$route$parameters"
    override val needSessionActive: Boolean = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum,
    ) {
        // A missing arguments bundle or a missing id gives an empty string, which is still passed
        // on to loadData.
        val id = backstackEntry.arguments?.getString("id") ?: ""
        OrganizationDetailScreenBody(id, appState.navController)
    }

    override fun getEnterTransition(route: String) = getSlideInHorizontally()

    override fun getPopExitTransition(route: String) = getSlideOutHorizontally()

    /**
     * Fills the pattern for navigation: id "7" gives "Detail_Organization?id=7".
     */
    fun getRuteWithParameters(id: String): String = "$route?id=$id"

    companion object {
        /**
         * The private constructor leaves this as the only instance; the body passes it to
         * BaseScreen as appScreen.
         */
        val instance = OrganizationDetailScreen()
    }
}

@Composable
private fun OrganizationDetailScreenBody(
    organizationId: String,
    controller: NavController,
    model: OrganizationDetailViewModel = hiltViewModel()
) {
    Box(
        Modifier
            .background(EnlaceTheme.colors.neutralOne)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // BaseScreen receives the load step, the loaded content and the loading placeholder. The
        // content reads model.organizationData, and a null organization falls back to an empty
        // image URL, name and description.
        BaseScreen(
            viewModel = model,
            navController = controller,
            appScreen = OrganizationDetailScreen.instance,
            load = { model.loadData(organizationId) },
            content = {
                val organization = model.organizationData?.organization
                BaseDetailScreen(controller, organization?.imageUrl ?: "", model) {
                    DetailHeader(
                        organization?.name ?: "",
                        organization?.description ?: "",
                        controller,
                        model.genericActionManager
                    )
                }
            },
            loadingContent = { BaseDetailScreenLoading(controller) }
        )
    }
}
