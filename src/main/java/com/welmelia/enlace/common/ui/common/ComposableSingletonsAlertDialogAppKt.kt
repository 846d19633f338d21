/*
 * Holds one stored composable lambda that shows the environment dialog with three choices, each
 * pairing a localized label with an identifier string, and a selection callback that does nothing.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welmelia.enlace.R
import com.welmelia.enlace.shared.common.domain.model.AlertData

object ComposableSingletonsAlertDialogAppKt {
  @JvmField
  val lambda_1: @Composable () -> Unit = @Composable {
    AlertDialogListEnv(
        alertTitle = stringResource(id = R.string.environment),
        courseDataList = listOf(
            AlertData(
                title = stringResource(id = R.string.env_dev),
                "dev",
            ),
            AlertData(
                title = stringResource(id = R.string.env_qa),
                "qa",
            ),
            AlertData(
                title = stringResource(id = R.string.env_prod),
                "prod",
            ),
        ),
        onEnvironmentSelected = {},
    )
  }
}
