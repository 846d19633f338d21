/*
 * A composable wrapper that draws the ArrowBack icon at 18.sp with
 * TopAppBarAppOnlyButton6Semantics attached. The NavController supplies only the description text,
 * while actionBack becomes the accessibility click, so the caller decides what going back does.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

private class TopAppBarAppOnlyButton6Icon(
    private val navController: NavController,
    private val actionBack: () -> Unit
) {
    @Composable
    operator fun invoke() {

        IconEnlace(
            itemIconApp = IconsApp.ArrowBack,
            fontSize = 18.sp,
            modifier = Modifier.semantics(
                mergeDescendants = false,
                properties = TopAppBarAppOnlyButton6Semantics(
                    navController = navController,
                    actionBack = actionBack
                )
            ))
    }
}
