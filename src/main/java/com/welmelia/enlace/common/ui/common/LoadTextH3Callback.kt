package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.text.TextLayoutResult

/**
 * Singleton text-layout callback whose invoke ignores the result entirely.
 */
object LoadTextH3Callback : (TextLayoutResult) -> Unit {
  override fun invoke(result: TextLayoutResult) = Unit
}
