/*
 * A composable with an AnimatedVisibilityScope receiver that stacks a program's hosts and its
 * organization name in a start-aligned column with 10 dp gaps. Both values are read from the view
 * model's programData on each invocation, and the view model's firebaseService is handed to each
 * item.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

private class HostsAndOrganizationContent(
    private val viewModel: ProgramDetailViewModel,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        val hosts = viewModel.programData?.hosts
        val organizationName = viewModel.programData?.organization?.name

        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each item is emitted only when its value is non-null, so a missing list or name
            // leaves just the other entry.
            hosts?.let { list -> HostsItem(list, viewModel.firebaseService) }
            organizationName?.let { name -> OrganizationItem(name, viewModel.firebaseService) }
        }
    }
}
