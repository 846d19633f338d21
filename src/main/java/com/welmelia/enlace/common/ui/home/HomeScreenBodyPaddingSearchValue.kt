/*
 * Each call creates a new Compose mutable state starting at 5f.
 */
package com.welmelia.enlace.common.ui.home

import androidx.compose.runtime.mutableStateOf

val HomeScreenBodyPaddingSearchValue = { mutableStateOf(5f) }
