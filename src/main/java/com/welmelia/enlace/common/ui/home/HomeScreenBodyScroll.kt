/*
 * Each call creates a new Compose mutable state starting at 0f.
 */
package com.welmelia.enlace.common.ui.home

import androidx.compose.runtime.mutableStateOf

val HomeScreenBodyScroll = { mutableStateOf(0.0f) }
