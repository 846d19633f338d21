/*
 * Holds two composable lambda wrappers for SelectOptionsPlayer content, each with its own fixed
 * key and an unchecked cast to Function2<Composer, Int, Unit>.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances for SelectOptions
@Suppress("UNCHECKED_CAST")
internal var selectOptionsLambda1: Function2<Composer, Int, Unit> =
    composableLambdaInstance(6458510, false, ComposableSingletonsSelectOptions1.lambda) as Function2<Composer, Int, Unit>

/**
 * Wraps the two-option subtitle list, while the first holder wraps the fourteen-option one.
 */
@Suppress("UNCHECKED_CAST")
internal var selectOptionsLambda2: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1132437340, false, ComposableSingletonsSelectOptions2.lambda) as Function2<Composer, Int, Unit>
