/*
 * Scales design sizes from a 320 by 568 dp reference screen: with screenHeightDp 800, a height of
 * 100 becomes 800 * 100 / 568, about 140.8 dp.
 */
@file:JvmName("SizeComponentKt")

package com.welmelia.enlace.util

import android.content.res.Configuration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private var DEVICE_HEIGHT = 568

private var DEVICE_WIDTH = 320

fun getConvertedHeight(configuration :Configuration,height: Double): Dp {
    val screenHeight : Dp = configuration.screenHeightDp.dp
    return (screenHeight.value * (height/ DEVICE_HEIGHT)).dp
}

fun getConvertedWidth(configuration :Configuration, width: Double): Dp {
    val screenWidth : Dp = configuration.screenWidthDp.dp
    return (screenWidth.value * (width/ DEVICE_WIDTH)).dp
}
