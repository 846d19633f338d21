/*
 * Wraps creation of a BottomSheetNavigator in remember keyed on the sheet state, so recompositions
 * reuse one navigator until a different sheet state is passed.
 */
@file:OptIn(ExperimentalMaterialNavigationApi::class)

package com.welmelia.enlace.common.navigation

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.google.accompanist.navigation.material.BottomSheetNavigator

@Composable
fun rememberBottomSheetNavigator(sheetState: ModalBottomSheetState): BottomSheetNavigator {
    return remember(sheetState) {
        BottomSheetNavigator(sheetState)
    }
}
