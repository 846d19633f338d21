/*
 * Composes the program's hosts and organization rows in a left-aligned column with 10 dp gaps,
 * reading both from the view model's program data. Each row also gets the view model's
 * firebaseService and the navController so that taps can log and navigate.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal class ProgramDetailVisibleContent(
    private val viewModel: ProgramDetailViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val organizationName: String? = viewModel.programData?.organization?.name
            val hosts = viewModel.programData?.hosts


            // A row is skipped when its data is null, so with no program data the column stays
            // empty.
            if (hosts != null) {
                HostsItem(
                    hosts = hosts,
                    firebaseService = viewModel.firebaseService,
                    navController = navController
                )
            }

            if (organizationName != null) {
                // An organization with a name but no id still renders, with an empty
                // organizationId.
                OrganizationItem(
                    organization = organizationName,
                    organizationId = viewModel.programData?.organization?.id ?: "",
                    firebaseService = viewModel.firebaseService,
                    navController = navController
                )
            }
        }
    }
}
