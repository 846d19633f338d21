/*
 * Holds two composable lambda wrappers for MissionaryClipPlayerScreen content, each keyed by a
 * fixed integer and cast to Function2<Composer, Int, Unit> under an unchecked-cast suppression.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances for MissionaryClipPlayerScreen
@Suppress("UNCHECKED_CAST")
internal var missionaryClipLambda1: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-2106906130, false, ComposableSingletonsMissionaryClipPlayerScreen1.lambda) as Function2<Composer, Int, Unit>

/**
 * Wraps the full screen call, while the first holder wraps only the close icon.
 */
@Suppress("UNCHECKED_CAST")
internal var missionaryClipLambda2: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-746362588, false, ComposableSingletonsMissionaryClipPlayerScreen2.lambda) as Function2<Composer, Int, Unit>
