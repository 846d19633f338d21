package com.welmelia.enlace.watch.ui.programDetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

/**
 * Holds composable lambdas as single shared instances, so each is created once rather than on
 * every recomposition.
 */
internal object ComposableSingletonsProgramDetailScreenKt {
    // Search icon shown by the program detail screen
    val lambda_1: @Composable () -> Unit = {
        IconEnlace(IconsApp.Search, 18.sp)
    }

    // Sample program detail body with a view model that only has the Firebase service
    val lambda_2: @Composable () -> Unit = {
        val programId = "123"
        val navController = rememberNavController()
        val viewmodel = ProgramDetailViewModel(null, FirebaseServiceImpl(), null, null, null, null)
        ProgramDetailScreenBody(programId, false, navController, viewmodel)
    }
}
