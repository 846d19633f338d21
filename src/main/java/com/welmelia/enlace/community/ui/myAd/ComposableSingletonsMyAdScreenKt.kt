/*
 * Holds two shared composable lambdas for the My Ad feature. The first renders the contact label
 * as H4 text. The second builds MyAdScreenBody with a new navigation controller and a view model
 * wired to concrete services.
 */
package com.welmelia.enlace.community.ui.myAd

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController

import com.welmelia.enlace.R
import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.common.ui.common.LoadTextH4
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.shared.community.di.CommunityModule
import com.welmelia.enlace.util.StringUtilImpl

object ComposableSingletonsMyAdScreenKt {
    @JvmField
    var lambda1: @Composable (() -> Unit) =
        {
            LoadTextH4(
                stringResource(R.string.myAd_contact_label)
            )
        }

    /**
     * The view model is built inside the lambda, so a new instance is created each time the lambda
     * runs. Reading LocalContext.current means the lambda must run inside a composition.
     */
    @JvmField
    var lambda2: @Composable (() -> Unit) =
        {
            MyAdScreenBody(
                rememberNavController(),
                MyAdScreenViewModel(
                    FirebaseServiceImpl(),
                    ConfigHelperImpl,
                    CommunityModule.createAdvertisementRepository(),
                    StringUtilImpl(LocalContext.current)
                )
            )
        }
}
