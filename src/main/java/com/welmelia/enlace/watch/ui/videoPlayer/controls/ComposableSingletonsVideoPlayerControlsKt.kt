/*
 * Holds ten composable lambdas, each built once by composableLambdaInstance from an integer key
 * and one of the block objects in this package. Each lambda_N is cast to Function2<Composer, Int,
 * Unit>, so a caller invokes it with the current composer and a changed-flags integer.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsVideoPlayerControlsKt {
    /**
     * These are properties of an object, so each lambda is created when the object is first
     * accessed and then reused. The key given here also appears as the trace key inside its block:
     * -1318168579 for lambda_7 and its block Kt8.
     */
    internal val lambda_1 = composableLambdaInstance(-1880972601, false, ComposableSingletonsVideoPlayerControlsKt1) as Function2<Composer, Int, Unit>
    internal val lambda_2 = composableLambdaInstance(-1125142552, false, ComposableSingletonsVideoPlayerControlsKt3) as Function2<Composer, Int, Unit>
    internal val lambda_3 = composableLambdaInstance(-300604463, false, ComposableSingletonsVideoPlayerControlsKt4) as Function2<Composer, Int, Unit>
    internal val lambda_4 = composableLambdaInstance(-1141252002, false, ComposableSingletonsVideoPlayerControlsKt5) as Function2<Composer, Int, Unit>
    internal val lambda_5 = composableLambdaInstance(-678832820, false, ComposableSingletonsVideoPlayerControlsKt6) as Function2<Composer, Int, Unit>
    internal val lambda_6 = composableLambdaInstance(84695492, false, ComposableSingletonsVideoPlayerControlsKt7) as Function2<Composer, Int, Unit>
    internal val lambda_7 = composableLambdaInstance(-1318168579, false, ComposableSingletonsVideoPlayerControlsKt8) as Function2<Composer, Int, Unit>
    internal val lambda_8 = composableLambdaInstance(-2107082800, false, ComposableSingletonsVideoPlayerControlsKt9) as Function2<Composer, Int, Unit>
    internal val lambda_9 = composableLambdaInstance(1032187280, false, ComposableSingletonsVideoPlayerControlsKt10) as Function2<Composer, Int, Unit>
    /**
     * lambda_10 wraps block Kt2 and lambda_2 wraps Kt3, so a block's suffix does not always match
     * its field number.
     */
    internal val lambda_10 = composableLambdaInstance(-1426572573, false, ComposableSingletonsVideoPlayerControlsKt2) as Function2<Composer, Int, Unit>
}
