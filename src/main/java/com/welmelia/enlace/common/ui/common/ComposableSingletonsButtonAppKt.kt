/*
 * Keeps three stored composable lambdas that render button samples, all with the login label and
 * click handlers that do nothing: a single-color button, an outlined loading button, and a column
 * of two gradient buttons.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R

object ComposableSingletonsButtonAppKt {
  @JvmField
  val lambda_1: @Composable () -> Unit = @Composable {
    OneColorButton(
        title = stringResource(id = R.string.log_in_button),
        onClick = {},
        testTag = "",
    )
  }

  @JvmField
  val lambda_2: @Composable () -> Unit = @Composable {
    LoadOutlinedButton(
        text = stringResource(id = R.string.log_in_button),
        onClick = {},
    )
  }

  @JvmField
  val lambda_3: @Composable () -> Unit = @Composable {
    // Top arrangement with Start alignment stacks the two buttons from the upper left corner
    // without spacing.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      GradientButton(
          text = stringResource(id = R.string.log_in_button),
          onClick = {},
      )
      // This call passes the label as title rather than text and is the only gradient sample with
      // a left video icon.
      GradientButton(
          title = stringResource(id = R.string.log_in_button),
          onClick = {},
          iconLeft = IconsApp.Video,
      )
    }
  }
}
