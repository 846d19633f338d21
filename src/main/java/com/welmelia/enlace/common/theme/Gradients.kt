/*
 * Holds one Brush per named slot; as a data class it gives value equality, copy and positional
 * destructuring over all fourteen brushes.
 */
package com.welmelia.enlace.common.theme

import androidx.compose.ui.graphics.Brush

data class Gradients(

    val listen: Brush,
    val watch: Brush,
    val read: Brush,
    val donate: Brush,
    val community: Brush,
    val communityYellow: Brush,
    val prayer: Brush,
    val sofia: Brush,
    val live: Brush,
    val neutral: Brush,
    val new: Brush,
    val person: Brush,
    val purple: Brush,
    val bible: Brush
)
