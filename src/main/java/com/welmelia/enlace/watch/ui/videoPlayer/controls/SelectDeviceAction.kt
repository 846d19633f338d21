/*
 * Zero-argument click handler that passes its stored device to the selection callback, so each
 * list row can hold its own handler bound to one device.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import com.connectsdk.device.ConnectableDevice

internal class SelectDeviceAction(
    private val onSelectDevice: (ConnectableDevice) -> Unit,
    private val route: ConnectableDevice,
) : () -> Unit {
    override fun invoke() {
        onSelectDevice(route)
    }
}
