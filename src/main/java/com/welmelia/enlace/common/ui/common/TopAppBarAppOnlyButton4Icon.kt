/*
 * A composable wrapper that draws the ArrowBack icon at 18.sp and attaches
 * TopAppBarAppOnlyButton4Semantics, which supplies both the spoken description and the
 * accessibility click that pops back.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

private class TopAppBarAppOnlyButton4Icon(
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {

        IconEnlace(
            itemIconApp = IconsApp.ArrowBack,
            fontSize = 18.sp,
            modifier = Modifier.semantics(
                mergeDescendants = false,
                properties = TopAppBarAppOnlyButton4Semantics(
                    navController = navController
                )
            ))
    }
}
