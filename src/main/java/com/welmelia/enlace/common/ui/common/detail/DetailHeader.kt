/*
 * Compose header for detail screens, drawn top to bottom on the neutralOne background. It shows
 * the title, then the organization name in upper case when one is present, then an expandable
 * description, then the shared generic action row. Tapping the organization name navigates to the
 * organization detail route through the same NavController that GenericActions receives.
 */
package com.welmelia.enlace.common.ui.common.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ExpandingText
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.common.ui.common.TextH8
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionManager
import com.welmelia.enlace.common.ui.common.genericAction.GenericActions
import com.welmelia.enlace.common.ui.organization.OrganizationDetailScreen
import com.welmelia.enlace.shared.common.domain.model.response.Organization
import unnamed.isTablet

/**
 * As a top-level value, this is computed once when the file's class is initialized, not on each
 * recomposition. The top spacer below, by contrast, calls isTablet() on every composition.
 */
private val horizontalPadding: Dp = if (isTablet()) 40.dp else 16.dp

@Composable
fun DetailHeader(
    name: String,
    description: String,
    navController: NavController,
    genericActionManager: GenericActionManager,
    organization: Organization? = null,
) {
    Column(
        Modifier
            .background(EnlaceTheme.colors.neutralOne)
            .padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(if (isTablet()) 32.dp else 24.dp))

        TextH3(name)

        // This block is skipped unless both organization and its name are non-null.
        organization?.name?.let {
            Spacer(modifier = Modifier.height(12.dp))
            TextH8(
                it.uppercase(),
                modifier =
                    Modifier.clickable {
                        // The route is built only when the name is tapped, not during composition.
                        // If the organization's id is null, the empty string is passed as the
                        // parameter.
                        val route =
                            OrganizationDetailScreen.instance.getRuteWithParameters(
                                organization?.id ?: "",
                            )
                        navController.navigate(route)
                    },
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        ExpandingText(text = description)
        Spacer(
            modifier =
                Modifier
                    .height(24.dp),
        )
        // GenericActions gets the caller's manager, which for detail screens is the
        // genericActionManager held by BaseDetailViewModel.
        GenericActions(
            navController = navController,
            manager = genericActionManager,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
