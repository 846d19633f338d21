/*
 * Keeps three stored composable lambdas: an empty one, a sample text line, and a clip modal on the
 * read gradient whose content is that text lambda.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import com.welmelia.enlace.common.theme.EnlaceTheme

object ComposableSingletonsBaseClipModalAppKt {
  @JvmField
  val lambda_1: @Composable () -> Unit = @Composable {
  }

  @JvmField
  val lambda_2: @Composable () -> Unit = @Composable {
    TextB1(
        text = "Hello world",
    )
  }

  @JvmField
  val lambda_3: @Composable () -> Unit = @Composable {
    BaseClipModalApp(
        title = "Prueba",
        background = EnlaceTheme.gradients.read,
        content = lambda_2,
    )
  }
}
