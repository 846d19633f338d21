/*
 * Keeps one composable lambda in an object so each caller reuses the same instance instead of
 * building a new one.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

// Shared instance of the close icon composable lambda.
internal object `ComposableSingletons$ModalsPetitionPrayerKt` {
    /**
     * Passes 14.sp as the icon size; being a var, the lambda can be reassigned, changing it for
     * every caller.
     */
    internal var lambda_1: @Composable () -> Unit = {
        IconEnlace(IconsApp.Close, 14.sp)
        Unit
    }
}
