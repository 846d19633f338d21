/*
 * Returns a callback that sets the given camera-permission state to true, so composables reading
 * it recompose.
 */
package com.welmelia.enlace.auth.ui.registeruser

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal fun GrantCameraPermissionAction(
    isGrantedCameraPermission: MutableState<Boolean>
): () -> Unit {
    return {
        isGrantedCameraPermission.value = true
    }
}
