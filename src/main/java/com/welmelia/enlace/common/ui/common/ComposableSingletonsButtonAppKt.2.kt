/*
 * Holds three reassignable composable lambdas, each of which calls the ButtonApp lambda function
 * with the matching number.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable

object ComposableSingletonsButtonAppKt {
    internal var lambda_1: @Composable (() -> Unit) = { ButtonAppLambda1() }
    internal var lambda_2: @Composable (() -> Unit) = { ButtonAppLambda2() }
    internal var lambda_3: @Composable (() -> Unit) = { ButtonAppLambda3() }
}
