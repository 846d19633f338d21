/*
 * Stores a composable lambda that stacks seven ImageApp calls vertically in a Column. All of them
 * draw the same drawable with the same content description and differ only in circle clipping,
 * size, background, border and modifier. Arguments left out fall back to ImageApp's own defaults.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.R

@Suppress("ktlint:standard:function-naming")
internal val ComposableSingletonsImageAppKt1: @Composable () -> Unit = {
    Column {
        ImageApp(
            imageId = R.drawable.biblia_abierta,
            isCircled = false,
            contentDescription = "Biblia abierta",
        )
        // Theme colors are read from MaterialTheme during composition, so the backgrounds here
        // follow the active color scheme.
        ImageApp(
            imageId = R.drawable.biblia_abierta,
            isCircled = true,
            backgroundColor = MaterialTheme.colorScheme.background,
            currentSize = 64.dp,
            contentDescription = "Biblia abierta",
        )
        ImageApp(
            imageId = R.drawable.biblia_abierta,
            isCircled = false,
            backgroundColor = MaterialTheme.colorScheme.background,
            contentDescription = "Biblia abierta",
        )
        ImageApp(
            imageId = R.drawable.biblia_abierta,
            isCircled = true,
            contentDescription = "Biblia abierta",
        )
        // The only call combining circle clipping, an explicit 64.dp size, a 2.dp primary border
        // and a background.
        ImageApp(
            imageId = R.drawable.biblia_abierta,
            currentSize = 64.dp,
            isCircled = true,
            borderColor = MaterialTheme.colorScheme.primary,
            borderWidth = 2.dp,
            backgroundColor = MaterialTheme.colorScheme.background,
            contentDescription = "Biblia abierta",
        )
        // Same border and background as the call above, but not clipped to a circle and without
        // currentSize.
        ImageApp(
            imageId = R.drawable.biblia_abierta,
            isCircled = false,
            borderColor = MaterialTheme.colorScheme.primary,
            borderWidth = 2.dp,
            backgroundColor = MaterialTheme.colorScheme.background,
            contentDescription = "Biblia abierta",
        )
        // Sets the size through modifierIn at 32.dp instead of through currentSize.
        ImageApp(
            imageId = R.drawable.biblia_abierta,
            isCircled = false,
            contentDescription = "Biblia abierta",
            modifierIn = Modifier.size(32.dp),
        )
    }
}
