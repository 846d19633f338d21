/*
 * Holds twenty-five composable lambdas as fields of one object, so each lambda is built once and
 * every read of a field returns the same instance. Every lambda here has an empty body, so
 * invoking any of them emits no UI.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable

/**
 * As a Kotlin object, its fields are initialized once on first access and then shared by all
 * callers.
 */
internal object `ComposableSingletons$LabelAppKt` {
    /**
     * Each field has the no-argument, Unit-returning composable type, so it fits any slot
     * parameter of that shape.
     */
    internal val lambda_1: @Composable () -> Unit = { }
    internal val lambda_2: @Composable () -> Unit = { }
    internal val lambda_3: @Composable () -> Unit = { }
    internal val lambda_4: @Composable () -> Unit = { }
    internal val lambda_5: @Composable () -> Unit = { }
    internal val lambda_6: @Composable () -> Unit = { }
    internal val lambda_7: @Composable () -> Unit = { }
    internal val lambda_8: @Composable () -> Unit = { }
    internal val lambda_9: @Composable () -> Unit = { }
    internal val lambda_10: @Composable () -> Unit = { }
    internal val lambda_11: @Composable () -> Unit = { }
    internal val lambda_12: @Composable () -> Unit = { }
    internal val lambda_13: @Composable () -> Unit = { }
    internal val lambda_14: @Composable () -> Unit = { }
    internal val lambda_15: @Composable () -> Unit = { }
    internal val lambda_16: @Composable () -> Unit = { }
    internal val lambda_17: @Composable () -> Unit = { }
    internal val lambda_18: @Composable () -> Unit = { }
    internal val lambda_19: @Composable () -> Unit = { }
    internal val lambda_20: @Composable () -> Unit = { }
    internal val lambda_21: @Composable () -> Unit = { }
    internal val lambda_22: @Composable () -> Unit = { }
    internal val lambda_23: @Composable () -> Unit = { }
    internal val lambda_24: @Composable () -> Unit = { }
    internal val lambda_25: @Composable () -> Unit = { }
}
