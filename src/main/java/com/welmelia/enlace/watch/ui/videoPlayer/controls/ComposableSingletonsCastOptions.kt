/*
 * Exposes five mutable top-level holders, each wrapping one ComposableSingletonsCastOptions
 * object's lambda with composableLambdaInstance under a fixed integer key and with tracked set to
 * false. The result is cast to Function2<Composer, Int, Unit>, and the unchecked-cast suppression
 * on every holder covers that cast.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances for CastOptions
@Suppress("UNCHECKED_CAST")
internal var castOptionsLambda1: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1992925811, false, ComposableSingletonsCastOptions1.lambda) as Function2<Composer, Int, Unit>

@Suppress("UNCHECKED_CAST")
internal var castOptionsLambda2: Function2<Composer, Int, Unit> =
    composableLambdaInstance(941746303, false, ComposableSingletonsCastOptions2.lambda) as Function2<Composer, Int, Unit>

@Suppress("UNCHECKED_CAST")
internal var castOptionsLambda3: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1872024054, false, ComposableSingletonsCastOptions3.lambda) as Function2<Composer, Int, Unit>

@Suppress("UNCHECKED_CAST")
internal var castOptionsLambda4: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-471918696, false, ComposableSingletonsCastOptions4.lambda) as Function2<Composer, Int, Unit>

/**
 * Reading this holder first initializes ComposableSingletonsCastOptions5, whose lambda draws
 * CastOptions. Its key differs from the four above, so each holder keeps its own group identity.
 */
@Suppress("UNCHECKED_CAST")
internal var castOptionsLambda5: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1547493816, false, ComposableSingletonsCastOptions5.lambda) as Function2<Composer, Int, Unit>
