/*
 * Wraps onClose in a lambda that forwards the call.
 */
package com.welmelia.enlace.common.ui.ppv.accessCode

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
@Composable
private fun AlertAccessCodeAppCloseAction(onClose: () -> Unit): () -> Unit = {
    onClose()
}
