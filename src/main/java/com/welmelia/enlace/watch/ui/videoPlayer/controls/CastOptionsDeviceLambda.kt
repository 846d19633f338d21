/*
 * Takes a ConnectableDevice and ignores it, filling the device callback slot of CastOptions.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import com.connectsdk.device.ConnectableDevice

internal val CastOptionsDeviceLambda= fun(_: ConnectableDevice) {}
